/*
 * Builds wish-list calendar card view models by extending the calendar factory with two overrides.
 * setHeader clears the logo and header title unless the list type is -1 with no add-on enabled, in
 * which case it sets the header title, upper-casing it when the theme asks.
 * applyViewModelConfiguration fills each card's text fields from configuration entries under the
 * wishList.cell. prefix, bound to data taken from the item presenter model.
 */
package com.obverel.showtime.vipercomponent.list.calendarwishlistviewmodelfactory;

import android.os.Bundle;

import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.list.calendarlistviewmodelfactory.CalendarListViewModelFactoryImpl;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListItemPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListViewModel;

public class CalendarWishListViewModelFactoryImpl extends CalendarListViewModelFactoryImpl {

    public CalendarWishListViewModelFactoryImpl(ResourceManager resourceManager, ThemeManager themeManager,
            ViewModelConfigurationManager viewModelConfigurationManager) {
        super(resourceManager, themeManager, viewModelConfigurationManager);
    }

    @Override
    protected void setHeader(CardListViewModel result, CardListPresenterModel presenterModel) {
        // the header title is kept only for type -1 with no add-on enabled
        if ((presenterModel.getType() != -1) || presenterModel.isAddOnBeaconEnabled() ||
                presenterModel.isAddOnChatEnabled() || presenterModel.isAddOnSeasonEnabled()) {
            // For any other type, or with any add-on on, both logo and title end null and the
            // method returns; type 2 with every add-on off still takes this path.
            result.setLogoDrawable(null);
            result.setHeaderTitle(null);
            return;
        }

        // The theme flag decides casing; when it is true the header title must be non-null, since
        // toUpperCase is called on it directly.
        boolean titleCaps = mThemeManager
                .getBoolean("cardList_sectionHeader_titleCaps");
        String headerTitle = presenterModel.getHeaderTitle();
        headerTitle = titleCaps ? headerTitle.toUpperCase() : headerTitle;
        result.setHeaderTitle(headerTitle);
    }

    @Override
    protected void applyViewModelConfiguration(boolean mainTitleEnabled,
                                               boolean secondaryTitleEnabled,
                                               boolean valuesEnabled,
                                               boolean labelEnabled,
                                               CardViewModel cardViewModel,
                                               CardListItemPresenterModel
                                                       itemPresenterModel) {

        // One Bundle from the item model feeds every lookup below, so each field is resolved
        // against the same data.
        Bundle bindingData = getPresenterModelData(itemPresenterModel);

        // Keys are built by appending the field name, giving for example wishList.cell.mainTitle;
        // renaming a configuration entry means changing it here too.
        String baseConfigPath = "wishList.cell.";

        // The result is stored on the card as returned, whatever the lookup yields when
        // mainTitleEnabled is false.
        String mainTitle = getViewModelConfigurationValue(
                baseConfigPath + "mainTitle", bindingData, mainTitleEnabled);
        cardViewModel.setMainTitle(mainTitle);

        String secondaryTitle = getViewModelConfigurationValue(
                baseConfigPath + "secondaryTitle", bindingData, secondaryTitleEnabled);
        cardViewModel.setSecondaryTitle(secondaryTitle);

        String label = getViewModelConfigurationValue(
                baseConfigPath + "label", bindingData, labelEnabled);
        cardViewModel.setLabel(label);

        // value1 to value5 and the separator all share valuesEnabled, so they are switched on or
        // off together.
        String value1 = getViewModelConfigurationValue(
                baseConfigPath + "value1", bindingData, valuesEnabled);
        cardViewModel.setValue1(value1);

        String value2 = getViewModelConfigurationValue(
                baseConfigPath + "value2", bindingData, valuesEnabled);
        cardViewModel.setValue2(value2);

        String value3 = getViewModelConfigurationValue(
                baseConfigPath + "value3", bindingData, valuesEnabled);
        cardViewModel.setValue3(value3);

        String value4 = getViewModelConfigurationValue(
                baseConfigPath + "value4", bindingData, valuesEnabled);
        cardViewModel.setValue4(value4);

        String value5 = getViewModelConfigurationValue(
                baseConfigPath + "value5", bindingData, valuesEnabled);
        cardViewModel.setValue5(value5);

        String separator = getViewModelConfigurationValue(
                baseConfigPath + "separator", bindingData, valuesEnabled);
        cardViewModel.setSeparator(separator);

    }

}
