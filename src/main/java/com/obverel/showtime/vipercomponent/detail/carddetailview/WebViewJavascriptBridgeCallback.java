/*
 * Receives playVideo requests forwarded from page JavaScript by the bridge.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailview;

public interface WebViewJavascriptBridgeCallback {

    void onPlayVideoCallReceived(String url, boolean callEndEvent);

}
