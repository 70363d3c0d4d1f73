/*
 * Fills the text slots of each tour list card from view model configuration entries rather than
 * from fixed presenter fields. The overridden hook reads the item's presenter data bundle once,
 * then, for each slot, asks the inherited configuration lookup for the value under a
 * "tourList.cell." key, passing that bundle and a caps flag. The main and secondary titles each
 * use their own caps flag, while the five values and the separator all share valuesCaps.
 */
package com.obverel.showtime.vipercomponent.list.tourlistviewmodelfactory;

import android.os.Bundle;

import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListItemPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistviewmodelfactory.CardListViewModelFactoryImpl;

/**
 * Tour list view model factory class.
 */
public class TourListViewModelFactoryImpl extends CardListViewModelFactoryImpl {

    /**
     * Constructor type for instance to inject dependencies.
     *
     * @param resourceManager The resource manager
     * @param themeManager The theme manager
     * @param viewModelConfigurationManager The view model configuration manager
     *
     */
    public TourListViewModelFactoryImpl(ResourceManager resourceManager,
                                        ThemeManager themeManager,
                                        ViewModelConfigurationManager viewModelConfigurationManager) {
        super(resourceManager, themeManager, viewModelConfigurationManager);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void applyViewModelConfiguration(
            boolean titleCaps, boolean secondaryTitleCaps, boolean valuesCaps, boolean hasImage,
            CardViewModel viewModel, CardListItemPresenterModel itemPresenterModel) {

        // The bundle is fetched once and reused for all eight lookups below, so every slot is
        // resolved against the same item data.
        Bundle data = getPresenterModelData(itemPresenterModel);

        viewModel.setMainTitle(
                getViewModelConfigurationValue("tourList.cell.mainTitle",
                        data, titleCaps));
        viewModel.setSecondaryTitle(
                getViewModelConfigurationValue("tourList.cell.secondaryTitle",
                        data, secondaryTitleCaps));
        viewModel.setValue1(
                getViewModelConfigurationValue("tourList.cell.value1",
                        data, valuesCaps));
        viewModel.setValue2(
                getViewModelConfigurationValue("tourList.cell.value2",
                        data, valuesCaps));
        viewModel.setValue3(
                getViewModelConfigurationValue("tourList.cell.value3",
                        data, valuesCaps));
        viewModel.setValue4(
                getViewModelConfigurationValue("tourList.cell.value4",
                        data, valuesCaps));
        viewModel.setValue5(
                getViewModelConfigurationValue("tourList.cell.value5",
                        data, valuesCaps));
        // The separator is resolved like a value and takes the values caps flag, since there is no
        // separate flag for it.
        viewModel.setSeparator(
                getViewModelConfigurationValue("tourList.cell.separator",
                        data, valuesCaps));
    }
}
