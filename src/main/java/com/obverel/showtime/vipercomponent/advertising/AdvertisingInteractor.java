/*
 * Contract for loading advertising content and reporting it through a callback.
 */
package com.obverel.showtime.vipercomponent.advertising;

public interface AdvertisingInteractor
{
    void fetchContent(AdvertisingInteractorCallback callback);
}
