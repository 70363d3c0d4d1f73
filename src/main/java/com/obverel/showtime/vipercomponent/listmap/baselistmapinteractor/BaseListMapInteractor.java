/*
 * Provides the ListMapInteractor operations that do not depend on map content by delegating to the
 * injected chat and customer managers and by reading a metadata flag, and leaves the content
 * fetches to subclasses.
 */
package com.obverel.showtime.vipercomponent.listmap.baselistmapinteractor;

import com.obverel.juice.model.Customer;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.vipercomponent.listmap.ListMapInteractor;

abstract public class BaseListMapInteractor implements ListMapInteractor {

    /**
     * It is protected so that subclasses can read further metadata values.
     */
    protected final MetaData mMetaData;
    private final CustomerManager mCustomerManager;
    private final ChatManager mChatManager;

    public BaseListMapInteractor(MetaData metaData,
                                 CustomerManager customerManager,
                                 ChatManager chatManager) {
        mMetaData = metaData;
        mCustomerManager = customerManager;
        mChatManager = chatManager;
    }

    @Override
    public void fetchChatContent(ChatManager.Callback callback) {
        mChatManager.fetchAndStoreChatRooms(callback);
    }

    @Override
    public Customer fetchCustomer() {
        return mCustomerManager.loadCustomer();
    }

    @Override
    public boolean isAddOnChatEnabled() {
        Boolean addOnChatEnabled = mMetaData.getValue("com.obverel.juice.addOnChatEnabled", Boolean.class);
        // A missing or null metadata value counts as disabled.
        return (addOnChatEnabled == null) ? false : addOnChatEnabled;
    }

    @Override
    public boolean hasSortByLocationTag() {
        // The default is no location sorting; subclasses can override this.
        return false;
    }
}
