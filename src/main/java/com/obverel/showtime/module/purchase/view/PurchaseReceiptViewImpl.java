/*
 * Shows the result screen of a purchase as a Fragment: onCreateView inflates the layout and caches
 * its widgets, onActivityCreated injects the ThemeManager, styles the widgets that do not depend
 * on data and attaches a seats adapter, and renderViewModel later fills everything from a
 * PurchaseReceiptViewModel. Almost every colour, font, size and upper-case flag is read from
 * ThemeManager by string key, with separate ok and error keys for the result title and icons. User
 * actions are forwarded to the PurchasePresenter that MainActivity returns for
 * PurchasePresenter.TAG, and are dropped when it returns null. renderViewModel relies on both
 * lifecycle methods having run first.
 */
package com.obverel.showtime.module.purchase.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontAutofitTextView;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.view.card.CardAdapterFactory;
import com.obverel.showtime.common.view.card.model.CardStyle;
import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.module.purchase.presenter.PurchasePresenter;
import com.obverel.showtime.module.purchase.view.model.PurchaseReceiptViewModel;
import com.obverel.showtime.service.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Holds no presenter reference of its own; it looks one up through the activity on each user
 * action.
 */
public class PurchaseReceiptViewImpl extends Fragment implements PurchaseReceiptView {

  /* Virtual. */
  private PurchaseSeatsViewAdapter mSeatsAdapter;

  /* Views. */
  private View mToolbarLayout;

  private CustomFontTextView mToolbarTitle;
  private CustomFontTextView mToolbarCloseButton;

  private ImageView mPaymentResultIconBackground;
  private ImageView mPaymentResultIcon;

  private CustomFontAutofitTextView mPaymentResultTitleMessage;
  private CustomFontAutofitTextView mPaymentResultSubtitleMessage;

  private LinearLayout mCardContainer;
  private CustomFontTextView mTime;

  private CustomFontTextView mLocationName;
  private CustomFontTextView mLocationAddress;
  private CustomFontTextView mMapButton;
  private View mLocationContainer;

  private CustomFontTextView mPurchaseReceiptInfo;
  private CustomFontTextView mPurchaseReceiptInfoContent;

  private CustomFontTextView mLocationHeader;
  private CustomFontTextView mTicketsHeader;
  private RecyclerView mRecyclerView;

  private CustomFontTextView mSeeTicketsButton;

  /* Dependencies. */
  @Inject ThemeManager mThemeManager;

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    // Inflated with attachToRoot false because the Fragment returns the view and the framework
    // attaches it to the container.
    View view = inflater.inflate(R.layout.fragment_purchase_receipt, container, false);

    mToolbarLayout = view.findViewById(R.id.toolbar_layout);
    // The title and close button are searched inside the toolbar layout only, not the whole
    // fragment view.
    mToolbarTitle = mToolbarLayout.findViewById(R.id.toolbar_title);
    mToolbarCloseButton = mToolbarLayout.findViewById(R.id.close_button);

    mPaymentResultIconBackground = view.findViewById(R.id.payment_result_icon_background);
    mPaymentResultIcon = view.findViewById(R.id.payment_result_icon);
    mPaymentResultTitleMessage = view.findViewById(R.id.payment_result_title_message);
    mPaymentResultSubtitleMessage = view.findViewById(R.id.payment_result_subtitle_message);

    mCardContainer = view.findViewById(R.id.card_container);
    mTime = view.findViewById(R.id.time);

    mLocationName = view.findViewById(R.id.location_name);
    mLocationAddress = view.findViewById(R.id.location_address);
    mLocationHeader = view.findViewById(R.id.location_header);
    mLocationContainer = view.findViewById(R.id.location_container);

    // The close button takes the same path as the back key; both end in concludePurchase, and a
    // tap does nothing when no presenter is found.
    mToolbarCloseButton.setOnClickListener(v -> concludePurchase());
    mMapButton = view.findViewById(R.id.map_button);

    mPurchaseReceiptInfo = view.findViewById(R.id.purchase_receipt_info);
    mPurchaseReceiptInfoContent = view.findViewById(R.id.purchase_receipt_info_content);

    mLocationHeader = view.findViewById(R.id.location_header);
    mTicketsHeader = view.findViewById(R.id.tickets_header);

    mRecyclerView = view.findViewById(R.id.recycler_view);

    mSeeTicketsButton = view.findViewById(R.id.see_tickets_button);

    return view;
  }

  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    ((Application) getActivity().getApplication()).getComponent().inject(this);
    // Injection on the line above must come first, because applyTheme and renderViewModel read
    // mThemeManager; getView is non-null here since onCreateView has already returned.
    applyTheme();
    // mSeatsAdapter is created only here, so renderViewModel must not run before onActivityCreated
    // or the adapter is still null.
    initRecyclerView();
  }

  /**
   * Styles only what does not depend on the view model; the result title, the time and the header
   * texts are themed or filled in renderViewModel.
   */
  private void applyTheme() {
    getView().setBackgroundColor(mThemeManager.getColor("purchase_receipt_backgroundColor"));

    mToolbarLayout.setBackgroundColor(mThemeManager.getColor("purchase_receipt_navigationBar_backgroundColor"));
    View bottomBorder = mToolbarLayout.findViewById(R.id.toolbar_line);
    bottomBorder.setBackgroundColor(mThemeManager.getColor("purchase_receipt_navigationBar_lineColor"));
    // The toolbar line, title and close button are made visible here whatever the toolbar layout's
    // own default is.
    bottomBorder.setVisibility(View.VISIBLE);

    mThemeManager.applyTheme(mToolbarTitle, "purchase_receipt_navigationBar_titleFont", "purchase_receipt_navigationBar_titleColor", "purchase_receipt_navigationBar_titleSize");
    mToolbarTitle.setVisibility(View.VISIBLE);
    mThemeManager.applyTheme(mToolbarCloseButton, "purchase_receipt_navigationBar_closeButton_titleFont", "purchase_receipt_navigationBar_closeButton_titleColor", "purchase_receipt_navigationBar_closeButton_titleSize");
    mToolbarCloseButton.setVisibility(View.VISIBLE);

    mThemeManager.applyTheme(mPurchaseReceiptInfo, "purchase_receipt_info_header_textFont", "purchase_receipt_info_header_textColor", "purchase_receipt_info_header_textSize");
    mThemeManager.applyTheme(mPurchaseReceiptInfoContent, "purchase_receipt_info_textFont", "purchase_receipt_info_textColor", "purchase_receipt_info_textSize");

    mLocationContainer.setBackgroundColor(mThemeManager.getColor("purchase_receipt_location_backgroundColor"));
    mMapButton.setBackgroundColor(mThemeManager.getColor("purchase_receipt_location_button_backgroundColor"));
    mThemeManager.applyTheme(mMapButton, "purchase_receipt_location_button_textFont", "purchase_receipt_location_button_textColor", "purchase_receipt_location_button_textSize");
    mThemeManager.applyTheme(mLocationName, "purchase_receipt_location_name_textFont", "purchase_receipt_location_name_textColor", "purchase_receipt_location_name_textSize");
    mThemeManager.applyTheme(mLocationAddress, "purchase_receipt_location_address_textFont", "purchase_receipt_location_address_textColor", "purchase_receipt_location_address_textSize");
    // The location and tickets headers reuse the info header keys, so all three headers share one
    // font, colour and size.
    mThemeManager.applyTheme(mLocationHeader, "purchase_receipt_info_header_textFont", "purchase_receipt_info_header_textColor", "purchase_receipt_info_header_textSize");
    mThemeManager.applyTheme(mTicketsHeader, "purchase_receipt_info_header_textFont", "purchase_receipt_info_header_textColor", "purchase_receipt_info_header_textSize");

    mThemeManager.applyTheme(mPaymentResultSubtitleMessage, "purchase_receipt_resultSubtitleTextFont", "purchase_receipt_resultSubtitleTextColor", "purchase_receipt_resultSubtitleTextSize");

    mSeeTicketsButton.setBackgroundColor(mThemeManager.getColor("purchase_receipt_ctaButton_backgroundColor"));
    mThemeManager.applyTheme(mSeeTicketsButton, "purchase_receipt_ctaButton_textFont", "purchase_receipt_ctaButton_textColor", "purchase_receipt_ctaButton_textSize");
  }

  private void initRecyclerView() {
    // The adapter keeps only a LayoutInflater built from this context.
    mSeatsAdapter = new PurchaseSeatsViewAdapter(getContext());
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    mRecyclerView.setLayoutManager(linearLayoutManager);
    mRecyclerView.setAdapter(mSeatsAdapter);
  }

  @Override
  public void renderViewModel(PurchaseReceiptViewModel viewModel) {
    // isOk drives every branch below: ok and error differ in content, title style, title caps,
    // texts and icons.
    boolean isOk = viewModel.isPaymentOk();
    // Always overwritten by one of the two branches below with the caps flag of the ok or the
    // error result title.
    boolean upperCase = false;

    // Toolbar.
    mToolbarTitle.setText(viewModel.getToolbarTitle());
    // The close button text arrives as a string resource id and is resolved here, while the title
    // is used as given.
    mToolbarCloseButton.setText(getString(viewModel.getToolbarCloseButtonTextRes()));

    // Only a successful payment fills the time, headers, location, seats and See Tickets button;
    // on error these widgets are not touched.
    if (isOk) {
      // Time.
      boolean uppercaseTime = mThemeManager.getBoolean("purchase_receipt_time_textCaps");
      // Example: with purchase_receipt_time_textCaps true, a time of "8:30 pm" is shown as "8:30
      // PM"; toUpperCase uses the default locale.
      mTime.setText(uppercaseTime ? viewModel.getTime().toUpperCase() : viewModel.getTime());
      // Tickets header.
      boolean uppercaseTicketsHeader = mThemeManager.getBoolean("purchase_receipt_info_header_textCaps");
      String ticketsHeader = getString(R.string.purchase_receipt_subHeader_tickets);
      mTicketsHeader.setText(uppercaseTicketsHeader ? ticketsHeader.toUpperCase() : ticketsHeader);

      // Location information.
      if (viewModel.canShowLocationInfo()) {
        mLocationName.setText(viewModel.getLocationName());
        mLocationAddress.setText(viewModel.getLocationAddress());
        // The listener captures this viewModel, so a tap sends the location id of the model from
        // the latest render that showed location info.
        mMapButton.setOnClickListener(v -> showMapForPurchase(viewModel));
        String locationHeaderText = getString(R.string.purchase_receipt_location);
        // The location and info headers follow the tickets-header caps flag rather than keys of
        // their own.
        mLocationHeader.setText(uppercaseTicketsHeader ? locationHeaderText.toUpperCase() : locationHeaderText);
        String infoHeaderText = getString(R.string.purchase_receipt_info_title);
        mPurchaseReceiptInfo.setText(uppercaseTicketsHeader ? infoHeaderText.toUpperCase() : infoHeaderText);
        mPurchaseReceiptInfoContent.setText(getString(R.string.purchase_receipt_info_content));

        mLocationHeader.setVisibility(View.VISIBLE);
        mLocationContainer.setVisibility(View.VISIBLE);
      } else {
        // When location info cannot be shown, the header and the container with name, address and
        // map button are removed from the layout.
        mLocationHeader.setVisibility(View.GONE);
        mLocationContainer.setVisibility(View.GONE);
      }

      // Ok.
      // Time.
      mThemeManager.applyTheme(mTime, "purchase_receipt_time_textFont", "purchase_receipt_time_textColor", "purchase_receipt_time_textSize");
      // Seats and zone prices.
      mSeatsAdapter.setSeatsList(viewModel.getSeatViewModels());
      // A full refresh is needed because setSeatsList only swaps the list and does not notify the
      // RecyclerView.
      mSeatsAdapter.notifyDataSetChanged();
      // Result title.
      mThemeManager.applyTheme(mPaymentResultTitleMessage, "purchase_receipt_ok_resultTitleTextFont", "purchase_receipt_ok_resultTitleTextColor", "purchase_receipt_ok_resultTitleTextSize");

      // Decides the case of the result title text set further down, after the title style is
      // applied.
      upperCase = mThemeManager.getBoolean("purchase_receipt_ok_resultTitleTextCaps");

      // See Tickets button
      mSeeTicketsButton.setVisibility(viewModel.isTicketInAppEnabled() ? View.VISIBLE : View.GONE);
      // The click passes the order id of this render's model; while the button is GONE it cannot
      // be tapped.
      mSeeTicketsButton.setOnClickListener(v -> showTicketDetails(viewModel.getOrderId()));
    } else {
      // Error.
      mThemeManager.applyTheme(mPaymentResultTitleMessage, "purchase_receipt_error_resultTitleTextFont", "purchase_receipt_error_resultTitleTextColor", "purchase_receipt_error_resultTitleTextSize");

      // Error case: only the result title style and its caps flag are set here; the card, texts
      // and icons below are shared with the ok case.
      upperCase = mThemeManager.getBoolean("purchase_receipt_error_resultTitleTextCaps");
    }

    // Card.
    mCardContainer.removeAllViews();
    // Clearing first keeps exactly one card summary in the container when renderViewModel runs
    // more than once.
    mCardContainer.addView(createCardSummaryView(viewModel, mCardContainer));

    // Result message.
    String resultMessageText;
    if (isOk) {
      resultMessageText = getString(R.string.purchase_receipt_ok_message_title);
    } else {
      resultMessageText = getString(R.string.purchase_receipt_error_message_title);
    }
    // Example: with isOk false and purchase_receipt_error_resultTitleTextCaps true, the error
    // title string is shown upper-cased; the subtitle is never upper-cased.
    resultMessageText = upperCase ? resultMessageText.toUpperCase() : resultMessageText;
    mPaymentResultTitleMessage.setText(resultMessageText);

    // Result message subtitle.
    String resultMessageSubtitleText;
    if (isOk) {
      resultMessageSubtitleText = getString(R.string.purchase_receipt_ok_message_subtitle);
    } else {
      resultMessageSubtitleText = getString(R.string.purchase_receipt_error_message_subtitle);
    }
    mPaymentResultSubtitleMessage.setText(resultMessageSubtitleText);

    // Result images.
    String resultImageBackgroundKey = isOk ? "purchase_receipt_ok_resultBackgroundImage" : "purchase_receipt_error_resultBackgroundImage";
    String resultImageBackgroundColorKey = isOk ? "purchase_receipt_ok_resultBackgroundImageColor" : "purchase_receipt_error_resultBackgroundImageColor";
    // Each drawable takes an image key and a colour key picked by isOk, e.g. isOk true gives
    // purchase_receipt_ok_resultImage with purchase_receipt_ok_resultImageColor.
    Drawable resultImageBackground = mThemeManager.getDrawable(resultImageBackgroundKey, resultImageBackgroundColorKey);
    String resultImageKey = isOk ? "purchase_receipt_ok_resultImage" : "purchase_receipt_error_resultImage";
    String resultImageColorKey = isOk ? "purchase_receipt_ok_resultImageColor" : "purchase_receipt_error_resultImageColor";
    Drawable resultImage = mThemeManager.getDrawable(resultImageKey, resultImageColorKey);

    mPaymentResultIconBackground.setImageDrawable(resultImageBackground);
    mPaymentResultIcon.setImageDrawable(resultImage);
  }

  /**
   * Builds one standalone card view: the single card view model goes into a one-item list, the
   * factory creates the adapter for the themed cell template, and the view at position 0 is
   * requested with no view to reuse; parent is only handed to getView, and the caller adds the
   * result to the container itself.
   */
  private View createCardSummaryView(PurchaseReceiptViewModel viewModel, ViewGroup parent) {
    List<CardViewModel> viewModels = new ArrayList<>();
    viewModels.add(viewModel.getCardViewModel());

    ThemeManager.Template cardTemplate = mThemeManager.getTemplate("cardList_cell_template");

    FragmentActivity activity = getActivity();
    CardStyle cardStyle = createCardStyle();

    // The NICHOLSON template overrides the top margin createCardStyle read from resources with
    // zero; other templates keep the dimension value.
    if (cardTemplate == ThemeManager.Template.NICHOLSON) {
      cardStyle.setTopSeparatorMargin(0f);
    }

    BaseAdapter baseAdapter = CardAdapterFactory.createBaseAdapter(activity,
                                                                   cardTemplate,
                                                                   cardStyle,
                                                                   viewModels);

    return baseAdapter.getView(0, null, parent);
  }

  /**
   * Mixes shared cardList_cell keys with purchase_receipt_card keys; caps flags, aspect ratio and
   * colours are resolved now, while for title fonts, sizes and colours only the key names are
   * stored for the card adapter to use.
   */
  private CardStyle createCardStyle() {
    CardStyle cardStyle = new CardStyle();

    cardStyle.setTopSeparatorMargin(getContext().getResources().getDimension(R.dimen.card_top_separator_margin));
    cardStyle.setBottomSeparatorMargin(getContext().getResources().getDimension(R.dimen.card_bottom_separator_margin));

    cardStyle.setImageAspectRatio(mThemeManager.getFloat("cardList_cell_smallAspectRatio"));
    cardStyle.setInfoBackgroundColor(mThemeManager.getColor("purchase_receipt_card_info_backgroundColor", 0));
    cardStyle.setInfoSeparatorColor(mThemeManager.getColor("cardList_cell_info_separatorColor"));

    cardStyle.setMainTitleTextCaps(mThemeManager.getBoolean("cardList_cell_titleCaps"));
    cardStyle.setMainTitleTextFontThemeKey("cardList_cell_titleFont");
    cardStyle.setMainTitleTextSizeThemeKey("cardList_cell_titleSize");
    cardStyle.setMainTitleTextColorThemeKey("purchase_receipt_card_titleColor");

    cardStyle.setSecondaryTitleTextCaps(mThemeManager.getBoolean("cardList_cell_subtitleCaps"));
    cardStyle.setSecondaryTitleTextFontThemeKey("cardList_cell_subtitleFont");
    cardStyle.setSecondaryTitleTextSizeThemeKey("cardList_cell_subtitleSize");
    cardStyle.setSecondaryTitleTextColorThemeKey("purchase_receipt_card_subtitleColor");

    return cardStyle;
  }

  /**
   * Returns true only when a presenter was found and told to conclude the purchase; with no
   * presenter it returns false and nothing else happens.
   */
  @Override
  public boolean onBackPressed() {
    return concludePurchase();
  }

  /**
   * Shared by the back key and the close button; the close button's listener discards the boolean.
   */
  private boolean concludePurchase() {
    if (getPresenter() != null) {
      getPresenter().concludePurchase();
      return true;
    }
    return false;
  }

  /**
   * Only the model's location id reaches the presenter.
   */
  private void showMapForPurchase(PurchaseReceiptViewModel viewModel) {
    if (getPresenter() != null) {
      getPresenter().showMapForPurchase(viewModel.getLocationId());
    }
  }

  private void showTicketDetails(int orderId) {
    if (getPresenter() != null) {
      getPresenter().showTicketDetails(orderId);
    }
  }

  /**
   * Looked up on every call rather than cached; the cast requires the hosting activity to be a
   * MainActivity, and the result may be null, which each caller checks.
   */
  private PurchasePresenter getPresenter() {
    return (PurchasePresenter) ((MainActivity) getActivity()).getPresenter(PurchasePresenter.TAG);
  }
}
