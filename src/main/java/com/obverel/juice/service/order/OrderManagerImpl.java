/*
 * Implements OrderManager by checking connectivity, building a request from the given order plus
 * the stored application and customer, and running an InsertOrderTask or UpdateOrderTask on the
 * AsyncTask thread pool. Each task gets an adapter callback that converts the raw integer error
 * code into a ResultCode before calling the consumer's OrderManagerCallback. Without a network,
 * the consumer is called back immediately on the calling thread and no task starts. Otherwise the
 * callback arrives later on the main thread. Insert and update recognize different sets of server
 * codes.
 */
package com.obverel.juice.service.order;

import android.content.Context;
import android.os.AsyncTask;

import com.obverel.juice.R;
import com.obverel.juice.model.Application;
import com.obverel.juice.model.Order;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.util.Connectivity;
import com.obverel.juice.util.Log;

/**
 * Concrete implementation of the {@link com.obverel.juice.service.order.OrderManager} interface
 */
public class OrderManagerImpl implements OrderManager {

    /**
     * Used for the connectivity check and to load the localized network-unavailable message.
     */
    private Context mContext;
    private OrderWebService mWebService;
    private CustomerStore mCustomerStore;
    private ContentStore mContentStore;

    public OrderManagerImpl(Context mContext,
                            OrderWebService mWebService,
                            CustomerStore mCustomerStore,
                            ContentStore mContentStore) {
        this.mContext = mContext;
        this.mWebService = mWebService;
        this.mCustomerStore = mCustomerStore;
        this.mContentStore = mContentStore;
    }

    @Override
    public void insertOrder(Order order, final OrderManagerCallback callback) {
        // When offline, the callback runs synchronously before insertOrder returns, with a null
        // order, so callers must not assume the result always arrives later.
        if (!Connectivity.isConnectivityAvailable(mContext)) {
            String errorMessage = mContext.getString(R.string.network_unavailable);
            callback.onInsertOrderFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, errorMessage);
            return;
        }

        InsertOrderRequest request = new InsertOrderRequest();
        request.setOrder(order);
        // The application is loaded first because the customer lookup takes it as its key; both
        // travel with the order in the request.
        Application application = mContentStore.loadApplication();
        request.setCustomer(mCustomerStore.load(application));
        request.setApplication(application);

        // Insert the order on the back-end
        InsertOrderTask task = new InsertOrderTask(mWebService,
                new InsertOrderTask.InsertOrderCallback() {
                    @Override
                    public void onInsertOrderSuccessful(Order order) {
                        // Success always reports OK with a null error message.
                        callback.onInsertOrderFinished(order, ResultCode.OK, null);
                    }

                    @Override
                    public void onInsertOrderFailed(int errorCode, String errorMessage) {
                        ResultCode result;

                        // Code 0 is produced by the task itself after a local failure (encoding,
                        // transport, non-200 status or unreadable body), hence GENERIC_ERROR.
                        // Other values are server statuses, and any unlisted one, such as 7, falls
                        // to DEFAULT_ERROR.
                        switch (errorCode) {
                            case 0:
                                result = ResultCode.GENERIC_ERROR;
                                break;
                            case 8:
                                result = ResultCode.USER_NOT_VALIDATED;
                                break;
                            case 10:
                                result = ResultCode.USER_NOT_ENABLED;
                                break;
                            case 1006:
                                result = ResultCode.PROVIDER_CUSTOMER_NOT_REGISTERED;
                                break;
                            case 1002:
                                result = ResultCode.PROVIDER_SESSION_INVALID;
                                break;
                            case 1003:
                                result = ResultCode.PROVIDER_SESSION_ACTIVE;
                                break;
                            default:
                                result = ResultCode.DEFAULT_ERROR;
                                break;
                        }
                        // Logs the raw code before mapping is lost in the callback, since the
                        // consumer only sees the ResultCode.
                        Log.d(getClass().getSimpleName(), "ErrorCode = " + errorCode);
                        callback.onInsertOrderFinished(null, result, errorMessage);
                    }
                });

        // THREAD_POOL_EXECUTOR lets several inserts run in parallel instead of queuing on
        // AsyncTask's default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }

    @Override
    public void updateOrder(Order order, final OrderManagerCallback callback) {
        // Same synchronous offline path as insertOrder, reported through the update callback.
        if (!Connectivity.isConnectivityAvailable(mContext)) {
            String errorMessage = mContext.getString(R.string.network_unavailable);
            callback.onUpdateOrderFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, errorMessage);
            return;
        }

        // Built the same way as the insert request: order, stored customer and application.
        UpdateOrderRequest request = new UpdateOrderRequest();
        request.setOrder(order);
        Application application = mContentStore.loadApplication();
        request.setCustomer(mCustomerStore.load(application));
        request.setApplication(application);

        // Update the order on the back-end
        UpdateOrderTask task = new UpdateOrderTask(mWebService,
                new UpdateOrderTask.UpdateOrderCallback() {
                    @Override
                    public void onUpdateOrderSuccessful(Order order) {
                        callback.onUpdateOrderFinished(order, ResultCode.OK, null);
                    }

                    @Override
                    public void onUpdateOrderFailed(int errorCode, String errorMessage) {
                        // Try to map to a valid ResultCode
                        ResultCode result;

                        // Only 0, 8 and 10 are recognized for updates. Statuses 1002, 1003 and
                        // 1006, which insert maps to provider codes, become DEFAULT_ERROR here;
                        // for example, 1006 yields DEFAULT_ERROR instead of
                        // PROVIDER_CUSTOMER_NOT_REGISTERED.
                        switch (errorCode) {
                            case 0:
                                result = ResultCode.GENERIC_ERROR;
                                break;
                            case 8:
                                result = ResultCode.USER_NOT_VALIDATED;
                                break;
                            case 10:
                                result = ResultCode.USER_NOT_ENABLED;
                                break;
                            default:
                                result = ResultCode.DEFAULT_ERROR;
                                break;
                        }
                        // A failed update always passes a null order, matching the
                        // OrderManagerCallback contract.
                        callback.onUpdateOrderFinished(null, result, errorMessage);
                    }
                });

        // Runs on the shared thread pool, so an update may overlap an insert in progress.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }
}
