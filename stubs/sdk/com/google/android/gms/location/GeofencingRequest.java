/*
 * Stand-in for Play services geofencing (see GeofencingClient): the geofences of one request.
 */
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public class GeofencingRequest {

    public static final int INITIAL_TRIGGER_ENTER = 1;

    final List<Geofence> mGeofences;
    final int mInitialTrigger;

    private GeofencingRequest(List<Geofence> geofences, int initialTrigger) {
        mGeofences = geofences;
        mInitialTrigger = initialTrigger;
    }

    public static final class Builder {

        private final List<Geofence> mGeofences = new ArrayList<>();
        private int mInitialTrigger;

        public Builder setInitialTrigger(int initialTrigger) {
            mInitialTrigger = initialTrigger;
            return this;
        }

        public Builder addGeofences(List<Geofence> geofences) {
            mGeofences.addAll(geofences);
            return this;
        }

        /**
         * Builds even when empty, unlike Play services, which throws IllegalArgumentException when
         * no geofence was added.
         */
        public GeofencingRequest build() {
            return new GeofencingRequest(new ArrayList<>(mGeofences), mInitialTrigger);
        }
    }
}
