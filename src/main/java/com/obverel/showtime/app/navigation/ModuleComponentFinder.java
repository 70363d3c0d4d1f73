/*
 * Declares lookups that return presenter and view Fragments found by a tag string.
 */
package com.obverel.showtime.app.navigation;

import androidx.fragment.app.Fragment;

public interface ModuleComponentFinder {
    public Fragment getPresenter(String tag);
    public Fragment getPresenterWithBaseTag(String tag);
    public Fragment getView(String tag);
}
