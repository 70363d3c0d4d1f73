/*
 * Contract for building a timed action module's view and presenter fragments and their tags, with
 * every call taking the action type as input.
 */
package com.obverel.showtime.module.timedaction;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.vipercomponent.timedaction.TimedAction;

public interface TimedActionBuilder {

    String getViewTag(TimedAction.Type timedActionType);

    Fragment createView(TimedAction.Type timedActionType);

    String getPresenterTag(TimedAction.Type timedActionType);

    Fragment createPresenter(TimedAction.Type timedActionType);
}
