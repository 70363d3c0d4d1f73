/*
 * Fragment for the seats summary screen. It shows one booking card, a time line, a list of zones
 * with their seats, a buy-terms checkbox holding privacy and terms links, the total, and a pay
 * button. onCreateView only looks up the views. onActivityCreated then injects the theme manager,
 * themes and labels the views, builds the buy-terms text and attaches the zone adapter, and the
 * renderViewModel overloads need that setup before they fill in data. Pay and delete each go
 * through a confirmation dialog before calling the presenter that the hosting MainActivity
 * returns.
 */
package com.obverel.showtime.vipercomponent.seats.seatsview.summary;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.view.animator.TransitionAnimatorFragment;
import com.obverel.showtime.common.view.card.CardAdapterFactory;
import com.obverel.showtime.common.view.card.model.CardStyle;
import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.seats.SeatsPresenter;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.SeatsFooterViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.summary.SummaryViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.summary.SummaryZonesViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SeatsSummaryViewImpl extends TransitionAnimatorFragment implements SeatsSummaryView {

    /**
     * Package-private rather than private so the members injector in this package can assign it
     * directly; it stays null until inject runs in onActivityCreated.
     */
    @Inject
    ThemeManager mThemeManager;
    private RelativeLayout mContainer;
    private ImageView mToolbarBackButton;
    private View mToolbar;
    private CustomFontTextView mToolbarTitle;
    private View mNavigationBarLine;
    private LinearLayout mCardContainer;
    private CustomFontTextView mTime;
    private RecyclerView mZoneRecyclerView;
    private CustomFontTextView mCheckBoxText;
    private AppCompatCheckBox mCheckBox;
    private View mTermsLine;
    private RelativeLayout mTermsCheckboxContainer;
    private RelativeLayout mTotalContainer;
    private View mTotalLine;
    private CustomFontTextView mTotalLabel;
    private CustomFontTextView mTotalValue;
    private CustomFontTextView mPayNowButton;

    /**
     * Created in initRecyclerView, and renderViewModel(SummaryZonesViewModel) dereferences it, so
     * that overload must not be called before onActivityCreated.
     */
    private SummaryZoneViewAdapter mSummaryZoneAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_seats_summary, container, false);

        mContainer = view.findViewById(R.id.container);
        mToolbar = view.findViewById(R.id.toolbar_layout);
        // The back arrow and title are searched inside the toolbar layout, not the whole fragment
        // view.
        mToolbarBackButton = mToolbar.findViewById(R.id.toolbar_back_arrow);
        mToolbarTitle = mToolbar.findViewById(R.id.toolbar_title);
        mNavigationBarLine = view.findViewById(R.id.navigation_bar_line);
        mCardContainer = view.findViewById(R.id.card_container);
        mTime = view.findViewById(R.id.time);
        mZoneRecyclerView = view.findViewById(R.id.zone_recycler_view);
        mCheckBoxText = view.findViewById(R.id.terms_checkbox_text);
        mCheckBox = view.findViewById(R.id.terms_checkbox);
        mTermsLine = view.findViewById(R.id.terms_line);
        mTermsCheckboxContainer = view.findViewById(R.id.terms_checkbox_container);
        mTotalContainer = view.findViewById(R.id.total_container);
        mTotalLine = view.findViewById(R.id.total_line);
        mTotalLabel = view.findViewById(R.id.total_label);
        mTotalValue = view.findViewById(R.id.total_value);
        mPayNowButton = view.findViewById(R.id.checkout_button);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((Application) getActivity().getApplication()).getComponent().inject(this);
        // The injection on the line above must come first, because applyTheme, initBuyTerms and
        // initRecyclerView all read mThemeManager. applyTheme also has to paint the pay button
        // disabled before initBuyTerms attaches the checkbox listener that changes it.
        applyTheme();
        initBuyTerms();
        initRecyclerView();
    }

    /**
     * Reads each color, font, image and caps flag by theme key and applies it to the matching
     * view. It makes the back arrow visible and delegates it to the host activity's back handling.
     * It also sets the three fixed labels from string resources.
     */
    private void applyTheme() {
        // Background
        mContainer.setBackgroundColor(mThemeManager.getColor("seats_summary_backgroundColor"));

        // Navigation bar
        mToolbar.setBackgroundColor(mThemeManager.getColor("seats_summary_navigationBar_backgroundColor"));
        mThemeManager.applyTheme(mToolbarBackButton, "seats_summary_navigationBar_backButtonImage",
                "seats_summary_navigationBar_backButtonImageColor");
        mThemeManager.applyTheme(mToolbarTitle, "seats_summary_navigationBar_titleFont",
                "seats_summary_navigationBar_titleColor", "seats_summary_navigationBar_titleSize", true);
        mNavigationBarLine.setBackgroundColor(mThemeManager.getColor("seats_summary_navigationBar_lineColor"));
        mToolbarBackButton.setOnClickListener(view -> getActivity().onBackPressed());
        mToolbarBackButton.setVisibility(View.VISIBLE);

        // Time
        mThemeManager.applyTheme(mTime, "seats_summary_timeFont", "seats_summary_timeColor",
                "seats_summary_timeSize");

        // Terms
        mTermsLine.setBackgroundColor(mThemeManager.getColor("seats_summary_buyTerms_lineColor"));
        mCheckBoxText.setBackgroundColor(mThemeManager.getColor("seats_summary_buyTerms_backgroundColor"));
        mThemeManager.applyTheme(mCheckBoxText, "seats_summary_buyTerms_textFont", "seats_summary_buyTerms_textColor",
                "seats_summary_buyTerms_textSize");
        mThemeManager.applyTheme(mCheckBox, "seats_summary_buyTerms_checkbox_unselectedColor",
                "seats_summary_buyTerms_checkbox_selectedColor");
        mTermsCheckboxContainer.setBackgroundColor(mThemeManager.getColor("seats_summary_buyTerms_backgroundColor"));

        // Total
        mTotalContainer.setBackgroundColor(mThemeManager.getColor("seats_summary_total_backgroundColor"));
        mTotalLine.setBackgroundColor(mThemeManager.getColor("seats_summary_total_lineColor"));
        mThemeManager.applyTheme(mTotalLabel, "seats_summary_total_titleFont", "seats_summary_total_titleColor",
                "seats_summary_total_titleSize");
        mThemeManager.applyTheme(mTotalValue, "seats_summary_total_valueFont", "seats_summary_total_valueColor",
                "seats_summary_total_valueSize");

        // Pay
        mPayNowButton.setBackgroundColor(mThemeManager.getColor("seats_summary_ctaButton_disabledBackgroundColor"));
        mThemeManager.applyTheme(mPayNowButton, "seats_summary_ctaButton_textFont",
                "seats_summary_ctaButton_textColor", "seats_summary_ctaButton_textSize", true);

        // Text
        boolean isCaps = mThemeManager.getBoolean("seats_summary_navigationBar_titleCaps");
        String title = getString(R.string.seats_summary);
        mToolbarTitle.setText(isCaps ? title.toUpperCase() : title);

        isCaps = mThemeManager.getBoolean("seats_summary_total_titleCaps");
        title = getString(R.string.seats_total);
        mTotalLabel.setText(isCaps ? title.toUpperCase() : title);

        isCaps = mThemeManager.getBoolean("seats_summary_ctaButton_textCaps");
        title = getString(R.string.seats_payNow);
        mPayNowButton.setText(isCaps ? title.toUpperCase() : title);

    }

    private void initRecyclerView() {
        // The adapter starts with no list, so it shows zero rows until
        // renderViewModel(SummaryZonesViewModel) supplies zones.
        mSummaryZoneAdapter = new SummaryZoneViewAdapter(getContext(), mThemeManager);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mZoneRecyclerView.setLayoutManager(layoutManager);
        mZoneRecyclerView.setAdapter(mSummaryZoneAdapter);
    }

    @Override
    public void renderViewModel(SummaryViewModel viewModel) {
        // Clearing first makes repeated calls replace the card instead of stacking a second one
        // under it.
        mCardContainer.removeAllViews();
        mCardContainer.addView(createCardSummaryView(viewModel, mCardContainer));
        boolean isCaps = mThemeManager.getBoolean("seats_summary_timeCaps");
        String time = viewModel.getTime();
        // With the caps flag on, a null time throws NullPointerException; with it off, setText
        // receives the value as is.
        mTime.setText(isCaps ? time.toUpperCase() : time);
    }

    @Override
    public void renderViewModel(SummaryZonesViewModel viewModel) {
        // setZonesList copies the list, and notifyDataSetChanged makes the RecyclerView rebind
        // every row from that copy.
        mSummaryZoneAdapter.setZonesList(viewModel.getZoneViewModels());
        mSummaryZoneAdapter.notifyDataSetChanged();
        // Setting the listener after the notify is enough, because each row's delete lambda reads
        // mListener when tapped, not when bound.
        mSummaryZoneAdapter.setListener(this::showDeleteFaresConfirmationDialog);
    }

    /**
     * Wraps the single card model in a one-element list so the shared card adapter can render it.
     * It then asks for position 0 with no convertView, so each call builds a fresh view.
     */
    private View createCardSummaryView(SummaryViewModel viewModel, LinearLayout summaryContainer) {
        List<CardViewModel> viewModels = new ArrayList<>();
        viewModels.add(viewModel.getCardViewModel());

        ThemeManager.Template cellTemplate = mThemeManager.getTemplate("cardList_cell_template");
        return CardAdapterFactory.createBaseAdapter(getActivity(), cellTemplate, createCardStyle(), viewModels).getView(0, null, summaryContainer);
    }

    /**
     * Caps flags, aspect ratio, margins and colors are resolved here. The title fonts, sizes and
     * colors are passed as theme key names for the card adapter to resolve.
     */
    private CardStyle createCardStyle() {
        CardStyle cardStyle = new CardStyle();

        cardStyle.setTopSeparatorMargin(getContext().getResources().getDimension(R.dimen.card_top_separator_margin));
        cardStyle.setBottomSeparatorMargin(getContext().getResources().getDimension(R.dimen.card_bottom_separator_margin));

        cardStyle.setImageAspectRatio(mThemeManager.getFloat("cardList_cell_smallAspectRatio"));

        cardStyle.setInfoBackgroundColor(mThemeManager.getColor("seats_summary_card_info_backgroundColor",
                Color.TRANSPARENT));
        cardStyle.setInfoSeparatorColor(mThemeManager.getColor("cardList_cell_info_separatorColor"));

        cardStyle.setMainTitleTextCaps(mThemeManager.getBoolean("cardList_cell_titleCaps"));
        cardStyle.setMainTitleTextFontThemeKey("cardList_cell_titleFont");
        cardStyle.setMainTitleTextSizeThemeKey("cardList_cell_titleSize");
        cardStyle.setMainTitleTextColorThemeKey("seats_summary_card_titleColor");

        cardStyle.setSecondaryTitleTextCaps(mThemeManager.getBoolean("cardList_cell_subtitleCaps"));
        cardStyle.setSecondaryTitleTextFontThemeKey("cardList_cell_subtitleFont");
        cardStyle.setSecondaryTitleTextSizeThemeKey("cardList_cell_subtitleSize");
        cardStyle.setSecondaryTitleTextColorThemeKey("seats_summary_card_subtitleColor");

        return cardStyle;
    }

    @Override
    public void renderViewModel(SeatsFooterViewModel viewModel) {
        // The total is shown only for a positive checkout count. For 0 the row becomes GONE and
        // takes no layout space, and mTotalValue keeps whatever text it had last.
        if (viewModel.getCheckoutCount() > 0) {
            mTotalValue.setText(viewModel.getTotalPrice());
            mTotalContainer.setVisibility(View.VISIBLE);
        } else {
            mTotalContainer.setVisibility(View.GONE);
        }
    }

    private void initBuyTerms() {
        String privacy = getString(R.string.seats_summary_buyTerms_privacy);
        String terms = getString(R.string.seats_summary_buyTerms_terms);
        // The two link words are substituted into the template first, and their positions are
        // searched in the formatted result, so the spans land correctly whatever order a
        // translation puts the placeholders in.
        String checkBoxText = String.format(getString(R.string.seats_summary_buyTerms), privacy, terms);
        // indexOf returns the first match, or -1 when the word is absent; -1 skips the span below,
        // so that word gets no link.
        int privacyStartPosition = checkBoxText.indexOf(privacy);
        int termsStartPosition = checkBoxText.indexOf(terms);

        SpannableString spannableString = new SpannableString(checkBoxText);
        if (privacyStartPosition != -1) {
            setBuyTermSpan(spannableString, privacyStartPosition, privacyStartPosition + privacy.length(), BuyTermType.PRIVACY);
        }
        if (termsStartPosition != -1) {
            setBuyTermSpan(spannableString, termsStartPosition, termsStartPosition + terms.length(), BuyTermType.TERMS);
        }
        // LinkMovementMethod routes taps on the text to ClickableSpan.onClick; without it the
        // spans would draw but not respond.
        mCheckBoxText.setMovementMethod(LinkMovementMethod.getInstance());
        mCheckBoxText.setText(spannableString);
        // A transparent highlight hides the colored background drawn behind a link while it is
        // pressed.
        mCheckBoxText.setHighlightColor(Color.TRANSPARENT);

        // Keeps the pay button in step with the box. Checking it sets the enabled color and the
        // confirm-dialog action. Unchecking sets the disabled color and a null listener, so taps
        // do nothing.
        mCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                mPayNowButton.setBackgroundColor(mThemeManager.getColor("seats_summary_ctaButton_backgroundColor"));
                mPayNowButton.setOnClickListener(view -> showPayNowConfirmationDialog());
            } else {
                mPayNowButton.setBackgroundColor(mThemeManager.getColor("seats_summary_ctaButton_disabledBackgroundColor"));
                mPayNowButton.setOnClickListener(null);
            }
        });
    }

    /**
     * setCancelable(false) stops back or an outside tap from closing the dialog. onPayClick runs
     * only from OK, before the dialog is dismissed.
     */
    private void showPayNowConfirmationDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        String positiveButton = getString(R.string.common_ok);
        String negativeButton = getString(R.string.common_cancel);
        alertDialog.setMessage(getString(R.string.seats_payNowConfirmationMessage))
                .setCancelable(false)
                .setPositiveButton(positiveButton, (dialog, which) -> {
                    getPresenter().onPayClick();
                    dialog.dismiss();
                })
                .setNegativeButton(negativeButton, (dialog, which) -> dialog.dismiss());
        alertDialog.create().show();
    }

    /**
     * Marks the range from start to end with a click span and a color span. buyTermType is
     * captured by the anonymous span, so each link calls the presenter method for its own term.
     */
    private void setBuyTermSpan(SpannableString spannableString, int start, int end, BuyTermType buyTermType) {
        int fontColor = mThemeManager.getColor("seats_summary_buyTerms_linkColor");

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (buyTermType == BuyTermType.PRIVACY) {
                    getPresenter().openPrivacyUrl();
                } else if (buyTermType == BuyTermType.TERMS) {
                    getPresenter().openTermsUrl();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // super keeps ClickableSpan's normal link drawing, then the underline is turned
                // off so the words stand out by color alone.
                ds.setUnderlineText(false);
            }
        }, start, end, 0);
        // A second span over the same range draws the themed link color read at the top of this
        // method.
        spannableString.setSpan(new ForegroundColorSpan(fontColor), start, end, 0);
    }

    /**
     * Reached from a zone row's delete button with that zone's id. The OK lambda captures the id
     * and sends it to onTransactionDeleteClick only on OK, and back or an outside tap cannot close
     * the dialog.
     */
    private void showDeleteFaresConfirmationDialog(int transactionId) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        String positiveButton = getString(R.string.common_ok);
        String negativeButton = getString(R.string.common_cancel);
        alertDialog.setMessage(getString(R.string.seats_deleteConfirmationMessage))
                .setCancelable(false)
                .setPositiveButton(positiveButton, (dialog, which) -> {
                    getPresenter().onTransactionDeleteClick(transactionId);
                    dialog.dismiss();
                })
                .setNegativeButton(negativeButton, (dialog, which) -> dialog.dismiss());
        alertDialog.create().show();
    }

    /**
     * Looks the presenter up by SeatsPresenter.TAG on every call. The cast throws
     * ClassCastException if the host is not a MainActivity, and getActivity returns null once the
     * fragment is detached.
     */
    private SeatsPresenter getPresenter() {
        return (SeatsPresenter) ((MainActivity) getActivity()).getPresenter(SeatsPresenter.TAG);
    }

    /**
     * Single-method callback used by the adapter rows; showDeleteFaresConfirmationDialog has the
     * same shape and is passed as a method reference.
     */
    public interface OnClickListener {
        void onDeleteTransactionClick(int transactionId);
    }
}
