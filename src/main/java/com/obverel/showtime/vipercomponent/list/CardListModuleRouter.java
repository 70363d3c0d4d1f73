package com.obverel.showtime.vipercomponent.list;

import com.obverel.showtime.common.misc.ProgressDialogProvider;
import com.obverel.showtime.common.misc.SimpleDialogProvider;

/**
 * Routing for the card list module, including the filter values view and the simple and progress
 * dialogs it inherits.
 */
public interface CardListModuleRouter extends SimpleDialogProvider, ProgressDialogProvider {

    /**
     * Displays filter values view.
     *
     * @param position       card position
     */
    void displayFilterValues(int position);

    /**
     * Hides filter values view.
     *
     * @param position       card position
     */
    void hideFilterValues(int position);
}
