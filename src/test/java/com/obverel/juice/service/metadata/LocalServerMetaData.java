package com.obverel.juice.service.metadata;

import android.content.Context;

import com.obverel.juice.store.ContentStore;

/**
 * The manifest's meta-data, with the ports of the servers turned to the one where a test started
 * the replacement server (stubs/server) on a free port.
 */
public class LocalServerMetaData implements MetaData {

    /** The port of the running replacement server, set by the test that started it. */
    public static volatile int port;

    private final MetaData mManifest;

    public LocalServerMetaData(Context context, ContentStore contentStore) {
        mManifest = new MetaDataImpl(context, contentStore);
    }

    @Override
    public void initializeFromConfiguration() {
        mManifest.initializeFromConfiguration();
    }

    @Override
    public void initializeFromDatabase() {
        mManifest.initializeFromDatabase();
    }

    @Override
    public void updateFromDatabase() {
        mManifest.updateFromDatabase();
    }

    @Override
    public <T> T getValue(String key, Class<T> targetType) {
        if (key.equals(Keys.SERVICE_PORT) || key.equals(Keys.REMOTE_PORT)) {
            return targetType.cast(String.valueOf(port));
        }
        return mManifest.getValue(key, targetType);
    }
}
