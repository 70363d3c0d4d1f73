/*
 * Shows the map screen: a themed toolbar, a Google map with markers, and a panel with an address
 * and a directions button. The fragment forwards its lifecycle to the embedded MapView and keeps
 * that view's saved state in its own bundle. The presenter calls renderViewModel with data, which
 * stores the model and requests the map. onMapReady then styles the map, adds markers and asks the
 * presenter for location permission, and a grant comes back as renderMyLocation. The "modal"
 * argument switches the toolbar to a close button and makes back presses dismiss the map.
 */
package com.obverel.showtime.module.map.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.showtime.R;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.common.theme.widget.CustomFontAutofitTextView;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.obverel.showtime.common.util.Maps;
import com.obverel.showtime.module.map.presenter.MapPresenter;
import com.obverel.showtime.module.map.view.model.MapItemViewModel;
import com.obverel.showtime.module.map.view.model.MapViewModel;
import com.obverel.showtime.service.theme.ThemeManager;

import javax.inject.Inject;

public class MapViewImpl extends Fragment implements MapView, OnMapReadyCallback {

    /**
     * Key of the nested bundle that holds the map's own saved state inside this fragment's state.
     */
    private static final String KEY_MAP_SAVED_STATE = "mapState";

    private com.google.android.gms.maps.MapView mMap;
    private GoogleMap mGoogleMap;
    private CustomFontTextView mDirectionsAddress;
    private CustomFontTextView mGetDirectionsButton;
    private ImageView mLocationInfoImage;
    /**
     * Set by renderViewModel and read by onMapReady, which runs once the map is ready.
     */
    private MapViewModel mViewModel;
    private FrameLayout mMapContainer;
    private View mDirectionInfos;
    private View mToolbarLayout;
    private CustomFontTextView mToolbarTitle;
    private ImageView mToolbarBackArrow;
    private ImageView mToolbarLine;
    private CustomFontAutofitTextView mToolbarUserBadge;

    @Inject AnalyticsManager mAnalyticsManager;
    @Inject ThemeManager mThemeManager;
    
    /**
     * Copies args so the fragment keeps its own bundle; initTheme and onBackPressed look for the
     * "modal" key in it.
     */
    public static MapViewImpl newInstance(Bundle args) {
        MapViewImpl fragment = new MapViewImpl();
        Bundle bundle = new Bundle();
        bundle.putAll(args);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        mToolbarLayout = view.findViewById(R.id.toolbar_layout);
        mToolbarTitle = mToolbarLayout.findViewById(R.id.toolbar_title);
        mToolbarBackArrow =  mToolbarLayout.findViewById(R.id.toolbar_back_arrow);
        mToolbarLine =  mToolbarLayout.findViewById(R.id.toolbar_line);
        mLocationInfoImage = view.findViewById(R.id.location_info_image);
        mDirectionInfos = view.findViewById(R.id.directions_info);
        mDirectionsAddress = view.findViewById(R.id.directions_address);
        mGetDirectionsButton = view.findViewById(R.id.get_directions);
        mToolbarBackArrow.setOnClickListener(v -> requireActivity().onBackPressed());
        // Whether the back arrow or the close button is made visible is decided later, in
        // initTheme, by modal mode.
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarLine.setVisibility(View.VISIBLE);
        mMapContainer = view.findViewById(R.id.map_container);
        mMap = view.findViewById(R.id.map);
        // The map receives onCreate with its own nested state, not the fragment's whole bundle,
        // before any other lifecycle call.
        Bundle mapSavedState = savedInstanceState != null ? savedInstanceState.getBundle(KEY_MAP_SAVED_STATE) : null;
        mMap.onCreate(mapSavedState);
        mToolbarUserBadge = view.findViewById(R.id.toolbar_user_badge);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((Application) requireActivity().getApplication()).getComponent().inject(this);
        initTheme();
    }

    private void initTheme() {

        mToolbarLayout.setBackgroundColor(mThemeManager.getColor("map_navigationBar_backgroundColor"));
        mToolbarLine.setBackgroundColor(mThemeManager.getColor("map_navigationBar_lineColor"));
        mThemeManager.applyTheme(mToolbarTitle, "map_navigationBar_titleFont", "map_navigationBar_titleColor", "map_navigationBar_titleSize");

        // Modal mode shows a themed close button that asks the presenter to remove the map;
        // otherwise the back arrow is themed and shown.
        if(requireArguments().containsKey("modal")) {
            CustomFontTextView close = mToolbarLayout.findViewById(R.id.close_button);
            mThemeManager.applyTheme(close, "map_navigationBar_closeButton_titleFont", "map_navigationBar_closeButton_titleColor", "map_navigationBar_closeButton_titleSize");
            close.setOnClickListener(v -> removeModalMap());
            close.setVisibility(View.VISIBLE);
        } else {
            mThemeManager.applyTheme(mToolbarBackArrow, "map_navigationBar_backButtonImage", "map_navigationBar_backButtonImageColor");
            mToolbarBackArrow.setVisibility(View.VISIBLE);
        }

        mThemeManager.applyTheme(mDirectionsAddress, "map_locationInfo_textFont", "map_locationInfo_textColor", "map_locationInfo_textSize", true);
        mLocationInfoImage.setImageDrawable(mThemeManager.getDrawable("map_locationInfoImage", "map_locationInfoImageColor"));

        mGetDirectionsButton.setBackgroundColor(mThemeManager.getColor("map_directionsButton_backgroundColor"));
        mThemeManager.applyTheme(mGetDirectionsButton, "map_directionsButton_textFont", "map_directionsButton_textColor", "map_directionsButton_textSize");

        GradientDrawable toolbarBadgeBackgroundGradient = new GradientDrawable();
        toolbarBadgeBackgroundGradient.setShape(GradientDrawable.OVAL);
        toolbarBadgeBackgroundGradient.setColor(mThemeManager.getColor("chat_badge_backgroundColor"));
        mToolbarUserBadge.setBackground(toolbarBadgeBackgroundGradient);
        mThemeManager.applyTheme(mToolbarUserBadge, "chat_badge_numberTextFont", "chat_badge_numberTextColor", "chat_badge_numberTextSize");
        // Vertical gradient from the panel colour at the top to its transparent variant at the
        // bottom.
        GradientDrawable infosBackgroundGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {
                        mThemeManager.getColor("map_locationInfo_backgroundColor"),
                        mThemeManager.getColor("map_locationInfo_backgroundTransparentColor")
                });
        infosBackgroundGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        mDirectionInfos.setBackground(infosBackgroundGradient);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle mapSaveState = new Bundle();
        // The map writes into a separate bundle, stored under KEY_MAP_SAVED_STATE for onCreateView
        // to read back.
        mMap.onSaveInstanceState(mapSaveState);
        outState.putBundle(KEY_MAP_SAVED_STATE, mapSaveState);
    }

    /**
     * Each lifecycle callback is forwarded to the embedded map, as the Maps MapView requires.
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
        // The map is paused before the fragment, the reverse of onResume, where it resumes after.
        mMap.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMap.onStop();
    }

    @Override
    public void onDestroy() {
        // A NullPointerException here is recorded to Crashlytics instead of crashing, and
        // super.onDestroy still runs.
        try {
            mMap.onDestroy();
        } catch (NullPointerException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMap.onLowMemory();
    }

    @Override
    public void renderViewModel(final MapViewModel viewModel) {
        mViewModel = viewModel;
        mToolbarTitle.setText(viewModel.getTitle());
        mDirectionsAddress.setText(viewModel.getAddress());
        // onMapReady reads mViewModel, which is why the model is stored before the map is
        // requested.
        mMap.getMapAsync(this);
        // Without a directions item the button gets no new listener; the coordinates are copied
        // into locals for the click lambda.
        if(viewModel.getDirectionsMapItem() != null) {
            double latitude = viewModel.getDirectionsMapItem().getLatitude();
            double longitude = viewModel.getDirectionsMapItem().getLongitude();
            mGetDirectionsButton.setOnClickListener(view -> getPresenter().showDirections(latitude, longitude));
        }
        // Each render reports a "Map" screen view to analytics.
        trackScreen();
    }

    @Override
    public void renderMyLocation() {
        // Called by the presenter once location permission is granted.
        mGoogleMap.setMyLocationEnabled(true);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // Clears any margins on the map container now that the map is ready.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mMapContainer.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        mMapContainer.setLayoutParams(params);
        mThemeManager.applyMapStyle(getContext(), mGoogleMap, "map_template");
        mGoogleMap.setInfoWindowAdapter(new MapInfoWindowAdapter(getActivity()));
        // Top padding equal to the panel's height moves the map's controls and camera centre below
        // that panel.
        mGoogleMap.setPadding(0, mDirectionInfos.getHeight(), 0, 0);
        // Compass, my-location button and map toolbar are turned off, and they stay off after
        // my-location is enabled later.
        mGoogleMap.getUiSettings().setCompassEnabled(false);
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        addMarkers(mGoogleMap, mViewModel);
        // Permission is requested here, after mGoogleMap is set, because a grant leads to
        // renderMyLocation, which uses it.
        getPresenter().askPermissionToUpdateMyLocation();
    }

    private void addMarkers(GoogleMap googleMap, MapViewModel viewModel) {
        // Nothing is drawn until both the model and the map exist.
        if(viewModel != null && googleMap != null) {
            if(viewModel.getDirectionsMapItem() != null) {
                // Centres on the directions item at zoom 14.2 before any marker is added.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(viewModel.getDirectionsMapItem().getLatitude(), viewModel.getDirectionsMapItem().getLongitude()), 14.2f));
            }
            // Each item becomes one marker; its title and subtitle reach MapInfoWindowAdapter as
            // the marker's title and snippet.
            for(MapItemViewModel mapItemViewModel : viewModel.getMapItemViewModels()) {
                LatLng position = new LatLng(mapItemViewModel.getLatitude(), mapItemViewModel.getLongitude());
                String title = mapItemViewModel.getTitle();
                String snippet = mapItemViewModel.getSubtitle();
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(position)
                        .title(title)
                        .snippet(snippet);
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(getMarkerBitmap(mapItemViewModel)));
                googleMap.addMarker(markerOptions);
            }
        }
    }

    /**
     * Renders one marker icon: inflates the item's layout, fills its icon and background images
     * and passes the view to Maps.getMarkerBitmap.
     */
    private Bitmap getMarkerBitmap(MapItemViewModel viewModel) {
        View view = LayoutInflater.from(getActivity()).inflate(viewModel.getMarkerLayout(), null);

        View glide = null;
        int minWidthImageGlide = 0;
        int minHeightImageGlide = 0;
        // The icon's size is recorded so the background can be compared with it; with no icon both
        // minimums stay 0.
        if(viewModel.hasMarkerDrawable()) {
            glide = view.findViewById(R.id.marker_icon);
            if(viewModel.isAppMarker()) {
                //Custom uploaded map marker icon with name
                ((ImageView) glide).setImageDrawable(mThemeManager.getDrawable(viewModel.getAppMarkerDrawableName()));
            } else {
                //Default map marker icon
                ((ImageView) glide).setImageResource(viewModel.getMarkerDrawable());
            }
            Drawable drawable = ((ImageView) glide).getDrawable();
            minHeightImageGlide = drawable.getIntrinsicHeight();
            minWidthImageGlide = drawable.getIntrinsicWidth();
        }

        if(viewModel.hasBackgroundMarkerDrawable()) {
            Drawable backgroundMapmarker = mThemeManager.getDrawable(viewModel.getBackgroundMarkerDrawable(), viewModel.getBackgroundMarkerDrawableColor());
            // The background is set only if it is strictly larger than the icon in both
            // dimensions: with a 48x48 icon, a 64x64 background is used and a 64x40 one is not.
            if(backgroundMapmarker.getIntrinsicHeight() > minHeightImageGlide && backgroundMapmarker.getIntrinsicWidth() > minWidthImageGlide) {
                ImageView background = view.findViewById(R.id.marker_background_icon);
                background.setImageDrawable(backgroundMapmarker);
            }
        }
        // The result becomes the marker's icon in addMarkers.
        return Maps.getMarkerBitmap(view);
    }

    private void trackScreen() {
        mAnalyticsManager.trackScreen(getActivity(), "Map");
    }

    @Override
    public boolean onBackPressed() {
        // In modal mode a back press dismisses the map and is reported as handled; otherwise false
        // lets the caller handle it.
        if(requireArguments().containsKey("modal")) {
            return removeModalMap();
        }
        return false;
    }

    private boolean removeModalMap() {
        // True only when a presenter was found to remove the map.
        if(getPresenter() != null) {
            getPresenter().removeModalMap();
            return true;
        }
        return false;
    }

    private MapPresenter getPresenter() {
        // requireActivity throws while detached; the presenter is looked up in the activity by
        // MapPresenter.TAG and cast.
        MainActivity mainActivity = (MainActivity) requireActivity();
        return (MapPresenter) mainActivity.getPresenter(MapPresenter.TAG);
    }

}
