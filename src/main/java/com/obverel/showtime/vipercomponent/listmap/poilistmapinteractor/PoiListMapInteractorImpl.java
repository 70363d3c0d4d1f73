/*
 * Interactor for the POI list map that starts one background task per request on AsyncTask's
 * shared thread pool. One request loads all POIs for the stored application, and the other loads
 * content for a single POI id. Results reach the caller through the callback passed with each
 * request, and the base class receives the metadata, customer and chat services.
 */
package com.obverel.showtime.vipercomponent.listmap.poilistmapinteractor;

import android.os.AsyncTask;

import com.obverel.juice.model.Application;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.vipercomponent.listmap.ListMapInteractorCallback;
import com.obverel.showtime.vipercomponent.listmap.baselistmapinteractor.BaseFetchContentForPoiTask;
import com.obverel.showtime.vipercomponent.listmap.baselistmapinteractor.BaseListMapInteractor;

/**
 * POI list map interactor
 *
 */
public class PoiListMapInteractorImpl extends BaseListMapInteractor {
    private Application mApplication;

    public PoiListMapInteractorImpl(Application application, MetaData metaData, CustomerManager customerManager, ChatManager chatManager) {
        super(metaData, customerManager, chatManager);
        this.mApplication = application;
    }

    @Override
    public void fetchContent(ListMapInteractorCallback callback) {
        PoiListMapFetchContentTask task = new PoiListMapFetchContentTask(mApplication, callback);
        // Running on THREAD_POOL_EXECUTOR lets this task run in parallel, instead of waiting
        // behind other AsyncTasks queued through plain execute.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void fetchContent(int poiId, ListMapInteractorCallback callback) {
        PoiListMapFetchContentForPoiTask task = new PoiListMapFetchContentForPoiTask(poiId, mApplication, callback);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Supplies the map type value that the base per-POI task asks for; it is the same value the
     * all-POIs task uses as the item type in its title query.
     */
    private static class PoiListMapFetchContentForPoiTask extends BaseFetchContentForPoiTask {
        PoiListMapFetchContentForPoiTask(int poiId, Application application, ListMapInteractorCallback callback) {
            super(poiId, application, callback);
        }

        @Override
        protected int getMapType() {
            return 1020;
        }
    }
}
