/*
 * Fills each calendar card's title, secondary title, label, five value slots and separator from
 * the configuration keys under moreMenuList.cell. Each lookup reads the item's data bundle and a
 * has-flag that is passed to getViewModelConfigurationValue. It uses the same keys and the same
 * mapping as MoreMenuCardListViewModelFactoryImpl, but builds on the calendar-list factory.
 */
package com.obverel.showtime.vipercomponent.list.moremenucalendarlistviewmodelfactory;

import android.os.Bundle;

import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.list.calendarlistviewmodelfactory.CalendarListViewModelFactoryImpl;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListItemPresenterModel;

public class MoreMenuCalendarListViewModelFactoryImpl extends CalendarListViewModelFactoryImpl {
	public MoreMenuCalendarListViewModelFactoryImpl(ResourceManager resourceManager,
	                                                ThemeManager themeManager,
	                                                ViewModelConfigurationManager viewModelConfigurationManager) {
		super(resourceManager, themeManager, viewModelConfigurationManager);
	}

	@Override
	protected void applyViewModelConfiguration(boolean hasTitle, boolean hasSubtitle, boolean hasValues, boolean hasLabel, CardViewModel viewModel, CardListItemPresenterModel presenterModel) {
		// The item's data bundle is fetched once and reused for all nine lookups.
		Bundle presenterModelData = getPresenterModelData(presenterModel);

		viewModel.setMainTitle(getViewModelConfigurationValue("moreMenuList.cell.mainTitle", presenterModelData, hasTitle));
		viewModel.setSecondaryTitle(getViewModelConfigurationValue("moreMenuList.cell.secondaryTitle", presenterModelData, hasSubtitle));
		viewModel.setLabel(getViewModelConfigurationValue("moreMenuList.cell.label", presenterModelData, hasLabel));
		// All five value slots share the single hasValues flag, so they are all requested or all
		// not requested together.
		viewModel.setValue1(getViewModelConfigurationValue("moreMenuList.cell.value1", presenterModelData, hasValues));
		viewModel.setValue2(getViewModelConfigurationValue("moreMenuList.cell.value2", presenterModelData, hasValues));
		viewModel.setValue3(getViewModelConfigurationValue("moreMenuList.cell.value3", presenterModelData, hasValues));
		viewModel.setValue4(getViewModelConfigurationValue("moreMenuList.cell.value4", presenterModelData, hasValues));
		viewModel.setValue5(getViewModelConfigurationValue("moreMenuList.cell.value5", presenterModelData, hasValues));
		// The separator has no flag of its own; it is gated by hasValues like the value slots.
		viewModel.setSeparator(getViewModelConfigurationValue("moreMenuList.cell.separator", presenterModelData, hasValues));
	}
}
