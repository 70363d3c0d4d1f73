/*
 * Records HistoryIds by time; entries can be listed, removed one id at a time, or cleared.
 */
package com.obverel.juice.store;

import java.util.Date;
import java.util.Map;

public interface HistoryStore {

    void save(HistoryId id, Date date);

    Map<Long, HistoryId> loadAll();

    void delete(HistoryId id);

    void clear();
}
