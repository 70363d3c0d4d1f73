package com.obverel.showtime.common.util;

import android.text.TextUtils;

import com.obverel.juice.model.Application;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.Poi;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.StoreLoadingException;
import com.obverel.juice.store.descriptor.LoadPoiDescriptor;
import com.obverel.juice.util.Log;

/**
 * Helpers for points of interest.
 */
public class Pois {

    private static final String TAG = "Pois";

    /**
     * The venue of an event: the POI of the application whose code is the venue code, or, without
     * a venue code or a match, the POI of the item. Null when neither exists.
     */
    public static Poi getDefaultPoi(Application application, ContentStore contentStore, Item item, String venueCode) {
        if (!TextUtils.isEmpty(venueCode)) {
            Poi example = new Poi();
            example.setApplication(application);
            example.setCode(venueCode);
            Poi venue = example.queryFirstByExample();
            if (venue != null) {
                return venue;
            }
        }
        // A missing venue code or an unmatched code falls through to the item's own POI.
        if (item == null || item.getPoi() == null) {
            return null;
        }
        try {
            // The POI is loaded again by pk with all fields, rather than returning the item's
            // reference as is.
            return contentStore.loadPoi(item.getPoi().getPk(), LoadPoiDescriptor.ALL_FIELDS);
        } catch (StoreLoadingException e) {
            // A failed load is logged and treated like a missing POI, so callers only handle null.
            Log.e(TAG, e, "Error loading the poi of item %d", item.getPk());
            return null;
        }
    }
}
