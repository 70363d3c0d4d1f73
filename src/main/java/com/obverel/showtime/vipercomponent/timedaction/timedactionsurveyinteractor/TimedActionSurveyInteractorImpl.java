/*
 * Survey variant of the timed-action interactor: it loads nothing and only manages the stored
 * survey-prompt state. fetchContent never invokes the callback, so a caller cannot wait on it for
 * this variant. disableTimedAction resets the survey opening counter before turning the show flag
 * off.
 */
package com.obverel.showtime.vipercomponent.timedaction.timedactionsurveyinteractor;

import com.obverel.showtime.store.TimedSurveyStore;
import com.obverel.showtime.vipercomponent.timedaction.TimedActionInteractor;
import com.obverel.showtime.vipercomponent.timedaction.TimedActionInteractorCallback;

public class TimedActionSurveyInteractorImpl implements TimedActionInteractor {

    private TimedSurveyStore mTimedSurveyStore;

    public TimedActionSurveyInteractorImpl(TimedSurveyStore timedSurveyStore) {
        this.mTimedSurveyStore = timedSurveyStore;
    }

    @Override
    public void fetchContent(TimedActionInteractorCallback interactorCallback) {
        //nothing is required
    }

    @Override
    public void resetTimedActionOpeningCounters() {
        resetCounters();
    }

    @Override
    public void disableTimedAction() {
        resetCounters();
        mTimedSurveyStore.setShowTimedSurvey(false);
    }

    private void resetCounters() {
        mTimedSurveyStore.resetSurveyOpeningCounter();
    }

}
