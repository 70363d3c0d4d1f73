/*
 * Holds app-wide constants: image asset file names, sizes, advertising type codes, fragment tags,
 * Intent extra keys and an action, activity request codes, request parameter names, a language
 * code, two fixed web addresses and two shared counters. Fields declared in an interface are
 * implicitly public, static and final, so every class that implements or references Constants
 * reads the same values.
 */
package com.obverel.juice.app;

import java.util.concurrent.atomic.AtomicInteger;

public interface Constants {

  /**
   * A String holding "1", not an int, so comparisons must use equals against a string; a numeric 1
   * will not match it.
   */
  public String MEDIA_TYPE_URL                      = "1";
  public String PLACEHOLDER_FILENAME                = "placeholder.png";
  public String AVATAR_PLACEHOLDER_FILENAME         = "avatar_placeholder.png";
  public String AVATAR_MALE_PLACEHOLDER_FILENAME    = "avatar_placeholder_male.png";
  public String AVATAR_FEMALE_PLACEHOLDER_FILENAME  = "avatar_placeholder_female.png";
  public String SHADOW_FILENAME                     = "shadow.png";
  public String BACKGROUND_01_FILENAME              = "content_01.png";
  public String BACKGROUND_02_FILENAME              = "content_02.png";
  public String BACKGROUND_03_FILENAME              = "content_03.png";
  public String FAVOURITE_DESELECTED_FILENAME       = "bookmark_unselected.png";
  public String FAVOURITE_SELECTED_FILENAME         = "bookmark_selected.png";
  /**
   * Six file names at indices 0 to 5; an index outside that range throws
   * ArrayIndexOutOfBoundsException.
   */
  public String[] RATING_FILENAMES                  = { "rat_star0.png", "rat_star1.png", "rat_star2.png", "rat_star3.png", "rat_star4.png", "rat_star5.png" };
  public String MAP_TARGET_FILENAME                 = "target.png";
  public String AUXILIARY_INFO_ICON_FILENAME        = "auxiliary_info_icon.png";
  public String LIKE_FILENAME                       = "fav_heart.png";
  public String MAP_GROUP_PINS_FILENAME             = "group_pins.png";
  public String MAP_ALL_PINS_FILENAME               = "all_pins.png";
  public String SHARE_ICON_FILENAME                 = "act_share.png";
  public String INFO_ICON_FILENAME                  = "act_info.png";
  public String HELP_ICON_FILENAME                  = "share_icon.png";

  /**
   * Plain int sizes; nothing in this interface converts them to any display unit.
   */
  public int ADV_BUTTON_HEIGHT                      = 96;
  public int SHADOW_HEIGHT                          = 34;
  public int BACKGROUND_WIDTH                       = 640;
  public int BACKGROUND_01_HEIGHT                   = 88;
  public int BACKGROUND_02_HEIGHT                   = 88;
  public int BACKGROUND_03_HEIGHT                   = 262;
  public int COMMENT_FORM_HEIGHT                    = 88;
  public int CARD_PLACEHOLDER_HEIGHT                = 150;
  public int CELL_PLACEHOLDER_HEIGHT                = 100;
  public int FAVOURITE_HEIGHT                       = 54;
  public int SEGMENT_HEIGHT                         = 50;
  public int RATING_HEIGHT                          = 54;
  public int IMAGE_THUMB_WIDTH                      = 150;
  public int IMAGE_SHARE_WIDTH                      = 400;
  public int TAB_BAR_HEIGHT                         = 98;
  public int TAB_ICON_HEIGHT                        = 48;
  public int NAV_BUTTON_WIDTH                       = 36;
  public int NAV_BUTTON_HEIGHT                      = 36;
  public int NAV_BUTTON_MARGIN_RIGHT                = 40;
  public int LOCALIZE_ME_BUTTON_ICON_HEIGHT         = 40;
  public int MAP_POI_ICON_HEIGHT                    = 30;

  /**
   * Codes 0 to 3; the combined value 3 equals the bitwise OR of GENERAL (1) and ITEM (2).
   */
  public int ADVERTISING_TYPE_NONE                  = 0;
  public int ADVERTISING_TYPE_GENERAL               = 1;
  public int ADVERTISING_TYPE_ITEM                  = 2;
  public int ADVERTISING_TYPE_GENERAL_AND_ITEM      = 3;

  public String FRAGMENT_TAG_KEY                    = "FRAGMENT_TAG";
  public String FRAGMENT_FAVOURITES_TAG             = "FAVOURITES";
  public String FRAGMENT_MAP_TAG                    = "MAP";
  public String FRAGMENT_PROFILE_TAG                = "PROFILE";

  /**
   * Extra keys carry the app package prefix, the usual Android convention that keeps them from
   * colliding with keys other apps put into a shared Intent.
   */
  public String EXTRA_REGION_PK                     = "com.obverel.juice.extras.REGION_PK";
  public String EXTRA_REGION_NAME                   = "com.obverel.juice.extras.REGION_NAME";
  public String EXTRA_REGION_MESSAGE                = "com.obverel.juice.extras.REGION_MESSAGE";
  public String EXTRA_REGION_TYPE                   = "com.obverel.juice.extras.REGION_TYPE";

  public String EXTRA_TWITTER_ACCESS_TOKEN          = "com.obverel.juice.extras.TwitterAccessToken";

  public String ACTION_REGION_ENTRANCE              = "com.obverel.juice.action.FIRST_REGION_ENTRANCE";

  /**
   * These request codes are distinct from one another, so a result callback can tell the three
   * requests apart by code alone.
   */
  public int IMAGE_SELECTION_REQUEST                = 64002;
  public int IMAGE_CAPTURE_REQUEST                  = 64001;
  public int TWITTER_SHARING_REQUEST                = 64010;

  public String SHARE_ITEM_PK                       = "com.obverel.juice.itemPk";
  public String SHARE_IMAGE_URL                     = "com.obverel.juice.imageUrl";
  public String URL_TO_SHORTEN                      = "com.obverel.juice.deeplinkurl";
  /**
   * Deep-link parameter names are plain lowercase words, unlike the package-qualified share keys
   * above them.
   */
  public String DEEP_LINK_PARAM_IMAGE_URL           = "image_url";
  public String DEEP_LINK_PARAM_MEDIA_URL           = "media_url";
  public String DEEP_LINK_PARAM_ITEM_PK             = "item_pk";

  public String INTENT_EXTRA_NOTIFICATION           = "notification";

  /**
   * The favourite keys and the season keys below use the same ID, TYPE, DATE and TITLE pattern
   * with different prefixes, so each set can travel in its own Intent.
   */
  public String INTENT_EXTRA_FAVOURITE_ID_KEY       = "FAVOURITE_ID";
  public String INTENT_EXTRA_FAVOURITE_TYPE_KEY     = "FAVOURITE_TYPE";
  public String INTENT_EXTRA_FAVOURITE_DATE_KEY     = "FAVOURITE_DATE";
  public String INTENT_EXTRA_FAVOURITE_TITLE_KEY    = "FAVOURITE_TITLE";

  public String INTENT_EXTRA_SEASON_ID_KEY          = "SEASON_ID";
  public String INTENT_EXTRA_SEASON_TYPE_KEY        = "SEASON_TYPE";
  public String INTENT_EXTRA_SEASON_DATE_KEY        = "SEASON_DATE";
  public String INTENT_EXTRA_SEASON_TITLE_KEY       = "SEASON_TITLE";

  public String INTENT_EXTRA_ITEM_PK_KEY            = "ITEM_PK";
  public String INTENT_EXTRA_SOCIAL_ID_KEY          = "SOCIAL_ID";

  public String INTENT_EXTRA_SEASON_FREE_SHOW_KEY   = "SEASON_FREE_SHOW";

  public String CUSTOMER_ROLE_STAFF                 = "STAFF";
  public String IMAGE_DATA_PARAM                    = "imageData";
  public String APPLICATION_PK_PARAM                = "applicationPk";
  public String CUSTOMER_EMAIL_PARAM                = "customerEmail";

  public String LAST_CHANCE_LANGUAGE                = "en";

  /**
   * The value ends with a query parameter that has no value, so the application key must be
   * appended to it before use.
   */
  public String PRIVACY_POLICY_URL                  = "http://prod.service.example/juicews/privacy?application_pk=";

  public String TWITTER_CALLBACK_URL                = "http://dummy.callback.com";

  /**
   * One counter per process, shared by all users; it starts at 0, so the first incrementAndGet
   * returns 1 and the first getAndIncrement returns 0. Concurrent callers never get the same
   * value, but past Integer.MAX_VALUE it wraps to negative numbers.
   */
  public AtomicInteger PERMISSION_REQUEST_CODE_GENERATOR  = new AtomicInteger();
  public AtomicInteger SERVICE_ID_GENERATOR               = new AtomicInteger();
}
