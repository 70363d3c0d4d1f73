/*
 * Answers each content query with ORMLite query builders or raw SQL, binding the query values as
 * SelectArg arguments. Any SQLException becomes a StoreLoadingException, with two exceptions:
 * loadApplication throws IllegalStateException, and loadRerunByItemPkAndDate logs the error and
 * returns null. Item queries start from orderedItems and end in load or loadFirst, which hand
 * every row to attach. attach then fills translations, poi, images, media and audios as the
 * descriptor allows, with the poi going through its own attach and the media through
 * withTranslations. Every translation lookup goes through translations, which matches an example
 * whose language is null and keys the rows by language.
 */
package com.obverel.juice.store;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.obverel.juice.manager.ActiveRecord;
import com.obverel.juice.model.Advertising;
import com.obverel.juice.model.Application;
import com.obverel.juice.model.Audio;
import com.obverel.juice.model.AudioTranslation;
import com.obverel.juice.model.Image;
import com.obverel.juice.model.ImageTranslation;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.ItemTranslation;
import com.obverel.juice.model.LocationRegion;
import com.obverel.juice.model.Media;
import com.obverel.juice.model.MediaTranslation;
import com.obverel.juice.model.Poi;
import com.obverel.juice.model.PoiGroup;
import com.obverel.juice.model.PoiGroupTranslation;
import com.obverel.juice.model.PoiTranslation;
import com.obverel.juice.model.Rerun;
import com.obverel.juice.model.Section;
import com.obverel.juice.model.SectionTranslation;
import com.obverel.juice.model.Settings;
import com.obverel.juice.model.Translation;
import com.obverel.juice.store.descriptor.LoadAudioDescriptor;
import com.obverel.juice.store.descriptor.LoadImageDescriptor;
import com.obverel.juice.store.descriptor.LoadItemDescriptor;
import com.obverel.juice.store.descriptor.LoadMediaDescriptor;
import com.obverel.juice.store.descriptor.LoadPoiDescriptor;
import com.obverel.juice.store.descriptor.LoadPoiGroupDescriptor;
import com.obverel.juice.store.descriptor.LoadSectionDescriptor;
import com.obverel.juice.util.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the content database that DatabaseManager opens, through the DAOs of the models. Lists of
 * items follow their order number; the descriptors say which relations are attached, and
 * translations come in all languages, ordered by the available languages of LocaleManager.
 */
public class ContentStoreImpl implements ContentStore {

    /**
     * Tag under which loadRerunByItemPkAndDate logs its read errors.
     */
    private static final String TAG = "ContentStoreImpl";

    /**
     * Region type of the beacon regions; type 2 are the geofences.
     */
    private static final int BEACON_REGION_TYPE = 1;

    /**
     * Column names used in the where and orderBy clauses below; they must match the column names
     * of the model tables, as they go into the SQL as written.
     */
    private static final String PK = "Z_PK";
    private static final String TYPE = "ZTYPE";
    private static final String ORDER_NUM = "ZORDERNUM";
    private static final String DATE = "ZDATE";
    private static final String ITEM = "ZITEM";
    private static final String POI = "ZPOI";

    @Override
    public List<Advertising> loadAdvertisingList() throws StoreLoadingException {
        try {
            // Every advertising row, in database order, since no orderBy is set.
            return Advertising.PIVOT.getGenericDao().queryForAll();
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    /**
     * Throws an IllegalStateException when the database can't be read or holds no application, so
     * that such a database counts as corrupted.
     */
    @Override
    public Application loadApplication() {
        Application application;
        try {
            // queryForFirst yields null on an empty table, which the check below turns into an
            // exception, so this method never returns null.
            application = Application.PIVOT.getGenericDao().queryBuilder().queryForFirst();
        } catch (SQLException e) {
            throw new IllegalStateException("The application can't be read", e);
        }
        if (application == null) {
            throw new IllegalStateException("The database holds no application");
        }
        return application;
    }

    /**
     * Loads the audios of the items of the given type, e.g. 1026 for the stops of the tour.
     */
    @Override
    public List<Audio> loadAudioList(int itemType) throws StoreLoadingException {
        try {
            // The type filter sits on the item builder; join links each audio to its item through
            // their foreign field and adds that where clause with AND, so only audios of items of
            // this type come back.
            QueryBuilder<Item, Integer> items = Item.PIVOT.getQueryBuilder();
            items.where().eq(TYPE, new SelectArg(itemType));
            QueryBuilder<Audio, Integer> audios = Audio.PIVOT.getQueryBuilder();
            audios.join(items);
            List<Audio> result = audios.query();
            // The result follows Audio's natural order across all matched items, not grouped item
            // by item.
            Collections.sort(result);
            return result;
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    @Override
    public LocationRegion loadBeaconRegion(String uuid) throws StoreLoadingException {
        try {
            QueryBuilder<LocationRegion, Integer> builder = LocationRegion.PIVOT.getQueryBuilder();
            // Both the region type and the uuid must match; queryForFirst returns null when no
            // beacon region carries this uuid.
            builder.where().eq(TYPE, new SelectArg(BEACON_REGION_TYPE))
                    .and().eq("ZBEACONUUID", new SelectArg(uuid));
            return builder.queryForFirst();
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    @Override
    public List<LocationRegion> loadBeaconRegionList() throws StoreLoadingException {
        try {
            QueryBuilder<LocationRegion, Integer> builder = LocationRegion.PIVOT.getQueryBuilder();
            // No order is set, so the regions come in database order.
            builder.where().eq(TYPE, new SelectArg(BEACON_REGION_TYPE));
            return builder.query();
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    /**
     * Loads the images that the items of the given type show from the given position on of their
     * own sorted images, e.g. (1026, 3) for the images that the tour player shows from its files.
     */
    @Override
    public List<Image> loadImageList(int itemType, int firstImageIndex) throws StoreLoadingException {
        try {
            List<Image> result = new ArrayList<>();
            // Items come in item order and each item's images in image order, and the result keeps
            // that nesting; a StoreLoadingException from loadItemList is not caught here and
            // passes straight out.
            for (Item item : loadItemList(itemType, LoadItemDescriptor.NO_ADDITIONAL_FIELDS)) {
                // The null descriptor makes loadImages skip translations.
                List<Image> images = loadImages(ITEM, item.getPk(), null);
                // Items with too few images add nothing: with firstImageIndex 3, an item with five
                // images adds its fourth and fifth, while an item with three images adds none.
                if (images.size() > firstImageIndex) {
                    result.addAll(images.subList(firstImageIndex, images.size()));
                }
            }
            return result;
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    @Override
    public Item loadItem(Item parent, LoadItemDescriptor descriptor) throws StoreLoadingException {
        try {
            // The first child of the parent item by order number, of any type, or null when it has
            // none; the parent must not be null, as its pk is read at once.
            return loadFirst(children(null, ITEM, parent.getPk()), descriptor);
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    @Override
    public Item loadItem(Poi parent, LoadItemDescriptor descriptor) throws StoreLoadingException {
        try {
            // As above, for the first item whose ZPOI column points at the poi.
            return loadFirst(children(null, POI, parent.getPk()), descriptor);
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    @Override
    public Item loadItem(Integer pk, Integer type, LoadItemDescriptor descriptor) throws StoreLoadingException {
        try {
            QueryBuilder<Item, Integer> builder = orderedItems();
            // Each non-null argument adds one condition, and and() is added only when both are
            // set; with both null the query has no where and returns the first item of the whole
            // table in item order. Example: pk 7 with a null type gives Z_PK = 7.
            if (pk != null || type != null) {
                Where<Item, Integer> where = builder.where();
                if (pk != null) {
                    where.eq(PK, new SelectArg(pk));
                }
                if (pk != null && type != null) {
                    where.and();
                }
                if (type != null) {
                    where.eq(TYPE, new SelectArg(type));
                }
            }
            return loadFirst(builder, descriptor);
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    /**
     * Looks the item up by its favourite id, which the wish list keeps.
     */
    @Override
    public Item loadItem(String uuid, LoadItemDescriptor descriptor) throws StoreLoadingException {
        try {
            QueryBuilder<Item, Integer> builder = orderedItems();
            // Null when no item carries this favourite id; with several matches, the first in item
            // order wins.
            builder.where().eq("ZFAVOURITEID", new SelectArg(uuid));
            return loadFirst(builder, descriptor);
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    @Override
    public Item loadItemByPk(Integer pk, LoadItemDescriptor descriptor) throws StoreLoadingException {
        try {
            // queryForId returns null for an unknown key, and then nothing is attached.
            Item item = Item.PIVOT.getGenericDao().queryForId(pk);
            if (item != null) {
                attach(item, descriptor);
            }
            return item;
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    @Override
    public Item loadItemByType(Integer type, LoadItemDescriptor descriptor) throws StoreLoadingException {
        try {
            QueryBuilder<Item, Integer> builder = orderedItems();
            // The first item of the type by order number, with ties going to the lower pk.
            builder.where().eq(TYPE, new SelectArg(type));
            return loadFirst(builder, descriptor);
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    /**
     * Loads the children of the item, in order.
     */
    @Override
    public List<Item> loadItemList(Item item, LoadItemDescriptor descriptor) throws StoreLoadingException {
        // The null type keeps every child, whatever its type.
        return loadItemList(null, item, descriptor);
    }

    @Override
    public List<Item> loadItemList(Poi poi, LoadItemDescriptor descriptor) throws StoreLoadingException {
        return loadItemList(null, poi, descriptor);
    }

    /**
     * A null type matches items of any type.
     */
    @Override
    public List<Item> loadItemList(Integer type, Item parent, LoadItemDescriptor descriptor) throws StoreLoadingException {
        try {
            // All children of the parent item in item order, each with the relations that the
            // descriptor asks for.
            return load(children(type, ITEM, parent.getPk()), descriptor);
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    @Override
    public List<Item> loadItemList(Integer type, Poi parent, LoadItemDescriptor descriptor) throws StoreLoadingException {
        try {
            // As above, for the items whose ZPOI column points at the poi.
            return load(children(type, POI, parent.getPk()), descriptor);
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    /**
     * Loads the items with the given primary keys.
     */
    @Override
    public List<Item> loadItemList(Integer[] pks, LoadItemDescriptor descriptor) throws StoreLoadingException {
        try {
            QueryBuilder<Item, Integer> builder = orderedItems();
            // One SelectArg per key; the result follows item order, not the order of pks, and keys
            // with no row add nothing. Example: if item 9 has order number 1 and item 4 has order
            // number 2, the pks {4, 9} give 9 then 4.
            builder.where().in(PK, arguments((Object[]) pks));
            return load(builder, descriptor);
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    @Override
    public List<Item> loadItemList(Integer type, LoadItemDescriptor descriptor) throws StoreLoadingException {
        try {
            QueryBuilder<Item, Integer> builder = orderedItems();
            builder.where().eq(TYPE, new SelectArg(type));
            return load(builder, descriptor);
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    @Override
    public List<Item> loadItemListByExtra3Like(String query, LoadItemDescriptor descriptor) throws StoreLoadingException {
        try {
            QueryBuilder<Item, Integer> builder = orderedItems();
            // The text is wrapped as %query% for a substring match; any % or _ inside it is not
            // escaped and keeps its wildcard meaning in LIKE.
            builder.where().like("ZEXTRA3", new SelectArg("%" + query + "%"));
            return load(builder, descriptor);
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    /**
     * Runs the whole query as given; its columns are mapped to items by ItemRawRowMapper.
     */
    @Override
    public List<Item> loadItemListByRawQuery(String query, LoadItemDescriptor descriptor) throws StoreLoadingException {
        try {
            // The SQL runs unchanged, so the caller writes the whole statement; each row goes
            // through ItemRawRowMapper before its relations are attached.
            List<Item> items = Item.PIVOT.getGenericDao()
                    .queryRaw(query, new ItemRawRowMapper()).getResults();
            for (Item item : items) {
                attach(item, descriptor);
            }
            return items;
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    @Override
    public List<Item> loadItemListHavingAnyTags(LoadItemDescriptor descriptor, String... tags) throws StoreLoadingException {
        try {
            QueryBuilder<Item, Integer> builder = orderedItems();
            // SQL only drops items without tags; hasTags does the tag match in Java, and attach
            // runs only for the items that pass, which keep item order.
            builder.where().isNotNull("ZTAGS");
            List<Item> items = new ArrayList<>();
            for (Item item : builder.query()) {
                if (item.hasTags(tags)) {
                    attach(item, descriptor);
                    items.add(item);
                }
            }
            return items;
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    @Override
    public List<Item> loadItemListWithExtra3(LoadItemDescriptor descriptor) throws StoreLoadingException {
        try {
            QueryBuilder<Item, Integer> builder = orderedItems();
            // Every item with a ZEXTRA3 value, in item order.
            builder.where().isNotNull("ZEXTRA3");
            return load(builder, descriptor);
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    /**
     * Loads the first media of the given target type of the item with the given favourite id.
     */
    @Override
    public Media loadMedia(String referenceType, String referenceUuid, LoadMediaDescriptor descriptor) throws StoreLoadingException {
        try {
            QueryBuilder<Item, Integer> item = Item.PIVOT.getQueryBuilder();
            // The item builder is joined to the media builder, so only media of the item with this
            // favourite id count.
            item.where().eq("ZFAVOURITEID", new SelectArg(referenceUuid));
            QueryBuilder<Media, Integer> builder = new Media().getQueryBuilder();
            builder.where().eq("ZTARGETTYPE", new SelectArg(referenceType));
            builder.join(item);
            // All matching media are sorted by Media's natural order and given translations before
            // first takes the head of the list, so the result is the first in that order, or null
            // when none match.
            return first(withTranslations(builder.query(), descriptor));
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    @Override
    public Item loadParentItem(Item item, LoadItemDescriptor loadItemDescriptor) throws StoreLoadingException {
        try {
            // refresh rereads the item's columns from its row, so the parent reference below comes
            // from the stored data rather than from what the caller's object held.
            Item.PIVOT.getGenericDao().refresh(item);
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
        Item parent = item.getParentItem();
        // Only the parent's pk is used; the parent is read again through loadItemByPk so that the
        // descriptor applies to it, and a StoreLoadingException from there passes out unchanged. A
        // top-level item gives null.
        return parent != null ? loadItemByPk(parent.getPk(), loadItemDescriptor) : null;
    }

    @Override
    public Poi loadPoi(Integer pk, LoadPoiDescriptor descriptor) throws StoreLoadingException {
        try {
            // Null for an unknown key, and then nothing is attached.
            Poi poi = Poi.PIVOT.getGenericDao().queryForId(pk);
            if (poi != null) {
                attach(poi, descriptor);
            }
            return poi;
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    @Override
    public List<PoiGroup> loadPoiGroupList(LoadPoiGroupDescriptor descriptor) throws StoreLoadingException {
        try {
            List<PoiGroup> poiGroups = PoiGroup.PIVOT.getGenericDao().queryForAll();
            // Sorted by PoiGroup's natural order before any translations are attached.
            Collections.sort(poiGroups);
            if (descriptor.canLoadTranslations()) {
                for (PoiGroup poiGroup : poiGroups) {
                    PoiGroupTranslation example = new PoiGroupTranslation();
                    example.setPoiGroup(poiGroup);
                    example.setLanguage(null);
                    poiGroup.setTranslations(translations(example));
                }
            }
            return poiGroups;
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    @Override
    public List<Poi> loadPoiList(PoiGroup poiGroup, LoadPoiDescriptor descriptor) throws StoreLoadingException {
        try {
            QueryBuilder<Poi, Integer> builder = Poi.PIVOT.getQueryBuilder();
            // No order is set, so the pois of the group come in database order.
            builder.where().eq("ZPOIGROUP", new SelectArg(poiGroup.getPk()));
            return loadPois(builder, descriptor);
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    @Override
    public List<Poi> loadPoiList(LoadPoiDescriptor descriptor) throws StoreLoadingException {
        try {
            return loadPois(Poi.PIVOT.getQueryBuilder(), descriptor);
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    @Override
    public Rerun loadRerun(int pk) throws StoreLoadingException {
        try {
            // Null when no rerun has this key.
            return Rerun.PIVOT.getGenericDao().queryForId(pk);
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    /**
     * Looks the rerun up by its favourite id, which the wish list keeps.
     */
    @Override
    public Rerun loadRerun(String favouriteId) throws StoreLoadingException {
        try {
            QueryBuilder<Rerun, Integer> builder = Rerun.PIVOT.getQueryBuilder();
            builder.where().eq("ZFAVOURITEID", new SelectArg(favouriteId));
            // Null when no rerun carries this favourite id.
            return builder.queryForFirst();
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    /**
     * Returns null when no rerun of the item starts at that moment or the database can't be read.
     */
    @Override
    public Rerun loadRerunByItemPkAndDate(Integer itemPk, Date date) {
        try {
            QueryBuilder<Rerun, Integer> builder = Rerun.PIVOT.getQueryBuilder();
            // The date must equal the stored date exactly, so a rerun starting even a moment later
            // is not found.
            builder.where().eq(ITEM, new SelectArg(itemPk))
                    .and().eq(DATE, new SelectArg(date));
            return builder.queryForFirst();
        } catch (SQLException e) {
            // On failure the error is logged and null is returned, the same result as a missing
            // rerun, so callers can't tell the two apart.
            Log.e(TAG, e, "Error loading the rerun of item %d", itemPk);
            return null;
        }
    }

    @Override
    public List<Rerun> loadReruns(Integer... pks) throws StoreLoadingException {
        try {
            QueryBuilder<Rerun, Integer> builder = Rerun.PIVOT.getQueryBuilder();
            // Ordered by date, earliest first; keys without a row add nothing.
            builder.orderBy(DATE, true).where().in(PK, arguments((Object[]) pks));
            return builder.query();
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    @Override
    public List<Rerun> loadRerunsByGrandparentItemType(int itemType) throws StoreLoadingException {
        try {
            Dao<Rerun, Integer> dao = Rerun.PIVOT.getGenericDao();
            // Walks three levels up ZITEM, from the rerun's item to its parent and then to that
            // parent's parent, with itemType bound as the single ? argument. The inner joins drop
            // reruns whose item has no parent or no grandparent. Example: with itemType 1026, a
            // rerun whose item's grandparent has type 1026 counts, while one whose item's direct
            // parent has that type does not.
            return dao.queryRaw("SELECT ZRERUN.* FROM ZRERUN"
                    + " JOIN ZITEM item ON ZRERUN.ZITEM = item.Z_PK"
                    + " JOIN ZITEM parent ON item.ZITEM = parent.Z_PK"
                    + " JOIN ZITEM grandparent ON parent.ZITEM = grandparent.Z_PK"
                    + " WHERE grandparent.ZTYPE = ? ORDER BY ZRERUN.ZDATE",
                    dao.getRawRowMapper(), String.valueOf(itemType)).getResults();
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    /**
     * The reruns of the item, earliest first.
     */
    @Override
    public List<Rerun> loadRerunsByItemPk(Integer itemPk) throws StoreLoadingException {
        try {
            QueryBuilder<Rerun, Integer> builder = Rerun.PIVOT.getQueryBuilder();
            builder.orderBy(DATE, true).where().eq(ITEM, new SelectArg(itemPk));
            return builder.query();
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    @Override
    public List<Section> loadSectionList(LoadSectionDescriptor descriptor) throws StoreLoadingException {
        try {
            List<Section> sections = Section.PIVOT.getGenericDao().queryForAll();
            // Sorted with SectionComparator rather than any order of Section itself; translations
            // are added after sorting.
            Collections.sort(sections, new SectionComparator());
            if (descriptor.canLoadTranslations()) {
                for (Section section : sections) {
                    SectionTranslation example = new SectionTranslation();
                    example.setSection(section);
                    example.setLanguage(null);
                    section.setTranslations(translations(example));
                }
            }
            return sections;
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    @Override
    public Settings loadSettings(String name) throws StoreLoadingException {
        try {
            QueryBuilder<Settings, Integer> builder = Settings.PIVOT.getQueryBuilder();
            // The first setting with this key, or null when there is none.
            builder.where().eq("ZKEY", new SelectArg(name));
            return builder.queryForFirst();
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    @Override
    public List<Settings> loadSettingsList() throws StoreLoadingException {
        try {
            // Every setting, in database order.
            return Settings.PIVOT.getGenericDao().queryForAll();
        } catch (SQLException e) {
            throw new StoreLoadingException(e);
        }
    }

    // ------ Helpers ------ //

    /**
     * The items under a parent item or at a poi, of the given type unless it is null.
     */
    private QueryBuilder<Item, Integer> children(Integer type, String parentColumn, Integer parentPk)
            throws SQLException {
        // Starts from item order, so the children come by order number and then by pk.
        QueryBuilder<Item, Integer> builder = orderedItems();
        // The parent condition always applies, and the type is added with AND only when it is set.
        // Example: type 5 under item 12 gives ZITEM = 12 AND ZTYPE = 5.
        Where<Item, Integer> where = builder.where().eq(parentColumn, new SelectArg(parentPk));
        if (type != null) {
            where.and().eq(TYPE, new SelectArg(type));
        }
        return builder;
    }

    private QueryBuilder<Item, Integer> orderedItems() {
        // Ascending order number, with the pk as tiebreak, so items with equal order numbers still
        // come in a fixed order.
        return Item.PIVOT.getQueryBuilder().orderBy(ORDER_NUM, true).orderBy(PK, true);
    }

    private List<Item> load(QueryBuilder<Item, Integer> builder, LoadItemDescriptor descriptor)
            throws SQLException {
        // Runs the query, then attaches relations to each row in query order.
        List<Item> items = builder.query();
        for (Item item : items) {
            attach(item, descriptor);
        }
        return items;
    }

    private Item loadFirst(QueryBuilder<Item, Integer> builder, LoadItemDescriptor descriptor)
            throws SQLException {
        // queryForFirst yields null when there are no rows, and then attach is skipped.
        Item item = builder.queryForFirst();
        if (item != null) {
            attach(item, descriptor);
        }
        return item;
    }

    private List<Poi> loadPois(QueryBuilder<Poi, Integer> builder, LoadPoiDescriptor descriptor)
            throws SQLException {
        // As load, for pois and their descriptor.
        List<Poi> pois = builder.query();
        for (Poi poi : pois) {
            attach(poi, descriptor);
        }
        return pois;
    }

    /**
     * Attaches to the item the relations that the descriptor asks for.
     */
    private void attach(Item item, LoadItemDescriptor descriptor) throws SQLException {
        // Each relation loads only when its flag is set and costs this item at least one more
        // query, except a poi that is null, so long lists with many flags run many queries.
        if (descriptor.canLoadTranslations()) {
            ItemTranslation example = new ItemTranslation();
            example.setItem(item);
            example.setLanguage(null);
            item.setTranslations(translations(example));
        }
        if (descriptor.canLoadPoi() && item.getPoi() != null) {
            // refresh reads the poi's columns from its row before the poi gets its own relations
            // under the nested poi descriptor.
            Poi.PIVOT.getGenericDao().refresh(item.getPoi());
            attach(item.getPoi(), descriptor.getLoadPoiDescriptor());
        }
        if (descriptor.canLoadImages()) {
            item.setImages(loadImages(ITEM, item.getPk(), descriptor.getLoadImageDescriptor()));
        }
        if (descriptor.canLoadMedia()) {
            // Media of this item, found through the ZITEM column, then sorted and translated by
            // withTranslations under the nested media descriptor.
            QueryBuilder<Media, Integer> builder = new Media().getQueryBuilder();
            builder.where().eq(ITEM, new SelectArg(item.getPk()));
            item.setMedia(withTranslations(builder.query(), descriptor.getLoadMediaDescriptor()));
        }
        if (descriptor.canLoadAudio()) {
            QueryBuilder<Audio, Integer> builder = Audio.PIVOT.getQueryBuilder();
            builder.where().eq(ITEM, new SelectArg(item.getPk()));
            List<Audio> audios = builder.query();
            // Audios are sorted by their natural order before they are set on the item.
            Collections.sort(audios);
            LoadAudioDescriptor audioDescriptor = descriptor.getLoadAudioDescriptor();
            for (Audio audio : audios) {
                // The nested audio descriptor decides; when it refuses translations, the audios
                // are still attached, only without them.
                if (audioDescriptor.canLoadTranslations()) {
                    AudioTranslation example = new AudioTranslation();
                    example.setAudio(audio);
                    example.setLanguage(null);
                    audio.setTranslations(translations(example));
                }
            }
            item.setAudios(audios);
        }
    }

    private void attach(Poi poi, LoadPoiDescriptor descriptor) throws SQLException {
        // Translations first, then the poi's images through the ZPOI column with the nested image
        // descriptor.
        if (descriptor.canLoadTranslations()) {
            PoiTranslation example = new PoiTranslation();
            example.setPoi(poi);
            example.setLanguage(null);
            poi.setTranslations(translations(example));
        }
        if (descriptor.canLoadImages()) {
            poi.setImages(loadImages(POI, poi.getPk(), descriptor.getLoadImageDescriptor()));
        }
    }

    /**
     * Sorts the media and attaches their translations when the descriptor asks for them.
     */
    private List<Media> withTranslations(List<Media> media, LoadMediaDescriptor descriptor)
            throws SQLException {
        // Sorts in place, so the returned list is the one passed in.
        Collections.sort(media);
        if (descriptor.canLoadTranslations()) {
            for (Media entry : media) {
                MediaTranslation example = new MediaTranslation();
                example.setMedia(entry);
                example.setLanguage(null);
                entry.setTranslations(translations(example));
            }
        }
        return media;
    }

    /**
     * The sorted images of an item or a poi, with their translations when the descriptor isn't
     * null and asks for them.
     */
    private List<Image> loadImages(String column, Integer pk, LoadImageDescriptor descriptor)
            throws SQLException {
        QueryBuilder<Image, Integer> builder = Image.PIVOT.getQueryBuilder();
        // column selects the owner: ZITEM for an item's images, ZPOI for a poi's.
        builder.where().eq(column, new SelectArg(pk));
        List<Image> images = builder.query();
        Collections.sort(images);
        // A null descriptor, as loadImageList passes, means no translations.
        if (descriptor != null && descriptor.canLoadTranslations()) {
            for (Image image : images) {
                ImageTranslation example = new ImageTranslation();
                example.setImage(image);
                example.setLanguage(null);
                image.setTranslations(translations(example));
            }
        }
        return images;
    }

    /**
     * Queries every translation that matches the example, keyed by language in the order of the
     * available languages.
     */
    private <T extends Translation> Map<String, T> translations(ActiveRecord<T, Integer> example)
            throws SQLException {
        // queryForMatchingArgs matches only on the example's fields that hold non-default values,
        // so the null language leaves language out and the rows of every language for the parent
        // come back. The cast holds for the examples passed here, each an instance of its own
        // translation type.
        List<T> list = example.getGenericDao().queryForMatchingArgs((T) example);
        // TranslationComparator puts the rows in the order of the available languages.
        Collections.sort(list, TranslationComparator.getInstance());
        // LinkedHashMap keeps the sorted order; a second translation for the same language
        // replaces the value but keeps the place of the first.
        Map<String, T> map = new LinkedHashMap<>();
        for (T translation : list) {
            map.put(translation.getLanguage(), translation);
        }
        return map;
    }

    private static SelectArg[] arguments(Object... values) {
        // One SelectArg per value, so each value is bound as a query argument rather than written
        // into the SQL.
        SelectArg[] arguments = new SelectArg[values.length];
        for (int i = 0; i < values.length; i++) {
            arguments[i] = new SelectArg(values[i]);
        }
        return arguments;
    }

    private static <T> T first(List<T> list) {
        // Null for an empty list, which loadMedia returns when nothing matches.
        return list.isEmpty() ? null : list.get(0);
    }
}
