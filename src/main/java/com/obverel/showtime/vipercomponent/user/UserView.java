package com.obverel.showtime.vipercomponent.user;

import com.obverel.showtime.vipercomponent.user.userview.model.UserViewModel;

/**
 * This interface describes the base functionality for a view which displays user related options.
 */
public interface UserView {

    String TAG = createTag();

    /**
     * Tab indices are used as positions, so their order and values must match the tab layout.
     */
    int WISH_LIST_TAB = 0;

    int SEASON_LIST_TAB = 1;

    int IN_THEATRE_LIST_TAB = 2;

    int TICKET_LIST_TAB = 3;

    int CHAT_ROOMS_TAB = 4;

    int SETTINGS_TAB = 5;

    /**
     * Sentinel meaning no tab is selected. It lies outside the 0..5 range of real tabs.
     */
    int NO_TAB_SELECTION = -1;

    static String createTag() {
        return UserView.class.getSimpleName();
    }

    void renderViewModel(UserViewModel viewModel);

    void renderUnreadChatCount(int unreadChatCount);
}
