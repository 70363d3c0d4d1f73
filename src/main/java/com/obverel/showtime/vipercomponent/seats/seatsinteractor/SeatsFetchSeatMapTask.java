/*
 * Fetches the seat map of one showing and passes it to the seats callback as flat values.
 * doInBackground loads the rerun for the item key and date on a worker thread. onPostExecute then
 * asks the ticket manager for that rerun's seat map. The listener copies the legend, seats, width,
 * height and stage position into a SeatMapPresenterModel, together with the result code and error
 * message.
 */
package com.obverel.showtime.vipercomponent.seats.seatsinteractor;

import android.os.AsyncTask;

import com.obverel.juice.model.Rerun;
import com.obverel.juice.model.SeatMap;
import com.obverel.juice.service.ticket.SimpleTicketManagerCallback;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.vipercomponent.seats.SeatsInteractorCallback;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.SeatMapPresenterModel;

import java.util.Date;

public class SeatsFetchSeatMapTask extends AsyncTask<Void, Void, Rerun> {

    private final int itemId;
    private final Date date;
    private final TicketManager ticketManager;
    private final ContentStore contentStore;
    private final SeatsInteractorCallback callback;

    SeatsFetchSeatMapTask(final int itemId,
                          final Date date,
                          final TicketManager ticketManager,
                          final ContentStore contentStore,
                          final SeatsInteractorCallback callback) {
        this.itemId = itemId;
        this.date = date;
        this.ticketManager = ticketManager;
        this.contentStore = contentStore;
        this.callback = callback;
    }

    @Override
    protected Rerun doInBackground(final Void... voids) {
        // Only this lookup runs on the worker thread; the ticket manager call starts later from
        // onPostExecute on the main thread.
        return contentStore.loadRerunByItemPkAndDate(itemId, date);
    }

    @Override
    protected void onPostExecute(final Rerun rerun) {
        ticketManager.getSeatMap(rerun, new SimpleTicketManagerCallback() {
            @Override
            public void onGetSeatMapFinished(final SeatMap seatMap, final TicketManager.ResultCode resultCode, final String errorMessage) {
                SeatMapPresenterModel model;
                // When no seat map comes back, the model is still built: legend and seats become
                // null, while width, height and stage position become 0. The result code and error
                // message still reach the presenter. For example, a null map gives width 0 and
                // height 0.
                model = new SeatMapPresenterModel(
                            seatMap != null ? seatMap.getLegend() : null,
                            seatMap != null ? seatMap.getSeats() : null,
                            seatMap != null ? seatMap.getWidth() : 0,
                            seatMap != null ? seatMap.getHeight() : 0,
                            seatMap != null ? seatMap.getStagePosition() : 0,
                            resultCode,
                            errorMessage
                );

                // Notify the callback
                callback.onFetchSeatMapFinished(model);
            }
        });

    }

}
