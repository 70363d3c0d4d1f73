/*
 * Builds the deep link shared for an item from the configured host, port and path template, and
 * supplies a fallback placeholder image URL from the image path setting.
 */
package com.obverel.juice.service.sharing.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.obverel.juice.manager.ManagerFactory;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class Sharing {

    /**
     * Fills the {1}, {2} and {3} tokens of the deepLinkPath template with the item key, the
     * URL-encoded app URL and the URL-encoded image URL; the image falls back to the placeholder,
     * then to an empty string.
     */
    public static String extractDeepLink(Bundle data) {
        String exchangeId = data.getString("com.obverel.juice.itemPk");
        MetaData metaData = ManagerFactory.getInstance().getMetaData();
        String appUrl = metaData.getValue("com.obverel.juice.sharingAppUrl", String.class);
        String imageUrl = data.getString("com.obverel.juice.imageUrl");
        if (imageUrl == null) {
            imageUrl = Sharing.getPlaceholderImageUrl();
        }
        try {
            appUrl = URLEncoder.encode(appUrl, "UTF-8");
            if (imageUrl != null) {
                imageUrl = URLEncoder.encode(imageUrl, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this is not expected; if it happened, any value not
            // yet encoded would be inserted raw.
            Log.e("Sharing", e, e.getMessage());
        }

        String host = metaData.getValue("com.obverel.juice.sharingHost", String.class);
        String port = metaData.getValue("com.obverel.juice.sharingPort", String.class);
        String hostPort = TextUtils.isEmpty(port) ? host : host + ":" + port;
        String path = metaData.getValue("com.obverel.juice.deepLinkPath", String.class);
        // String.replace throws NullPointerException for a null replacement, so itemPk must be
        // present; a template lacking a token simply leaves that value out.
        return ("http://" + hostPort + path)
                .replace("{1}", exchangeId)
                .replace("{2}", appUrl)
                .replace("{3}", imageUrl == null ? "" : imageUrl);
    }

    public static String getPlaceholderImageUrl() {
        String imageUrl = ManagerFactory.getInstance().getImagePathSetting();
        // With no image path setting there is no placeholder, which leaves the {3} token empty in
        // extractDeepLink.
        if (imageUrl == null) {
            return null;
        }
        return imageUrl + ManagerFactory.getInstance().getApplicationCode() + "/placeholder.png";
    }
}
