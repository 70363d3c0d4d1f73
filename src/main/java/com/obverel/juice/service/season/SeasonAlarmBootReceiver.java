/*
 * Once the device finishes booting, this receiver reads the stored season alarms and schedules
 * again those whose firing date is still ahead. Alarms whose date has passed are deleted from the
 * store. The store and the target receiver class both come from the application component. Each
 * alarm is rebuilt as a SeasonAlarmIntent with the season's id, type, free-show flag, start date
 * and title, wrapped in a one-shot immutable PendingIntent and set as an RTC_WAKEUP alarm.
 */
package com.obverel.juice.service.season;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obverel.juice.app.JuiceApplication;
import com.obverel.juice.app.SeasonApplicationComponent;
import com.obverel.juice.store.SeasonAlarm;
import com.obverel.juice.store.SeasonStore;
import com.obverel.juice.util.AlarmManagerCompat;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SeasonAlarmBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other broadcast action is ignored, so nothing is loaded or scheduled unless the
        // intent is boot completion.
        if (!"android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
            return;
        }

        SeasonStore seasonStore = getSeasonStore(context);

        List<SeasonAlarm> alarms = seasonStore.loadSeasonAlarms();
        // The current time is taken once before the loop, so every alarm is compared against the
        // same instant.
        Calendar now = Calendar.getInstance();

        Calendar calendar = Calendar.getInstance();
        for (SeasonAlarm alarm : alarms) {
            Date date = alarm.getFiringDate();
            int timestamp = seasonStore.getSeasonAlarmTimestamp(alarm);

            // alarms are lost on reboot, so schedule the stored ones again
            if (date == null || timestamp == 0) {
                // no firing date or request code stored, skip
                continue;
            }

            calendar.setTime(date);
            // The comparison is strict, so an alarm dated exactly now falls to the else branch and
            // is deleted.
            if (calendar.after(now)) {
                Intent alarmIntent = getAlarmIntent(context);

                alarmIntent.setAction(SeasonAlarmReceiver.INTENT_ACTION);
                alarmIntent.putExtra("SEASON_ID", alarm.getId());
                alarmIntent.putExtra("SEASON_TYPE", alarm.getType());
                alarmIntent.putExtra("SEASON_FREE_SHOW", alarm.isFreeShow());
                alarmIntent.putExtra("SEASON_DATE", alarm.getStartDate());
                alarmIntent.putExtra("SEASON_TITLE", alarm.getTitle());

                // The stored timestamp is used as the request code, so alarms get separate
                // PendingIntents when their timestamps differ, and FLAG_ONE_SHOT lets each one be
                // sent only once.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, timestamp, alarmIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                AlarmManagerCompat.set(alarmManager, AlarmManager.RTC_WAKEUP, date.getTime(), pendingIntent);
            } else {
                // remove a stored alarm that is already in the past
                seasonStore.deleteSeasonAlarm(alarm);
            }

        }
    }

    private Intent getAlarmIntent(Context context) {
        // Both casts assume the application is a JuiceApplication whose component implements
        // SeasonApplicationComponent; otherwise a ClassCastException is thrown.
        SeasonApplicationComponent component = (SeasonApplicationComponent) ((JuiceApplication) context.getApplicationContext()).getComponent();
        Class<? extends BroadcastReceiver> receiver = component.getSeasonAlarmReceiver();

        return new SeasonAlarmIntent(context, receiver);
    }

    private SeasonStore getSeasonStore(Context context) {
        SeasonApplicationComponent component = (SeasonApplicationComponent) ((JuiceApplication) context.getApplicationContext()).getComponent();
        return component.getSeasonStore();
    }
}
