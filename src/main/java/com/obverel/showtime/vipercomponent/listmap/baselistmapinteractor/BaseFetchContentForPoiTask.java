/*
 * Loads one POI, matched by primary key and application, on a background thread and wraps it in a
 * list-map presenter model whose single card group holds that POI and no event cards. The title
 * comes from the first item whose type the subclass returns from getMapType. doInBackground packs
 * either the model or a caught IllegalStateException into a FetchContentResult, and onPostExecute
 * hands that result to the callback on the main thread.
 */
package com.obverel.showtime.vipercomponent.listmap.baselistmapinteractor;

import android.os.AsyncTask;

import com.obverel.juice.model.Application;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.Poi;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.vipercomponent.listmap.ListMapInteractorCallback;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapCardGroupPresenterModel;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapPoiPresenterModel;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapPresenterModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A subclass only has to supply getMapType; the query, model building and callback delivery are
 * all done here.
 */
abstract public class BaseFetchContentForPoiTask extends AsyncTask<Void, Void, FetchContentResult<ListMapPresenterModel>> {

    private int poiId;
    private Application application;
    private ListMapInteractorCallback callback;

    public BaseFetchContentForPoiTask(int poiId, Application application, ListMapInteractorCallback callback) {
        this.poiId = poiId;
        this.application = application;
        this.callback = callback;
    }

    @Override
    protected FetchContentResult<ListMapPresenterModel> doInBackground(Void... unused) {
        ListMapPresenterModel content = null;
        // Only IllegalStateException is captured. Content is assigned as the last step of the try
        // block, so whenever an exception is captured, content is still null.
        IllegalStateException exception = null;

        try {
            Poi poi = new Poi();
            poi.setPk(poiId);
            poi.setApplication(application);
            // If no POI matches this id and application, mapPoi is null and an
            // IllegalStateException is handed to the callback.
            Poi mapPoi = poi.queryFirstByExample();
            if (mapPoi == null) {
                throw new IllegalStateException("No POI found for id " + poiId);
            }

            List<ListMapPoiPresenterModel> listMapPoiPresenterModelList = new ArrayList<>();
            listMapPoiPresenterModelList.add(createPoiPresenterModel(mapPoi));
            List<ListMapCardGroupPresenterModel> listMapCardGroupList = new ArrayList<>();
            // The group has id 0, an empty title and an empty card list, so the map shows this POI
            // alone.
            listMapCardGroupList.add(new ListMapCardGroupPresenterModel(0, "", Collections.emptyList(), listMapPoiPresenterModelList));
            content = new ListMapPresenterModel(getTitle(), listMapCardGroupList);
        } catch (IllegalStateException e) {
            exception = e;
        }

        return new FetchContentResult<>(content, exception);
    }

    @Override
    protected void onPostExecute(FetchContentResult<ListMapPresenterModel> result) {
        // AsyncTask runs this on the main thread, so the callback never runs on the background
        // thread.
        callback.onFetchContentFinished(result);
    }

    private String getTitle() {
        Item itemSearch = new Item();
        itemSearch.setType(getMapType());
        Item mapItem = itemSearch.queryFirstByExample();
        // If no item of the map type exists, the title is an empty string rather than null.
        return (mapItem == null) ? "" : mapItem.getTranslatedTitle();
    }

    /**
     * This is the item type used to look up the title; the calendar subclass returns 1015.
     */
    protected abstract int getMapType();

    private ListMapPoiPresenterModel createPoiPresenterModel(Poi poi) {
        return new ListMapPoiPresenterModel(
                poi.getPk(),
                poi.getCode(),
                poi.getTranslatedTitle(),
                poi.getTranslatedSubtitle(),
                poi.getLatitude(),
                poi.getLongitude()
        );
    }
}
