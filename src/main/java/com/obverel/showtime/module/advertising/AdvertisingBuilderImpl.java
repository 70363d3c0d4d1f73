/*
 * Builds the fragments of the advertising screen and reports whether advertising is switched on.
 * The view and the presenter get a Bundle with the same two tags, so each fragment is created
 * knowing the tags of both. The web view gets only the arguments its caller supplies. The enabled
 * flag is read from the SettingStore on each call and is never cached.
 */
package com.obverel.showtime.module.advertising;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.advertising.advertisingpresenter.AdvertisingPresenterImpl;
import com.obverel.showtime.vipercomponent.advertising.advertisingview.AdvertisingViewImpl;
import com.obverel.showtime.vipercomponent.advertising.advertisingview.AdvertisingWebViewImpl;

public class AdvertisingBuilderImpl implements AdvertisingBuilder {

    /**
     * The three getters return these constants, and the view and presenter bundles carry the same
     * values.
     */
    private static final String PRESENTER_TAG = "AdvertisingPresenter";

    private static final String VIEW_TAG = "AdvertisingView";

    private static final String WEB_VIEW_TAG = "AdvertisingWebView";

    private SettingStore mSettingStore;

    public AdvertisingBuilderImpl(final SettingStore aSettingStore) {
        mSettingStore = aSettingStore;
    }

    @Override
    public boolean isAdvertisingEnabled() {
        // Read fresh on every call, so a change to the setting takes effect the next time the flag
        // is checked.
        return mSettingStore.getValue(SettingStore.Key.ADVERTISING_ENABLED, Boolean.class);
    }

    @Override
    public Fragment createView() {
        final Bundle lArguments = new Bundle();
        // The view and the presenter use the same two keys with the same values; renaming a key or
        // a tag must be done in both methods to keep them matching.
        lArguments.putString("modulePrimaryViewTag", getViewTag());
        lArguments.putString("modulePresenterTag", getPresenterTag());
        return AdvertisingViewImpl.newInstance(lArguments);
    }

    @Override
    public Fragment createWebView(final Bundle aArguments) {
        // The caller's Bundle is passed on as given, with no tag entries added, unlike the view
        // and the presenter.
        return AdvertisingWebViewImpl.newInstance(aArguments);
    }

    @Override
    public Fragment createPresenter() {
        final Bundle lArguments = new Bundle();
        lArguments.putString("modulePrimaryViewTag", getViewTag());
        lArguments.putString("modulePresenterTag", getPresenterTag());
        return AdvertisingPresenterImpl.newInstance(lArguments);
    }

    @Override
    public String getPresenterTag() {
        return PRESENTER_TAG;
    }

    @Override
    public String getViewTag() {
        return VIEW_TAG;
    }

    @Override
    public String getWebViewTag() {
        return WEB_VIEW_TAG;
    }
}
