/*
 * Turns BookingManager calls into background tasks against the booking web service and reports
 * their outcomes to the caller's BookingManagerCallback. Every operation except getBookings first
 * checks connectivity; if there is none, it calls back with NETWORK_NOT_AVAILABLE and a localized
 * message and starts no task. Requests that need them are stamped with the application from the
 * content store and the customer loaded for that application. Task callbacks map numeric service
 * error codes to ResultCode values, and successful provider results are copied from web service
 * types into model objects.
 */
package com.obverel.juice.service.booking;

import android.content.Context;
import android.os.AsyncTask;

import com.obverel.juice.R;
import com.obverel.juice.model.Application;
import com.obverel.juice.model.Booking;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.Place;
import com.obverel.juice.model.PlaceGroup;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.util.Connectivity;
import com.obverel.juice.util.Log;

import java.util.Date;

/**
 * General implementation of the BookingManager interface.
 */
public class BookingManagerImpl implements BookingManager {

    /**
     * Used for the connectivity check and for the localized error message.
     */
    private Context mContext;
    /**
     * Handed to every task, which performs the remote call.
     */
    private BookingWebService mWebService;
    /**
     * The customer and content stores supply the customer and the application attached to outgoing
     * requests.
     */
    private CustomerStore mCustomerStore;
    private ContentStore mContentStore;

    /**
     * Holds the four collaborators for the lifetime of the instance; no method here replaces them
     * after construction.
     */
    public BookingManagerImpl(Context context, BookingWebService webService,
                              CustomerStore customerStore, ContentStore contentStore) {
        mContext = context;
        mWebService = webService;
        mCustomerStore = customerStore;
        mContentStore = contentStore;
    }

    /**
     * Starts a GetBookingsTask without a connectivity check and relays its bookings array
     * unchanged; this path reports no result code.
     */
    @Override
    public void getBookings(Item[] items, Date dateFrom, BookingManagerCallback callback) {

        // dateFrom goes to the task constructor, while the items array is the task's execution
        // argument.
        GetBookingsTask task = new GetBookingsTask(dateFrom, mWebService,
                new GetBookingsTask.GetBookingsCallback() {
            @Override
            public void onGetBookingsFinished(Booking[] bookings) {
                // The callback is captured by the anonymous class, so it must stay effectively
                // final even without the final modifier.
                callback.onGetBookingsFinished(bookings);
            }
        });
        // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, items);
    }

    /**
     * Sends a new booking. The booking object passed in is modified in place, with its customer
     * and application set before the task runs.
     */
    @Override
    public void insertBooking(Booking booking, final BookingManagerCallback callback) {
        // Check network connectivity -- if there's no connectivity, usage of the booking
        // service cannot be performed.
        if (!Connectivity.isConnectivityAvailable(mContext)) {
            // This callback fires on the calling thread before the method returns, so callers see
            // this outcome synchronously, unlike the outcomes the task delivers.
            String errorDescription = mContext.getString(R.string.network_unavailable);
            callback.onInsertBookingFinished(null, ResultCode.NETWORK_NOT_AVAILABLE,
                    errorDescription);
            return;
        }

        // Loaded first because the customer lookup takes the application as its argument.
        final Application app = mContentStore.loadApplication();
        booking.setCustomer(mCustomerStore.load(app));
        booking.setApplication(app);

        // Inside the task callback, the booking parameter shadows the outer one, so the booking
        // passed on success is the one the task delivers.
        InsertBookingTask task = new InsertBookingTask(mWebService,
                new InsertBookingTask.InsertBookingCallback() {
                    @Override
                    public void onInsertBookingSuccessful(Booking booking) {
                        // Success reports the task's booking with OK and a null message.
                        callback.onInsertBookingFinished(
                                booking, ResultCode.OK, null);
                    }

                    @Override
                    public void onInsertBookingFailed(int errorCode, String errorDescription) {
                        // Map web service error codes to result codes.
                        ResultCode resultCode;
                        // Worked cases: 0 becomes GENERIC_ERROR, 36 becomes BOOKING_SOLD_OUT and
                        // 1004 becomes PROVIDER_PLACES_NOT_AVAILABLE, and an unlisted code such as
                        // 5 becomes DEFAULT_ERROR. The 36 and 1004 mappings appear only on this
                        // insert path.
                        switch (errorCode) {
                            case 0:
                                resultCode = ResultCode.GENERIC_ERROR;
                                break;
                            case 36:
                                resultCode = ResultCode.BOOKING_SOLD_OUT;
                                break;
                            case 10:
                                resultCode = ResultCode.USER_NOT_ENABLED;
                                break;
                            case 8:
                                resultCode = ResultCode.USER_NOT_VALIDATED;
                                break;
                            case 1002:
                                resultCode = ResultCode.PROVIDER_SESSION_INVALID;
                                break;
                            case 1003:
                                resultCode = ResultCode.PROVIDER_SESSION_ACTIVE;
                                break;
                            case 1004:
                                resultCode = ResultCode.PROVIDER_PLACES_NOT_AVAILABLE;
                                break;
                            default:
                                resultCode = ResultCode.DEFAULT_ERROR;
                                break;
                        }
                        // Failure reports a null booking and passes the service's description
                        // through as the message.
                        callback.onInsertBookingFinished(null, resultCode, errorDescription);
                    }
                });
        // The booking, now carrying its customer and application, is the task's execution
        // argument.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, booking);
    }

    /**
     * Updates a booking. Unlike insertBooking, it does not attach a customer or application before
     * sending.
     */
    @Override
    public void updateBooking(Booking booking, final BookingManagerCallback callback) {
        // Check network connectivity -- if there's no connectivity, usage of the booking
        // service cannot be performed.
        if (!Connectivity.isConnectivityAvailable(mContext)) {
            String errorDescription = mContext.getString(R.string.network_unavailable);
            callback.onUpdateBookingFinished(null, ResultCode.NETWORK_NOT_AVAILABLE,
                    errorDescription);
            return;
        }

        UpdateBookingTask task = new UpdateBookingTask(mWebService,
                new UpdateBookingTask.UpdateBookingCallback() {
            @Override
            public void onUpdateBookingSuccessful(Booking booking) {
                callback.onUpdateBookingFinished(booking, ResultCode.OK, null);
            }

            @Override
            public void onUpdateBookingFailed(int errorCode, String errorDescription) {
                ResultCode resultCode;
                // Only 0, 10 and 8 are mapped here, so codes such as 36 or 1002 become
                // DEFAULT_ERROR.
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
                    default:
                        resultCode = ResultCode.DEFAULT_ERROR;
                        break;
                }
                callback.onUpdateBookingFinished(null, resultCode, errorDescription);
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, booking);
    }

    /**
     * Deletes a booking with the same connectivity check and error mapping as updateBooking, again
     * without attaching a customer or application.
     */
    @Override
    public void deleteBooking(Booking booking, final BookingManagerCallback callback) {
        // Check network connectivity -- if there's no connectivity, usage of the booking
        // service cannot be performed.
        if (!Connectivity.isConnectivityAvailable(mContext)) {
            String errorDescription = mContext.getString(R.string.network_unavailable);
            callback.onDeleteBookingFinished(null, ResultCode.NETWORK_NOT_AVAILABLE,
                    errorDescription);
            return;
        }

        DeleteBookingTask task = new DeleteBookingTask(mWebService,
                new DeleteBookingTask.DeleteBookingCallback() {
            @Override
            public void onDeleteBookingSuccessful(Booking booking) {
                callback.onDeleteBookingFinished(booking, ResultCode.OK, null);
            }

            @Override
            public void onDeleteBookingFailed(int errorCode, String errorDescription) {
                ResultCode resultCode;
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
                    default:
                        resultCode = ResultCode.DEFAULT_ERROR;
                        break;
                }
                callback.onDeleteBookingFinished(null, resultCode, errorDescription);
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, booking);
    }

    /**
     * Requests the place groups of one item for a given date.
     */
    @Override
    public void getPlaceGroups(Item item, Date date, final BookingManagerCallback callback) {
        // Check network connectivity -- if there's no connectivity, usage of the booking
        // service cannot be performed.
        if (!Connectivity.isConnectivityAvailable(mContext)) {
            String errorDescription = mContext.getString(R.string.network_unavailable);
            callback.onGetPlaceGroupsFinished(null, ResultCode.NETWORK_NOT_AVAILABLE,
                    errorDescription);
            return;
        }

        // The request carries only the item's pk, wrapped in a BookingWebServiceItem, plus the
        // date, the customer and the application.
        GetPlaceGroupsRequest request = new GetPlaceGroupsRequest();

        BookingWebServiceItem bookingWebServiceItem = new BookingWebServiceItem();
        bookingWebServiceItem.setPk(item.getPk());
        request.setItem(bookingWebServiceItem);
        request.setDate(date);

        Application app = mContentStore.loadApplication();
        request.setCustomer(mCustomerStore.load(app));
        request.setApplication(app);

        GetPlaceGroupsTask task = new GetPlaceGroupsTask(mWebService,
                new GetPlaceGroupsTask.GetPlaceGroupsCallback() {
            @Override
            public void onGetPlaceGroupsSuccess(BookingWebServicePlaceGroup[] placeGroups) {

                // Each web service place group is copied field by field into a new model
                // PlaceGroup at the same index. The result keeps the service's order and length,
                // and an empty reply yields an empty array.
                PlaceGroup[] dest = new PlaceGroup[placeGroups.length];
                for (int i = 0; i < placeGroups.length; ++i) {
                    BookingWebServicePlaceGroup src = placeGroups[i];
                    final PlaceGroup placeGroup = new PlaceGroup();
                    placeGroup.setItemPk(src.getItemPk());
                    placeGroup.setTitle(src.getTitle());
                    placeGroup.setType(src.getType());
                    placeGroup.setWidth(src.getWidth());
                    placeGroup.setHeight(src.getHeight());
                    placeGroup.setStagePosition(src.getStagePosition());
                    placeGroup.setMetadata(src.getMetadata());
                    dest[i] = placeGroup;
                }

                // On success the result code is OK and the message is null.
                callback.onGetPlaceGroupsFinished(dest, ResultCode.OK, null);
            }

            @Override
            public void onGetPlaceGroupsFailure(int errorCode, String errorDescription) {
                // Starts at DEFAULT_ERROR, so the empty default branch leaves it unchanged. Codes
                // 0, 10, 8, 1002 and 1003 are mapped, while 36 or 1004 stay DEFAULT_ERROR here,
                // unlike in insertBooking.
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
                    case 1002:
                        resultCode = ResultCode.PROVIDER_SESSION_INVALID;
                        break;
                    case 1003:
                        resultCode = ResultCode.PROVIDER_SESSION_ACTIVE;
                        break;
                    default:
                        break;
                }
                // Logs the raw code, which the mapped ResultCode passed to the caller no longer
                // carries.
                Log.d(getClass().getSimpleName(), "ErrorCode = " + errorCode);
                // Failure sends null place groups, so callers must check the result code before
                // reading the array.
                callback.onGetPlaceGroupsFinished(null, resultCode, errorDescription);
            }
        });
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }

    /**
     * Requests the places within a place group; the model PlaceGroup itself goes into the request,
     * not a web service copy.
     */
    @Override
    public void getPlaces(PlaceGroup placeGroup, final BookingManagerCallback callback) {
        // Check network connectivity -- if there's no connectivity, usage of the booking
        // service cannot be performed.
        if (!Connectivity.isConnectivityAvailable(mContext)) {
            String errorDescription = mContext.getString(R.string.network_unavailable);
            callback.onGetPlacesFinished(null, ResultCode.NETWORK_NOT_AVAILABLE,
                    errorDescription);
            return;
        }

        GetPlacesRequest request = new GetPlacesRequest();
        request.setPlaceGroup(placeGroup);

        final Application app = mContentStore.loadApplication();
        request.setCustomer(mCustomerStore.load(app));
        request.setApplication(app);

        GetPlacesTask task = new GetPlacesTask(mWebService,
                new GetPlacesTask.GetPlacesCallback() {
            @Override
            public void onGetPlacesSuccess(BookingWebServicePlace[] places) {

                // Each place is copied into a model Place at the same index, including a nested
                // Fare built from the web service fare's total price and metadata.
                Place[] dest = new Place[places.length];
                for (int i = 0; i < places.length; ++i) {
                    BookingWebServicePlace src = places[i];
                    final Place place = new Place();
                    place.setX(src.getX());
                    place.setY(src.getY());
                    place.setName(src.getName());
                    place.setStatus(src.getStatus());
                    place.setMetadata(src.getMetadata());

                    final BookingWebServicePlace.BookingWebServiceFare webFare =
                            src.getFare();
                    final Place.Fare fare = new Place.Fare();
                    fare.setTotalPrice(webFare.getTotalPrice());
                    fare.setMetadata(webFare.getMetadata());
                    place.setFare(fare);

                    dest[i] = place;
                }

                callback.onGetPlacesFinished(dest, ResultCode.OK, null);
            }

            @Override
            public void onGetPlacesFailure(int errorCode, String errorDescription) {
                // Same mapping as getPlaceGroups: any code outside 0, 10, 8, 1002 and 1003 keeps
                // DEFAULT_ERROR.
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
                    case 1002:
                        resultCode = ResultCode.PROVIDER_SESSION_INVALID;
                        break;
                    case 1003:
                        resultCode = ResultCode.PROVIDER_SESSION_ACTIVE;
                        break;
                    default:
                        break;
                }
                Log.d(getClass().getSimpleName(), "ErrorCode = " + errorCode);
                callback.onGetPlacesFinished(null, resultCode, errorDescription);
            }
        });
        // The request object, not the place group, is the task's execution argument.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }
}
