package com.obverel.showtime.module.moremenu.interactor;

import android.os.AsyncTask;

import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Item;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.common.presenter.model.InfoBarSocialPresenterModel;
import com.obverel.showtime.module.moremenu.presenter.model.MoreMenuItemPresenterModel;
import com.obverel.showtime.module.moremenu.presenter.model.MoreMenuPresenterModel;
import com.obverel.showtime.service.chat.ChatManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The more menu is the item of type 1019; its children, in order, are the entries.
 */
public class MoreMenuInteractorImpl implements MoreMenuInteractor {

    private static final String[] SOCIAL_URL_KEYS = new String[]{"fbSocialUrl", "twitterSocialUrl",
            "instagramSocialUrl", "youTubeSocialUrl", "webSiteSocialUrl", "emailSocialUrl"};

    private final ChatManager mChatManager;
    private final MetaData mMetaData;
    private final CustomerManager mCustomerManager;

    public MoreMenuInteractorImpl(ChatManager chatManager, MetaData metaData, CustomerManager customerManager) {
        mChatManager = chatManager;
        mMetaData = metaData;
        mCustomerManager = customerManager;
    }

    @Override
    public void fetchContent(final Callback callback) {
        new AsyncTask<Void, Void, FetchContentResult<MoreMenuPresenterModel>>() {
            @Override
            protected FetchContentResult<MoreMenuPresenterModel> doInBackground(Void... params) {
                MoreMenuPresenterModel content = null;
                IllegalStateException error = null;
                try {
                    content = fetchContent();
                } catch (IllegalStateException caughtException) {
                    error = caughtException;
                }
                return new FetchContentResult<>(content, error);
            }

            @Override
            protected void onPostExecute(FetchContentResult<MoreMenuPresenterModel> result) {
                callback.onFetchContentFinished(result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Without a more menu item the menu has no title and no entries, only the social links.
     */
    private MoreMenuPresenterModel fetchContent() {
        Item moreMenuExample = new Item();
        moreMenuExample.setType(1019);
        Item moreMenu = moreMenuExample.queryFirstByExample();

        String title = null;
        List<MoreMenuItemPresenterModel> itemPresenterModels = new ArrayList<>();
        if (moreMenu != null) {
            title = moreMenu.getTranslatedTitle();

            Item entryExample = new Item();
            entryExample.setParentItem(moreMenu);
            List<Item> entries = entryExample.queryByExample();
            Collections.sort(entries, Item.ORDER_COMPARATOR);
            for (Item entry : entries) {
                itemPresenterModels.add(new MoreMenuItemPresenterModel(entry));
            }
        }

        List<InfoBarSocialPresenterModel> socialPresenterModels = new ArrayList<>();
        for (String key : SOCIAL_URL_KEYS) {
            socialPresenterModels.add(new InfoBarSocialPresenterModel(key, fetchSocialUrl(key)));
        }
        return new MoreMenuPresenterModel(title, itemPresenterModels, socialPresenterModels);
    }

    @Override
    public Customer fetchCustomer() {
        return mCustomerManager.loadCustomer();
    }

    @Override
    public void fetchChatContent(ChatManager.Callback callback) {
        mChatManager.fetchAndStoreChatRooms(callback);
    }

    @Override
    public String fetchSocialUrl(String socialKey) {
        return mMetaData.getValue(MetaData.META_DATA_PREFIX + socialKey, String.class);
    }

    @Override
    public boolean isAddOnChatEnabled() {
        Boolean addOnChatEnabled = mMetaData.getValue("com.obverel.juice.addOnChatEnabled", Boolean.class);
        return addOnChatEnabled != null && addOnChatEnabled;
    }

    @Override
    public boolean isCustomerLogged() {
        return mCustomerManager.loadCustomer() != null;
    }
}
