/*
 * Opens the target of a timed action or hides the timed action, with optional animation.
 */
package com.obverel.showtime.vipercomponent.timedaction;

import com.obverel.juice.util.Log;

/**
 * Router that interfaces with container activity for changing views
 */
public interface TimedActionRouter {

    String TAG = "TimedActionRouter";

    /**
     * Router that only logs each call; the presenter assigns it in onDetach so routing calls made
     * after detaching reach no activity.
     */
    TimedActionRouter DUMMY_ROUTER = new TimedActionRouter() {
        @Override
        public void showTargetAction(TimedAction.Type type) {
            Log.i(TAG, "called DUMMY showTargetAction method!");
        }

        @Override
        public void hideTimedAction(TimedAction.Type type, boolean animate) {
            Log.i(TAG, "called DUMMY hideTimedAction method!");
        }
    };

    void showTargetAction(TimedAction.Type type);

    void hideTimedAction(TimedAction.Type type, boolean animate);
}
