/*
 * Wraps one Item so the more-menu presenter layer can pass it on and read it back.
 */
package com.obverel.showtime.module.moremenu.presenter.model;

import com.obverel.juice.model.Item;

public class MoreMenuItemPresenterModel {

    private Item mItem;

    public MoreMenuItemPresenterModel(Item item) {
        mItem = item;
    }

    public Item getItem() {
        return mItem;
    }

}
