/*
 * Contract for loading the map's content asynchronously, reporting through a callback.
 */
package com.obverel.showtime.module.map.interactor;

import android.os.Bundle;

public interface MapInteractor {
    void fetchMapData(Bundle itemData, MapInteractorCallback callback);
}
