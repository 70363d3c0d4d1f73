/*
 * Declares how Item, Poi and Rerun entries are pushed into a history, listed back together,
 * cleared and updated.
 */
package com.obverel.juice.service.history;

import com.obverel.juice.model.Item;
import com.obverel.juice.model.Poi;
import com.obverel.juice.model.Rerun;

import java.util.List;

public interface HistoryManager {
    void push(Item item);

    void push(Poi poi);

    void push(Rerun rerun);

    List<Object> getRecentItems();

    void clear();

    void update();
}
