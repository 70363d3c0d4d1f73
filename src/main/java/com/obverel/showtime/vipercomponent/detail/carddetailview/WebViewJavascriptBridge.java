/*
 * Lets page JavaScript call playVideo and forwards each call's arguments unchanged to the callback
 * given at construction.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailview;

import android.webkit.JavascriptInterface;

public class WebViewJavascriptBridge {

    public static final String NAME = "showtime";

    private final WebViewJavascriptBridgeCallback mCallback;

    public WebViewJavascriptBridge(WebViewJavascriptBridgeCallback callback) {
        mCallback = callback;
    }

    @SuppressWarnings("unused") // Used by JavaScript
    @JavascriptInterface
    public void playVideo(String url, boolean callEndEvent) {
        mCallback.onPlayVideoCallReceived(url, callEndEvent);
    }
}
