/*
 * Keeps a history of Item, Poi and Rerun objects as type-tagged ids in a HistoryStore and resolves
 * them back to full objects through a ContentStore. Each push saves a HistoryId built from the
 * object's pk and a type string, together with the current time. getRecentItems orders the stored
 * map by descending key, drops repeated ids and loads each one. update loads each id only to see
 * whether it still exists, and deletes the ones that do not. The type strings written by push must
 * match the ones the two readers test, or entries are logged and skipped.
 */
package com.obverel.juice.service.history;

import com.obverel.juice.model.Item;
import com.obverel.juice.model.Poi;
import com.obverel.juice.model.Rerun;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.HistoryId;
import com.obverel.juice.store.HistoryStore;
import com.obverel.juice.store.StoreLoadingException;
import com.obverel.juice.store.descriptor.LoadItemDescriptor;
import com.obverel.juice.store.descriptor.LoadPoiDescriptor;
import com.obverel.juice.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class HistoryManagerImpl implements HistoryManager {
    private static final String TAG = "HistoryManagerImpl";

    private HistoryStore mHistoryStore;
    private ContentStore mContentStore;

    public HistoryManagerImpl(HistoryStore historyStore, ContentStore contentStore) {
        mHistoryStore = historyStore;
        mContentStore = contentStore;
    }

    @Override
    public void push(Item item) {
        // The type string here is what getRecentItems and update dispatch on, so it must stay in
        // step with their comparisons.
        mHistoryStore.save(new HistoryId(item.getPk(), "Item"), new Date());
    }

    @Override
    public void push(Poi poi) {
        mHistoryStore.save(new HistoryId(poi.getPk(), "Poi"), new Date());
    }

    @Override
    public void push(Rerun rerun) {
        mHistoryStore.save(new HistoryId(rerun.getPk(), "Rerun"), new Date());
    }

    @Override
    public List<Object> getRecentItems() {
        // newest entries first
        Map<Long, HistoryId> datesByHistoryId = new TreeMap<>(new Comparator<Long>() {
            @Override
            public int compare(Long o1, Long o2) {
                // Negating the natural comparison orders keys from largest to smallest, e.g. keys
                // 100, 300, 200 iterate as 300, 200, 100.
                return -o1.compareTo(o2);
            }
        });

        datesByHistoryId.putAll(mHistoryStore.loadAll());
        // The LinkedHashSet keeps only the first occurrence of equal HistoryIds in key order, so
        // an id stored under keys 300 and 200 appears once, at the 300 position.
        Set<HistoryId> orderedHistoryIds =
                new LinkedHashSet<>(datesByHistoryId.values());
        List<Object> recentItems = new ArrayList<>(orderedHistoryIds.size());

        for (HistoryId historyId : orderedHistoryIds) {
            try {
                String historyItemType = historyId.getType();
                if ("Item".equals(historyItemType)) {
                    Item item = mContentStore.loadItemByPk(historyId.getPk(), LoadItemDescriptor.ALL_FIELDS);

                    // A null result is left out of the list, but its history entry stays; only
                    // update removes such entries.
                    if (item != null) {
                        recentItems.add(item);
                    }
                } else if ("Poi".equals(historyItemType)) {
                    Poi poi = mContentStore.loadPoi(historyId.getPk(), LoadPoiDescriptor.ALL_FIELDS);

                    if (poi != null) {
                        recentItems.add(poi);
                    }
                } else if ("Rerun".equals(historyItemType)) {
                    // loadRerun takes an int, so the pk is narrowed with intValue.
                    Rerun rerun = mContentStore.loadRerun(historyId.getPk().intValue());

                    if (rerun != null) {
                        recentItems.add(rerun);
                    }
                } else {
                    Log.w(TAG, "Unknown history entry type: %s", historyItemType);
                }
            } catch (StoreLoadingException exception) {
                // Catching per entry means one failed load skips only that entry, and the rest of
                // the list is still built.
                Log.w(TAG, "Error while fetching history elements", exception);
            }
        }
        return recentItems;
    }

    @Override
    public void clear() {
        mHistoryStore.clear();
    }

    @Override
    public void update() {
        // The ids are copied into a new set before the loop, so deleting from the store inside it
        // never changes the collection being iterated.
        Set<HistoryId> historyIds = new HashSet<>(mHistoryStore.loadAll().values());

        for (HistoryId historyId : historyIds) {
            try {
                String historyItemType = historyId.getType();
                if ("Item".equals(historyItemType)) {
                    // Only existence matters, so the lighter descriptor is used; a null result
                    // deletes the entry, while a StoreLoadingException keeps it.
                    Item item = mContentStore.loadItemByPk(historyId.getPk(),
                            LoadItemDescriptor.NO_ADDITIONAL_FIELDS);
                    if (item == null) {
                        mHistoryStore.delete(historyId);
                    }
                } else if ("Poi".equals(historyItemType)) {
                    Poi poi = mContentStore.loadPoi(historyId.getPk(),
                            LoadPoiDescriptor.NO_ADDITIONAL_FIELDS);
                    if (poi == null) {
                        mHistoryStore.delete(historyId);
                    }
                } else if ("Rerun".equals(historyItemType)) {
                    Rerun rerun = mContentStore.loadRerun(historyId.getPk().intValue());
                    if (rerun == null) {
                        mHistoryStore.delete(historyId);
                    }
                } else {
                    Log.i(TAG, "Unknown history entry type: %s", historyItemType);
                }
            } catch (StoreLoadingException exception) {
                Log.w(TAG, "Error while fetching history elements", exception);
            }
        }
    }
}
