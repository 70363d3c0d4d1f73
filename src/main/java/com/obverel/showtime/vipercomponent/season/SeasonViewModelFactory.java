/*
 * Turns a SeasonPresenterModel into the SeasonViewModel that the view renders. The second overload
 * also receives the cards currently selected, so both the content and the user's selection go into
 * the view model.
 */
package com.obverel.showtime.vipercomponent.season;

import com.obverel.showtime.vipercomponent.season.seasonpresenter.model.SeasonCardPresenterModel;
import com.obverel.showtime.vipercomponent.season.seasonpresenter.model.SeasonPresenterModel;
import com.obverel.showtime.vipercomponent.season.seasonview.model.SeasonViewModel;

import java.util.List;

public interface SeasonViewModelFactory {

    SeasonViewModel createViewModel(SeasonPresenterModel seasonPresenterModel);

    SeasonViewModel createViewModel(SeasonPresenterModel seasonPresenterModel,
            List<SeasonCardPresenterModel> selectedCards);

}
