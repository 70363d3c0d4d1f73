/*
 * This is the base for the receiver of season alarms, and INTENT_ACTION is the action the boot
 * receiver sets on rescheduled alarm intents.
 */
package com.obverel.juice.service.season;

import android.content.BroadcastReceiver;

public abstract class SeasonAlarmReceiver extends BroadcastReceiver {

    public static final String INTENT_ACTION = "com.obverel.juice.intent.SEASONLOCALNOTIFICATION";

}
