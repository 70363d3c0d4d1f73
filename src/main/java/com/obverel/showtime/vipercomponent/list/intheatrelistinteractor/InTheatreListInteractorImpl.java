/*
 * Builds the "in theatre" list. When a location provider is enabled and at least one current
 * region is reported, every item of type 1102 is loaded into a single group with one subgroup,
 * ordered by mMostRecentSortItemStrategy. Otherwise an empty model with an empty title is
 * returned. Either way, the model carries the availability flags, so the receiver can tell which
 * condition failed. Whether the location store has any entries is reported in both cases.
 */
package com.obverel.showtime.vipercomponent.list.intheatrelistinteractor;

import com.j256.ormlite.stmt.QueryBuilder;
import com.obverel.juice.model.Item;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.location.LocationManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.LocationStore;
import com.obverel.juice.util.Log;
import com.obverel.showtime.R;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.vipercomponent.list.CardList;
import com.obverel.showtime.vipercomponent.list.cardlistinteractor.CardListInteractorImpl;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListGroupPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListItemPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListSubGroupPresenterModel;
import com.obverel.showtime.vipercomponent.list.intheatrelistpresenter.model.InTheatreListPresenterModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class InTheatreListInteractorImpl extends CardListInteractorImpl {

    /**
     * Only read to learn whether any stored location entries exist.
     */
    private final LocationStore mLocationStore;

    /**
     * Supplies the provider check and the current regions that gate the list.
     */
    private final LocationManager mLocationManager;

    public InTheatreListInteractorImpl(ContentStore contentStore,
                                       LocationStore locationStore,
                                       ChatManager chatManager,
                                       WishListManager wishListManager,
                                       CustomerManager customerManager,
                                       LocationManager locationManager,
                                       ResourceManager resourceManager,
                                       MetaData metaData) {
        super(contentStore, chatManager, wishListManager, customerManager, resourceManager, metaData);

        mLocationStore = locationStore;
        mLocationManager = locationManager;
    }

    @Override
    protected CardListPresenterModel fetchContent(int position, List<String> filterValues) {

        // Loads every stored location only to test emptiness. The result is passed through
        // unchanged in both returned models.
        boolean areBeacons = !mLocationStore.loadAll().isEmpty();
        // The provider argument 1 is passed as is.
        boolean isLocationServicesAvailable = mLocationManager.isLocationProviderEnabled(1);
        final boolean isOnCurrentRegion = mLocationManager.getCurrentRegions().length > 0;

        // Both conditions must hold. Failing either one skips the item query entirely.
        if (isLocationServicesAvailable && isOnCurrentRegion) {

            Calendar now = Calendar.getInstance();

            List<CardListGroupPresenterModel> presenterModelGroups = new ArrayList<>();

            // Group and subgroup are created with no-argument constructors, unlike the titled
            // groups built by the inherited helpers.
            CardListGroupPresenterModel groupPresenterModel = new CardListGroupPresenterModel();
            CardListSubGroupPresenterModel allSubGroups = new CardListSubGroupPresenterModel();
            List<CardListItemPresenterModel> presenterModels = new ArrayList<>();

            for (Item item : fetchInTheatreItems()) {
                presenterModels.add(createItemPresenterModel(item, now));
            }

            // The sorted list replaces the subgroup's items in one call.
            allSubGroups.setItems(mMostRecentSortItemStrategy.sort(presenterModels));
            groupPresenterModel.add(allSubGroups);
            presenterModelGroups.add(groupPresenterModel);

            // The last two flags are literal true because the guard above has just proven both
            // conditions.
            InTheatreListPresenterModel presenterModel = new InTheatreListPresenterModel(0, -1, CardList.ItemType.IN_THEATRE, mResourceManager.getString(R.string.user_inTheatre), null, presenterModelGroups, areBeacons, true, true);
            presenterModel.setSocialPresenterModels(createSocialPresenterModels());
            return presenterModel;
        }

        // Passes the real flag values. For example, with a provider enabled but no current region,
        // the last two arguments are true and false.
        return new InTheatreListPresenterModel(0, -1, CardList.ItemType.IN_THEATRE, "", null, new ArrayList<CardListGroupPresenterModel>(), areBeacons, isLocationServicesAvailable, isOnCurrentRegion);
    }

    /**
     * On SQLException the error is logged and an empty list is returned, so fetchContent yields an
     * empty subgroup instead of failing. That list is immutable, so callers must only read it.
     */
    private List<Item> fetchInTheatreItems() {

        QueryBuilder<Item, Integer> queryBuilder = Item.PIVOT.getQueryBuilder();

        try {
            // Matches the raw column name ZTYPE by equality against 1102 and returns all matching
            // rows.
            return queryBuilder.where().eq("ZTYPE", 1102).query();
        } catch (SQLException e) {

            Log.e(TAG, "1102 items SQL query error!", e);
            return Collections.emptyList();
        }
    }
}
