/*
 * Fetches the content for the terms-of-service popup. Each fetchContent call starts a new
 * FetchContentTask with a fixed setting key, the inherited setting store and customer manager, and
 * the caller's callback, which receives the result. The popup id passed in plays no part in
 * choosing the content.
 */
package com.obverel.showtime.vipercomponent.popup.tospopupinteractor;

import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.season.SeasonManager;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.LocationStore;
import com.obverel.showtime.store.ChatStore;
import com.obverel.showtime.store.FileStore;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.popup.PopUpInteractorCallback;
import com.obverel.showtime.vipercomponent.popup.basepopupinteractor.BasePopUpInteractor;
import com.obverel.showtime.vipercomponent.popup.popupinteractortask.FetchContentTask;

/**
 * Overrides only fetchContent and relies on BasePopUpInteractor for the stores and managers it
 * reads, such as mSettingStore and mCustomerManager.
 */
public class TosPopUpInteractorImpl extends BasePopUpInteractor {

    // construction
    public TosPopUpInteractorImpl(ChatStore chatStore,
                                  ContentStore contentStore,
                                  FileStore fileStore,
                                  SettingStore settingStore,
                                  LocationStore locationStore,
                                  CustomerManager customerManager,
                                  SeasonManager seasonManager,
                                  WishListManager wishListManager) {
        // Passes every dependency straight through in the order the base constructor takes them.
        super(chatStore,
                contentStore,
                fileStore,
                settingStore,
                locationStore,
                customerManager,
                seasonManager,
                wishListManager);
    }

    // PopUpInteractor implementation
    @Override
    public void fetchContent(String popUpId, PopUpInteractorCallback callback) {
        // 1103: setting key holding the terms of service content id
        new FetchContentTask(Integer.valueOf(1103), mSettingStore, mCustomerManager,
                callback).execute();
    }
}
