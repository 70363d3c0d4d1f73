/*
 * Loads advertising banners off the main thread and hands them back on it. Each fetchContent call
 * starts a new background task. The task queries advertisings for the loaded application, keeps
 * those with an image URL, and reads the rotation interval from the settings store. It returns
 * them as a presenter model inside a FetchContentResult, or returns the IllegalStateException that
 * stopped the load.
 */
package com.obverel.showtime.vipercomponent.advertising.advertisinginteractor;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.obverel.juice.model.Advertising;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.advertising.AdvertisingInteractor;
import com.obverel.showtime.vipercomponent.advertising.AdvertisingInteractorCallback;
import com.obverel.showtime.vipercomponent.advertising.advertisingpresenter.model.AdvertisingItemPresenterModel;
import com.obverel.showtime.vipercomponent.advertising.advertisingpresenter.model.AdvertisingPresenterModel;

import java.util.ArrayList;
import java.util.List;

public class AdvertisingInteractorImpl implements AdvertisingInteractor
{
    private ContentStore mContentStore;
    private SettingStore mSettingStore;

    public AdvertisingInteractorImpl(ContentStore contentStore, SettingStore settingStore)
    {
        this.mContentStore = contentStore;
        this.mSettingStore = settingStore;
    }

    @Override
    public void fetchContent(AdvertisingInteractorCallback callback)
    {
        FetchAdvertisingDataAsyncTask fetchContentTask = new FetchAdvertisingDataAsyncTask(mContentStore, mSettingStore, callback);
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        fetchContentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Static so the task holds only the two stores and the callback, with no reference to the
     * enclosing interactor.
     */
    private static class FetchAdvertisingDataAsyncTask extends AsyncTask<Void, Void, FetchContentResult<AdvertisingPresenterModel>>
    {
        private ContentStore contentStore;
        private SettingStore settingStore;
        private AdvertisingInteractorCallback callback;

        FetchAdvertisingDataAsyncTask(ContentStore contentStore,
                                      SettingStore settingStore,
                                      AdvertisingInteractorCallback callback)
        {
            super();
            this.contentStore = contentStore;
            this.settingStore = settingStore;
            this.callback = callback;
        }

        @Override
        protected FetchContentResult<AdvertisingPresenterModel> doInBackground(Void... voids)
        {
            FetchContentResult<AdvertisingPresenterModel> fetchedContent = null;
            IllegalStateException error = null;

            try
            {
                // The probe object carries only the loaded application when queryByExample is run
                // on it.
                Advertising advertising = new Advertising();
                advertising.setApplication(contentStore.loadApplication());
                List<Advertising> advertisings = advertising.queryByExample();

                List<AdvertisingItemPresenterModel> itemPresenterModels = new ArrayList<>();
                String imageUrl;
                String siteUrl;
                for (Advertising item : advertisings)
                {
                    imageUrl = item.getImageUrl();

                    // TextUtils.isEmpty is true for both null and "", so either kind of image URL
                    // drops the item; the site URL is passed on as is.
                    if (!TextUtils.isEmpty(imageUrl))
                    {
                        siteUrl = item.getSiteUrl();
                        itemPresenterModels.add(new AdvertisingItemPresenterModel(imageUrl,
                                siteUrl));
                    }
                }

                // Seconds between banner changes; the presenter converts this to milliseconds for
                // each repost.
                Integer tickSecs = settingStore.getValue(SettingStore.Key.ADVERTISING_TICK_SECS, Integer.class);

                AdvertisingPresenterModel presenterModel = new AdvertisingPresenterModel(tickSecs, itemPresenterModels);

                // The error is still null here, so a successful result carries content and no
                // error.
                fetchedContent = new FetchContentResult<>(presenterModel, error);
            }
            catch (IllegalStateException e)
            {
                // Only IllegalStateException becomes a failed result with null content; any other
                // exception is not caught here.
                error = e;
                fetchedContent = new FetchContentResult<>(null, error);
            }

            return fetchedContent;
        }

        @Override
        protected void onPostExecute(FetchContentResult<AdvertisingPresenterModel> result)
        {
            // onPostExecute runs on the main thread, so the callback may work with views directly.
            super.onPostExecute(result);

            callback.onFetchContentFinished(result);
        }
    }
}
