package com.obverel.showtime.vipercomponent.menu;

import com.obverel.showtime.vipercomponent.menu.mainmenuview.model.MainMenuViewModel;

/**
 * Main menu view that draws whatever view model the presenter hands it.
 */
public interface MainMenuView {
    String TAG = MainMenuView.class.getSimpleName();

    /**
     * render the given view model
     * @param viewModel view model data to be rendered
     */
    void renderViewModel(MainMenuViewModel viewModel);

}
