package com.obverel.showtime.service.customer;

import com.obverel.juice.service.analytics.AnalyticsManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.app.Application;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.store.SettingStore;

import javax.inject.Inject;

/**
 * The app's push service: the library's service, with its collaborators injected from the
 * application component when it is created.
 */
public class PushMessageService extends com.obverel.juice.service.customer.PushMessageService {

    /**
     * These fields are null until onCreate has injected them. They must not be private, because
     * the injector writes them directly.
     */
    @Inject
    ContentStore mContentStore;
    @Inject
    AnalyticsManager mAnalyticsManager;
    @Inject
    SettingStore mSettingStore;
    @Inject
    ThemeManager mThemeManager;

    @Override
    public void onCreate() {
        // super.onCreate runs before injection, so the library's own creation steps cannot use the
        // fields above.
        super.onCreate();
        ((Application) getApplicationContext()).getComponent().inject(this);
    }
}
