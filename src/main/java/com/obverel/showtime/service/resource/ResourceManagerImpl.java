/*
 * Resolves string resources and reads assets through an Android Context. The name-based getString
 * overloads turn a resource name into an id with getIdentifier and then delegate to the id-based
 * overloads. They return an empty string when the name is empty or unknown. getAssetContent reads
 * a whole asset as UTF-8 text.
 */
package com.obverel.showtime.service.resource;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.obverel.juice.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class ResourceManagerImpl implements ResourceManager {

    private final Context mContext;

    public ResourceManagerImpl(Context context) {
        mContext = context;
    }

    @Override
    public String getString(String name) {
        if (TextUtils.isEmpty(name)) return "";
        final int id = getStringResourceId(name);
        // getIdentifier returns 0 when no string resource of that name exists in the app package,
        // so an unknown name yields "" instead of a lookup of id 0.
        if (id <= 0) return "";
        return getString(id);
    }

    @Override
    public String getString(String name, Object... formatArguments) {
        if (TextUtils.isEmpty(name)) return "";
        final int id = getStringResourceId(name);
        if (id <= 0) return "";
        return getString(id, formatArguments);
    }

    private int getStringResourceId(String name) {
        return mContext.getResources().getIdentifier(name, "string", mContext.getPackageName());
    }

    @Override
    public String getString(int resId) {
        return mContext.getString(resId);
    }

    @Override
    public String getString(int resId, Object... formatArguments) {
        // Formatting follows String.format rules applied to the resource text.
        return mContext.getString(resId , formatArguments);
    }

    @Override
    public String getAssetContent(String filename) {
        AssetManager assetManager = mContext.getResources().getAssets();
        BufferedReader reader = null;
        StringBuilder buf = new StringBuilder();
        try {
            InputStream json = assetManager.open(filename);
            reader = new BufferedReader(new InputStreamReader(json, Charset.forName("UTF-8")));
            String str;
            // readLine drops line terminators, so a "\n" is added after each line. "a\r\nb" comes
            // back as "a\nb\n": endings are normalized, and any non-empty result ends with a
            // newline.
            while ((str = reader.readLine()) != null) {
                buf.append(str);
                buf.append("\n");
            }
        } catch (IOException e) {
            Log.e("ResourceManager", "Unable to read asset file: " + filename);
        } finally {
            // Closing the reader also closes the wrapped asset stream. If open threw, reader is
            // still null and nothing needs closing.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                Log.e("ResourceManager", "Unable to close reader on file " + filename);
            }
        }
        return buf.toString();
    }

}
