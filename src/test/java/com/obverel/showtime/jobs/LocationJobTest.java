/*
 * Drives the location flow of MainActivity: a disclosure pop-up, then permission requests answered
 * through the Robolectric shadows, then the start of monitoring, read from the service intent the
 * app starts. A second test checks that switching location off and reopening the app shows the
 * disclosure only once.
 */
package com.obverel.showtime.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;

import com.obverel.juice.app.Constants;
import com.obverel.juice.service.location.LocalNotificationService;
import com.obverel.showtime.app.MainActivityTestCase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * J30: the disclosure pop-up leads to the location requests; once they are granted, monitoring
 * runs with its notification, whose Stop asks for confirmation.
 */
public class LocationJobTest extends MainActivityTestCase {

    /**
     * Checks that the last permission request asked for exactly these permissions, in this order,
     * then grants them. It delivers the result with an array of zeros, and zero is
     * PackageManager.PERMISSION_GRANTED, so every permission reads as granted.
     */
    private void answer(String... permissions) {
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(permissions), Arrays.asList(request.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        activity.onRequestPermissionsResult(request.requestCode, permissions, new int[permissions.length]);
    }

    @Test
    public void consentStartsMonitoringThatTheNotificationStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Fine and background location start denied, so the disclosure shows at launch.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        launch(null);
        List<String> texts = texts(screen());
        assertTrue(texts.toString(), texts.contains("Showtime uses your location"));

        click("I get it");
        // The foreground pair is asked first and background location separately afterwards; answer
        // checks the last request, so the order of these calls must follow the app's order.
        answer(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        settle();
        answer(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // Back in the app, monitoring starts with its notification.
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        // A pause followed by a resume simulates coming back to the app, which is when monitoring
        // is expected to start.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        settle();
        // The app starts the notification service and passes the notification as a parcelable
        // extra; its first action is Stop.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LocalNotificationService.class.getName(), service.getComponent().getClassName());
        Notification notification = service.getParcelableExtra(Constants.INTENT_EXTRA_NOTIFICATION);
        assertEquals("Looking for nearby venues to tell you what is on",
                shadowOf(notification).getContentText().toString());
        assertEquals("Stop", notification.actions[0].title.toString());

        // Launching the Stop action's saved intent is expected to bring up a confirmation dialog
        // instead of stopping at once.
        launch(shadowOf(notification.actions[0].actionIntent).getSavedIntent());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("Stop looking for nearby venues?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue("the dialog closes", !dialog.isShowing());
    }

    @Test
    public void theDisclosureShowsOnceWhenLocationIsSwitchedOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Only the network provider is on at launch, so location counts as switched on.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        launch(null);
        // Away from the app, the user switches location off, then comes back.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        List<String> texts = reopen();
        // Counts how often the disclosure text appears in the texts reopen returns; it must be
        // exactly once, not once per return to the app.
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "Showtime uses your location"));
    }
}
