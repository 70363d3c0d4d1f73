/*
 * Builds a timed action module's view and presenter fragments for a given action type. Each tag is
 * the type's string form plus a fixed suffix. createBundle gives both fragments the same
 * arguments: the type itself and both tags, so each fragment knows the type and both tags.
 */
package com.obverel.showtime.module.timedaction;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.vipercomponent.timedaction.TimedAction;
import com.obverel.showtime.vipercomponent.timedaction.timedactionpresenter.TimedActionPresenterImpl;
import com.obverel.showtime.vipercomponent.timedaction.timedactionview.TimedActionViewImpl;

public class TimedActionBuilderImpl implements TimedActionBuilder {

    private static final String VIEW_TAG = "TimedView";
    private static final String PRESENTER_TAG = "TimedPresenter";


    @Override
    public String getViewTag(TimedAction.Type timedActionType) {
        // Concatenation uses the type's toString: a constant whose string form is X gives
        // "XTimedView", and a null type gives "nullTimedView".
        return timedActionType + VIEW_TAG;
    }

    @Override
    public Fragment createView(TimedAction.Type timedActionType) {
        return TimedActionViewImpl.newInstance(createBundle(timedActionType));
    }

    @Override
    public String getPresenterTag(TimedAction.Type timedActionType) {
        return timedActionType + PRESENTER_TAG;
    }

    @Override
    public Fragment createPresenter(TimedAction.Type timedActionType) {
        return TimedActionPresenterImpl.newInstance(createBundle(timedActionType));
    }

    /**
     * This method will create a {Bundle} with all the required arguments for the
     * {TimedActionPresenterImpl} and the {TimedActionViewImpl} to work.
     *
     * @param timedActionType {TimedAction.Type}
     * @return {Bundle}
     */
    private Bundle createBundle(TimedAction.Type timedActionType) {
        Bundle bundle = new Bundle();
        // Stored as a Serializable, so readers must fetch it with getSerializable under the key
        // "type".
        bundle.putSerializable("type", timedActionType);
        bundle.putString("modulePrimaryViewTag", getViewTag(timedActionType));
        bundle.putString("modulePresenterTag", getPresenterTag(timedActionType));

        return bundle;
    }
}
