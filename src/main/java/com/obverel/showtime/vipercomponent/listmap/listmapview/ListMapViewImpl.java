/*
 * Shows points of interest as markers on a Google MapView, with a themed toolbar and an optional
 * card carousel in an expandable bottom widget, and keeps marker and card selection in step. Views
 * are bound in onCreateView, ThemeManager and AnalyticsManager are injected in onActivityCreated,
 * and each lifecycle call is forwarded to the MapView. A presenter, looked up through MainActivity
 * by an argument tag, pushes view models into renderViewModel. The first call starts asynchronous
 * map loading, while onMapReady or any later call rebuilds markers, camera and carousel. Marker
 * clicks, carousel scrolls and restored selections all go through selectPoi.
 */
package com.obverel.showtime.vipercomponent.listmap.listmapview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.util.Log;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontAutofitTextView;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.Analytics;
import com.obverel.showtime.common.util.ToolbarViews;
import com.obverel.showtime.common.widget.carousel.CarouselWidgetView;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselItemViewModel;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselStyle;
import com.obverel.showtime.common.widget.carousel.model.CardCarouselViewModel;
import com.obverel.showtime.common.widget.expandable.ExpandableWidgetView;
import com.obverel.showtime.common.widget.expandable.model.ExpandableWidgetStyle;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.vipercomponent.listmap.ListMapPresenter;
import com.obverel.showtime.vipercomponent.listmap.ListMapView;
import com.obverel.showtime.vipercomponent.listmap.listmapview.model.ListMapPoiViewModel;
import com.obverel.showtime.vipercomponent.listmap.listmapview.model.ListMapProfileViewModel;
import com.obverel.showtime.vipercomponent.listmap.listmapview.model.ListMapViewModel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implements the map and carousel callbacks itself, so this one instance is registered as the
 * map-ready callback, the marker and info-window listener, and the carousel click and scroll
 * listener.
 */
public class ListMapViewImpl extends Fragment implements ListMapView, OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnInfoWindowClickListener, CarouselWidgetView.OnItemClickListener, CarouselWidgetView.OnItemScrolledListener {

    /**
     * Bundle keys for the selection id and the two first-time flags; onSaveInstanceState writes
     * them and onCreateView reads them back.
     */
    private static final String STATE_POI_SELECTED = "statePoiSelected";
    private static final String STATE_FIRST_OPENING = "stateFirstOpening";
    private static final String STATE_FIRST_SELECTION = "stateFirstSelection";
    /**
     * Key of the nested Bundle holding the MapView's own saved state, handed to MapView.onCreate
     * in onViewCreated.
     */
    private static final String KEY_MAP_SAVED_STATE = "mapState";
    /**
     * Sentinel for "no selected POI"; a POI whose id is -1 would be treated as unselected.
     */
    private static final int INVALID_ID = -1;
    /**
     * Milliseconds for the camera move that selectPoi runs when bounce is true.
     */
    private static final int CAMERA_ANIMATION_DURATION = 400;
    // map padding, scaled by screen density
    private static final int MAP_PADDING = 100;

    /**
     * Both injected fields are filled by the app component in onActivityCreated, so nothing may
     * use them before that call.
     */
    @Inject
    ThemeManager mThemeManager;
    @Inject
    AnalyticsManager mAnalyticsManager;

    private View mToolbarLayout;
    private ImageView mToolbarProfile;
    private CustomFontAutofitTextView mToolbarUserBadge;
    private View mToolbarSelectionView;
    private CustomFontTextView mToolbarSelectionTitle;
    private ImageView mToolbarSelectionImage;
    private ImageView mToolbarLine;
    private CustomFontTextView mToolbarTitle;
    private MapView mMap;
    private CarouselWidgetView mCarousel;
    private ExpandableWidgetView mExpandableWidget;
    private ViewGroup mBottomWidgetContainer;
    private GoogleMap mGoogleMap;
    private MarkerCache mMarkerCache;
    private ListMapViewModel mViewModel;
    /**
     * Markers keyed by POI id, rebuilt on every render; a duplicate id keeps only the last marker
     * here while the earlier one stays drawn on the map.
     */
    private final Map<Integer, Marker> mMarkers = new HashMap<>();
    /**
     * Marker currently drawn with the selected icon; null after clearMapData until selectPoi runs
     * again.
     */
    private Marker mSelectedMarker;
    /**
     * Selected POI id, saved across configuration changes and carried over each marker rebuild so
     * the selection can be restored.
     */
    private int mSelectedPoiId = INVALID_ID;
    /**
     * True until the expandable widget has been opened once; saved in state so a restored fragment
     * does not open it again.
     */
    private boolean mFirtsOpening = true;
    //workaround for the first marker being selected on creation
    private boolean mFirstSelection = true;

    /**
     * Copies the entries of extras into a new arguments Bundle; the fragment later reads the
     * "modal" flag and the "modulePresenterTag" used by getPresenter from it.
     */
    public static ListMapViewImpl newInstance(Bundle extras) {
        ListMapViewImpl mapScreen = new ListMapViewImpl();
        Bundle arguments = new Bundle();
        arguments.putAll(extras);
        mapScreen.setArguments(arguments);
        return mapScreen;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned root view to
        // container.
        View rootView = inflater.inflate(R.layout.fragment_list_map, container, false);
        mToolbarLayout = rootView.findViewById(R.id.toolbar_layout);
        mToolbarProfile = rootView.findViewById(R.id.toolbar_profile);
        mToolbarUserBadge = rootView.findViewById(R.id.toolbar_user_badge);
        mToolbarSelectionView = rootView.findViewById(R.id.toolbar_selection);
        mToolbarSelectionTitle = mToolbarSelectionView.findViewById(R.id.toolbar_selection_title);
        mToolbarSelectionImage = mToolbarSelectionView.findViewById(R.id.toolbar_selection_image);
        mToolbarTitle = mToolbarLayout.findViewById(R.id.toolbar_title);
        mToolbarLine = mToolbarLayout.findViewById(R.id.toolbar_line);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarLine.setVisibility(View.VISIBLE);
        mMap = rootView.findViewById(R.id.map);
        mBottomWidgetContainer = rootView.findViewById(R.id.bottom_widget_container);
        // Without saved state the field defaults apply: no selection, widget still to be opened,
        // and the first carousel scroll still to be ignored.
        if (savedInstanceState != null) {
            // The restored first-selection state is reset by renderViewModel before drawing; the
            // selection id is kept.
            mSelectedPoiId = savedInstanceState.getInt(STATE_POI_SELECTED);
            mFirtsOpening = savedInstanceState.getBoolean(STATE_FIRST_OPENING);
            mFirstSelection = savedInstanceState.getBoolean(STATE_FIRST_SELECTION);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the nested map Bundle is passed on, never the whole fragment state; on a first
        // start it is null, which MapView.onCreate accepts.
        Bundle mapSavedState = savedInstanceState != null ? savedInstanceState.getBundle(KEY_MAP_SAVED_STATE) : null;
        mMap.onCreate(mapSavedState);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection fills mThemeManager and mAnalyticsManager; the theming below and the
        // MarkerCache both depend on it, so these steps must stay after the inject call.
        Application app = (Application) requireActivity().getApplication();
        app.getComponent().inject(this);
        mToolbarLayout.setBackgroundColor(mThemeManager.getColor("listMap_navigationBar_backgroundColor"));
        mToolbarLine.setBackgroundColor(mThemeManager.getColor("listMap_navigationBar_lineColor"));
        mMap.setBackgroundColor(mThemeManager.getColor("listMap_carousel_backgroundColor"));
        mBottomWidgetContainer.setBackgroundColor(mThemeManager.getColor("listMap_carousel_backgroundColor"));
        mThemeManager.applyTheme(mToolbarSelectionTitle, "listMap_navigationBar_titleFont", "listMap_navigationBar_titleColor", "listMap_navigationBar_titleSize", true);
        mThemeManager.applyTheme(mToolbarSelectionImage, "listMap_navigationBar_titleImage", "listMap_navigationBar_titleImageColor");
        mThemeManager.applyTheme(mToolbarTitle, "listMap_navigationBar_titleFont", "listMap_navigationBar_titleColor", "listMap_navigationBar_titleSize");
        Bundle bundle = getArguments();
        // Modal mode needs the key present and set to true: it shows a close button that asks the
        // presenter to remove the map, while the non-modal branch makes the profile image open
        // login.
        if (bundle != null && bundle.containsKey("modal") && bundle.getBoolean("modal")) {
            CustomFontTextView mapTitle = mToolbarLayout.findViewById(R.id.close_button);
            mThemeManager.applyTheme(mapTitle, "listMap_navigationBar_closeButton_titleFont", "listMap_navigationBar_closeButton_titleColor", "listMap_navigationBar_closeButton_titleSize", true);
            mapTitle.setOnClickListener(v -> removeModalMap());
            mapTitle.setVisibility(View.VISIBLE);
        } else {
            mToolbarProfile.setOnClickListener(v -> {
                ListMapPresenter presenter = getPresenter();
                if (presenter != null) {
                    presenter.showLogin();
                }
            });
            mToolbarProfile.setVisibility(View.VISIBLE);
        }
        // Oval badge background tinted from the theme, used by the count badge that
        // renderViewModel(ListMapProfileViewModel) shows or hides.
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setShape(GradientDrawable.OVAL);
        myGrad.setColor(mThemeManager.getColor("chat_badge_backgroundColor"));
        mToolbarUserBadge.setBackground(myGrad);
        mThemeManager.applyTheme(mToolbarUserBadge, "chat_badge_numberTextFont", "chat_badge_numberTextColor", "chat_badge_numberTextSize");
        // MarkerCache builds marker icons from ThemeManager, so it is created only after
        // injection; addMarkers and setMarkerBackground rely on it being set.
        mMarkerCache = new MarkerCache(requireContext(), mThemeManager);
    }

    /**
     * Consumes back only when the arguments contain "modal" (its value is not checked here) and a
     * presenter is reachable; otherwise returns false.
     */
    @Override
    public boolean onBackPressed() {
        Bundle bundle = getArguments();
        return bundle != null && bundle.containsKey("modal") && removeModalMap();
    }

    /**
     * Returns true once the presenter has been asked to remove the modal map, false when no
     * presenter is found, as when the fragment is detached.
     */
    private boolean removeModalMap() {
        if (getPresenter() != null) {
            getPresenter().removeModalListMap();
            return true;
        }
        return false;
    }

    /**
     * MapView state goes into its own Bundle under KEY_MAP_SAVED_STATE, next to the selection id
     * and both flags that onCreateView restores.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle mapSaveState = new Bundle();
        mMap.onSaveInstanceState(mapSaveState);
        outState.putBundle(KEY_MAP_SAVED_STATE, mapSaveState);
        outState.putInt(STATE_POI_SELECTED, mSelectedPoiId);
        outState.putBoolean(STATE_FIRST_OPENING, mFirtsOpening);
        outState.putBoolean(STATE_FIRST_SELECTION, mFirstSelection);
    }

    /**
     * Each lifecycle callback is forwarded to the MapView, as the Maps SDK requires for MapView;
     * pause forwards before super, while start, resume, stop and low memory call super first.
     */
    @Override
    public void onStart() {
        super.onStart();
        mMap.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMap.onResume();
    }

    @Override
    public void onPause() {
        mMap.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMap.onStop();
    }

    /**
     * A NullPointerException from MapView.onDestroy is logged and recorded in Crashlytics instead
     * of crashing, and super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            mMap.onDestroy();
        } catch (NullPointerException exception) {
            Log.e(getClass().getSimpleName(), "Unable to call onDestroy on MapView");
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMap.onLowMemory();
    }

    /**
     * Stores the model and switches the toolbar between a tappable selection title, which asks the
     * presenter for card group selection, and a plain title, then draws the map; every call also
     * tracks one VIEW_MAP event.
     */
    @Override
    public void renderViewModel(ListMapViewModel viewModel) {
        mViewModel = viewModel;
        String mapTitle = viewModel.getToolbarTitle();

        if (mViewModel.isNavigationBarSelectionEnabled()) {
            mToolbarSelectionTitle.setText(mapTitle);
            mToolbarSelectionView.setOnClickListener(view -> {
                ListMapPresenter presenter = getPresenter();
                if (presenter != null) {
                    presenter.showCardGroupSelection();
                }
            });
            mToolbarTitle.setVisibility(View.GONE);
            mToolbarSelectionView.setVisibility(View.VISIBLE);
        } else {
            mToolbarTitle.setText(mapTitle);
            mToolbarSelectionView.setOnClickListener(null);
            mToolbarTitle.setVisibility(View.VISIBLE);
            mToolbarSelectionView.setVisibility(View.GONE);
        }

        if (mGoogleMap == null) {
            // Only trigger asynchronous map creation on first render
            mMap.getMapAsync(this);
        } else {
            // Map already available: markers, camera and carousel are rebuilt synchronously.
            renderViewModel();
        }
        trackScreen();
    }

    /**
     * Shows the count badge with margins that depend on login state, or hides it, then loads the
     * customer picture or falls back to the placeholder drawable.
     */
    @Override
    public void renderViewModel(ListMapProfileViewModel viewModel) {
        if (viewModel.canShowUserBadge()) {
            ToolbarViews.setUserBadgeMargins(requireContext(), mToolbarUserBadge, viewModel.isCustomerLogged());
            mToolbarUserBadge.setText(viewModel.getChatPushMessageCount());
            mToolbarUserBadge.setVisibility(View.VISIBLE);
        } else {
            mToolbarUserBadge.setVisibility(View.GONE);
        }

        Drawable userPlaceholder = viewModel.getCustomerPlaceholder();
        if (!viewModel.hasCustomerPictureUrl()) {
            ToolbarViews.showUserPlaceholder(requireContext(), mToolbarProfile, userPlaceholder);
        } else {
            ToolbarViews.showUserImage(requireContext(), mToolbarProfile, viewModel.getCustomerPictureUrl(), userPlaceholder);
        }
    }

    /**
     * Dereferences mGoogleMap, so it has to come after onMapReady; the Maps SDK throws a
     * SecurityException unless location permission is already granted.
     */
    @Override
    public void renderMyLocation() {
        mGoogleMap.setMyLocationEnabled(true);
    }

    private void trackScreen() {
        mAnalyticsManager.trackEvent(Analytics.Event.VIEW_MAP);
    }

    /**
     * Card taps report SELECT_MAP_ITEM with the card title and, when the card's selection id
     * matches a POI, that POI's title, then ask the presenter to show the item by card id and
     * type; without a presenter nothing is tracked or shown.
     */
    @Override
    public void onItemClick(View view, CardCarouselItemViewModel viewModel, int position) {
        ListMapPresenter presenter = getPresenter();
        if (presenter != null) {
            ListMapPoiViewModel poiViewModel = searchPoiViewModelByPoiId(viewModel.getSelectionId());
            Bundle params = new Bundle();
            params.putString("item_id", viewModel.getTitle());
            if (poiViewModel != null) {
                params.putString("poi_id", poiViewModel.getTitle());
            }
            mAnalyticsManager.trackEvent(Analytics.Event.SELECT_MAP_ITEM, params);
            presenter.showSelectedItem(viewModel.getId(), viewModel.getType());
        }
    }

    /**
     * Scrolling to a card selects its POI with a camera move; the first callback after each
     * rebuild is dropped, because clearMapData sets mFirstSelection back to true.
     */
    @Override
    public void onItemScrolled(View view, CardCarouselItemViewModel viewModel, int position) {
        if (mFirstSelection) {
            mFirstSelection = false;
            return;
        }
        setSelectedPoiFromViewModel(viewModel, true);
    }

    /**
     * Styles the map, registers this fragment for marker and info-window clicks, and asks the
     * presenter for location permission; getMapAsync is only called from renderViewModel after
     * mViewModel is set, so the model is available here.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        mThemeManager.applyMapStyle(getContext(), googleMap, "listMap_template");
        mGoogleMap = googleMap;
        mGoogleMap.setInfoWindowAdapter(getInfoWindowAdapter());
        mGoogleMap.getUiSettings().setCompassEnabled(false);
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.setOnMarkerClickListener(this);
        mGoogleMap.setOnInfoWindowClickListener(this);
        // getPresenter can return null when the fragment is detached.
        ListMapPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.askPermissionToUpdateMyLocation();
        }
        // Zooms again once the MapView has a non-zero size, because both the bounds update and
        // calculateZoom use its width and height; the listener stays registered until both are
        // positive.
        mMap.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int height = mMap.getHeight();
                        int width = mMap.getWidth();
                        if (width > 0 && height > 0) {
                            zoomMap();
                            //Remove listener: only one callback required
                            mMap.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
        renderViewModel();
    }

    /**
     * Removes every drawn marker and resets all selection fields, including mFirstSelection, so
     * the next carousel scroll callback is ignored.
     */
    private void clearMapData() {
        mGoogleMap.clear();
        mMarkers.clear();
        mSelectedMarker = null;
        mSelectedPoiId = INVALID_ID;
        mFirstSelection = true;
    }

    /**
     * With a nearby limit and a known location, centres on that location at the zoom from
     * calculateZoom; every other case falls back to the selected marker or the POI bounds.
     */
    private void zoomMap() {
        if (mViewModel.hasNearbyLimit()) {
            LatLng startingLocation = mViewModel.getLocation();
            if (startingLocation != null) {
                // show area around location
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // Pixels are converted to dp, e.g. 1080 px at density 2.625 gives 411.
                int mapWidth = (int) (mMap.getWidth() / displayMetrics.density);
                double zoom = calculateZoom(mViewModel.getNearbyLimit(), mapWidth);
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(startingLocation, Double.valueOf(zoom).floatValue());
                mGoogleMap.moveCamera(update);
            } else {
                // show area around marker or area that contains all pois
                zoomMapOnMarkerOrBounds();
            }
        } else {
            zoomMapOnMarkerOrBounds();
        }
    }

    /**
     * A model zoom level wins and centres on the selected POI's marker, doing nothing if that
     * marker is absent; otherwise the camera fits the model bounds, and with neither it stays
     * where it is.
     */
    private void zoomMapOnMarkerOrBounds() {
        if (mViewModel.hasMapZoom()) {
            Marker marker = searchMarkerByPoiId(mViewModel.getSelectedPoiId());
            if (marker != null) {
                CameraUpdate update = CameraUpdateFactory.newLatLngZoom(marker.getPosition(), mViewModel.getMapZoom());
                mGoogleMap.moveCamera(update);
            }
        } else if (mViewModel.hasMapBounds()) {
            // Padding is 100 scaled by density, e.g. 200 px at density 2.0, and drops to 0 in
            // landscape; a null context keeps the scaled value.
            int padding = (int) (MAP_PADDING * mThemeManager.getScreenDensity());
            Context context = getContext();
            if (context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                padding = 0;
            }
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(mViewModel.getMapBounds(), mMap.getWidth(), mMap.getHeight(), padding);
            mGoogleMap.moveCamera(update);
        }
    }

    // zoom level at which the nearby limit fits the given map width (Earth's circumference in meters)
    private double calculateZoom(int nearbyLimit, int width) {
        // Math.cos(0) is 1, so the first term is log2(40075016 / (2 × limit)) and the second is
        // log2(width / 256) truncated toward zero. For a 1000 m limit and 411 dp: log2(20037.5) ≈
        // 14.29 plus (int) log2(1.61) = 0 gives ≈ 14.29; at 600 dp the second term is 1, giving ≈
        // 15.29.
        return Math.log((40075016 * Math.cos(0)) / (nearbyLimit * 2)) / Math.log(2)
                + ((int) (Math.log(width / 256.0d) / Math.log(2)));
    }

    /**
     * Full redraw of markers, camera, bottom widget and selection, ending with a notice to the
     * presenter; it needs both mGoogleMap and mViewModel to be set.
     */
    private void renderViewModel() {
        // Re-rendering rebuilds every marker, so the old selected marker is no longer valid; the
        // selection id is kept so it can be restored below.
        int selectedPoiId = mSelectedPoiId;
        clearMapData();
        mSelectedPoiId = selectedPoiId;
        addMarkers(mViewModel);
        zoomMap();
        // The bottom container is emptied and refilled on each pass; the carousel and expandable
        // widget are created once and reused, getting a fresh style and data every time.
        mBottomWidgetContainer.removeAllViews();
        if (mCarousel == null) {
            mCarousel = createCarouselWidget();
        }
        if (mViewModel.canShowCarousel() && mViewModel.hasCardCarousel()) {
            if (mExpandableWidget == null) {
                mExpandableWidget = new ExpandableWidgetView(getContext());
                mExpandableWidget.setStateListener(null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mExpandableWidget.setLayoutParams(params);
                mExpandableWidget.setStyle(createExpandableStyle());
            }
            CardCarouselViewModel viewModel = mViewModel.getCardCarousel();
            mCarousel.setStyle(createCarouselStyle());
            mCarousel.renderViewModel(viewModel);
            mExpandableWidget.renderViewModel(mViewModel.getExpandableWidgetViewModel());
            mExpandableWidget.setContentView(mCarousel, getCarouselHeight());
            // Opens the expandable widget only on the very first rendering; later renders leave
            // its open state unchanged.
            if (mFirtsOpening) {
                mFirtsOpening = false;
                mExpandableWidget.open();
            }
            mBottomWidgetContainer.addView(mExpandableWidget);
            mBottomWidgetContainer.setVisibility(View.VISIBLE);
            // Listeners are attached only when there are cards, and get(0) below relies on this
            // check.
            if (viewModel.hasCards()) {
                mCarousel.setOnItemClickListener(this);
                mCarousel.setOnItemScrolledListener(this);
                // A kept selection id is restored while its marker is still drawn; otherwise the
                // first card is selected.
                Marker marker = mSelectedPoiId != INVALID_ID ? searchMarkerByPoiId(mSelectedPoiId) : null;
                if (marker != null) {
                    setSelectedPoiFromMarker(marker, false);
                } else {
                    CardCarouselItemViewModel firstCardViewModel = viewModel.getCards().get(0);
                    setSelectedPoiFromViewModel(firstCardViewModel, false);
                    mCarousel.setSelectedItem(firstCardViewModel.getId());
                }
            }
        } else if (mViewModel.hasSelectedPoiId()) {
            mBottomWidgetContainer.setVisibility(View.GONE);
            Marker marker = searchMarkerByPoiId(mViewModel.getSelectedPoiId());
            if (marker != null) {
                setSelectedPoiFromMarker(marker, true);
            }
        }
        // The presenter is notified on every pass, whichever branch ran above.
        ListMapPresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.onViewModelRendered();
        }
    }

    /**
     * Most style fields take theme keys as strings; only the header arrow is resolved to a
     * drawable here.
     */
    private ExpandableWidgetStyle createExpandableStyle() {
        ExpandableWidgetStyle style = new ExpandableWidgetStyle();
        style.setBackgroundColor("listMap_expandable_backgroundColor");
        style.setTopLineColor("listMap_expandable_lineColor");
        style.setHeaderBackgroundColor("listMap_expandable_header_backgroundColor");
        style.setHeaderTitleFont("listMap_expandable_header_textFont");
        style.setHeaderTitleColor("listMap_expandable_header_textColor");
        style.setHeaderArrow(mThemeManager.getDrawable("listMap_expandable_header_arrowImage", "listMap_expandable_header_arrowImageColor"));
        style.setHeaderTitleSize("listMap_expandable_header_textSize");
        style.setHeaderTitleCaps("listMap_expandable_header_textCaps");
        return style;
    }

    /**
     * Sized to the themed carousel height; creating it also makes the bottom container visible.
     */
    private CarouselWidgetView createCarouselWidget() {
        CarouselWidgetView carousel = new CarouselWidgetView(getContext());
        int height = getCarouselHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        carousel.setLayoutParams(params);
        mBottomWidgetContainer.setVisibility(View.VISIBLE);
        return carousel;
    }

    /**
     * Pixel height from the theme, used both for the carousel's own layout and when it is placed
     * into the expandable widget.
     */
    private int getCarouselHeight() {
        return mThemeManager.getFloatPixelSize("listMap_carousel_height");
    }

    /**
     * Follows the same key pattern as the expandable style; the aspect ratio, corner radius and
     * placeholder image are resolved now, the rest by theme key.
     */
    private CardCarouselStyle createCarouselStyle() {
        CardCarouselStyle style = new CardCarouselStyle();
        style.setBackgroundColor("listMap_carousel_backgroundColor");
        style.setEmptyTextFont("listMap_carousel_emptyTextFont");
        style.setEmptyTextColor("listMap_carousel_emptyTextColor");
        style.setEmptyTextSize("listMap_carousel_emptyTextSize");
        style.setCellTemplate("listMap_carousel_cell_template");
        style.setCellImageAspectRatio(mThemeManager.getFloat("listMap_carousel_cell_imageAspectRatio"));
        style.setCellImageRadius(mThemeManager.getFloatPixelSize("listMap_carousel_cell_radius"));
        style.setCellBackgroundColor("listMap_carousel_cell_backgroundColor");
        style.setCellInfoBackgroundColor("listMap_carousel_cell_info_backgroundColor");
        style.setCellSelectedBorderColor("listMap_carousel_cell_selectedBorderColor");
        style.setCellTitleFont("listMap_carousel_cell_titleFont");
        style.setCellTitleColor("listMap_carousel_cell_titleColor");
        style.setCellTitleSize("listMap_carousel_cell_titleSize");
        style.setCellSelectedTitleFont("listMap_carousel_cell_selectedTitleFont");
        style.setCellSelectedTitleColor("listMap_carousel_cell_selectedTitleColor");
        style.setCellSelectedTitleSize("listMap_carousel_cell_selectedTitleSize");
        style.setCellSubtitleFont("listMap_carousel_cell_subtitleFont");
        style.setCellSubtitleColor("listMap_carousel_cell_subtitleColor");
        style.setCellSubtitleSize("listMap_carousel_cell_subtitleSize");
        style.setCellImagePlaceholder(mThemeManager.getDrawable("listMap_carousel_cell_placeholderImage"));
        return style;
    }

    /**
     * The WHITAKER template gets its own adapter; every other template uses
     * ListMapInfoWindowAdapter.
     */
    private GoogleMap.InfoWindowAdapter getInfoWindowAdapter() {
        ThemeManager.Template template = mThemeManager.getTemplate("listMap_marker_info_template");
        FragmentActivity activity = requireActivity();
        if (template == ThemeManager.Template.WHITAKER) {
            return new WhitakerListMapInfoWindowAdapter(activity);
        } else {
            return new ListMapInfoWindowAdapter(activity);
        }
    }

    /**
     * Does nothing until both the model and the map exist; each POI then becomes one marker
     * recorded in mMarkers under its POI id.
     */
    private void addMarkers(final ListMapViewModel listMapViewModel) {
        if (listMapViewModel == null || mGoogleMap == null) {
            return;
        }

        for (ListMapPoiViewModel poiViewModel : listMapViewModel.getPoiList()) {
            Marker marker = addMarker(poiViewModel);
            mMarkers.put(poiViewModel.getPoiId(), marker);
        }
    }

    /**
     * The POI id is stored as the marker tag, which the selection methods later cast back to int.
     */
    private Marker addMarker(ListMapPoiViewModel viewModel) {
        LatLng coordinates = new LatLng(viewModel.getLatitude(), viewModel.getLongitude());
        String title = viewModel.getTitle();
        String subTitle = viewModel.getSubtitle();

        MarkerOptions markerOptions = new MarkerOptions().position(coordinates).title(title).snippet(subTitle);

        // Markers start with the unselected icon; setMarkerBackground swaps it when selection
        // changes.
        markerOptions.icon(mMarkerCache.getMarkerBitmapDescriptor(viewModel, false));
        Marker marker = mGoogleMap.addMarker(markerOptions);
        marker.setTag(viewModel.getPoiId());
        return marker;
    }

    /**
     * Tapping an info window tracks WALK_TO and asks the presenter for directions to the marker's
     * coordinates.
     */
    @Override
    public void onInfoWindowClick(final Marker marker) {
        if (getPresenter() != null) {
            mAnalyticsManager.trackEvent(Analytics.Event.WALK_TO);
            LatLng position = marker.getPosition();
            getPresenter().showDirections(position.latitude, position.longitude);
        }
    }

    /**
     * Returning true consumes the click, so the map skips its default centring and info window;
     * selectPoi does both itself, with a 400 ms camera move.
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        setSelectedPoiFromMarker(marker, true);
        return true;
    }

    /**
     * Highlights the POI when it is in the model and tracks SELECT_POI; the carousel is then moved
     * to the card with the same selection id, or left with no item selected when no card matches.
     */
    private void setSelectedPoiFromMarker(Marker marker, boolean bounce) {
        final int poiId = (int) marker.getTag();
        CardCarouselItemViewModel cardItem = searchEventViewModelByPoiId(poiId);
        ListMapPoiViewModel poi = searchPoiViewModelByPoiId(poiId);
        if (poi != null) {
            selectPoi(marker, poi, bounce);
            Bundle params = new Bundle();
            params.putString("poi_id", poi.getTitle());
            mAnalyticsManager.trackEvent(Analytics.Event.SELECT_POI, params);
        }
        if (cardItem != null) {
            mCarousel.setSelectedItem(cardItem.getId());
        } else {
            mCarousel.deselectCurrentItem();
        }
    }

    /**
     * Selects only when both a marker and a POI exist for the card's selection id; the carousel
     * itself is not updated here, and renderViewModel sets its item separately.
     */
    private void setSelectedPoiFromViewModel(CardCarouselItemViewModel cardItem, boolean bounce) {
        final int poiId = cardItem.getSelectionId();
        Marker marker = searchMarkerByPoiId(poiId);
        ListMapPoiViewModel poi = searchPoiViewModelByPoiId(poiId);
        if (marker != null && poi != null) {
            selectPoi(marker, poi, bounce);
            Bundle params = new Bundle();
            params.putString("poi_id", poi.getTitle());
            params.putString("item_id", cardItem.getTitle());
            mAnalyticsManager.trackEvent(Analytics.Event.SELECT_POI, params);
        }
    }

    /**
     * Uses mSelectedMarker for the icon but mSelectedPoiId for the model; after a rebuild the id
     * is restored while the marker is null, so setMarkerBackground skips it.
     */
    private void deselectCurrentPoi() {
        // Deselect currently selected marker, if any
        if (mSelectedPoiId != INVALID_ID) {
            ListMapPoiViewModel poi = searchPoiViewModelByPoiId(mSelectedPoiId);
            if (poi != null) {
                setMarkerBackground(mSelectedMarker, poi, false);
            }
        }
    }

    /**
     * Order matters: the old marker is reset before mSelectedMarker is overwritten, and the id is
     * read back from the new marker's tag.
     */
    private void selectPoi(final Marker newSelectedMarker, final ListMapPoiViewModel poi, boolean bounce) {
        // Deselect currently selected marker, if any
        deselectCurrentPoi();
        // Select the new one
        mSelectedMarker = newSelectedMarker;
        mSelectedPoiId = (int) mSelectedMarker.getTag();
        setMarkerBackground(mSelectedMarker, poi, true);
        if (bounce) {
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(mSelectedMarker.getPosition()), CAMERA_ANIMATION_DURATION, null);
        }
        mSelectedMarker.showInfoWindow();
    }

    /**
     * Returns null when no marker was drawn for the id.
     */
    private Marker searchMarkerByPoiId(final int poiId) {
        if (mMarkers.containsKey(poiId)) {
            return mMarkers.get(poiId);
        }
        return null;
    }

    /**
     * Linear scan of the current model, returning the first POI with the id, or null.
     */
    private ListMapPoiViewModel searchPoiViewModelByPoiId(final int poiId) {
        for (ListMapPoiViewModel poiViewModel : mViewModel.getPoiList()) {
            if (poiViewModel.getPoiId() == poiId) {
                return poiViewModel;
            }
        }
        return null;
    }

    /**
     * Finds the first card whose selection id equals the POI id; null when the model has no
     * carousel or no card matches.
     */
    private CardCarouselItemViewModel searchEventViewModelByPoiId(final int poiId) {
        if (mViewModel.hasCardCarousel()) {
            CardCarouselViewModel carouselViewModel = mViewModel.getCardCarousel();
            for (CardCarouselItemViewModel itemViewModel : carouselViewModel.getCards()) {
                if (itemViewModel.getSelectionId() == poiId) {
                    return itemViewModel;
                }
            }
        }
        return null;
    }

    /**
     * Ignores a null marker or POI; otherwise fetches the selected or unselected icon from
     * MarkerCache.
     */
    private void setMarkerBackground(Marker marker, ListMapPoiViewModel poiViewModel, boolean selected) {
        if (marker != null && poiViewModel != null) {
            marker.setIcon(mMarkerCache.getMarkerBitmapDescriptor(poiViewModel, selected));
        }
    }

    /**
     * Returns null while detached; otherwise casts the host to MainActivity and looks the
     * presenter up by the "modulePresenterTag" argument, which newInstance always provides a
     * Bundle for.
     */
    private ListMapPresenter getPresenter() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return null;
        } else {
            String presenterTag = requireArguments().getString("modulePresenterTag");
            return (ListMapPresenter) activity.getPresenter(presenterTag);
        }
    }
}
