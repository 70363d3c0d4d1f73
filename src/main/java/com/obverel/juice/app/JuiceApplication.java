/*
 * Returns the application component and a Class object for notification targets.
 */
package com.obverel.juice.app;

public interface JuiceApplication {

  JuiceApplicationComponent getComponent();

  Class<?> getNotificationTargetActivity();
}
