package com.obverel.showtime.common.util;

import com.obverel.juice.service.analytics.AnalyticsManager;

import java.util.Locale;

/**
 * The analytics events that the app reports.
 */
public class Analytics {

    /**
     * Each event is reported under its lower-case name, e.g. "view_item", which meets the
     * analytics event-naming rules.
     */
    public enum Event implements AnalyticsManager.Event {
        /**
         * The constant's name is the reported event name. Renaming a constant renames the event
         * and splits its counts in the reports.
         */
        ADD_TO_WISH_LIST,
        AUDIO_SECONDS_LISTENED,
        CAMPAIGN_POPUP_CALL_TO_ACTION_CLICK,
        CAMPAIGN_SURVEY_SENT,
        CHAT_NOTIFICATION_ENABLING_CHANGE,
        DATABASE_CORRUPTED_FOUND,
        LOGIN,
        REGION,
        REMOTE_NOTIFICATION_OPENED,
        SEARCH,
        SEASON_ALERT_OPENED,
        SEASON_ALERT_RECEIVED,
        SEASON_ENTRANCE,
        SEASON_OPEN_CHOOSABLE_SHOWS,
        SEASON_SHOW_ADDED,
        SELECT_DEVELOPER,
        SELECT_MAP_ITEM,
        SELECT_POI,
        SELECT_SOCIAL,
        SHARE_ATTEMPT,
        SIGN_ATTEMPT,
        SIGN_UP,
        VIEW_ITEM,
        VIEW_ITEM_LIST,
        VIEW_MAP,
        WALK_TO;

        @Override
        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
