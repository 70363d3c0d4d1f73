/*
 * Declares the read side of the content model: lookups for items, points of interest and their
 * groups, sections, media, images, audio, reruns, beacon regions, advertising, settings and the
 * application record. Most queries take a load descriptor alongside their keys, which tells an
 * implementation what to load with each result. Nearly every method declares
 * StoreLoadingException, so callers must handle a failed load. loadApplication and
 * loadRerunByItemPkAndDate are the two that declare no checked exception.
 */
package com.obverel.juice.store;

import com.obverel.juice.model.Advertising;
import com.obverel.juice.model.Application;
import com.obverel.juice.model.Audio;
import com.obverel.juice.model.Image;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.LocationRegion;
import com.obverel.juice.model.Media;
import com.obverel.juice.model.Poi;
import com.obverel.juice.model.PoiGroup;
import com.obverel.juice.model.Rerun;
import com.obverel.juice.model.Section;
import com.obverel.juice.model.Settings;
import com.obverel.juice.store.descriptor.LoadItemDescriptor;
import com.obverel.juice.store.descriptor.LoadMediaDescriptor;
import com.obverel.juice.store.descriptor.LoadPoiDescriptor;
import com.obverel.juice.store.descriptor.LoadPoiGroupDescriptor;
import com.obverel.juice.store.descriptor.LoadSectionDescriptor;

import java.util.Date;
import java.util.List;

/**
 * Items can be reached by a parent item or poi, by primary key and type, by uuid, by tags, by the
 * extra3 field or by a raw query string. Several overloads differ only in these parameter types.
 */
public interface ContentStore {

    List<Advertising> loadAdvertisingList() throws StoreLoadingException;

    Application loadApplication();

    List<Audio> loadAudioList(int itemPk) throws StoreLoadingException;

    LocationRegion loadBeaconRegion(String uuid) throws StoreLoadingException;

    List<LocationRegion> loadBeaconRegionList() throws StoreLoadingException;

    List<Image> loadImageList(int referencePk, int referenceType) throws StoreLoadingException;

    /**
     * The two loadItem overloads taking a parent differ only in whether it is an Item or a Poi. A
     * bare null first argument is ambiguous among them and the String overload, so a call needs a
     * cast.
     */
    Item loadItem(Item parent, LoadItemDescriptor descriptor) throws StoreLoadingException;

    Item loadItem(Poi parent, LoadItemDescriptor descriptor) throws StoreLoadingException;

    /**
     * Pk and type are boxed Integers, so a caller can pass null for either; what null means is
     * left to the implementation.
     */
    Item loadItem(Integer pk, Integer type, LoadItemDescriptor descriptor) throws StoreLoadingException;

    Item loadItem(String uuid, LoadItemDescriptor descriptor) throws StoreLoadingException;

    Item loadItemByPk(Integer pk, LoadItemDescriptor descriptor) throws StoreLoadingException;

    Item loadItemByType(Integer type, LoadItemDescriptor descriptor) throws StoreLoadingException;

    List<Item> loadItemList(Item item, LoadItemDescriptor descriptor) throws StoreLoadingException;

    List<Item> loadItemList(Poi poi, LoadItemDescriptor descriptor) throws StoreLoadingException;

    /**
     * This overload and the next differ only in the parent's type, Item or Poi, so a null parent
     * needs a cast to pick one.
     */
    List<Item> loadItemList(Integer type, Item parent, LoadItemDescriptor descriptor) throws StoreLoadingException;

    List<Item> loadItemList(Integer type, Poi parent, LoadItemDescriptor descriptor) throws StoreLoadingException;

    /**
     * Loads the items with the given primary keys.
     */
    List<Item> loadItemList(Integer[] pks, LoadItemDescriptor descriptor) throws StoreLoadingException;

    /**
     * With the Item, Poi and Integer[] overloads above, a null first argument is ambiguous and
     * will not compile without a cast.
     */
    List<Item> loadItemList(Integer type, LoadItemDescriptor descriptor) throws StoreLoadingException;

    List<Item> loadItemListByExtra3Like(String query, LoadItemDescriptor descriptor) throws StoreLoadingException;

    List<Item> loadItemListByRawQuery(String query, LoadItemDescriptor descriptor) throws StoreLoadingException;

    /**
     * Tags come last as varargs, so a call with no tags compiles and passes an empty array.
     */
    List<Item> loadItemListHavingAnyTags(LoadItemDescriptor descriptor, String... tags) throws StoreLoadingException;

    List<Item> loadItemListWithExtra3(LoadItemDescriptor descriptor) throws StoreLoadingException;

    /**
     * Media is keyed by a reference type and uuid given as strings, unlike loadImageList, which
     * takes an int pk and an int type.
     */
    Media loadMedia(String referenceType, String referenceUuid, LoadMediaDescriptor descriptor) throws StoreLoadingException;

    Item loadParentItem(Item item, LoadItemDescriptor loadItemDescriptor) throws StoreLoadingException;

    Poi loadPoi(Integer pk, LoadPoiDescriptor descriptor) throws StoreLoadingException;

    List<PoiGroup> loadPoiGroupList(LoadPoiGroupDescriptor descriptor) throws StoreLoadingException;

    List<Poi> loadPoiList(PoiGroup poiGroup, LoadPoiDescriptor descriptor) throws StoreLoadingException;

    List<Poi> loadPoiList(LoadPoiDescriptor descriptor) throws StoreLoadingException;

    Rerun loadRerun(int pk) throws StoreLoadingException;

    /**
     * Looks a rerun up by its favourite id instead of its primary key.
     */
    Rerun loadRerun(String favouriteId) throws StoreLoadingException;

    /**
     * This method declares no checked exception, so failures can only surface as an unchecked
     * exception or through the returned value.
     */
    Rerun loadRerunByItemPkAndDate(Integer itemPk, Date date);

    /**
     * Pks are varargs, so calling with none passes an empty array.
     */
    List<Rerun> loadReruns(Integer... pks) throws StoreLoadingException;

    List<Rerun> loadRerunsByGrandparentItemType(int itemType) throws StoreLoadingException;

    List<Rerun> loadRerunsByItemPk(Integer itemPk) throws StoreLoadingException;

    List<Section> loadSectionList(LoadSectionDescriptor descriptor) throws StoreLoadingException;

    /**
     * Settings can be fetched one at a time by name or all at once with loadSettingsList.
     */
    Settings loadSettings(String name) throws StoreLoadingException;

    List<Settings> loadSettingsList() throws StoreLoadingException;

}
