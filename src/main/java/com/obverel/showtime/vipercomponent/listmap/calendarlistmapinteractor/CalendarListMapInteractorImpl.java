/*
 * Calendar variant of the list-map interactor. Each content fetch starts a new AsyncTask on the
 * shared thread-pool executor, so several fetches can run at once, and each result reaches the
 * given callback from that task's onPostExecute. The per-POI fetch reuses the base POI task and
 * supplies type 1015, so its title comes from the same calendar item as the full fetch.
 */
package com.obverel.showtime.vipercomponent.listmap.calendarlistmapinteractor;

import android.os.AsyncTask;

import com.obverel.juice.model.Application;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.vipercomponent.listmap.ListMapInteractorCallback;
import com.obverel.showtime.vipercomponent.listmap.baselistmapinteractor.BaseFetchContentForPoiTask;
import com.obverel.showtime.vipercomponent.listmap.baselistmapinteractor.BaseListMapInteractor;

public class CalendarListMapInteractorImpl extends BaseListMapInteractor {

    private final Application mApplication;

    public CalendarListMapInteractorImpl(Application application,
                                         MetaData metaData,
                                         CustomerManager customerManager,
                                         ChatManager chatManager) {
        super(metaData, customerManager, chatManager);
        this.mApplication = application;
    }

    @Override
    public void fetchContent(ListMapInteractorCallback callback) {
        // executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run without waiting behind
        // other AsyncTasks queued on the default serial executor.
        new CalendarListMapFetchContentTask(mApplication, callback)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void fetchContent(int poiId, ListMapInteractorCallback callback) {
        new CalendarListMapFetchContentForPoiTask(poiId, mApplication, callback)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Being a static nested class, the task holds no reference to the interactor instance.
     */
    private static class CalendarListMapFetchContentForPoiTask extends BaseFetchContentForPoiTask {

        CalendarListMapFetchContentForPoiTask(int poiId, Application application, ListMapInteractorCallback callback) {
            super(poiId, application, callback);
        }

        /**
         * 1015 matches the calendar item type that CalendarListMapFetchContentTask uses for its
         * title.
         */
        @Override
        protected int getMapType() { return 1015; }
    }

}
