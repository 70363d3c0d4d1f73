/*
 * Creates the main menu's view and presenter fragments with their no-argument constructors. It
 * reports their tags from the TAG constants on the MainMenuView and MainMenuPresenter interfaces.
 * Unlike the other builders here, it takes no arguments bundle and passes no tags between the two
 * fragments.
 */
package com.obverel.showtime.module.mainmenu.builder;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.vipercomponent.menu.MainMenuPresenter;
import com.obverel.showtime.vipercomponent.menu.MainMenuView;
import com.obverel.showtime.vipercomponent.menu.mainmenupresenter.MainMenuPresenterImpl;
import com.obverel.showtime.vipercomponent.menu.mainmenuview.MainMenuViewImpl;

public class MainMenuBuilderImpl implements MainMenuBuilder {

    @Override
    public String getViewTag() {
        return MainMenuView.TAG;
    }

    @Override
    public Fragment createView() {
        return new MainMenuViewImpl();
    }

    @Override
    public String getPresenterTag() {
        return MainMenuPresenter.TAG;
    }

    @Override
    public Fragment createPresenter() {
        return new MainMenuPresenterImpl();
    }
}
