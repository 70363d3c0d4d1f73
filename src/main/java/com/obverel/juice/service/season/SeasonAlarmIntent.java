/*
 * This is an alarm broadcast intent whose filterEquals also requires equal SEASON_ID and
 * SEASON_TYPE extras, besides the base Intent comparison.
 */
package com.obverel.juice.service.season;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SeasonAlarmIntent extends Intent {

    SeasonAlarmIntent(Context packageContext, Class<? extends BroadcastReceiver> receiverClass) {
        super(packageContext, receiverClass);
    }

    @Override
    public boolean filterEquals(Intent other) {
        String id = getStringExtra("SEASON_ID");
        String otherId = other.getStringExtra("SEASON_ID");

        String type = getStringExtra("SEASON_TYPE");
        // A missing type defaults to ITEM, so an intent without a type equals one explicitly typed
        // ITEM.
        if (type == null) {
            type = SeasonManager.SeasonEntryType.ITEM;
        }

        String otherType = other.getStringExtra("SEASON_TYPE");
        if (otherType == null) {
            otherType = SeasonManager.SeasonEntryType.ITEM;
        }

        return super.filterEquals(other) && (id.equals(otherId) && type.equals(otherType));
    }

}
