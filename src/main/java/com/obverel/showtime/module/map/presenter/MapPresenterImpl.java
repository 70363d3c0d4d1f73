/*
 * Drives the map screen from a retained fragment with no UI. After the host activity attaches and
 * the component is built, the presenter fetches data through the injected interactor. It turns the
 * callback's model into a view model and pushes it to whichever MapView the activity currently
 * holds. Navigation, dialogs and permission requests go through the router, which is the host
 * activity while attached and a logging placeholder after detach.
 */
package com.obverel.showtime.module.map.presenter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obverel.showtime.R;
import com.obverel.showtime.app.MainActivity;
import com.obverel.showtime.module.map.builder.DaggerMapComponent;
import com.obverel.showtime.module.map.builder.MapModule;
import com.obverel.showtime.module.map.interactor.MapInteractor;
import com.obverel.showtime.module.map.interactor.MapInteractorCallback;
import com.obverel.showtime.module.map.presenter.model.MapPresenterModel;
import com.obverel.showtime.module.map.router.MapRouter;
import com.obverel.showtime.module.map.view.MapView;
import com.obverel.showtime.module.map.view.model.MapViewModel;
import com.obverel.showtime.module.map.view.model.MapViewModelFactory;

import javax.inject.Inject;

public class MapPresenterImpl extends Fragment implements MapPresenter {

    @Inject MapInteractor mInteractor;
    @Inject MapViewModelFactory mViewModelFactory;
    private MapRouter mRouter;

    /**
     * Copies args into a fresh Bundle so later changes to the caller's bundle don't reach the
     * fragment; retaining the instance keeps it across activity recreation.
     */
    public static MapPresenterImpl newInstance(Bundle args) {
        MapPresenterImpl fragment = new MapPresenterImpl();
        fragment.setRetainInstance(true);
        Bundle bundle = new Bundle();
        bundle.putAll(args);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement MapRouter, or this cast throws ClassCastException.
        mRouter = (MapRouter) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must finish before loadContent, which uses mInteractor.
        DaggerMapComponent.builder()
                .mainActivityComponent(((MainActivity)getActivity()).getComponent())
                .mapModule(new MapModule())
                .build()
                .inject(this);

        loadContent();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The placeholder router keeps later calls, such as a late alert, from reaching a detached
        // activity.
        mRouter = MapRouter.DUMMY_ROUTER;
    }

    @Override
    public void loadContent() {
        updateContent();
    }

    @Override
    public void updateContent() {
        // Each call starts a new fetch, whose result arrives through MapInteractorCallbackImpl on
        // the main thread.
        mInteractor.fetchMapData(this.getArguments(), new MapInteractorCallbackImpl());
    }

    private void updateContent(MapPresenterModel model) {
        // Nothing is rendered when the activity is gone or holds no MapView, so a result arriving
        // then is dropped.
        MapView mapView = getMapView();
        if(mapView != null) {
            MapViewModel viewModel = mViewModelFactory.create(model.getItem(), model.getPoiList());
            mapView.renderViewModel(viewModel);
        }
    }

    @Override
    public void showDirections(double latitude, double longitude) {
        String directionFlag = "&dirflg=d";
        mRouter.showDirections(latitude, longitude, directionFlag);
    }

    @Override
    public void removeModalMap() {
        mRouter.removeMapForPurchase();
    }

    @Override
    public void askPermissionToUpdateMyLocation() {
        // The outcome comes back through the three PermissionResultCallback methods below, none of
        // which reads requestCode.
        mRouter.askPermission("android.permission.ACCESS_FINE_LOCATION", MapRouter.ACCESS_FINE_LOCATION_REQUEST_CODE);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        updateMyLocation();
    }

    @Override
    public void onPermissionNeverGranted(int requestCode) {
        updateMyLocationPermissionMessage();
    }

    @Override
    public void onPermissionNotGranted(int requestCode) {
    }

    private void updateMyLocation() {
        MapView mapView = getMapView();
        if(mapView != null) {
            mapView.renderMyLocation();
        }
    }

    private void updateMyLocationPermissionMessage() {
        String message = getString(R.string.map_myLocationPermission);
        mRouter.showAlertDialog(message);
    }

    @Nullable
    private MapView getMapView() {
        // getActivity is null while detached, so this returns null instead of throwing.
        MainActivity mainActivity = ((MainActivity)getActivity());
        return mainActivity != null ? (MapView) mainActivity.getView(MapView.TAG) : null;
    }

    private class MapInteractorCallbackImpl implements MapInteractorCallback {

        @Override
        public void onFetchMapDataFinished(MapPresenterModel model) {
            updateContent(model);
        }
    }
}
