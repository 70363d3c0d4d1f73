/*
 * Builds HTML strings for WebViews from raw resource templates. Each public loader picks a
 * Template and a set of theme keys and passes them to loadContentTemplate. That method reads the
 * file through getRawTemplate. For non-map templates with a ThemeManager, it then fills the
 * ${fontName}, ${font}, ${backgroundColor}, ${textColor}, ${linkColor} and ${size} placeholders
 * with values resolved from the theme. renderTemplate inserts a body string at the first
 * ${content} placeholder of such text.
 */
package com.obverel.showtime.common.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.obverel.showtime.R;
import com.obverel.showtime.service.theme.ThemeManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.regex.Matcher;

public class WebViewTemplates {

    private static final String TAG = WebViewTemplates.class.getSimpleName();

    /**
     * Only the first ${content} is replaced. quoteReplacement makes any $ or backslash in body
     * literal, so markup holding those characters is inserted unchanged.
     */
    public static String renderTemplate(String content, String body) {
        return content.replaceFirst("\\$\\{content\\}", Matcher.quoteReplacement(body));
    }

    public static String loadCardDetailTemplate(Context context, ThemeManager themeManager) {
        return loadContentTemplate(
                context,
                themeManager,
                Template.CARD_DETAIL_CONTENT,
                "cardDetail_content_textFont",
                "cardDetail_content_textSize",
                "cardDetail_backgroundColor",
                Color.TRANSPARENT,
                "cardDetail_content_textColor",
                "cardDetail_content_link_textColor");
    }

    /**
     * The same key is used for text and link color, so links match the body text. No background
     * key is given, only the transparent fallback.
     */
    public static String loadPrivacyPolicyTemplate(Context context, ThemeManager themeManager) {
        return loadContentTemplate(
                context,
                themeManager,
                Template.PRIVACY_POLICY,
                "webPage_contentTextFont",
                "webPage_contentTextSize",
                null,
                Color.TRANSPARENT,
                "webPage_contentTextColor",
                "webPage_contentTextColor");
    }

    /**
     * Map templates skip theme substitution, so no ThemeManager or keys are passed.
     */
    public static String loadPlaceMapTemplate(Context context) {
        return loadContentTemplate(context, null, Template.PLACE_MAP, null, null, null,
                Color.TRANSPARENT, null, null);
    }

    public static String loadSeatMapTemplate(Context context) {
        return loadContentTemplate(context, null, Template.SEAT_MAP, null, null, null, Color.TRANSPARENT,
                null, null);
    }

    public static String loadContentTemplate(
            Context context,
            ThemeManager themeManager,
            Template templateType,
            String defaultFontThemeKey,
            String themeFontSizeKey,
            String defaultBackgroundColorThemeKey,
            int backgroundColor,
            String defaultContentColorThemeKey,
            String defaultContentLinkColorThemeKey) {
        // Without a Context no resources can be opened, so an empty string is returned instead.
        if (context == null) {
            return "";
        }

        Resources resources = context.getResources();
        InputStream inputStream = getRawTemplate(resources, templateType);

        BufferedReader reader = new BufferedReader(new InputStreamReader(
                inputStream, Charset.forName("UTF-8")));
        StringBuilder sb = new StringBuilder();
        try {
            String line;
            // readLine drops line terminators, so each line is re-ended with \n. A non-empty file
            // therefore always ends in a newline, and CRLF files come out with plain \n.
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            // On a read error, the lines read so far are still used after logging.
            Log.e(TAG, "Unable to read raw resource for WebView display");
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                Log.e(TAG, "Unable to close reader on raw resource for WebView display");
            }
        }

        // Map templates are returned untouched; the others get the theme values filled in.
        if (templateType == Template.PLACE_MAP || templateType == Template.SEAT_MAP || themeManager == null) {
            // This branch also covers a null ThemeManager, so the placeholders stay in the text.
            return sb.toString();
        }

        String font = !TextUtils.isEmpty(themeManager.getFont(defaultFontThemeKey)) ?
                themeManager.getFont(defaultFontThemeKey) : "";
        // The font value is an asset file name, and the part before the first dot becomes the
        // family name. For example, "Body.ttf" gives "Body", and an empty font gives an empty
        // name.
        String fontName = !TextUtils.isEmpty(font) ? font.split("\\.")[0] : "";
        String backgroundColorRgba = toRgbaColor(themeManager.getColor(defaultBackgroundColorThemeKey, backgroundColor));
        String textColor = toRgbaColor(themeManager.getColor(defaultContentColorThemeKey));
        String linkColor = toRgbaColor(themeManager.getColor(defaultContentLinkColorThemeKey));
        // The theme dimension is in device pixels, and dividing by density gives CSS pixels,
        // truncated to an int. For example, 48 at density 3.0 becomes "16px".
        int textSizeValue = (int) (themeManager.getDimension(themeFontSizeKey) / resources.getDisplayMetrics().density);
        String pixelValue = String.valueOf(textSizeValue) + "px";

        // ${font} and ${size} replace only their first occurrence; the other placeholders replace
        // every occurrence.
        return sb.toString()
                .replaceAll("\\$\\{fontName\\}", fontName)
                .replaceFirst("\\$\\{font\\}", font)
                .replaceAll("\\$\\{backgroundColor\\}", "" + backgroundColorRgba)
                .replaceAll("\\$\\{textColor\\}", textColor)
                .replaceAll("\\$\\{linkColor\\}", linkColor)
                .replaceFirst("\\$\\{size\\}", pixelValue);
    }

    /**
     * Converts an Android ARGB int to a CSS rgba() string, with alpha scaled to 0..1. The unsigned
     * shift keeps alpha in 0..255 even when the int is negative. For example, Color.TRANSPARENT
     * (0) gives "rgba(0,0,0,0.0)" and 0xFF336699 gives "rgba(51,102,153,1.0)".
     */
    private static String toRgbaColor(int colorArgb) {
        colorArgb = 0xFFFFFFFF & colorArgb;
        int red = (0xFF0000 & colorArgb) >>> 16;
        int green = (0xFF00 & colorArgb) >>> 8;
        int blue = (0xFF & colorArgb);
        int alpha = (colorArgb & 0xFF000000) >>> 24;
        return "rgba(" + red + "," + green + "," + blue + "," + alpha / 255.0f + ")";
    }

    /**
     * Maps each Template constant to its raw resource. loadContentTemplate closes the returned
     * stream through its reader.
     */
    private static InputStream getRawTemplate(Resources resources, Template templateType) {
        InputStream inputStream = null;
        switch (templateType) {
            case CARD_DETAIL_CONTENT:
                inputStream = resources.openRawResource(R.raw.card_detail_content_template);
                break;
            case PRIVACY_POLICY:
                inputStream = resources.openRawResource(R.raw.privacy_policy_template);
                break;
            case PLACE_MAP:
                inputStream = resources.openRawResource(R.raw.place_map);
                break;
            case SEAT_MAP:
                inputStream = resources.openRawResource(R.raw.seat_map);
                break;
            case SIMPLE_CONTENT:
                inputStream = resources.openRawResource(R.raw.simple_content_template);
                break;
        }

        return inputStream;
    }

    public static enum Template {
        PRIVACY_POLICY,
        CARD_DETAIL_CONTENT,
        PLACE_MAP,
        SEAT_MAP,
        SIMPLE_CONTENT
    }
}
