/*
 * Builds the view model for the timed app-review prompt from an optional Item plus theme and
 * string resources. The title comes from the item when one is given, otherwise from a fixed string
 * resource, and is upper-cased when the theme flag asks for it. The logo is a themed drawable,
 * while the message and the three button labels are stored as string resource ids that the view
 * resolves later.
 */
package com.obverel.showtime.vipercomponent.timedaction.timedactionreviewviewmodelfactory;

import com.obverel.juice.model.Item;
import com.obverel.showtime.R;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.timedaction.TimedActionViewModelFactory;
import com.obverel.showtime.vipercomponent.timedaction.timedactionview.model.TimedActionViewModel;

public class TimedActionReviewViewModelFactoryImpl implements TimedActionViewModelFactory {

    private ResourceManager mResourceManager;
    private ThemeManager mThemeManager;

    public TimedActionReviewViewModelFactoryImpl(ResourceManager resourceManager,
                                                 ThemeManager themeManager) {
        this.mResourceManager = resourceManager;
        this.mThemeManager = themeManager;
    }

    @Override
    public TimedActionViewModel create(Item item) {
        TimedActionViewModel viewModel = new TimedActionViewModel();

        boolean capsLock = mThemeManager.getBoolean("timedAction_navigationBar_titleCaps");
        // A null item is allowed and selects the default review title.
        String title = item != null ? item.getTranslatedTitle()
                : mResourceManager.getString(R.string.appReview_title);
        viewModel.setTitle(capsLock ? title.toUpperCase() : title);
        viewModel.setLogo(mThemeManager.getDrawable("timedAction_logoImage"));
        // These setters take resource ids, not text; TimedActionViewImpl.renderViewModel calls
        // getString on each one.
        viewModel.setFeedbackMessage(R.string.timedAppReview_feedbackMessage);
        viewModel.setShowTargetActionStringRes(R.string.timedAppReview_feedback);
        viewModel.setDeferStringRes(R.string.timedAppReview_askLater);
        viewModel.setNeverAgainStringRes(R.string.timedAppReview_noThanks);
        return viewModel;
    }
}
