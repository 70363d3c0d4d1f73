/*
 * Operations the purchase presenter needs: reading a ticket setting and loading an item or
 * location asynchronously.
 */
package com.obverel.showtime.module.purchase.interactor;

import com.obverel.juice.model.Item;

public interface PurchaseInteractor {

    boolean isTicketInAppEnabled();

    void fetchItemById(int itemId, PurchaseInteractorCallback callback);

    void fetchLocation(Item item, String venueCode, PurchaseInteractorCallback callback);
}
