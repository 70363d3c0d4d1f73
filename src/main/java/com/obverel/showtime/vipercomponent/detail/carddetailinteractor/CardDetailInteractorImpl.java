/*
 * Builds the card detail presenter model from local database records, and serves the detail
 * screen's wishlist, history, sharing and rerun-availability requests. fetchContent resolves the
 * incoming Bundle to an Item, Rerun or Poi inside a background AsyncTask. The create overloads
 * then funnel Item and Rerun into one builder that reloads the item with all fields and adds
 * links, location provider flags and special content. The finished result goes back through the
 * callback in onPostExecute on the main thread. Model ids pair a class name with a primary key
 * through Items.createModelId and are split again with Items.getModelClass and Items.getId.
 * fetchItemPk, isInWishList, toggle, pushRecent, share and getRerunAvailability all work from such
 * ids.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailinteractor;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.j256.ormlite.stmt.QueryBuilder;
import com.obverel.juice.model.Image;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.LocationRegion;
import com.obverel.juice.model.Media;
import com.obverel.juice.model.Poi;
import com.obverel.juice.model.Rerun;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.history.HistoryManager;
import com.obverel.juice.service.location.LocationManager;
import com.obverel.juice.service.sharing.ShareManager;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.StoreLoadingException;
import com.obverel.juice.store.descriptor.LoadItemDescriptor;
import com.obverel.juice.util.Log;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.common.util.Dates;
import com.obverel.showtime.common.util.Items;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.detail.CardDetailInteractor;
import com.obverel.showtime.vipercomponent.detail.CardDetailInteractorCallback;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model.CardDetailLinkPresenterModel;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model.CardDetailPresenterModel;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model.CardDetailSpecialContentPresenterModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class CardDetailInteractorImpl implements CardDetailInteractor {
    private static final String TAG = CardDetailInteractorImpl.class.getSimpleName();

    /**
     * Compared with the ORDER_PROVIDER setting in the core create builder; together with a missing
     * undated booking url it decides whether the model shows a booking list.
     */
    private static final String VIVATICKET_PROVIDER = "vivaticket";

    /**
     * getLinkedItems strips whitespace from the item's extra4 text and splits it on this
     * separator. Only pieces made wholly of digits pass PK_PATTERN and are looked up as Item pks.
     */
    private static final String LINKED_CARDS_PK_SEPARATOR = ",";
    private static final Pattern PK_PATTERN = Pattern.compile("\\d+");

    /**
     * All collaborators are set once in the constructor and never reassigned. mContentStore
     * reloads items and supplies the application name; mSettingStore supplies the provider,
     * booking email and sharing app url settings.
     */
    private final ContentStore mContentStore;
    private final SettingStore mSettingStore;
    private final CustomerManager mCustomerManager;
    private final ShareManager mShareManager;
    private final WishListManager mWishListManager;
    private final LocationManager mLocationManager;
    private final HistoryManager mHistoryManager;
    private final TicketManager mTicketManager;

    public CardDetailInteractorImpl(ContentStore contentStore, SettingStore settingStore,
                                    CustomerManager customerManager, LocationManager locationManager,
                                    ShareManager shareManager, HistoryManager historyManager,
                                    WishListManager wishListManager, TicketManager mTicketManager) {
        mContentStore = contentStore;
        mSettingStore = settingStore;
        mCustomerManager = customerManager;
        mLocationManager = locationManager;
        mShareManager = shareManager;
        mHistoryManager = historyManager;
        mWishListManager = wishListManager;
        this.mTicketManager = mTicketManager;
    }

    /**
     * The lookup runs on AsyncTask.SERIAL_EXECUTOR, so consecutive fetches are processed one after
     * another. onPostExecute hands every result to the callback on the main thread, including
     * results whose model is null.
     */
    @Override
    public void fetchContent(final Bundle itemData, final CardDetailInteractorCallback callback) {
        AsyncTask<Void, Void, FetchContentResult<CardDetailPresenterModel>> task =
                new AsyncTask<Void, Void, FetchContentResult<CardDetailPresenterModel>>() {
                    @Override
                    protected FetchContentResult<CardDetailPresenterModel> doInBackground(
                            Void... params) {
                        return fetchContent(itemData);
                    }

                    @Override
                    protected void onPostExecute(FetchContentResult<CardDetailPresenterModel> result) {
                        callback.onFetchContentFinished(result);
                    }
                };
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Resolves a model id to an item pk. For any class other than Rerun, the embedded pk is
     * returned unchanged. A Rerun id is looked up and replaced by its parent item's pk. Returns 0
     * when the id carries no pk, the rerun no longer exists, or it has no item.
     */
    @Override
    public int fetchItemPk(String modelId) {
        Integer pk = Items.getId(modelId);
        if (pk != null) {
            String modelClass = Items.getModelClass(modelId);
            if (!Rerun.class.getSimpleName().equals(modelClass)) {
                return pk;
            }

            Rerun rerun = Rerun.PIVOT.queryForId(pk);
            if (rerun != null) {
                Item item = rerun.getItem();
                if (item != null) {
                    return item.getPk();
                }
            }
        }

        return 0;
    }

    /**
     * The extras are checked in a fixed precedence: favouriteId first, then modelId, then
     * mediaUrl. A Bundle with none of these keys, an empty modelId or an unknown model class gives
     * a result with a null model and no error. Only IllegalStateException is caught and carried in
     * the result. Because model is assigned last in each branch, a thrown exception leaves it
     * null.
     */
    protected FetchContentResult<CardDetailPresenterModel> fetchContent(Bundle extras) {
        CardDetailPresenterModel model = null;
        IllegalStateException e = null;
        try {
            if (extras.containsKey("favouriteId")) {
                String favouriteId = extras.getString("favouriteId");

                String favouriteType = extras.getString("favouriteType");
                // Any favouriteType other than the RERUN entry type, including a missing one, is
                // treated as an Item favourite.
                if (WishListManager.WishListEntryType.RERUN.equals(favouriteType)) {
                    Rerun rerun = new Rerun();
                    rerun.setFavouriteId(favouriteId);
                    // The probe Rerun carries only the favourite id and serves as the example for
                    // the lookup. A null match makes create return null.
                    Rerun rerunData = rerun.queryFirstByExample();
                    model = create(rerunData);
                } else {
                    Item item = new Item();
                    item.setFavouriteId(favouriteId);
                    Item itemData = item.queryFirstByExample();
                    model = create(itemData);
                }
            } else if (extras.containsKey("modelId")) {
                String modelId = extras.getString("modelId");
                if (!TextUtils.isEmpty(modelId)) {
                    String modelClass = Items.getModelClass(modelId);
                    Integer pk = Items.getId(modelId);

                    // The class name inside the model id picks the table to query. Poi ids go
                    // through the Poi builder, which produces a model without the item-specific
                    // fields.
                    if (Rerun.class.getSimpleName().equals(modelClass)) {
                        Rerun rerun = Rerun.PIVOT.queryForId(pk);
                        model = create(rerun);
                    } else if (Item.class.getSimpleName().equals(modelClass)) {
                        Item item = Item.PIVOT.queryForId(pk);
                        model = create(item);
                    } else if (Poi.class.getSimpleName().equals(modelClass)) {
                        Poi poi = Poi.PIVOT.queryForId(pk);
                        model = create(poi);
                    }
                }
            } else if (extras.containsKey("mediaUrl")) {
                String mediaUrl = extras.getString("mediaUrl");

                // Looks for a Media row with target type "1" whose url equals the one passed in,
                // then builds the model from the item that owns that media.
                Media queryData = new Media();
                queryData.setTargetType("1");
                queryData.setUrl(mediaUrl);
                Media media = queryData.queryFirstByExample();

                Item item = null;
                if (media != null) {
                    item = media.getItem();
                    if (item != null) {
                        // The owning item is refreshed before it reaches create, as the Rerun
                        // builder also does with its parent item.
                        item.refresh();
                    }
                }

                model = create(item);
            }
        } catch (IllegalStateException ise) {
            e = ise;
        }

        return new FetchContentResult<>(model, e);
    }

    /**
     * Splits the item's media by target type. Media with target type "3" or "4" and an empty extra
     * supply the single fallback url through getUrl. Those with dated extras fill the date-to-url
     * maps through createUrlMap.
     */
    private CardDetailPresenterModel create(Item item) {
        if (item == null) {
            return null;
        }

        Poi poi = item.getPoi();
        List<Media> media = item.getMedia();
        String bookingUrl = getUrl(media, "3");
        Map<Date, String> ticketsUrls = createUrlMap(media, "3");
        String rerunsUrl = getUrl(media, "4");
        Map<Date, String> rerunsUrls = createUrlMap(media, "4");

        return create(item, poi, bookingUrl, ticketsUrls, rerunsUrl, rerunsUrls);
    }

    /**
     * Builds the model from the rerun's parent item but keeps the Rerun identity. The id is a
     * Rerun model id and the favourite id is the rerun's own. The date list holds only the rerun's
     * date instead of the item's sorted dates. A rerun without an item gives null.
     */
    private CardDetailPresenterModel create(Rerun rerun) {
        if (rerun == null) {
            return null;
        }

        Item item = rerun.getItem();
        if (item == null) {
            return null;
        }

        item.refresh();
        Poi poi = item.getPoi();
        List<Media> media = item.getMedia();
        String bookingUrl = getUrl(media, "3");
        Map<Date, String> ticketsUrls = createUrlMap(media, "3");
        String rerunsUrl = getUrl(media, "4");
        Map<Date, String> rerunsUrls = createUrlMap(media, "4");

        List<Date> rerunDates = new ArrayList<>();
        rerunDates.add(rerun.getDate());

        String id = Items.createModelId(Rerun.class, rerun.getPk());

        return create(id, rerun.getFavouriteId(), rerunDates, item, poi, bookingUrl, ticketsUrls,
                rerunsUrl, rerunsUrls);
    }

    /**
     * A Poi model uses the shorter constructor with an empty date list. Its links are every Item
     * whose poi is this one.
     */
    protected CardDetailPresenterModel create(Poi poi) {
        if (poi == null) {
            return null;
        }

        String id = Items.createModelId(Poi.class, poi.getPk());
        CardDetailPresenterModel model = new CardDetailPresenterModel(id, poi.getTranslatedTitle(),
                poi.getTranslatedSubtitle(), poi.getTranslatedHtml(), poi.getImages(),
                new ArrayList<Date>());
        List<CardDetailLinkPresenterModel> linkPresenterModels =
                createLinkPresenterModels(poi);
        model.setLinkPresenterModels(linkPresenterModels);

        return model;
    }

    /**
     * Entry point for an Item. The id is an Item model id, and the dates come from
     * Dates.getDatesSorted for the item.
     */
    protected CardDetailPresenterModel create(Item item, Poi poi, String bookingUrl,
                                              Map<Date, String> bookingUrls, String rerunsUrl, Map<Date, String> rerunsUrls) {
        String id = Items.createModelId(Item.class, item.getPk());
        return create(id, item.getFavouriteId(), Dates.getDatesSorted(item), item, poi,
                bookingUrl, bookingUrls, rerunsUrl, rerunsUrls);
    }

    /**
     * Common builder for Item and Rerun models. The item argument is used only for its pk; the
     * model's item fields come from a fresh load with LoadItemDescriptor.ALL_FIELDS. Poi,
     * favouriteId, dates and urls are taken from the arguments as the caller computed them. A
     * StoreLoadingException from the load is logged and turns the whole result into null.
     */
    private CardDetailPresenterModel create(String id, String favouriteId, List<Date> dates,
                                            Item item, Poi poi, String bookingUrl, Map<Date, String> bookingUrls, String rerunsUrl,
                                            Map<Date, String> rerunsUrls) {
        // Example: when the ORDER_PROVIDER setting equals VIVATICKET_PROVIDER and bookingUrl is
        // null, because no media with target type "3" has an empty extra, the flag is true. If
        // either condition fails, it is false.
        boolean shouldDisplayBookingList =
                VIVATICKET_PROVIDER.equals(mSettingStore.getValue(SettingStore.Key.ORDER_PROVIDER,
                        String.class)) && bookingUrl == null;
        String bookingEmail = mSettingStore.getValue(SettingStore.Key.BOOKING_EMAIL_RECIPIENT, String.class);

        // Reload the item with all fields so that its related data is loaded from the DB
        try {
            item = mContentStore.loadItemByPk(item.getPk(), LoadItemDescriptor.ALL_FIELDS);

            // Both poi-dependent arguments fall back to null, so an item without a poi still
            // builds a model.
            CardDetailPresenterModel model = new CardDetailPresenterModel(
                id, item.getType(), Items.getAncestorType(item),
                poi != null ? poi.getPk() : null, shouldDisplayBookingList,
                item.canBeShared(), item.hasTags("$buyable"),
                item.hasTags("$bookable"), item.getTranslatedTitle(),
                item.getTranslatedSubtitle(), item.getTranslatedTextValue(),
                item.getTranslatedExtraA(), poi != null ? poi.getTranslatedTitle() : null,
                item.getTranslatedHtml(),
                favouriteId, bookingUrl, bookingUrls, rerunsUrl, rerunsUrls, bookingEmail,
                getSharingUrl(item), item.getTranslatedExtraB(), item.getImages(),
                item.getAudios(),
                dates,
                item.getExtra5());

            // Links come from the pk list in the reloaded item's extra4. The links title is
            // derived from the first linked item, so the order of pks in extra4 decides the title.
            List<Item> linkedItems = getLinkedItems(item);
            model.setLinksTitle(getLinksTitle(linkedItems));
            List<CardDetailLinkPresenterModel> linkPresenterModels = createLinkPresenterModels(linkedItems);
            model.setLinkPresenterModels(linkPresenterModels);

            // The needed flags reflect which provider types exist among all stored regions. The
            // enabled flags reflect the location manager's current state for the same two types.
            setProvidersNeeded(model);
            setProvidersEnabled(model);

            // Special content requires a type 100 container item for the poi. The present flag is
            // true whenever a container exists and has at least one child of types 101 to 104. It
            // stays true even if createSpecialContents later drops every child for being outside
            // the region or lacking content.
            Item specialContentContainerItem = getSpecialContentContainerItem(poi);
            List<Item> specialContentOrderedItems = specialContentContainerItem != null ?
                getSpecialContentItems(specialContentContainerItem.getPk()) :
                new ArrayList<Item>();
            model.setSpecialContentPresent(specialContentContainerItem != null &&
                !specialContentOrderedItems.isEmpty());
            model.setSpecialContentPresenterModels(
                createSpecialContents(poi, specialContentOrderedItems));
            return model;
        } catch (StoreLoadingException e) {
            Log.e(TAG, "Error occurred while loading item", e);
            return null;
        }
    }

    /**
     * Collects the distinct type values of every LocationRegion row. With no rows, both needed
     * flags stay false.
     */
    private void setProvidersNeeded(CardDetailPresenterModel model) {
        List<LocationRegion> regions = LocationRegion.PIVOT.queryForAll();

        Set<Integer> providerTypes = new HashSet<>();
        for (LocationRegion region : regions) {
            providerTypes.add(region.getType());
        }

        // Provider type 1 is bluetooth, 2 is geo location
        model.setBluetoothNeeded(providerTypes.contains(1));
        model.setLocationNeeded(providerTypes.contains(2));
    }

    /**
     * Queries the location manager for the same provider types, 1 and 2, that setProvidersNeeded
     * looks for among the regions.
     */
    private void setProvidersEnabled(CardDetailPresenterModel model) {
        boolean isBluetoothEnabled =
                mLocationManager.isLocationProviderEnabled(1);
        model.setBluetoothEnabled(isBluetoothEnabled);

        boolean isLocationEnabled = mLocationManager.isLocationProviderEnabled(2);
        model.setLocationEnabled(isLocationEnabled);
    }

    /**
     * Returns the poi's Item of type 100 with the lowest ZORDERNUM, since the order is ascending
     * and only the first row is taken. A null poi or an SQLException gives null, which the caller
     * treats as having no special content.
     */
    private Item getSpecialContentContainerItem(Poi poi) {
        if (poi != null) {
            QueryBuilder<Item, Integer> queryBuilder = Item.PIVOT.getQueryBuilder();
            try {
                queryBuilder
                    .orderBy("ZORDERNUM", true)
                    .where().eq("ZTYPE", 100).and()
                    .eq("ZPOI", poi.getPk());

                return queryBuilder.queryForFirst();
            } catch (SQLException e) {
                return null;
            }
        }

        return null;
    }

    /**
     * Returns the container's children, meaning items whose ZITEM column holds the container's pk.
     * Only types 101 through 104 are included, in ascending ZORDERNUM order. An SQLException gives
     * an empty list instead of propagating.
     */
    private List<Item> getSpecialContentItems(Integer specialContentRootId) {
        QueryBuilder<Item, Integer> queryBuilder = Item.PIVOT.getQueryBuilder();
        try {
            queryBuilder
                .orderBy("ZORDERNUM", true)
                .where().eq("ZITEM", specialContentRootId).and()
                    .in("ZTYPE",
                        Integer.valueOf(101), Integer.valueOf(102),
                        Integer.valueOf(103), Integer.valueOf(104));

            return queryBuilder.query();
        } catch (SQLException e) {
            return Collections.emptyList();
        }
    }

    /**
     * Produces nothing unless the device is currently in a region tied to the poi. Each child
     * becomes a model only if its type-specific content is present. Type 101 needs a media url
     * with target type "2", 102 needs at least one image, 103 needs a media url with target type
     * "1", and 104 needs non-empty translated html. Any other type is dropped, and the input order
     * is kept.
     */
    private List<CardDetailSpecialContentPresenterModel> createSpecialContents(Poi poi,
        List<Item> specialContentOrderedItems) {
        List<CardDetailSpecialContentPresenterModel> specialContents = new ArrayList<>();
        if ((isInsideRegion(poi))) {
            for (Item item : specialContentOrderedItems) {
                int type = item.getType();

                List<Image> images = item.getImages();
                List<Media> medias = item.getMedia();
                // For every type, the first image, if any, becomes the card image. Missing images
                // give an empty string rather than null.
                String image = images != null && !images.isEmpty() ? images.get(0).getRealImageUrl() : "";
                String video = "";
                String text = "";
                List<String> gallery = new ArrayList<>();
                boolean contentFound = false;
                if (type == 101) {
                    // For type 101 the media url goes into text, not video. A missing url returns
                    // null, which TextUtils.isEmpty treats as empty, so the item is skipped.
                    text = getSpecialContentUrl(medias, type);
                    contentFound = !TextUtils.isEmpty(text);
                } else if (type == 102) {
                    gallery = getSpecialContentGalleryImageUrls(images);
                    contentFound = images != null && !images.isEmpty();
                } else if (type == 103) {
                    video = getSpecialContentUrl(medias, type);
                    contentFound = !TextUtils.isEmpty(video);
                } else if (type == 104) {
                    contentFound = !TextUtils.isEmpty(item.getTranslatedHtml());
                }

                if (contentFound) {
                    String id = Items.createModelId(Item.class, item.getPk());

                    CardDetailSpecialContentPresenterModel model =
                        new CardDetailSpecialContentPresenterModel(id, item.getType(),
                            item.getTranslatedTitle(), item.getTranslatedSubtitle(),
                            image, video, gallery, text);
                    specialContents.add(model);
                }
            }
        }
        return specialContents;
    }

    /**
     * Indexes the current regions by the pk of their poi and checks the given poi's pk against
     * that index. Regions without a poi are skipped. A later region with the same poi pk replaces
     * an earlier one, which does not change the answer.
     */
    private boolean isInsideRegion(Poi poi) {
        if (poi != null) {
            Map<Integer, LocationRegion> regionsMap = new HashMap<>();
            for (LocationRegion region : mLocationManager.getCurrentRegions()) {
                Poi regionPoi = region.getPoi();

                if (regionPoi != null) {
                    regionsMap.put(regionPoi.getPk(), region);
                }
            }

            return regionsMap.containsKey(poi.getPk());
        }

        return false;
    }

    /**
     * Returns the url of the first media whose target type fits the special content type, or null
     * when none fits or the list is null or empty.
     */
    private String getSpecialContentUrl(List<Media> medias, int type) {
        if (medias != null && !medias.isEmpty()) {
            for (Media media : medias) {
                String targetType = media.getTargetType();

                if (isValidMediaForSpecialContent(targetType, type)) {
                    return media.getUrl();
                }
            }
        }
        return null;
    }

    /**
     * Only types 101 and 103 have a matching media target type. For 102, 104 or any other type
     * this always returns false.
     */
    private boolean isValidMediaForSpecialContent(String targetType, int type) {
        return (type == 101
            && "2".equals(targetType)) ||
            (type == 103
                && "1".equals(targetType));
    }

    /**
     * One url per image, in list order. A null or empty list gives an empty list, which still
     * counts as no gallery.
     */
    private List<String> getSpecialContentGalleryImageUrls(List<Image> images) {
        List<String> urls = new ArrayList<>();
        if (images != null && !images.isEmpty()) {
            for (Image image : images) {
                urls.add(image.getRealImageUrl());
            }
        }
        return urls;
    }

    /**
     * Maps every date parsed from a media's extra to that media's url, for media of the given
     * target type with a non-empty extra. Example: an extra parsed into dates D1 and D2 with url U
     * yields {D1=U, D2=U}. If two media list the same date, the later one in the list wins because
     * put replaces the value.
     */
    private Map<Date, String> createUrlMap(List<Media> medias, String targetType) {
        Map<Date, String> map = new HashMap<>();
        for (Media media : medias) {
            if (targetType.equals(media.getTargetType())) {
                String extra = media.getExtra();
                if (!TextUtils.isEmpty(extra)) {
                    List<Date> dates = Dates.parseExtraDates(extra);
                    String url = media.getUrl();
                    for (Date date : dates) {
                        map.put(date, url);
                    }
                }
            }
        }
        return map;
    }

    /**
     * Counterpart of createUrlMap. Returns the url of the first media of the target type whose
     * extra is empty, so dated media never become the fallback url. Returns null when there is no
     * such media.
     */
    private String getUrl(List<Media> medias, String targetType) {
        for (Media media : medias) {
            if (targetType.equals(media.getTargetType())) {
                String extra = media.getExtra();
                if (TextUtils.isEmpty(extra)) {
                    return media.getUrl();
                }
            }
        }
        return null;
    }

    /**
     * Example: extra4 " 12 , 7,abc,,99" becomes "12,7,abc,,99". Pieces 12, 7 and 99 match
     * PK_PATTERN, while abc and the empty piece are skipped. Pks with no Item row are dropped, so
     * the list keeps extra4 order minus the misses. An empty or null extra4 gives an immutable
     * empty list.
     */
    protected List<Item> getLinkedItems(Item item) {
        String extra4 = item.getExtra4();
        if (TextUtils.isEmpty(extra4)) {
            return Collections.emptyList();
        }

        // Remove any whitespace from the list
        extra4 = extra4.replaceAll("\\s+", "");

        String[] pkStrings = extra4.split(LINKED_CARDS_PK_SEPARATOR);
        List<Item> linkedItems = new ArrayList<>();
        for (String pkString : pkStrings) {
            if (PK_PATTERN.matcher(pkString).matches()) {
                Integer pk = Integer.valueOf(pkString);
                Item linkedItem = Item.PIVOT.queryForId(pk);
                if (linkedItem != null) {
                    linkedItems.add(linkedItem);
                }
            }
        }

        return linkedItems;
    }

    /**
     * Returns null when there are no links or when the first linked item has no ancestor item.
     * Otherwise returns that ancestor's translated subtitle.
     */
    private String getLinksTitle(List<Item> linkedItems) {
        if (linkedItems == null || linkedItems.isEmpty()) {
            return null;
        }

        Item lineupItem = Items.getAncestorItem(linkedItems.get(0));

        return lineupItem != null ? lineupItem.getTranslatedSubtitle() : null;
    }

    /**
     * The probe Item carries only the poi, so the example query returns the items attached to that
     * poi.
     */
    protected List<CardDetailLinkPresenterModel> createLinkPresenterModels(Poi poi) {
        Item queryData = new Item();
        queryData.setPoi(poi);

        List<Item> linkedItems = queryData.queryByExample();

        return createLinkPresenterModels(linkedItems);
    }

    /**
     * Builds one link model per item, in the same order. Each link carries an Item model id, the
     * ancestor type, the order number, sorted dates and images.
     */
    protected List<CardDetailLinkPresenterModel> createLinkPresenterModels(List<Item> items) {
        List<CardDetailLinkPresenterModel> models = new ArrayList<>();
        for (Item item : items) {
            models.add(createLinkPresenterModel(item));
        }

        return models;
    }

    private CardDetailLinkPresenterModel createLinkPresenterModel(Item item) {
        String id = Items.createModelId(Item.class, item.getPk());
        return new CardDetailLinkPresenterModel(id, Items.getAncestorType(item), item.getOrderNum(),
                item.getTranslatedTitle(), item.getTranslatedSubtitle(), Dates.getDatesSorted(
                item), item.getImages());
    }

    /**
     * The sharing url is the url of the first media with target type "1". It is null when no media
     * has that target type.
     */
    protected String getSharingUrl(Item item) {
        List<Media> media = item.getMedia();
        for (Media entry : media) {
            if ("1".equals(entry.getTargetType())) {
                return entry.getUrl();
            }
        }

        return null;
    }

    /**
     * A customer counts as logged in whenever the customer manager can load one.
     */
    @Override
    public boolean isCustomerLogged() {
        return mCustomerManager.loadCustomer() != null;
    }

    /**
     * An empty favourite id returns false without any query. Otherwise the class in the model id
     * picks the Item or Rerun table, the favourite id finds the record, and the wishlist manager
     * decides. Poi and unknown classes are never reported as in the wishlist.
     */
    @Override
    public boolean isInWishList(String modelId, String favouriteId) {
        if (TextUtils.isEmpty(favouriteId)) {
            return false;
        }

        String modelClass = Items.getModelClass(modelId);
        if (Item.class.getSimpleName().equals(modelClass)) {
            Item queryData = new Item();
            queryData.setFavouriteId(favouriteId);

            Item item = queryData.queryFirstByExample();
            return mWishListManager.isSelected(item);
        } else if (Rerun.class.getSimpleName().equals(modelClass)) {
            Rerun queryData = new Rerun();
            queryData.setFavouriteId(favouriteId);

            Rerun rerun = queryData.queryFirstByExample();
            return mWishListManager.isSelected(rerun);
        }

        return false;
    }

    /**
     * Uses the same lookup as isInWishList but without the empty favourite id check. Returns
     * whatever the wishlist manager's toggle returns, and false for classes other than Item and
     * Rerun.
     */
    @Override
    public boolean toggle(String modelId, String favouriteId) {
        String modelClass = Items.getModelClass(modelId);
        if (Item.class.getSimpleName().equals(modelClass)) {
            Item queryData = new Item();
            queryData.setFavouriteId(favouriteId);

            Item item = queryData.queryFirstByExample();
            return mWishListManager.toggle(item);
        } else if (Rerun.class.getSimpleName().equals(modelClass)) {
            Rerun queryData = new Rerun();
            queryData.setFavouriteId(favouriteId);

            Rerun rerun = queryData.queryFirstByExample();
            return mWishListManager.toggle(rerun);
        }

        return false;
    }

    @Override
    public void registerFavouriteObserver(WishListManager.WishListObserver observer) {
        mWishListManager.registerFavouriteObserver(observer);
    }

    @Override
    public void unregisterFavouriteObserver(WishListManager.WishListObserver observer) {
        mWishListManager.unregisterFavouriteObserver(observer);
    }

    /**
     * A model id without a class is ignored. Otherwise the record named by the id is pushed to
     * history only if it still exists in its table.
     */
    @Override
    public void pushRecent(String modelId) {
        Integer pk = Items.getId(modelId);
        String modelClass = Items.getModelClass(modelId);
        if (modelClass != null) {
            if (Item.class.getSimpleName().equals(modelClass)) {
                Item item = Item.PIVOT.queryForId(pk);
                if (item != null) {
                    mHistoryManager.push(item);
                }
            } else if (Rerun.class.getSimpleName().equals(modelClass)) {
                Rerun rerun = Rerun.PIVOT.queryForId(pk);
                if (rerun != null) {
                    mHistoryManager.push(rerun);
                }
            } else if (Poi.class.getSimpleName().equals(modelClass)) {
                Poi poi = Poi.PIVOT.queryForId(pk);
                if (poi != null) {
                    mHistoryManager.push(poi);
                }
            }
        }
    }

    /**
     * Fills a Bundle under fixed string keys from the model and settings, then hands it to the
     * share manager.
     */
    @Override
    public void share(CardDetailPresenterModel model, Bundle extras) {
        Bundle sharingExtras = new Bundle();

        sharingExtras.putString("com.obverel.juice.share.title", model.getTitle());
        sharingExtras.putString("com.obverel.juice.share.content", model.getSubtitle());

        // Set the sharing precompiled text
        String precompiledText = model.getSharingPrecompiledText();
        if (!TextUtils.isEmpty(precompiledText)) {
            sharingExtras.putString("com.obverel.juice.share.precompiled", precompiledText);
        }

        List<Image> images = model.getImages();
        if (images != null && !images.isEmpty()) {
            Image image = images.get(0);
            if (image != null) {
                sharingExtras.putString("com.obverel.juice.share.image.url", image.getSharingImageUrl());
                sharingExtras.putString("com.obverel.juice.share.thumbnail.url", image.getThumbImageUrl());
                sharingExtras.putString("com.obverel.juice.imageUrl", image.getRealImageUrl());
            }
        }

        // An application url passed in extras wins, even an empty one. Only when the key is absent
        // does the model's sharing url apply, falling back to the sharingAppUrl setting when the
        // model has none.
        String appUrl = extras.getString("com.obverel.juice.share.application.url");
        if (appUrl == null) {
            appUrl = mSettingStore.getValue("com.obverel.juice.sharingAppUrl", String.class);
            if (!TextUtils.isEmpty(model.getSharingUrl())) {
                appUrl = model.getSharingUrl();
            }
        }
        sharingExtras.putString("com.obverel.juice.share.application.url", appUrl);

        // For a Rerun id, the parent item's pk is shared, or null if the rerun or its item no
        // longer exists. Any other id shares its embedded pk as text.
        String pk = null;
        String modelId = model.getId();
        String modelClass = Items.getModelClass(modelId);
        if (Rerun.class.getSimpleName().equals(modelClass)) {
            Integer id = Items.getId(modelId);
            Rerun rerun = Rerun.PIVOT.queryForId(id);
            if (rerun != null) {
                Item item = rerun.getItem();
                if (item != null) {
                    pk = "" + item.getPk();
                }
            }
        } else {
            pk = "" + Items.getId(modelId);
        }
        sharingExtras.putString("com.obverel.juice.itemPk", pk);

        // The application name is read from the content store on every share.
        String applicationName = mContentStore.loadApplication().getName();
        sharingExtras.putString("com.obverel.juice.share.application.name", applicationName);

        mShareManager.shareContent(sharingExtras);
    }

    /**
     * The pk from the model id is looked up in the Item table, whatever class the id names. The
     * ticket query then runs on AsyncTask.THREAD_POOL_EXECUTOR, so it does not queue behind the
     * serial fetchContent tasks.
     */
    @Override
    public void getRerunAvailability(String modelId,
                                     final CardDetailInteractorCallback callback) {
        Integer pk = Items.getId(modelId);
        Item item = Item.PIVOT.queryForId(pk);

        new CardDetailGetRerunAvailabilityTask(item, mTicketManager, callback)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
