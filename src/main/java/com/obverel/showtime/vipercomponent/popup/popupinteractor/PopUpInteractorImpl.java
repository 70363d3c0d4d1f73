/*
 * Interactor for the pop-up module that passes all its dependencies to BasePopUpInteractor and
 * overrides only content fetching. A fetch starts a FetchContentTask with the inherited setting
 * store and customer manager. The card lookup then runs on a background thread, and the result
 * reaches the caller's callback on the main thread.
 */
package com.obverel.showtime.vipercomponent.popup.popupinteractor;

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

public class PopUpInteractorImpl extends BasePopUpInteractor {

    public PopUpInteractorImpl(ChatStore chatStore,
                               ContentStore contentStore,
                               FileStore fileStore,
                               SettingStore settingStore,
                               LocationStore locationStore,
                               CustomerManager customerManager,
                               SeasonManager seasonManager,
                               WishListManager wishListManager) {
        super(chatStore, contentStore, fileStore, settingStore, locationStore, customerManager, seasonManager, wishListManager);
    }

    @Override
    public void fetchContent(String popUpModelId, PopUpInteractorCallback callback) {
        // A new task is built for each call because an AsyncTask instance can be executed only
        // once. The card-id constructor is chosen here, so the lookup uses no card-type filter.
        new FetchContentTask(popUpModelId, mSettingStore, mCustomerManager, callback).execute();
    }
}
