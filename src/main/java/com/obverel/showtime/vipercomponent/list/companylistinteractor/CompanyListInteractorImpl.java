/*
 * Builds the company card list from two sources: the first Item of type 34000 (the category) and
 * the PoiGroups tied to mApplication. The category's child items become region subgroups in a
 * companies group, and each PoiGroup's pois become a subgroup in a theatres group. Each group
 * opens with an "all" subgroup that merges every entry of its other subgroups. When neither source
 * exists, fetchContent returns an empty model. Otherwise the model holds one or two groups, built
 * with helpers and the sort strategy inherited from CardListInteractorImpl.
 */
package com.obverel.showtime.vipercomponent.list.companylistinteractor;

import com.obverel.juice.model.Application;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.Poi;
import com.obverel.juice.model.PoiGroup;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.R;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CompanyListInteractorImpl extends CardListInteractorImpl {

    /**
     * Group ids passed to createGroupPresenterModel. COMPANIES_GROUP_ID is also used as the id of
     * the "all" subgroup in both groups.
     */
    private static final int COMPANIES_GROUP_ID = 0;
    private static final int THEATRES_GROUP_ID = 1;

    /**
     * Orders pois by ascending getPk(); used both per poi group and on the merged "all" list.
     */
    private static final Comparator<Poi> POI_COMPARATOR = new Comparator<Poi>() {
        @Override
        public int compare(Poi lhs, Poi rhs) {
            return lhs.getPk().compareTo(rhs.getPk());
        }
    };
    private static final Comparator<PoiGroup> POI_GROUP_COMPARATOR = new Comparator<PoiGroup>() {
        @Override
        public int compare(PoiGroup lhs, PoiGroup rhs) {
            return lhs.getPk().compareTo(rhs.getPk());
        }
    };

    /**
     * Only used as the example filter, so only poi groups whose application is set to it are
     * listed.
     */
    private final Application mApplication;

    public CompanyListInteractorImpl(Application application,
                                     ContentStore contentStore,
                                     ChatManager chatManager,
                                     WishListManager wishListManager,
                                     CustomerManager customerManager,
                                     ResourceManager resourceManager,
                                     MetaData metaData) {

        super(contentStore, chatManager, wishListManager, customerManager, resourceManager, metaData);

        mApplication = application;
    }

    @Override
    protected CardListPresenterModel fetchContent(int position, List<String> filterValues) {

        // Computed first because the empty model and the filled model both need this title.
        final String companiesTitle = mResourceManager.getString(R.string.cardList_groups_companies);

        // Query-by-example: an Item with only its type set. The variable is then replaced by the
        // first match, or by null when there is none.
        Item categoryItem = new Item();
        categoryItem.setType(34000);
        categoryItem = categoryItem.queryFirstByExample();

        PoiGroup poiGroupExample = new PoiGroup();
        poiGroupExample.setApplication(mApplication);
        List<PoiGroup> poiGroups = poiGroupExample.queryByExample();

        // The empty model is returned only when both sources are missing. If either one exists,
        // the model gets at least one group.
        if (categoryItem == null && (poiGroups == null || poiGroups.isEmpty())) {
            return createEmptyPresenterModel(companiesTitle, CardList.ItemType.DEFAULT);
        }

        List<CardListGroupPresenterModel> modelGroups = new ArrayList<>();

        if (categoryItem != null) {
            modelGroups.add(createCompaniesGroup(categoryItem));
        }

        if (poiGroups != null && !poiGroups.isEmpty()) {
            modelGroups.add(createTheatresGroup(poiGroups));
        }

        // Falls back to DEFAULT when only theatres exist, because fetchItemType needs a category
        // item.
        CardList.ItemType rootItemType = getRootItemType(categoryItem);

        // When only theatres exist, the category's tag set is passed as null.
        CardListPresenterModel presenterModel = new CardListPresenterModel(34000, -1, rootItemType, companiesTitle, categoryItem != null ? categoryItem.getTagSet() : null, modelGroups);
        presenterModel.setSocialPresenterModels(createSocialPresenterModels());
        return presenterModel;
    }

    private CardList.ItemType getRootItemType(Item categoryItem) {
        if(categoryItem != null) {
            return fetchItemType(categoryItem);
        }

        return CardList.ItemType.DEFAULT;
    }

    /**
     * A single `now` is shared by every createItemPresenterModel call, so all items in both the
     * region and "all" subgroups are built against the same instant.
     */
    private CardListGroupPresenterModel createCompaniesGroup(Item categoryItem) {

        Calendar now = Calendar.getInstance();

        CardListGroupPresenterModel companiesPresenterModelGroup = createGroupPresenterModel(COMPANIES_GROUP_ID, mResourceManager.getString(R.string.cardList_groups_companies));

        List<CardListSubGroupPresenterModel> regionPresenterModelSubGroups = new ArrayList<>();
        List<Item> groupItems = new ArrayList<>();

        // Regions are the direct children of the category item, in Item.ORDER_COMPARATOR order.
        for (Item region : getRegions(categoryItem)) {

            CardListSubGroupPresenterModel regionPresenterModelSubGroup = createSubGroupPresenterModel(region);

            List<Item> regionItems = getGroupItems(region);

            List<CardListItemPresenterModel> itemsPresenterModel = new ArrayList<>();
            for (Item item : regionItems) {
                itemsPresenterModel.add(createItemPresenterModel(item, now));
            }
            // Each region's items are sorted on their own; this does not reorder the region list.
            List<CardListItemPresenterModel> sortedPresenterModels = mMostRecentSortItemStrategy.sort(itemsPresenterModel);
            regionPresenterModelSubGroup.setItems(sortedPresenterModels);

            // Region items are concatenated with no de-duplication. An item returned for two
            // regions appears twice in the "all" subgroup.
            groupItems.addAll(regionItems);

            regionPresenterModelSubGroups.add(regionPresenterModelSubGroup);
        }

        // Fresh presenter models are built for the "all" subgroup instead of reusing the region
        // ones, then sorted across all regions together.
        CardListSubGroupPresenterModel allRegionsSubGroup = createSubGroupPresenterModel(COMPANIES_GROUP_ID, mResourceManager.getString(R.string.cardList_filters_all));
        List<CardListItemPresenterModel> itemsPresenterModel = new ArrayList<>();
        for(Item item : groupItems){
            itemsPresenterModel.add(createItemPresenterModel(item, now));
        }
        List<CardListItemPresenterModel> sortedItems = mMostRecentSortItemStrategy.sort(itemsPresenterModel);
        allRegionsSubGroup.setItems(sortedItems);
        // Adding "all" before addAll makes it the first subgroup, ahead of the regions.
        companiesPresenterModelGroup.add(allRegionsSubGroup);

        companiesPresenterModelGroup.addAll(regionPresenterModelSubGroups);

        return companiesPresenterModelGroup;
    }

    /**
     * Delegates to the inherited two-argument overload with null as the second argument.
     */
    private List<Item> getGroupItems(Item region) {
        return getGroupItems(region, null);
    }

    private List<Item> getRegions(Item categoryItem) {
        Item regionExample = new Item();
        regionExample.setParentItem(categoryItem);
        List<Item> regions = regionExample.queryByExample();
        // Sorts the queried list in place and returns that same list.
        Collections.sort(regions, Item.ORDER_COMPARATOR);
        return regions;
    }

    private CardListGroupPresenterModel createTheatresGroup(List<PoiGroup> poiGroups) {
        CardListGroupPresenterModel theatreFilterVMGroup = createGroupPresenterModel(THEATRES_GROUP_ID, mResourceManager.getString(R.string.cardList_groups_theaters));

        // Sorts the caller's list in place, so poi subgroups follow ascending pk order.
        Collections.sort(poiGroups, POI_GROUP_COMPARATOR);

        List<CardListSubGroupPresenterModel> theatreFilterVMSubGroups = new ArrayList<>();
        List<Poi> pois = new ArrayList<>();

        for (PoiGroup poiGroup : poiGroups) {
            // Each subgroup is keyed by its poi group's pk and titled with its translated title.
            CardListSubGroupPresenterModel theatreFilterVMSubGroup = createSubGroupPresenterModel(poiGroup.getPk(), poiGroup.getTranslatedTitle());

            List<Poi> groupPois = getTheatres(poiGroup);

            for (Poi poi : groupPois) {
                theatreFilterVMSubGroup.add(createItemPresenterModel(poi));
            }

            pois.addAll(groupPois);

            theatreFilterVMSubGroups.add(theatreFilterVMSubGroup);
        }

        CardListSubGroupPresenterModel allTheatresSubGroup = createSubGroupPresenterModel(COMPANIES_GROUP_ID, mResourceManager.getString(R.string.cardList_filters_all));

        // Re-sorting is needed because concatenated per-group lists are not globally ordered. For
        // example, groups with pks [3,7] and [1,5] concatenate to [3,7,1,5], which sorts to
        // [1,3,5,7].
        Collections.sort(pois, POI_COMPARATOR);

        for (Poi poi : pois) {
            allTheatresSubGroup.add(createItemPresenterModel(poi));
        }
        theatreFilterVMGroup.add(allTheatresSubGroup);

        theatreFilterVMGroup.addAll(theatreFilterVMSubGroups);

        return theatreFilterVMGroup;
    }

    /**
     * The id combines the Poi class and its pk through Items.createModelId. The remaining fields
     * are fixed as null, 0 or false.
     */
    private CardListItemPresenterModel createItemPresenterModel(Poi poi) {
        String itemPk = Items.createModelId(Poi.class, poi.getPk());
        return new CardListItemPresenterModel(itemPk, null, 0, false, poi.getTranslatedTitle(), poi.getTranslatedSubtitle(), null, poi.getImages());
    }

    /**
     * Query-by-example for pois whose poi group is the given one, returned in ascending pk order.
     */
    private List<Poi> getTheatres(PoiGroup poiGroup) {
        Poi theatreExample = new Poi();
        theatreExample.setPoiGroup(poiGroup);
        List<Poi> theatres = theatreExample.queryByExample();

        Collections.sort(theatres, POI_COMPARATOR);

        return theatres;
    }
}
