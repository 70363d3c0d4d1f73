/*
 * Holds the whole main menu for display: the ordered item view models, whether background buttons
 * are on, and the pk of the item to show as selected.
 */
package com.obverel.showtime.vipercomponent.menu.mainmenuview.model;

import java.util.ArrayList;
import java.util.List;

public class MainMenuViewModel {
    /**
     * Starts as an empty list, so hasMenuItems returns false before any items are set.
     */
    private List<MainMenuItemViewModel> menuItems = new ArrayList<>();
    private boolean menuBackgroundButtonEnabled;
    /**
     * Stays 0 when the factory received no items.
     */
    private int selectedMenuItemId;

    public boolean hasMenuItems() {
        return !this.menuItems.isEmpty();
    }
    public List<MainMenuItemViewModel> getMenuItems() {
        return menuItems;
    }
    public void setMenuItems(List<MainMenuItemViewModel> menuItems) {
        // Keeps the given list itself, not a copy.
        this.menuItems = menuItems;
    }
    public boolean isMenuBackgroundButtonEnabled() {
        return menuBackgroundButtonEnabled;
    }
    public void setMenuBackgroundButtonEnabled(boolean menuBackgroundButtonEnabled) {
        this.menuBackgroundButtonEnabled = menuBackgroundButtonEnabled;
    }
    public int getSelectedMenuItemId() {
        return selectedMenuItemId;
    }
    public void setSelectedMenuItemId(int selectedMenuItemId) {
        this.selectedMenuItemId = selectedMenuItemId;
    }
}
