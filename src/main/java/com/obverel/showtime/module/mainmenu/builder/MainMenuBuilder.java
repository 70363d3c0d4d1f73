package com.obverel.showtime.module.mainmenu.builder;

import androidx.fragment.app.Fragment;

/**
 * Builds the view and presenter for the main menu.
 */
public interface MainMenuBuilder {
    /**
     * Retrieves the tag used to identify the main menu view.
     *
     * @return the tag identify the main menu view
     */
    String getViewTag();

    /**
     * Creates the main menu view fragment.
     *
     * @return a Fragment that implements the {@link MainMenuView}
     */
    Fragment createView();

    /**
     * Retrieves the tag used to identify the main menu presenter.
     *
     * @return the tag identify the main menu presenter
     */
    String getPresenterTag();

    /**
     * Creates the main menu presenter fragment.
     *
     * @return a Fragment that implements the {@link MainMenuPresenter}
     */
    Fragment createPresenter();
}
