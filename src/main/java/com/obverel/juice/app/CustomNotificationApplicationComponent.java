/*
 * Returns a Worker class, not an instance, for custom notification work.
 */
package com.obverel.juice.app;

import androidx.work.Worker;

public interface CustomNotificationApplicationComponent {

  Class<? extends Worker> getCustomNotificationWorker();
}
