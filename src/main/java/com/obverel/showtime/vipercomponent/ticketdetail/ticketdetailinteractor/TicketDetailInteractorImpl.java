/*
 * Starts one background task per fetch request and gives it the application, stores and ticket
 * manager this instance was built with. The task reports directly to the caller's callback, so
 * this class keeps no per-request state.
 */
package com.obverel.showtime.vipercomponent.ticketdetail.ticketdetailinteractor;

import android.os.AsyncTask;

import com.obverel.juice.model.Application;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.showtime.vipercomponent.ticketdetail.TicketDetailInteractor;
import com.obverel.showtime.vipercomponent.ticketdetail.TicketDetailInteractorCallback;

public class TicketDetailInteractorImpl implements TicketDetailInteractor {

    private final Application mApplication;
    private final ContentStore mContentStore;
    private final CustomerStore mCustomerStore;
    private final TicketManager mTicketManager;

    public TicketDetailInteractorImpl(Application mApplication, ContentStore mContentStore, CustomerStore mCustomerStore, TicketManager mTicketManager) {
        this.mApplication = mApplication;
        this.mContentStore = mContentStore;
        this.mCustomerStore = mCustomerStore;
        this.mTicketManager = mTicketManager;
    }

    @Override
    public void fetchContent(int orderId, TicketDetailInteractorCallback callback) {

        // Running on the thread pool lets fetches run in parallel instead of queuing on
        // AsyncTask's default serial executor. A new task is created on every call because an
        // AsyncTask can run only once.
        new TicketDetailFetchTransactionOrdersTask(orderId, mApplication, mContentStore, mCustomerStore,
                mTicketManager, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
