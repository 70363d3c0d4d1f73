/*
 * Loads an Item in the background for the timed review prompt, and clears or switches off the
 * stored review-prompt state. fetchContent runs a query-by-example on a pooled AsyncTask and
 * returns the item and any IllegalStateException to the callback on the main thread. Both reset
 * methods share resetCounters, so disabling also clears the opening counter and chat comment ids
 * before the show flag is turned off.
 */
package com.obverel.showtime.vipercomponent.timedaction.timedactionreviewinteractor;

import android.os.AsyncTask;

import com.obverel.juice.model.Item;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.store.TimedReviewStore;
import com.obverel.showtime.vipercomponent.timedaction.TimedActionInteractor;
import com.obverel.showtime.vipercomponent.timedaction.TimedActionInteractorCallback;

public class TimedActionReviewInteractorImpl implements TimedActionInteractor {

    private TimedReviewStore mTimedReviewStore;

    public TimedActionReviewInteractorImpl(TimedReviewStore timedReviewStore) {
        this.mTimedReviewStore = timedReviewStore;
    }

    @Override
    public void fetchContent(final TimedActionInteractorCallback interactorCallback) {
        // executeOnExecutor with the thread pool lets this task run in parallel instead of
        // queueing behind other AsyncTasks on the default serial executor.
        new AsyncTask<Void, Void, FetchContentResult<Item>>() {
            @Override
            protected FetchContentResult<Item> doInBackground(Void... params) {
                IllegalStateException exception = null;
                Item item = null;
                try {
                    Item example = new Item();
                    example.setType(1025);
                    // Only IllegalStateException is caught; when it is thrown, item stays null and
                    // the exception travels inside the result.
                    item = example.queryFirstByExample();
                } catch (IllegalStateException e) {
                    exception = e;
                }
                return new FetchContentResult<>(item, exception);
            }

            @Override
            protected void onPostExecute(FetchContentResult<Item> result) {
                interactorCallback.onFetchContentFinished(result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void resetTimedActionOpeningCounters() {
        resetCounters();
    }

    @Override
    public void disableTimedAction() {
        resetCounters();
        mTimedReviewStore.setShowTimedAction(false);
    }

    private void resetCounters() {
        mTimedReviewStore.resetTimedReviewOpeningCounter();
        mTimedReviewStore.resetChatCommentsSocialIds();
    }

}
