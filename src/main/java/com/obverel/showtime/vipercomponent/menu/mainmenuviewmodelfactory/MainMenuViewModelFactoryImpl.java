/*
 * Turns a list of backing Item records into a MainMenuViewModel. The list-taking create reads the
 * background-button flag from the theme, sorts the items, picks the selected item, then calls the
 * per-item create for each one. The per-item create fills in the title and asks the type switches
 * below for resource names. Each switch returns "" for types it does not list. The result carries
 * names only, so resolving fonts, colors and images happens outside this class.
 */
package com.obverel.showtime.vipercomponent.menu.mainmenuviewmodelfactory;

import com.obverel.juice.model.Item;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.menu.MainMenuViewModelFactory;
import com.obverel.showtime.vipercomponent.menu.mainmenuview.model.MainMenuItemViewModel;
import com.obverel.showtime.vipercomponent.menu.mainmenuview.model.MainMenuViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainMenuViewModelFactoryImpl implements MainMenuViewModelFactory {
    protected ResourceManager mResourceManager;
    /**
     * Read for the background-button and title-caps flags.
     */
    private final ThemeManager mThemeManager;

    public MainMenuViewModelFactoryImpl(final ResourceManager resourceManager, final ThemeManager themeManager) {
        mResourceManager = resourceManager;
        mThemeManager = themeManager;
    }

    /**
     * Sorts the caller's list in place with Item.ORDER_COMPARATOR, so the caller also sees the new
     * order. For null or empty input the result has no items and selected id 0, but the background
     * flag is still set.
     */
    @Override
    public MainMenuViewModel create(List<Item> menuItems) {
        // Build view model from backing Juice model.
        MainMenuViewModel menuViewModel = new MainMenuViewModel();
        // Read once and passed to every per-item create, so all items in one menu agree on whether
        // they get a background color name.
        boolean menuBackgroundButtonEnabled = mThemeManager.getBoolean("mainMenu_menuBackgroundButtonEnabled");
        menuViewModel.setMenuBackgroundButtonEnabled(menuBackgroundButtonEnabled);
        if (menuItems != null && !menuItems.isEmpty()) {
            // Sort.
            Collections.sort(menuItems, Item.ORDER_COMPARATOR);
            // Build view model.
            List<MainMenuItemViewModel> menuItemViewModels = new ArrayList<>();
            boolean foundLandingItem = false;
            // Default selection is the first item after sorting, kept when no item carries the
            // $landing tag.
            menuViewModel.setSelectedMenuItemId(menuItems.get(0).getPk());
            for (Item menuItem : menuItems) {
                // Only the first tagged item in sorted order counts, and the flag makes later ones
                // be ignored. For example, if the second and fourth items are tagged, the second
                // item's pk is selected.
                if (!foundLandingItem && menuItem.hasTags("$landing")) {
                    foundLandingItem = true;
                    menuViewModel.setSelectedMenuItemId(menuItem.getPk());
                }
                MainMenuItemViewModel menuItemViewModel = create(menuItem, menuBackgroundButtonEnabled);
                menuItemViewModels.add(menuItemViewModel);
            }
            menuViewModel.setMenuItems(menuItemViewModels);
        }
        return menuViewModel;
    }

    /**
     * Creates a MainMenuItemViewModel from the specified Juice backing model.
     * @param menuItem The backing model.
     * @param menuBackgroundButtonEnabled True to indicate that the main menu background buttons option is enabled. Controls resource path creation for item background color.
     * @return Returns the view model.
     */
    protected MainMenuItemViewModel create(Item menuItem, boolean menuBackgroundButtonEnabled) {
        // Resource paths.
        final String resourcePathPrefix = "mainMenu_";
        // Each suffix has a leading underscore that substring(1) strips below. For example,
        // "_selectedTitleColor" becomes "selectedTitleColor", giving
        // "mainMenu_selectedTitleColor".
        final String resourcePathSuffixTitleFont = "_titleFont";
        final String resourcePathSuffixTitleSize = "_titleSize";
        final String resourcePathSuffixTitleColor = "_titleColor";
        final String resourcePathSuffixTitleFontSelected = "_selectedTitleFont";
        final String resourcePathSuffixTitleSizeSelected = "_selectedTitleSize";
        final String resourcePathSuffixTitleColorSelected = "_selectedTitleColor";

        // Create MainMenuItemViewModel from Juice model/theme data.
        MainMenuItemViewModel menuItemViewModel = new MainMenuItemViewModel();
        // The id is the pk, which is what the list-taking create compares against for selection.
        menuItemViewModel.setId(menuItem.getPk());

        // Read again from the theme for every item, not passed in like the background flag.
        boolean titleCaps = mThemeManager.getBoolean(resourcePathPrefix + "titleCaps");
        int menuItemType = menuItem.getType();
        menuItemViewModel.setType(menuItemType);
        menuItemViewModel.setTitle(getTitle(menuItem, titleCaps));

        // Theme resources.
        menuItemViewModel.setTitleFontRes(resourcePathPrefix + resourcePathSuffixTitleFont.substring(1));
        // None of these six title names depend on the item type, so hasCustomTitleTheme is true
        // for every item built here.
        menuItemViewModel.setTitleSizeRes(resourcePathPrefix + resourcePathSuffixTitleSize.substring(1));
        menuItemViewModel.setTitleColorRes(resourcePathPrefix + resourcePathSuffixTitleColor.substring(1));
        menuItemViewModel.setTitleFontSelectedRes(resourcePathPrefix + resourcePathSuffixTitleFontSelected.substring(1));
        menuItemViewModel.setTitleSizeSelectedRes(resourcePathPrefix + resourcePathSuffixTitleSizeSelected.substring(1));
        menuItemViewModel.setTitleColorSelectedRes(resourcePathPrefix + resourcePathSuffixTitleColorSelected.substring(1));
        // For a type missing from the icon switches, both image names are "", so hasImage is false
        // for that item.
        menuItemViewModel.setIconDrawableRes(getIconDrawableRes(menuItemType));
        menuItemViewModel.setIconDrawableColorRes(getIconDrawableColorRes(menuItemType));
        menuItemViewModel.setIconDrawableSelectedRes(getIconDrawableSelectedRes(menuItemType));
        menuItemViewModel.setIconDrawableSelectedColorRes(getIconDrawableSelectedColorRes(menuItemType));

        // Background color?
        if (menuBackgroundButtonEnabled) {
            // Each item type has its own background color.
            menuItemViewModel.setMenuBackgroundColor(getMenuBackgroundColor(menuItemType));
        }

        return menuItemViewModel;
    }

    /**
     * With titleCaps set, the translated title must be non-null, because toUpperCase is called on
     * it. toUpperCase without an argument uses the device's default locale.
     */
    protected String getTitle(Item menuItem, boolean titleCaps) {
        String title = menuItem.getTranslatedTitle();
        if (titleCaps) {
            title = title.toUpperCase();
        }
        return title;
    }

    /**
     * Types map to names in groups: 1016 and 1017 use calendar, 1015, 1018 and 1020 use map, and
     * 1012 and 1027 use shows. The other three icon switches repeat this grouping, so a new type
     * must be added to all four to get a complete icon with colors.
     */
    protected String getIconDrawableColorRes(int menuItemType) {
        switch (menuItemType) {
            case 1011:
                return "mainMenu_homeButtonImageColor";
            case 1016:
            case 1017:
                return "mainMenu_calendarButtonImageColor";
            case 1015:
            case 1018:
            case 1020:
                return "mainMenu_mapButtonImageColor";
            case 1013:
                return "mainMenu_recentButtonImageColor";
            case 1014:
                return "mainMenu_eventsButtonImageColor";
            case 1019:
                return "mainMenu_moreButtonImageColor";
            case 1012:
            case 1027:
                return "mainMenu_showsButtonImageColor";
            case 1026:
                return "mainMenu_tourButtonImageColor";
            default:
                return "";
        }
    }

    /**
     * Same grouping as the color switch. A "" here, together with the selected image name below,
     * decides hasImage.
     */
    protected String getIconDrawableRes(int menuItemType) {
        switch (menuItemType) {
            case 1011:
                return "mainMenu_homeButtonImage";
            case 1016:
            case 1017:
                return "mainMenu_calendarButtonImage";
            case 1015:
            case 1018:
            case 1020:
                return "mainMenu_mapButtonImage";
            case 1013:
                return "mainMenu_recentButtonImage";
            case 1014:
                return "mainMenu_eventsButtonImage";
            case 1019:
                return "mainMenu_moreButtonImage";
            case 1012:
            case 1027:
                return "mainMenu_showsButtonImage";
            case 1026:
                return "mainMenu_tourButtonImage";
            default:
                return "";
        }
    }

    /**
     * Selected-state names put an underscore before "selected", unlike the unselected names above,
     * for example "mainMenu_homeButton_selectedImageColor".
     */
    protected String getIconDrawableSelectedColorRes(int menuItemType) {
        switch (menuItemType) {
            case 1011:
                return "mainMenu_homeButton_selectedImageColor";
            case 1016:
            case 1017:
                return "mainMenu_calendarButton_selectedImageColor";
            case 1015:
            case 1018:
            case 1020:
                return "mainMenu_mapButton_selectedImageColor";
            case 1013:
                return "mainMenu_recentButton_selectedImageColor";
            case 1014:
                return "mainMenu_eventsButton_selectedImageColor";
            case 1019:
                return "mainMenu_moreButton_selectedImageColor";
            case 1012:
            case 1027:
                return "mainMenu_showsButton_selectedImageColor";
            case 1026:
                return "mainMenu_tourButton_selectedImageColor";
            default:
                return "";
        }
    }

    /**
     * Same grouping. hasImage needs this name and the unselected one from getIconDrawableRes to
     * both be non-empty.
     */
    protected String getIconDrawableSelectedRes(int menuItemType) {
        switch (menuItemType) {
            case 1011:
                return  "mainMenu_homeButton_selectedImage";
            case 1016:
            case 1017:
                return "mainMenu_calendarButton_selectedImage";
            case 1015:
            case 1018:
            case 1020:
                return "mainMenu_mapButton_selectedImage";
            case 1013:
                return "mainMenu_recentButton_selectedImage";
            case 1014:
                return "mainMenu_eventsButton_selectedImage";
            case 1019:
                return "mainMenu_moreButton_selectedImage";
            case 1012:
            case 1027:
                return "mainMenu_showsButton_selectedImage";
            case 1026:
                return "mainMenu_tourButton_selectedImage";
            default:
                return "";
        }
    }

    /**
     * Called only when background buttons are enabled. Unlike the icon switches, this one lists
     * neither 1026 nor 1027, so those types get "" as their background color name.
     */
    protected String getMenuBackgroundColor(int menuItemType) {
        switch (menuItemType) {
            case 1011:
                return "mainMenu_homeButton_menuBackgroundColor";
            case 1012:
                return "mainMenu_showsButton_menuBackgroundColor";
            case 1013:
                return "mainMenu_recentButton_menuBackgroundColor";
            case 1014:
                return "mainMenu_eventsButton_menuBackgroundColor";
            case 1015:
            case 1018:
            case 1020:
                return "mainMenu_mapButton_menuBackgroundColor";
            case 1019:
                return "mainMenu_moreButton_menuBackgroundColor";
            case 1016:
            case 1017:
                return "mainMenu_calendarButton_menuBackgroundColor";
            default:
                return "";
        }
    }
}
