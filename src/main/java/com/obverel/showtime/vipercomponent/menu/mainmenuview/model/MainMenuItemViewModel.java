/*
 * Holds the display data for one main menu entry: its id, type and title, plus the names of theme
 * resources for the title's font, size and color in normal and selected states, and for icon
 * images and their colors. The fields hold resource names, not resolved fonts, colors or images.
 * Two checks, hasCustomTitleTheme and hasImage, report whether the names they need are set.
 * TextUtils.isEmpty treats null and "" alike, so an unset field and an empty one both fail these
 * checks.
 */
package com.obverel.showtime.vipercomponent.menu.mainmenuview.model;

import android.text.TextUtils;

public class MainMenuItemViewModel {
    /**
     * The factory fills this with the backing item's pk, the same value MainMenuViewModel uses for
     * its selected item id.
     */
    private int id;
    private int type;
    private String title;
    /**
     * Name of a theme color, not a color value. It stays null unless the factory was told
     * background buttons are enabled, and it is "" for types with no background entry.
     */
    private String menuBackgroundColor;

    /**
     * Unselected title style names; the factory sets them to mainMenu_titleFont,
     * mainMenu_titleSize and mainMenu_titleColor for every item, whatever its type.
     */
    private String titleFontRes;
    private String titleSizeRes;
    private String titleColorRes;

    /**
     * Selected-state counterparts, such as mainMenu_selectedTitleColor, also the same for every
     * item the factory builds.
     */
    private String titleFontSelectedRes;
    private String titleSizeSelectedRes;
    private String titleColorSelectedRes;

    /**
     * Icon names depend on the item type; the factory gives "" for types its switches do not list.
     */
    private String iconDrawableRes;
    private String iconDrawableColorRes;
    private String iconDrawableSelectedRes;
    private String iconDrawableSelectedColorRes;

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    /**
     * Only the three unselected names are checked, so an item whose selected-state names are empty
     * still passes.
     */
    public boolean hasCustomTitleTheme() {
        // As a minimum the defaults must be defined.
        return !TextUtils.isEmpty(this.titleFontRes) && !TextUtils.isEmpty(this.titleSizeRes) && !TextUtils.isEmpty(this.titleColorRes);
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getMenuBackgroundColor() {
        return menuBackgroundColor;
    }
    public void setMenuBackgroundColor(String menuBackgroundColor) {
        this.menuBackgroundColor = menuBackgroundColor;
    }
    public String getTitleFontRes() {
        return titleFontRes;
    }
    public void setTitleFontRes(String titleFontRes) {
        this.titleFontRes = titleFontRes;
    }
    public String getTitleSizeRes() {
        return titleSizeRes;
    }
    public void setTitleSizeRes(String titleSizeRes) {
        this.titleSizeRes = titleSizeRes;
    }
    public String getTitleColorRes() {
        return titleColorRes;
    }
    public void setTitleColorRes(String titleColorRes) {
        this.titleColorRes = titleColorRes;
    }
    public String getTitleFontSelectedRes() {
        return titleFontSelectedRes;
    }
    public void setTitleFontSelectedRes(String titleFontSelectedRes) {
        this.titleFontSelectedRes = titleFontSelectedRes;
    }
    public String getTitleSizeSelectedRes() {
        return titleSizeSelectedRes;
    }
    public void setTitleSizeSelectedRes(String titleSizeSelectedRes) {
        this.titleSizeSelectedRes = titleSizeSelectedRes;
    }
    public String getTitleColorSelectedRes() {
        return titleColorSelectedRes;
    }
    public void setTitleColorSelectedRes(String titleColorSelectedRes) {
        this.titleColorSelectedRes = titleColorSelectedRes;
    }
    /**
     * Needs both the normal and the selected icon name. The color names are not checked, so this
     * can be true while an icon color name is "".
     */
    public boolean hasImage() {
        return !TextUtils.isEmpty(this.iconDrawableRes) && !TextUtils.isEmpty(this.iconDrawableSelectedRes);
    }
    public String getIconDrawableRes() {
        return iconDrawableRes;
    }
    public void setIconDrawableRes(String iconDrawableRes) {
        this.iconDrawableRes = iconDrawableRes;
    }
    public String getIconDrawableColorRes() {
        return iconDrawableColorRes;
    }
    public void setIconDrawableColorRes(String iconDrawableColorRes) {
        this.iconDrawableColorRes = iconDrawableColorRes;
    }
    public String getIconDrawableSelectedRes() {
        return iconDrawableSelectedRes;
    }
    public void setIconDrawableSelectedRes(String iconDrawableSelectedRes) {
        this.iconDrawableSelectedRes = iconDrawableSelectedRes;
    }
    public String getIconDrawableSelectedColorRes() {
        return iconDrawableSelectedColorRes;
    }
    public void setIconDrawableSelectedColorRes(String iconDrawableSelectedColorRes) {
        this.iconDrawableSelectedColorRes = iconDrawableSelectedColorRes;
    }
}
