package com.obverel.juice.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;

/**
 * Compatibility wrapper for alarm manager calls, taking care of the different behaviour on versions before/after 23.
 */
public class AlarmManagerCompat {

  /**
   * Set an alarm.
   *
   * @param alarmManager The AlarmManager instance to use.
   * @param type         The type of alarm.
   * @param triggerAtMillis When the alarm should trigger after 1970-01-01.
   * @param pendingIntent  The PendingIntent to trigger.
   */
  static public void set(AlarmManager alarmManager, int type,
                                     long triggerAtMillis, PendingIntent pendingIntent) {

    // Below API 23 there is no setAndAllowWhileIdle, so the plain set() call is the only option
    // there.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      alarmManager.set(type, triggerAtMillis, pendingIntent);
    } else {
      setAndAllowWhileIdle(alarmManager, type, triggerAtMillis, pendingIntent);
    }
  }

  /**
   * Kept separate so the API 23 call sits only behind the version check.
   */
  static private void setAndAllowWhileIdle(AlarmManager alarmManager, int type,
                                           long triggerAtMillis, PendingIntent pendingIntent) {
    // Unlike plain set(), this lets the alarm fire while the device is idle.
    alarmManager.setAndAllowWhileIdle(type, triggerAtMillis, pendingIntent);
  }
}
