package com.obverel.showtime.module.season.builder;

import androidx.fragment.app.Fragment;

/**
 * A class that creates the views of the Season flow.
 */
public interface SeasonBuilder {

    /**
     * Get the tag of the SeasonListView.
     *
     * @return The tag of the SeasonListView
     */
    String getListViewTag();

    /**
     * Creates the SeasonListView.
     *
     * @return A new SeasonListView.
     */
    Fragment createListView();

    /**
     * Get the tag of the SeasonChoiceView.
     *
     * @return The tag of the SeasonChoiceView
     */
    String getChoiceViewTag();

    /**
     * Creates the SeasonChoiceView.
     *
     * @return A new SeasonChoiceView.
     */
    Fragment createChoiceView();

    /**
     * Creates the SeasonPresenter.
     *
     * @return A new SeasonPresenter.
     */
    Fragment createPresenter();

    /**
     * Gets the tag for the SeasonPresenter.
     *
     * @return The tag for the SeasonPresenter.
     */
    String getPresenterTag();

}
