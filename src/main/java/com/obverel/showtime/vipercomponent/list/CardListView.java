package com.obverel.showtime.vipercomponent.list;

import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListProfileViewModel;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListViewModel;

/**
 * Card list view interface.
 */
public interface CardListView {

    /**
     * Performs view rendering for given view model.
     *
     * @param viewModel view model
     */
    void renderViewModel(CardListViewModel viewModel);

    /**
     * Performs profile view rendering for given view model.
     *
     * @param viewModel view model
     */
    void renderViewModel(CardListProfileViewModel viewModel);
}
