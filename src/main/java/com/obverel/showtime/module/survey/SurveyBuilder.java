package com.obverel.showtime.module.survey;

import androidx.fragment.app.Fragment;

/**
 * Builds the survey view and survey presenter.
 */
public interface SurveyBuilder {

    /**
     * Creates the survey view.
     *
     * @return A new instance of SurveyView
     */
    Fragment createView();

    /**
     * Creates the survey presenter
     *
     * @return A new instance of SurveyPresenter.
     */
    Fragment createPresenter();

    /**
     * Gets the view tag.
     *
     * @return The tag of the view.
     */
    String getViewTag();

    /**
     * Gets the presenter tag.
     *
     * @return The tag of the presenter.
     */
    String getPresenterTag();
}
