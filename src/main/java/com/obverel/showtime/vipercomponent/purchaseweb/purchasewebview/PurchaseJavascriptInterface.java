package com.obverel.showtime.vipercomponent.purchaseweb.purchasewebview;

import android.webkit.JavascriptInterface;

/**
 * Javascript bridge that pushes the loaded url and html from the web page.
 */
class PurchaseJavascriptInterface {

    /**
     * Messages passed to the callback arrive on the WebView's JavaScript bridge thread, not the UI
     * thread, so receivers must post to the main thread before touching views.
     */
    private static final String TAG = "PurchaseJavascriptInterface";

    // Name of the JS interface function name
    static final String FUNCTION_NAME = "purchase";

    // Javascript function code
    static final String FUNCTION_CODE = "javascript:window.purchase.onProcessHtmlFinished( window.location.href.toString(), document.getElementsByTagName('html')[0].innerHTML);";

    private PurchaseJavascriptCallback mCallback;

    /**
     * Constructor.
     *
     * @param callback used to pass the page info back upstream to the observer
     */
    PurchaseJavascriptInterface(PurchaseJavascriptCallback callback) {
        mCallback = callback;
    }

    /**
     * Handles the callback from the web page when the page completes loading.
     *
     * @param loadedUrl          that finished loading
     * @param htmlPageScrapingContent inner html of the loaded page
     */
    @JavascriptInterface
    public void onProcessHtmlFinished(String loadedUrl, String htmlPageScrapingContent) {
        mCallback.onProcessHtmlFinished(loadedUrl, htmlPageScrapingContent);
    }

}
