/*
 * Keeps wish list entries as int timestamps in the private "FavouriteFile" preferences, mirrored
 * in favouriteMap, which the constructor fills once and which getKeys, contains and load read
 * afterwards. save and delete write the file with commit and update the map in step, keying each
 * entry by WishListId's type-id text.
 */
package com.obverel.juice.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.obverel.juice.model.Item;
import com.obverel.juice.service.wishlist.WishListManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Default implementation of {@link WishListStore} based on Shared Preferences.
 */

public class WishListStoreImpl implements WishListStore {

	private static final String PREFS_NAME = "FavouriteFile";
	private Context mContext;
	private Map<WishListId, Integer> favouriteMap;

	public WishListStoreImpl(Context context) {

		mContext = context;

		SharedPreferences prefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		favouriteMap = new HashMap<>();

		for (String key : prefs.getAll().keySet()) {
			WishListId id;

			// Keys that start with either entry-type prefix are parsed as type-id text; any other
			// key is a bare id and gets Item's class name as its type.
			if (key.startsWith(WishListManager.WishListEntryType.ITEM) || key.startsWith(WishListManager.WishListEntryType.RERUN)) {
				id = WishListId.parse(key);
			}
			else {
				// It stores items without type by default
				id = new WishListId(Item.class, key);
			}

			favouriteMap.put(id, prefs.getInt(key, 0));
		}
	}

	@Override
	public List<WishListId> getKeys() {
		return new ArrayList<>(favouriteMap.keySet());
	}

	@Override
	public boolean contains(WishListId key) {
		return favouriteMap.containsKey(key);
	}

	@Override
	public int load(WishListId key) {
		// Callers must check contains first: a missing key returns null, and unboxing it throws
		// NullPointerException.
		return favouriteMap.get(key);
	}


	@Override
	public int save(WishListId id) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		Calendar cal = Calendar.getInstance();

		// Seconds since the epoch, so a save at 5,500 ms stores 5.
		int utcTimeStamp = (int) (cal.getTime().getTime() / 1000);
		editor.putInt(id.toString(), utcTimeStamp).commit();

		favouriteMap.put(id, utcTimeStamp);

		return utcTimeStamp;
	}

	@Override
	public int delete(WishListId id) {
		SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.remove(id.toString()).commit();

		// Returns 0 when the id was not stored.
		Integer removed = favouriteMap.remove(id);
		return removed != null ? removed : 0;
	}
}
