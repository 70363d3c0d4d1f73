/*
 * Navigation actions the advertising presenter hands to its host activity.
 */
package com.obverel.showtime.vipercomponent.advertising;

import com.obverel.juice.util.Log;

public interface AdvertisingRouter
{
    String TAG = "AdvertisingRouter";

    /**
     * Router whose methods only log. The presenter switches to it on detach, so calls made after
     * that, such as one from a fetch that finishes later, do not reach a detached activity.
     */
    AdvertisingRouter DUMMY_ROUTER = new AdvertisingRouter()
    {
        @Override
        public void showAdvertisingPage(String url)
        {
            Log.i(TAG, "called DUMMY showAdvertisingPage method!");
        }

        @Override
        public void showAdvertisingBanner()
        {
            Log.i(TAG, "called DUMMY showAdvertisingBanner method!");
        }

        @Override
        public void hideAdvertisingBanner()
        {
            Log.i(TAG, "called DUMMY hideAdvertisingBanner method!");
        }
    };

    void showAdvertisingPage(String url);

    void showAdvertisingBanner();

    void hideAdvertisingBanner();
}
