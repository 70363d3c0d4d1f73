/*
 * Turns wish-list presenter models into card-list view models, differing from the inherited
 * factory in two overridden steps. The header gets a title only when the presenter model's type is
 * -1 and none of the beacon, chat or season add-ons is enabled. Otherwise both logo and title are
 * cleared. Each card's texts come from the wishList.cell configuration entries, filled from the
 * item's data bundle.
 */
package com.obverel.showtime.vipercomponent.list.wishlistviewmodelfactory;

import android.os.Bundle;

import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListItemPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListViewModel;
import com.obverel.showtime.vipercomponent.list.cardlistviewmodelfactory.CardListViewModelFactoryImpl;

public class WishListViewModelFactoryImpl extends CardListViewModelFactoryImpl {

    public WishListViewModelFactoryImpl(ResourceManager resourceManager,
                                        ThemeManager themeManager,
                                        ViewModelConfigurationManager viewModelConfigurationManager) {
        super(resourceManager, themeManager, viewModelConfigurationManager);
    }

    @Override
    protected void setHeader(CardListViewModel cardListViewModel,
                             CardListPresenterModel cardListPresenterModel) {

        // For example, type -1 with all three add-ons off gets a title. Type -1 with only chat on,
        // or any other type, goes to the else branch and gets a null logo and a null title.
        if (cardListPresenterModel.getType() == -1 &&
                !(cardListPresenterModel.isAddOnBeaconEnabled()
                        || cardListPresenterModel.isAddOnChatEnabled() ||  cardListPresenterModel.isAddOnSeasonEnabled())) {

            final boolean keyTitleCaps = mThemeManager.getBoolean("cardList_sectionHeader_titleCaps");
            // A configured wishList.header.title takes priority. The theme's caps flag is passed
            // as the third argument of the lookup.
            String headerTitle = getViewModelConfigurationValue("wishList.header.title", null, keyTitleCaps);
            if (headerTitle == null) {
                // This fallback uses the presenter's own header title, which
                // WishListInteractorImpl fills from resources. It is upper-cased only when the
                // theme's caps flag is true.
                headerTitle = keyTitleCaps ? cardListPresenterModel.getHeaderTitle().toUpperCase() : cardListPresenterModel.getHeaderTitle();
            }
            cardListViewModel.setHeaderTitle(headerTitle);
        }
        else {
            cardListViewModel.setLogoDrawable(null);
            cardListViewModel.setHeaderTitle(null);
        }
    }

    @Override
    protected void applyViewModelConfiguration(boolean isLoading, boolean message, boolean favoriteButton, boolean icon, CardViewModel cardViewModel, CardListItemPresenterModel cardListItemPresenterModel) {
        // The bundle is built once from the item and shared by all nine configuration lookups
        // below.
        final Bundle params = getPresenterModelData(cardListItemPresenterModel);
        // The third argument differs by field. Main title gets isLoading, secondary title gets
        // message and the label gets icon. The five values and the separator all get
        // favoriteButton.
        cardViewModel.setMainTitle(getViewModelConfigurationValue("wishList.cell.mainTitle", params, isLoading));
        cardViewModel.setSecondaryTitle(getViewModelConfigurationValue("wishList.cell.secondaryTitle", params, message));
        cardViewModel.setLabel(getViewModelConfigurationValue("wishList.cell.label", params, icon));
        cardViewModel.setValue1(getViewModelConfigurationValue("wishList.cell.value1", params, favoriteButton));
        cardViewModel.setValue2(getViewModelConfigurationValue("wishList.cell.value2", params, favoriteButton));
        cardViewModel.setValue3(getViewModelConfigurationValue("wishList.cell.value3", params, favoriteButton));
        cardViewModel.setValue4(getViewModelConfigurationValue("wishList.cell.value4", params, favoriteButton));
        cardViewModel.setValue5(getViewModelConfigurationValue("wishList.cell.value5", params, favoriteButton));
        cardViewModel.setSeparator(getViewModelConfigurationValue("wishList.cell.separator", params, favoriteButton));
    }

}
