/*
 * Fills each card's title, secondary title, label, five value slots and separator from the
 * configuration keys under moreMenuList.cell. Each key is resolved against the item's data bundle,
 * together with the matching has-flag. The same mapping sits on the calendar-list factory in
 * MoreMenuCalendarListViewModelFactoryImpl, so changing a key here does not change it there.
 */
package com.obverel.showtime.vipercomponent.list.moremenucardlistviewmodelfactory;

import android.os.Bundle;

import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListItemPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistviewmodelfactory.CardListViewModelFactoryImpl;

public class MoreMenuCardListViewModelFactoryImpl extends CardListViewModelFactoryImpl {
	public MoreMenuCardListViewModelFactoryImpl(ResourceManager resourceManager, ThemeManager themeManager, ViewModelConfigurationManager viewModelConfigurationManager) {
		super(resourceManager, themeManager, viewModelConfigurationManager);
	}

	@Override
	protected void applyViewModelConfiguration(boolean hasTitle, boolean hasSubtitle, boolean hasValues, boolean hasLabel, CardViewModel viewModel, CardListItemPresenterModel presenterModel) {
		// One bundle per item serves every lookup below.
		Bundle presenterModelData = getPresenterModelData(presenterModel);

		viewModel.setMainTitle(getViewModelConfigurationValue("moreMenuList.cell.mainTitle", presenterModelData, hasTitle));
		viewModel.setSecondaryTitle(getViewModelConfigurationValue("moreMenuList.cell.secondaryTitle", presenterModelData, hasSubtitle));
		viewModel.setLabel(getViewModelConfigurationValue("moreMenuList.cell.label", presenterModelData, hasLabel));
		viewModel.setValue1(getViewModelConfigurationValue("moreMenuList.cell.value1", presenterModelData, hasValues));
		viewModel.setValue2(getViewModelConfigurationValue("moreMenuList.cell.value2", presenterModelData, hasValues));
		viewModel.setValue3(getViewModelConfigurationValue("moreMenuList.cell.value3", presenterModelData, hasValues));
		viewModel.setValue4(getViewModelConfigurationValue("moreMenuList.cell.value4", presenterModelData, hasValues));
		viewModel.setValue5(getViewModelConfigurationValue("moreMenuList.cell.value5", presenterModelData, hasValues));
		// Gated by hasValues, not by a separator-specific flag.
		viewModel.setSeparator(getViewModelConfigurationValue("moreMenuList.cell.separator", presenterModelData, hasValues));
	}
}
