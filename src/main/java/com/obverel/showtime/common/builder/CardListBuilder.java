/*
 * Declares how a card list module derives view and presenter tags from an index. It also declares
 * how the module creates its view, its presenter and a per-item filter values view, each as a
 * Fragment configured by a Bundle.
 */
package com.obverel.showtime.common.builder;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface CardListBuilder {
    String getBaseViewTag();

    String getBasePresenterTag();

    String getViewTag(int moduleViewIndex);

    String getPresenterTag(int moduleViewIndex);

    Fragment createView(String modulePrimaryViewTag, String modulePresenterTag, Bundle viewBundle);

    Fragment createPresenter(String modulePrimaryViewTag, String modulePresenterTag,
                             Bundle presenterBundle);

    String getFilterValuesViewTag(int itemId);

    Fragment createFilterValuesView(String moduleSecondaryViewTag, String modulePresenterTag,
                                    Bundle bundle);
}
