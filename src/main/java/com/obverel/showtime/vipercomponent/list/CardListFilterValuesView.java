/*
 * Declares a view that renders a filter values view model and also takes on the methods of
 * OnBackPressedListener.
 */
package com.obverel.showtime.vipercomponent.list;

import com.obverel.showtime.common.misc.OnBackPressedListener;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListFilterValuesViewModel;

public interface CardListFilterValuesView extends OnBackPressedListener {

    void renderViewModel(CardListFilterValuesViewModel viewModel);
}
