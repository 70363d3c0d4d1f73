/*
 * Builds the view model for the timed survey prompt. Unlike the review factory, it ignores the
 * Item argument, so the title always comes from the survey title string and is upper-cased when
 * the theme's caps flag is set. The logo comes from the theme, and the message and button labels
 * are stored as string resource ids for the view to resolve.
 */
package com.obverel.showtime.vipercomponent.timedaction.timedactionsurveyviewmodelfactory;

import com.obverel.juice.model.Item;
import com.obverel.showtime.R;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.timedaction.TimedActionViewModelFactory;
import com.obverel.showtime.vipercomponent.timedaction.timedactionview.model.TimedActionViewModel;

public class TimedActionSurveyViewModelFactoryImpl implements TimedActionViewModelFactory {

    private ResourceManager mResourceManager;
    private ThemeManager mThemeManager;

    public TimedActionSurveyViewModelFactoryImpl(ResourceManager resourceManager,
                                                 ThemeManager themeManager) {
        this.mResourceManager = resourceManager;
        this.mThemeManager = themeManager;
    }

    @Override
    public TimedActionViewModel create(Item item) {
        TimedActionViewModel viewModel = new TimedActionViewModel();

        // This caps key is the same one the review factory reads, so one theme setting controls
        // both titles.
        boolean capsLock = mThemeManager.getBoolean("timedAction_navigationBar_titleCaps");
        String title = mResourceManager.getString(R.string.survey_title);
        viewModel.setTitle(capsLock ? title.toUpperCase() : title);
        viewModel.setLogo(mThemeManager.getDrawable("timedAction_logoImage"));
        viewModel.setFeedbackMessage(R.string.timedSurveyReview_message);
        viewModel.setShowTargetActionStringRes(R.string.timedSurveyReview_proceed);
        viewModel.setDeferStringRes(R.string.timedSurveyReview_askLater);
        viewModel.setNeverAgainStringRes(R.string.timedSurveyReview_noThanks);
        return viewModel;
    }
}
