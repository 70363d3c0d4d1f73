/*
 * Declares the data-side operations the card detail presenter relies on: fetching content from a
 * Bundle of parameters, rerun availability lookups, recording recent items, sharing, login checks,
 * and wish-list observation and membership. The content fetch and the rerun lookup return nothing;
 * their results reach the CardDetailInteractorCallback passed in.
 */
package com.obverel.showtime.vipercomponent.detail;

import android.os.Bundle;

import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model.CardDetailPresenterModel;

public interface CardDetailInteractor {

    void fetchContent(Bundle params, CardDetailInteractorCallback presenterCallback);

    void pushRecent(String contentId);

    void getRerunAvailability(String itemId, CardDetailInteractorCallback callback);

    int fetchItemPk(String contentId);

    void share(CardDetailPresenterModel presenterModel, Bundle params);

    boolean isCustomerLogged();

    void registerFavouriteObserver(WishListManager.WishListObserver wishListObserver);

    void unregisterFavouriteObserver(WishListManager.WishListObserver wishListObserver);

    boolean toggle(String offlinePackageItemId, String itemTitle);

    boolean isInWishList(String offlinePackageItemId, String itemTitle);
}
