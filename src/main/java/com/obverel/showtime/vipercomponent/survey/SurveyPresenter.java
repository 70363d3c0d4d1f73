package com.obverel.showtime.vipercomponent.survey;

import android.os.Bundle;

import com.obverel.showtime.common.misc.ContentSupplier;
import com.obverel.showtime.common.misc.OnBackPressedListener;

/**
 * The presenter interface for the {@link SurveyView}. These are the actions
 * a view can utilize to get what it needs.
 * Other responsibilities are to handle route handling by e.g. reacting to multiple
 * view actions and routing from {@code view} to {@code view} or to other {@link SurveyPresenter}.
 */
public interface SurveyPresenter extends ContentSupplier, OnBackPressedListener {

    /**
     * Sends the given survey.
     *
     * @param input The input.
     */
    public void sendSurvey(Bundle input);

    /**
     * Shows the privacy policy.
     */
    public void showPrivacyPolicy();

    /**
     * Handles the hiding of a survey.
     */
    public void hideSurvey();

}
