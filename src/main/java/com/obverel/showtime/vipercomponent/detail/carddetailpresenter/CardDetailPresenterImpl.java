/*
 * Drives a card detail screen: it fetches a card's content through the injected interactor, keeps
 * the returned presenter model and its ticket and booking URLs, and renders a factory-built view
 * model into the view that MainActivity returns for the tag in the arguments. Calls from the view
 * come back here and either go straight to the router, which is the attached activity, or are
 * routed to a purchase page, seat selection, a booking email or an alert. That choice depends on
 * the cached URLs, the selected date, the login state and the rerun availability. Injection
 * happens in onActivityCreated just before the first load, so every other method assumes it has
 * run. Rerun availabilities are fetched once and then cached, and wish-list changes reach the view
 * through update while the presenter is registered as an observer.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailpresenter;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.obverel.juice.model.RerunAvailability;
import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.util.Log;
import com.obverel.juice.util.Permissions;
import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.common.theme.WebViewTemplates;
import com.obverel.showtime.common.util.Analytics;
import com.obverel.showtime.common.util.Dates;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselItemViewModel;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselViewModel;
import com.obverel.showtime.di.CardDetailModule;
import com.obverel.showtime.di.DaggerCardDetailComponent;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.detail.CardDetailCallToAction;
import com.obverel.showtime.vipercomponent.detail.CardDetailInteractor;
import com.obverel.showtime.vipercomponent.detail.CardDetailPresenter;
import com.obverel.showtime.vipercomponent.detail.CardDetailRouter;
import com.obverel.showtime.vipercomponent.detail.CardDetailView;
import com.obverel.showtime.vipercomponent.detail.CardDetailViewModelFactory;
import com.obverel.showtime.vipercomponent.detail.SimpleCardDetailInteractorCallback;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model.CardDetailPresenterModel;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model.CardDetailSpecialContentPresenterModel;
import com.obverel.showtime.vipercomponent.detail.carddetailview.model.CardDetailViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import javax.inject.Inject;

/**
 * Implements the presenter contract and is also a wish-list observer, so favourite changes made
 * anywhere can be pushed to this screen's view.
 */
public class CardDetailPresenterImpl extends Fragment implements
        CardDetailPresenter, WishListManager.WishListObserver {

    /**
     * Source of content, login state, wish-list state, item keys and rerun availability; nearly
     * every action goes through it.
     */
    @Inject protected
    CardDetailInteractor mInteractor;

    @Inject
    CardDetailViewModelFactory mViewModelFactory;

    @Inject protected
    AnalyticsManager mAnalyticsManager;

    @Inject
    ThemeManager mThemeManager;

    /**
     * Set to the attached context in onAttach and swapped for DUMMY_ROUTER in onDetach, so calls
     * that arrive after detaching, such as late callbacks, reach the dummy and not a departed
     * activity.
     */
    protected CardDetailRouter mRouter;

    /**
     * Last content fetched successfully; it stays null until the first fetch returns content, and
     * performBuyAction and getSpecialContent read it.
     */
    protected CardDetailPresenterModel mPresenterModel;
    /**
     * Only replaced when a view was found at render time; the carousel lookups read it.
     */
    protected CardDetailViewModel mViewModel;

    /**
     * True while a rerun availability request is in flight; showPlaceGroups opens no seat map
     * while it is set.
     */
    private boolean mRequestPending;
    /**
     * Set by performBookAction or performBuyAction just before manageTicketUrl or
     * manageTicketUrlMap, which read it to choose between the purchase and booking paths and the
     * login message.
     */
    private boolean mBuyable;
    private String mDefaultTicketUrl;
    /**
     * Per-show purchase URLs. Keys are matched with Date.equals against the "date" millis from the
     * arguments, so a show is found only when both are the same to the millisecond.
     */
    private Map<Date, String> mTicketUrlMap;

    private String mDefaultBookingUrl;
    private Map<Date, String> mBookingUrlMap;

    /**
     * Null means not fetched yet, which the buy checks treat differently from a fetched list: with
     * null, seats open without map or vcode and the button is not shown as sold out.
     */
    private List<RerunAvailability> mRerunAvailabilities;

    /**
     * Day/month/four-digit-year and 24-hour hour:minute patterns used for the date and time fields
     * of booking request emails.
     */
    private final String DATE_FORMAT = "dd/MM/yyyy";
    private final String TIME_FORMAT = "HH:mm";

    /**
     * Copies the caller's arguments into a fresh bundle so later changes to the caller's bundle
     * don't reach the fragment. The arguments must carry "moduleType", "modulePresenterTag" and
     * "modulePrimaryViewTag", which are read later. Retaining the instance keeps the cached
     * availabilities and URLs across activity recreation.
     */
    public static CardDetailPresenterImpl newInstance(Bundle arguments) {
        CardDetailPresenterImpl presenter = new CardDetailPresenterImpl();

        presenter.setRetainInstance(true);

        Bundle bundle = new Bundle();
        bundle.putAll(arguments);
        presenter.setArguments(bundle);

        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement CardDetailRouter, otherwise this cast throws ClassCastException.
        mRouter = (CardDetailRouter) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // requireArguments throws when no arguments were set, so the presenter must be created
        // through newInstance or given arguments some other way.
        CardDetailModule.Type moduleType = (CardDetailModule.Type) requireArguments().getSerializable("moduleType");

        // The host must be MainActivity. Injection has to come before loadContent, because the
        // fetch uses mInteractor and the render uses the factory and theme manager.
        DaggerCardDetailComponent.builder()
                .mainActivityComponent(((MainActivity) requireActivity()).getComponent())
                .cardDetailModule(new CardDetailModule(moduleType))
                .build().inject(this);

        loadContent();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mRouter = CardDetailRouter.DUMMY_ROUTER;
    }

    @Override
    public void loadContent() {
        updateContent();
    }

    /**
     * Fetches with a copy of the arguments. On success with non-null content it stores the model,
     * records its id as recent and renders it. Null content is ignored without a message, and an
     * error is only logged under the presenter tag, so the view keeps what it showed before.
     */
    @Override
    public void updateContent() {
        Bundle arguments = new Bundle();
        arguments.putAll(getArguments());

        mInteractor.fetchContent(arguments, new SimpleCardDetailInteractorCallback() {
            @Override
            public void onFetchContentFinished(FetchContentResult<CardDetailPresenterModel> result) {
                if (!result.hasError()) {
                    CardDetailPresenterModel presenterModel = result.getContent();
                    if (presenterModel != null) {
                        mPresenterModel = presenterModel;

                        mInteractor.pushRecent(presenterModel.getId());

                        updateContent(presenterModel);
                    }
                } else {
                    Log.e(requireArguments().getString("modulePresenterTag"), "Failure on fetch content!", result.getError());
                }
            }
        });
    }

    @Override
    public void showGallery(Bundle args) {
        mRouter.showGallery(args);
    }

    /**
     * Caches the URLs that the call-to-action handlers need, passes the theme-based HTML template
     * to the factory under "contentTemplate", and registers for wish-list changes only when the
     * card has a favourite id. The view model is built and stored only if a view exists, so
     * without a view mViewModel keeps its previous value.
     */
    protected void updateContent(CardDetailPresenterModel presenterModel) {
        mDefaultTicketUrl = presenterModel.getDefaultTicketUrl();
        mTicketUrlMap = presenterModel.getTicketUrlMap();

        mDefaultBookingUrl = presenterModel.getDefaultBookingUrl();
        mBookingUrlMap = presenterModel.getBookingUrlMap();

        Bundle bundle = new Bundle();
        bundle.putString("contentTemplate", WebViewTemplates.loadCardDetailTemplate(getContext(), mThemeManager));

        final String favouriteId = presenterModel.getFavouriteId();
        if (!TextUtils.isEmpty(favouriteId)) {
            mInteractor.registerFavouriteObserver(this);
        }

        boolean canFavourite = mInteractor.isCustomerLogged();
        boolean isFavourite = mInteractor.isInWishList(presenterModel.getId(), favouriteId);

        CardDetailView detailView = getCardDetailView();

        if (detailView != null) {
            mViewModel = mViewModelFactory.create(presenterModel, bundle, isFavourite, canFavourite, isLocationPermissionGranted());
            detailView.renderViewModel(mViewModel);
        }
    }

    /**
     * Passed to the view model factory as a flag; it is read fresh on each render.
     */
    private boolean isLocationPermissionGranted() {
        return Permissions.isPermissionGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Logged-out users get the login alert and nothing is toggled. After a toggle the view is not
     * updated here: the wish-list notification through update does that.
     */
    @Override
    public void addToFavourites(String favouriteId, String detailTrackingId) {
        if (!mInteractor.isCustomerLogged()) {
            mRouter.showLoginNeededAlertDialog(getString(R.string.cardDetail_favouriteWarning));
        } else {
            mInteractor.toggle(favouriteId, detailTrackingId);
        }
    }

    /**
     * Fetches the content again instead of using mPresenterModel, then shares the result with an
     * empty extras bundle; unlike updateContent, it does not check the content for null.
     */
    @Override
    public void share() {
        Bundle arguments = new Bundle();
        arguments.putAll(getArguments());

        mInteractor.fetchContent(arguments, new SimpleCardDetailInteractorCallback() {
            @Override
            public void onFetchContentFinished(FetchContentResult<CardDetailPresenterModel> result) {
                if (!result.hasError()) {
                    CardDetailPresenterModel presenterModel = result.getContent();
                    mInteractor.share(presenterModel, new Bundle());
                } else {
                    Log.e(requireArguments().getString("modulePresenterTag"), "Failure on fetch content!", result.getError());
                }
            }
        });
    }

    /**
     * A null type is ignored. MAP falls through into the empty default, so it behaves the same as
     * break.
     */
    @Override
    public void performCallToAction(CardDetailCallToAction.Type type, Bundle arguments) {
        if (null == type) return;

        switch (type) {
            case BOOK:
                performBookAction(arguments);
                break;
            case BUY:
                performBuyAction(arguments);
                break;
            case MAP:
                performMapAction(arguments);
            default:
        }
    }

    /**
     * Without a per-date booking map the default booking path is used directly; with one, the map
     * path falls back to that same path for dates the map lacks.
     */
    private void performBookAction(Bundle arguments) {
        mBuyable = false;

        if (mBookingUrlMap == null || mBookingUrlMap.isEmpty()) {
            manageTicketUrl(arguments);
        } else {
            manageTicketUrlMap(arguments);
        }
    }

    /**
     * Tries in order: the per-date ticket map, then the default ticket URL, then native seat
     * selection when the ticket service is native, otherwise a no-tickets alert. For example, an
     * empty map, an empty default URL and a native service lead to showPlaceGroups.
     * mPresenterModel must already be set on the last branch.
     */
    private void performBuyAction(Bundle arguments) {
        mBuyable = true;

        if (mTicketUrlMap == null || mTicketUrlMap.isEmpty()){
            if (!TextUtils.isEmpty(mDefaultTicketUrl)) {
                manageTicketUrl(arguments);
            } else {
                if (mPresenterModel.isTicketServiceNative()) {
                    showPlaceGroups(arguments);
                } else {
                    mRouter.showAlertDialog(getString(R.string.cardDetail_buy_noTicketsAvailableForDate));
                }
            }
        } else {
            manageTicketUrlMap(arguments);
        }
    }

    /**
     * Checks run in order: a missing date (a concluded show or no selection), a past date, then
     * login. Seats open only when no request is pending and either availabilities are unknown or
     * the selected rerun has an availability above 0. In every other case nothing is shown.
     */
    private void showPlaceGroups(Bundle args) {
        boolean showConcluded = args.getBoolean("showConcluded");

        long dateTimeMillis = args.getLong("date");

        Calendar currentDateTime = Calendar.getInstance();
        Calendar selectedDateTime = Calendar.getInstance();

        Date dateTime = null;
        // A "date" of 0, or a missing one since getLong then returns 0, counts as no date
        // selected.
        if (dateTimeMillis > 0) {
            dateTime = new Date(dateTimeMillis);
            selectedDateTime.setTime(dateTime);
        }

        if (null == dateTime) {
            if (showConcluded) {
                mRouter.showAlertDialog(getString(R.string.cardDetail_buy_showConcluded));
            } else {
                mRouter.showAlertDialog(getString(R.string.cardDetail_buy_noDateSelected));
            }
        } else if (selectedDateTime.before(currentDateTime)) {
            mRouter.showAlertDialog(getString(R.string.cardDetail_buy_oldDateSelected));
        } else if (!mInteractor.isCustomerLogged()) {
            mRouter.showLoginNeededAlertDialog(getString(R.string.cardDetail_buy_loginNeeded));
        } else if (!mRequestPending && (getShowAvailability(dateTime) > 0 || mRerunAvailabilities == null)) {
            String itemId = args.getString("itemId");

            // With unknown availabilities the seat screen opens without a map and with a null
            // vcode.
            if (mRerunAvailabilities == null) {
                mRouter.showSeats(mInteractor.fetchItemPk(itemId), dateTime, false, null);
            } else {
                RerunAvailability rerunAvailability = getRerunAvailability(dateTime);

                String vcode = rerunAvailability.getVcode();

                mRouter.showSeats(mInteractor.fetchItemPk(itemId), dateTime, rerunAvailability.hasMap(), vcode);
            }
        }
    }

    /**
     * Checks a concluded show first, then login, then buys with the default ticket URL or sends a
     * booking email to the default booking URL.
     */
    private void manageTicketUrl(Bundle args) {
        boolean showConcluded = args.getBoolean("showConcluded");

        if (showConcluded) {
            mRouter.showAlertDialog(getString(R.string.cardDetail_buy_showConcluded));
        } else if (!mInteractor.isCustomerLogged()) {
            mRouter.showLoginNeededAlertDialog(getString(mBuyable ? R.string.cardDetail_buy_loginNeeded : R.string.cardDetail_book_loginNeeded));
        } else if (mBuyable) {
            if (!TextUtils.isEmpty(mDefaultTicketUrl)) {
                String itemId = args.getString("itemId");

                mRouter.showPurchasePage(mInteractor.fetchItemPk(itemId), mDefaultTicketUrl);
            } else {
                mRouter.showAlertDialog(getString(R.string.cardDetail_buy_noTicketsAvailableForDate));
            }
        } else {
            // booking: send the request email, with empty fields when no date is selected
            long dateTimeMillis = args.getLong("date");

            Calendar selectedDateTime = Calendar.getInstance();

            String name = "";
            String date = "";
            String time = "";

            // With no date, name, date and time stay empty strings, yet the email is still sent to
            // the default booking URL.
            if (dateTimeMillis > 0) {
                selectedDateTime.setTime(new Date(dateTimeMillis));

                name = args.getString("itemTitle");
                date = Dates.createSimpleDateFormat(DATE_FORMAT).format(selectedDateTime.getTime());
                time = Dates.createSimpleDateFormat(TIME_FORMAT).format(selectedDateTime.getTime());
            }

            mRouter.sendBookingRequestEmail(name, date, time, mDefaultBookingUrl);
        }
    }

    /**
     * currentDateTime is created before selectedDateTime, so when no date is set selectedDateTime
     * is "now" or later and the past-date check fails; it only fires for a real past date. After
     * that come the concluded, login and map-lookup checks, with per-date misses falling back to
     * manageTicketUrl.
     */
    private void manageTicketUrlMap(Bundle args) {
        long dateTimeMillis = args.getLong("date");

        Calendar currentDateTime = Calendar.getInstance();
        Calendar selectedDateTime = Calendar.getInstance();

        Date dateTime = null;
        if (dateTimeMillis > 0) {
            dateTime = new Date(dateTimeMillis);
            selectedDateTime.setTime(dateTime);
        }

        boolean showConcluded = args.getBoolean("showConcluded");

        if (selectedDateTime.before(currentDateTime)) {
            mRouter.showAlertDialog(getString(R.string.cardDetail_buy_oldDateSelected));
        } else if (showConcluded) {
            mRouter.showAlertDialog(getString(R.string.cardDetail_buy_showConcluded));
        } else if (!mInteractor.isCustomerLogged()) {
            mRouter.showLoginNeededAlertDialog(getString(mBuyable ? R.string.cardDetail_buy_loginNeeded : R.string.cardDetail_book_loginNeeded));
        } else if (mBuyable) {
            // With no date selected dateTime is null, the lookup misses, and buying falls back to
            // the default ticket URL.
            if (mTicketUrlMap.containsKey(dateTime)) {
                String itemId = args.getString("itemId");

                mRouter.showPurchasePage(mInteractor.fetchItemPk(itemId), mTicketUrlMap.get(dateTime));
            } else {
                manageTicketUrl(args);
            }
        } else {
            // With no date selected, the booking branch does nothing at all.
            if (dateTimeMillis > 0) {
                if (mBookingUrlMap.containsKey(dateTime)) {
                    String itemName = args.getString("itemTitle");
                    String date = Dates.createSimpleDateFormat(DATE_FORMAT).format(selectedDateTime.getTime());
                    String time = Dates.createSimpleDateFormat(TIME_FORMAT).format(selectedDateTime.getTime());

                    mRouter.sendBookingRequestEmail(itemName, date, time, mBookingUrlMap.get(dateTime));
                } else {
                    manageTicketUrl(args);
                }
            }
        }
    }

    /**
     * Logs the map view with the item title under "item_id", then opens the map modal for "poiId",
     * which is 0 when the argument is absent.
     */
    private void performMapAction(Bundle args) {
        Bundle eventArgs = new Bundle();
        eventArgs.putString("item_id", args.getString("itemTitle"));
        mAnalyticsManager.trackEvent(Analytics.Event.VIEW_MAP, eventArgs);

        mRouter.showListMapModal(args.getInt("poiId"));
    }

    @Override
    public void onLinkClick(String url, int linkDuplicateType) {
        // 1017: panel calendar link
        if (linkDuplicateType == 1017) {
            mRouter.showPanelCalendarDetail(url);
        } else {
            mRouter.showCardDetail(url);
        }
    }

    /**
     * Turns the carousel position into its item, finds the special content with the same id and
     * acts on its type code. Codes 101 and 103 both open a web page and differ only in which URL
     * they pass. Codes 101, 102 and 103 act only when a view exists; 104 opens the card detail
     * without one. Unknown codes and unmatched ids do nothing.
     */
    @Override
    public void onCarouselCardClick(int cardPosition) {
        CardCarouselItemViewModel cardCarouselItemViewModel = getCardCarouselItemViewModel(cardPosition);
        if (cardCarouselItemViewModel != null) {
            CardDetailSpecialContentPresenterModel specialContentPresenterModel = getSpecialContent(cardCarouselItemViewModel.getId());

            if (null != specialContentPresenterModel) {
                CardDetailView detailView = getCardDetailView();

                switch (specialContentPresenterModel.getType()) {
                    case 101: // video
                        if (detailView != null) {
                            Bundle args = new Bundle();
                            args.putString("title", specialContentPresenterModel.getTitle());
                            args.putString("url", specialContentPresenterModel.getVideoUrl());
                            mRouter.showWebPage(args);
                        }
                        break;

                    case 102: // gallery
                        if (detailView != null) {
                            detailView.showGallery(specialContentPresenterModel.getGalleryImageUrls());
                        }
                        break;

                    case 103: // web page
                        if (detailView != null) {
                            Bundle args = new Bundle();
                            args.putString("title", specialContentPresenterModel.getTitle());
                            args.putString("url", specialContentPresenterModel.getWebPageUrl());
                            mRouter.showWebPage(args);
                        }
                        break;

                    case 104: // card detail
                        mRouter.showCardDetail(specialContentPresenterModel.getId());
                        break;

                    default:
                }
            }
        }
    }

    /**
     * Linear search returning the first match, or null when no id matches; it needs
     * mPresenterModel to be loaded.
     */
    private CardDetailSpecialContentPresenterModel getSpecialContent(String id) {
        for (CardDetailSpecialContentPresenterModel specialContentPresenterModel : mPresenterModel.getSpecialContentPresenterModels()) {
            if (id.equals(specialContentPresenterModel.getId())) {
                return specialContentPresenterModel;
            }
        }
        return null;
    }

    /**
     * Returns null when nothing has been rendered or the carousel has no cards; the position goes
     * straight to the list lookup.
     */
    protected final CardCarouselItemViewModel getCardCarouselItemViewModel(int cardPosition) {
        if (mViewModel != null) {
            CardCarouselViewModel carouselViewModel = mViewModel.getCarouselViewModel();
            if (carouselViewModel.hasCards()) {
                return (CardCarouselItemViewModel) carouselViewModel.getCards().get(cardPosition);
            }
        }
        return null;
    }

    @Override
    public void playVideo(String videoUrl, boolean isPlaylist) {
        mRouter.playVideo(videoUrl, isPlaylist);
    }

    @Override
    public void showAudioPlayerFullScreen(String currentSong, int playerState) {
        mRouter.showAudioPlayerFullScreen(currentSong, playerState, true);
    }

    @Override
    public void disableViewTransition() {
        CardDetailView detailView = getCardDetailView();
        if (detailView != null) {
            detailView.disableTransitionAnimation();
        }
    }

    /**
     * Does nothing without a view. If availabilities are cached, the button is re-rendered at once
     * and the pending flag is cleared straight away. Otherwise the button shows the "checking"
     * state, the request is sent, and the callback caches the result and re-renders the button for
     * the same date.
     */
    @Override
    public void checkRerunsAvailability(String webId, Date date) {
        CardDetailView detailView = getCardDetailView();
        if (null != detailView) {
            mRequestPending = true;

            if (null != mRerunAvailabilities) {
                mRequestPending = false;

                checkRerunAvailability(date);
            } else {
                // Shows a disabled button with "checking" texts while the request is outstanding.
                detailView.renderBuyCta(mViewModelFactory.createBuyCta(false, getString(R.string.cardDetail_buy), getString(R.string.cardDetail_checking), getString(R.string.cardDetail_checking), true));

                mInteractor.getRerunAvailability(webId, new SimpleCardDetailInteractorCallback() {
                    @Override
                    public void onGetRerunAvailabilityFinished(RerunAvailability[] rerunAvailabilities, TicketManager.ResultCode resultCode, String info) {
                        mRequestPending = false;
                        // A detached presenter has no context for the alerts' texts nor a view for
                        // the button; mRerunAvailabilities stays null, so the next check asks again.
                        if (!isAdded()) {
                            return;
                        }

                        switch (resultCode) {
                            case OK:
                                if (rerunAvailabilities != null) {
                                    // Copied into a list of its own, so the cache does not depend
                                    // on the array the callback received.
                                    mRerunAvailabilities = new ArrayList<>(Arrays.asList(rerunAvailabilities));
                                } else {
                                    mRouter.showAlertDialog(getString(R.string.common_genericError));
                                }
                                break;

                            case NETWORK_NOT_AVAILABLE:
                                mRouter.showAlertDialog(getString(R.string.common_networkUnavailable));
                                break;

                            case GENERIC_ERROR:
                                mRouter.showAlertDialog(getString(R.string.common_genericError));
                                break;

                            case DEFAULT_ERROR:
                                mRouter.showAlertDialog(getString(R.string.common_genericErrorWithMessage, info));
                                break;

                            default:
                                // nothing
                        }

                        // Re-renders the CTA, even after an error, so the "checking" state does
                        // not remain.
                        checkRerunAvailability(date);
                    }
                });
            }
        }
    }

    /**
     * The button counts as sold out only when availabilities are known and the date's availability
     * is 0, which also covers a date with no matching rerun. Unknown availabilities give an
     * enabled "buy now" button. Sold out swaps the two texts and disables the button.
     */
    @Override
    public void checkRerunAvailability(Date date) {
        CardDetailView detailView = getCardDetailView();
        if (null != detailView) {
             boolean noAvailability = mRerunAvailabilities != null && getShowAvailability(date) == 0;

             detailView.renderBuyCta(mViewModelFactory.createBuyCta(!noAvailability, getString(R.string.cardDetail_buy), noAvailability ? getString(R.string.cardDetail_soldOut) : getString(R.string.cardDetail_buyNow), noAvailability ? getString(R.string.cardDetail_buyNow) : getString(R.string.cardDetail_soldOut), false));

        }
    }

    /**
     * Returns 0 both for a matching rerun with no seats and for no match or no cache.
     */
    private int getShowAvailability(Date date) {
        RerunAvailability rerunAvailability = getRerunAvailability(date);
        return rerunAvailability != null ? rerunAvailability.getAvailability() : 0;
    }

    /**
     * Returns the first rerun whose date equals the given one exactly, or null when none matches
     * or nothing is cached.
     */
    private RerunAvailability getRerunAvailability(Date date) {
        if (mRerunAvailabilities != null) {
            for (RerunAvailability r : mRerunAvailabilities) {
                if (r.getRerun().getDate().equals(date)) {
                    return r;
                }
            }
        }

        return null;
    }

    /**
     * Only wish-list entries are used; their key and value go to the view, which decides which
     * favourite button changes.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof WishListManager.WishListEntry) {
            final WishListManager.WishListEntry wishListEntry = (WishListManager.WishListEntry) data;

            final CardDetailView detailView = getCardDetailView();
            if (detailView != null) {
                detailView.toggleFavourite(wishListEntry.getKey(), wishListEntry.getValue());
            }
        }
    }

    /**
     * Matches the registration in updateContent. Since the instance is retained, this runs when
     * the fragment itself is destroyed, not on each activity recreation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        mInteractor.unregisterFavouriteObserver(this);
    }

    /**
     * Looks the view up in MainActivity by the "modulePrimaryViewTag" argument. It returns null
     * while no activity is attached, which callers check, but requireArguments still throws when
     * arguments are missing.
     */
    private CardDetailView getCardDetailView() {
        String modulePrimaryViewTag = requireArguments().getString("modulePrimaryViewTag");

        final MainActivity activity = ((MainActivity) getActivity());

        return activity == null ? null : (CardDetailView) activity.getView(modulePrimaryViewTag);
    }
}
