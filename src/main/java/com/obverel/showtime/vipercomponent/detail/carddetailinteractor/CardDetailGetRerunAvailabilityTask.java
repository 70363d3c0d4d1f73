package com.obverel.showtime.vipercomponent.detail.carddetailinteractor;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.obverel.juice.model.Item;
import com.obverel.juice.model.RerunAvailability;
import com.obverel.juice.service.ticket.SimpleTicketManagerCallback;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.showtime.vipercomponent.detail.CardDetailInteractorCallback;

/**
 * Runs one rerun-availability lookup for an item off the main thread and passes the ticket
 * manager's result straight to the interactor callback.
 */
public class CardDetailGetRerunAvailabilityTask extends AsyncTask<Void, Void, Void> {
    private final Item item;

    private final TicketManager ticketManager;

    private final CardDetailInteractorCallback callback;

    CardDetailGetRerunAvailabilityTask(
            Item item, TicketManager ticketManager, CardDetailInteractorCallback callback) {
        this.item = item;
        this.ticketManager = ticketManager;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The callback can fire after doInBackground has returned, so it is not tied to the task's
        // lifecycle; the ticket manager answers on whatever thread it uses (offline, at once on
        // this one), so the interactor callback is posted to the main thread.
        ticketManager.getRerunAvailability(item, new SimpleTicketManagerCallback() {
            @Override
            public void onGetRerunAvailabilityFinished(RerunAvailability[] rerunsAvailabilities,
                                                       TicketManager.ResultCode result, String error) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onGetRerunAvailabilityFinished(rerunsAvailabilities, result, error));
            }
        });

        // The task has no result of its own; everything goes through the callback.
        return null;
    }
}
