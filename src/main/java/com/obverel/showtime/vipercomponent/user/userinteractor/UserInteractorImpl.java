/*
 * Implements the user interactor by forwarding to stores and managers that are set once in the
 * constructor. Loading the presenter model runs in a background AsyncTask. That task reads the
 * add-on flags, customer, metadata mapping and sign-up fields, then hands the finished result to
 * the callback. Chat, season, customer and picture operations go straight to their managers, which
 * report back through the caller's callbacks. The wish list, season-enabled, clear and survey
 * methods act directly on their stores.
 */
package com.obverel.showtime.vipercomponent.user.userinteractor;

import android.os.AsyncTask;
import android.os.Bundle;

import com.obverel.juice.model.Application;
import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Item;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.customer.CustomerManagerCallback;
import com.obverel.juice.service.season.SeasonManager;
import com.obverel.juice.service.season.SimpleSeasonManagerCallback;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.util.Log;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.store.TimedSurveyStore;
import com.obverel.showtime.store.model.CustomerMetadataMapping;
import com.obverel.showtime.store.model.CustomerSignUpFields;
import com.obverel.showtime.vipercomponent.user.UserInteractor;
import com.obverel.showtime.vipercomponent.user.UserInteractorCallback;
import com.obverel.showtime.vipercomponent.user.userpresenter.model.UserPresenterModel;

public class UserInteractorImpl implements UserInteractor {

    private final Application mApplication;
    private final SettingStore mSettingStore;
    private final CustomerManager mCustomerManager;
    private final ChatManager mChatManager;
    private final SeasonManager mSeasonManager;
    private final WishListManager mWishListManager;
    private final TimedSurveyStore mTimedSurveyStore;

    public UserInteractorImpl(final Application application, final SettingStore settingStore,
        final CustomerManager customerManager, final ChatManager chatManager, final SeasonManager seasonManager,
        final WishListManager wishListManager, final TimedSurveyStore timedSurveyStore) {
        mApplication = application;
        mSettingStore = settingStore;
        mCustomerManager = customerManager;
        mChatManager = chatManager;
        mSeasonManager = seasonManager;
        mWishListManager = wishListManager;
        mTimedSurveyStore = timedSurveyStore;
    }

    @Override
    public void fetchContent(final UserInteractorCallback callback) {
        // Create the fetch content task and execute
        FetchContentTask task = new FetchContentTask(mSettingStore, mCustomerManager, callback);
        // A new task is built on every call because an AsyncTask can run only once.
        // THREAD_POOL_EXECUTOR lets it run alongside other AsyncTasks instead of waiting behind
        // them on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void fetchChatContent(ChatManager.Callback callback) {
        mChatManager.fetchAndStoreChatRooms(callback);
    }

    @Override
    public void fetchAndCacheSeasonContent() {
        // The caller gets no callback here: a non-OK result code is only logged at verbose level
        // with the manager's error text.
        mSeasonManager.fetchAndCacheSeasonItem(new SimpleSeasonManagerCallback() {
            @Override
            public void onFetchAndCacheSeasonItemFinished(SeasonManager.ResultCode resultCode, String error) {
                if (resultCode != SeasonManager.ResultCode.OK) {
                    Log.v("UserInteractorImpl", "Error on fetchAndCacheSeasonItem: " + error);
                }
            }
        });
    }

    @Override
    public void updateCustomer(Customer customer, CustomerManagerCallback callback) {
        mCustomerManager.updateCustomer(customer, callback);
    }

    @Override
    public void deleteCustomer(Customer customer, CustomerManagerCallback callback) {
        mCustomerManager.deleteCustomer(customer, callback);
    }

    @Override
    public void updatePicture(byte[] imageData, CustomerManagerCallback callback) {
        // Picture uploads rely on the current customer's email, so the customer is loaded
        // synchronously first. The email, the application pk and the raw bytes are then bundled
        // under the keys passed to the upload call.
        Customer customer = mCustomerManager.loadCustomer();
        Bundle args = new Bundle();
        args.putString("customerEmail", customer.getEmail());
        args.putInt("applicationPk", mApplication.getPk());
        args.putByteArray("imageData", imageData);
        mCustomerManager.uploadCustomerPicture(args, callback);
    }

    @Override
    public void logout() {
        mCustomerManager.logout();
    }

    @Override
    public boolean isWishListEmpty() {
        // A null item list counts as empty, so this returns true both when there is no list and
        // when the list has no entries.
        return mWishListManager.getWishListItems() == null || mWishListManager.getWishListItems().isEmpty();
    }

    @Override
    public void clearWishList() {
        mWishListManager.clear();
    }

    @Override
    public boolean isAddOnSeasonEnabled() {

        final Boolean addOnSeasonEnabled = mSettingStore.getValue(SettingStore.Key.ADD_ON_SEASON_ENABLED, Boolean.class);
        // A missing setting comes back as null and counts as disabled. The fetch task applies the
        // same rule to every Boolean flag.
        return null != addOnSeasonEnabled && addOnSeasonEnabled;
    }

    @Override
    public void clearSeason() {
        mSeasonManager.clear();
    }

    @Override
    public void resetSurveySettings() {
        // The opening counter is reset before the timed survey is re-enabled, so the survey is
        // eligible again and counts from a fresh start.
        mTimedSurveyStore.resetSurveyOpeningCounter();
        mTimedSurveyStore.setShowTimedSurvey(true);
    }

    /**
     * Task which asynchronously fetches a {@link FetchContentResult<UserPresenterModel>}.
     * <p>
     */
    private static class FetchContentTask extends AsyncTask<Void, Void, FetchContentResult<UserPresenterModel>> {

        /**
         * As a static nested class, the task gets its dependencies explicitly and keeps no
         * implicit reference to the enclosing interactor.
         */
        private final SettingStore settingStore;
        private final CustomerManager customerManager;
        private final UserInteractorCallback callback;

        private FetchContentTask(final SettingStore settingStore, final CustomerManager customerManager,
            final UserInteractorCallback callback) {
            this.settingStore = settingStore;
            this.customerManager = customerManager;
            this.callback = callback;
        }

        @Override
        protected FetchContentResult<UserPresenterModel> doInBackground(final Void... params) {

            final Boolean campaignEnabledSetting = settingStore.getValue(SettingStore.Key.ADD_ON_CAMPAIGN_ENABLED, Boolean.class);
            final Boolean chatEnabledSetting = settingStore.getValue(SettingStore.Key.ADD_ON_CHAT_ENABLED, Boolean.class);
            final Boolean addOnBeaconEnabledSetting = settingStore.getValue(SettingStore.Key.ADD_ON_BEACON_ENABLED, Boolean.class);
            final Boolean addOnBeaconEventsEnabledSetting = settingStore.getValue(SettingStore.Key.ADD_ON_BEACON_EVENTS_ENABLED, Boolean.class);
            // True only when beacons are on and beacon events are off or unset. For example,
            // beacon=true with events=null gives true, beacon=true with events=true gives false,
            // and beacon=null gives false.
            final Boolean beaconEnabledSettingOnly = null != addOnBeaconEnabledSetting && addOnBeaconEnabledSetting && (addOnBeaconEventsEnabledSetting == null || !addOnBeaconEventsEnabledSetting);
            final Boolean seasonEnabledSetting = settingStore.getValue(SettingStore.Key.ADD_ON_SEASON_ENABLED, Boolean.class);
            final String providerClientId = settingStore.getValue(SettingStore.Key.PROVIDER_CLIENT_ID, String.class);
            final Boolean ticketInAppEnabledSetting = settingStore.getValue(SettingStore.Key.TICKET_IN_APP_ENABLED, Boolean.class);
            final CustomerMetadataMapping customerMetadataMapping = settingStore.getCustomerMetadataMapping();

            final CustomerSignUpFields customerSignUpFields = settingStore.getCustomerSignUpFields();

            Item item = new Item();
            // An Item of this type serves as the query example, and whatever queryFirstByExample
            // returns becomes the presenter model's last argument.
            item.setType(1101);

            // The argument order must follow the constructor: the beacon-only flag, then campaign,
            // chat, season, a provider client id that is present and non-empty, in-app tickets,
            // the customer, the mapping, the sign-up fields and the queried item.
            final UserPresenterModel userPresenterModel = new UserPresenterModel(
                    beaconEnabledSettingOnly,
                    null != campaignEnabledSetting && campaignEnabledSetting,
                    null != chatEnabledSetting && chatEnabledSetting,
                    null != seasonEnabledSetting && seasonEnabledSetting,
                    null != providerClientId && !providerClientId.isEmpty(),
                    null != ticketInAppEnabledSetting && ticketInAppEnabledSetting,
                    customerManager.loadCustomer(),
                    customerMetadataMapping,
                    customerSignUpFields,
                item.queryFirstByExample());

            // The result is always built with null as its second argument.
            return new FetchContentResult<>(userPresenterModel, null);
        }

        @Override
        protected void onPostExecute(final FetchContentResult<UserPresenterModel> result) {
            // onPostExecute runs on the main thread, so the callback is called there once
            // doInBackground has returned.
            callback.onFetchContent(result);
        }
    }
}
