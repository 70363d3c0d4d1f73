/*
 * Presenter actions for advertising: open a page by URL, show or hide the banner, and refresh
 * content.
 */
package com.obverel.showtime.vipercomponent.advertising;

import com.obverel.showtime.common.misc.ContentSupplier;

public interface AdvertisingPresenter extends ContentSupplier
{
    void showAdvertisingPage(String url);

    void showAdvertisingBanner();

    void hideAdvertisingBanner();

    @Override
    void updateContent();
}
