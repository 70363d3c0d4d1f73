/*
 * Starts each fetch as a new TicketListFetchTransactionOrdersTask, built from the stored
 * application, content store and ticket manager plus the caller's callback. The call returns
 * immediately, and results reach the callback on the main thread.
 */
package com.obverel.showtime.vipercomponent.ticketlist.ticketlistinteractor;

import android.os.AsyncTask;

import com.obverel.juice.model.Application;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.vipercomponent.ticketlist.TicketListInteractor;
import com.obverel.showtime.vipercomponent.ticketlist.TicketListInteractorCallback;

public class TicketListInteractorImpl implements TicketListInteractor {

    private final Application mApplication;
    private final ContentStore mContentStore;
    private final TicketManager mTicketManager;

    public TicketListInteractorImpl(final Application application, final ContentStore contentStore, final TicketManager ticketManager) {
        this.mApplication = application;
        this.mContentStore = contentStore;
        this.mTicketManager = ticketManager;
    }


    @Override
    public void fetchContent(final TicketListInteractorCallback callback) {
        // The thread pool executor lets several fetches run in parallel instead of queuing behind
        // other AsyncTasks on the default serial executor.
        new TicketListFetchTransactionOrdersTask(mApplication, mContentStore, mTicketManager, callback)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
