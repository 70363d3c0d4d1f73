/*
 * Declares what a provider of the advertising screen offers: whether the feature is on, fragments
 * for its view, web view and presenter, and their tags.
 */
package com.obverel.showtime.module.advertising;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface AdvertisingBuilder {

    boolean isAdvertisingEnabled();

    Fragment createView();

    Fragment createWebView(Bundle aArguments);

    Fragment createPresenter();

    String getPresenterTag();

    String getViewTag();

    String getWebViewTag();
}
