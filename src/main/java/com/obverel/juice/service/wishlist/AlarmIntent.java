/*
 * Intent for wish-list alarms whose filterEquals also requires equal FAVOURITE_ID and
 * FAVOURITE_TYPE extras, so intents aimed at the same receiver match only for the same favourite.
 */
package com.obverel.juice.service.wishlist;

import android.content.Context;
import android.content.Intent;

import com.obverel.juice.model.Item;

public class AlarmIntent extends Intent {

    AlarmIntent(Context context, Class<LocalAlarmReceiver> cls) {
        super(context, cls);
    }

    @Override
    public boolean filterEquals(Intent other) {
        String id1 = getStringExtra("FAVOURITE_ID");
        String id2 = other.getStringExtra("FAVOURITE_ID");
        String type1 = getStringExtra("FAVOURITE_TYPE");
        // A missing type counts as the Item class name, so an untyped intent equals one typed as
        // Item.
        if (type1 == null) {
            type1 = Item.class.getName();
        }
        String type2 = other.getStringExtra("FAVOURITE_TYPE");
        if (type2 == null) {
            type2 = Item.class.getName();
        }
        return super.filterEquals(other) && id1.equals(id2) && type1.equals(type2);
    }
}
