/*
 * Turns a list item's tree in the content store into a CardListPresenterModel and answers the list
 * screen's other queries on customer, chat, settings flags and wish list. fetchContent first
 * checks a cache of position, filter values and model, may look up the device location, then
 * builds the model on an AsyncTask whose onPostExecute hands it to the callback. getCardsByGroup
 * splits the list's children into groups, which become item groups or day groups. search filters a
 * copy of a built model subgroup by subgroup. mLocation, both task handles and the three cache
 * fields are shared across these paths.
 */
package com.obverel.showtime.vipercomponent.list.cardlistinteractor;

import android.location.Location;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.j256.ormlite.stmt.QueryBuilder;
import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.Poi;
import com.obverel.juice.model.Rerun;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.location.DeviceLocationManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.util.Log;
import com.obverel.showtime.R;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.common.presenter.model.InfoBarSocialPresenterModel;
import com.obverel.showtime.common.sort.MostRecentSortItemStrategy;
import com.obverel.showtime.common.util.Dates;
import com.obverel.showtime.common.util.Items;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.vipercomponent.list.CardList;
import com.obverel.showtime.vipercomponent.list.CardListInteractor;
import com.obverel.showtime.vipercomponent.list.CardListInteractorCallback;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListFilterPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListGroupPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListItemPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListSubGroupPresenterModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Card list interactor implementation, and the base of the other list interactors.
 * <p>
 * The list is the item whose pk is the list position (a main menu or more menu entry). Its
 * children are the groups of the list, each holding its cards; children without children of their
 * own are the cards of one untitled group. A list sectioned by days or dates has one group per day
 * instead, holding a card for every performance (rerun) or date on that day. Every group opens with
 * an "all" subgroup, followed by one subgroup per tag (item groups) or per category (day groups).
 */
public class CardListInteractorImpl implements CardListInteractor {

    /**
     * The settings keys of the social links of the info bar, in the order of the bar.
     */
    private static final String[] SOCIAL_URL_KEYS = new String[]{"fbSocialUrl", "twitterSocialUrl",
            "instagramSocialUrl", "youTubeSocialUrl", "webSiteSocialUrl", "emailSocialUrl"};

    /**
     * A child group item with this tag has its cards ordered by distance from mLocation, and
     * getSortByLocationGroupTitles reports its title.
     */
    private static final String SORT_BY_LOCATION_TAG = "$sortByLocation";
    /**
     * Items carrying this tag get the sponsored flag on their cards.
     */
    private static final String SPONSORED_TAG = "$sponsored";
    /**
     * A list of this type shows no card until filter values (provinces) are chosen.
     */
    private static final int PROVINCE_FILTER_LIST_TYPE = 1027;
    /**
     * Id of the subgroup holding every card of a group; the tag subgroups of item groups count up
     * from it as 1, 2, and so on.
     */
    private static final int ALL_SUBGROUP_ID = 0;

    protected final ContentStore mContentStore;
    protected final ChatManager mChatManager;
    protected final WishListManager mWishListManager;
    protected final CustomerManager mCustomerManager;
    protected final ResourceManager mResourceManager;
    protected final MetaData mMetaData;
    private final DeviceLocationManager mDeviceLocationManager;

    /**
     * Default card order, used as the base step of sort and for every day group; it is protected
     * and non-final, so subclasses can read or replace it.
     */
    protected MostRecentSortItemStrategy<CardListItemPresenterModel> mMostRecentSortItemStrategy =
            new MostRecentSortItemStrategy<>();

    /**
     * Set by a successful last-location lookup and then kept for the life of the interactor; while
     * it is null, distance-sorted groups show their custom empty message instead of cards.
     */
    private LatLng mLocation;
    /**
     * Handle of the pending list fetch, kept so cancelPendingTask can reach it and cleared in
     * onPostExecute; search-content fetches are not stored here.
     */
    private AsyncTask<?, ?, ?> mFetchContentTask;
    /**
     * The running search, cancelled when a new search starts or by cancelPendingTask, and cleared
     * when it finishes.
     */
    private AsyncTask<?, ?, ?> mSearchTask;

    /**
     * Pk of the last successfully fetched list; it is part of the cache key and is also the list
     * that fetchFilterValues reads, so it is 0 if that runs before any fetch.
     */
    private int mCachedPosition;
    /**
     * Filter values of the last successful fetch; compared with equalFilterValues, where null and
     * empty are equal.
     */
    private List<String> mCachedFilterValues;
    /**
     * Model of the last successful fetch, returned by a cache hit without rebuilding it.
     */
    private CardListPresenterModel mCachedPresenterModel;

    public CardListInteractorImpl(ContentStore contentStore,
                                  ChatManager chatManager,
                                  WishListManager wishListManager,
                                  CustomerManager customerManager,
                                  ResourceManager resourceManager,
                                  MetaData metaData) {
        // Delegates with a null device location manager, so mLocation is never set on this
        // instance.
        this(contentStore, chatManager, wishListManager, customerManager, resourceManager, null, metaData);
    }

    /**
     * The device location manager is needed only by lists with groups sorted by distance; without
     * it those groups ask for the location.
     */
    public CardListInteractorImpl(ContentStore contentStore,
                                  ChatManager chatManager,
                                  WishListManager wishListManager,
                                  CustomerManager customerManager,
                                  ResourceManager resourceManager,
                                  DeviceLocationManager deviceLocationManager,
                                  MetaData metaData) {
        mContentStore = contentStore;
        mChatManager = chatManager;
        mWishListManager = wishListManager;
        mCustomerManager = customerManager;
        mResourceManager = resourceManager;
        // May be null; fetchContent checks for null before any location lookup.
        mDeviceLocationManager = deviceLocationManager;
        mMetaData = metaData;
    }

    // ------ CardListInteractor ------ //

    /**
     * The values are the visible tags of the cards of the last fetched list, under the title of
     * their group, e.g. {"Drama": [prosa], "Dance": [danza]}.
     */
    @Override
    public Map<String, List<CardListFilterPresenterModel>> fetchFilterValues() {
        // The map keeps the order of getCardsByGroup, so the list's own untitled group, when
        // present, comes first.
        Map<String, List<CardListFilterPresenterModel>> result = new LinkedHashMap<>();
        Item listItem = loadItem(mCachedPosition);
        // An unknown list pk gives an empty map, not null.
        if (listItem == null) {
            return result;
        }

        for (Map.Entry<Item, List<Item>> group : getCardsByGroup(listItem).entrySet()) {
            // The TreeSet both drops tags shared by several cards and sorts them, so each group
            // lists each tag once, in alphabetical order.
            Set<String> tags = new TreeSet<>();
            for (Item card : group.getValue()) {
                for (String tag : card.getTagSet()) {
                    if (isValidTag(tag)) {
                        tags.add(tag);
                    }
                }
            }
            List<CardListFilterPresenterModel> values = new ArrayList<>();
            for (String tag : tags) {
                values.add(new CardListFilterPresenterModel(tag, tag));
            }
            Item groupItem = group.getKey();
            // The list's own group takes the list's title, and a null title becomes the empty key;
            // two groups with the same title share one key, and the later group's values replace
            // the earlier ones in the first group's position.
            String header = groupItem == listItem ? listItem.getTranslatedTitle() : groupItem.getTranslatedTitle();
            result.put(header == null ? "" : header, values);
        }
        return result;
    }

    /**
     * A cached model is reused only for the same position and filter values. Lists with groups
     * sorted by distance look up the device's last location first, once per interactor.
     */
    @Override
    public void fetchContent(final int position, final List<String> filterValues, boolean useCache,
                             final CardListInteractorCallback callback) {
        // A cache hit needs useCache, a cached model, the same position and filter values that are
        // equal once null is taken as empty, so a cached null matches a requested []; the callback
        // then runs at once on the caller's thread.
        if (useCache && mCachedPresenterModel != null && mCachedPosition == position
                && equalFilterValues(mCachedFilterValues, filterValues)) {
            callback.onFetchContentFinished(new FetchContentResult<>(mCachedPresenterModel, null));
            return;
        }

        // The location is looked up only when none is known yet, a manager exists, the list has a
        // distance-sorted group and permission is granted; otherwise content is built at once, and
        // distance groups without a location show their empty message.
        if (mLocation == null && mDeviceLocationManager != null && hasSortByLocationGroup(position)
                && mDeviceLocationManager.isLocationPermissionGranted()) {
            mDeviceLocationManager.findLastLocation(new DeviceLocationManager.OnLastLocationListener() {
                @Override
                public void onSuccess(Location location) {
                    // Stored before building, so this build and every later build can measure
                    // distances from it.
                    mLocation = new LatLng(location.getLatitude(), location.getLongitude());
                    executeFetchContentTask(position, filterValues, callback, false);
                }

                @Override
                public void onFailure() {
                    // A failed lookup still builds the list with mLocation null, so the next
                    // fetchContent meets the same conditions and tries the lookup again.
                    executeFetchContentTask(position, filterValues, callback, false);
                }
            });
        } else {
            executeFetchContentTask(position, filterValues, callback, false);
        }
    }

    @Override
    public Customer fetchCustomer() {
        // The customer is loaded again on each call; nothing is cached here.
        return mCustomerManager.loadCustomer();
    }

    @Override
    public void fetchChatContent(ChatManager.Callback callback) {
        mChatManager.fetchAndStoreChatRooms(callback);
    }

    /**
     * The whole list without filter values, the content that a search runs on; reported through
     * onSearchContentFinished.
     */
    @Override
    public void fetchSearchContent(int position, CardListInteractorCallback callback) {
        // forSearch true keeps this fetch out of mFetchContentTask and out of the cache, so it
        // neither replaces the cached list nor is reached by cancelPendingTask.
        executeFetchContentTask(position, null, callback, true);
    }

    @Override
    public String fetchSocialUrl(String linkType) {
        // The link type is appended to the metadata prefix, so the key "fbSocialUrl" is read under
        // the prefix followed by "fbSocialUrl".
        return mMetaData.getValue(MetaData.META_DATA_PREFIX + linkType, String.class);
    }

    @Override
    public boolean isTourCodeInsertionEnabled() {
        // Read from metadata on every call; a missing value counts as disabled.
        return isEnabled("tourCodeInsertionEnabled");
    }

    @Override
    public boolean isAddOnChatEnabled() {
        return isEnabled("addOnChatEnabled");
    }

    @Override
    public boolean isCustomerLogged() {
        // Counts as logged whenever loadCustomer returns a customer, and loads it afresh on each
        // call.
        return mCustomerManager.loadCustomer() != null;
    }

    @Override
    public void cancelPendingTask() {
        // Cancelling with interruption means onPostExecute is skipped for both tasks, so their
        // callbacks are not called; dropping the handles keeps later calls from cancelling them
        // again.
        if (mFetchContentTask != null) {
            mFetchContentTask.cancel(true);
            mFetchContentTask = null;
        }
        if (mSearchTask != null) {
            mSearchTask.cancel(true);
            mSearchTask = null;
        }
    }

    @Override
    public boolean hasSortByLocationGroup(int position) {
        // Loads the list and its children on every call; a missing list counts as having no
        // distance-sorted group.
        return !getSortByLocationGroupTitles(position).isEmpty();
    }

    /**
     * The titles of the groups of the list whose cards are sorted by distance.
     */
    @Override
    public List<String> getSortByLocationGroupTitles(int cgId) {
        List<String> titles = new ArrayList<>();
        Item listItem = loadItem(cgId);
        if (listItem == null) {
            return titles;
        }
        // Only the direct children are checked, so the tag on the list itself or on a card does
        // not count.
        for (Item child : getChildren(listItem)) {
            if (child.hasTags(SORT_BY_LOCATION_TAG)) {
                titles.add(child.getTranslatedTitle());
            }
        }
        return titles;
    }

    /**
     * The type is the wish list entry type of the card, the id its favourite id.
     */
    @Override
    public boolean toggle(String type, String id) {
        // A rerun type looks the id up among reruns, and any other type looks it up among items.
        if (WishListManager.WishListEntryType.RERUN.equals(type)) {
            return mWishListManager.toggle(loadRerunByFavouriteId(id));
        }
        return mWishListManager.toggle(loadItemByFavouriteId(id));
    }

    @Override
    public boolean isInWishList(String type, String id) {
        // A null or empty id is never in the list, and an id that matches nothing reports false
        // without asking the wish list manager.
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        if (WishListManager.WishListEntryType.RERUN.equals(type)) {
            Rerun rerun = loadRerunByFavouriteId(id);
            return rerun != null && mWishListManager.isSelected(rerun);
        }
        Item item = loadItemByFavouriteId(id);
        return item != null && mWishListManager.isSelected(item);
    }

    /**
     * Keeps the cards of the model that match the query (in their title, subtitle, location or a
     * visible tag, ignoring case) and whose dates fall in the time range of the advanced search:
     * 1 anytime, 2 today, 3 tomorrow, 4 this week, 5 next week, 6 this month, 7 next month. Cards
     * without dates match only anytime. The groups and subgroups stay, possibly empty, so the
     * selected group and filter keep their place. The model passed in is left as it is.
     */
    @Override
    public void search(final CardListPresenterModel model, int listType, int feedId, final String query,
                       final int listPosition, final CardListInteractorCallback callback) {
        // A cancelled task skips onPostExecute, so only the latest query reaches
        // onSearchContentFinished.
        if (mSearchTask != null) {
            mSearchTask.cancel(true);
        }
        AsyncTask<Void, Void, FetchContentResult<CardListPresenterModel>> task =
                new AsyncTask<Void, Void, FetchContentResult<CardListPresenterModel>>() {
                    @Override
                    protected FetchContentResult<CardListPresenterModel> doInBackground(Void... voids) {
                        // listPosition is passed on as the time range code that the private search
                        // reads.
                        return new FetchContentResult<>(search(model, query, listPosition), null);
                    }

                    @Override
                    protected void onPostExecute(FetchContentResult<CardListPresenterModel> result) {
                        // Cleared before the callback, so a search started from inside the
                        // callback keeps its own handle.
                        mSearchTask = null;
                        callback.onSearchContentFinished(result);
                    }
                };
        mSearchTask = task;
        // The thread pool executor lets a search run alongside a list fetch instead of queuing
        // behind it on AsyncTask's serial default.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // ------ Content ------ //

    /**
     * Builds the list at the given position (the pk of its item), keeping only the cards that have
     * one of the filter values as a tag when there are filter values.
     */
    protected CardListPresenterModel fetchContent(int position, List<String> filterValues) {
        // Runs on a background thread from executeFetchContentTask and queries the content store
        // directly on every call.
        Item listItem = loadItem(position);
        if (listItem == null) {
            // An unknown pk gives an empty DEFAULT list with the social links but no groups.
            return createEmptyPresenterModel(CardList.ItemType.DEFAULT);
        }

        Calendar now = Calendar.getInstance();
        // A null type counts as 0, so the list is not treated as a province list and maps to the
        // DEFAULT item type.
        int listType = listItem.getType() == null ? 0 : listItem.getType();
        // Without filter values a province list has nothing to show yet.
        boolean hideCards = listType == PROVINCE_FILTER_LIST_TYPE
                && (filterValues == null || filterValues.isEmpty());

        List<CardListGroupPresenterModel> groups;
        int firstSelectedGroupId = -1;
        Integer sectioning = listItem.getChildSectioningCriteria();
        // Both the days and the date sectioning build day groups; any other or missing criterion
        // builds item groups and leaves the selected group id at -1.
        if (sectioning != null && (sectioning == Item.CHILD_SECTIONING_CRITERIA_DAYS
                || sectioning == Item.CHILD_SECTIONING_CRITERIA_DATE)) {
            groups = createDayGroups(listItem, filterValues, hideCards, now);
            firstSelectedGroupId = getFirstDayGroupId(groups, now);
        } else {
            groups = createItemGroups(listItem, filterValues, hideCards, now);
        }

        CardListPresenterModel presenterModel = new CardListPresenterModel(listType,
                firstSelectedGroupId, fetchItemType(listItem), listItem.getTranslatedTitle(),
                listItem.getTagSet(), groups);
        presenterModel.setHeaderTitle(listItem.getTranslatedSubtitle());
        // The flags are read at build time, so a cached model keeps the values it had when it was
        // built.
        presenterModel.setSocialPresenterModels(createSocialPresenterModels());
        presenterModel.setTourCodeInsertionEnabled(isTourCodeInsertionEnabled());
        presenterModel.setAddOnBeaconEnabled(isEnabled("addOnBeaconEnabled"));
        presenterModel.setAddOnChatEnabled(isAddOnChatEnabled());
        presenterModel.setAddOnSeasonEnabled(isEnabled("addOnSeasonEnabled"));
        return presenterModel;
    }

    /**
     * One group per child group of the list, titled after it; each opens with "all" and has one
     * subgroup per visible tag of its cards, in alphabetical order (ids 1, 2, ...).
     */
    private List<CardListGroupPresenterModel> createItemGroups(Item listItem, List<String> filterValues,
                                                               boolean hideCards, Calendar now) {
        List<CardListGroupPresenterModel> groups = new ArrayList<>();
        for (Map.Entry<Item, List<Item>> entry : getCardsByGroup(listItem).entrySet()) {
            Item groupItem = entry.getKey();
            // The list's own group gets id 0 and no title; child groups use their pk and
            // translated title.
            CardListGroupPresenterModel group = groupItem == listItem
                    ? createGroupPresenterModel(0, null)
                    : createGroupPresenterModel(groupItem.getPk(), groupItem.getTranslatedTitle());
            // The group carries its item's tags; for the list's own group these are the list's
            // tags.
            group.addAll(groupItem.getTagSet());

            List<CardListItemPresenterModel> cards = new ArrayList<>();
            // Hidden cards still produce the group and an empty "all" subgroup, so the structure
            // of the list shows before any province is chosen.
            if (!hideCards) {
                // Only child groups can be distance-sorted; the list's own group never is, even
                // when the list item has the tag.
                boolean sortByLocation = groupItem != listItem && groupItem.hasTags(SORT_BY_LOCATION_TAG);
                if (sortByLocation && mLocation == null) {
                    // The cards need the location to be sorted; the group asks for it instead.
                    group.setHasCustomEmptyMessage(true);
                } else {
                    // Filtering happens before the cards are built, so items and cards stay
                    // index-aligned, and sortByDistance depends on that.
                    List<Item> items = filter(entry.getValue(), filterValues);
                    for (Item item : items) {
                        cards.add(createItemPresenterModel(item, now));
                    }
                    // Distance groups ignore the group's ordering criterion; every other group
                    // follows it.
                    cards = sortByLocation ? sortByDistance(items, cards) : sort(groupItem, cards);
                }
            }

            CardListSubGroupPresenterModel allSubGroup = createSubGroupPresenterModel(ALL_SUBGROUP_ID,
                    mResourceManager.getString(R.string.cardList_filters_all));
            allSubGroup.setItems(cards);
            group.add(allSubGroup);

            // The TreeMap orders tag subgroups alphabetically, which fixes their ids: tags "prosa"
            // and "danza" become danza = 1 and prosa = 2.
            Map<String, List<CardListItemPresenterModel>> cardsByTag = new TreeMap<>();
            for (CardListItemPresenterModel card : cards) {
                // A card with two visible tags lands in both subgroups, while tags starting with $
                // or _ create no subgroup.
                for (String tag : card.getTagSet()) {
                    if (isValidTag(tag)) {
                        if (!cardsByTag.containsKey(tag)) {
                            cardsByTag.put(tag, new ArrayList<>());
                        }
                        cardsByTag.get(tag).add(card);
                    }
                }
            }
            int subGroupId = ALL_SUBGROUP_ID + 1;
            for (Map.Entry<String, List<CardListItemPresenterModel>> tagCards : cardsByTag.entrySet()) {
                CardListSubGroupPresenterModel subGroup = createSubGroupPresenterModel(subGroupId++, tagCards.getKey());
                subGroup.setItems(tagCards.getValue());
                group.add(subGroup);
            }
            groups.add(group);
        }
        return groups;
    }

    /**
     * One group per day that has cards, in date order, with the id yyyyMMdd of the day. A card is
     * made for every rerun of an item, or for every date of an item without reruns; undated items
     * are left out. With more than one category (child group) each day has, after "all", one
     * subgroup per category holding that day's cards.
     */
    private List<CardListGroupPresenterModel> createDayGroups(Item listItem, List<String> filterValues,
                                                              boolean hideCards, Calendar now) {
        // The categories are the groups from getCardsByGroup; with only one category, such as a
        // list holding cards directly or a single child group, days get no category subgroups.
        Map<Item, List<Item>> cardsByCategory = getCardsByGroup(listItem);
        boolean withCategories = cardsByCategory.size() > 1;
        // Keyed by the yyyyMMdd day id, so the TreeMap yields days in date order; each day keeps
        // its categories in the order they are first met.
        TreeMap<Integer, Map<Item, List<CardListItemPresenterModel>>> days = new TreeMap<>();

        if (!hideCards) {
            for (Map.Entry<Item, List<Item>> category : cardsByCategory.entrySet()) {
                for (Item item : filter(category.getValue(), filterValues)) {
                    // An item with three performances on two days yields three cards spread over
                    // two day groups, and an item with no rerun and no date yields none.
                    for (CardListItemPresenterModel card : createDatedPresenterModels(item, now)) {
                        int dayId = getDayId(card.getStartDate());
                        if (!days.containsKey(dayId)) {
                            days.put(dayId, new LinkedHashMap<>());
                        }
                        Map<Item, List<CardListItemPresenterModel>> dayCategories = days.get(dayId);
                        if (!dayCategories.containsKey(category.getKey())) {
                            dayCategories.put(category.getKey(), new ArrayList<>());
                        }
                        dayCategories.get(category.getKey()).add(card);
                    }
                }
            }
        }

        List<CardListGroupPresenterModel> groups = new ArrayList<>();
        for (Map.Entry<Integer, Map<Item, List<CardListItemPresenterModel>>> day : days.entrySet()) {
            List<CardListItemPresenterModel> dayCards = new ArrayList<>();
            for (List<CardListItemPresenterModel> cards : day.getValue().values()) {
                dayCards.addAll(cards);
            }
            // Cards of all categories are merged and then ordered by the most recent strategy, so
            // the category order does not carry into "all".
            dayCards = mMostRecentSortItemStrategy.sort(dayCards);

            // The first card after sorting gives the group date, and getStartOfDay drops its time;
            // each day in the map has at least one card, so get(0) always finds one.
            CardListGroupPresenterModel group = new CardListGroupPresenterModel(day.getKey(),
                    getStartOfDay(dayCards.get(0).getStartDate()));
            CardListSubGroupPresenterModel allSubGroup = createSubGroupPresenterModel(ALL_SUBGROUP_ID,
                    mResourceManager.getString(R.string.cardList_filters_all));
            allSubGroup.setItems(dayCards);
            group.add(allSubGroup);

            if (withCategories) {
                for (Map.Entry<Item, List<CardListItemPresenterModel>> category : day.getValue().entrySet()) {
                    // Category subgroups use the category's pk as id, unlike the counted ids of
                    // tag subgroups, and appear only for categories with cards on that day.
                    CardListSubGroupPresenterModel subGroup = createSubGroupPresenterModel(category.getKey());
                    subGroup.setItems(mMostRecentSortItemStrategy.sort(category.getValue()));
                    group.add(subGroup);
                }
            }
            groups.add(group);
        }
        return groups;
    }

    /**
     * Makes one card per dated rerun, each with its own id, venue and favourite id; when the item
     * has no reruns, it makes one card per date of the item, all sharing the item's id and
     * favourite id.
     */
    private List<CardListItemPresenterModel> createDatedPresenterModels(Item item, Calendar now) {
        List<CardListItemPresenterModel> cards = new ArrayList<>();
        Rerun rerunExample = new Rerun();
        rerunExample.setItem(item);
        List<Rerun> reruns = rerunExample.queryByExample();
        if (reruns != null && !reruns.isEmpty()) {
            for (Rerun rerun : reruns) {
                if (rerun.getDate() != null) {
                    // The item already in hand is set on the rerun, so its card reads this item's
                    // fields.
                    rerun.setItem(item);
                    cards.add(createItemPresenterModel(rerun, now));
                }
            }
        } else {
            // This branch runs only when the query found no rerun, so an item whose reruns are all
            // undated gets no card at all.
            for (Date date : Dates.getDatesSorted(item)) {
                CardListItemPresenterModel card = createItemPresenterModel(item, now);
                // A copy of the item's card with only this date, so the past flag and later
                // searches look at this date alone and not at the item's whole date list.
                cards.add(new CardListItemPresenterModel(card.getId(), card.getOrderNum(), card.getType(),
                        card.getDuration(), Dates.isPast(Collections.singletonList(date), card.getDuration(), now),
                        card.isSponsored(), card.getTitle(), card.getSubtitle(), card.getLocation(),
                        card.getWishListId(), card.getWishListType(), card.getDurationString(),
                        card.getSubGroupTitle(), card.getSubGroupExtraInfo(), card.getTags(),
                        Collections.singletonList(date), card.getImages(), card.getTagSet(),
                        card.getFreeFieldA(), card.getFreeField1()));
            }
        }
        return cards;
    }

    /**
     * Today's group, else the first day after today, else the last day.
     */
    private int getFirstDayGroupId(List<CardListGroupPresenterModel> groups, Calendar now) {
        if (groups.isEmpty()) {
            return -1;
        }
        // A yyyyMMdd id grows with the date, so comparing ids as numbers compares days; any later
        // day has a larger id.
        int today = getDayId(now.getTime());
        for (CardListGroupPresenterModel group : groups) {
            if (group.getId() >= today) {
                return group.getId();
            }
        }
        return groups.get(groups.size() - 1).getId();
    }

    /**
     * The groups of the list with their cards, in the list's order: every child that has children
     * is a group; the children without children are the cards of the list's own group, which comes
     * first.
     */
    private Map<Item, List<Item>> getCardsByGroup(Item listItem) {
        Map<Item, List<Item>> result = new LinkedHashMap<>();
        List<Item> ownCards = new ArrayList<>();
        Map<Item, List<Item>> childGroups = new LinkedHashMap<>();
        for (Item child : getChildren(listItem)) {
            // Each child costs one more query for its own children, and a child without children
            // is a card.
            List<Item> grandChildren = getChildren(child);
            if (grandChildren.isEmpty()) {
                ownCards.add(child);
            } else {
                childGroups.put(child, grandChildren);
            }
        }
        // The list's own group is kept when it has cards or when there are no child groups, so an
        // empty list still gets one empty group.
        if (!ownCards.isEmpty() || childGroups.isEmpty()) {
            result.put(listItem, ownCards);
        }
        result.putAll(childGroups);
        return result;
    }

    private List<Item> getChildren(Item parent) {
        Item example = new Item();
        example.setParentItem(parent);
        List<Item> children = example.queryByExample();
        // A null query result becomes an empty, modifiable list.
        if (children == null) {
            return new ArrayList<>();
        }
        // Sorted here, so every caller sees children by order number with unnumbered ones last.
        Collections.sort(children, NULL_SAFE_ORDER_COMPARATOR);
        return children;
    }

    private List<Item> filter(List<Item> items, List<String> filterValues) {
        if (filterValues == null || filterValues.isEmpty()) {
            // Without filter values the same list instance is returned rather than a copy.
            return items;
        }
        List<Item> result = new ArrayList<>();
        String[] values = filterValues.toArray(new String[0]);
        for (Item item : items) {
            if (item.hasTags(values)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Orders the cards after the child ordering criterion of their group: order number, date
     * ascending or descending, or title; by default the most recent strategy (first date, then
     * order number).
     */
    private List<CardListItemPresenterModel> sort(Item groupItem, List<CardListItemPresenterModel> cards) {
        Integer criteria = groupItem.getChildOrderingCriteria();
        // The most recent order is applied first in every case; Collections.sort is stable, so
        // cards with equal order numbers or titles keep this order, and the reversal below turns
        // it into date descending.
        List<CardListItemPresenterModel> result = mMostRecentSortItemStrategy.sort(cards);
        if (criteria == null) {
            return result;
        }
        switch (criteria) {
            case Item.CHILD_ORDERING_CRITERIA_ORDER_NUM:
                // Cards with a null order number sort last.
                Collections.sort(result, (left, right) -> compareNullsLast(left.getOrderNum(), right.getOrderNum()));
                break;
            case Item.CHILD_ORDERING_CRITERIA_DATE_DESC:
                Collections.reverse(result);
                break;
            case Item.CHILD_ORDERING_CRITERIA_TITLE:
                // Title comparison is case-sensitive compareTo, and null titles sort last.
                Collections.sort(result, (left, right) -> compareNullsLast(left.getTitle(), right.getTitle()));
                break;
            // Any other criterion value keeps the most recent order.
            default:
                break;
        }
        return result;
    }

    /**
     * The cards in the order of the distance of their POI from the device; cards without a POI
     * come last.
     */
    private List<CardListItemPresenterModel> sortByDistance(List<Item> items, List<CardListItemPresenterModel> cards) {
        // Keyed by card, so each card gets the distance of the item at the same index; a missing
        // POI or a missing coordinate gives null.
        final Map<CardListItemPresenterModel, Double> distances = new LinkedHashMap<>();
        for (int i = 0; i < items.size(); i++) {
            Poi poi = items.get(i).getPoi();
            Double distance = null;
            if (poi != null) {
                // The POI is reloaded from the store, one query per card, before its coordinates
                // are read.
                poi.refresh();
                if (poi.getLatitude() != null && poi.getLongitude() != null) {
                    // Distance in meters on the sphere; mLocation is non-null here because the
                    // caller takes this path only when a location is known.
                    distance = SphericalUtil.computeDistanceBetween(mLocation,
                            new LatLng(poi.getLatitude(), poi.getLongitude()));
                }
            }
            distances.put(cards.get(i), distance);
        }
        List<CardListItemPresenterModel> result = new ArrayList<>(cards);
        // A copy is sorted, for example distances 3000, null, 1000 come out as 1000, 3000, null.
        Collections.sort(result, (left, right) -> compareNullsLast(distances.get(left), distances.get(right)));
        return result;
    }

    private CardListPresenterModel search(CardListPresenterModel model, String query, int timeRange) {
        // The social links and the season flag are set on the copy explicitly.
        CardListPresenterModel result = new CardListPresenterModel(model);
        result.setSocialPresenterModels(model.getSocialPresenterModels());
        result.setAddOnSeasonEnabled(model.isAddOnSeasonEnabled());
        // Trimmed and lower-cased once here; a null or blank query matches every card, leaving
        // only the time range to filter.
        String normalizedQuery = query == null ? "" : query.trim().toLowerCase(Locale.getDefault());
        Date[] range = getTimeRange(timeRange);
        for (CardListGroupPresenterModel group : result.getGroups()) {
            // Each subgroup is filtered on its own with the same test, so a card in both "all" and
            // a tag subgroup is kept or dropped in both alike.
            for (CardListSubGroupPresenterModel subGroup : group.getSubGroups()) {
                List<CardListItemPresenterModel> matches = new ArrayList<>();
                for (CardListItemPresenterModel card : subGroup.getItems()) {
                    if (matches(card, normalizedQuery) && isInTimeRange(card, range)) {
                        matches.add(card);
                    }
                }
                subGroup.setItems(matches);
            }
        }
        return result;
    }

    private boolean matches(CardListItemPresenterModel card, String query) {
        if (query.isEmpty()) {
            return true;
        }
        if (contains(card.getTitle(), query) || contains(card.getSubtitle(), query)
                || contains(card.getLocation(), query)) {
            return true;
        }
        // Tags starting with $ or _ are never searched, so the query "sponsored" does not match a
        // card on its "$sponsored" tag.
        if (card.getTagSet() != null) {
            for (String tag : card.getTagSet()) {
                if (isValidTag(tag) && contains(tag, query)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean contains(String text, String query) {
        // The default locale's lower case is used on both sides, matching how the query was
        // normalised.
        return text != null && text.toLowerCase(Locale.getDefault()).contains(query);
    }

    private boolean isInTimeRange(CardListItemPresenterModel card, Date[] range) {
        if (range == null) {
            return true;
        }
        List<Date> dates = card.getDates();
        if (dates != null) {
            for (Date date : dates) {
                // Start is inclusive and end exclusive, so a card at midnight tomorrow falls in
                // "tomorrow" but not in "today".
                if (!date.before(range[0]) && date.before(range[1])) {
                    return true;
                }
            }
        }
        // A card with a null or empty date list fails every bounded range.
        return false;
    }

    /**
     * The start (inclusive) and end (exclusive) of the advanced search's time range; null for
     * anytime.
     */
    private Date[] getTimeRange(int timeRange) {
        // Starts from midnight today in the default time zone, so every range covers whole days
        // from there.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        switch (timeRange) {
            case 2: // today
                end.add(Calendar.DAY_OF_YEAR, 1);
                break;
            case 3: // tomorrow
                start.add(Calendar.DAY_OF_YEAR, 1);
                end.add(Calendar.DAY_OF_YEAR, 2);
                break;
            case 4: // this week
                // Moves back to the locale's first day of the current week; where weeks start on
                // Monday, a Thursday gives that week's Monday, and the range ends on the next
                // Monday.
                start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
                // end is re-copied from start after the move, because end was cloned before start
                // changed.
                end.setTime(start.getTime());
                end.add(Calendar.WEEK_OF_YEAR, 1);
                break;
            case 5: // next week
                start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
                start.add(Calendar.WEEK_OF_YEAR, 1);
                end.setTime(start.getTime());
                end.add(Calendar.WEEK_OF_YEAR, 1);
                break;
            case 6: // this month
                // Runs from the first of this month to the first of the next; Calendar carries the
                // last month over into the next year.
                start.set(Calendar.DAY_OF_MONTH, 1);
                end.setTime(start.getTime());
                end.add(Calendar.MONTH, 1);
                break;
            case 7: // next month
                start.set(Calendar.DAY_OF_MONTH, 1);
                start.add(Calendar.MONTH, 1);
                end.setTime(start.getTime());
                end.add(Calendar.MONTH, 1);
                break;
            default: // anytime
                return null;
        }
        return new Date[]{start.getTime(), end.getTime()};
    }

    private void executeFetchContentTask(final int position, final List<String> filterValues,
                                         final CardListInteractorCallback callback, final boolean forSearch) {
        AsyncTask<Void, Void, FetchContentResult<CardListPresenterModel>> task =
                new AsyncTask<Void, Void, FetchContentResult<CardListPresenterModel>>() {
                    @Override
                    protected FetchContentResult<CardListPresenterModel> doInBackground(Void... voids) {
                        // Only IllegalStateException becomes an error result, which reaches the
                        // callback in place of a model.
                        try {
                            return new FetchContentResult<>(fetchContent(position, filterValues), null);
                        } catch (IllegalStateException e) {
                            return new FetchContentResult<>(null, e);
                        }
                    }

                    @Override
                    protected void onPostExecute(FetchContentResult<CardListPresenterModel> result) {
                        // Search-content results go straight to onSearchContentFinished and never
                        // touch mFetchContentTask or the cache.
                        if (forSearch) {
                            callback.onSearchContentFinished(result);
                            return;
                        }
                        // Cleared first, so a fetch started from inside the callback keeps its own
                        // handle.
                        mFetchContentTask = null;
                        // A failed fetch leaves the previous cache in place.
                        if (!result.hasError()) {
                            mCachedPosition = position;
                            mCachedFilterValues = filterValues;
                            mCachedPresenterModel = result.getContent();
                        }
                        callback.onFetchContentFinished(result);
                    }
                };
        // Only list fetches are stored, so cancelPendingTask reaches the most recently started
        // one.
        if (!forSearch) {
            mFetchContentTask = task;
        }
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // ------ Helpers of the list interactors ------ //

    /**
     * A card for the item: its dates (the item's date, its extra dates and the dates of its
     * reruns), whether it is over, its POI as location and its parent as subgroup.
     */
    protected CardListItemPresenterModel createItemPresenterModel(Item item, Calendar now) {
        // The duration is parsed from the item's extra2 field, which also becomes the card's
        // duration string below.
        int duration = Items.getDuration(item.getExtra2());
        // Includes rerun dates, so the past flag and the time-range search see every performance
        // of the item.
        List<Date> dates = getDates(item);
        Poi poi = item.getPoi();
        return new CardListItemPresenterModel(
                Items.createModelId(Item.class, item.getPk()),
                item.getOrderNum(),
                Items.getAncestorType(item),
                duration,
                Dates.isPast(dates, duration, now),
                item.hasTags(SPONSORED_TAG),
                item.getTranslatedTitle(),
                item.getTranslatedSubtitle(),
                poi != null ? poi.getTranslatedTitle() : null,
                item.getFavouriteId(),
                WishListManager.WishListEntryType.ITEM,
                item.getExtra2(),
                Items.getGroupTitle(item),
                null,
                item.getTags(),
                dates,
                item.getImages(),
                item.getTagSet(),
                item.getTranslatedExtraA(),
                item.getExtra4());
    }

    /**
     * A card for one performance: the item's card with the rerun's date, venue and favourite id.
     */
    protected CardListItemPresenterModel createItemPresenterModel(Rerun rerun, Calendar now) {
        Item item = rerun.getItem();
        // Only a null type triggers a reload from the store; an item that has a type is used as it
        // is.
        if (item.getType() == null) {
            item.refresh();
        }
        int duration = Items.getDuration(item.getExtra2());
        // A single date, so the past flag and the search range look at this performance alone.
        List<Date> dates = Collections.singletonList(rerun.getDate());
        // The rerun's own venue wins, and the item's POI is the fallback.
        Poi poi = rerun.getPoi() != null ? rerun.getPoi() : item.getPoi();
        return new CardListItemPresenterModel(
                Items.createModelId(Rerun.class, rerun.getPk()),
                item.getOrderNum(),
                Items.getAncestorType(item),
                duration,
                Dates.isPast(dates, duration, now),
                item.hasTags(SPONSORED_TAG),
                item.getTranslatedTitle(),
                item.getTranslatedSubtitle(),
                poi != null ? poi.getTranslatedTitle() : null,
                rerun.getFavouriteId(),
                WishListManager.WishListEntryType.RERUN,
                item.getExtra2(),
                Items.getGroupTitle(item),
                null,
                item.getTags(),
                dates,
                item.getImages(),
                item.getTagSet(),
                item.getTranslatedExtraA(),
                item.getExtra4());
    }

    protected CardListPresenterModel createEmptyPresenterModel(CardList.ItemType itemType) {
        return createEmptyPresenterModel(null, itemType);
    }

    protected CardListPresenterModel createEmptyPresenterModel(String title, CardList.ItemType itemType) {
        // Type 0, no selected group (-1), no tags and no groups; only the social links are filled,
        // and the settings flags keep their defaults.
        CardListPresenterModel presenterModel = new CardListPresenterModel(0, -1, itemType, title,
                null, new ArrayList<>());
        presenterModel.setSocialPresenterModels(createSocialPresenterModels());
        return presenterModel;
    }

    /**
     * One entry per social link of the settings, with a null URL for the links not set.
     */
    protected List<InfoBarSocialPresenterModel> createSocialPresenterModels() {
        List<InfoBarSocialPresenterModel> socialPresenterModels = new ArrayList<>();
        // One entry per key in SOCIAL_URL_KEYS order, six in all, each read through
        // fetchSocialUrl.
        for (String key : SOCIAL_URL_KEYS) {
            socialPresenterModels.add(new InfoBarSocialPresenterModel(key, fetchSocialUrl(key)));
        }
        return socialPresenterModels;
    }

    /**
     * The kind of cards a list holds, from the type of its item; it picks the empty list text.
     */
    protected CardList.ItemType fetchItemType(Item item) {
        // A null type becomes 0 and falls to DEFAULT like any code not listed.
        int type = item.getType() == null ? 0 : item.getType();
        switch (type) {
            case 1011:
                return CardList.ItemType.FEATURED;
            case 1012:
                return CardList.ItemType.SHOW;
            case 1014:
            case 1015:
            case 1016:
            case 1017:
                return CardList.ItemType.EVENTS;
            case 1013:
                return CardList.ItemType.RECENTS;
            case 1020:
                return CardList.ItemType.PLACES;
            case 1023:
                return CardList.ItemType.INFO;
            case 1026:
                return CardList.ItemType.ARTWORKS;
            case 1301:
                return CardList.ItemType.NEWS;
            default:
                return CardList.ItemType.DEFAULT;
        }
    }

    /**
     * A protected hook used by the item group builder, so subclasses can supply their own group
     * model.
     */
    protected CardListGroupPresenterModel createGroupPresenterModel(int id, String title) {
        return new CardListGroupPresenterModel(id, title);
    }

    /**
     * Uses the item's pk as the subgroup id; day groups build their category subgroups through
     * this.
     */
    protected CardListSubGroupPresenterModel createSubGroupPresenterModel(Item item) {
        return new CardListSubGroupPresenterModel(item.getPk(), item.getTranslatedTitle());
    }

    protected CardListSubGroupPresenterModel createSubGroupPresenterModel(int id, String title) {
        return new CardListSubGroupPresenterModel(id, title);
    }

    /**
     * The children of the item that have one of the filter values as a tag (all of them without
     * filter values), in order.
     */
    protected List<Item> getGroupItems(Item parent, List<String> filterValues) {
        return filter(getChildren(parent), filterValues);
    }

    /**
     * The items of the type under the parent, in order.
     */
    protected List<Item> fetchItemsByTypeAndParent(int type, Integer parentPk) {
        QueryBuilder<Item, Integer> queryBuilder = Item.PIVOT.getQueryBuilder();
        try {
            // Queries the Item table through ORMLite on the type and parent columns, then orders
            // by order number with nulls last.
            List<Item> items = queryBuilder.where().eq("ZTYPE", type).and().eq("ZITEM", parentPk).query();
            Collections.sort(items, NULL_SAFE_ORDER_COMPARATOR);
            return items;
        } catch (SQLException e) {
            Log.e(TAG, "Items by type and parent SQL query error!", e);
            return new ArrayList<>();
        }
    }

    /**
     * Tags starting with "$" or "_" are for the app, not for the user.
     */
    protected boolean isValidTag(String tag) {
        // Null and empty tags are also invalid: "$sponsored" and "_x" are hidden while "danza" is
        // shown.
        return !TextUtils.isEmpty(tag) && !tag.startsWith("$") && !tag.startsWith("_");
    }

    // ------ Private helpers ------ //

    private Item loadItem(int pk) {
        Item example = new Item();
        example.setPk(pk);
        // Returns null when no item has the pk, and callers treat that as an unknown list.
        return example.queryFirstByExample();
    }

    private Item loadItemByFavouriteId(String favouriteId) {
        Item example = new Item();
        example.setFavouriteId(favouriteId);
        // Favourite ids are the wish list ids that item cards carry.
        return example.queryFirstByExample();
    }

    private Rerun loadRerunByFavouriteId(String favouriteId) {
        Rerun example = new Rerun();
        example.setFavouriteId(favouriteId);
        // Favourite ids of reruns are the wish list ids that performance cards carry.
        return example.queryFirstByExample();
    }

    /**
     * The item's own dates and those of its reruns, ascending, each once.
     */
    private List<Date> getDates(Item item) {
        // The TreeSet drops a rerun date equal to an item date and keeps the rest ascending, so
        // item dates {A, B} with reruns on B and C give [A, B, C].
        Set<Date> dates = new TreeSet<>(Dates.getDatesSorted(item));
        Rerun rerunExample = new Rerun();
        rerunExample.setItem(item);
        List<Rerun> reruns = rerunExample.queryByExample();
        if (reruns != null) {
            for (Rerun rerun : reruns) {
                if (rerun.getDate() != null) {
                    dates.add(rerun.getDate());
                }
            }
        }
        return new ArrayList<>(dates);
    }

    private boolean isEnabled(String settingKey) {
        Boolean enabled = mMetaData.getValue(MetaData.META_DATA_PREFIX + settingKey, Boolean.class);
        // A missing setting counts as false.
        return enabled != null && enabled;
    }

    private static int getDayId(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Packs the day as year * 10000 + month * 100 + day in the default time zone, with
        // Calendar's zero-based month raised by one; month index 2 and day 5 add 305.
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    private static Date getStartOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Midnight of the same day in the default time zone, used as the date of a day group.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private static boolean equalFilterValues(List<String> left, List<String> right) {
        List<String> leftValues = left == null ? Collections.emptyList() : left;
        List<String> rightValues = right == null ? Collections.emptyList() : right;
        // Order matters: [a, b] and [b, a] count as different, so reordered values miss the cache.
        return leftValues.equals(rightValues);
    }

    private static <C extends Comparable<C>> int compareNullsLast(C left, C right) {
        if (left == null) {
            // Two nulls are equal and a null sorts after any value, so [null, 2, 1] sorts to [1,
            // 2, null].
            return right == null ? 0 : 1;
        }
        return right == null ? -1 : left.compareTo(right);
    }

    /**
     * Order number ascending; items without one come last.
     */
    private static final Comparator<Item> NULL_SAFE_ORDER_COMPARATOR =
            (left, right) -> compareNullsLast(left.getOrderNum(), right.getOrderNum());
}
