/*
 * Shows the seat fare picker as a fragment with one pager page per ticket, and keeps the previous,
 * next, done and confirm controls in step with the current page. onActivityCreated injects the
 * theme and analytics services and themes the views found in onCreateView. It then reads the seat
 * or section and the ticket count from the arguments and asks the presenter for fare data. The
 * presenter answers through renderViewModel, which installs the pager adapter. Arrow taps and
 * swipes both move the pager, and the page-change listener and the show/hide helpers decide which
 * controls are visible. User actions are forwarded to the SeatsPresenter looked up from the
 * hosting MainActivity.
 */
package com.obverel.showtime.vipercomponent.seats.seatsview.popup;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.view.animator.TransitionAnimatorFragment;
import com.obverel.showtime.common.widget.CustomViewPager;
import com.obverel.showtime.common.widget.PageIndicator;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.seats.SeatsPresenter;
import com.obverel.showtime.vipercomponent.seats.seatsview.model.popup.SeatsChooseFareViewModel;

import javax.inject.Inject;

/**
 * @class SeatsFareSelectionViewImpl
 * @brief Implementation of the Choose Fares Popup specific to Seats component.
 *         This allows the user to select the fares the user chooses for a specific seat.
 */
public class SeatsFareSelectionViewImpl extends TransitionAnimatorFragment implements SeatsFareSelectionView {

    /**
     * View references are only valid after onCreateView has inflated the layout; applyTheme and
     * the listeners set in onActivityCreated depend on that order.
     */
    private CustomViewPager mViewPager;
    private LinearLayout mIndicatorsContainer;
    private ImageView mCloseButton;
    private CustomFontTextView mConfirm;
    private CustomFontTextView mNext;
    private CustomFontTextView mDone;
    private RelativeLayout mPreviousButtonContainer;
    private ImageView mPreviousButton;
    private RelativeLayout mNextButtonContainer;
    private ImageView mNextButton;
    private RelativeLayout mPopUpContainer;
    private View mView;
    /**
     * Filled by the application component's inject call in onActivityCreated, so it is null before
     * that point.
     */
    @Inject
    ThemeManager mThemeManager;
    @Inject
    AnalyticsManager mAnalyticsManager;

    /**
     * Copies the caller's entries into a fresh Bundle so the fragment holds its own argument
     * bundle; the keys read later are modelId, ticketsNumber and seatId.
     */
    public static SeatsFareSelectionViewImpl newInstance(Bundle bundleArgs) {
        SeatsFareSelectionViewImpl instance = new SeatsFareSelectionViewImpl();
        Bundle newBundleArgs = new Bundle();
        newBundleArgs.putAll(bundleArgs);
        instance.setArguments(newBundleArgs);

        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_seats_choose_fares_popup, container, false);
        mCloseButton = mView.findViewById(R.id.close_button);
        mPreviousButtonContainer = mView.findViewById(R.id.previous_button_container);
        mPreviousButton = mView.findViewById(R.id.previous_button);
        mNextButtonContainer = mView.findViewById(R.id.next_button_container);
        mNextButton = mView.findViewById(R.id.next_button);
        mPopUpContainer = mView.findViewById(R.id.popup_container);
        mViewPager = mView.findViewById(R.id.viewPager);
        mIndicatorsContainer = mView.findViewById(R.id.view_pager_indicators);
        mNext = mView.findViewById(R.id.next);
        mDone = mView.findViewById(R.id.done);
        mConfirm = mView.findViewById(R.id.confirm);

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Injection has to come before applyTheme, which reads mThemeManager.
        super.onActivityCreated(savedInstanceState);
        ((Application)(getActivity().getApplication()))
                .getComponent()
                .inject(this);

        applyTheme();

        if (getArguments() != null) {

            // Bundle.getInt returns 0 for an absent key, so a missing seatId falls to the
            // section-and-count branch below; e.g. seatId 0 with modelId 12 and ticketsNumber 3
            // calls updateFaresData(12, 3).
            final int mSeatSectionVenuePlacesId = getArguments().getInt("modelId");
            final int ticketsNumber = getArguments().getInt("ticketsNumber");
            int seatId = getArguments().getInt("seatId");

            // if we have a valid seat we call the updateFaresData method with the seat ID.
            if (seatId > 0) {
                getPresenter().updateFaresData(seatId);
            } else {
                getPresenter().updateFaresData(mSeatSectionVenuePlacesId, ticketsNumber);
            }

            // The close button and the back key both route to onCloseFareClick, leaving dismissal
            // to the presenter.
            mCloseButton.setOnClickListener((view) -> getPresenter().onCloseFareClick());

            mPreviousButtonContainer.setOnClickListener((view) -> {
                // on prev button click disable the prev button if this is the first page
                int previousItem = mViewPager.getCurrentItem() - 1;
                // Stepping back from page 2 gives previousItem 1, so the previous control stays;
                // stepping back from page 1 gives 0, which hides both the previous control and the
                // done button. The next control is shown in either case.
                mViewPager.setCurrentItem(previousItem);
                if (previousItem == 0) {
                    mPreviousButtonContainer.setVisibility(View.INVISIBLE);
                    mDone.setVisibility(View.INVISIBLE);
                }
                mNextButtonContainer.setVisibility(View.VISIBLE);
            });

            //hide the next button container and confirm button and show the done button if we have only 1 ticket number
            if (ticketsNumber == 1) {
                // For a single ticket the screen starts with only the done button visible; the
                // page listener below leaves that state alone when ticketsNumber is 1.
                mNextButtonContainer.setVisibility(View.INVISIBLE);
                mConfirm.setVisibility(View.INVISIBLE);
                mDone.setVisibility(View.VISIBLE);
            }

            mNextButtonContainer.setOnClickListener((view) -> onNextClick());
            mNext.setOnClickListener((view) -> onNextClick());
            // The done button calls onFaresSelectionConfirmClick, while confirm, which
            // renderViewModel shows for at most one ticket, calls onFareSelectionConfirmClick.
            mDone.setOnClickListener((view) -> getPresenter().onFaresSelectionConfirmClick());
            mConfirm.setOnClickListener((view) -> getPresenter().onFareSelectionConfirmClick());
            // ViewPager fires onPageSelected both for swipes and for the setCurrentItem calls made
            // by the arrow buttons, so this listener applies the same visibility rules to both
            // paths.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int i) {
                    // on swipe if we're on the first element, we disable the prev button.
                    if (i == 0) {
                        // Page 0 is tested first, so with a single page, where 0 is also the last
                        // index, only this branch runs.
                        mPreviousButtonContainer.setVisibility(View.INVISIBLE);

                        if (ticketsNumber != 1) {
                            //Do not touch the done button visibility if the ticket number is 1
                            mDone.setVisibility(View.INVISIBLE);
                            mNextButtonContainer.setVisibility(View.VISIBLE);
                        }

                    } else if (i == mViewPager.getAdapter().getCount() - 1) {
                        // * on swipe w/ last element we disable the next button and show the Done button
                        showDoneButton();
                        //Do not touch the previous button visibility if the ticket number is 1
                        if (ticketsNumber != 1 ) {
                            // Leaving the previous control hidden for one ticket keeps the
                            // single-ticket layout set in onActivityCreated.
                            mPreviousButtonContainer.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // otherwise we show the prev and next button
                        hideDoneButton();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    /**
     * Returns early when the fragment is detached; otherwise reads every color, image, font and
     * size from ThemeManager by key. The pager and popup container backgrounds are cast to
     * GradientDrawable, so their layout backgrounds must be shape drawables or the cast throws
     * ClassCastException.
     */
    private void applyTheme() {

        if (getContext() == null) {
            return;
        }

        mView.setBackgroundColor(mThemeManager.getColor("seats_popup_backgroundColor"));
        mThemeManager.applyTheme(mCloseButton, "seats_popup_closeButtonImage", "seats_popup_closeButtonImageColor");

        Integer backgroundColor = mThemeManager.getColor("seats_popup_content_backgroundColor");
        // the rounded background drawables are tinted programmatically
        final GradientDrawable viewPagerBackground = (GradientDrawable) mViewPager.getBackground();
        viewPagerBackground.setColor(backgroundColor);
        final GradientDrawable popUpContainerBackground = (GradientDrawable) mPopUpContainer.getBackground();
        popUpContainerBackground.setColor(backgroundColor);

        mThemeManager.applyTheme(mPreviousButton, "seats_popup_header_previousButtonImage", "seats_popup_header_previousButtonImageColor");
        mThemeManager.applyTheme(mNextButton, "seats_popup_header_nextButtonImage", "seats_popup_header_nextButtonImageColor");
        mThemeManager.applyTheme(mNext, "seats_popup_content_cell_ctaButton_textFont", "seats_popup_content_cell_ctaButton_textColor", "seats_popup_content_cell_ctaButton_textSize");
        mThemeManager.applyTheme(mConfirm, "seats_popup_content_cell_ctaButton_textFont", "seats_popup_content_cell_ctaButton_textColor", "seats_popup_content_cell_ctaButton_textSize");
        mThemeManager.applyTheme(mDone, "seats_popup_content_cell_ctaButton_textFont", "seats_popup_content_cell_ctaButton_textColor", "seats_popup_content_cell_ctaButton_textSize");

        // Confirm, next and done share one text style but take the primary, secondary and tertiary
        // background colors respectively.
        mConfirm.setBackgroundColor(mThemeManager.getColor("seats_popup_content_cell_ctaButton_background_primaryColor"));
        mNext.setBackgroundColor(mThemeManager.getColor("seats_popup_content_cell_ctaButton_background_secondaryColor"));
        mDone.setBackgroundColor(mThemeManager.getColor("seats_popup_content_cell_ctaButton_background_tertiaryColor"));
    }

    private SeatsPresenter getPresenter() {
        // Looks the presenter up on every call; the host activity must be a MainActivity holding a
        // SeatsPresenter under SeatsPresenter.TAG, or the casts fail.
        return (SeatsPresenter) ((MainActivity) getActivity()).getPresenter(SeatsPresenter.TAG);
    }

    @Override
    public void renderViewModel(SeatsChooseFareViewModel viewModel) {
        // A new adapter is built on each render, replacing any earlier pages; fare taps pass the
        // adapter's position and index to the presenter unchanged.
        SeatsChooseFarePagerAdapter chooseFarePagerAdapter = new SeatsChooseFarePagerAdapter(getContext(), viewModel);
        chooseFarePagerAdapter.setOnClickListener(new SeatsChooseFarePagerAdapter.OnClickListener() {
            @Override
            public void onFareSelected(int position, int index) {
                getPresenter().onFareSelected(position, index);
            }
        });

        mViewPager.setAdapter(chooseFarePagerAdapter);

        // Zero or one ticket disables swiping and offers confirm in place of the next control,
        // with no page indicators added.
        if (viewModel.getTicketsNumber() <= 1) {

            mViewPager.setPagingEnabled(false);
            showConfirmButton();

        }else {

            //show one page indicator per ticket
            final PageIndicator pageIndicator = new PageIndicator(getActivity(), mIndicatorsContainer, mViewPager, R.drawable.seats_fare_selection_indicator);
            pageIndicator.setPageCount(viewModel.getTicketsNumber());
            pageIndicator.show();

            mViewPager.setVisibility(View.VISIBLE);
            // Keeping as many offscreen pages as there are tickets keeps every page alive while
            // swiping; with 3 tickets a limit of 3 covers the two pages on either side of any
            // current page.
            mViewPager.setOffscreenPageLimit(viewModel.getTicketsNumber());
            mIndicatorsContainer.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Shows the Done button / Hides the next button
     */
    private void showDoneButton(){
        mNextButtonContainer.setVisibility(View.INVISIBLE);
        mDone.setVisibility(View.VISIBLE);
    }

    /**
     * Used for the single-ticket render: hides the next control and shows confirm.
     */
    private void showConfirmButton(){
        mNextButtonContainer.setVisibility(View.INVISIBLE);
        mConfirm.setVisibility(View.VISIBLE);
    }

    /**
     * Middle-page state: both arrows visible and done hidden.
     */
    private void hideDoneButton(){
        mDone.setVisibility(View.INVISIBLE);
        mPreviousButtonContainer.setVisibility(View.VISIBLE);
        mNextButtonContainer.setVisibility(View.VISIBLE);
    }

    private void onNextClick(){
        // on next button click disable the next button and show Done button if this is the last page
        int nextItem = mViewPager.getCurrentItem()+1;
        // With 4 pages, tapping next on page 2 moves to 3, which equals count - 1, so done
        // replaces the next control; the previous control is shown unconditionally because the new
        // page is past page 0.
        mViewPager.setCurrentItem(nextItem);
        if (nextItem == (mViewPager.getAdapter().getCount() - 1)) {
            showDoneButton();
        }
        mPreviousButtonContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBackPressed() {
        // Back is handled like the close button, and true is returned to the caller every time.
        getPresenter().onCloseFareClick();
        return true;
    }

}
