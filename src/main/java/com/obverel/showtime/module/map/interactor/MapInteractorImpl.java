/*
 * Loads the map's item and point-of-interest list off the main thread and returns them in one
 * model. fetchMapData starts an AsyncTask whose background step runs both queries, then passes the
 * result to the callback on the main thread.
 */
package com.obverel.showtime.module.map.interactor;

import android.os.AsyncTask;
import android.os.Bundle;

import com.obverel.juice.model.Application;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.Poi;
import com.obverel.showtime.module.map.presenter.model.MapPresenterModel;

public class MapInteractorImpl implements MapInteractor {

    private Application mApplication;

    public MapInteractorImpl(Application application) {
        this.mApplication = application;
    }

    @Override
    public void fetchMapData(Bundle itemData, MapInteractorCallback callback) {
        // THREAD_POOL_EXECUTOR lets this fetch run alongside other AsyncTasks instead of waiting
        // in the default serial queue.
        new AsyncTask<Void, Void, MapPresenterModel>() {
            @Override
            protected MapPresenterModel doInBackground(Void... params) {
                MapPresenterModel model = new MapPresenterModel();

                Item item = new Item();
                // Bundle.getInt yields 0 for a missing key, so an absent itemId or itemType is
                // queried as 0.
                item.setPk(itemData.getInt("itemId"));
                item.setType(itemData.getInt("itemType"));
                model.setItem(item.queryFirstByExample());

                Poi poi = new Poi();
                poi.setApplication(mApplication);
                model.setPoiList(poi.queryByExample());

                return model;
            }

            @Override
            protected void onPostExecute(MapPresenterModel model) {
                callback.onFetchMapDataFinished(model);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
