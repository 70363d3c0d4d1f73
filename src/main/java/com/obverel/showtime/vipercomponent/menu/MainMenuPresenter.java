package com.obverel.showtime.vipercomponent.menu;

import com.obverel.showtime.common.misc.ContentSupplier;

/**
 * Presenter for the main menu, which also supplies content to other components.
 */
public interface MainMenuPresenter extends ContentSupplier {

    String TAG = MainMenuPresenter.class.getSimpleName();

    /**
     * @param groupID group id to identify selected item
     * @param orderInGroup index to identify selected item
     */
    void showSelectedTabContent(int groupID, int orderInGroup);
}
