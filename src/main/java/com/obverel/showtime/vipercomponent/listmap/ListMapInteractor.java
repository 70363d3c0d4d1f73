/*
 * Declares the data side of the list-map screen: synchronous customer and feature checks, plus
 * whole or indexed content fetches and a chat fetch, each answered through a callback.
 */
package com.obverel.showtime.vipercomponent.listmap;

import com.obverel.juice.model.Customer;
import com.obverel.showtime.service.chat.ChatManager;

public interface ListMapInteractor {

    Customer fetchCustomer();

    boolean hasSortByLocationTag();

    boolean isAddOnChatEnabled();

    void fetchContent(ListMapInteractorCallback callback);

    void fetchContent(int index, ListMapInteractorCallback callback);

    void fetchChatContent(ChatManager.Callback callback);

}
