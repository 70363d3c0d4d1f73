package com.obverel.juice.service.wishlist;

import com.obverel.juice.model.Item;
import com.obverel.juice.model.Rerun;

import java.util.List;
import java.util.Map;
import java.util.Observer;

/**
 * Keeps the set of favourite items and reruns, along with their reminder alarms.
 */
public interface WishListManager {

    /**
     * Entry types are identified by the fully qualified class name of the model class.
     */
    interface WishListEntryType {
        String ITEM = Item.class.getName();
        String RERUN = Rerun.class.getName();
    }

    interface WishListObserver extends Observer {
    }

    /**
     * Change event sent to observers: the key is the favourite id and the value tells whether the
     * entry is now in the wishlist.
     */
    class WishListEntry implements Map.Entry<String, Boolean> {

        private final String key;
        private Boolean value;

        WishListEntry(String key, Boolean value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public Boolean getValue() {
            return value;
        }

        @Override
        public Boolean setValue(Boolean object) {
            // Follows the Map.Entry contract by returning the value it replaced.
            Boolean oldValue = value;
            value = object;
            return oldValue;
        }
    }

    /**
     * Updates alarms for all entries in the wishlist.
     */
    void update();

    /**
     * Toggles an item in the wishlist. If it is already in the wishlist, it's removed from it and
     * the corresponding alarm is cancelled. If it is not in the wishlist, it's added and an alarm
     * is set.
     *
     * @param item the item to toggle to/from the wishlist
     * @return true if the item is in the wishlist after the operation
     */
    boolean toggle(Item item);

    /**
     * Toggles a rerun in the wishlist. If it is already in the wishlist, it's removed from it and
     * the corresponding alarm is cancelled. If it is not in the wishlist, it's added and an alarm
     * is set.
     *
     * @param rerun the rerun to toggle to/from the wishlist
     * @return true if the rerun is in the wishlist after the operation
     */
    boolean toggle(Rerun rerun);

    /**
     * Tells whether an item is in the wishlist or not.
     *
     * @param item the item to look for in the wishlist
     * @return true if the item is in the wishlist
     */
    boolean isSelected(Item item);

    /**
     * Tells whether a rerun is in the wishlist or not.
     *
     * @param rerun the rerun to look for in the wishlist
     * @return true if the rerun is in the wishlist
     */
    boolean isSelected(Rerun rerun);

    /**
     * Registers the given wish list observer to be notified of any item changes in the wish list.
     *
     * @param observer an wish list observer
     */
    void registerFavouriteObserver(WishListObserver observer);

    /**
     * Unregisters the given wish list observer from being notified of any item changes in the wish list.
     *
     * @param observer an wish list observer
     */
    void unregisterFavouriteObserver(WishListObserver observer);

    /**
     * Returns a list containing all the saved items to wish list.
     * Items can be either Items or Reruns
     *
     * @return a list containing all the items saved in wishlist
     */
    List<Object> getWishListItems();

    /**
     * Clear all items in the wishlist
     */
    void clear();

}
