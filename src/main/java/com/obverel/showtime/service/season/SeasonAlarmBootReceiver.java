/*
 * Gates the inherited season-alarm boot handling: on boot completed it injects metadata through
 * the application component and passes the intent to the parent receiver only when the season
 * add-on flag is set.
 */
package com.obverel.showtime.service.season;

import android.content.Context;
import android.content.Intent;

import com.obverel.juice.service.metadata.MetaData;
import com.obverel.showtime.app.Application;

import javax.inject.Inject;

public class SeasonAlarmBootReceiver extends com.obverel.juice.service.season.SeasonAlarmBootReceiver {

    @Inject
    MetaData mMetaData;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {

            ((Application) context.getApplicationContext()).getComponent().inject(this);

            Boolean add_on_enabled = mMetaData.getValue("com.obverel.juice.addOnSeasonEnabled", Boolean.class);
            // A missing flag comes back as null and counts as disabled, so the parent receiver is
            // skipped.
            if (add_on_enabled != null && add_on_enabled) {
                super.onReceive(context, intent);
            }
        }
    }
}
