/*
 * Holds the result of a content fetch: the list of item models that the presenter searches by item
 * id, and a flag for tour code insertion. The list is set once. The flag field is not final, but
 * no setter exists.
 */
package com.obverel.showtime.vipercomponent.audioplayer.audioplayerpresenter.model;

import java.util.List;

public class AudioPlayerPresenterModel {

    private final List<AudioPlayerItemPresenterModel> itemPresenterModels;
    private boolean isTourCodeInsertionEnabled;


    public AudioPlayerPresenterModel(List<AudioPlayerItemPresenterModel> itemPresenterModels,
                                     boolean isTourCodeInsertionEnabled) {

        this.itemPresenterModels = itemPresenterModels;
        this.isTourCodeInsertionEnabled = isTourCodeInsertionEnabled;

    }

    public List<AudioPlayerItemPresenterModel> getItemPresenterModels() {
        return  this.itemPresenterModels;
    }

    public boolean isTourCodeInsertionEnabled() {
        return isTourCodeInsertionEnabled;
    }

}
