/*
 * Routes card list actions to navigation and dialogs: it opens or closes the filter values view
 * for one item through the module manager and passes alert and progress requests straight to the
 * dialog provider. Both filter calls put the item id into a bundle under the key "itemId" for the
 * target view.
 */
package com.obverel.showtime.vipercomponent.list.cardlistrouter;

import android.os.Bundle;

import com.obverel.showtime.app.navigation.ModuleComponentFinder;
import com.obverel.showtime.app.navigation.ModuleManager;
import com.obverel.showtime.app.navigation.ModuleView;
import com.obverel.showtime.app.navigation.ViewAnimation;
import com.obverel.showtime.common.builder.CardListBuilder;
import com.obverel.showtime.common.misc.DialogProvider;
import com.obverel.showtime.vipercomponent.list.CardListModuleRouter;

public class CardListModuleRouterImpl implements CardListModuleRouter {

    private final ModuleComponentFinder mModuleComponentFinder;
    private final ModuleManager mModuleManager;
    private final CardListBuilder mCardListBuilder;
    private final DialogProvider mDialogProvider;

    public CardListModuleRouterImpl(ModuleComponentFinder moduleComponentFinder, ModuleManager moduleManager,
            CardListBuilder cardListBuilder, DialogProvider dialogProvider) {
        super();
        mModuleComponentFinder = moduleComponentFinder;
        mModuleManager = moduleManager;
        mCardListBuilder = cardListBuilder;
        mDialogProvider = dialogProvider;
    }

    @Override
    public void displayFilterValues(int itemId) {
        // Filter values view for this item is already shown
        if (mModuleComponentFinder.getView(mCardListBuilder.getFilterValuesViewTag(itemId)) != null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("itemId", itemId);
        mModuleManager.showModuleView(ModuleView.CARD_LIST_FILTER_VALUES, ViewAnimation.BOTTOM_UP, bundle);
    }

    @Override
    public void hideFilterValues(int itemId) {
        Bundle bundle = new Bundle();
        bundle.putInt("itemId", itemId);
        // Unlike displayFilterValues, this does no lookup first and always asks the module manager
        // to hide the view.
        mModuleManager.hideModuleView(ModuleView.CARD_LIST_FILTER_VALUES, false, bundle);
    }

    @Override
    public void showAlertDialog(String message) {
        mDialogProvider.showAlertDialog(message);
    }

    @Override
    public void showProgressDialog() {
        mDialogProvider.showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        mDialogProvider.dismissProgressDialog();
    }

}
