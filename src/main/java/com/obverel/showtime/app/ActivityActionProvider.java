/*
 * Contract for navigating back or launching an activity from an Intent.
 */
package com.obverel.showtime.app;

import android.content.Intent;

public interface ActivityActionProvider {
    void goBack();
    void startActionActivity(Intent intent);
}
