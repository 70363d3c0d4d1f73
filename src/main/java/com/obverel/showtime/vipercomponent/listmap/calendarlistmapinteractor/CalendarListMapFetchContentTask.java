/*
 * Builds the calendar list-map content on a background thread as one card group holding event
 * cards and every POI of the application. The calendar item's "$calendarCardAsRerun" tag chooses
 * the card source: one card per rerun, or one card per sorted date of each item. In both cases,
 * cards whose end (start plus duration in minutes) has already passed are dropped. The cards are
 * grouped by POI id, then reordered so that events in progress come first, grouped per POI and
 * ordered by each group's earliest card, followed by all the other cards sorted. The result, or a
 * caught IllegalStateException, reaches the callback from onPostExecute.
 */
package com.obverel.showtime.vipercomponent.listmap.calendarlistmapinteractor;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.obverel.juice.model.Application;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.Poi;
import com.obverel.juice.model.Rerun;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.common.util.Dates;
import com.obverel.showtime.common.util.Items;
import com.obverel.showtime.vipercomponent.listmap.ListMapInteractorCallback;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapCardGroupPresenterModel;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapCardPresenterModel;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapPoiPresenterModel;
import com.obverel.showtime.vipercomponent.listmap.listmappresenter.model.ListMapPresenterModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class CalendarListMapFetchContentTask extends AsyncTask<Void, Void, FetchContentResult<ListMapPresenterModel>> {

    /**
     * The item column tested for non-null, so only items linked to a POI become cards.
     */
    private static final String ITEM_POI_COLUMN = "ZPOI";
    /**
     * It is used with matches(), so the whole extra2 string must be digits to count as a duration
     * in minutes.
     */
    private static final Pattern DURATION_PATTERN = Pattern.compile("\\d+");

    private final Application application;
    private final ListMapInteractorCallback callback;

    CalendarListMapFetchContentTask(Application application, ListMapInteractorCallback callback) {
        this.application = application;
        this.callback = callback;
    }

    @Override
    protected FetchContentResult<ListMapPresenterModel> doInBackground(Void... unused) {
        ListMapPresenterModel content = null;
        IllegalStateException exception = null;

        try {
            List<ListMapCardGroupPresenterModel> listMapCardGroupList = new ArrayList<>();
            listMapCardGroupList.add(createCardGroupPresenterModel());
            content = new ListMapPresenterModel(getTitle(), listMapCardGroupList);
        } catch (IllegalStateException e) {
            exception = e;
        }

        return new FetchContentResult<>(content, exception);
    }

    @Override
    protected void onPostExecute(FetchContentResult<ListMapPresenterModel> result) {
        callback.onFetchContentFinished(result);
    }

    private String getTitle() {
        Item itemSearch = new Item();
        // This is the same type code used in createItemPresenterModels and in the calendar per-POI
        // task.
        itemSearch.setType(1015);
        Item calendarItem = itemSearch.queryFirstByExample();
        return (calendarItem == null) ? "" : calendarItem.getTranslatedTitle();
    }

    private ListMapCardGroupPresenterModel createCardGroupPresenterModel() {
        // The instant for the not-finished filter is taken here. extractEventPresenterModels takes
        // its own instant later, so the two can differ slightly.
        Map<Integer, List<ListMapCardPresenterModel>> eventItemPresenterModels = getEventPresenterModelsByPoiId(createItemPresenterModels(Calendar.getInstance()));

        // Every POI of the application is listed, including POIs that have no events.
        List<ListMapPoiPresenterModel> poiPresenterModels = getPoiPresenterModels(getPoiList());
        List<ListMapCardPresenterModel> sortedEventPresenterModels = extractEventPresenterModels(eventItemPresenterModels);

        return new ListMapCardGroupPresenterModel(
                0,
                "",
                sortedEventPresenterModels,
                poiPresenterModels
        );
    }


    private List<ListMapCardPresenterModel> createItemPresenterModels(Calendar now) {
        final Item calendarItem = new Item();
        calendarItem.setType(1015); // calendar
        final Item calendarItemResult = calendarItem.queryFirstByExample();

        // Without a calendar item there are no cards, but the group is still built with the POIs.
        if (calendarItemResult == null) {
            return new ArrayList<>();
        }

        List<ListMapCardPresenterModel> itemPresenterModels = new ArrayList<>();

        if (calendarItemResult.hasTags("$calendarCardAsRerun")) {
            for (Rerun rerun : getRerunsWithPoi()) {
                Item item = rerun.getItem();
                if (item == null) {
                    continue;
                }

                // The item is refreshed before its extra2, POI and text fields are read below.
                item.refresh();

                List<Date> dates = Collections.singletonList(rerun.getDate());
                String extra2 = item.getExtra2() == null ? "" : item.getExtra2();
                Matcher matcher = DURATION_PATTERN.matcher(extra2);
                // For example, "90" gives 90 minutes, while "" or "90 min" gives 0, so the card
                // ends at its start. A digit string too large for an int makes Integer.valueOf
                // throw NumberFormatException, which is not caught here.
                int duration = TextUtils.isEmpty(extra2) || !matcher.matches() ? 0 : Integer.valueOf(extra2);
                if (isNotFinished(dates, duration, now)) {
                    ListMapCardPresenterModel presenterModel = createEventPresenterModel(rerun, item, duration);
                    itemPresenterModels.add(presenterModel);
                }
            }
        } else {
            for (Item item : getItemsWithPoi()) {
                final List<Date> datesSorted = Dates.getDatesSorted(item);
                String extra2 = item.getExtra2() == null ? "" : item.getExtra2();
                Matcher matcher = DURATION_PATTERN.matcher(extra2);
                int duration = TextUtils.isEmpty(extra2) || !matcher.matches() ? 0 : Integer.valueOf(extra2);
                // Each date gets its own card holding a one-date list, so an item with three
                // upcoming dates yields three cards, all built from the same Item key.
                for (Date date : datesSorted) {
                    final List<Date> dates = Collections.singletonList(date);
                    if (isNotFinished(dates, duration, now)) {
                        ListMapCardPresenterModel presenterModel = new ListMapCardPresenterModel(
                                Items.createModelId(Item.class, item.getPk()),
                                Items.getAncestorType(item),
                                duration,
                                item.getPoi().getPk(),
                                item.getOrderNum(),
                                item.getTranslatedTitle(),
                                item.getTranslatedSubtitle(),
                                item.getTranslatedTextValue(),
                                dates,
                                item.getImages()
                        );
                        itemPresenterModels.add(presenterModel);
                    }
                }
            }
        }

        return itemPresenterModels;
    }


    private List<Poi> getPoiList() {
        Poi poiSearch = new Poi();
        poiSearch.setApplication(application);

        return poiSearch.queryByExample();
    }

    /**
     * If the query fails, the SQLException is logged and an empty list is returned, so the result
     * shows no cards rather than an error.
     */
    private List<Item> getItemsWithPoi() {
        try {
            //noinspection unchecked
            return Item.PIVOT
                    .getQueryBuilder()
                    .where().isNotNull(ITEM_POI_COLUMN)
                    .query();
        } catch (SQLException e) {
            Log.e(getClass().getSimpleName(), "Error occurred while loading event items", e);
            return new ArrayList<>();
        }
    }

    private List<Rerun> getRerunsWithPoi() {
        // This joins each rerun to its item and keeps only reruns whose item has type "0" (bound
        // to the placeholder) and a POI, which also keeps getPoi non-null in
        // createEventPresenterModel.
        return Rerun.PIVOT.queryRaw(
                "JOIN ZITEM it ON ZRERUN.ZITEM = it.Z_PK WHERE it.ZTYPE = ? AND it.ZPOI IS NOT NULL",
                "0"
        );
    }

    /**
     * Cards with the same POI id share one list. The list is re-sorted by the cards' natural order
     * after every insertion, so each list stays sorted and non-empty.
     */
    private Map<Integer, List<ListMapCardPresenterModel>> getEventPresenterModelsByPoiId(List<ListMapCardPresenterModel> presenterModels) {
        Map<Integer, List<ListMapCardPresenterModel>> eventItemsByPoiId = new HashMap<>();
        List<ListMapCardPresenterModel> eventItemPresenterModels;

        for (ListMapCardPresenterModel presenterModel : presenterModels) {
            int poiId = presenterModel.getPoiId();

            eventItemPresenterModels = new ArrayList<>();
            if (eventItemsByPoiId.containsKey(poiId)) {
                eventItemPresenterModels = eventItemsByPoiId.get(poiId);
            }

            eventItemPresenterModels.add(presenterModel);
            Collections.sort(eventItemPresenterModels);

            eventItemsByPoiId.put(poiId, eventItemPresenterModels);
        }

        return eventItemsByPoiId;
    }

    private ListMapCardPresenterModel createEventPresenterModel(Rerun rerun, Item item, int duration) {
        return new ListMapCardPresenterModel(
                Items.createModelId(Rerun.class, rerun.getPk()),
                Items.getAncestorType(item),
                duration,
                item.getPoi().getPk(),
                item.getOrderNum(),
                item.getTranslatedTitle(),
                item.getTranslatedSubtitle(),
                item.getTranslatedTextValue(),
                Collections.singletonList(rerun.getDate()),
                item.getImages()
        );
    }

    private List<ListMapCardPresenterModel> extractEventPresenterModels(Map<Integer, List<ListMapCardPresenterModel>> eventItemPresenterModelsByPoiId) {

        // This is a fresh instant, separate from the one used for filtering in
        // createCardGroupPresenterModel.
        Calendar now = Calendar.getInstance();
        List<ListMapCardPresenterModel> allOtherEventItemPresenterModels;
        Map<Integer, List<ListMapCardPresenterModel>> inProgressEventItemPresenterModelsById = new HashMap<>();
        allOtherEventItemPresenterModels = new ArrayList<>();

        for (int poiId : eventItemPresenterModelsByPoiId.keySet()) {

            List<ListMapCardPresenterModel> eventItemPresenterModels = eventItemPresenterModelsByPoiId.get(poiId);

            for (ListMapCardPresenterModel presenterModel : eventItemPresenterModels) {
                Date startDate = presenterModel.getStartDate();
                Date endDate = getStartDatePlusDuration(startDate, presenterModel.getDuration());

                // In progress means start <= now < end. For example, with a start of 10:00 and a
                // duration of 60, a card is in progress at 10:30 but not at 11:00. A card with
                // duration 0 is never in progress and always goes to the other list.
                if (isInProgress(startDate, endDate, now)) {

                    List<ListMapCardPresenterModel> presenterModels = new ArrayList<>();
                    if (inProgressEventItemPresenterModelsById.containsKey(presenterModel.getPoiId())) {
                        presenterModels = inProgressEventItemPresenterModelsById.get(presenterModel.getPoiId());
                    }

                    presenterModels.add(presenterModel);
                    // Re-sorting after each insertion keeps the card at index 0 the earliest in
                    // its list, which EventListComparator relies on.
                    Collections.sort(presenterModels);
                    inProgressEventItemPresenterModelsById.put(presenterModel.getPoiId(), presenterModels);

                } else {
                    allOtherEventItemPresenterModels.add(presenterModel);
                }
            }
        }

        Collections.sort(allOtherEventItemPresenterModels);
        // Every map value holds at least one card, so get(0) in the comparator always finds an
        // element.
        ArrayList<List<ListMapCardPresenterModel>> eventsInProgress = new ArrayList<>(inProgressEventItemPresenterModelsById.values());
        Collections.sort(eventsInProgress, new EventListComparator());
        List<ListMapCardPresenterModel> sortedEventItemPresentationModels = new ArrayList<>();
        // In-progress groups come first, in comparator order, followed by the remaining cards
        // sorted.
        sortedEventItemPresentationModels.addAll(flattenInProgressEvents(eventsInProgress));
        sortedEventItemPresentationModels.addAll(allOtherEventItemPresenterModels);

        return sortedEventItemPresentationModels;
    }

    private List<ListMapCardPresenterModel> flattenInProgressEvents(List<List<ListMapCardPresenterModel>> eventList) {
        List<ListMapCardPresenterModel> flattenedList = new ArrayList<>();

        for (List<ListMapCardPresenterModel> events : eventList) {
            flattenedList.addAll(events);
        }

        return flattenedList;
    }

    private List<ListMapPoiPresenterModel> getPoiPresenterModels(List<Poi> pois) {
        final List<ListMapPoiPresenterModel> poiPresenterModels = new ArrayList<>();

        for (Poi poi : pois) {
            poiPresenterModels.add(create(poi));
        }

        return poiPresenterModels;
    }

    private ListMapPoiPresenterModel create(Poi poi) {
        return new ListMapPoiPresenterModel(
                poi.getPk(),
                poi.getCode(),
                poi.getTranslatedTitle(),
                poi.getTranslatedSubtitle(),
                poi.getLatitude(),
                poi.getLongitude()
        );
    }

    /**
     * Only the first date is checked; callers always pass a one-element list.
     */
    private boolean isNotFinished(List<Date> dates, int duration, Calendar now) {
        if (dates.isEmpty()) {
            return false;
        }

        Calendar endDate = Calendar.getInstance();
        endDate.setTime(getStartDatePlusDuration(dates.get(0), duration));

        // An end exactly equal to now still counts as not finished, so a zero-duration card that
        // starts at this very millisecond is kept.
        return endDate.after(now) || endDate.getTimeInMillis() == now.getTimeInMillis();
    }

    private boolean isInProgress(Date startDate, Date endDate, Calendar now) {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        start.setTime(startDate);
        end.setTime(endDate);

        return (now.after(start) || now.getTimeInMillis() == start.getTimeInMillis()) && now.before(end);
    }

    private Date getStartDatePlusDuration(Date startDate, int duration) {
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(startDate);
        // Calendar carries minutes over into hours and days, so 23:30 plus 45 minutes gives 00:15
        // on the next day.
        endDate.add(Calendar.MINUTE, duration);
        return endDate.getTime();
    }

    /**
     * Groups are ordered by their first card, which is each group's smallest card because the
     * lists are sorted on insertion.
     */
    private class EventListComparator implements Comparator<List<ListMapCardPresenterModel>> {
        @Override
        public int compare(List<ListMapCardPresenterModel> lhs, List<ListMapCardPresenterModel> rhs) {
            ListMapCardPresenterModel leftEvent = lhs.get(0);
            ListMapCardPresenterModel rightEvent = rhs.get(0);
            return leftEvent.compareTo(rightEvent);
        }
    }
}
