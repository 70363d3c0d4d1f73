package com.obverel.juice.app;

import com.obverel.juice.manager.ManagerFactory;
import com.obverel.juice.service.metadata.LocalServerMetaData;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.store.ContentStoreImpl;

/**
 * The juice layer's application (ManagerFactory, as the app's Application is) for tests against
 * the replacement server: its meta-data are the manifest's, with the server's port.
 */
public class LocalServerApplication extends ManagerFactory implements JuiceApplication {

    private final Component mComponent = new Component();

    private class Component implements JuiceApplicationComponent, MetaDataApplicationComponent {

        private MetaData mMetaData;

        @Override
        public MetaData getMetaData() {
            if (mMetaData == null) {
                mMetaData = new LocalServerMetaData(LocalServerApplication.this, new ContentStoreImpl());
            }
            return mMetaData;
        }
    }

    @Override
    public JuiceApplicationComponent getComponent() {
        return mComponent;
    }

    @Override
    public Class<?> getNotificationTargetActivity() {
        return null;
    }
}
