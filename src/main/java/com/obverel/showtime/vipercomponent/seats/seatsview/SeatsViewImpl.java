/*
 * Android fragment for the seats screen, with a themed header, a two-tab area for the seat map and
 * best seats, and a checkout footer; user actions go to a SeatsPresenter looked up from
 * MainActivity. onCreateView binds the views. onActivityCreated injects the ThemeManager and then
 * calls applyTheme, which styles everything and opens the seat-map tab. Each tab view is created
 * on its first selection, and only then is the presenter told to load that tab. The presenter
 * sends data back through the renderViewModel overloads, and deleting a fare or seat needs a
 * confirmation dialog first.
 */
package com.obverel.showtime.vipercomponent.seats.seatsview;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontAutofitTextView;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.view.animator.TransitionAnimatorFragment;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.list.cardlistview.GroupWidgetView;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListGroupViewModel;
import com.obverel.showtime.vipercomponent.seats.SeatsPresenter;
import com.obverel.showtime.vipercomponent.seats.SeatsView;
import com.obverel.showtime.vipercomponent.seats.seatsview.bestseats.BestSeatsView;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.SeatsFooterViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.SeatsViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.bestseats.BestSeatsItemViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.bestseats.BestSeatsViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.seatmap.SeatMapViewModel;
import com.obverel.showtime.vipercomponent.seats.seatsview.seatmap.SeatMapView;

import java.util.List;

import javax.inject.Inject;

public class SeatsViewImpl extends TransitionAnimatorFragment implements SeatsView {

    /**
     * Package-visible so the members injector can assign it. It stays null until onActivityCreated
     * runs the injection.
     */
    @Inject
    ThemeManager mThemeManager;

    private View mNavigationBarLine;
    private RelativeLayout mTitleArea;
    private View mTitleAreaLine;
    private Drawable mPlaceholder;
    private ImageView mToolbarBackButton;
    private CustomFontTextView mToolbarTitle;
    private ImageView mToolbarImage;
    private CustomFontTextView mTitle;
    private CustomFontTextView mSubtitle;
    private CustomFontTextView mCheckoutButton;
    private CustomFontAutofitTextView mCheckoutCount;
    private GroupWidgetView mGroupView;
    private FrameLayout mTabContent;

    /**
     * Both tab views stay null until their tab is first selected. A null view is how the tab
     * methods tell that the tab has not been created or loaded yet.
     */
    private SeatMapView seatMapView;
    private BestSeatsView bestSeatsView;
    private RelativeLayout mTotalContainer;
    private View mTotalLine;
    private CustomFontTextView mTotalLabel;
    private CustomFontTextView mTotalValue;

    public SeatsViewImpl() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        View mainView = inflater.inflate(R.layout.fragment_seats, container, false);
        mTitleArea = mainView.findViewById(R.id.title_area);
        // The back arrow and title are looked up inside the toolbar layout, not in the whole
        // fragment tree.
        View toolbarLayout = mainView.findViewById(R.id.toolbar_layout);
        mToolbarBackButton = toolbarLayout.findViewById(R.id.toolbar_back_arrow);
        mToolbarTitle = toolbarLayout.findViewById(R.id.toolbar_title);
        mToolbarImage = mainView.findViewById(R.id.toolbar_image);
        mNavigationBarLine = mainView.findViewById(R.id.navigation_bar_line);
        mTitle = mainView.findViewById(R.id.title);
        mSubtitle = mainView.findViewById(R.id.subtitle);
        mTitleAreaLine = mainView.findViewById(R.id.title_area_line);
        mCheckoutButton = mainView.findViewById(R.id.checkout_button);
        mCheckoutCount = mainView.findViewById(R.id.checkout_count);
        mGroupView = mainView.findViewById(R.id.group_view);
        mTabContent = mainView.findViewById(R.id.tab_content);
        mTotalLine = mainView.findViewById(R.id.total_line);
        mTotalContainer = mainView.findViewById(R.id.total_container);
        mTotalLabel = mainView.findViewById(R.id.total_label);
        mTotalValue = mainView.findViewById(R.id.total_value);

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((Application) getActivity().getApplication()).getComponent().inject(this);

        // This must follow the inject call above, because applyTheme reads mThemeManager at once.
        applyTheme();
    }

    private void applyTheme() {
        // Background
        mTitleArea.setBackgroundColor(mThemeManager.getColor("seats_backgroundColor"));

        // NavigationBar
        mThemeManager.applyTheme(mToolbarBackButton,
                "seats_navigationBar_backButtonImage", "seats_navigationBar_backButtonImageColor");
        mThemeManager.applyTheme(mToolbarTitle, "seats_navigationBar_titleFont", "seats_navigationBar_titleColor", "seats_navigationBar_titleSize", true);
        mNavigationBarLine.setBackgroundColor(mThemeManager.getColor("seats_navigationBar_lineColor"));
        // The back arrow uses the activity's own back handling, so it behaves the same as the
        // system back key.
        mToolbarBackButton.setOnClickListener(view -> getActivity().onBackPressed());
        mToolbarBackButton.setVisibility(View.VISIBLE);

        int navBarBackgroundColor = mThemeManager.getColor("seats_navigationBar_backgroundColor");
        // The placeholder has the navigation bar's color. It is kept in a field because loadImage
        // reuses it as Glide's placeholder until the header image arrives.
        mPlaceholder = new ColorDrawable(navBarBackgroundColor);
        mToolbarImage.setImageDrawable(mPlaceholder);

        // TitleArea
        mThemeManager.applyTheme(mTitle, "seats_titleArea_titleFont", "seats_titleArea_titleColor", "seats_titleArea_titleSize", true);
        mThemeManager.applyTheme(mSubtitle, "seats_titleArea_subtitleFont", "seats_titleArea_subtitleColor", "seats_titleArea_subtitleSize", true);
        mTitleAreaLine.setBackgroundColor(mThemeManager.getColor("seats_titleArea_lineColor"));

        // Button
        mThemeManager.applyTheme(mCheckoutButton, "seats_ctaButton_textFont",
                "seats_ctaButton_textColor", "seats_ctaButton_textSize", true);
        mThemeManager.applyTheme(mCheckoutCount, "seats_ctaButton_count_textFont",
                "seats_ctaButton_count_text_secondaryColor", "seats_ctaButton_count_textSize");

        // Summary
        mTotalContainer.setBackgroundColor(mThemeManager.getColor("seats_summaryArea_backgroundColor"));
        mTotalLine.setBackgroundColor(mThemeManager.getColor("seats_summaryArea_total_lineColor"));
        mThemeManager.applyTheme(mTotalLabel, "seats_summaryArea_total_textFont",
                "seats_summaryArea_total_textColor", "seats_summaryArea_total_textSize");
        mThemeManager.applyTheme(mTotalValue, "seats_summaryArea_price_textFont",
                "seats_summaryArea_price_textColor", "seats_summaryArea_price_textSize");

        boolean caps = mThemeManager.getBoolean("seats_summaryArea_total_textCaps");
        // toUpperCase() with no argument uses the device's default locale.
        mTotalLabel.setText(caps ? getString(R.string.seats_total).toUpperCase() : getString(R.string.seats_total));

        // Tab content
        mTabContent.setBackgroundColor(mThemeManager.getColor("seats_backgroundColor"));

        // Group position 0 selects the seat map and 1 selects best seats. Any other position and
        // every filter click are ignored.
        mGroupView.setOnClickListener(new GroupWidgetView.OnClickListener() {
            @Override
            public void onGroupClick(int position, String id) {
                if (position == 0) { //Seat map
                    setTabToSeatMap();
                } else if (position == 1) { //Best seats view
                    setTabToBestSeats();
                }
            }

            @Override
            public void onFilterClick(int id) {
            }
        });

        // The seat-map tab opens during theming. This creates seatMapView, which the seat-map
        // render methods and the best-seats else branch later use without a null check.
        setTabToSeatMap();
    }

    /**
     * On the first call this creates the map, adds it to the tab frame, sends onTabSelected(0) and
     * sets the group background. On later calls it only hides the best-seats view if one exists.
     * So the presenter hears about tab 0 only once for each fragment view.
     */
    private void setTabToSeatMap() {
        if (seatMapView == null) {
            seatMapView = new SeatMapView(getContext());
            mTabContent.addView(seatMapView);

            getPresenter().onTabSelected(0);
            mGroupView.setBackgroundColor(mThemeManager.getColor("seats_bestSeats_backgroundColor"));
        }
        else if (bestSeatsView != null) {
            bestSeatsView.setVisibility(View.GONE);
        }

        seatMapView.setVisibility(View.VISIBLE);
    }

    /**
     * It mirrors setTabToSeatMap. The first call creates, adds and themes the view and sends
     * onTabSelected(1). Later calls hide the seat map. For example, tapping map, best, map, best
     * sends onTabSelected(1) only on the first best tap.
     */
    private void setTabToBestSeats() {
        if (bestSeatsView == null) {
            bestSeatsView = new BestSeatsView(getContext());
            mTabContent.addView(bestSeatsView);
            mGroupView.setBackgroundColor(mThemeManager.getColor("seats_places_backgroundColor"));

            getPresenter().onTabSelected(1);
        }
        else {
            // seatMapView is non-null here because applyTheme always opens the seat-map tab before
            // any group click can arrive.
            seatMapView.setVisibility(View.GONE);
        }

        bestSeatsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void renderViewModel(SeatsViewModel seatsViewModel) {
        // Without a header the toolbar keeps whatever title it had before.
        if(seatsViewModel.hasHeader()){
            mToolbarTitle.setText(seatsViewModel.getHeader());
        }
        loadImage(seatsViewModel.getImageUrl());
        mTitle.setText(seatsViewModel.getTitle());
        mSubtitle.setText(seatsViewModel.getSubtitle());
        List<CardListGroupViewModel> groupViewModelList = seatsViewModel.getGroupViewModelList();
        mGroupView.setGroupItems(groupViewModelList);

    }

    /**
     * Choosing a fare passes the zone id and list position to the presenter. A delete click opens
     * the zone-wide confirmation dialog, which gets the id given to onDeleteFareClick.
     */
    @Override
    public void renderViewModel(BestSeatsViewModel bestSeatsViewModel) {

        BestSeatsView.OnClickListener onClickListener = new BestSeatsView.OnClickListener(){
            @Override
            public void onChooseFareClick(int zoneId, int position) {
                getPresenter().onFareSelectionClick(zoneId, position);
            }

            @Override
            public void onDeleteFareClick(int fareId) {
                showDeleteFaresConfirmationDialog(fareId);
            }
        };

        // bestSeatsView is used without a null check, so this overload must only arrive after the
        // best-seats tab has been created.
        bestSeatsView.setZoneList(bestSeatsViewModel.getSeatsItemViewModels(), onClickListener);

    }

    /**
     * The dialog cannot be cancelled, so the user must press one of its buttons. Both buttons
     * report back: OK sends onFareDeleteClick and Cancel sends onFareDismissDeleteClick, so the
     * presenter hears the outcome either way.
     */
    private void showDeleteFareConfirmationDialog(int fareId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String ok = getString(R.string.common_ok);
        String cancel = getString(R.string.common_cancel);
        builder.setMessage(getString(R.string.seats_deleteConfirmationMessage)).setCancelable(false)
                .setPositiveButton(ok, (dialog, id) -> {
                    getPresenter().onFareDeleteClick(fareId);
                    dialog.dismiss();
                })
                .setNegativeButton(cancel, (dialog, id) -> {
                    getPresenter().onFareDismissDeleteClick(fareId);
                    dialog.dismiss();
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Same non-cancellable dialog, but only OK reaches the presenter (onFaresDeleteClick). Cancel
     * just closes it.
     */
    private void showDeleteFaresConfirmationDialog(int zoneId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String ok = getString(R.string.common_ok);
        String cancel = getString(R.string.common_cancel);
        builder.setMessage(getString(R.string.seats_deleteConfirmationMessage)).setCancelable(false)
                .setPositiveButton(ok, (dialog, id) -> {
                    getPresenter().onFaresDeleteClick(zoneId);
                    dialog.dismiss();
                })
                .setNegativeButton(cancel, (dialog, id) -> dialog.dismiss());
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void renderViewModel(BestSeatsItemViewModel item, int position) {
        // If the best-seats tab was never opened, item updates are dropped.
        if (bestSeatsView != null) {
            bestSeatsView.updateZone(item, position);
        }
    }

    @Override
    public void renderViewModel(SeatMapViewModel seatMapViewModel) {
        // The listener is replaced on every render. Selecting a seat requests that fare straight
        // away, while deselecting it first asks for confirmation through the single-fare dialog.
        seatMapView.setSeatSelectedListener((seatId, selected) -> {
            if (selected) {
                getPresenter().onFareSelectionClick(seatId);
            } else {
                showDeleteFareConfirmationDialog(seatId);
            }
        });

        seatMapView.renderSeatViewModel(seatMapViewModel);
    }

    @Override
    public void renderSeatMapViewModel(int seatId) {
        // This re-renders only the given seat, not the whole map.
        seatMapView.renderSeatViewModel(seatId);
    }

    @Override
    public void renderViewModel(SeatsFooterViewModel seatsFooterViewModel) {
        // The footer switches between two states. With a count of 3 the button and badge get
        // active colors, the total shows and a click starts checkout. With 0 the total hides, the
        // disabled colors apply and the click listener is cleared, so tapping does nothing.
        mCheckoutCount.setText(String.valueOf(seatsFooterViewModel.getCheckoutCount()));
        if(seatsFooterViewModel.getCheckoutCount() > 0) {
            mCheckoutButton.setBackgroundColor(mThemeManager.getColor("seats_ctaButton_backgroundColor"));
            // A new oval drawable is built on each render to tint the count badge.
            GradientDrawable cartCircle = new GradientDrawable();
            cartCircle.setShape(GradientDrawable.OVAL);
            cartCircle.setColor(mThemeManager.getColor("seats_ctaButton_count_backgroundColor"));
            mCheckoutCount.setBackground(cartCircle);
            mCheckoutCount.setTextColor(mThemeManager.getColor("seats_ctaButton_count_text_primaryColor"));

            mTotalValue.setText(seatsFooterViewModel.getTotalPrice());
            mTotalContainer.setVisibility(View.VISIBLE);
            mCheckoutButton.setOnClickListener(view -> getPresenter().onCheckOutClick());
        } else {
            mTotalContainer.setVisibility(View.GONE);
            // This branch covers any count of zero or less.
            mCheckoutButton.setBackgroundColor(mThemeManager.getColor("seats_ctaButton_disabledBackgroundColor"));
            GradientDrawable cartCircle = new GradientDrawable();
            cartCircle.setShape(GradientDrawable.OVAL);
            cartCircle.setColor(mThemeManager.getColor("seats_ctaButton_count_disabledBackgroundColor"));
            mCheckoutCount.setBackground(cartCircle);
            mCheckoutCount.setTextColor(mThemeManager.getColor("seats_ctaButton_count_text_secondaryColor"));
            mCheckoutButton.setOnClickListener(null);
        }
    }

    @Override
    public void renderErrorAlertDialog(String errorMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String ok = getString(R.string.common_ok);
        builder.setMessage(errorMessage).setCancelable(false)
                .setPositiveButton(ok, (dialog, id) -> {
                    getPresenter().goBackToCardDetail();
                    dialog.dismiss();
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void loadImage(String url) {
        // Glide loads the URL into the toolbar image and shows mPlaceholder until it arrives.
        Glide.with(getContext())
                .load(url)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model,
                                               Target<GlideDrawable> target,
                                               boolean isFirstResource) {
                        // Returning false lets Glide handle the failure in its usual way.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model,
                                                   Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        // The listener sets the drawable itself and returns true, which tells
                        // Glide to skip its own setting of the target.
                        mToolbarImage.setImageDrawable(resource);
                        return true;
                    }
                })
                .placeholder(mPlaceholder)
                .into(mToolbarImage);
    }

    /**
     * The presenter is looked up again on every call by its TAG. This assumes the fragment is
     * attached to a MainActivity; if it is not, the cast throws.
     */
    private SeatsPresenter getPresenter() {
        return (SeatsPresenter) ((MainActivity) getActivity()).getPresenter(SeatsPresenter.TAG);
    }
}
