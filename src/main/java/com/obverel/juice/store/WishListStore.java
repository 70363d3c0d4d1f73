package com.obverel.juice.store;

import java.util.List;

/**
 * Interface for responsible for saving favourites data
 */
public interface WishListStore {

	/**
	 * Snapshot of all stored keys.
	 */
	List<WishListId> getKeys();

	boolean contains(WishListId key);

	/**
	 * Stored timestamp of the key.
	 */
	int load(WishListId key);

	int save(WishListId key);

	int delete(WishListId key);
}
