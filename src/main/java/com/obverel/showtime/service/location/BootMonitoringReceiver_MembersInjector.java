/*
 * Sets the LocationManager and LocationStore fields of a BootMonitoringReceiver from two
 * providers. create builds the injector from the providers; injectMembers then fills both fields
 * on a receiver instance, calling get() on each provider at that moment. The two static methods
 * each set one field from a provider passed in.
 */
package com.obverel.showtime.service.location;

import com.obverel.juice.service.location.LocationManager;
import com.obverel.juice.store.LocationStore;

import dagger.MembersInjector;

public final class BootMonitoringReceiver_MembersInjector implements MembersInjector<BootMonitoringReceiver> {
    private final javax.inject.Provider<LocationManager> mLocationManagerProvider;

    private final javax.inject.Provider<LocationStore> mLocationStoreProvider;

    public BootMonitoringReceiver_MembersInjector(javax.inject.Provider<LocationManager> mLocationManagerProvider, javax.inject.Provider<LocationStore> mLocationStoreProvider) {
        this.mLocationManagerProvider = mLocationManagerProvider;
        this.mLocationStoreProvider = mLocationStoreProvider;
    }

    public static MembersInjector<BootMonitoringReceiver> create(javax.inject.Provider<LocationManager> mLocationManagerProvider, javax.inject.Provider<LocationStore> mLocationStoreProvider) {
        return new BootMonitoringReceiver_MembersInjector(mLocationManagerProvider, mLocationStoreProvider);
    }

    @Override
    public void injectMembers(BootMonitoringReceiver instance) {
        // Fails with a clear message before any field is assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The manager is set before the store, so a throwing manager provider leaves both unset.
        instance.mLocationManager = mLocationManagerProvider.get();
        instance.mLocationStore = mLocationStoreProvider.get();
    }

    public static void injectMLocationManager(BootMonitoringReceiver instance, javax.inject.Provider<LocationManager> mLocationManagerProvider) {
        instance.mLocationManager = mLocationManagerProvider.get();
    }

    public static void injectMLocationStore(BootMonitoringReceiver instance, javax.inject.Provider<LocationStore> mLocationStoreProvider) {
        instance.mLocationStore = mLocationStoreProvider.get();
    }
}
