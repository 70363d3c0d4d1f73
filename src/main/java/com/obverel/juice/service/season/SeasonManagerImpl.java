/*
 * Keeps the locally cached season data in step with the season web service and schedules local
 * notification alarms for booked shows. Each public operation first checks connectivity and, when
 * offline, reports NETWORK_NOT_AVAILABLE to the callback at once. Otherwise it builds a
 * WebServiceTaskRequest for one command, usually with the customer loaded from the customer and
 * content stores, and runs a SeasonWebServiceTask on the thread pool. The task's success handler
 * updates SeasonStore before reporting OK, while its failure handler maps the server error code
 * through getResultCode. Fetched bookings drive updateAlarms, which reconciles stored SeasonAlarm
 * entries with AlarmManager through setAlarm and cancelAlarm.
 */
package com.obverel.juice.service.season;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.obverel.juice.R;
import com.obverel.juice.app.JuiceApplication;
import com.obverel.juice.app.SeasonApplicationComponent;
import com.obverel.juice.model.Booking;
import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.Order;
import com.obverel.juice.model.Rerun;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.ws.WebServiceTaskCallback;
import com.obverel.juice.service.ws.WebServiceTaskRequest;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.CustomerStore;
import com.obverel.juice.store.SeasonAlarm;
import com.obverel.juice.store.SeasonStore;
import com.obverel.juice.store.StoreLoadingException;
import com.obverel.juice.store.descriptor.LoadItemDescriptor;
import com.obverel.juice.util.AlarmManagerCompat;
import com.obverel.juice.util.Connectivity;
import com.obverel.juice.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Service to manage Season data.
 *
 */
public class SeasonManagerImpl implements SeasonManager {

    private static final String TAG = SeasonManagerImpl.class.getSimpleName();

    /**
     * Used for connectivity checks, localized messages, the alarm system service and the
     * application component.
     */
    private final Context mContext;

    private final SeasonWebService mWebService;

    private final SeasonStore mSeasonStore;

    private final CustomerStore mCustomerStore;

    private final ContentStore mContentStore;

    /**
     * Source of the configured number of minutes an alarm fires before a show starts.
     */
    private final MetaData mMetaData;

    /**
     * Only stores the collaborators; no loading, network work or validation happens until an
     * operation is called.
     */
    public SeasonManagerImpl(final Context context,
                             final SeasonWebService webService,
                             final SeasonStore seasonStore,
                             final CustomerStore customerStore,
                             final ContentStore contentStore,
                             final MetaData metaData) {

        this.mContext = context;
        this.mWebService = webService;
        this.mSeasonStore = seasonStore;
        this.mCustomerStore = customerStore;
        this.mContentStore = contentStore;
        this.mMetaData = metaData;
    }

    @Override
    public void fetchAndCacheSeasonItem(final SeasonManagerCallback callback) {

        // Offline calls never start a task: the callback receives the localized network message
        // synchronously, before this method returns.
        if (!Connectivity.isConnectivityAvailable(mContext)) {

            final String msg = mContext.getString(R.string.network_unavailable);

            callback.onFetchAndCacheSeasonItemFinished(ResultCode.NETWORK_NOT_AVAILABLE, msg);

            return;
        }

        // The customer is resolved from the stored application on every call, so the request
        // reflects whatever the stores hold at that moment.
        final Customer customer = mCustomerStore.load(mContentStore.loadApplication());

        final WebServiceTaskRequest<SeasonWebService.Command, Customer, Order> request =
                new WebServiceTaskRequest<SeasonWebService.Command, Customer, Order>(
                        SeasonWebService.Command.SEASON_ORDER_BY_CUSTOMER,
                        customer,
                        Order.class
                );

        SeasonWebServiceTask<Customer, Order> task = new SeasonWebServiceTask<Customer, Order>(
                mWebService,
                new WebServiceTaskCallback<Order>() {
                    @Override
                    public void onTaskSuccessful(Order order) {

                        // save fetched season item to cache
                        final Item item = (order == null) ? null : order.getItem();

                        // A null order, or an order without an item, still overwrites the cached
                        // season item with null and is reported as OK.
                        mSeasonStore.saveSeasonItem(item);

                        callback.onFetchAndCacheSeasonItemFinished(ResultCode.OK, null);
                    }

                    @Override
                    public void onTaskFailed(int webServiceErrorCode, String webServiceErrorMessage) {

                        // Nothing is written to the store on failure, so the previously cached
                        // item stays in place.
                        final ResultCode resultCode = getResultCode(webServiceErrorCode);

                        callback.onFetchAndCacheSeasonItemFinished(resultCode, webServiceErrorMessage);
                    }
                }
        );
        // THREAD_POOL_EXECUTOR lets this request run in parallel with other season tasks instead
        // of queuing behind them on AsyncTask's default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }

    @Override
    public void fetchAndCacheSeasonBookings(final SeasonManagerCallback callback) {

        if (!Connectivity.isConnectivityAvailable(mContext)) {

            final String msg = mContext.getString(R.string.network_unavailable);

            callback.onFetchAndCacheSeasonBookingsFinished(ResultCode.NETWORK_NOT_AVAILABLE, msg);

            return;
        }

        final Customer customer = mCustomerStore.load(mContentStore.loadApplication());

        final WebServiceTaskRequest<SeasonWebService.Command, Customer, Booking[]> request =
                new WebServiceTaskRequest<SeasonWebService.Command, Customer, Booking[]>(
                        SeasonWebService.Command.SEASON_BOOKINGS_BY_CUSTOMER,
                        customer,
                        Booking[].class
                );

        SeasonWebServiceTask<Customer, Booking[]> task = new SeasonWebServiceTask<Customer, Booking[]>(
                mWebService,
                new WebServiceTaskCallback<Booking[]>() {
                    @Override
                    public void onTaskSuccessful(Booking[] bookings) {

                        // save fetched season bookings to cache
                        final List<Booking> bookingList = (bookings == null)
                                ? Collections.<Booking>emptyList()
                                : Arrays.asList(bookings);

                        // update alarms
                        updateAlarms(bookingList);

                        // Alarms are reconciled against the fetched list before it replaces the
                        // cached bookings; an empty or null response therefore cancels every
                        // stored alarm and empties the cache.
                        mSeasonStore.saveSeasonBookings(bookingList);

                        callback.onFetchAndCacheSeasonBookingsFinished(ResultCode.OK, null);
                    }

                    @Override
                    public void onTaskFailed(int webServiceErrorCode, String webServiceErrorMessage) {

                        final ResultCode resultCode = getResultCode(webServiceErrorCode);

                        callback.onFetchAndCacheSeasonBookingsFinished(resultCode, webServiceErrorMessage);
                    }
                }
        );
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }

    @Override
    public void fetchBookableCards(final SeasonManagerCallback callback) {

        if (!Connectivity.isConnectivityAvailable(mContext)) {

            final String msg = mContext.getString(R.string.network_unavailable);

            // Unlike the cache-updating operations, this one hands its result straight to the
            // callback and writes nothing to the season store; the cards argument is null for
            // offline and failed results.
            callback.onFetchBookableCardsFinished(null, ResultCode.NETWORK_NOT_AVAILABLE, msg);

            return;
        }

        final Customer customer = mCustomerStore.load(mContentStore.loadApplication());

        final WebServiceTaskRequest<SeasonWebService.Command, Customer, SeasonCardsResponse> request =
                new WebServiceTaskRequest<SeasonWebService.Command, Customer, SeasonCardsResponse>(
                        SeasonWebService.Command.SEASON_CARDS_BY_CUSTOMER,
                        customer,
                        SeasonCardsResponse.class
                );

        SeasonWebServiceTask<Customer, SeasonCardsResponse> task = new SeasonWebServiceTask<Customer, SeasonCardsResponse>(
                mWebService,
                new WebServiceTaskCallback<SeasonCardsResponse>() {
                    @Override
                    public void onTaskSuccessful(SeasonCardsResponse response) {

                        // Mixed list: all loaded Items come first, then all loaded Reruns, and it
                        // is returned as a plain Object array.
                        final List<Object> bookableCardGraph = new ArrayList<Object>();

                        if (response != null) {

                            // Null or empty key arrays are skipped without any store call.
                            final Integer[] itemPks = response.getItemPks();

                            if (itemPks != null && itemPks.length > 0) {

                                try {
                                    // perform bulk fetch of items corresponding to the primary keys
                                    final List<Item> items = mContentStore.loadItemList(
                                            itemPks, LoadItemDescriptor.ALL_FIELDS);

                                    // add items to returned graph
                                    bookableCardGraph.addAll(items);

                                } catch (StoreLoadingException e) {
                                    // A failed item load drops only the items; reruns are still
                                    // attempted and the result is still reported as OK.
                                    Log.w(TAG, "Error occurred while fetching season items", e);
                                }
                            }

                            final Integer[] rerunPks = response.getRerunPks();

                            if (rerunPks != null && rerunPks.length > 0) {

                                try {
                                    // Reruns are fetched by primary key in one call, like the
                                    // items above, and appended after them.
                                    final List<Rerun> reruns = mContentStore.loadReruns(rerunPks);

                                    bookableCardGraph.addAll(reruns);

                                } catch (StoreLoadingException e) {
                                    Log.w(TAG, "Error occurred while fetching season reruns", e);
                                }
                            }
                        }

                        // A null response yields an empty array, not null, together with OK.
                        callback.onFetchBookableCardsFinished(
                                bookableCardGraph.toArray(), ResultCode.OK, null);
                    }

                    @Override
                    public void onTaskFailed(int webServiceErrorCode, String webServiceErrorMessage) {

                        final ResultCode resultCode = getResultCode(webServiceErrorCode);

                        callback.onFetchBookableCardsFinished(null, resultCode, webServiceErrorMessage);
                    }
                }
        );
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }

    @Override
    public void insertSeasonBookingItem(final Item item,
                                        final SeasonManagerCallback callback) {

        if (!Connectivity.isConnectivityAvailable(mContext)) {

            final String msg = mContext.getString(R.string.network_unavailable);

            callback.onInsertSeasonBookingItemFinished(ResultCode.NETWORK_NOT_AVAILABLE, msg);

            return;
        }

        final Customer customer = mCustomerStore.load(mContentStore.loadApplication());

        // The booking sent to the server is a single free season ticket with quantity 1.0, and
        // only the item is attached to it here, whereas insertSeasonBookingRerun attaches only the
        // rerun.
        final Booking booking = new Booking();
        booking.setApplication(mContentStore.loadApplication());
        booking.setCustomer(customer);
        booking.setType(Booking.Type.SEASON_TICKET_FREE.getType());
        booking.setQuantity(1.0);
        booking.setItem(item);

        final WebServiceTaskRequest<SeasonWebService.Command, Booking, Booking> request =
                new WebServiceTaskRequest<SeasonWebService.Command, Booking, Booking>(
                        SeasonWebService.Command.SEASON_INSERT_BOOKING,
                        booking,
                        Booking.class
                );

        SeasonWebServiceTask<Booking, Booking> task = new SeasonWebServiceTask<Booking, Booking>(
                mWebService,
                new WebServiceTaskCallback<Booking>() {
                    @Override
                    public void onTaskSuccessful(Booking newBooking) {

                        // The booking returned by the server, not the locally built one, is
                        // appended to the cached list; alarms are not updated by this path.
                        insertBooking(newBooking);

                        callback.onInsertSeasonBookingItemFinished(ResultCode.OK, null);
                    }

                    @Override
                    public void onTaskFailed(int webServiceErrorCode, String webServiceErrorMessage) {

                        final ResultCode resultCode = getResultCode(webServiceErrorCode);

                        callback.onInsertSeasonBookingItemFinished(resultCode, webServiceErrorMessage);
                    }
                }
        );
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }

    @Override
    public void insertSeasonBookingRerun(final Rerun rerun,
                                         final SeasonManagerCallback callback) {


        if (!Connectivity.isConnectivityAvailable(mContext)) {

            final String msg = mContext.getString(R.string.network_unavailable);

            callback.onInsertSeasonBookingRerunFinished(ResultCode.NETWORK_NOT_AVAILABLE, msg);

            return;
        }

        final Customer customer = mCustomerStore.load(mContentStore.loadApplication());

        // Same single free-ticket booking as insertSeasonBookingItem, but attached to the rerun
        // instead of an item.
        final Booking booking = new Booking();
        booking.setApplication(mContentStore.loadApplication());
        booking.setCustomer(customer);
        booking.setType(Booking.Type.SEASON_TICKET_FREE.getType());
        booking.setQuantity(1.0);
        booking.setRerun(rerun);

        final WebServiceTaskRequest<SeasonWebService.Command, Booking, Booking> request =
                new WebServiceTaskRequest<SeasonWebService.Command, Booking, Booking>(
                        SeasonWebService.Command.SEASON_INSERT_BOOKING,
                        booking,
                        Booking.class
                );

        SeasonWebServiceTask<Booking, Booking> task = new SeasonWebServiceTask<Booking, Booking>(
                mWebService,
                new WebServiceTaskCallback<Booking>() {
                    @Override
                    public void onTaskSuccessful(Booking newBooking) {

                        insertBooking(newBooking);

                        callback.onInsertSeasonBookingRerunFinished(ResultCode.OK, null);
                    }

                    @Override
                    public void onTaskFailed(int webServiceErrorCode, String webServiceErrorMessage) {

                        final ResultCode resultCode = getResultCode(webServiceErrorCode);

                        callback.onInsertSeasonBookingRerunFinished(resultCode, webServiceErrorMessage);
                    }
                }
        );
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }

    /**
     * Insert booking to cache
     *
     * @param newBooking The booking to insert
     */
    private void insertBooking(final Booking newBooking) {

        // get existing season bookings
        List<Booking> bookings = mSeasonStore.loadSeasonBookings();

        // Expects loadSeasonBookings to return a modifiable list, since the new booking is
        // appended to it in place.
        if (newBooking != null) {
            // add newly created booking to list
            bookings.add(newBooking);
        }

        // With a null response the unchanged list is still written back.
        mSeasonStore.saveSeasonBookings(bookings);
    }

    @Override
    public void deleteSeasonBookings(final List<Booking> bookingsToDelete,
                                     final SeasonManagerCallback callback) {

        if (!Connectivity.isConnectivityAvailable(mContext)) {

            final String msg = mContext.getString(R.string.network_unavailable);

            callback.onDeleteBookingsFinished(ResultCode.NETWORK_NOT_AVAILABLE, msg);

            return;
        }

        // The request body is the array of bookings to delete; the reply is read as the array of
        // bookings the server deleted.
        final WebServiceTaskRequest<SeasonWebService.Command, Booking[], Booking[]> request =
                new WebServiceTaskRequest<SeasonWebService.Command, Booking[], Booking[]>(
                        SeasonWebService.Command.SEASON_DELETE_BOOKINGS,
                        bookingsToDelete.toArray(new Booking[0]),
                        Booking[].class
                );

        SeasonWebServiceTask<Booking[], Booking[]> task = new SeasonWebServiceTask<Booking[], Booking[]>(
                mWebService,
                new WebServiceTaskCallback<Booking[]>() {
                    @Override
                    public void onTaskSuccessful(Booking[] deletedBookings) {

                        // A null reply leaves the cache untouched yet is still reported as OK.
                        if (deletedBookings != null) {
                            // get list of deleted booking PKs
                            final List<Integer> deletedBookingPks = new ArrayList<>();
                            // Only primary keys matter for removal; the other fields of the
                            // returned bookings are ignored.
                            for (Booking deletedBooking : deletedBookings) {
                                deletedBookingPks.add(deletedBooking.getPk());
                            }

                            // build list of remaining bookings
                            final List<Booking> existingBookings = mSeasonStore.loadSeasonBookings();
                            final List<Booking> newBookings = new ArrayList<>();

                            // For example, cached bookings with pks 1, 2 and 3 and a reply
                            // containing pk 2 leave bookings 1 and 3 to be saved.
                            for (Booking existingBooking : existingBookings) {
                                // if existing booking has not been deleted then add it to the new list
                                if (!deletedBookingPks.contains(existingBooking.getPk())) {
                                    newBookings.add(existingBooking);
                                }
                            }

                            // Alarms are left as they are here; only updateAlarms, run from
                            // fetchAndCacheSeasonBookings, cancels alarms whose booking is gone.
                            mSeasonStore.saveSeasonBookings(newBookings);
                        }

                        callback.onDeleteBookingsFinished(ResultCode.OK, null);
                    }

                    @Override
                    public void onTaskFailed(int webServiceErrorCode, String webServiceErrorMessage) {

                        final ResultCode resultCode = getResultCode(webServiceErrorCode);

                        callback.onDeleteBookingsFinished(resultCode, webServiceErrorMessage);
                    }
                }
        );
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }

    @Override
    public void clear() {

        // The alarms are read and cancelled one by one before mSeasonStore.clear(), since each
        // cancel needs the request code that deleteSeasonAlarm returns for that alarm.
        for (SeasonAlarm alarm : mSeasonStore.loadSeasonAlarms()) {

            // delete alarm
            final int requestCode = mSeasonStore.deleteSeasonAlarm(alarm);

            cancelAlarm(alarm, requestCode);
        }

        mSeasonStore.clear();
    }

    /**
     * Brings stored alarms in line with the given bookings in two passes. First, alarms whose id
     * and type no longer match any booking are deleted and cancelled. Then each booking key not
     * yet stored gets an alarm built from content-store data, which is saved and scheduled. Keys
     * already stored are left untouched, so a changed show time on an existing booking does not
     * move its alarm.
     */
    private void updateAlarms(final List<Booking> bookings) {

        // create a map of bookings keyed by SeasonAlarm
        final Map<SeasonAlarm, Booking> bookingMap = new HashMap<>();

        for (Booking booking : bookings) {

            // A booking with an item is keyed as ITEM by the item pk; any other booking is keyed
            // as RERUN by its rerun pk.
            final String type = (booking.getItem() != null)
                    ? SeasonEntryType.ITEM : SeasonEntryType.RERUN;

            final Integer id = (booking.getItem() != null)
                    ? booking.getItem().getPk() : booking.getRerun().getPk();

            final SeasonAlarm alarm = new SeasonAlarm(id, type);

            // A later booking with an equal key replaces an earlier one, so each key produces at
            // most one alarm.
            bookingMap.put(alarm, booking);
        }

        // delete any alarms that are not in the map
        for (SeasonAlarm alarm : mSeasonStore.loadSeasonAlarms()) {

            if (!bookingMap.containsKey(alarm)) {

                // delete alarm
                final int requestCode = mSeasonStore.deleteSeasonAlarm(alarm);

                cancelAlarm(alarm, requestCode);
            }
        }

        // The value is unboxed to int and used to shift each firing time that many minutes before
        // the show's start.
        final int preNotifyMins = mMetaData.getValue(
                "com.obverel.juice.seasonLocalNotificationInAdvanceMins", Integer.class);

        // One Calendar is reused for every new alarm; each use begins with setTime, so nothing
        // carries over between bookings.
        final Calendar calendar = Calendar.getInstance();

        // create alarms for any booking that has not already got an alarm stored
        for (SeasonAlarm alarm : bookingMap.keySet()) {

            if (!mSeasonStore.contains(alarm)) {

                final Booking booking = bookingMap.get(alarm);

                // freeShow is true only when the booking's type equals the SEASON_TICKET_FREE type
                // value; a null type counts as not free.
                final boolean freeShow = (booking.getType() != null &&
                        booking.getType() == Booking.Type.SEASON_TICKET_FREE.getType());

                Item bookingItem = booking.getItem();
                Rerun bookingRerun = booking.getRerun();

                try {

                    // The rerun branch is checked first, so a booking carrying both a rerun and an
                    // item is scheduled from its rerun even though it was keyed as ITEM above.
                    if (bookingRerun != null) {

                        // load rerun and its associated item
                        final Rerun rerun = mContentStore.loadRerun(bookingRerun.getPk());

                        // Reruns missing from the content store or without an item are skipped
                        // without saving an alarm, so a later updateAlarms call tries them again.
                        if (rerun == null || rerun.getItem() == null) {
                            continue;
                        }

                        // The item is non-null here because of the check above; it is loaded only
                        // for its translated title, which falls back to an empty string when the
                        // load returns null.
                        final Item item = mContentStore.loadItemByPk(
                                rerun.getItem() == null ? 0 : rerun.getItem().getPk(),
                                LoadItemDescriptor.ALL_FIELDS);

                        final Date date = rerun.getDate();

                        // set calendar to rerun date/time
                        calendar.setTime(rerun.getDate());

                        // add alarm firing minutes with minus as this is to set the alarm earlier
                        calendar.add(Calendar.MINUTE, -preNotifyMins);

                        // get rerun title
                        final String title = (item == null) ? "" : item.getTranslatedTitle();

                        alarm.setTitle(title);
                        alarm.setFreeShow(freeShow);
                        alarm.setStartDate(date);
                        // For example, a rerun at 20:00 with preNotifyMins of 15 gives a start
                        // date of 20:00 and a firing date of 19:45.
                        alarm.setFiringDate(calendar.getTime());

                        // The store supplies the request code that ties this alarm to its
                        // PendingIntent; the alarm is saved even when setAlarm then declines to
                        // schedule it because the firing time has passed.
                        final int requestCode = mSeasonStore.saveSeasonAlarm(alarm);

                        setAlarm(alarm, requestCode);

                    } else if (bookingItem != null) {

                        // load item
                        final Item item = mContentStore.loadItemByPk(
                                bookingItem.getPk(), LoadItemDescriptor.ALL_FIELDS);

                        // get date/time from earliest item rerun
                        final Date date = (item == null) ? null : getDate(item);

                        // A missing item, an item with no reruns, or one whose reruns failed to
                        // load gets no alarm.
                        if (date == null) {
                            continue;
                        }

                        // set calendar to rerun date/time
                        calendar.setTime(date);

                        // add alarm firing minutes with minus as this is to set the alarm earlier
                        calendar.add(Calendar.MINUTE, -preNotifyMins);

                        // set alarm on earliest item rerun
                        alarm.setTitle(item.getTranslatedTitle());
                        alarm.setFreeShow(freeShow);
                        alarm.setStartDate(date);
                        alarm.setFiringDate(calendar.getTime());

                        final int requestCode = mSeasonStore.saveSeasonAlarm(alarm);

                        setAlarm(alarm, requestCode);
                    }

                } catch (final StoreLoadingException e) {

                    // A load failure skips only this booking, and since nothing was saved for it,
                    // it is retried on the next call while the loop continues with the rest.
                    Log.w(TAG, "Error occurred while fetching booking item", e);
                }
            }
        }
    }

    /**
     * Schedules a one-shot wake-up broadcast at the alarm's firing date carrying its id, type,
     * start date, title and free-show flag. A firing date at or before the current time schedules
     * nothing, although the alarm stays saved in the store.
     */
    private void setAlarm(SeasonAlarm alarm, int requestCode) {

        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(alarm.getFiringDate());

        // create alarm and show local notification only if the firing date is in the future
        if (calendar.after(Calendar.getInstance())) {

            final Intent intent = getAlarmIntent();
            intent.setAction("com.obverel.juice.intent.SEASONLOCALNOTIFICATION");
            intent.putExtra("SEASON_ID", alarm.getId());
            intent.putExtra("SEASON_TYPE", alarm.getType());
            intent.putExtra("SEASON_DATE", alarm.getStartDate());
            intent.putExtra("SEASON_TITLE", alarm.getTitle());
            intent.putExtra("SEASON_FREE_SHOW", alarm.isFreeShow());

            // The request code keeps the PendingIntents of different alarms apart, because extras
            // take no part in PendingIntent matching; cancelAlarm must rebuild it with the same
            // code, action and receiver.
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, requestCode,
                    intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            final AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

            // RTC_WAKEUP takes wall-clock milliseconds and wakes the device when the alarm fires.
            AlarmManagerCompat.set(am, AlarmManager.RTC_WAKEUP, calendar.getTime().getTime(),
                    pendingIntent);
        }
    }

    /**
     * Rebuilds a PendingIntent matching the one from setAlarm, with the same request code, action
     * and receiver component; the extras added here do not affect the match, so only those three
     * must stay in step with setAlarm.
     */
    private void cancelAlarm(SeasonAlarm alarm, int requestCode) {

        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

        final Intent intent = getAlarmIntent();
        intent.setAction("com.obverel.juice.intent.SEASONLOCALNOTIFICATION");
        intent.putExtra("SEASON_ID", alarm.getId());
        intent.putExtra("SEASON_TYPE", alarm.getType());

        PendingIntent pendIntent = PendingIntent.getBroadcast(mContext, requestCode,
                intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        am.cancel(pendIntent);
    }

    /**
     * Returns the date of the first rerun the content store lists for the item, or null when there
     * are none or the load fails; which rerun comes first depends on the store's ordering.
     */
    private Date getDate(final Item item) {

        Date date = null;

        try {
            final List<Rerun> reruns = mContentStore.loadRerunsByItemPk(item.getPk());

            if (!reruns.isEmpty()) {
                // get date/time from earliest item rerun
                date = reruns.get(0).getDate();
            }

        } catch (final StoreLoadingException e) {

            Log.w(TAG, "Error occurred while fetching Rerun date", e);
        }

        return date;
    }

    /**
     * Method to get an alarm intent with the correct receiver class set.
     * @return the Alarm Intent set with he correct component name.
     */
    private Intent getAlarmIntent() {
        // Both casts require the application to be a JuiceApplication whose component is a
        // SeasonApplicationComponent; any other setup throws ClassCastException here.
        final JuiceApplication app = (JuiceApplication) mContext.getApplicationContext();

        final SeasonApplicationComponent component = (SeasonApplicationComponent) app.getComponent();

        final Class receiverClass = component
                .getSeasonAlarmReceiver();

        return new SeasonAlarmIntent(mContext, receiverClass);
    }

    /**
     * Parses the WebService error code and returns the corresponding {@link ResultCode}. If no match is
     * found then the default code {@link ResultCode#DEFAULT_ERROR} is returned.
     *
     * @param errorCode the WebService error code
     * @return the resulting ResultCode
     */
    private ResultCode getResultCode(final int errorCode) {

        final ResultCode resultCode;

        // For example, 3002 becomes DUPLICATED_BOOKING_FOR_RERUN, 0 becomes GENERIC_ERROR, and an
        // unlisted code such as 7 falls through to DEFAULT_ERROR.
        switch (errorCode) {

            case 3001:
                resultCode = ResultCode.DUPLICATED_BOOKING_FOR_ITEM;
                break;

            case 3002:
                resultCode = ResultCode.DUPLICATED_BOOKING_FOR_RERUN;
                break;

            case 3003:
                resultCode = ResultCode.BOOKING_ITEM_AND_RERUN_MISSING;
                break;

            case 3004:
                resultCode = ResultCode.BOOKING_TYPE_INVALID;
                break;

            case 8:
                resultCode = ResultCode.USER_NOT_VALIDATED;
                break;

            case 10:
                resultCode = ResultCode.USER_NOT_ENABLED;
                break;

            case 0:
                resultCode = ResultCode.GENERIC_ERROR;
                break;

            default:
                resultCode = ResultCode.DEFAULT_ERROR;
                break;
        }

        return resultCode;
    }

}
