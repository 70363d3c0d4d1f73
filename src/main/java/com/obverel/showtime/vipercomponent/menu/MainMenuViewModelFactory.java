package com.obverel.showtime.vipercomponent.menu;

import com.obverel.juice.model.Item;
import com.obverel.showtime.vipercomponent.menu.mainmenuview.model.MainMenuViewModel;

import java.util.List;

/**
 * Turns fetched items into the view model rendered by the main menu view.
 */
public interface MainMenuViewModelFactory {
    /**
     * create a view model with the given items fetched from the interactor
     * @param items a list of fetched items
     */
    MainMenuViewModel create(List<Item> items);
}
