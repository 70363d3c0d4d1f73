/*
 * Builds the presenter model for the favourites card list from the entries held by the wish list
 * manager. For position -1, each entry that is a Rerun or an Item becomes an unsponsored card
 * item. The items are sorted by the inherited mMostRecentSortItemStrategy and placed in one
 * subgroup inside one group. The model also gets a header title from resources and three add-on
 * flags read from metadata. Any other position gets an empty model of the same FAVOURITES type.
 */
package com.obverel.showtime.vipercomponent.list.wishlistinteractor;

import com.obverel.juice.model.Item;
import com.obverel.juice.model.Rerun;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.R;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.vipercomponent.list.CardList;
import com.obverel.showtime.vipercomponent.list.cardlistinteractor.CardListInteractorImpl;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListGroupPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListItemPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListSubGroupPresenterModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WishListInteractorImpl extends CardListInteractorImpl {

    public WishListInteractorImpl(ContentStore contentStore,
                                  ChatManager chatManager,
                                  WishListManager wishListManager,
                                  CustomerManager customerManager,
                                  ResourceManager resourceManager, MetaData metaData) {
        super(contentStore, chatManager, wishListManager, customerManager, resourceManager, metaData);
    }

    @Override
    protected CardListPresenterModel fetchContent(final int position, List<String> filterValues) {
        CardListPresenterModel result;
        // Only position -1 has content; any other position gets an empty favourites model.
        switch (position) {
            case -1:
                List<CardListGroupPresenterModel> groupList = new ArrayList<>();
                CardListGroupPresenterModel groupModel = new CardListGroupPresenterModel();
                CardListSubGroupPresenterModel subGroupModel = new CardListSubGroupPresenterModel();
                List<CardListItemPresenterModel> model = new ArrayList<>();
                // One Calendar is taken before the loop, so every item is built against the same
                // current time rather than a slightly different one each.
                Calendar now = Calendar.getInstance();
                for (Object object : mWishListManager.getWishListItems()) {
                    CardListItemPresenterModel itemModel;
                    // Entries that are neither a Rerun nor an Item are dropped without notice, so
                    // the list can be shorter than the wish list itself.
                    if (object instanceof Rerun) {
                        itemModel = createItemPresenterModel((Rerun) object, now);
                        // Sponsored is forced to false on every item, whatever
                        // createItemPresenterModel set.
                        itemModel.setSponsored(false);
                        model.add(itemModel);
                    } else if (object instanceof Item) {
                        itemModel = createItemPresenterModel((Item) object, now);
                        itemModel.setSponsored(false);
                        model.add(itemModel);
                    }
                }
                // sort returns a list, and that returned list replaces the local one. The subgroup
                // receives the sorted result, not the unsorted list.
                model = mMostRecentSortItemStrategy.sort(model);
                subGroupModel.setItems(model);
                groupModel.add(subGroupModel);
                groupList.add(groupModel);
                // The first argument, -1, mirrors the case label. WishListViewModelFactoryImpl
                // shows its wish-list header only when getType() returns -1.
                result = new CardListPresenterModel(-1,
                        0,
                        CardList.ItemType.FAVOURITES,
                        null,
                        null,
                        groupList);
                result.setHeaderTitle(mResourceManager.getString(R.string.cardList_header_wishListTitle));

                // Each flag is read as a boxed Boolean. The checks below treat null as disabled,
                // so a missing key yields false instead of a NullPointerException on unboxing.
                Boolean isBeaconEnabled = mMetaData.getValue("com.obverel.juice.addOnBeaconEnabled", Boolean.class);
                Boolean isChatEnabled = mMetaData.getValue("com.obverel.juice.addOnChatEnabled", Boolean.class);
                Boolean isSeasonEnabled = mMetaData.getValue("com.obverel.juice.addOnSeasonEnabled", Boolean.class);

                result.setAddOnBeaconEnabled(isBeaconEnabled != null && isBeaconEnabled);
                result.setAddOnChatEnabled(isChatEnabled != null && isChatEnabled);
                result.setAddOnSeasonEnabled(isSeasonEnabled != null && isSeasonEnabled);
                break;
            default:
                // The inherited createEmptyPresenterModel builds this model with the same
                // FAVOURITES type as the filled branch.
                result = createEmptyPresenterModel(CardList.ItemType.FAVOURITES);
                break;
        }
        return result;
    }

}
