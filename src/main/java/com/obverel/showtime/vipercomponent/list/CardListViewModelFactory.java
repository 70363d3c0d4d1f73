package com.obverel.showtime.vipercomponent.list;

import com.obverel.juice.model.Customer;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListFilterPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListFilterValuesViewModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListProfileViewModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListViewModel;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Card list view model factory interface.
 */
public interface CardListViewModelFactory {

    /**
     * Creates card list view model for given card list presenter model.
     *
     * @param tourCodeEnabled flag indicating if passed tourCodeEnabled functionality should be available
     * @param addOnChatEnabled flag indicating if passed addOnChatEnabled functionality should be available
     * @param customerLogged flag indicating if passed customer is logged
     * @param presenterModel card list presenter model
     * @return card list view model
     */
    CardListViewModel create(boolean tourCodeEnabled, boolean addOnChatEnabled,
            boolean customerLogged, CardListPresenterModel presenterModel);

    /**
     * Creates card list profile view model for given customer.
     *
     * @param customer       the customer
     * @param customerLogged flag indicating if customer is logged
     * @param credits        number of credits
     * @return card list profile view model
     */
    CardListProfileViewModel create(Customer customer, boolean customerLogged, int credits);

    /**
     * Creates card list filter values view model for given filter presenter models.
     *
     * @param filterValues map of filter values
     * @param selectedValues set of selected filter values
     * @return card list filter values view model
     */
    CardListFilterValuesViewModel create(Map<String, List<CardListFilterPresenterModel>> filterValues, Set<String> selectedValues);
}
