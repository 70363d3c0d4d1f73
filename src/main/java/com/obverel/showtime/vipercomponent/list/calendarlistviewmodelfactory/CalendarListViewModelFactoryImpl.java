/*
 * Specialises the card list view model factory for calendar lists by adjusting each card after the
 * parent builds it: multiple dates are switched off, and a date flag is raised when the item has
 * any dates. Only the per-card create step is overridden.
 */
package com.obverel.showtime.vipercomponent.list.calendarlistviewmodelfactory;

import com.obverel.showtime.common.view.card.model.CardViewModel;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListItemPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistviewmodelfactory.CardListViewModelFactoryImpl;

public class CalendarListViewModelFactoryImpl extends CardListViewModelFactoryImpl {

    public CalendarListViewModelFactoryImpl(ResourceManager resourceManager, ThemeManager
            themeManager, ViewModelConfigurationManager viewModelConfigurationManager) {
        super(resourceManager, themeManager, viewModelConfigurationManager);
    }

    @Override
    protected CardViewModel create(int cellType, boolean mainTitleEnabled,
            boolean secondaryTitleEnabled, boolean valuesEnabled, boolean labelEnabled,
            CardListItemPresenterModel itemPresenterModel) {
        CardViewModel result = super.create(cellType, mainTitleEnabled, secondaryTitleEnabled,
                valuesEnabled, labelEnabled, itemPresenterModel);
        // Cleared unconditionally, so no card from this factory is marked as having multiple
        // dates, whatever the parent set.
        result.setMultipleDates(false);
        // The flag is only ever set to true here; with an empty date list it keeps the parent's
        // value. getDates() must not return null.
        if (!itemPresenterModel.getDates().isEmpty()) {
            result.setAtLeastOneDate(true);
        }
        return result;
    }
}
