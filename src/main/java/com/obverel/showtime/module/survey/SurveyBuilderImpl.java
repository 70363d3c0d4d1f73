/*
 * Builds the survey view and presenter fragments, giving each an identical set of tags through the
 * shared createBundle helper.
 */
package com.obverel.showtime.module.survey;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.vipercomponent.survey.surveypresenter.SurveyPresenterImpl;
import com.obverel.showtime.vipercomponent.survey.surveyview.SurveyViewImpl;

public class SurveyBuilderImpl implements SurveyBuilder {

    private static final String VIEW_TAG = "SurveyView";
    private static final String PRESENTER_TAG = "SurveyPresenter";

    @Override
    public Fragment createView() {
        final Bundle bundle = createBundle();
        return SurveyViewImpl.newInstance(bundle);
    }

    @Override
    public Fragment createPresenter() {
        final Bundle bundle = createBundle();
        return SurveyPresenterImpl.newInstance(bundle);
    }

    /**
     * Returns a new Bundle on every call, so the view and presenter never share one instance; each
     * holds "SurveyView" as the primary view tag and "SurveyPresenter" as the presenter tag.
     */
    private Bundle createBundle() {
        final Bundle bundle = new Bundle();
        bundle.putString("modulePrimaryViewTag", getViewTag());
        bundle.putString("modulePresenterTag", getPresenterTag());
        return bundle;
    }

    @Override
    public String getPresenterTag() {
        return PRESENTER_TAG;
    }

    @Override
    public String getViewTag() {
        return VIEW_TAG;
    }
}
