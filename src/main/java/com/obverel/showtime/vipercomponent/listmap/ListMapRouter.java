/*
 * Declares the navigation the list-map screen needs: removing itself, opening card or calendar
 * detail, showing directions and showing or hiding the choice. It also takes login, permission and
 * dialog handling from the interfaces it extends.
 */
package com.obverel.showtime.vipercomponent.listmap;

import com.obverel.showtime.common.misc.LoginProvider;
import com.obverel.showtime.common.misc.PermissionProvider;
import com.obverel.showtime.common.misc.ProgressDialogProvider;
import com.obverel.showtime.common.misc.SimpleDialogProvider;
import com.obverel.showtime.common.util.Constants;

public interface ListMapRouter extends LoginProvider, PermissionProvider, SimpleDialogProvider, ProgressDialogProvider {

    String TAG = "ListMapRouter";

    /**
     * Each request code takes the next value from the shared Constants generator when the
     * interface is initialised. The map code is drawn first and the list code second, so each of
     * the two location-permission requests can be told apart by its code.
     */
    int ACCESS_FINE_LOCATION_FOR_MAP_REQUEST_CODE = Constants.PERMISSION_REQUEST_CODE_GENERATOR.incrementAndGet();
    int ACCESS_FINE_LOCATION_FOR_LIST_REQUEST_CODE = Constants.PERMISSION_REQUEST_CODE_GENERATOR.incrementAndGet();

    void removeListMap();

    void displayCardDetail(String id);
    void displayPanelCalendarDetail(String id);
    void displayDirections(double cLatitude, double cLongitude, String cAddress);

    void displayChoice();
    void hideChoice();

    @Override
    void askPermission(String permission, int requestCode);


}
