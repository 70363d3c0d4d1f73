/*
 * Keeps at most 100 history entries, both in an in-memory map and in a private SharedPreferences
 * file, keyed by a timestamp in epoch milliseconds. The constructor reads the file into the map
 * once. After that, each mutation updates the map and mirrors the change to the file through an
 * editor, and loadAll reads only the map.
 */
package com.obverel.juice.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryStoreImpl implements HistoryStore {

    private static final String PREFS_NAME = "com.obverel.juice.historyPrefs";

    private static final int MAX_HISTORY_SIZE = 100;

    /**
     * Mirrors the file: the key is epoch milliseconds and the value is the parsed id, which is
     * null when a stored string fails HistoryId.parse.
     */
    private Map<Long, HistoryId> mHistoryMap;

    private Context mContext;

    public HistoryStoreImpl(Context context) {
        mContext = context;

        SharedPreferences prefs = context.getSharedPreferences(
            PREFS_NAME, Context.MODE_PRIVATE);
        mHistoryMap = new HashMap<Long, HistoryId>();

        Map<String, ?> allPrefs = prefs.getAll();
        // Keys must be decimal numbers, or Long.valueOf throws. String values are parsed as
        // "type-pk". Any other value is read as an int pk with type Item, so 42 becomes "Item-42".
        for (String key : allPrefs.keySet()) {
            Object value = allPrefs.get(key);
            String id;
            if (value instanceof String) {
                id = (String) value;
            } else {
                Integer pk = prefs.getInt(key, 0);
                id = new HistoryId(pk, "Item").toString();
            }
            mHistoryMap.put(Long.valueOf(key), HistoryId.parse(id));
        }
    }

    @Override
    public void save(HistoryId id, Date date) {
        SharedPreferences.Editor editor = mContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        long dateMs = date.getTime();
        // Two saves within the same millisecond share a key, and the later one overwrites the
        // earlier.
        editor.putString(String.valueOf(dateMs), id.toString());
        mHistoryMap.put(dateMs, id);
        // Trim history size
        while (mHistoryMap.size() > MAX_HISTORY_SIZE) {
            Long earliestDateMs = Collections.min(mHistoryMap.keySet());
            mHistoryMap.remove(earliestDateMs);
            editor.remove(String.valueOf(earliestDateMs));
        }
        editor.apply();
    }

    @Override
    public Map<Long, HistoryId> loadAll() {
        // Returns a copy, so callers cannot change the store's map; the HistoryId objects
        // themselves are shared.
        return new HashMap<Long, HistoryId>(mHistoryMap);
    }

    @Override
    public void delete(HistoryId id) {
        List<Long> keysToRemove = new ArrayList<Long>();
        // Keys are collected first because removing from mHistoryMap while iterating it would
        // throw ConcurrentModificationException. Every matching entry goes, so an id saved at
        // several times disappears entirely.
        for (Map.Entry<Long, HistoryId> entry : mHistoryMap.entrySet()) {
            if (id.equals(entry.getValue())) {
                keysToRemove.add(entry.getKey());
            }
        }
        SharedPreferences.Editor editor = mContext.getSharedPreferences(
            PREFS_NAME, Context.MODE_PRIVATE).edit();
        for (Long key : keysToRemove) {
            mHistoryMap.remove(key);
            editor.remove(String.valueOf(key));
        }
        editor.apply();
    }

    @Override
    public void clear() {
        mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
        mHistoryMap.clear();
    }

}
