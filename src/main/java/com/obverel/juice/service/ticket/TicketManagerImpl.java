/*
 * Implements TicketManager by turning each call into one background task against the
 * TicketWebService. If the network is unavailable, every operation calls the callback at once with
 * NETWORK_NOT_AVAILABLE and a localized message. Otherwise, every operation except
 * deleteTransaction loads the current Application from the content store, and usually the Customer
 * for it, and puts them on the object the task will receive. It then starts the task on
 * AsyncTask's thread pool and translates the task's success, or its numeric error code, into a
 * ResultCode for the caller. The four collaborators are set once in the constructor and shared by
 * all calls.
 */
package com.obverel.juice.service.ticket;

import android.content.Context;
import android.os.AsyncTask;

import com.obverel.juice.R;
import com.obverel.juice.model.Application;
import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.Order;
import com.obverel.juice.model.Rerun;
import com.obverel.juice.model.RerunAvailability;
import com.obverel.juice.model.SeatMap;
import com.obverel.juice.model.Ticket;
import com.obverel.juice.model.Transaction;
import com.obverel.juice.model.Zone;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.util.Connectivity;
import com.obverel.juice.util.Log;

/**
 * Manager for Ticket requests. This class receives all the requests and
 * manages them before sending them to the web service.
 */
public class TicketManagerImpl implements TicketManager {

    /**
     * Used only for the connectivity check and for reading the network-unavailable message.
     */
    private final Context mContext;
    /**
     * Shared by every task created here; all network traffic goes through it.
     */
    private final TicketWebService mWebService;
    /**
     * Loads the Customer for a given Application, for the operations that attach a customer to
     * their request.
     */
    private final CustomerStore mCustomerStore;
    /**
     * Gives a freshly loaded Application on each call of every operation except deleteTransaction.
     */
    private final ContentStore mContentStore;

    /**
     * Stores the collaborators without checks; a null here shows up later as a
     * NullPointerException in whichever operation first uses it.
     */
    public TicketManagerImpl(Context context, TicketWebService webService, CustomerStore customerStore, ContentStore contentStore) {
        mContext = context;
        mWebService = webService;
        mCustomerStore = customerStore;
        mContentStore = contentStore;
    }

    /**
     * The callback must be non-null, because it is called on both paths. With no connectivity it
     * runs synchronously before this method returns; otherwise calling it is left to the task.
     */
    @Override
    public void getZones(final Rerun rerun, final TicketManagerCallback callback) {
        // Connectivity is checked before anything is loaded or built, so an offline call touches
        // neither store nor the web service.
        if (!Connectivity.isConnectivityAvailable(mContext)) {
            String errorMessage = mContext.getString(R.string.network_unavailable);
            callback.onGetZonesFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, errorMessage);
        } else {
            // we need the application
            rerun.setApplication(mContentStore.loadApplication());

            GetZonesTask task = new GetZonesTask(mWebService, new GetZonesTask.GetZonesCallback() {
                @Override
                public void onGetZonesSuccess(Zone[] zones) {
                    // On success the message is null and the zones array is passed on as the task
                    // delivered it.
                    callback.onGetZonesFinished(zones, ResultCode.OK, null);
                }

                @Override
                public void onGetZonesFailure(int errorCode, final String errorMessage) {
                    // Maps the service's numeric error code to a ResultCode, falling back to
                    // DEFAULT_ERROR for any code without a case. For example, 1002 becomes
                    // PROVIDER_SESSION_INVALID, while 1009, which only insertTransaction maps,
                    // stays DEFAULT_ERROR here.
                    ResultCode resultCode = ResultCode.DEFAULT_ERROR;
                    switch (errorCode) {
                        case 0:
                            resultCode = ResultCode.GENERIC_ERROR;
                            break;
                        case 1002:
                            resultCode = ResultCode.PROVIDER_SESSION_INVALID;
                            break;
                        case 1003:
                            resultCode = ResultCode.PROVIDER_SESSION_ACTIVE;
                            break;
                        case 10:
                            resultCode = ResultCode.USER_NOT_ENABLED;
                            break;
                        case 8:
                            resultCode = ResultCode.USER_NOT_VALIDATED;
                            break;
                    }
                    // Logs the raw code so that unmapped values, which all become DEFAULT_ERROR,
                    // can still be told apart.
                    Log.d(getClass().getSimpleName(), "ErrorCode = " + errorCode);
                    // The service's message is passed through unchanged, and the zones argument is
                    // null on failure.
                    callback.onGetZonesFinished(null, resultCode, errorMessage);
                }
            });
            // The task receives the caller's own Rerun, which has just been given the current
            // Application, so that change stays visible to the caller after this returns. A null
            // rerun would already have failed with a NullPointerException when the Application was
            // set.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, rerun);
        }
    }

    @Override
    public void getSeatMap(final Rerun rerun, final TicketManagerCallback callback) {
        if (!Connectivity.isConnectivityAvailable(mContext)) {
            String errorMessage = mContext.getString(R.string.network_unavailable);
            callback.onGetSeatMapFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, errorMessage);
        } else {
            // Unlike getZones, this sends a fresh request that carries only the rerun's pk and the
            // Application, so the caller's Rerun is not modified.
            final GetSeatMapRequest getSeatMapRequest = new GetSeatMapRequest();
            getSeatMapRequest.setPk(rerun.getPk());
            // we need the application
            getSeatMapRequest.setApplication(mContentStore.loadApplication());

            GetSeatMapTask task = new GetSeatMapTask(mWebService, new GetSeatMapTask.GetSeatMapCallback() {
                @Override
                public void onGetSeatMapSuccess(final SeatMap seatMap) {
                    callback.onGetSeatMapFinished(seatMap, ResultCode.OK, null);
                }

                @Override
                public void onGetSeatMapFailure(int errorCode, final String errorMessage) {
                    // Same mapping as getZones: 0, 1002, 1003, 10 and 8 have their own ResultCode,
                    // and every other code becomes DEFAULT_ERROR.
                    ResultCode resultCode = ResultCode.DEFAULT_ERROR;
                    switch (errorCode) {
                        case 0:
                            resultCode = ResultCode.GENERIC_ERROR;
                            break;
                        case 1002:
                            resultCode = ResultCode.PROVIDER_SESSION_INVALID;
                            break;
                        case 1003:
                            resultCode = ResultCode.PROVIDER_SESSION_ACTIVE;
                            break;
                        case 10:
                            resultCode = ResultCode.USER_NOT_ENABLED;
                            break;
                        case 8:
                            resultCode = ResultCode.USER_NOT_VALIDATED;
                            break;
                    }
                    Log.d(getClass().getSimpleName(), "ErrorCode = " + errorCode);
                    // Failure passes a null seat map together with the service's message.
                    callback.onGetSeatMapFinished(null, resultCode, errorMessage);
                }
            });
            // Thread-pool execution lets this request run alongside others started by this class
            // instead of queueing behind them on AsyncTask's default serial executor, so
            // completions need not arrive in call order.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getSeatMapRequest);
        }
    }

    @Override
    public void insertTransaction(final Rerun rerun, final Ticket[] tickets, final TicketManagerCallback callback) {
        if (!Connectivity.isConnectivityAvailable(mContext)) {
            String errorMessage = mContext.getString(R.string.network_unavailable);
            callback.onInsertTransactionFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, errorMessage);
        } else {
            // Builds the transaction from scratch: the caller's tickets array is attached as is,
            // then the customer, the rerun and the Application.
            final Transaction transaction = new Transaction();
            transaction.setTickets(tickets);

            Application application = mContentStore.loadApplication();
            // The customer is looked up with the Application just loaded, so it matches the
            // Application attached below.
            Customer customer = mCustomerStore.load(application);
            transaction.setCustomer(customer);
            transaction.setRerun(rerun);
            transaction.setApplication(application);

            InsertTransactionTask insertTransactionTask = new InsertTransactionTask(mWebService, new InsertTransactionTask.InsertTransactionCallback() {
                @Override
                public void onInsertTransactionSuccess(final Transaction transaction) {
                    callback.onInsertTransactionFinished(transaction, ResultCode.OK, null);
                }

                @Override
                public void onInsertTransactionFailure(int errorCode, final String errorMessage) {
                    // The only mapping that also handles 1009, turning it into
                    // PROVIDER_TIMEOUT_EXPIRED; in the other operations 1009 falls through to
                    // DEFAULT_ERROR.
                    ResultCode resultCode = ResultCode.DEFAULT_ERROR;
                    switch (errorCode) {
                        case 0:
                            resultCode = ResultCode.GENERIC_ERROR;
                            break;
                        case 1002:
                            resultCode = ResultCode.PROVIDER_SESSION_INVALID;
                            break;
                        case 1003:
                            resultCode = ResultCode.PROVIDER_SESSION_ACTIVE;
                            break;
                        case 10:
                            resultCode = ResultCode.USER_NOT_ENABLED;
                            break;
                        case 8:
                            resultCode = ResultCode.USER_NOT_VALIDATED;
                            break;
                        case 1009:
                            resultCode = ResultCode.PROVIDER_TIMEOUT_EXPIRED;
                            break;
                    }
                    Log.d(getClass().getSimpleName(), "ErrorCode = " + errorCode);
                    callback.onInsertTransactionFinished(null, resultCode, errorMessage);
                }
            });
            // The newly built transaction, not the bare tickets array, is the task's only
            // parameter.
            insertTransactionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, transaction);
        }
    }

    /**
     * Sends the caller's Transaction unchanged: no Application or Customer is loaded or attached
     * here, so only the data the transaction already carries reaches the task.
     */
    @Override
    public void deleteTransaction(final Transaction transaction, final TicketManagerCallback callback) {
        if (!Connectivity.isConnectivityAvailable(mContext)) {
            String errorMessage = mContext.getString(R.string.network_unavailable);
            callback.onDeleteTransactionFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, errorMessage);
        } else {
            DeleteTransactionTask task = new DeleteTransactionTask(mWebService, new DeleteTransactionTask.DeleteTransactionCallback() {
                @Override
                public void onDeleteTransactionSuccess(final Transaction deletedTransaction) {
                    // Reports the transaction returned by the task, which is a separate parameter
                    // from the one passed in.
                    callback.onDeleteTransactionFinished(deletedTransaction, ResultCode.OK, null);
                }

                @Override
                public void onDeleteTransactionFailure(int errorCode, final String errorMessage) {
                    ResultCode resultCode = ResultCode.DEFAULT_ERROR;
                    switch (errorCode) {
                        case 0:
                            resultCode = ResultCode.GENERIC_ERROR;
                            break;
                        case 1002:
                            resultCode = ResultCode.PROVIDER_SESSION_INVALID;
                            break;
                        case 1003:
                            resultCode = ResultCode.PROVIDER_SESSION_ACTIVE;
                            break;
                        case 10:
                            resultCode = ResultCode.USER_NOT_ENABLED;
                            break;
                        case 8:
                            resultCode = ResultCode.USER_NOT_VALIDATED;
                            break;
                    }
                    Log.d(getClass().getSimpleName(), "ErrorCode = " + errorCode);
                    callback.onDeleteTransactionFinished(null, resultCode, errorMessage);
                }
            });
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, transaction);
        }
    }

    @Override
    public void insertOrder(final Order order, final TicketManagerCallback callback) {
        if (!Connectivity.isConnectivityAvailable(mContext)) {
            String errorMessage = mContext.getString(R.string.network_unavailable);
            callback.onInsertOrderFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, errorMessage);
        } else {
            // The Application and Customer are written onto the caller's Order before the task
            // starts, so the caller's object keeps them whatever the outcome, failure included.
            final Application application = mContentStore.loadApplication();
            order.setApplication(application);
            Customer customer = mCustomerStore.load(application);
            order.setCustomer(customer);

            InsertOrderTask task = new InsertOrderTask(mWebService, new InsertOrderTask.InsertOrderCallback() {
                @Override
                public void onInsertOrderSuccess(final Order order) {
                    // This order parameter shadows the method's order, so the callback gets the
                    // task's result object.
                    callback.onInsertOrderFinished(order, ResultCode.OK, null);
                }

                @Override
                public void onInsertOrderFailure(int errorCode, final String errorMessage) {
                    // Same codes as getZones; 1009 is not mapped here and becomes DEFAULT_ERROR.
                    ResultCode resultCode = ResultCode.DEFAULT_ERROR;
                    switch (errorCode) {
                        case 0:
                            resultCode = ResultCode.GENERIC_ERROR;
                            break;
                        case 1002:
                            resultCode = ResultCode.PROVIDER_SESSION_INVALID;
                            break;
                        case 1003:
                            resultCode = ResultCode.PROVIDER_SESSION_ACTIVE;
                            break;
                        case 10:
                            resultCode = ResultCode.USER_NOT_ENABLED;
                            break;
                        case 8:
                            resultCode = ResultCode.USER_NOT_VALIDATED;
                            break;
                    }
                    Log.d(getClass().getSimpleName(), "ErrorCode = " + errorCode);
                    callback.onInsertOrderFinished(null, resultCode, errorMessage);
                }
            });
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, order);
        }
    }

    @Override
    public void getRerunAvailability(final Item item, final TicketManagerCallback callback) {
        if (!Connectivity.isConnectivityAvailable(mContext)) {
            String errorMessage = mContext.getString(R.string.network_unavailable);
            callback.onGetRerunAvailabilityFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, errorMessage);
        } else {
            // make sure item has the application
            final Application application = mContentStore.loadApplication();
            // The caller's Item is changed to carry the Application and is itself the task's
            // parameter; a null item fails here with a NullPointerException.
            item.setApplication(application);

            GetRerunAvailabilityTask task = new GetRerunAvailabilityTask(mWebService, new GetRerunAvailabilityTask.GetRerunAvailabilityCallback() {
                @Override
                public void onGetRerunAvailabilitySuccess(final RerunAvailability[] rerunAvailabilities) {
                    callback.onGetRerunAvailabilityFinished(rerunAvailabilities, ResultCode.OK, null);
                }

                @Override
                public void onGetRerunAvailabilityFailure(int errorCode, final String errorMessage) {
                    ResultCode resultCode = ResultCode.DEFAULT_ERROR;
                    switch (errorCode) {
                        case 0:
                            resultCode = ResultCode.GENERIC_ERROR;
                            break;
                        case 1002:
                            resultCode = ResultCode.PROVIDER_SESSION_INVALID;
                            break;
                        case 1003:
                            resultCode = ResultCode.PROVIDER_SESSION_ACTIVE;
                            break;
                        case 10:
                            resultCode = ResultCode.USER_NOT_ENABLED;
                            break;
                        case 8:
                            resultCode = ResultCode.USER_NOT_VALIDATED;
                            break;
                    }
                    Log.d(getClass().getSimpleName(), "ErrorCode = " + errorCode);
                    callback.onGetRerunAvailabilityFinished(null, resultCode, errorMessage);
                }
            });
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, item);
        }
    }

    @Override
    public void getTransactions(final Rerun rerun, final TicketManagerCallback callback) {
        if (!Connectivity.isConnectivityAvailable(mContext)) {
            String errorMessage = mContext.getString(R.string.network_unavailable);
            callback.onGetTransactionsFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, errorMessage);
        } else {
            // A separate request wraps the rerun with the Application and the customer loaded for
            // it, leaving the caller's Rerun untouched.
            final GetTransactionsRequest getTransactionsRequest = new GetTransactionsRequest();
            getTransactionsRequest.setRerun(rerun);
            final Application application = mContentStore.loadApplication();
            getTransactionsRequest.setApplication(application);
            Customer customer = mCustomerStore.load(application);
            getTransactionsRequest.setCustomer(customer);

            GetTransactionsTask task = new GetTransactionsTask(mWebService, new GetTransactionsTask.GetTransactionsCallback() {
                @Override
                public void onGetTransactionsSuccess(Transaction[] transactions) {
                    callback.onGetTransactionsFinished(transactions, ResultCode.OK, null);
                }

                @Override
                public void onGetTransactionsFailure(int errorCode, String errorMessage) {
                    ResultCode resultCode = ResultCode.DEFAULT_ERROR;
                    switch (errorCode) {
                        case 0:
                            resultCode = ResultCode.GENERIC_ERROR;
                            break;
                        case 1002:
                            resultCode = ResultCode.PROVIDER_SESSION_INVALID;
                            break;
                        case 1003:
                            resultCode = ResultCode.PROVIDER_SESSION_ACTIVE;
                            break;
                        case 10:
                            resultCode = ResultCode.USER_NOT_ENABLED;
                            break;
                        case 8:
                            resultCode = ResultCode.USER_NOT_VALIDATED;
                            break;
                    }
                    Log.d(getClass().getSimpleName(), "ErrorCode = " + errorCode);
                    // As everywhere in this class, failure reports a null payload together with
                    // the service's message.
                    callback.onGetTransactionsFinished(null, resultCode, errorMessage);
                }
            });
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getTransactionsRequest);
        }
    }

    @Override
    public void getTransactionOrders(final TicketManagerCallback callback) {
        // Unlike the other operations this takes no subject; which orders are fetched depends only
        // on the stored customer.
        if (!Connectivity.isConnectivityAvailable(mContext)) {
            String errorMessage = mContext.getString(R.string.network_unavailable);
            callback.onGetTransactionOrdersFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, errorMessage);
        } else {
            // need customer
            final Application application = mContentStore.loadApplication();
            // The Application is loaded only to look up the customer; the task receives the
            // Customer alone, with no Application attached.
            Customer customer = mCustomerStore.load(application);

            GetTransactionOrdersTask task = new GetTransactionOrdersTask(mWebService, new GetTransactionOrdersTask.GetTransactionOrdersCallback() {
                @Override
                public void onGetTransactionOrdersSuccess(TransactionOrder[] transactionOrders) {
                    callback.onGetTransactionOrdersFinished(transactionOrders, ResultCode.OK, null);
                }

                @Override
                public void onGetTransactionOrdersFailure(int errorCode, String errorMessage) {
                    // This mapping has no cases for 1002 or 1003, so here those codes become
                    // DEFAULT_ERROR instead of the provider session results. For example,
                    // errorCode 1003 yields DEFAULT_ERROR, while 8 still yields
                    // USER_NOT_VALIDATED.
                    ResultCode resultCode = ResultCode.DEFAULT_ERROR;
                    switch (errorCode) {
                        case 0:
                            resultCode = ResultCode.GENERIC_ERROR;
                            break;
                        case 10:
                            resultCode = ResultCode.USER_NOT_ENABLED;
                            break;
                        case 8:
                            resultCode = ResultCode.USER_NOT_VALIDATED;
                            break;
                    }
                    Log.d(getClass().getSimpleName(), "ErrorCode = " + errorCode);
                    callback.onGetTransactionOrdersFinished(null, resultCode, errorMessage);
                }
            });
            // The Customer object is the task's parameter, so whatever the store returned is
            // exactly what the task receives.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, customer);
        }
    }

    @Override
    public void getOrderTickets(final Order order, final TicketManagerCallback callback) {
        if (!Connectivity.isConnectivityAvailable(mContext)) {
            String errorMessage = mContext.getString(R.string.network_unavailable);
            callback.onGetOrderTicketsFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, errorMessage);
        } else {
            // need customer
            final Application application = mContentStore.loadApplication();
            Customer customer = mCustomerStore.load(application);

            // The Application and customer are set on the caller's Order, replacing any values it
            // held, before the order itself is passed to the task.
            order.setApplication(application);
            order.setCustomer(customer);

            GetOrderTicketsTask task = new GetOrderTicketsTask(mWebService, new GetOrderTicketsTask.GetOrderTicketsCallback() {
                @Override
                public void onGetOrderTicketsSuccess(TransactionOrder transactionOrder) {
                    // Success yields a single TransactionOrder rather than an array.
                    callback.onGetOrderTicketsFinished(transactionOrder, ResultCode.OK, null);
                }

                @Override
                public void onGetOrderTicketsFailure(int errorCode, String errorMessage) {
                    // Same reduced mapping as getTransactionOrders: only 0, 10 and 8 have their
                    // own ResultCode.
                    ResultCode resultCode = ResultCode.DEFAULT_ERROR;
                    switch (errorCode) {
                        case 0:
                            resultCode = ResultCode.GENERIC_ERROR;
                            break;
                        case 10:
                            resultCode = ResultCode.USER_NOT_ENABLED;
                            break;
                        case 8:
                            resultCode = ResultCode.USER_NOT_VALIDATED;
                            break;
                    }
                    Log.d(getClass().getSimpleName(), "ErrorCode = " + errorCode);
                    callback.onGetOrderTicketsFinished(null, resultCode, errorMessage);
                }
            });
            // The order, now carrying the Application and customer, is the task's only parameter.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, order);
        }
    }
}
