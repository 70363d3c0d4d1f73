/*
 * Serves as the Android application for the server tests. onCreate builds the content store, a
 * meta-data component and the content manager, then runs the ManagerFactory setup, and the tests
 * reach the stores through package-private getters. The meta-data wraps MetaDataImpl and passes
 * every call through, except getValue for the service and remote port keys. Those two keys answer
 * with sServicePort as a string, so anything built on this meta-data uses the port of the server
 * the test started.
 */
package com.obverel.juice.service;

import com.obverel.juice.app.JuiceApplication;
import com.obverel.juice.app.JuiceApplicationComponent;
import com.obverel.juice.app.MetaDataApplicationComponent;
import com.obverel.juice.manager.ManagerFactory;
import com.obverel.juice.service.content.ContentManager;
import com.obverel.juice.service.content.ContentManagerImpl;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.metadata.MetaDataImpl;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.ContentStoreImpl;

/**
 * The app's ManagerFactory started as the app starts its content (the bundled database and the
 * manifest meta-data), with the web services and the content files pointed at the port of the
 * stand-in server that the test started.
 */
public class ServerTestApplication extends ManagerFactory implements JuiceApplication {

    /**
     * Set in JuiceServerTestCase's class setup and read at every port lookup. It is static because
     * the test runner creates the application instance.
     */
    static int sServicePort;

    private ContentStore mContentStore;
    private ContentManager mContentManager;
    private Component mComponent;

    @Override
    public void onCreate() {
        // The order is fixed: the store comes before the meta-data that takes it, and the
        // meta-data comes before the content manager that is built from it.
        mContentStore = new ContentStoreImpl();
        mComponent = new Component(new MetaDataImpl(this, mContentStore));
        mContentManager = new ContentManagerImpl(this, mContentStore, mComponent.getMetaData());
        // Runs after all three fields are set, so getComponent and the getters no longer return
        // null during the factory setup.
        super.onCreate();
    }

    ContentStore getContentStore() {
        return mContentStore;
    }

    ContentManager getContentManager() {
        return mContentManager;
    }

    @Override
    public JuiceApplicationComponent getComponent() {
        return mComponent;
    }

    @Override
    public Class<?> getNotificationTargetActivity() {
        return null;
    }

    private static class Component implements JuiceApplicationComponent, MetaDataApplicationComponent {
        private final MetaData mMetaData;

        Component(final MetaData metaData) {
            // An anonymous wrapper, so only the two port keys differ from MetaDataImpl and every
            // other call reaches the wrapped instance unchanged.
            mMetaData = new MetaData() {
                @Override
                public void initializeFromConfiguration() {
                    metaData.initializeFromConfiguration();
                }

                @Override
                public void initializeFromDatabase() {
                    metaData.initializeFromDatabase();
                }

                @Override
                public void updateFromDatabase() {
                    metaData.updateFromDatabase();
                }

                @Override
                public <T> T getValue(String key, Class<T> targetType) {
                    if (key.equals(Keys.SERVICE_PORT) || key.equals(Keys.REMOTE_PORT)) {
                        // cast succeeds only when the caller asks for String; asking for Integer
                        // throws ClassCastException. With sServicePort 51234, the value returned
                        // is "51234".
                        return targetType.cast(String.valueOf(sServicePort));
                    }
                    return metaData.getValue(key, targetType);
                }
            };
        }

        @Override
        public MetaData getMetaData() {
            return mMetaData;
        }
    }
}
