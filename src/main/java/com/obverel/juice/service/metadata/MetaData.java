/*
 * Declares a string-keyed configuration store and the keys the application reads from it. The
 * store is filled from up to three sources (manifest, a configuration file and the local database)
 * and read back through typed lookups. The implementation shown fills it from the manifest when
 * constructed. The initialize and update methods then add or overwrite entries, so the later call
 * wins for any key that two sources both define.
 */
package com.obverel.juice.service.metadata;

/**
 * MetaData interface.
 */
public interface MetaData {

    /**
     * File and database entries get this prefix prepended to their bare names. Manifest meta-data
     * names are stored exactly as written, so a manifest entry must already include the prefix to
     * match these keys.
     */
    String META_DATA_PREFIX = "com.obverel.juice.";

    /**
     * Initializes {@link MetaData} from the configuration file.
     */
    void initializeFromConfiguration();

    /**
     * Initializes {@link MetaData} from the local database.
     */
    void initializeFromDatabase();

    /**
     * Updates {@link MetaData} from the local database.
     */
    void updateFromDatabase();

    /**
     * Extracts a configuration value from the {@link MetaData} storage.
     * @param key Identifier associated with the desired value.
     * @param targetType Class representing the target type of the extracted value.
     * @param <T> Generic representing the target type of the extracted value.
     * @return Extracted value.
     */
    <T> T getValue(String key, Class<T> targetType);

    /**
     * Keys used to access the {@link MetaData} storage.
     */
    interface Keys {

        /**
         * Each key is the prefix plus the name string below, and that string, not the constant
         * name, is what configuration sources must use.
         */
        String APPLICATION_CODE = META_DATA_PREFIX + "applicationCode";
        String PUSH_ENABLED = META_DATA_PREFIX + "pushEnabled";
        String REGION_MONITORING_MODE = META_DATA_PREFIX + "regionMonitoringMode";

        String REMOTE_HOST = META_DATA_PREFIX + "remoteHost";
        String REMOTE_PORT = META_DATA_PREFIX + "remotePort";

        String SERVICE_SCHEME = META_DATA_PREFIX + "serviceScheme";
        String SERVICE_HOST = META_DATA_PREFIX + "serviceHost";
        String SERVICE_PORT = META_DATA_PREFIX + "servicePort";
        String SERVICE_PATH = META_DATA_PREFIX + "servicePath";

        String CREDITS = META_DATA_PREFIX + "credits";

        /**
         * Constant names and stored names differ here and in several keys below; for example,
         * SHARE_APP_URL is looked up as sharingAppUrl.
         */
        String SHARE_APP_URL = META_DATA_PREFIX + "sharingAppUrl";
        String SHARING_HOST = META_DATA_PREFIX + "sharingHost";
        String SHARING_PORT = META_DATA_PREFIX + "sharingPort";
        String SHARE_EXTRA = META_DATA_PREFIX + "shareExtra";

        // Facebook
        String SHARE_FACEBOOK_APP_ID = "com.facebook.sdk.ApplicationId";

        String STORE_ID = META_DATA_PREFIX + "storeId";
        String REMOTE_DB_PATH = META_DATA_PREFIX + "remoteDbPath";
        String DB_FILE = META_DATA_PREFIX + "dbFileName";
        String REMOTE_DB_FILE = META_DATA_PREFIX + "remoteDbFileName";

        /**
         * BUNDLE_DB_VERSION is read straight from manifest meta-data when settings are loaded from
         * the database, and it becomes the recorded database version.
         */
        String DB_VERSION_FILE = META_DATA_PREFIX + "remoteDbVersionFileName";
        String BUNDLE_DB_VERSION = META_DATA_PREFIX + "bundleDbVersion";
        String AUTOMATIC_DB_UPDATE = META_DATA_PREFIX + "automaticDbUpdate";

        String ZIPPED_DB = META_DATA_PREFIX + "zippedDb";
        String TEST_REMOTE_DB_PATH = META_DATA_PREFIX + "testRemoteDbPath";

        String ZOOM_ON_POI_CLICK = META_DATA_PREFIX + "zoomOnPoiClick";

        /**
         * The graphics keys are stored under conf names. GRAPHICS_FOLDER_NAME names the folder
         * under the app files directory that holds the configuration file, so it must be set
         * before that file can be read.
         */
        String REMOTE_GRAPHICS_PATH = META_DATA_PREFIX + "remoteConfPath";
        String GRAPHICS_FOLDER_NAME = META_DATA_PREFIX + "confFolderName";
        String GRAPHICS_FILE = META_DATA_PREFIX + "remoteConfFileName";
        String TEST_REMOTE_GRAPHICS_PATH = META_DATA_PREFIX + "testRemoteConfPath";
        String BUNDLE_GRAPHICS_VERSION = META_DATA_PREFIX + "bundleConfVersion";
        String GRAPHICS_VERSION_FILE = META_DATA_PREFIX + "remoteConfVersionFileName";

        /**
         * The only key with a built-in fallback path when no source sets it; every other missing
         * key yields null from getValue.
         */
        String DEEP_LINK_PATH = META_DATA_PREFIX + "deepLinkPath";

        String REMOTE_AUDIO_PATH = META_DATA_PREFIX + "remoteAudioPath";
        String REMOTE_IMAGE_PATH = META_DATA_PREFIX + "remoteImagePath";

        String INTRO_IMAGES = META_DATA_PREFIX + "introImages";
        String INTRO_MIN_DURATION_SECS = META_DATA_PREFIX + "introMinDurationSecs";

        String IMAGE_RESIZING_SERVICE = META_DATA_PREFIX + "imageResizingService";

        String LOGGING_LEVEL = META_DATA_PREFIX + "loggingLevel";

        String GCM_SENDER_ID = META_DATA_PREFIX + "gcmSenderId";

        String ADVERTISING_TYPE = META_DATA_PREFIX + "advertisingType";
        String ADVERTISING_IAD  = META_DATA_PREFIX + "advertisingIAd";
        String ADVERTISING_TICK_SECS = META_DATA_PREFIX + "advertisingTickSecs";
        String ADVERTISING_GENERAL_HIDDEN_TICKS = META_DATA_PREFIX + "advertisingGeneralHiddenTicks";
        String ADVERTISING_SPECIFIC_HIDDEN_TICKS = META_DATA_PREFIX + "advertisingSpecificHiddenTicks";

        /**
         * All values are stored as strings and converted on lookup, so a color or size here is
         * only valid if it parses as the type the caller requests.
         */
        String STATUS_BAR_LIGHT = META_DATA_PREFIX + "statusBarLight";
        String TOOL_BAR_COLOR = META_DATA_PREFIX + "toolBarColor";
        String TOOL_BAR_SECONDARY_COLOR = META_DATA_PREFIX + "toolBarSecondaryColor";
        String TAB_BAR_MAIN_COLOR = META_DATA_PREFIX + "tabBarMainColor";
        String TAB_BAR_SECONDARY_COLOR = META_DATA_PREFIX + "tabBarSecondaryColor";
        String CONTENT_BACKGROUND_COLOR = META_DATA_PREFIX + "contentBackgroundColor";
        String CELL_TEXT1_FONT = META_DATA_PREFIX + "cellText1Font";
        String CELL_TEXT1_COLOR = META_DATA_PREFIX + "cellText1Color";
        String CELL_TEXT1_SIZE = META_DATA_PREFIX + "cellText1Size";
        String CELL_TEXT2_FONT = META_DATA_PREFIX + "cellText2Font";
        String CELL_TEXT2_COLOR = META_DATA_PREFIX + "cellText2Color";
        String CELL_TEXT2_SIZE = META_DATA_PREFIX + "cellText2Size";
        String CARD_TEXT1_FONT = META_DATA_PREFIX + "cardText1Font";
        String CARD_TEXT1_COLOR = META_DATA_PREFIX + "cardText1Color";
        String CARD_TEXT1_SIZE = META_DATA_PREFIX + "cardText1Size";
        String CARD_TEXT1_SHADOW = META_DATA_PREFIX + "cardText1Shadow";
        String CARD_TEXT1_SHADOW_COLOR = META_DATA_PREFIX + "cardText1ShadowColor";
        String CARD_TEXT2_FONT = META_DATA_PREFIX + "cardText2Font";
        String CARD_TEXT2_COLOR = META_DATA_PREFIX + "cardText2Color";
        String CARD_TEXT2_SIZE = META_DATA_PREFIX + "cardText2Size";
        String CARD_TEXT2_SHADOW = META_DATA_PREFIX + "cardText2Shadow";
        String CARD_TEXT2_SHADOW_COLOR = META_DATA_PREFIX + "cardText2ShadowColor";
        String CELL_HIGHLIGHT_COLOR = META_DATA_PREFIX + "cellHighlightColor";

        String TWITTER_HANDLE = META_DATA_PREFIX + "contentTwitterUser";

        /**
         * Boolean lookups treat any value other than true, in any letter case, as false, so a
         * misspelled flag reads as off.
         */
        String SOCIAL_RATINGS_ENABLED = META_DATA_PREFIX + "socialRatingsEnabled";
        String SOCIAL_RATINGS_ANONYMOUS = META_DATA_PREFIX + "socialRatingsAnonymous";
        String SOCIAL_RATINGS_AS_LIKE = META_DATA_PREFIX + "socialRatingsAsLike";
        String SOCIAL_REVIEWS_ENABLED = META_DATA_PREFIX + "socialReviewsEnabled";

        String GOOGLE_PLAY_ID = META_DATA_PREFIX + "googlePlayId";

        String LOCAL_NOTIFICATION_ENABLED = META_DATA_PREFIX + "localNotificationEnabled";
        /**
         * An integer lookup of a value such as 2.5 throws NumberFormatException rather than
         * rounding.
         */
        String LOCAL_NOTIFICATION_IN_ADVANCE_MINS = META_DATA_PREFIX + "localNotificationInAdvanceMins";
        String SEASON_LOCAL_NOTIFICATION_IN_ADVANCE_MINS = META_DATA_PREFIX + "seasonLocalNotificationInAdvanceMins";

        String DYNAMIC_LINK_URL_PREFIX = META_DATA_PREFIX + "dynamicLinkUrlPrefix";

        String TEST_URLS = META_DATA_PREFIX + "testUrls";
    }

}
