/*
 * Collects post ids from stored content items, hands them to a WordPress content manager, and
 * relays that manager's status codes to its own observers. update() reads ids from the ZEXTRA3
 * column and passes them to fetchAndCachePosts. Completion arrives later through
 * update(Observable, Object), which maps each WordPress status to the matching NewsManager status.
 * When there is no WordPress manager or no ids are found, update() notifies observers directly.
 */
package com.obverel.showtime.service.news;

import com.j256.ormlite.stmt.QueryBuilder;
import com.obverel.juice.model.Item;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.util.Log;
import com.obverel.wordpress.service.WordPressContentManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Scanner;

public class NewsManagerImpl implements NewsManager, WordPressContentManager.ContentObserver {

    private ContentStore mContentStore;
    private WordPressContentManager mWordPressContentManager;
    private ContentObservable mContentObservable;

    public NewsManagerImpl(ContentStore contentStore, WordPressContentManager wordPressContentManager) {
        mContentStore = contentStore;
        mWordPressContentManager = wordPressContentManager;
        mContentObservable = new ContentObservable();
        if (mWordPressContentManager != null) {
            mWordPressContentManager.registerContentObserver(this);
        }
    }

    @Override
    public void update() {
        // With no WordPress manager there is nothing to fetch, so observers are told at once that
        // the posts update finished.
        if (mWordPressContentManager == null) {
            mContentObservable.notifyUpdate(StatusCode.UPDATE_POSTS_FINISHED);
            return;
        }
        List<Integer> items = fetchNewsIdList();
        if (items.isEmpty()) {
            mContentObservable.notifyUpdate(StatusCode.NO_POSTS_AVAILABLE);
            return;
        }
        // Copies into a primitive array because fetchAndCachePosts takes int[]. Ids keep query
        // order, and duplicates are kept.
        int[] ids = new int[items.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = items.get(i);
        }
        // Nothing is notified here. Observers hear the outcome only if the WordPress manager later
        // calls update(Observable, Object).
        mWordPressContentManager.fetchAndCachePosts(ids);
    }

    private List<Integer> fetchNewsIdList() {
        List<Integer> items = new ArrayList<>();
        QueryBuilder<Item, Integer> query = Item.PIVOT.getQueryBuilder();
        try {
            // Commas become spaces so Scanner can read the list. For example, "12,40, 7" becomes
            // "12 40  7" and yields 12, 40 and 7. Reading stops at the first token that is not an
            // int, so "12,abc,7" yields only 12.
            List<Item> results = query.where().isNotNull("ZEXTRA3").query();
            for (Item result : results) {
                String extra = result.getExtra3().replaceAll(",", " ");
                Scanner scanner = new Scanner(extra);
                while(scanner.hasNextInt()) {
                    items.add(scanner.nextInt());
                }
            }
        } catch (SQLException e) {
            Log.e(getClass().getName(), e, e.getMessage());
        }
        return items;
    }

    @Override
    public void registerContentObserver(ContentObserver observer) {
        mContentObservable.addObserver(observer);
    }

    @Override
    public void unregisterContentObserver(ContentObserver observer) {
        mContentObservable.deleteObserver(observer);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Drops payloads that are not WordPress status codes, which keeps the cast below valid.
        // Codes not listed in the switch fall to default and are dropped too.
        if (!(data instanceof WordPressContentManager.StatusCode)) return;
        WordPressContentManager.StatusCode code = (WordPressContentManager.StatusCode) data;
        switch (code) {
            case NETWORK_UNAVAILABLE_ERROR:
                mContentObservable.notifyUpdate(StatusCode.NETWORK_UNAVAILABLE_ERROR);
                break;
            case GENERIC_ERROR:
                mContentObservable.notifyUpdate(StatusCode.GENERIC_ERROR);
                break;
            case UPDATE_POSTS_FINISHED:
                mContentObservable.notifyUpdate(StatusCode.UPDATE_POSTS_FINISHED);
                break;
            case UPDATE_MEDIA_FINISHED:
                mContentObservable.notifyUpdate(StatusCode.UPDATE_MEDIA_FINISHED);
                break;
            default:
                break;
        }
    }

    /**
     * setChanged must come before notifyObservers, because java.util.Observable skips notifying
     * while its changed flag is clear. notifyObservers clears the flag again.
     */
    private static class ContentObservable extends Observable {
        void notifyUpdate(StatusCode statusCode) {
            setChanged();
            notifyObservers(statusCode);
        }
    }
}
