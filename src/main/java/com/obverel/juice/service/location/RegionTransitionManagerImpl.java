/*
 * Reacts to region entry and exit by recording the region state in the location store and, on
 * entry, by driving a chain of asynchronous web requests. Entry first checks in when the store
 * reports no check-in today. Whether the check-in succeeds or fails, the chain moves on to
 * fetching the region's message, a step skipped when the region was already entered and notified
 * today. Each path that completes ends in a broadcast to this package's receivers carrying the
 * region's key, type, name and notification message. Exit only updates the stored state.
 */
package com.obverel.juice.service.location;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import com.obverel.juice.model.Application;
import com.obverel.juice.model.LocationRegion;
import com.obverel.juice.model.custom.CheckIn;
import com.obverel.juice.model.custom.Device;
import com.obverel.juice.model.custom.RegionTrackLog;
import com.obverel.juice.service.ws.WebServiceTaskCallback;
import com.obverel.juice.service.ws.WebServiceTaskRequest;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.store.LocationStore;
import com.obverel.juice.util.Log;

import java.util.Calendar;
import java.util.List;

/**
 * Handler for transitions (enter/exit) for regions the
 * user is monitoring.
 */
public class RegionTransitionManagerImpl implements RegionTransitionManager {

    private static final String TAG = RegionTransitionManagerImpl.class.getSimpleName();

    /**
     * Used for the device token, the package name, the package manager query and sending
     * broadcasts.
     */
    private Context mContext;
    private LocationWebService mLocationWebService;
    private LocationStore mLocationStore;
    private ContentStore mContentStore;
    private CustomerStore mCustomerStore;

    /**
     * Constructor.
     * @param context The context which is the owner of this manager.
     * @param locationWebService The web service.
     * @param locationStore The store.
     * @param contentStore The content store
     * @param customerStore The customer store
     */
    public RegionTransitionManagerImpl(Context context, LocationWebService locationWebService,
            LocationStore locationStore,
            ContentStore contentStore, CustomerStore customerStore) {
        this.mContext = context;
        this.mLocationWebService = locationWebService;
        this.mLocationStore = locationStore;
        this.mContentStore = contentStore;
        this.mCustomerStore = customerStore;
    }

    @Override
    public void didEnterRegion(LocationRegion region) {
        // A null region is ignored without touching the store.
        if (region == null) {
            return;
        }
        if (!mLocationStore.hasCheckedInToday(region)) {
            startCheckInTask(region);
        } else {
            startGetRegionMessageTask(region);
        }

        // Set right after the task is started, not when it finishes, so the store reads IN while
        // the requests are still running.
        mLocationStore.setRegionState(region, LocationRegion.State.IN);
    }

    @Override
    public void didExitRegion(LocationRegion region) {
        if (region == null) {
            return;
        }

        // Exit makes no web request and cancels nothing already in flight.
        mLocationStore.setRegionState(region, LocationRegion.State.OUT);
    }

    private void startCheckInTask(final LocationRegion region) {
        // Assemble CheckIn object
        CheckIn checkIn = new CheckIn();
        // The customer is loaded for this same application object, so both parts of the check-in
        // refer to one application.
        Application application = mContentStore.loadApplication();
        checkIn.setApplication(application);
        checkIn.setCustomer(mCustomerStore.load(application));
        CheckIn.DeviceToken deviceToken = new CheckIn.DeviceToken();
        deviceToken.setToken(Device.getDeviceToken(mContext));
        checkIn.setDevice(deviceToken);
        checkIn.setRegion(region);

        // Send check in message
        WebServiceTaskRequest<LocationWebService.Command, CheckIn, RegionTrackLog> request =
                new WebServiceTaskRequest<>(LocationWebService.Command.CHECK_IN, checkIn, RegionTrackLog.class);

        // THREAD_POOL_EXECUTOR lets this task run alongside others instead of waiting in the
        // default serial queue.
        new LocationWebServiceTask<CheckIn, RegionTrackLog>(mLocationWebService,
                new WebServiceTaskCallback<RegionTrackLog>() {

            @Override
            public void onTaskSuccessful(RegionTrackLog regionTrackLog) {
                // Uses the region returned by the server, not the one entered, for the check-in
                // date and the message request that follow.
                onCheckInSuccessful(regionTrackLog.getRegion());
            }

            @Override
            public void onTaskFailed(int resultCode, String message) {
                // On failure the region that was entered is passed on, so the message is still
                // requested.
                onCheckInFailure(region, resultCode, message);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }

    private void onCheckInSuccessful(LocationRegion region) {
        // The check-in date is written only after the server confirms the check-in, so a failed
        // check-in leaves the stored date untouched.
        mLocationStore.setCheckInDate(region, Calendar.getInstance().getTimeInMillis());
        startGetRegionMessageTask(region);
    }

    private void onCheckInFailure(LocationRegion region, int resultCode, String message) {
        Log.w(TAG, "Unable to check in: " + message + " (" + resultCode + ")");

        if (region != null) {
            startGetRegionMessageTask(region);
        }
    }

    private void startGetRegionMessageTask(final LocationRegion region) {
        // Example: on the first entry today the entrance is saved and the message fetched. If the
        // region was entered earlier but not notified, the message is fetched without saving
        // again. If it was entered and notified, the region is broadcast at once as given, with no
        // request.
        boolean hasEnteredRegionToday = mLocationStore.hasEnteredRegionToday(region);
        if (!hasEnteredRegionToday || !mLocationStore.hasNotifiedToday(region)) {
            if (!hasEnteredRegionToday) {
                mLocationStore.saveRegionEntrance(region);
            }
            // Get the message for the entered region
            WebServiceTaskRequest<LocationWebService.Command, LocationRegion, LocationRegion> request =
                    new WebServiceTaskRequest<>(LocationWebService.Command.GET_REGION_MESSAGE, region,
                            LocationRegion.class);

            new LocationWebServiceTask<LocationRegion, LocationRegion>(mLocationWebService,
                    new WebServiceTaskCallback<LocationRegion>() {

                        @Override
                        public void onTaskSuccessful(LocationRegion region) {
                            // Broadcasts the region object returned by the server, not the one
                            // passed in.
                            onGetRegionMessageSuccessful(region);
                        }

                        @Override
                        public void onTaskFailed(int resultCode, String message) {
                            onGetRegionMessageFailure(resultCode, message);
                        }
                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
        } else {
            sendRegionEntranceBroadcastMessage(region);
        }
    }

    private void onGetRegionMessageSuccessful(LocationRegion region) {
        sendRegionEntranceBroadcastMessage(region);
    }

    private void onGetRegionMessageFailure(int resultCode, String message) {
        // A failed message request is only logged, and no broadcast is sent.
        Log.w(TAG, "Unable to get region message: " + message + " (" + resultCode + ")");
    }

    private void sendRegionEntranceBroadcastMessage(LocationRegion region) {
        Intent intent = new Intent("com.obverel.juice.action.FIRST_REGION_ENTRANCE");
        intent.putExtra("com.obverel.juice.extras.REGION_PK", region.getPk());
        intent.putExtra("com.obverel.juice.extras.REGION_TYPE", region.getType());
        intent.putExtra("com.obverel.juice.extras.REGION_NAME", region.getName());
        intent.putExtra("com.obverel.juice.extras.REGION_MESSAGE", region.getNotificationMessage());
        sendImplicitBroadcast(intent);
    }

    private void sendImplicitBroadcast(Intent intent) {
        // Deliver the intent explicitly to every matching receiver of this package.
        intent.setPackage(mContext.getApplicationContext().getPackageName());
        PackageManager packageManager = mContext.getPackageManager();
        // Flags of 0 add no extra match options; an empty result means nothing is sent.
        List<ResolveInfo> matches = packageManager.queryBroadcastReceivers(intent, 0);

        Log.w(TAG, "Broadcast Matches = " + matches);

        for (ResolveInfo resolveInfo : matches) {
            // Each receiver gets its own copy, so setting the component leaves the shared intent
            // unchanged. Explicit intents are also outside the platform's limits on implicit
            // broadcasts to manifest-declared receivers.
            Intent explicitIntent = new Intent(intent);
            ComponentName componentName = new ComponentName(
                    resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
            explicitIntent.setComponent(componentName);

            Log.w(TAG, "Explicit Intent = " + explicitIntent);
            mContext.sendBroadcast(explicitIntent);
        }
    }

}
