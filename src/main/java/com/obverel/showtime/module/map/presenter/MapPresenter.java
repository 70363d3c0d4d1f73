/*
 * Presenter contract for the map screen: supplies content, receives permission results and exposes
 * the actions the view can trigger.
 */
package com.obverel.showtime.module.map.presenter;

import com.obverel.showtime.common.misc.ContentSupplier;
import com.obverel.showtime.common.misc.PermissionResultCallback;

public interface MapPresenter extends ContentSupplier, PermissionResultCallback {

    String TAG = MapPresenter.class.getSimpleName();

    void showDirections(double latitude, double longitude);

    void removeModalMap();

    void askPermissionToUpdateMyLocation();

}
