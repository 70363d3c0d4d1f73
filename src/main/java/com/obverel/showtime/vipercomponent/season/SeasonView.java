/*
 * The season screen's view, which renders a whole SeasonViewModel at once and also handles back
 * presses.
 */
package com.obverel.showtime.vipercomponent.season;

import com.obverel.showtime.common.misc.OnBackPressedListener;
import com.obverel.showtime.vipercomponent.season.seasonview.model.SeasonViewModel;

public interface SeasonView extends OnBackPressedListener {

    void renderViewModel(SeasonViewModel seasonViewModel);

}
