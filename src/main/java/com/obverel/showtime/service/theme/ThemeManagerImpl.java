/*
 * Resolves theme values (colors, fonts, sizes, flags, drawables and templates) from the app's
 * resources by name at runtime, and applies them to views and maps. Every lookup goes through
 * getResourceId, which yields 0 for an empty or unknown name. Each getter turns that 0 into a
 * default (black, null, 0, false, Template.DEFAULT or a shared 1x1 empty drawable) instead of
 * failing. Image names pass through a string resource that holds the drawable's file name, and
 * tinted, grayscale and state-list images are drawn into new bitmaps. The applyTheme overloads set
 * only the attributes whose resources exist, so a view keeps its own values for anything missing.
 */
package com.obverel.showtime.service.theme;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.obverel.juice.util.Log;
import com.obverel.showtime.R;
import com.obverel.showtime.common.theme.widget.CustomFontAutofitTextView;
import com.obverel.showtime.common.theme.widget.CustomFontEditText;
import com.obverel.showtime.common.theme.widget.CustomFontRadioButton;
import com.obverel.showtime.common.theme.widget.CustomFontTextView;
import com.shawnlin.numberpicker.NumberPicker;

public class ThemeManagerImpl implements ThemeManager {

    /**
     * Fraction of the display width used as the ad banner height in getAdvertisingHeight.
     */
    private static final double ADVERTISING_BANNER_RATIO = 0.15;
    /**
     * Exact, case-sensitive value that selects FIT_CENTER in getScaleType; any other value,
     * including a missing one, falls back to CENTER_CROP.
     */
    private static final String SCALE_FIT = "fit";

    /**
     * Supplies the resources and package name for every lookup; applyMapStyle alone loads its
     * style through a context passed by the caller.
     */
    private Context mContext;
    /**
     * Created on first use and then returned by every fallback in getDrawable, so repeated misses
     * allocate no new bitmaps.
     */
    private BitmapDrawable mEmptyDrawable;

    public ThemeManagerImpl(Context context) {
        this.mContext = context;
    }

    /**
     * An empty name or null type short-circuits to 0, and getIdentifier also returns 0 when this
     * package has no resource of that name and type. Every caller therefore treats 0 as "not
     * themed".
     */
    @Override
    public int getResourceId(String name, ResType resType) {
        if (!TextUtils.isEmpty(name) && resType != null) {
            return mContext.getResources().getIdentifier(name, resType.getName(), mContext.getPackageName());
        } else {
            return 0;
        }
    }

    private BitmapDrawable getBitmapDrawable(Bitmap bitmap) {
        return new BitmapDrawable(mContext.getResources(), bitmap);
    }

    @Override
    public float getScreenDensity() {
        return mContext.getResources().getDisplayMetrics().density;
    }

    @Override
    public Integer getColor(String name) {
        // The black fallback means this overload never returns null.
        return getColor(name, Color.BLACK);
    }

    /**
     * Returns defaultValue, which may be null, when the color is not defined. Passing null lets
     * callers tell a missing color apart from a themed black one.
     */
    @Override
    public Integer getColor(String name, Integer defaultValue) {
        int colorResourceId = getResourceId(name, ResType.COLOR);
        return colorResourceId == 0 ? defaultValue : Integer.valueOf(ContextCompat.getColor(mContext, colorResourceId));
    }

    @Override
    public String getFont(String name) {
        // Fonts are stored as string resources holding the font's name; an unknown name gives
        // null.
        int fontResourceId = getResourceId(name, ResType.STRING);
        return fontResourceId == 0 ? null : mContext.getString(fontResourceId);
    }

    @Override
    public boolean getBoolean(String name) {
        // An undefined flag reads as false.
        int resourceId = getResourceId(name, ResType.BOOL);
        return (resourceId == 0) ? false : mContext.getResources().getBoolean(resourceId);
    }

    @Override
    public Integer getInteger(String name) {
        // Returns null for an empty or unknown name, so callers can tell "undefined" from a real
        // 0.
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        int resourceId = getResourceId(name, ThemeManager.ResType.INTEGER);
        return (resourceId == 0) ? null : mContext.getResources().getInteger(resourceId);
    }

    @Override
    public float getFloat(String name) {
        return getFloat(name, 0);
    }

    @Override
    public int getFloatPixelSize(String name) {
        // Treats the raw float as dp and scales it by density, e.g. 56.0 at density 2.75 gives
        // 154; an unknown name gives 0.
        return Math.round(getFloat(name) * getScreenDensity());
    }

    @Override
    public float getFloat(String name, float defaultValue) {
        // Reads a dimen-typed entry without density conversion. getValue resolves references, and
        // TypedValue.getFloat reinterprets the stored data as a float, so the value reads back as
        // written only when the entry is stored as a float.
        int resourceId = getResourceId(name, ResType.DIMEN);
        if (resourceId == 0) {
            return defaultValue;
        } else {
            TypedValue value = new TypedValue();
            mContext.getResources().getValue(resourceId, value, true);
            return value.getFloat();
        }
    }

    @Override
    public float getDimension(String resourceName) {
        // Pixel value after density conversion, as a float; 0 when the name is unknown.
        int resourceId = getResourceId(resourceName, ResType.DIMEN);
        if (resourceId == 0) {
            return 0;
        } else {
            return mContext.getResources().getDimension(resourceId);
        }
    }

    @Override
    public int getDimensionPixelSize(String resourceName) {
        // Like getDimension, but converted by getDimensionPixelSize to whole pixels; 0 when the
        // name is unknown.
        int resourceId = getResourceId(resourceName, ResType.DIMEN);
        if (resourceId == 0) {
            return 0;
        } else {
            return mContext.getResources().getDimensionPixelSize(resourceId);
        }
    }

    @Override
    public int getMainMenuHeight() {
        // Same computation as getFloatPixelSize: a value of 50 at density 3.0 gives 150 px, and a
        // missing entry gives a height of 0.
        return Math.round(getFloat("mainMenu_height") * getScreenDensity());
    }

    @Override
    public int getAdvertisingHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills the metrics from the activity's default display, so the result follows the current
        // window width rather than the context this instance holds.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // intValue truncates, e.g. 1080 px gives 162.0 → 162, and 1081 px gives 162.15 → 162.
        return Double.valueOf(metrics.widthPixels *  ADVERTISING_BANNER_RATIO).intValue();
    }

    @Override
    public ImageView.ScaleType getScaleType(String resourceName) {
        int resourceId = getResourceId(resourceName, ResType.STRING);
        // A missing entry becomes an empty string, which never matches SCALE_FIT.
        String sourceType = resourceId != 0 ? mContext.getString(resourceId) : "";

        if (SCALE_FIT.equals(sourceType)) {
            return ImageView.ScaleType.FIT_CENTER;
        }

        return ImageView.ScaleType.CENTER_CROP;
    }

    @Override
    public Template getTemplate(String resourceName) {
        // Both a missing entry and a value that matches no template give DEFAULT.
        int resourceId = getResourceId(resourceName, ResType.STRING);
        if (resourceId == 0) {
            return Template.DEFAULT;
        }
        String templateName = mContext.getString(resourceId);

        for (Template templateType : Template.values()) {
            // The comparison ignores case, so a value "ABC" matches a template named "abc"; the
            // first match in declaration order wins.
            if (templateType.getName().toLowerCase().equals(templateName.toLowerCase())) {
                return templateType;
            }
        }

        return Template.DEFAULT;
    }

    @Override
    public Drawable getDrawable(String imageName) {
        // An empty name returns the placeholder without logging; only an unknown name is logged.
        if (TextUtils.isEmpty(imageName)) {
            return getEmptyDrawable();
        }

        // Two-step lookup: imageName names a string resource whose value is the drawable's file
        // name, which is resolved in getDrawable(int).
        int resourceId = getResourceId(imageName, ResType.STRING);
        if (resourceId == 0) {
            Log.e(TAG, "Drawable resource with name " + imageName + " not found.");
            return getEmptyDrawable();
        }
        return getDrawable(resourceId);
    }

    private Drawable getDrawable(int resourceId) {
        String filename = mContext.getString(resourceId);
        // The string's value is looked up as a DRAWABLE name, so renaming an image file requires
        // changing that string entry too.
        int imageId = getResourceId(filename, ResType.DRAWABLE);
        if (imageId == 0) {
            Log.e(TAG, "Drawable resource with name " + filename + " not found.");
            return getEmptyDrawable();
        }
        return ContextCompat.getDrawable(mContext, imageId);
    }

    /**
     * Transparent 1x1 ARGB bitmap, built once and reused. The same instance goes to every caller,
     * so a change one caller makes to it, such as its bounds or alpha, is seen by all the others.
     */
    private BitmapDrawable getEmptyDrawable() {
        if (mEmptyDrawable != null) {
            return mEmptyDrawable;
        }

        mEmptyDrawable = getBitmapDrawable(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        return mEmptyDrawable;
    }

    @Override
    public Drawable getDrawable(String imageName, String colorName) {
        // Misses already return the BitmapDrawable placeholder, so this cast depends only on the
        // found resource being a bitmap drawable.
        Bitmap bitmap = ((BitmapDrawable) getDrawable(imageName)).getBitmap();

        // A null default separates "no tint configured" from a real black tint.
        Integer tintColor = getColor(colorName, null);
        if (tintColor == null) {
            // Even untinted, the caller gets a new drawable object wrapping the same bitmap.
            return getBitmapDrawable(bitmap);
        }

        bitmap = paint(bitmap, tintColor);
        return getBitmapDrawable(bitmap);
    }

    @Override
    public Drawable getDrawableGrayScale(String resourceName) {
        // Like the tinted path, this cast requires the resolved image to be a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) getDrawable(resourceName)).getBitmap();
        return getDrawableGrayScale(bitmap);
    }

    /**
     * Draws the source into a new bitmap of the same size so the original stays untouched.
     */
    private Drawable getDrawableGrayScale(Bitmap bitmap) {
        Bitmap grayscaleBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                                                                    Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(grayscaleBitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 collapses each pixel's RGB to a weighted gray while its alpha is kept.
        colorMatrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        c.drawBitmap(bitmap, 0, 0, paint);
        return getBitmapDrawable(grayscaleBitmap);
    }

    @Override
    public void applyMapStyle(Context context, GoogleMap map, String resourceName) {
        // A raw style that cannot be found surfaces as Resources.NotFoundException, which is
        // logged rather than thrown to the caller.
        try {
            // A DEFAULT template, including an unknown name, leaves the map's current style in
            // place.
            if (hasMapStyle(resourceName)) {
                boolean success = map.setMapStyle(
                        MapStyleOptions.loadRawResourceStyle(context, getMapStyleResource(resourceName)));
                // setMapStyle returns false when the style JSON cannot be parsed; the map then
                // keeps its previous style.
                if (!success) {
                    Log.e(TAG, "EventMap style parsing failed.");
                }
            }
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "Can't find style. Error: ", e);
        }
    }

    private boolean hasMapStyle(String resourceName) {
        // getMapStyleResource resolves the same name again, so both calls see the same template.
        Template template = getTemplate(resourceName);
        return !Template.DEFAULT.equals(template);
    }

    private int getMapStyleResource(String resourceName) {
        Template template = getTemplate(resourceName);

        // Only these two templates map to a raw style. Any other non-default template yields 0,
        // for which the raw load fails with the NotFoundException caught in applyMapStyle.
        if (Template.STREEP.equals(template)) {
            return R.raw.map_style_streep;
        }
        if (Template.WHITAKER.equals(template)) {
            return R.raw.map_style_whitaker;
        }

        return 0;
    }

    // ---- Themes styling methods ---- //

    @Override
    public void applyTheme(CustomFontTextView view, String fontName, String colorName,
            String textSizeName) {
        applyTheme(view, fontName, colorName, textSizeName, false);
    }

    @Override
    public void applyTheme(CustomFontTextView view,
                           String fontName,
                           String colorName,
                           String textSizeName,
                           boolean shouldAutoSizeText) {
        // Each of font, color and size is applied only when its resource exists. The default font
        // receives the resolved string value, not the resource id.
        int fontId = getResourceId(fontName, ResType.STRING);
        if (fontId != 0) {
            view.setDefaultFont(mContext.getString(fontId));
        }
        int colorId = getResourceId(colorName, ResType.COLOR);
        if (colorId != 0) {
            // The id is already known to be non-zero, so the black fallback in getColor cannot
            // apply here.
            view.setDefaultTextColor(getColor(colorName));
        }
        int textSizeId = getResourceId(textSizeName, ResType.DIMEN);
        if (textSizeId != 0) {
            // getDimension returns pixels with density already applied.
            view.setDefaultTextSize(mContext.getResources().getDimension(textSizeId));
            // The auto-size flag reaches the view only when a text size is themed.
            view.setAutoSize(shouldAutoSizeText);
        }
    }

    @Override
    public void applyTheme(CustomFontTextView view, String fontName, String colorName,
                           String textSizeName, String selectedFontName, String selectedColorName,
                           String selectedTextSizeName, boolean shouldAutoSizeText) {
        // Base attributes are applied first, then the selected-state ones. With both sizes themed,
        // setAutoSize is called twice with the same flag.
        applyTheme(view, fontName, colorName, textSizeName, shouldAutoSizeText);

        int selectedFontId = getResourceId(selectedFontName, ResType.STRING);
        if (selectedFontId != 0) {
            // Unlike the default font above, the selected font is passed as the resource id
            // itself.
            view.setSelectedFont(selectedFontId);
        }
        int selectedColorId = getResourceId(selectedColorName, ResType.COLOR);
        if (selectedColorId != 0) {
            view.setSelectedTextColor(getColor(selectedColorName));
        }
        int selectedTextSizeId = getResourceId(selectedTextSizeName, ResType.DIMEN);
        if (selectedTextSizeId != 0) {
            view.setSelectedTextSize(mContext.getResources().getDimension(selectedTextSizeId));
            view.setAutoSize(shouldAutoSizeText);
        }
    }

    @Override
    public void applyTheme(CustomFontAutofitTextView view, String fontName, String colorName,
            String textSizeName) {
        int fontId = getResourceId(fontName, ResType.STRING);
        if (fontId != 0) {
            // This view takes its default font as a resource id rather than a resolved string.
            view.setDefaultFont(fontId);
        }
        int textSizeId = getResourceId(textSizeName, ResType.DIMEN);
        if (textSizeId != 0) {
            view.setDefaultTextSize(mContext.getResources().getDimension(textSizeId));
        }
        int colorId = getResourceId(colorName, ResType.COLOR);
        if (colorId != 0) {
            view.setDefaultTextColor(getColor(colorName));
        }
        // Applied on every call, whether or not any other resource resolved.
        view.setMinTextSize(12);
    }

    @Override
    public void applyTheme(CustomFontAutofitTextView view, String fontName, String colorName,
            String textSizeName, String selectedFontName, String selectedColorName,
            String selectedTextSizeName) {
        // Default values go first, then the selected ones, each still only when its resource
        // exists.
        applyTheme(view, fontName, colorName, textSizeName);

        int selectedFontId = getResourceId(selectedFontName, ResType.STRING);
        if (selectedFontId != 0) {
            view.setSelectedFont(selectedFontId);
        }
        int selectedColorId = getResourceId(selectedColorName, ResType.COLOR);
        if (selectedColorId != 0) {
            view.setSelectedTextColor(getColor(selectedColorName));
        }
        int selectedTextSizeId = getResourceId(selectedTextSizeName, ResType.DIMEN);
        if (selectedTextSizeId != 0) {
            view.setSelectedTextSize(mContext.getResources().getDimension(selectedTextSizeId));
        }
    }

    @Override
    public void applyTheme(CustomFontRadioButton view,
                           String uncheckedFontName, String uncheckedColorName,
                           String uncheckedTextSizeName,
                           String checkedFontName, String checkedColorName,
                           String checkedTextSizeName) {
        // Fonts and sizes go to this view as resource ids, colors as resolved values. All six are
        // checked independently, so the checked state can be themed without the unchecked one.
        int uncheckedFontId = getResourceId(uncheckedFontName, ResType.STRING);
        if (uncheckedFontId != 0) {
            view.setUncheckedFont(uncheckedFontId);
        }
        int uncheckedTextSizeId = getResourceId(uncheckedTextSizeName, ResType.DIMEN);
        if (uncheckedTextSizeId != 0) {
            view.setUncheckedSize(uncheckedTextSizeId);
        }
        int uncheckedColorId = getResourceId(uncheckedColorName, ResType.COLOR);
        if (uncheckedColorId != 0) {
            view.setUncheckedTextColor(getColor(uncheckedColorName));
        }

        int checkedFontId = getResourceId(checkedFontName, ResType.STRING);
        if (checkedFontId != 0) {
            view.setCheckedFont(checkedFontId);
        }
        int checkedColorId = getResourceId(checkedColorName, ResType.COLOR);
        if (checkedColorId != 0) {
            view.setCheckedTextColor(getColor(checkedColorName));
        }
        int checkedTextSizeId = getResourceId(checkedTextSizeName, ResType.DIMEN);
        if (checkedTextSizeId != 0) {
            view.setCheckedSize(checkedTextSizeId);
        }
    }

    @Override
    public void applyTheme(NumberPicker view, String fontName, String colorName, String textSizeName,
                           String selectedColorName, String selectedTextSizeName) {
        int fontId = getResourceId(fontName, ResType.STRING);
        if (fontId != 0) {
            view.setTypeface(fontId);
        }
        int textSizeId = getResourceId(textSizeName, ResType.DIMEN);
        if (textSizeId != 0) {
            view.setTextSize(textSizeId);
        }
        // Uses the null default instead of an id check; the effect is the same, so an unknown name
        // leaves the picker's color unchanged.
        Integer color = getColor(colorName, null);
        if (color != null) {
            view.setTextColor(color);
        }
        int selectedColorId = getResourceId(selectedColorName, ResType.COLOR);
        if (selectedColorId != 0) {
            view.setSelectedTextColor(getColor(selectedColorName));
        }
        int selectedTextSizeId = getResourceId(selectedTextSizeName, ResType.DIMEN);
        if (selectedTextSizeId != 0) {
            // Sizes go to the picker as resource ids, not pixel values.
            view.setSelectedTextSize(selectedTextSizeId);
        }
    }

    @Override
    public void applyTheme(CustomFontEditText view, String fontName, String textColorName,
                           String hintColorName, String textSizeName) {
        int fontId = getResourceId(fontName, ResType.STRING);
        if (fontId != 0) {
            view.setFont(mContext.getString(fontId));
        }
        int textColorId = getResourceId(textColorName, ResType.COLOR);
        if (textColorId != 0) {
            view.setTextColor(getColor(textColorName));
        }
        int hintColorId = getResourceId(hintColorName, ResType.COLOR);
        if (hintColorId != 0) {
            view.setHintTextColor(getColor(hintColorName));
        }
        int textSizeId = getResourceId(textSizeName, ResType.DIMEN);
        if (textSizeId != 0) {
            // The size is passed in px because getDimension already applied density; the default
            // SP unit would scale it a second time.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mContext.getResources().getDimension(textSizeId));
        }
    }

    @Override
    public void applyTheme(ImageView imageView, String imageName, String colorName) {
        // An unknown image name shows the transparent placeholder.
        imageView.setImageDrawable(getDrawable(imageName, colorName));
    }

    @Override
    public void applyTheme(ImageView imageView, String selectedImageName,
            String selectedImageColorName, String highlightImageName,
            String highlightImageColorName) {
        // Each image is resolved and tinted on its own; either one falls back to the placeholder
        // when missing.
        Bitmap normalBitmap =
                ((BitmapDrawable) getDrawable(selectedImageName, selectedImageColorName)).getBitmap();
        Bitmap highlightBitmap =
                ((BitmapDrawable) getDrawable(highlightImageName, highlightImageColorName)).getBitmap();

        Drawable normalDrawable = getBitmapDrawable(normalBitmap);
        Drawable highlightDrawable = getBitmapDrawable(highlightBitmap);

        // A StateListDrawable uses the first entry whose states match, and the empty set matches
        // every state. The selected entry must therefore be added before the default one, or the
        // highlight would never show.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, highlightDrawable);
        drawable.addState(new int[]{}, normalDrawable);
        imageView.setImageDrawable(drawable);
    }

    /**
     * SRC_IN keeps each source pixel's alpha and replaces its color: with an opaque tint, an
     * opaque red pixel becomes fully tint-colored, a transparent one stays transparent, and a
     * half-transparent one becomes half-transparent tint. It draws into a new bitmap, so a source
     * shared with a resource drawable or the placeholder is not altered.
     */
    private Bitmap paint(Bitmap sourceBitmap, int color) {
        Bitmap resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),
                sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);
        return resultBitmap;
    }

    @Override
    public void applyTheme(AppCompatCheckBox checkBox, String uncheckedColorName,
            String checkedColorName) {
        // Specs and colors pair by index, and the minus sign selects "not checked" for the first
        // entry. Missing names fall back to black because the one-argument getColor never returns
        // null, so unboxing into the int array cannot fail.
        CompoundButtonCompat.setButtonTintList(checkBox, new ColorStateList(
                new int[][] {
                        new int[] {-android.R.attr.state_checked},
                        new int[] {android.R.attr.state_checked}
                }, new int[] {
                getColor(uncheckedColorName),
                getColor(checkedColorName)
                }
        ));
    }
}
