/*
 * Defines the theme lookup contract. Implementations resolve theme keys to colors, numbers,
 * dimensions, drawables, fonts, scale types and templates, and map names to Android resource ids.
 * They also style text views, edit texts, radio buttons, number pickers, checkboxes, image views
 * and maps from theme keys. Callers such as the season alarm receiver read values by key, with an
 * optional fallback.
 */
package com.obverel.showtime.service.theme;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.gms.maps.GoogleMap;
import com.obverel.showtime.common.theme.widget.CustomFontAutofitTextView;
import com.obverel.showtime.common.theme.widget.CustomFontEditText;
import com.obverel.showtime.common.theme.widget.CustomFontRadioButton;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.shawnlin.numberpicker.NumberPicker;

public interface ThemeManager {

    /**
     * Log tag built from the interface's simple name, "ThemeManager".
     */
    String TAG = ThemeManager.class.getSimpleName();

    /**
     * Zero is what Android's resource lookup by name returns when nothing matches, so this value
     * can mark an unresolved id.
     */
    int INVALID_RESOURCE_ID = 0;

    /**
     * Layout templates, each paired with the string used in theme data. The string for NOT_ROUNDED
     * is "notRounded", not the constant's name.
     */
    enum Template {
        DEFAULT("default"),
        DICAPRIO("dicaprio"),
        FINCH("finch"),
        LAWRENCE("lawrence"),
        NICHOLSON("nicholson"),
        PACINO("pacino"),
        ROBERTS("roberts"),
        STREEP("streep"),
        SWINTON("swinton"),
        TUTTODANZA("tuttodanza"),
        WHITAKER("whitaker"),
        ROUNDED("rounded"),
        NOT_ROUNDED("notRounded"),
        IMAGE("image");

        private String name;

        Template(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Android resource type names, used as the type argument when resolving a resource by name
     * through getResourceId.
     */
    enum ResType {
        BOOL("bool"),
        COLOR("color"),
        INTEGER("integer"),
        DIMEN("dimen"),
        DRAWABLE("drawable"),
        STRING("string");

        private String name;

        ResType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Marked nullable, so callers must handle a null result.
     */
    @Nullable
    Integer getInteger(String value);

    /**
     * Gets a color from the application's theme
     *
     * @param key the theme value to lookup
     * @return the color
     */
    @Nullable
    Integer getColor(String key);

    /**
     * Overload with a fallback. The season receiver passes 0 and unboxes the result straight into
     * an int.
     */
    Integer getColor(String key, Integer defaultColor);

    float getFloat(String key);

    float getFloat(String key, float defaultValue);

    Drawable getDrawable(String key);

    Drawable getDrawableGrayScale(String key);

    /**
     * The fallback is given as a String, not as a Drawable.
     */
    Drawable getDrawable(String key, String defaultValue);

    boolean getBoolean(String key);

    float getDimension(String key);

    int getDimensionPixelSize(String key);

    int getFloatPixelSize(String key);

    Template getTemplate(String key);

    String getFont(String key);

    /**
     * Gets the scaleType of the {@link ImageView} from the theme's drawable attribute.
     *
     * @param drawableKey - the theme attribute key referencing the drawable
     * @return {@link ScaleType} that should be used to set the scale type of an {@link ImageView}
     */
    ScaleType getScaleType(String drawableKey);

    float getScreenDensity();

    /**
     * Resolves a resource name of the given type to an id; INVALID_RESOURCE_ID is the value
     * available for no match.
     */
    int getResourceId(String name, ResType type);

    void applyMapStyle(Context context, GoogleMap map, String resName);

    /**
     * The applyTheme overloads take theme keys, not resolved values. Shorter forms leave out
     * alignment, font, alpha or autoResize.
     */
    void applyTheme(CustomFontTextView textView, String normalColorKey, String highlightColorKey, String sizeKey);

    void applyTheme(CustomFontTextView textView, String normalColorKey, String highlightColorKey, String sizeKey, boolean autoResize);

    void applyTheme(CustomFontTextView textView, String normalColorKey, String highlightColorKey, String alignmentKey, String sizeKey, String fontFamily, String alphaKey, boolean autoResize);

    void applyTheme(CustomFontAutofitTextView textView, String normalColorKey, String highlightColorKey, String fontFamily);

    void applyTheme(CustomFontAutofitTextView textView, String normalColorKey, String highlightColorKey, String alignmentKey, String sizeKey, String fontFamily, String alphaKey);

    void applyTheme(CustomFontEditText editText, String normalColorKey, String highlightColorKey, String alignmentKey, String sizeKey);

    void applyTheme(CustomFontRadioButton radioButton, String normalColorKey, String highlightColorKey, String alignmentKey, String sizeKey, String compoundDrawableStartKey, String alphaKey);

    void applyTheme(NumberPicker numberPicker, String normalColorKey, String highlightColorKey, String themeTextColorListKey, String fontFamilyKey, String sizeKey);

    void applyTheme(AppCompatCheckBox checkBox, String normalColorKey, String highlightColorKey);

    void applyTheme(ImageView imageView, String normalColorKey, String highlightColorKey);

    /**
     * Templates are passed here as strings, not as Template values.
     */
    void applyTheme(ImageView imageView, String themeKey, String focusedTemplate, String unfocusedTemplate, String name);

    int getMainMenuHeight();

    /**
     * Needs an Activity, unlike getMainMenuHeight.
     */
    int getAdvertisingHeight(Activity activity);

}
