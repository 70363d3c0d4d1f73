/*
 * Contract for a string-keyed object cache whose entries can be saved, loaded and all dropped at
 * once.
 */
package com.obverel.showtime.store;

public interface CacheStore {

    void saveCache(String key, Object object);

    Object loadCache(String key);

    void clearCache();
}
