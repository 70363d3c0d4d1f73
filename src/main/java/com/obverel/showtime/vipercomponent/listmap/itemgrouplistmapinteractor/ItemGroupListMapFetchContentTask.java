/*
 * Builds the list-and-map presenter model off the main thread. doInBackground looks up the map
 * item (type 1018) and the menu item (type 1012 or 1027), derives card groups from the menu item's
 * children, and fills each group. To fill a group it loads the group's items that have a POI, with
 * their translations, by raw SQL, then loads those POIs, and turns both into card and POI models.
 * When a location was given, it adds distances and sorts by them. An IllegalStateException thrown
 * during the build is wrapped with the model in FetchContentResult for the callback, while each
 * SQLException is turned into null or empty results instead.
 */
package com.obverel.showtime.vipercomponent.listmap.itemgrouplistmapinteractor;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.j256.ormlite.dao.GenericRawResults;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.ItemTranslation;
import com.obverel.juice.model.Poi;
import com.obverel.juice.model.PoiTranslation;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.common.util.Items;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.listmap.ListMapInteractorCallback;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapCardGroupPresenterModel;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapCardPresenterModel;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapPoiPresenterModel;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapPresenterModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches the content used to display the View by using an AsyncTask.
 */
public class ItemGroupListMapFetchContentTask extends AsyncTask<Void, Void, FetchContentResult<ListMapPresenterModel>> {

    /**
     * Column names used by the ORMLite query builders below; ZITEM holds a child item's parent pk.
     */
    private static final String ITEM_ORDERNUM_COLUMN = "ZORDERNUM";
    private static final String ITEM_PARENT_COLUMN = "ZITEM";
    private static final String ITEM_TYPE_COLUMN = "ZTYPE";

    /**
     * Given once by the constructor; location may be null, which switches off distances and
     * distance sorting.
     */
    private final MetaData metaData;
    private final LatLng location;
    private final ListMapInteractorCallback callback;

    ItemGroupListMapFetchContentTask(MetaData metaData, LatLng location, ListMapInteractorCallback callback) {
        this.metaData = metaData;
        this.location = location;
        this.callback = callback;
    }

    /**
     * Runs on a worker thread. Only IllegalStateException is caught, so the result carries either
     * a model or that error. The title falls back to "" when no map item exists, and the nearby
     * limit is read from metadata as an Integer.
     */
    @Override
    protected FetchContentResult<ListMapPresenterModel> doInBackground(Void... unused) {

        ListMapPresenterModel presenterModel = null;
        IllegalStateException error = null;

        try {

            Item mapItem = getMapItem();

            presenterModel = new ListMapPresenterModel(
                    mapItem != null ? mapItem.getTranslatedTitle() : "",
                    createItemGroupPresenterModels(mapItem),
                    location,
                    metaData.getValue(SettingStore.Key.NEARBY_LIMIT_METERS.getName(), Integer.class));

        } catch (IllegalStateException e) {
            error = e;
        }

        return new FetchContentResult<>(presenterModel, error);
    }

    /**
     * AsyncTask calls this on the main thread, so the callback can touch the UI.
     */
    @Override
    protected void onPostExecute(FetchContentResult<ListMapPresenterModel> result) {
        callback.onFetchContentFinished(result);
    }

    /**
     * Query by example on type only: returns the first item of type 1018, or null when there is
     * none.
     */
    private Item getMapItem() {

        Item example = new Item();
        example.setType(1018);

        return example.queryFirstByExample();
    }

    /**
     * Returns no groups when there is no menu item. Within each group, cards start in SQL order by
     * order number and are re-sorted by distance only when a location exists. The group's pois
     * list is built in the same loop, one entry per card, so both lists line up index by index.
     */
    private List<ListMapCardGroupPresenterModel> createItemGroupPresenterModels(Item mapItem) {
        Item parent = fetchMenuItem();

        if (parent == null) {
            return Collections.emptyList();
        }

        // When set, an extra group holding every card is put first
        boolean hasAllItemGroupTag = mapItem != null && mapItem.hasTags("$allItemGroup");

        List<ListMapCardPresenterModel> allCards = new ArrayList<>();
        Map<Integer, ListMapPoiPresenterModel> allPois = new HashMap<>();

        List<ListMapCardGroupPresenterModel> cardGroups = fetchCardGroupModels(parent);

        for (ListMapCardGroupPresenterModel group : cardGroups) {

            List<ListMapCardPresenterModel> cards = new ArrayList<>();
            List<ListMapPoiPresenterModel> pois = new ArrayList<>();

            List<Item> itemsWithPoi = fetchItemsWithPoi(group.getId());
            Map<Integer, Poi> groupPoiMap = fetchPoiFromItems(itemsWithPoi);

            for (Item item : itemsWithPoi) {

                // Looks up the fully loaded POI by the pk that fetchItemsWithPoi stored on the
                // item.
                Poi poi = groupPoiMap.get(item.getPoi().getPk());

                if (location != null) {

                    LatLng itemLocation = new LatLng(poi.getLatitude(), poi.getLongitude());

                    // SphericalUtil returns the great-circle distance in meters, which is what
                    // DistanceComparator orders by.
                    cards.add(createCardPresenterModel(item, parent.getType(),
                            SphericalUtil.computeDistanceBetween(location, itemLocation)));

                } else {
                    // Without a location every card gets distance 0.0 and keeps its order-number
                    // position.
                    cards.add(createCardPresenterModel(item, parent.getType(), 0.0));
                }

                pois.add(createPoiPresenterModel(poi));
            }

            if (location != null) {
                Collections.sort(cards, new ListMapCardPresenterModel.DistanceComparator());
            }

            if (hasAllItemGroupTag) {

                allCards.addAll(cards);

                for (ListMapPoiPresenterModel poi : pois) {
                    allPois.put(poi.getId(), poi);
                }
            }

            group.setCardList(cards);
            group.setPoiList(pois);
        }

        if (hasAllItemGroupTag) {

            if (location != null) {
                Collections.sort(allCards, new ListMapCardPresenterModel.DistanceComparator());
            }

            List<ListMapPoiPresenterModel> allPoisList = new ArrayList<>();

            // Rebuilds the POI list in combined card order, so it follows the distance sort. Cards
            // sharing POI 7 each add that one POI model, giving one POI entry per card.
            for (ListMapCardPresenterModel card : allCards) {
                allPoisList.add(allPois.get(card.getPoiId()));
            }

            // The combined group gets id 0 and an empty title and is inserted at index 0, ahead of
            // the real groups.
            cardGroups.add(0, new ListMapCardGroupPresenterModel(0, "", allCards, allPoisList));
        }

        return cardGroups;
    }

    /**
     * The item's POI pk is stored on the card so that the combined group can find the matching POI
     * model later; sourceMapType is the menu item's type.
     */
    private ListMapCardPresenterModel createCardPresenterModel(Item item, int sourceMapType, double distance) {
        return new ListMapCardPresenterModel(Items.createModelId(Item.class, item.getPk()),
                sourceMapType,
                0,
                item.getPoi().getPk(),
                item.getOrderNum(),
                item.getTranslatedTitle(),
                item.getTranslatedSubtitle(),
                item.getTranslatedTextValue(),
                Collections.emptyList(),
                item.getImages(),
                distance);
    }

    private ListMapPoiPresenterModel createPoiPresenterModel(Poi poi) {
        return new ListMapPoiPresenterModel(
                poi.getPk(),
                poi.getCode(),
                poi.getTranslatedTitle(),
                poi.getTranslatedSubtitle(),
                poi.getLatitude(),
                poi.getLongitude());
    }

    /**
     * A SQLException also yields null, which makes createItemGroupPresenterModels return no
     * groups.
     */
    private Item fetchMenuItem() {

        try {
            // Takes the first match of type 1012 or 1027; an empty result gives null.
            List<Item> menuItems = Item.PIVOT.getQueryBuilder()
                    .where()
                    .eq(ITEM_TYPE_COLUMN, 1012)
                    .or()
                    .eq(ITEM_TYPE_COLUMN, 1027)
                    .query();

            return menuItems.isEmpty() ? null : menuItems.get(0);

        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Children of the menu item are read in ascending order number. Those tagged $mapItemGroup
     * become groups directly. Only when none is tagged does it go one level deeper: each child's
     * tagged children become groups whose title is prefixed by that child's title, e.g. child
     * "Food" with tagged child "Bars" gives "Food - Bars". Groups are created without cards or
     * POIs; the caller fills them. A SQLException gives an empty list.
     */
    private List<ListMapCardGroupPresenterModel> fetchCardGroupModels(Item parent) {

        try {

            List<ListMapCardGroupPresenterModel> cardGroupList = new ArrayList<>();

            List<Item> itemGroupItems = Item.PIVOT.getQueryBuilder()
                    .orderBy(ITEM_ORDERNUM_COLUMN, true)
                    .where()
                    .eq(ITEM_PARENT_COLUMN, parent.getPk())
                    .query();

            List<Item> mapItemGroupItems = new ArrayList<>();

            for (Item itemGroupItem : itemGroupItems) {
                if (itemGroupItem.hasTags("$mapItemGroup")) {
                    mapItemGroupItems.add(itemGroupItem);
                }
            }

            // Tagged direct children win outright; grandchildren are then never queried.
            if (!mapItemGroupItems.isEmpty()) {

                for (Item mapItemGroupItem : mapItemGroupItems) {
                    cardGroupList.add(new ListMapCardGroupPresenterModel(
                            mapItemGroupItem.getPk(),
                            mapItemGroupItem.getTranslatedTitle()));
                }

            } else {

                for (Item itemGroupItem : itemGroupItems) {

                    List<Item> subItemGroupItems = Item.PIVOT.getQueryBuilder()
                            .orderBy(ITEM_ORDERNUM_COLUMN, true)
                            .where()
                            .eq(ITEM_PARENT_COLUMN, itemGroupItem.getPk())
                            .query();

                    List<Item> mapSubItemGroupItems = new ArrayList<>();

                    for (Item subItem : subItemGroupItems) {
                        if (subItem.hasTags("$mapItemGroup")) {
                            mapSubItemGroupItems.add(subItem);
                        }
                    }

                    if (!mapSubItemGroupItems.isEmpty()) {

                        String cardGroupPrefix = itemGroupItem.getTranslatedTitle();

                        for (Item mapSubGroup : mapSubItemGroupItems) {
                            cardGroupList.add(new ListMapCardGroupPresenterModel(
                                    mapSubGroup.getPk(),
                                    cardGroupPrefix + " - " + mapSubGroup.getTranslatedTitle()));
                        }
                    }
                }
            }

            return cardGroupList;

        } catch (SQLException e) {
            return Collections.emptyList();
        }
    }

    /**
     * The inner joins give one row per item and translation, so an item with two languages comes
     * back as two rows, and items with no translation or no POI row are left out. Consecutive rows
     * with the same item pk are merged into one Item.
     */
    private List<Item> fetchItemsWithPoi(Integer parent) {

        String[] queryRows = {
                "select i.Z_PK, i.ZORDERNUM,",
                "t.ZTITLE, t.ZSUBTITLE, t.ZTEXTVALUE, t.ZLANG,",
                "p.Z_PK",
                "from ZITEM i",
                "join ZITEMTRANSLATION t on i.Z_PK = t.ZITEM",
                "join ZPOI p on i.ZPOI = p.Z_PK",
                "where i.ZPOI is not null",
                "and i.ZITEM = " + parent,
                "order by i.ZORDERNUM asc" };

        // The pieces are joined with spaces into a single SQL statement.
        String query = String.join(" ", queryRows);

        try {

            List<Item> items = new ArrayList<>();

            GenericRawResults<String[]> queryResult = Item.PIVOT
                    .getGenericDao()
                    .queryRaw(query);

            // -1 serves as the "no item yet" marker, so the first row always starts a new Item.
            Integer currentId = -1;
            Item item = null;
            Map<String, ItemTranslation> translations = null;

            for (String[] row : queryResult) {

                // Columns by position: 0 item pk, 1 order number, 2 to 4 title, subtitle and text,
                // 5 language, 6 POI pk.
                Integer id = Integer.valueOf(row[0]);

                if (!id.equals(currentId)) {

                    item = new Item();
                    item.setPk(id);

                    translations = new HashMap<>();
                    item.setTranslations(translations);

                    items.add(item);

                    currentId = id;
                }

                // Set on every row, but all rows of one item carry the same value.
                item.setOrderNum(Double.valueOf(row[1]));

                ItemTranslation translation = new ItemTranslation();
                translation.setTitle(row[2]);
                translation.setSubtitle(row[3]);
                translation.setTextValue(row[4]);

                // Translations are keyed by language code; a later row with the same language
                // replaces the earlier one.
                translations.put(row[5], translation);

                // Only the POI pk is set here, once per item; coordinates and texts come from
                // fetchPoiFromItems.
                if (item.getPoi() == null) {

                    Poi poi = new Poi();
                    poi.setPk(Integer.valueOf(row[6]));

                    item.setPoi(poi);
                }
            }

            return items;

        } catch (SQLException e) {
            return Collections.emptyList();
        }
    }

    /**
     * Builds an IN list of the items' POI pks; for example pks 3 and 8 give "in (3, 8)". Rows come
     * one per POI and translation, ordered by pk so each POI's rows are adjacent and merged. POIs
     * without a translation row are missing from the returned map. A SQLException gives an empty
     * map.
     */
    private Map<Integer, Poi> fetchPoiFromItems(List<Item> items) {

        List<String> poiIds = new ArrayList<>(items.size());

        for (Item item : items) {
            poiIds.add(item.getPoi().getPk() + "");
        }

        String[] queryRows = {
                "select p.Z_PK, p.ZCODE, p.ZLATITUDE, p.ZLONGITUDE,",
                "t.ZTITLE, t.ZSUBTITLE, t.ZLANG",
                "from ZPOI p",
                "join ZPOITRANSLATION t on p.Z_PK = t.ZPOI",
                "where p.Z_PK in (" + String.join(", ", poiIds) + ")",
                "order by p.Z_PK" };

        String query = String.join(" ", queryRows);

        try {

            Map<Integer, Poi> poiMap = new HashMap<>();

            GenericRawResults<String[]> queryResult = Poi.PIVOT
                    .getGenericDao()
                    .queryRaw(query);

            Integer currentId = -1;
            Poi poi = null;
            Map<String, PoiTranslation> translations = null;

            for (String[] row : queryResult) {

                Integer id = Integer.valueOf(row[0]);

                if (!id.equals(currentId)) {

                    poi = new Poi();
                    poi.setPk(id);

                    translations = new HashMap<>();
                    poi.setTranslations(translations);

                    poiMap.put(id, poi);

                    currentId = id;
                }

                // Code and coordinates are rewritten on each row of a POI with the same values.
                poi.setCode(row[1]);
                poi.setLatitude(Double.valueOf(row[2]));
                poi.setLongitude(Double.valueOf(row[3]));

                PoiTranslation translation = new PoiTranslation();
                translation.setTitle(row[4]);
                translation.setSubtitle(row[5]);

                // POI translations are keyed by language code, the same as for items.
                translations.put(row[6], translation);
            }

            return poiMap;

        } catch (SQLException e) {
            return Collections.emptyMap();
        }
    }
}
