/*
 * Builds the shows list presenter model by walking the content hierarchy: a root item of type
 * 34000, its region children, their category children, and the show items under each category.
 * Every show becomes one card in an "all" sub-group and is also added to one sub-group per valid
 * tag it carries, so a card can sit in several sub-groups at once. Each sub-group is sorted with
 * the sponsored-aware most-recent strategy, and tag sub-groups follow alphabetical tag order.
 * Everything goes into a single untitled group; when the root item is missing, an empty model
 * titled with the shows string is returned instead.
 */
package com.obverel.showtime.vipercomponent.list.tuttodanzacardlistinteractor;

import com.obverel.juice.model.Item;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.R;
import com.obverel.showtime.common.sort.MostRecentWithSponsoredSortItemStrategy;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * TuttoDanza card list interactor implementation.
 */
public class TuttoDanzaCardListInteractorImpl extends CardListInteractorImpl {

    /**
     * Construct a new instance of {@link TuttoDanzaCardListInteractorImpl}
     * @param contentStore The Store
     * @param chatManager The Chat manager
     * @param wishListManager The Wish List manager
     * @param customerManager The Customer manager
     * @param resourceManager The resource manager
     */
    public TuttoDanzaCardListInteractorImpl(ContentStore contentStore, ChatManager chatManager,
                                            WishListManager wishListManager,
                                            CustomerManager customerManager,
                                            ResourceManager resourceManager,
                                            MetaData metadata) {
        super(contentStore, chatManager, wishListManager, customerManager, resourceManager, metadata);

        // Replaces the inherited sort strategy, so every sort call in fetchContent uses the
        // sponsored-aware ordering.
        mMostRecentSortItemStrategy = new MostRecentWithSponsoredSortItemStrategy<>();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected CardListPresenterModel fetchContent(int position, List<String> filterValues) {
        CardListPresenterModel presenterModel;

        /**
         * Fetch the item for the show list.
         */
        Item category = new Item();
        // Only the type is set on the example, so the first stored item of type 34000 is taken as
        // the root category.
        category.setType(34000);

        category = category.queryFirstByExample();

        String title = mResourceManager.getString(R.string.mainMenu_shows);

        // Without a root, the screen gets the empty model with the default item type, and no
        // groups or social models are built.
        if (category == null) {
            return createEmptyPresenterModel(title, CardList.ItemType.DEFAULT);
        } else {
            Item categoryItem = new Item();
            categoryItem.setParentItem(category);

            List<CardListGroupPresenterModel> groups = new ArrayList<>();

            // A single group with id 0 and an empty title holds the "all" sub-group and every tag
            // sub-group.
            CardListGroupPresenterModel group = new CardListGroupPresenterModel(0, "");

            groups.add(group);

            // The "all" sub-group takes layout id 0; tag sub-groups are numbered from 1 below.
            CardListSubGroupPresenterModel allSubGroup =
                    createSubGroupPresenterModel(0, mResourceManager.getString(R.string.cardList_filters_all));
            List<CardListItemPresenterModel> allSubGroupItems = new ArrayList<>();

            // We display subgroups using tags.
            Map<String, List<CardListItemPresenterModel>> subGroupItemsMap =
                    new HashMap<>();

            // All of the regional items
            List<Item> regionalItems = getRegionItems(category);
            Calendar today = Calendar.getInstance();

            List<Item> showItems = new ArrayList<>();

            // Regions and their categories are already in order, so showItems is collected region
            // by region, then category by category, before any sorting happens.
            for (Item regionalItem : regionalItems) {
                // For each region item get the chilren category items.
                List<Item> categoryItems = getCategoryItems(regionalItem);
                // For each of the categories fetch the show items.
                showItems.addAll(getShowItems(categoryItems));
            }

            for (Item showItem : showItems) {
                // One presenter model instance is shared by the "all" list and by every tag list
                // it matches.
                CardListItemPresenterModel itemPresenterModel = createItemPresenterModel(showItem, today);
                allSubGroupItems.add(itemPresenterModel);

                for (String tag : showItem.getTagSet()) {
                    // Tags rejected by isValidTag create no sub-group, but the card still appears
                    // under "all".
                    if (isValidTag(tag)) {
                        // A fresh list is used only for a tag's first card; after that the stored
                        // list is taken and re-put. For example, two shows tagged "x" give [A]
                        // after the first pass and [A, B] after the second.
                        List<CardListItemPresenterModel> subGroupItems = new ArrayList<>();

                        if (subGroupItemsMap.containsKey(tag)) {
                            subGroupItems = subGroupItemsMap.get(tag);
                        }

                        subGroupItems.add(itemPresenterModel);

                        subGroupItemsMap.put(tag, subGroupItems);
                    }
                }
            }

            // The sorted result replaces the sub-group's items; the unsorted list is not used
            // again.
            allSubGroup.setItems(mMostRecentSortItemStrategy.sort(allSubGroupItems));

            List<CardListSubGroupPresenterModel> subGroups = new ArrayList<>();

            subGroups.add(allSubGroup);

            int layoutCount = 1;

            // The HashMap's key order is unspecified, so the TreeSet fixes the order: tags "b" and
            // "a" become sub-groups "a" with id 1 and "b" with id 2.
            for (String tag : new TreeSet<>(subGroupItemsMap.keySet())) {
                CardListSubGroupPresenterModel subGroup =
                        createSubGroupPresenterModel(layoutCount, tag);

                subGroup.setItems(mMostRecentSortItemStrategy.sort(subGroupItemsMap.get(tag)));

                subGroups.add(subGroup);

                layoutCount++;
            }

            group.addAll(subGroups);

            // The type and tags come from the root category and the item type from fetchItemType,
            // while the title is the resource string, not the item's own title.
            presenterModel =
                    new CardListPresenterModel(category.getType(), -1,
                            fetchItemType(category), title, category.getTagSet(), groups);

            // Social links are attached only when content exists; the empty branch above returns
            // without them.
            presenterModel.setSocialPresenterModels(createSocialPresenterModels());
        }

        return presenterModel;
    }

    /**
     * Gets the region items directly underneath the category, sorted by order.
     *
     * @param category The main generic category.
     */
    private List<Item> getRegionItems(Item category) {
        Item item = new Item();
        item.setParentItem(category);

        // Query by example on the parent alone returns all direct children of the category,
        // whatever their type.
        List<Item> items = item.queryByExample();

        // Sorting is in place on the returned list, by the item order comparator.
        Collections.sort(items, Item.ORDER_COMPARATOR);

        return items;
    }

    /**
     * Gets the category items directly underneath the given item, sorted by order.
     *
     * @param category The region item.
     */
    private List<Item> getCategoryItems(Item category) {
        Item item = new Item();
        item.setParentItem(category);

        List<Item> items = item.queryByExample();

        // Same query and ordering as getRegionItems, one level further down.
        Collections.sort(items, Item.ORDER_COMPARATOR);

        return items;
    }

    /**
     * Get a list of the show items from the corresponding category items.
     */
    private List<Item> getShowItems(List<Item> categoryItems) {
        List<Item> showItems = new ArrayList<>();

        for (Item categoryItem : categoryItems) {
            // For each category we fetch the children by example.
            List<Item> items = fetchItemsByTypeAndParent(0, categoryItem.getPk());

            showItems.addAll(items);
        }

        return showItems;
    }
}
