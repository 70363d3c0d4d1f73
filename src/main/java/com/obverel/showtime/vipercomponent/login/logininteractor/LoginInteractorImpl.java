/*
 * Implements the login interactor by passing account operations straight to CustomerManager and by
 * answering content and beacon questions from the setting, content and location stores.
 * fetchContent builds a LoginPresenterModel on AsyncTask's thread pool from the add-on campaign
 * flag, the sign-up field and metadata settings, and the first item of one type. It then hands
 * that model, or the caught IllegalStateException, to the callback on the main thread.
 * hasBeaconActive combines two beacon flags with the presence of locations of one type, and
 * answers false when a store throws IllegalStateException.
 */
package com.obverel.showtime.vipercomponent.login.logininteractor;

import android.os.AsyncTask;

import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Item;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.customer.CustomerManagerCallback;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.store.LocationStore;
import com.obverel.juice.util.Log;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.login.LoginInteractor;
import com.obverel.showtime.vipercomponent.login.LoginInteractorCallback;
import com.obverel.showtime.vipercomponent.login.loginpresenter.model.LoginPresenterModel;

/**
 * LoginInteractor implementation
 *
 */
public class LoginInteractorImpl implements LoginInteractor {

    private final ContentStore mContentStore;
    private final CustomerStore mCustomerStore;
    private final LocationStore mLocationStore;
    private final SettingStore mSettingStore;
    private final CustomerManager mCustomerManager;

    public LoginInteractorImpl(ContentStore contentStore, CustomerStore customerStore, LocationStore locationStore,
                               SettingStore settingStore, CustomerManager customerManager) {
        mContentStore = contentStore;
        mCustomerStore = customerStore;
        mLocationStore = locationStore;
        mSettingStore = settingStore;
        mCustomerManager = customerManager;
    }

    @Override
    public void fetchContent(LoginInteractorCallback callback) {
        AsyncTask<Void, Void, FetchContentResult<LoginPresenterModel>> task = new AsyncTask<Void, Void, FetchContentResult<LoginPresenterModel>>() {
            @Override
            protected FetchContentResult<LoginPresenterModel> doInBackground(Void... voids) {
                LoginPresenterModel presentationModel = null;
                IllegalStateException exception = null;
                try {
                    // The flag can come back null; a null flag is passed to the model as false.
                    Boolean addOnCampaignEnabled = mSettingStore.getValue(SettingStore.Key.ADD_ON_CAMPAIGN_ENABLED, Boolean.class);

                    Item item = new Item();
                    item.setType(1101);
                    // item2 is null when no item has this type, and it is passed to the model as
                    // is.
                    Item item2 = item.queryFirstByExample();

                    presentationModel = new LoginPresenterModel(addOnCampaignEnabled == null ? false : addOnCampaignEnabled,
                            mSettingStore.getCustomerSignUpFields(),
                            mSettingStore.getCustomerMetadataMapping(),
                            item2);

                } catch (IllegalStateException e) {
                    // When a store throws, the model stays null and the callback receives the
                    // exception in the result instead.
                    exception = e;
                }
                return new FetchContentResult<>(presentationModel, exception);
            }

            @Override
            protected void onPostExecute(FetchContentResult<LoginPresenterModel> result) {
                // Runs on the main thread once doInBackground returns.
                callback.onFetchContentFinished(result);
            }
        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public Customer createCustomer() {
        // The new customer belongs to the application loaded from the content store.
        return mCustomerStore.create(mContentStore.loadApplication());
    }

    /**
     * Each account method below passes its arguments unchanged to CustomerManager, which reports
     * back through the given callback.
     */
    @Override
    public void login(String username, String password, CustomerManagerCallback callback) {
        mCustomerManager.login(username, password, callback);
    }

    @Override
    public void loginFromFacebook(CustomerManagerCallback callback) {
        mCustomerManager.loginFromFacebook(callback);
    }

    @Override
    public void loginFromTwitter(CustomerManagerCallback callback) {
        mCustomerManager.loginFromTwitter(callback);
    }

    @Override
    public void logout() {
        mCustomerManager.logout();
    }

    @Override
    public void register(Customer customer, CustomerManagerCallback callback) {
        mCustomerManager.register(customer, callback);
    }

    @Override
    public void validate(Customer customer, CustomerManagerCallback callback) {
        mCustomerManager.validate(customer, callback);
    }

    @Override
    public void confirmEmail(String confirmCode, CustomerManagerCallback callback) {
        mCustomerManager.confirmEmail(confirmCode, callback);
    }

    @Override
    public void changePassword(String email, String oldPassword, String newPassword, CustomerManagerCallback callback) {
        mCustomerManager.changePassword(email, oldPassword, newPassword, callback);
    }

    @Override
    public boolean hasBeaconActive() {
        try {
            Boolean beaconEnabled = mSettingStore.getValue(SettingStore.Key.ADD_ON_BEACON_ENABLED, Boolean.class);
            Boolean beaconEventsEnabled = mSettingStore.getValue(SettingStore.Key.ADD_ON_BEACON_EVENTS_ENABLED, Boolean.class);

            // The parentheses make either flag enough, because && binds tighter than || in Java,
            // and a null flag counts as false. For example, a null beacon flag, a true events flag
            // and at least one location of type 1 give (false || true) && true, which is true.
            // With no such locations the result is false.
            boolean hasBeacon = ( beaconEnabled != null && beaconEnabled ||
                    beaconEventsEnabled != null && beaconEventsEnabled) &&
                    mLocationStore.loadByType(1).isEmpty() == false;

            return hasBeacon;
        } catch (IllegalStateException e) {
            // A store failure is logged and answered as false, so callers treat it as having no
            // active beacon.
            Log.e(getClass().getSimpleName(), "Error occurred while fetching regions", e);
            return false;
        }
    }
}
