/*
 * Builds, on a background thread, the single-group list-map content for the POIs whose application
 * matches the stored one, and hands the result to a callback on the main thread. doInBackground
 * looks up the title item and the POIs, then turns the POI list into card models and map-marker
 * models that share one card group. It wraps either the finished model or a caught
 * IllegalStateException in a FetchContentResult. onPostExecute forwards that result unchanged, so
 * the callback receives either the model or the exception.
 */
package com.obverel.showtime.vipercomponent.listmap.poilistmapinteractor;

import android.os.AsyncTask;

import com.obverel.juice.model.Application;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.Poi;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.common.util.Items;
import com.obverel.showtime.vipercomponent.listmap.ListMapInteractorCallback;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapCardGroupPresenterModel;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapCardPresenterModel;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapPoiPresenterModel;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapPresenterModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * AsyncTask that fetches the content for PoiListMapInteractor
 */

public class PoiListMapFetchContentTask extends AsyncTask<Void, Void, FetchContentResult<ListMapPresenterModel>> {

    /**
     * Set as the query example's application, so only POIs whose application matches this one are
     * loaded.
     */
    private Application application;
    private ListMapInteractorCallback callback;

    PoiListMapFetchContentTask(Application application, ListMapInteractorCallback callback) {
        this.application = application;
        this.callback = callback;
    }

    @Override
    protected FetchContentResult<ListMapPresenterModel> doInBackground(Void... voids) {
        // Exactly one of these ends up non-null: the model when every step succeeds, or the
        // exception when a step throws IllegalStateException before the model is built.
        ListMapPresenterModel presentationModel = null;
        IllegalStateException exception = null;
        try {
            // There is only ONE card group for PoiList
            List<ListMapCardGroupPresenterModel> cardGroupModelList = new ArrayList<>(1);
            cardGroupModelList.add(createCardGroupPresenterModel());

            // Get title
            String title = getTitle();

            presentationModel = new ListMapPresenterModel(title, cardGroupModelList);

        } catch (IllegalStateException e) {
            exception = e;
        }
        return new FetchContentResult<>(presentationModel, exception);
    }

    @Override
    protected void onPostExecute(FetchContentResult<ListMapPresenterModel> listMapPresenterModelFetchContentResult) {
        // AsyncTask calls this on the main thread, so the callback can update UI directly.
        callback.onFetchContentFinished(listMapPresenterModelFetchContentResult);
    }

    private String getTitle() {
        Item item = new Item();
        item.setType(1020);

        // The first stored item with the type set on the example supplies the title; when none
        // exists the title is an empty string.
        Item itemModel = item.queryFirstByExample();

        return (itemModel == null) ? "" : itemModel.getTranslatedTitle();
    }

    private ListMapCardGroupPresenterModel createCardGroupPresenterModel() {
        List<Poi> poiList = getPoiItems();
        List<ListMapPoiPresenterModel> poiPresenterModelList = createPoiList(poiList);
        List<ListMapCardPresenterModel> cardPresenterModelList = createItemList(poiList);

        // The card group gets id 0 and an empty title
        return new ListMapCardGroupPresenterModel(0, "", cardPresenterModelList, poiPresenterModelList);
    }

    private List<Poi> getPoiItems() {
        Poi poiQuery = new Poi();
        poiQuery.setApplication(application);

        List<Poi> poiList = poiQuery.queryByExample();
        if (poiList != null) {
            // Sorts ascending by primary key, so keys 7, 3, 5 come out as 3, 5, 7. A null result
            // skips the sort and is returned as is.
            Collections.sort(poiList, (poi1, poi2) -> poi1.getPk().compareTo(poi2.getPk()));
        }

        return poiList;
    }

    /**
     * Keeps the order of poiList, so each card lines up index by index with the marker that
     * createPoiList builds from the same list.
     */
    private List<ListMapCardPresenterModel> createItemList(List<Poi> poiList) {
        List<ListMapCardPresenterModel> itemList = new ArrayList<>();

        for(Poi poi : poiList) {
            itemList.add(createItemModel(poi));
        }

        return itemList;
    }

    /**
     * structureType and sortOrder are fixed at 0 for every card, which leaves the primary key in
     * sortKey as the only ordering value that differs between cards.
     */
    private ListMapCardPresenterModel createItemModel(Poi poi) {
        String modelId = Items.createModelId(Poi.class, poi.getPk());

        // Poi's don't have a distance
        Double distance = 0.0;

        int structureType = 0;
        int sortOrder = 0;

        // Create cardPresenterModel
        int sortKey = poi.getPk();
        String title = poi.getTranslatedTitle();
        String subtitle = poi.getTranslatedSubtitle();

        // Poi's have neither tags nor category information
        return new ListMapCardPresenterModel(modelId, structureType, sortOrder, sortKey, distance, title, subtitle, null, null, poi.getImages());
    }

    private List<ListMapPoiPresenterModel> createPoiList(List<Poi> poiList) {
        List<ListMapPoiPresenterModel> poiModelList = new ArrayList<>();

        for(Poi poi : poiList) {
            poiModelList.add(createPoiModel(poi));
        }

        return poiModelList;
    }

    /**
     * Map-marker model carrying the POI's key, code, texts and coordinates.
     */
    private ListMapPoiPresenterModel createPoiModel(Poi poi) {
        return new ListMapPoiPresenterModel(poi.getPk(), poi.getCode(), poi.getTranslatedTitle(), poi.getTranslatedSubtitle(),
                poi.getLatitude(), poi.getLongitude());
    }
}
