/*
 * Declares typed access to app settings, addressed either by a Key constant or by a raw key string
 * and converted to the requested class. A Key supplies its storage name through getName. Three
 * further accessors return the customer sign-up and metadata-mapping models.
 */
package com.obverel.showtime.store;

import com.obverel.showtime.store.model.CustomerMetadataMapping;
import com.obverel.showtime.store.model.CustomerSignUpFields;

public interface SettingStore {

    /**
     * Enum for setting keys.
     */
    enum Key {
        /**
         * Each constant carries a short name, and that short name rather than the constant's
         * spelling decides the stored key: SEAT_STATUS_LEGEND reads "seatsStatusLegend" and
         * COMPLETE_ORDER_LOADED_SCRAPING_CONTENT reads "completeOrderScrapingContent".
         */
        ADD_ON_BEACON_ENABLED("addOnBeaconEnabled"),
        ADD_ON_BEACON_EVENTS_ENABLED("addOnBeaconEventsEnabled"),
        ADD_ON_CAMPAIGN_ENABLED("addOnCampaignEnabled"),
        ADD_ON_CHAT_ENABLED("addOnChatEnabled"),
        ADD_ON_SEASON_ENABLED("addOnSeasonEnabled"),
        ADVERTISING_ENABLED("advertisingEnabled"),
        ADVERTISING_TICK_SECS("advertisingTickSecs"),
        BOOKING_EMAIL_RECIPIENT("bookingEmailRecipient"),
        CAMPAIGN_CUSTOMER_METADATA_MAPPING("campaignCustomerMetadataMapping"),
        COMPLETE_ORDER_LOADED_URL("completeOrderLoadedUrl"),
        COMPLETE_ORDER_LOADED_SCRAPING_CONTENT("completeOrderScrapingContent"),
        CUSTOMER_METADATA_MAPPING("customerMetadataMapping"),
        CUSTOMER_SIGNUP_FIELDS("customerSignUpFields"),
        EMAIL_SOCIAL_URL("emailSocialUrl"),
        FACEBOOK_SOCIAL_URL("fbSocialUrl"),
        INSTAGRAM_SOCIAL_URL("instagramSocialUrl"),
        NEARBY_LIMIT_METERS("nearbyLimitMeters"),
        NEW_ORDER_LOADED_URL("newOrderLoadedUrl"),
        NEW_ORDER_LOADED_SCRAPING_CONTENT("newOrderScrapingContent"),
        ORDER_PROVIDER("orderProvider"),
        PROVIDER_CLIENT_ID("providerClientId"),
        PROVIDER_PRIVACY("providerPrivacyUrl"),
        PROVIDER_TERMS("providerTermsUrl"),
        SEASON_BOOKING_EMAIL("seasonBookingEmail"),
        SEASON_CONTACT_EMAIL("seasonContactEmail"),
        SEAT_STATUS_LEGEND("seatsStatusLegend"),
        SEATS_MAX_AVAILABLE_NOT_NUMBERED_TICKETS("seatsMaxAvailableNotNumberedTickets"),
        TICKET_IN_APP_ENABLED("ticketInAppEnabled"),
        TOUR_CODE_INSERTION_ENABLED("tourCodeInsertionEnabled"),
        TWITTER_SOCIAL_URL("twitterSocialUrl"),
        WEB_SOCIAL_URL("webSiteSocialUrl"),
        YOUTUBE_SOCIAL_URL("youTubeSocialUrl");

        /**
         * Holds only the short name; getName builds the prefixed form on each call.
         */
        private final String name;

        Key(final String name) {
            this.name = name;
        }

        /**
         * The stored setting key is the enum's short name behind a fixed prefix, for example
         * "com.obverel.juice.nearbyLimitMeters" for NEARBY_LIMIT_METERS. Changing a short name
         * changes which stored value is read.
         */
        public String getName() {
            return "com.obverel.juice." + this.name;
        }
    }

    <T> T getValue(Key key, Class<T> classOfT);

    <T> T getValue(String key, Class<T> classOfT);

    CustomerSignUpFields getCustomerSignUpFields();

    CustomerMetadataMapping getCustomerMetadataMapping();

    CustomerMetadataMapping getCampaignCustomerMetadataMapping();
}
