package com.obverel.showtime.vipercomponent.purchaseweb.purchasewebview;

/**
 * Callback interface for handling the page url and html returned from the javascript interface.
 */
interface PurchaseJavascriptCallback {

    /**
     * Handles the loaded page information.
     *
     * @param loadedUrl          that finished loading
     * @param htmlPageScrapingContent inner html of the loaded page
     */
    void onProcessHtmlFinished(String loadedUrl, String htmlPageScrapingContent);

}
