/*
 * Loads a Typeface from the app's fonts/ asset folder by file name. If createFromAsset throws a
 * RuntimeException, as it does for a missing file, it logs the error and returns Typeface.DEFAULT.
 */
package com.obverel.showtime.common.theme.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

public class TypefaceFactory {

    private static final String TAG = "TypefaceFactory";

    public static Typeface getTypeFace(Context context, String typeFace) {
        Typeface tf = Typeface.DEFAULT;

        try {
            tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + typeFace);
        } catch (RuntimeException re) {
            Log.e(TAG, "Font with name " + typeFace + " not found", re);
        }

        return tf;
    }
}
