package com.obverel.showtime.vipercomponent.survey;

import com.obverel.showtime.vipercomponent.survey.surveyview.model.SurveyViewModel;

/**
 * The view interface for survey.
 */
public interface SurveyView {

    /**
     * Renders the given view model.
     *
     * @param viewModel The view model.
     */
    public void renderViewModel(SurveyViewModel viewModel);

    /**
     * Renders a toast message.
     *
     * @param message The message.
     */
    public void renderToast(String message);
}
