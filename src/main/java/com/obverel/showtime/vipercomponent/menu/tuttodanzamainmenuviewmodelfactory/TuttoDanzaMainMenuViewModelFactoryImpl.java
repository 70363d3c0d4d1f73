/*
 * Turns main menu items into titles and resource names for a menu with the type codes 1301, 1012
 * and 1302. Titles come only from this class's own table. Each icon and colour lookup first asks
 * the parent factory and keeps its answer when it is non-empty. Only otherwise does it fall back
 * to local names, and those exist for 1301 and 1302 only. Any type with no match yields an empty
 * string rather than an exception.
 */
package com.obverel.showtime.vipercomponent.menu.tuttodanzamainmenuviewmodelfactory;

import android.text.TextUtils;

import com.obverel.juice.model.Item;
import com.obverel.showtime.R;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.menu.mainmenuviewmodelfactory.MainMenuViewModelFactoryImpl;

public class TuttoDanzaMainMenuViewModelFactoryImpl extends MainMenuViewModelFactoryImpl {

    public TuttoDanzaMainMenuViewModelFactoryImpl(ResourceManager resourceManager, ThemeManager themeManager) {
        super(resourceManager, themeManager);
    }

    @Override
    protected String getTitle(Item item, boolean isUpperCase) {

        // getType() is unboxed with intValue(), so an item whose type is null throws a
        // NullPointerException here.
        String title = getTitle(item.getType().intValue());
        // toUpperCase() without an argument uses the device's default locale, so the uppercased
        // title can differ between locales.
        return isUpperCase ? title.toUpperCase() : title;
    }

    /**
     * Maps each of the three known codes to a localized string through mResourceManager; any other
     * code, such as 9999, falls out of the switch and returns "", giving that item an empty title.
     */
    private String getTitle(int type) {

        switch (type) {
            case 1301:
                return mResourceManager.getString(R.string.mainMenu_news);
            case 1012:
                return mResourceManager.getString(R.string.mainMenu_shows);
            case 1302:
                return mResourceManager.getString(R.string.mainMenu_companies);
        }

        return "";
    }

    @Override
    protected String getIconDrawableRes(int type) {

        // For example, with type 1301, if the parent returns null or "", TextUtils.isEmpty is true
        // and the switch returns "mainMenu_newsButtonImage". With type 1012 there is no local
        // case, so only the parent's answer can give it an icon.
        String drawable = super.getIconDrawableRes(type);
        if(!TextUtils.isEmpty(drawable)) {
            return drawable;
        }

        switch (type) {
            case 1301:
                return "mainMenu_newsButtonImage";
            case 1302:
                return "mainMenu_companiesButtonImage";
        }

        return "";
    }

    @Override
    protected String getIconDrawableColorRes(int type) {

        // The same parent-first rule applies to the icon colour, the selected icon and the
        // selected colour below; a non-empty parent value always wins over the local names.
        String colorRes = super.getIconDrawableColorRes(type);
        if(!TextUtils.isEmpty(colorRes)) {
            return colorRes;
        }

        switch (type) {
            case 1301:
                return "mainMenu_newsButtonImageColor";
            case 1302:
                return "mainMenu_companiesButtonImageColor";
        }

        return "";
    }

    @Override
    protected String getIconDrawableSelectedRes(int type) {
        String drawable = super.getIconDrawableSelectedRes(type);
        if(!TextUtils.isEmpty(drawable)) {
            return drawable;
        }

        switch (type) {
            case 1301:
                return "mainMenu_newsButton_selectedImage";
            case 1302:
                return "mainMenu_companiesButton_selectedImage";
        }

        return "";
    }

    @Override
    protected String getIconDrawableSelectedColorRes(int type) {
        String colorRes = super.getIconDrawableSelectedColorRes(type);
        if(!TextUtils.isEmpty(colorRes)) {
            return colorRes;
        }

        switch (type) {
            case 1301:
                return "mainMenu_newsButton_selectedImageColor";
            case 1302:
                return "mainMenu_companiesButton_selectedImageColor";
        }
        return "";
    }

    @Override
    protected String getMenuBackgroundColor(int type) {
        // The type argument is ignored, so every menu entry gets the same background colour name.
        return "mainMenu_backgroundColor";
    }
}
