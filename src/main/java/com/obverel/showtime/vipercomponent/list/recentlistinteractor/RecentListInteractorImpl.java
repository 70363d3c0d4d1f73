package com.obverel.showtime.vipercomponent.list.recentlistinteractor;

import com.obverel.juice.model.Item;
import com.obverel.juice.model.Poi;
import com.obverel.juice.model.Rerun;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.history.HistoryManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.common.util.Items;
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

/**
 * Recent list interactor implementation.
 *
 */
public class RecentListInteractorImpl extends CardListInteractorImpl {

    private HistoryManager mHistoryManager;

    /**
     * Construct a new instance of {@link RecentListInteractorImpl}
     *
     * @param contentStore The store
     * @param chatManager The chat manager
     * @param wishListManager The wish list manager
     * @param historyManager The history manager
     * @param customerManager The customer manager
     * @param resourceManager The resoruce manager
     */
    public RecentListInteractorImpl(ContentStore contentStore, ChatManager chatManager,
                                    WishListManager wishListManager, HistoryManager historyManager,
                                    CustomerManager customerManager, ResourceManager resourceManager,
                                    MetaData metaData) {
        super(contentStore, chatManager, wishListManager, customerManager, resourceManager, metaData);

        mHistoryManager = historyManager;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected CardListPresenterModel fetchContent(int position, List<String> filterValues) {
        Item itemExample = new Item();
        // Recent list item type
        itemExample.setType(1013);

        // Only the first match is used; if no item of type 1013 exists the example item, which
        // carries only that type, stands in for it.
        Item recentListItem = itemExample.queryFirstByExample();
        if (recentListItem == null) {
            recentListItem = itemExample;
        }

        List<CardListGroupPresenterModel> groups = new ArrayList<>();

        // The recents screen always has exactly one group, with id 0, holding one sub-group,
        // whatever the position or filter values.
        CardListGroupPresenterModel group =
                new CardListGroupPresenterModel(0, recentListItem.getTranslatedTitle());

        group.add(createSubGroup());

        groups.add(group);

        // The type passed on is the item's own type (1013), which the view model factory checks to
        // mark the model as a recent list and to skip setting a list top position.
        CardListPresenterModel presenterModel =
                new CardListPresenterModel(recentListItem.getType(), -1,
                        CardList.ItemType.RECENTS, recentListItem.getTranslatedSubtitle(),
                        recentListItem.getTagSet(), groups);

        return presenterModel;
    }

    private CardListSubGroupPresenterModel createSubGroup() {
        CardListSubGroupPresenterModel presenterModel =
                new CardListSubGroupPresenterModel();

        // One "today" is read before the loop so every entry is compared against the same instant.
        Calendar today = Calendar.getInstance();

        // The order of the history is kept as returned; nothing here sorts the list.
        for (Object modelObject : mHistoryManager.getRecentItems()) {
            // Rerun is tested before Item, so a Rerun that is also an Item is built with the Rerun
            // overload. Entries of any other type are silently skipped.
            if (modelObject instanceof Rerun) {
                presenterModel.add(createItemPresenterModel((Rerun) modelObject, today));
            } else if (modelObject instanceof Item) {
                presenterModel.add(createItemPresenterModel((Item) modelObject, today));
            } else if (modelObject instanceof Poi) {
                presenterModel.add(createItemPresenterModel((Poi) modelObject));
            }
        }

        return presenterModel;
    }

    /**
     * Points of interest carry no date, so no "today" is passed and the date-related arguments are
     * null, zero or false.
     */
    private CardListItemPresenterModel createItemPresenterModel(Poi poi) {
        CardListItemPresenterModel presenterModel = new CardListItemPresenterModel(
                Items.createModelId(Poi.class, poi.getPk()), null, 0,
                false, poi.getTranslatedTitle(), poi.getTranslatedSubtitle(), null,
                poi.getImages());

        return presenterModel;
    }
}
