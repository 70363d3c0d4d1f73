/*
 * Reads the extras of an intent handed to the main activity and routes it to at most one handler,
 * in a fixed priority order: stop region monitoring, season alert, notification popup, favourite,
 * social id, item pk, deep link, region. Each handler opens a detail, user or login screen through
 * the activity or the module manager, or shows a dialog. Most handlers then remove the extras they
 * used, and the deep link handler clears the intent data, so a later pass over the same intent
 * does not navigate again. Several handlers post their navigation to a Handler, but always remove
 * the extras synchronously, before the posted work runs. Card lookups return null on a store
 * failure, so a missing item skips navigation.
 */
package com.obverel.showtime.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.LocationRegion;
import com.obverel.juice.model.Media;
import com.obverel.juice.model.Poi;
import com.obverel.juice.model.Rerun;
import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.LocationStore;
import com.obverel.juice.store.StoreLoadingException;
import com.obverel.juice.store.descriptor.LoadItemDescriptor;
import com.obverel.juice.util.Log;
import com.obverel.showtime.R;
import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.app.navigation.ViewAnimation;
import com.obverel.showtime.common.util.Analytics;
import com.obverel.showtime.common.util.Items;
import com.obverel.showtime.common.util.Notifications;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.vipercomponent.user.UserPresenter;

import java.util.Collections;
import java.util.List;

/**
 * Consume intents and activate modules if necessary.
 */
class IntentConsumer {

    private static final String TAG = IntentConsumer.class.getSimpleName();

    /**
     * Used as the dialog context, to show the notification popup and to activate detail modules.
     */
    private final MainActivity mActivity;
    private final MetaData mMetaData;
    private final CustomerManager mCustomerManager;
    private final ModuleComponentFinder mModuleComponentFinder;
    private final ModuleManager mModuleManager;
    private final LocationStore mLocationStore;
    private final ContentStore mContentStore;
    private final AnalyticsManager mAnalyticsManager;
    private final ResourceManager mResourceManager;


    IntentConsumer(MainActivity activity, MetaData metaData, CustomerManager customerManager,
            ModuleComponentFinder moduleComponentFinder, ModuleManager moduleManager,
            LocationStore locationStore, ContentStore contentStore,
            AnalyticsManager analyticsManager, ResourceManager resourceManager) {
        mActivity = activity;
        mMetaData = metaData;
        mCustomerManager = customerManager;
        mModuleComponentFinder = moduleComponentFinder;
        mModuleManager = moduleManager;
        mLocationStore = locationStore;
        mContentStore = contentStore;
        mAnalyticsManager = analyticsManager;
        mResourceManager = resourceManager;
    }

    /**
     * Does nothing when the intent has no extras at all, so an intent carrying only a data URI
     * never reaches the deep link branch. Example: extras with FAVOURITE_ID and itemPk 5 go only
     * to the favourite handler, and itemPk stays in the extras.
     */
    void consumeNotificationIntent(Intent intent) {
        Bundle extras = intent.getExtras();

        if (extras != null) {

            // Stays empty when there is no "name" key, and becomes null if the key maps to null or
            // to a non-string value; the popup receives whichever of these it ends up as.
            String campaignName = "";

            // Track this event.
            if (extras.containsKey("name")) {
                campaignName = extras.getString("name");

                if (!TextUtils.isEmpty(campaignName)) {
                    Bundle params = new Bundle();
                    params.putString("campaign_name", extras.getString("name"));
                    mAnalyticsManager.trackEvent(Analytics.Event.REMOTE_NOTIFICATION_OPENED, params);
                } else {
                    mAnalyticsManager.trackEvent(Analytics.Event.REMOTE_NOTIFICATION_OPENED);
                }
            }

            // Stop monitoring?
            boolean stopMonitoring = extras.getBoolean("com.obverel.ntfi.monitoring.stop", false);
            // Favourite.
            String favouriteId = extras.getString("FAVOURITE_ID");
            // Social.
            String socialId = extras.getString("socialId");
            // ItemPk.
            int itemPk = extras.getInt("itemPk", -1);
            // Region.
            String regionItemTag =
                    extras.getString("com.obverel.showtime.REGION_INFO_ITEM_TAG");
            // Season alert.
            boolean showSeason = extras.containsKey("showSeason");

            // The popup branch leaves the extras in place, unlike the handlers below it.
            if (stopMonitoring) {
                disableMonitoring(intent);
            } else if (showSeason) {
                consumeSeasonAlertIntent(intent);
            } else if (canShowNotificationPopUp(intent)) {
                mActivity.showNotificationPopup(intent, campaignName);
            } else if (!TextUtils.isEmpty(favouriteId)) {
                consumeFavouriteIntent(intent);
            } else if (!TextUtils.isEmpty(socialId)) {
                consumeSocialIdIntent(intent);
            } else if (itemPk > 0) {
                consumeItemPkIntent(intent);
            } else if (isDeepLinkScheme(intent)) {
                consumeDeepLinkIntent(intent);
            } else if (regionItemTag != null) {
                consumeRegionIntent(intent);
            }
        }
    }

    /**
     * Removes the flag before showing the dialog, so the same intent is not reprocessed whether
     * the user confirms or cancels. The dialog can't be dismissed outside its buttons, and
     * monitoring stops only on confirm.
     */
    private void disableMonitoring(Intent intent) {
        // Prepare dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        String title = mResourceManager.getString(R.string.common_confirm);
        String cancel = mResourceManager.getString(R.string.common_cancel);
        String message = mResourceManager.getString(R.string.location_regionMonitoring_stop_message);
        dialog.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(title, (di, i) -> {
                    mActivity.stopRegionMonitoring();
                    di.dismiss();
                })
                .setNegativeButton(cancel, (di, i) -> di.dismiss());

        // Remove parameter
        intent.removeExtra("com.obverel.ntfi.monitoring.stop");

        // Show dialog.
        dialog.show();
    }

    private boolean canShowNotificationPopUp(Intent intent) {
        // The metadata value may be null and is passed on unchanged.
        Boolean campaignEnabled = mMetaData.getValue("com.obverel.juice.addOnCampaignEnabled", Boolean.class);
        return Notifications.canShowNotificationPopup(intent, campaignEnabled);
    }

    /**
     * Determine if fired intent is a deep link or not
     *
     * @param intent fired
     * @return true if the scheme is the app scheme or the intent carries data, false
     * otherwise
     */
    private boolean isDeepLinkScheme(Intent intent) {
        String intentScheme = intent.getScheme();
        Uri data = intent.getData();
        // Comparing from the resource string tolerates a null scheme. Any intent with a data URI
        // counts, whatever its scheme.
        return mActivity.getString(R.string.app_scheme).equals(intentScheme) || data != null;
    }

    /**
     * Method that navigates to a card detail from the item_pk or media_url query parameter of the intent data
     *
     * @param intent fired
     */
    private void consumeDeepLinkIntent(Intent intent) {
        // An item_pk query parameter takes precedence over media_url. Example: "?item_pk=42" loads
        // item 42 and opens its detail only if its card loads. Without item_pk, the detail is
        // opened with no card check.
        final Uri data = intent.getData();
        if (data != null) {
            // By item pk
            String pk = data.getQueryParameter("item_pk");
            Bundle args = new Bundle();

            // It was fired from a deep link
            args.putBoolean("fromDeepLink", true);

            // Integer.valueOf throws NumberFormatException for text such as "abc". That is logged,
            // and no screen opens.
            if (pk != null) {
                try {
                    Integer itemPk = Integer.valueOf(pk);
                    Item item = Item.PIVOT.queryForId(itemPk);
                    String modelId = Items.findModelId(item);
                    if (getCard(modelId) != null) {
                        args.putString("modelId", modelId);
                        int type = Items.getAncestorType(item);
                        mActivity.activateDetailModule(type, args);
                    }
                } catch (NumberFormatException e) {
                    Log.e(TAG, e, "Invalid item_pk in deep link: %s", pk);
                }
            } else {
                String mediaUrl = data.getQueryParameter("media_url");
                if (mediaUrl == null) {
                    // With neither query parameter, the whole URI string is used as the media URL.
                    mediaUrl = data.toString();
                }
                // By media url
                args.putString("mediaUrl", mediaUrl);
                // Returns 0 when no media matches, and the detail module is still activated with
                // that type.
                int type = getFirstItemAncestorTypeByMediaUrl(mediaUrl);
                mActivity.activateDetailModule(type, args);
            }
            // Reset data to consume the intent only once
            intent.setData(null);
        }
    }

    /**
     * The type defaults to an item entry when FAVOURITE_TYPE is absent. The card is checked
     * synchronously, while the navigation is posted.
     */
    private void consumeFavouriteIntent(Intent intent) {
        final String favouriteId = intent.getStringExtra("FAVOURITE_ID");
        final String favouriteType;
        if (intent.hasExtra("FAVOURITE_TYPE")) {
            favouriteType = intent.getStringExtra("FAVOURITE_TYPE");
        } else {
            favouriteType = WishListManager.WishListEntryType.ITEM;
        }

        // Check if there is a card.
        if (getFavouriteCard(favouriteId, favouriteType) != null) {
            // The Handler posts to the current thread's looper, so the detail opens after the
            // current message finishes.
            new Handler().post(() -> {
                Bundle args = new Bundle();
                args.putString("favouriteId", favouriteId);
                args.putString("favouriteType", favouriteType);
                int type = getFirstItemAncestorTypeByFavouriteData(favouriteId, favouriteType);
                mActivity.activateDetailModule(type, args);
            });
        }

        // Remove parameters so we don't handle this again.
        intent.removeExtra("FAVOURITE_ID");
        intent.removeExtra("FAVOURITE_TYPE");
    }

    /**
     * Queries by example for the first media with target type "1" and the given URL. The item is
     * refreshed before its ancestor type is read, and 0 is returned when no media matches.
     */
    private int getFirstItemAncestorTypeByMediaUrl(String mediaUrl) {
        int itemType = 0;
        Media media = new Media();
        media.setTargetType("1");
        media.setUrl(mediaUrl);
        Media firstMedia = media.queryFirstByExample();
        if (firstMedia != null) {
            Item item = firstMedia.getItem();
            if (item != null) {
                item.refresh();
            }
            itemType = Items.getAncestorType(item);
        }
        return itemType;
    }

    /**
     * The rerun branch is taken only when the type equals the Rerun class's fully qualified name.
     * It expects a matching rerun with an item; any other type looks up the first item with the
     * favourite id.
     */
    private int getFirstItemAncestorTypeByFavouriteData(String favouriteId, String favouriteType) {
        int itemType;
        if (Rerun.class.getName().equals(favouriteType)) {
            Rerun rerun = new Rerun();
            rerun.setFavouriteId(favouriteId);
            Rerun firstRerun = rerun.queryFirstByExample();
            Item item = firstRerun.getItem();
            item.refresh();
            itemType = Items.getAncestorType(item);
        } else {
            Item item = new Item();
            item.setFavouriteId(favouriteId);
            itemType = Items.getAncestorType(item.queryFirstByExample());
        }
        return itemType;
    }

    /**
     * The pk is read before posting because the extra is removed synchronously below, before the
     * posted work runs.
     */
    private void consumeItemPkIntent(Intent intent) {
        final int itemPk = intent.getIntExtra("itemPk", -1);

        new Handler().post(() -> {
            Bundle args = new Bundle();

            // Get Id
            Item item = Item.PIVOT.queryForId(itemPk);
            String modelId = Items.findModelId(item);

            // Check if card exists
            if (getCard(modelId) != null) {
                args.putString("modelId", modelId);
                // It was fired from a deep link
                args.putBoolean("fromDeepLink", true);
                int type = Items.getAncestorType(item);
                mActivity.activateDetailModule(type, args);
            }
        });

        // Remove parameters so we don't handle this again.
        intent.removeExtra("itemPk");
    }

    /**
     * With beacons enabled, a logged-in customer is sent to the in-theatre list, and a logged-out
     * one gets no navigation. Otherwise a region item pk takes precedence over a region pk. The
     * tag removal and the REGION event happen on every path.
     */
    private void consumeRegionIntent(Intent intent) {
        Boolean beaconEnabled = mMetaData.getValue("com.obverel.juice.addOnBeaconEnabled", Boolean.class);

        // Checked for null before unboxing, so a missing metadata value counts as disabled.
        if (beaconEnabled != null && beaconEnabled) {
            Customer customer = mCustomerManager.loadCustomer();

            // Only show in the theater list if the customer is logged in.
            if (customer != null) {
                UserPresenter userPresenter =
                        (UserPresenter) mModuleComponentFinder.getPresenter(UserPresenter.TAG);
                // If the finder returns a user presenter, it selects the list directly. Otherwise
                // the user module is activated on tab 2.
                if (userPresenter != null) {
                    userPresenter.selectInTheatreList();
                } else {
                    Bundle args = new Bundle();
                    args.putInt("selectUserTab", 2);
                    ViewAnimation animation =
                            new ViewAnimation.Builder().exit(R.anim.slide_out_left)
                                    .popEnter(R.anim.slide_in_left)
                                    .popExit(R.anim.slide_out_right)
                                    .build();
                    mModuleManager
                            .activateModule(com.obverel.showtime.app.navigation.Module.USER, animation,
                                    new Bundle(), args);
                }
            }
        } else {
            int itemPk = intent.getIntExtra("com.obverel.showtime.REGION_ITEM_PK", 0);
            int regionPk = intent.getIntExtra("com.obverel.juice.extras.REGION_PK", 0);
            // Both pks default to 0, so a missing extra never passes these positive checks.
            if (itemPk > 0) {
                try {
                    Item item = mContentStore.loadItemByPk(itemPk, LoadItemDescriptor.NO_ADDITIONAL_FIELDS);
                    String modelId = Items.findModelId(item);

                    // Check if card exists.
                    if (getCard(modelId) != null) {
                        Bundle args = new Bundle();
                        args.putString("modelId", modelId);
                        int type = Items.getAncestorType(item);
                        mActivity.activateDetailModule(type, args);
                    }

                } catch (StoreLoadingException e) {
                    Log.e(TAG, "Error occurred while loading items", e);
                }
            } else if (regionPk > 0) {
                LocationRegion region = mLocationStore.loadByPk(regionPk);
                if (region != null) {
                    region.refresh();
                    Poi poi = region.getPoi();
                    if (poi != null) {
                        try {
                            List<Item> items = mContentStore.loadItemList(0, poi, LoadItemDescriptor.NO_ADDITIONAL_FIELDS);

                            if (!items.isEmpty()) {
                                // Sorts the returned list in place by ascending pk. For pks 7, 3
                                // and 9, item 3 is chosen.
                                Collections.sort(items,
                                        (lhs, rhs) -> lhs.getPk() - rhs.getPk());
                                Item item = items.get(0);
                                String modelId = Items.findModelId(item);
                                // Check if card exists
                                if (getCard(modelId) != null) {
                                    Bundle args = new Bundle();
                                    args.putString("modelId", modelId);
                                    int type = Items.getAncestorType(item);
                                    mActivity.activateDetailModule(type, args);
                                }
                            }
                        } catch (StoreLoadingException e) {
                            Log.e(TAG, "Error occurred while loading items", e);
                        }
                    }
                }
            }
        }

        // Remove parameters so we don't handle this again.
        intent.removeExtra("com.obverel.showtime.REGION_INFO_ITEM_TAG");

        // Track this as an event.
        Bundle params = new Bundle();
        params.putString("region_name",
                intent.getStringExtra("com.obverel.juice.extras.REGION_NAME"));
        params.putString("logged",
                mCustomerManager.loadCustomer() != null ? "" + true : "" + false);
        params.putString("notification_state", "Opened");

        mAnalyticsManager.trackEvent(Analytics.Event.REGION, params);

    }

    /**
     * The customer is loaded before posting. Inside the posted work, a logged-in customer gets the
     * season list, through the presenter or on user tab 1, and anyone else gets the login module.
     * The opened event is tracked in both cases.
     */
    private void consumeSeasonAlertIntent(Intent intent) {
        final Customer customer = mCustomerManager.loadCustomer();

        new Handler().post(() -> {
            if (customer != null) {
                UserPresenter userPresenter =
                        (UserPresenter) mModuleComponentFinder.getPresenter(UserPresenter.TAG);
                if (userPresenter != null) {
                    userPresenter.selectSeasonList();
                } else {
                    Bundle args = new Bundle();
                    args.putInt("selectUserTab", 1);
                    ViewAnimation animation =
                            new ViewAnimation.Builder().exit(R.anim.slide_out_left)
                                    .popEnter(R.anim.slide_in_left)
                                    .popExit(R.anim.slide_out_right)
                                    .build();
                    mModuleManager
                            .activateModule(com.obverel.showtime.app.navigation.Module.USER, animation,
                                    new Bundle(), args);
                }
            } else {
                mModuleManager
                        .activateModule(com.obverel.showtime.app.navigation.Module.LOGIN,
                                ViewAnimation.RIGHT_TO_LEFT, null, null);
            }

            mAnalyticsManager.trackEvent(Analytics.Event.SEASON_ALERT_OPENED);
        });

        // Remove parameters so we don't handle this again.
        intent.removeExtra("showSeason");
    }

    /**
     * Runs synchronously, unlike the season and item handlers. The social id reaches the user
     * module in its argument bundle.
     */
    private void consumeSocialIdIntent(Intent intent) {
        String socialId = intent.getStringExtra("socialId");

        Customer customer = mCustomerManager.loadCustomer();
        if (customer != null) {
            Bundle args = new Bundle();
            args.putString("socialId", socialId);
            ViewAnimation animation =
                    new ViewAnimation.Builder().exit(R.anim.slide_out_left)
                            .popEnter(R.anim.slide_in_left)
                            .popExit(R.anim.slide_out_right)
                            .build();
            mModuleManager.activateModule(com.obverel.showtime.app.navigation.Module.USER, animation, args);
        } else {
            mModuleManager
                    .activateModule(com.obverel.showtime.app.navigation.Module.LOGIN,
                            ViewAnimation.RIGHT_TO_LEFT, null, null);
        }

        // Remove parameters so we don't handle this again.
        intent.removeExtra("socialId");
    }

    /**
     * Splits the model id into a class simple name and a numeric id, then loads a Rerun or an
     * Item. It returns null for an empty model id, a null id, any other type or a load failure.
     * Callers only test the result for null.
     */
    private Object getCard(String modelId) {
        try {
            if (!TextUtils.isEmpty(modelId)) {
                String type = Items.getModelClass(modelId);
                Integer id = Items.getId(modelId);
                if (id != null) {
                    if (Rerun.class.getSimpleName().equals(type)) {
                        return mContentStore.loadRerun(id.intValue());
                    } else if (Item.class.getSimpleName().equals(type)) {
                        return mContentStore.loadItemByPk(id, LoadItemDescriptor.NO_ADDITIONAL_FIELDS);
                    }
                }
            }
        } catch (StoreLoadingException e) {
            Log.e(TAG, "Error occurred while loading item with modelId = " + modelId, e);
        }
        return null;
    }

    /**
     * Any type other than a rerun entry is loaded as an item, with all fields. A load failure is
     * logged and returns null.
     */
    private Object getFavouriteCard(String favouriteId, String modelType) {
        try {
            if (WishListManager.WishListEntryType.RERUN.equals(modelType)) {
                return mContentStore.loadRerun(favouriteId);
            } else {
                return mContentStore.loadItem(favouriteId, LoadItemDescriptor.ALL_FIELDS);
            }
        } catch (StoreLoadingException e) {
            Log.e(TAG, "Error occurred while loading item with favouriteId = " + favouriteId, e);
            return null;
        }
    }
}
