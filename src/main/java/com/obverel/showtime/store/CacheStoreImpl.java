/*
 * Keeps cached objects in one in-memory HashMap with no per-entry eviction: once it holds 100
 * entries, the next save empties the whole map before adding.
 */
package com.obverel.showtime.store;

import java.util.HashMap;
import java.util.Map;

public class CacheStoreImpl implements CacheStore {

    /* Attributes --------------------------------------------------------------------------------*/

    private static final int CACHE_THRESHOLD = 100;

    private Map<String, Object> mCachedObjects = new HashMap<>();

    /* CacheStore implementation -----------------------------------------------------------------*/

    @Override
    public void saveCache(String key, Object object) {

        // Example: with 100 entries, saveCache("x", o) first replaces the map, leaving only "x".
        // This happens even when "x" was already present, so the size never passes 100.
        if (mCachedObjects == null || mCachedObjects.size() == CACHE_THRESHOLD) {
            clearCache();
        }

        mCachedObjects.put(key, object);
    }

    @Override
    public Object loadCache(String key) {

        return mCachedObjects == null ? null : mCachedObjects.get(key);
    }

    @Override
    public void clearCache() {

        mCachedObjects = new HashMap<>();
    }
}
