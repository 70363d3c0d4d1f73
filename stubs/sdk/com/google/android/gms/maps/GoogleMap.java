/*
 * Stand-in for the Google Maps GoogleMap (see MapView): rendering needs Google Play services,
 * which is not on this device. This map keeps its markers, camera, style, padding and listeners;
 * it shows a marker's info window, made by the InfoWindowAdapter, as the child of its MapView, and
 * a click on that window goes to the OnInfoWindowClickListener.
 */
package com.google.android.gms.maps;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    /** Width in dp of the whole world at zoom 0. */
    private static final double WORLD_SIZE_DP = 256;
    private static final float MAX_ZOOM = 21;

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView mMapView;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private InfoWindowAdapter mInfoWindowAdapter;
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnInfoWindowClickListener mOnInfoWindowClickListener;
    private View mInfoWindow;
    private LatLng mCameraTarget = new LatLng(0, 0);
    private float mCameraZoom;
    private String mMapStyle;
    private final int[] mPadding = new int[4];
    private boolean mMyLocationEnabled;

    GoogleMap(MapView mapView) {
        mMapView = mapView;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public boolean setMapStyle(MapStyleOptions style) {
        try {
            new JSONArray(style.getJson());
        } catch (JSONException e) {
            return false;
        }
        mMapStyle = style.getJson();
        return true;
    }

    /**
     * Padding is only stored and never shifts the camera target or the fit of bounds, as it does
     * on Google's map.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        mPadding[0] = left;
        mPadding[1] = top;
        mPadding[2] = right;
        mPadding[3] = bottom;
    }

    /**
     * Only stored; Google's map throws SecurityException here when location permission has not
     * been granted.
     */
    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        mOnInfoWindowClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::showInfoWindow);
        mMarkers.add(marker);
        return marker;
    }

    public void clear() {
        mMarkers.clear();
        closeInfoWindow();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.mBounds != null) {
            LatLngBounds bounds = update.mBounds;
            mCameraTarget = bounds.getCenter();
            // The zoom at which the bounds fill the view, less its padding, in both directions.
            float density = mMapView.getResources().getDisplayMetrics().density;
            double width = (update.mWidth - 2 * update.mPadding) / density;
            double height = (update.mHeight - 2 * update.mPadding) / density;
            double lngFraction = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
            double latFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
            double zoom = Math.min(log2(width / WORLD_SIZE_DP / lngFraction), log2(height / WORLD_SIZE_DP / latFraction));
            if (!Double.isNaN(zoom)) {
                mCameraZoom = (float) Math.min(MAX_ZOOM, zoom);
            }
            return;
        }
        if (update.mTarget != null) {
            mCameraTarget = update.mTarget;
        }
        if (!Float.isNaN(update.mZoom)) {
            mCameraZoom = update.mZoom;
        }
    }

    /**
     * durationMs is ignored: the camera jumps at once and onFinish runs before this returns, where
     * Google's map animates and calls back when the animation ends.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    private void showInfoWindow(final Marker marker) {
        closeInfoWindow();
        View window = null;
        if (mInfoWindowAdapter != null) {
            window = mInfoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = mInfoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window == null) {
            TextView text = new TextView(mMapView.getContext());
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            window = text;
        }
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnInfoWindowClickListener != null) {
                    mOnInfoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        mInfoWindow = window;
        // The view itself becomes a live child of the MapView; Google's map draws the info window
        // as a static image, so its child views get no clicks.
        mMapView.addView(window);
    }

    private void closeInfoWindow() {
        if (mInfoWindow != null) {
            mMapView.removeView(mInfoWindow);
            mInfoWindow = null;
        }
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return Math.log((1 + sin) / (1 - sin)) / 2;
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
