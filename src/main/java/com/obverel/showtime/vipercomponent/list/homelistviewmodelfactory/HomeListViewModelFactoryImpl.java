/*
 * Specializes the card-list view-model factory for the home list. Each card text field is filled
 * from a configuration key prefixed "homeList.cell.", resolved against the presenter model's data
 * bundle, with one of the incoming flags.
 */
package com.obverel.showtime.vipercomponent.list.homelistviewmodelfactory;

import android.os.Bundle;

import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListItemPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistviewmodelfactory.CardListViewModelFactoryImpl;

public class HomeListViewModelFactoryImpl extends CardListViewModelFactoryImpl {

    public HomeListViewModelFactoryImpl(ResourceManager resourceManager,
                                        ThemeManager themeManager,
                                        ViewModelConfigurationManager viewModelConfigurationManager) {
        super(resourceManager, themeManager, viewModelConfigurationManager);
    }

    /**
     * Each field pairs its key with one flag. The main title uses valuesViewTypeEnabled, the
     * secondary title uses starViewTypeEnabled, and the label uses additionalInfoVisible. value1
     * to value5 and the separator all use starViewVisible. What a flag changes is decided inside
     * getViewModelConfigurationValue.
     */
    @Override
    protected void applyViewModelConfiguration(boolean valuesViewTypeEnabled, boolean starViewTypeEnabled, boolean starViewVisible, boolean additionalInfoVisible, CardViewModel cardViewModel, CardListItemPresenterModel cardListItemPresenterModel) {
        // The data bundle is built once and shared by all nine lookups below.
        Bundle presenterModelData = getPresenterModelData(cardListItemPresenterModel);

        cardViewModel.setMainTitle(getViewModelConfigurationValue("homeList.cell.mainTitle", presenterModelData, valuesViewTypeEnabled));
        cardViewModel.setSecondaryTitle(getViewModelConfigurationValue("homeList.cell.secondaryTitle", presenterModelData, starViewTypeEnabled));
        cardViewModel.setLabel(getViewModelConfigurationValue("homeList.cell.label", presenterModelData, additionalInfoVisible));
        cardViewModel.setValue1(getViewModelConfigurationValue("homeList.cell.value1", presenterModelData, starViewVisible));
        cardViewModel.setValue2(getViewModelConfigurationValue("homeList.cell.value2", presenterModelData, starViewVisible));
        cardViewModel.setValue3(getViewModelConfigurationValue("homeList.cell.value3", presenterModelData, starViewVisible));
        cardViewModel.setValue4(getViewModelConfigurationValue("homeList.cell.value4", presenterModelData, starViewVisible));
        cardViewModel.setValue5(getViewModelConfigurationValue("homeList.cell.value5", presenterModelData, starViewVisible));
        cardViewModel.setSeparator(getViewModelConfigurationValue("homeList.cell.separator", presenterModelData, starViewVisible));
    }
}
