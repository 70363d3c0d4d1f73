package com.obverel.showtime.vipercomponent.season;

import android.content.Context;
import android.content.Intent;

import com.obverel.juice.app.JuiceApplicationComponent;
import com.obverel.juice.app.MetaDataApplicationComponent;
import com.obverel.juice.app.SeasonApplicationComponent;
import com.obverel.juice.service.ServerTestApplication;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.season.SeasonAlarmReceiver;
import com.obverel.juice.store.ContentStoreImpl;
import com.obverel.juice.store.SeasonStore;
import com.obverel.juice.store.SeasonStoreImpl;

/**
 * The server tests' application whose component also names the season's store and the receiver
 * of its alarms, as the app's component does, so that the season manager can arm its alarms.
 */
public class SeasonTestApplication extends ServerTestApplication {

    /**
     * Built once on first request, so every caller gets the same metadata and season store.
     */
    private Component mSeasonComponent;

    @Override
    public JuiceApplicationComponent getComponent() {
        // The parent's component must also be a MetaDataApplicationComponent, or this cast throws.
        if (mSeasonComponent == null) {
            mSeasonComponent = new Component(((MetaDataApplicationComponent) super.getComponent()).getMetaData(),
                    new SeasonStoreImpl(this, new ContentStoreImpl()));
        }
        return mSeasonComponent;
    }

    /** Takes the season alarms; the app shows them as notifications. */
    public static class Alarms extends SeasonAlarmReceiver {
        /**
         * Alarms are received and ignored, so none is shown during tests.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * Serves the parent's metadata together with the season store and alarm receiver.
     */
    private static class Component implements JuiceApplicationComponent, MetaDataApplicationComponent,
            SeasonApplicationComponent {
        private final MetaData mMetaData;
        private final SeasonStore mSeasonStore;

        Component(MetaData metaData, SeasonStore seasonStore) {
            mMetaData = metaData;
            mSeasonStore = seasonStore;
        }

        @Override
        public MetaData getMetaData() {
            return mMetaData;
        }

        @Override
        public SeasonStore getSeasonStore() {
            return mSeasonStore;
        }

        @Override
        public Class<? extends SeasonAlarmReceiver> getSeasonAlarmReceiver() {
            // The class the season manager addresses its alarms to.
            return Alarms.class;
        }
    }
}
