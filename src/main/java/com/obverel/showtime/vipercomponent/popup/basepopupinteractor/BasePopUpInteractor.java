/*
 * Holds the popup interactor logic that does not depend on the concrete popup, working on the
 * stores and managers passed to the constructor. Content fetching is left to subclasses. Privacy
 * policy loading is handed to FetchPrivacyPolicyTask with the caller's callback. The remaining
 * methods delegate to managers or stores, or compute simple values: logout clears several stores
 * in turn, and getTourFilesDimension compares the total tour audio size with what the file store
 * already holds.
 */
package com.obverel.showtime.vipercomponent.popup.basepopupinteractor;

import com.obverel.juice.model.Application;
import com.obverel.juice.model.Audio;
import com.obverel.juice.model.Customer;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.customer.CustomerManagerCallback;
import com.obverel.juice.service.season.SeasonManager;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.LocationStore;
import com.obverel.juice.store.StoreLoadingException;
import com.obverel.showtime.store.ChatStore;
import com.obverel.showtime.store.FileStore;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.popup.PopUpInteractor;
import com.obverel.showtime.vipercomponent.popup.PopUpInteractorCallback;
import com.obverel.showtime.vipercomponent.popup.popupinteractortask.FetchPrivacyPolicyTask;

import java.util.List;

public abstract class BasePopUpInteractor implements PopUpInteractor {

    protected ContentStore mContentStore;
    protected FileStore mFileStore;
    protected SettingStore mSettingStore;
    protected Application mApplication;
    protected ChatStore mChatStore;
    protected LocationStore mLocationStore;
    protected CustomerManager mCustomerManager;
    protected SeasonManager mSeasonManager;
    protected WishListManager mWishListManager;

    public BasePopUpInteractor(ChatStore chatStore, ContentStore contentStore, FileStore fileStore,
                               SettingStore settingStore, LocationStore locationStore,
                               CustomerManager customerManager, SeasonManager seasonManager,
                               WishListManager wishListManager) {

        // The application is loaded once, at construction, and getAppName reads this cached object
        // rather than asking the content store again.
        mApplication = contentStore.loadApplication();
        mChatStore = chatStore;
        mContentStore = contentStore;
        mFileStore = fileStore;
        mSettingStore = settingStore;
        mLocationStore = locationStore;
        mCustomerManager = customerManager;
        mSeasonManager = seasonManager;
        mWishListManager = wishListManager;
    }

    @Override
    public abstract void fetchContent(String modelId, PopUpInteractorCallback callback);

    @Override
    public void fetchPrivacyPolicy(PopUpInteractorCallback callback) {
        new FetchPrivacyPolicyTask(callback).execute();
    }

    @Override
    public void updateCustomer(Customer customer, CustomerManagerCallback customerManagerCallback) {
        mCustomerManager.updateCustomer(customer, customerManagerCallback);
    }

    @Override
    public void logout() {
        mWishListManager.clear();
        mCustomerManager.logout();
        // The setting is unboxed for the if test, so the store must hold a value for
        // ADD_ON_SEASON_ENABLED; season data is cleared only when the add-on is enabled.
        if(mSettingStore.getValue(SettingStore.Key.ADD_ON_SEASON_ENABLED, Boolean.class)) {
            mSeasonManager.clear();
        }
        // Both chats and comments are cleared, so no conversation data from the logged-out
        // customer remains in the chat store.
        mChatStore.clearChats();
        mChatStore.clearComments();
    }

    @Override
    public String getAppName() {
        return mApplication.getName();
    }

    @Override
    public String getTourFilesDimension() {
        // Sizes are summed into an int, and audio entries whose translation has no size are
        // skipped and add nothing.
        int audioSize = 0;
        try {
            List<Audio> audios = mContentStore.loadAudioList(1026);
            for (Audio audio : audios) {
                if(audio.getAudioTranslation().getSize() != null) {
                    audioSize = audioSize + audio.getAudioTranslation().getSize().intValue();
                }
            }
        } catch (StoreLoadingException e) {
            e.printStackTrace();
        }
        // bytes of tour audio not yet stored on the device
        int remainingBytes = audioSize - mFileStore.getTotalFilesDimension(FileStore.FileType.AUDIO);
        // Two integer divisions truncate to whole megabytes; for example, 5,000,000 remaining
        // bytes give 4882 and then 4, anything under 1,048,576 bytes gives "0", and more stored
        // bytes than the total give a negative string.
        return String.valueOf(remainingBytes / 1024 / 1024);
    }

    @Override
    public boolean hasBeaconRegions() {
        // Returns true as soon as the location store holds at least one entry loaded with type 1.
        return !mLocationStore.loadByType(1).isEmpty();
    }
}
