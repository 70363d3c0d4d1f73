package com.obverel.showtime.vipercomponent.menu;

import com.obverel.juice.util.Log;

/**
 * Navigation from the main menu to each kind of tab or map screen.
 */
public interface MainMenuRouter {

    String TAG = "MainMenuRouter";

    /**
     * show the content according to configuration
     * @param configurationIndex configuration index to determine which configuration should be displayed
     */
    void showList(int configurationIndex);

    /**
     * show the home tab
     * @param configurationIndex configuration index to determine the displayed home tab configuration
     */
    void showHomeList(int configurationIndex);

    /**
     * show the recent tab
     */
    void showRecentList();

    /**
     * show the company tab
     */
    void showCompanyList();

    /**
     * show the news tab
     */
    void showNewsList();

    /**
     * show the calendar tab
     * @param configurationIndex configuration index to determine the displayed calendar tab configuration
     */
    void showCalendarList(int configurationIndex);

    /**
     * show the item groups' map screen
     */
    void showItemGroupListMap();

    /**
     * show the calendars' map screen
     */
    void showCalendarListMap();

    /**
     * show the points of interests' map screen
     */
    void showPoiListMap();

    /**
     * show the more menu screen
     */
    void showMoreMenu();

    /**
     * show the guided tour list tab
     * @param configurationIndex configuration index to determine the displayed tour tab configuration
     */
    void showTourList(int configurationIndex);

    /**
     * No-op router that only logs each call, usable wherever no real router is set. Its showList
     * log text names showSelectedTabContent instead of showList, so searches for the showList log
     * line will not match.
     */
    MainMenuRouter DUMMY_ROUTER = new MainMenuRouter() {
        @Override
        public void showList(int configurationIndex) {
            Log.i(TAG, "called DUMMY showSelectedTabContent method!");
        }

        @Override
        public void showHomeList(int configurationIndex) {
            Log.i(TAG, "called DUMMY showHomeList method!");
        }

        @Override
        public void showRecentList() {
            Log.i(TAG, "called DUMMY showRecentList method!");
        }

        @Override
        public void showCompanyList() {
            Log.i(TAG, "called DUMMY showCompanyList method!");
        }

        @Override
        public void showNewsList() {
            Log.i(TAG, "called DUMMY showNewsList method!");
        }

        @Override
        public void showCalendarList(int configurationIndex) {
            Log.i(TAG, "called DUMMY showCalendarList method!");
        }

        @Override
        public void showItemGroupListMap() {
            Log.i(TAG, "called DUMMY showItemGroupListMap method!");
        }

        @Override
        public void showCalendarListMap() {
            Log.i(TAG, "called DUMMY showCalendarListMap method!");
        }

        @Override
        public void showPoiListMap() {
            Log.i(TAG, "called DUMMY showPoiListMap method!");
        }

        @Override
        public void showMoreMenu() {
            Log.i(TAG, "called DUMMY showMoreMenu method!");
        }

        @Override
        public void showTourList(int configurationIndex) {
            Log.i(TAG, "called DUMMY showTourList method!");
        }
    };
}
