/*
 * Drives the geofence path end to end. The test sets the device location, collects the broadcasts
 * aimed at GeofenceTransitionReceiver, and runs the job that follows by hand, binding the job's
 * service and handing it the broadcast as its only work item. One test checks that entering the
 * fence posts the theatre's welcome notification. Another checks that the In theatre tab then
 * shows the venue's cards. The third checks that a show's detail offers venue pages that open in
 * the app's web view. Location and GPS are switched on before each launch.
 */
package com.obverel.showtime.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothManager;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.view.View;
import android.webkit.WebView;

import androidx.core.app.JobIntentService;

import com.obverel.juice.service.location.GeofenceTransitionReceiver;
import com.obverel.showtime.R;
import com.obverel.showtime.vipercomponent.detail.carddetailview.CardDetailWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * J31, J32 and J10's venue contents: the device moves into the Central Theatre's geofence (150 m around it), which the
 * app registered with the location stand-in when monitoring started.
 */
public class RegionJobTest extends CustomerJobTestCase {

    /**
     * JUnit creates a new instance for each test, so this is the current test's application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** As in a new process: no work enqueuer kept from an earlier test's application. */
    @Before
    public void forgetEnqueuers() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(JobIntentService.class, "sClassWorkEnqueuer")).clear();
    }

    /**
     * Moves the device; a geofence transition reaches the receiver, whose job runs as the system
     * runs it: its service bound, started on the job, and handed the receiver's intent as its work.
     */
    private List<Intent> moveTo(double latitude, double longitude) throws Exception {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Settles so the app has handled the new location before its broadcasts are read.
        settle();
        List<Intent> transitions = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            // Broadcasts without an explicit component, or aimed at another class, are ignored.
            if (intent.getComponent() != null
                    && GeofenceTransitionReceiver.class.getName().equals(intent.getComponent().getClassName())) {
                transitions.add(intent);
            }
        }
        // Clearing here means the next call sees only the transitions it causes itself.
        shadowOf(app).clearBroadcastIntents();
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        for (Intent work : transitions) {
            // Takes the first pending job, which expects one job per transition; cancelling it
            // leaves the next transition only its own job to find.
            JobInfo job = scheduler.getAllPendingJobs().get(0);
            scheduler.cancel(job.getId());
            // The service class is read from the job, then instantiated and created through
            // Robolectric without being started.
            Service service = Robolectric.buildService(Class.forName(job.getService().getClassName())
                    .asSubclass(Service.class)).create().get();
            Binder callback = new Binder();
            callback.attachInterface(new IJobCallback.Default() {
                // Holds the single work item: the first dequeueWork returns it and every later
                // call returns null, which tells the service its queue is empty.
                private JobWorkItem mWork = new JobWorkItem(work);

                @Override
                public JobWorkItem dequeueWork(int jobId) {
                    JobWorkItem next = mWork;
                    mWork = null;
                    return next;
                }

                @Override
                public boolean completeWork(int jobId, int workId) {
                    // Every completed work item is accepted.
                    return true;
                }
            }, IJobCallback.Stub.DESCRIPTOR);
            // onBind returns the service's job binder. startJob gets parameters that carry the
            // callback above, the job's id and its extras, with the remaining arguments left
            // empty.
            IJobService.Stub.asInterface(service.onBind(work)).startJob(new JobParameters(callback, null,
                    job.getId(), job.getExtras(), job.getTransientExtras(), null, 0, false, false, false,
                    null, null, null));
            // Settles after each job, so its work is done before the next transition runs.
            settle();
        }
        // Callers use the count: zero outside the fence, one on entering it.
        return transitions;
    }

    private void launchWithLocationOn() throws Exception {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both are set before launch, because monitoring starts when the app starts.
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        launch(null);
    }

    @Test
    public void enteringTheTheatreNotifiesItsMessage() throws Exception {
        launchWithLocationOn();

        // The two points differ only in latitude, by 0.0019 degrees, which is about 210 m at
        // roughly 111 km per degree; only the second counts as entering.
        assertEquals("300 m away is outside", 0, moveTo(45.5424, 10.2212).size());
        assertEquals(1, moveTo(45.5405, 10.2212).size());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        // One entering transition gives exactly one notification.
        assertEquals(1, notifications.size());
        assertEquals("Benvenuto al Teatro Centrale! Check-in di oggi: 1.",
                shadowOf(notifications.get(0)).getContentText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xhdpi")
    public void inTheTheatreItsCardsShow() throws Exception {
        // Bluetooth is switched on before launch, together with location.
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        launchWithLocationOn();
        openLogin();
        // Signs up first, so In theatre is opened while logged in.
        signUp("anna@example.org", "secret12");
        List<String> outside = click("In theatre");
        // Before any move, the tab only asks whether the user is in the theatre.
        assertTrue(outside.toString(), outside.contains("Are you in the theatre?"));

        // After entering, the screen is read directly, with no further tap.
        moveTo(45.5405, 10.2212);
        List<String> inside = texts(screen());
        assertTrue(inside.toString(), inside.containsAll(Arrays.asList("Hamlet: the second act", "The foyer bar")));
    }

    /** J10: in the theatre, a show's detail offers the venue's video and web page, each opened in the app. */
    @Test
    public void inTheTheatreAShowsDetailOpensItsVenuesWebPageAndVideo() throws Exception {
        // The venue's contents are the plain card detail's, which this application code gets.
        serveContent(database -> {
            // Every application row gets the code "showtime".
            database.execSQL("UPDATE ZAPPLICATION SET ZCODE = ?", new Object[] {"showtime"});
            // Parent item 9100, tied to place 1 through ZPOI, holds the venue's contents below it.
            insert(database, "ZITEM", "Z_PK", 9100, "ZTYPE", 100, "ZPOI", 1, "ZORDERNUM", 1);
            String[][] contents = {{"9101", "101", "2", "The director speaks", "http://127.0.0.1:18080/video/9101"},
                    {"9102", "103", "1", "The theatre's history", "http://127.0.0.1:18080/history"}};
            for (String[] item : contents) {
                // Each content item hangs under 9100 and uses its ZTYPE as its order number; its
                // ZMEDIA row holds the URL that the web view must load.
                insert(database, "ZITEM", "Z_PK", item[0], "ZTYPE", item[1], "ZITEM", 9100, "ZORDERNUM", item[1]);
                insert(database, "ZITEMTRANSLATION", "Z_PK", item[0], "ZITEM", item[0], "ZLANG", "en", "ZTITLE", item[3]);
                insert(database, "ZMEDIA", "Z_PK", item[0], "ZAPPLICATION", 1, "ZITEM", item[0], "ZTARGETTYPE", item[2],
                        "ZURL", item[4], "ZORDERNUM", 1);
            }
        });
        launchWithLocationOn();
        moveTo(45.5405, 10.2212);
        click("Shows");
        clickItem("Hamlet");
        click("At the venue");
        // Each title is paired with the URL that its page must load; titles are compared ignoring
        // case.
        String[][] opened = {{"The theatre's history", "http://127.0.0.1:18080/history"},
                {"The director speaks", "http://127.0.0.1:18080/video/9101"}};
        for (String[] page : opened) {
            click(page[0]);
            // The page is a fragment found by its tag, not a new activity.
            View web = activity.getSupportFragmentManager().findFragmentByTag(CardDetailWebView.TAG).getView();
            assertEquals(page[0].toUpperCase(), texts(web.findViewById(R.id.toolbar_title)).get(0).toUpperCase());
            assertEquals(page[1], shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
            // Closes the page and settles, so the list of venue contents is back for the next
            // click.
            web.findViewById(R.id.close_button).performClick();
            settle();
        }
    }
}
