/*
 * Supplies list-map content for item groups. fetchContent(callback) first fetches the device's
 * last known location when all three conditions hold: the type-1018 map item carries
 * $sortByLocation, no location is cached yet, and location permission is granted. It then starts
 * ItemGroupListMapFetchContentTask with whatever location it has. The location is kept in
 * mLocation, so later fetches skip the lookup. fetchContent(poiId, callback) hands single-POI
 * loading to the base POI task with map type 1018.
 */
package com.obverel.showtime.vipercomponent.listmap.itemgrouplistmapinteractor;

import android.location.Location;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.obverel.juice.model.Application;
import com.obverel.juice.model.Item;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.location.DeviceLocationManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.vipercomponent.listmap.ListMapInteractorCallback;
import com.obverel.showtime.vipercomponent.listmap.baselistmapinteractor.BaseFetchContentForPoiTask;
import com.obverel.showtime.vipercomponent.listmap.baselistmapinteractor.BaseListMapInteractor;

public class ItemGroupListMapInteractorImpl extends BaseListMapInteractor {

    private final Application mApplication;
    private final DeviceLocationManager mDeviceLocationManager;

    /**
     * Set only after a successful lookup; while it stays null, each fetch retries the lookup when
     * the conditions allow.
     */
    private LatLng mLocation;

    public ItemGroupListMapInteractorImpl(Application application,
                                          MetaData metaData,
                                          CustomerManager customerManager,
                                          ChatManager chatManager,
                                          DeviceLocationManager deviceLocationManager) {
        super(metaData, customerManager, chatManager);
        this.mApplication = application;
        this.mDeviceLocationManager = deviceLocationManager;
    }

    @Override
    public void fetchContent(final ListMapInteractorCallback callback) {

        // When location sorting is off, a location is already cached, or permission is missing,
        // the task starts at once with the current mLocation, which may be null.
        if (hasSortByLocationTag() && mLocation == null && mDeviceLocationManager.isLocationPermissionGranted()) {

            mDeviceLocationManager.findLastLocation(new DeviceLocationManager.OnLastLocationListener() {

                @Override
                public void onSuccess(Location location) {

                    mLocation = new LatLng(location.getLatitude(), location.getLongitude());

                    executeFetchContentTask(callback);
                }

                @Override
                public void onFailure() {
                    // A failed lookup still loads content, just without distances.
                    executeFetchContentTask(callback);
                }
            });

        } else {
            executeFetchContentTask(callback);
        }
    }

    private void executeFetchContentTask(final ListMapInteractorCallback callback) {
        // THREAD_POOL_EXECUTOR lets these tasks run in parallel instead of queuing on AsyncTask's
        // serial default executor.
        new ItemGroupListMapFetchContentTask(mMetaData, mLocation, callback)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void fetchContent(int poiId, ListMapInteractorCallback callback) {
        new ItemGroupListMapFetchContentForPoiTask(poiId, mApplication, callback)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public boolean hasSortByLocationTag() {

        // Runs the same type-1018 query as the fetch task's getMapItem.
        Item example = new Item();
        example.setType(1018);
        Item menuMapItem = example.queryFirstByExample();

        return menuMapItem != null && menuMapItem.hasTags("$sortByLocation");
    }

    private static class ItemGroupListMapFetchContentForPoiTask extends BaseFetchContentForPoiTask {

        ItemGroupListMapFetchContentForPoiTask(int poiId, Application application, ListMapInteractorCallback callback) {
            super(poiId, application, callback);
        }

        @Override
        protected int getMapType() {
            // Tells the base POI task which map type the content belongs to.
            return 1018;
        }
    }
}
