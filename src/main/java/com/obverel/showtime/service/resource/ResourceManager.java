/*
 * Looks up localized strings by resource name or id, optionally with format arguments, and reads
 * text asset files.
 */
package com.obverel.showtime.service.resource;

public interface ResourceManager {

    String getString(String name);
    String getString(String name, Object... formatArguments);
    String getString(int resId);
    String getString(int resId, Object... formatArguments);
    String getAssetContent(String filename);

}
