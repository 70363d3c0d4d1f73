/*
 * Builds the company-list view model by letting the inherited card-list factory do all the work
 * and then turning off the advanced search widget on the result. The constructor only passes its
 * three services to that parent.
 */
package com.obverel.showtime.vipercomponent.list.tuttodanzacompanylistviewmodelfactory;

import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.service.viewmodel.ViewModelConfigurationManager;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListViewModel;
import com.obverel.showtime.vipercomponent.list.tuttodanzacardlistviewmodelfactory.TuttoDanzaCardListViewModelFactoryImpl;

public class TuttoDanzaCompanyListViewModelFactoryImpl extends TuttoDanzaCardListViewModelFactoryImpl {

    public TuttoDanzaCompanyListViewModelFactoryImpl(ResourceManager resourceManager,
                                            ThemeManager themeManager,
                                            ViewModelConfigurationManager viewModelConfigurationManager) {
        super(resourceManager, themeManager, viewModelConfigurationManager);
    }

    @Override
    public CardListViewModel create(boolean isLoading, boolean message, boolean favoriteButton, CardListPresenterModel cardListPresenterModel) {
        final CardListViewModel model = super.create(isLoading, message, favoriteButton, cardListPresenterModel);
        // This runs after the parent has built the model, so the returned model always has the
        // advanced search widget flag false, whatever the parent set.
        model.setSearchWidgetAdvanced(false);
        return model;
    }

}
