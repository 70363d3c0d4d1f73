/*
 * Builds the header content for the seats screen: the showing's item, its date, a display title
 * and an image URL. doInBackground receives the item key as its first argument and looks the item
 * up. It then searches the content store for items matching the venue code. The first match
 * supplies the title and first image; when there is no match, the item's POI supplies them
 * instead. onPostExecute hands the finished model to the callback on the main thread.
 */
package com.obverel.showtime.vipercomponent.seats.seatsinteractor;

import android.os.AsyncTask;

import com.obverel.juice.model.Image;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.Poi;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.StoreLoadingException;
import com.obverel.juice.store.descriptor.LoadItemDescriptor;
import com.obverel.showtime.vipercomponent.seats.SeatsInteractorCallback;
import com.obverel.showtime.vipercomponent.seats.seatspresenter.model.SeatsPresenterModel;

import java.util.Date;
import java.util.List;

public class SeatsFetchContentTask extends AsyncTask<Integer, Void, SeatsPresenterModel> {

    private final ContentStore mContentStore;
    private final Date mDate;
    private final String mVenueCode;
    private final SeatsInteractorCallback mCallback;

    SeatsFetchContentTask(final ContentStore contentStore,
                          final Date date,
                          final String venueCode,
                          final SeatsInteractorCallback callback) {
        this.mContentStore = contentStore;
        this.mDate = date;
        this.mVenueCode = venueCode;
        this.mCallback = callback;
    }

    @Override
    protected SeatsPresenterModel doInBackground(final Integer... args) {
        // Only the first argument is read; fetchContent passes exactly one item id.
        final Item item = Item.PIVOT.queryForId(args[0]);
        // Defaults that stay when no source supplies a value: an empty title and a null image URL.
        String title = "";
        String imageUrl = null;

        try {
            // Try to load items by venue code
            final List<Item> items = mContentStore.loadItemListByExtra3Like(mVenueCode, LoadItemDescriptor.ALL_FIELDS);

            // Venue items exist
            if (items != null && items.size() > 0) {
                // With several matches only the first is used, in the order the store returns
                // them.
                final Item venueItem = items.get(0);
                final List<Image> images = venueItem.getImages();
                title = venueItem.getTranslatedTitle();

                if (images != null && images.size() > 0) {
                    // Only the first image is used; an item without images still gives its title
                    // but keeps the null URL.
                    imageUrl = images.get(0).getRealImageUrl();
                }
            } else { // Get content from POI
                // When the item has no POI, both defaults stay.
                final Poi poi = item.getPoi();

                if (poi != null) {
                    title = poi.getTranslatedTitle();

                    final List<Image> images = poi.getImages();

                    if (images != null && images.size() > 0) {
                        imageUrl = images.get(0).getRealImageUrl();
                    }
                }
            }
        } catch (StoreLoadingException e) {
            // A store failure is only logged. The task still returns a model, keeping the default
            // title and URL unless they were set before the exception.
            e.printStackTrace();
        }

        // The model always carries the looked-up item and the date given at construction,
        // whichever branch supplied the title and image.
        final SeatsPresenterModel seatsPresenterModel = new SeatsPresenterModel(item, this.mDate, title, imageUrl);

        return seatsPresenterModel;
    }

    @Override
    protected void onPostExecute(final SeatsPresenterModel seatsPresenterModel) {
        // Notify the callback
        this.mCallback.onFetchContentFinished(seatsPresenterModel);
    }
}
