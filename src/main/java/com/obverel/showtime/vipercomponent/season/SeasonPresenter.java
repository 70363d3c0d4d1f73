/*
 * Declares the actions the season screen forwards to its presenter: confirming, aborting, adding
 * shows, selecting, deselecting or removing a card by id, and a subtitle click.
 */
package com.obverel.showtime.vipercomponent.season;

import com.obverel.showtime.common.misc.ContentSupplier;
import com.obverel.showtime.common.widget.alert.AlertDialogFragment;

public interface SeasonPresenter
        extends ContentSupplier, AlertDialogFragment.AlertDialogPositiveButtonClickListener {

    void confirm();

    void abort();

    void addShows();

    void selectCard(String id);

    void deselectCard(String id);

    void removeCard(String id);

    void onNoSeasonSubtitleClick();

}
