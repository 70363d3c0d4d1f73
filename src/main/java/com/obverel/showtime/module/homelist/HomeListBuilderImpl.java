/*
 * Supplies the home list's parts to SimpleCardListBuilder through protected hooks the superclass
 * can call: a CardListViewImpl view, a CardListPresenterImpl presenter and the base tag
 * "HomeList".
 */
package com.obverel.showtime.module.homelist;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obverel.showtime.common.builder.SimpleCardListBuilder;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.CardListPresenterImpl;
import com.obverel.showtime.vipercomponent.list.cardlistview.CardListViewImpl;

public class HomeListBuilderImpl extends SimpleCardListBuilder implements HomeListBuilder {

    private static final String BASE_MODULE_TAG = "HomeList";

    @Override
    protected Fragment createView(Bundle arguments) {
        // The arguments bundle is passed unchanged to the view factory, and no tags are added
        // here.
        return CardListViewImpl.newInstance(arguments);
    }

    @Override
    protected Fragment createPresenter(Bundle arguments) {
        // The presenter gets the same kind of bundle, so any tags the superclass puts in reach
        // both fragments.
        return CardListPresenterImpl.newInstance(arguments);
    }

    @Override
    protected String getBaseModuleTag() {
        return BASE_MODULE_TAG;
    }
}
