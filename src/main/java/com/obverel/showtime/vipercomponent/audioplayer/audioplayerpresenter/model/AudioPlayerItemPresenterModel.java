/*
 * Holds what the player shows for one item: title, subtitle, image URLs, duration and the item id.
 * The fields are final and set only by the constructor, but the image list is stored and returned
 * as the same reference, so callers share it.
 */
package com.obverel.showtime.vipercomponent.audioplayer.audioplayerpresenter.model;

import java.util.List;

public class AudioPlayerItemPresenterModel {

    private final String title;
    private final String subtitle;
    private final List<String> imageUrls;
    private final Integer duration;
    /**
     * Kept as an Integer. The presenter unboxes it when matching against its int itemId, so a null
     * here would throw there.
     */
    private final Integer itemId;

    public AudioPlayerItemPresenterModel(String title,
                                         String subtitle,
                                         List<String> imageUrls,
                                         Integer duration,
                                         Integer itemId) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrls = imageUrls;
        this.duration = duration;
        this.itemId = itemId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public List<String> getImageUrls() {
        return this.imageUrls;
    }

    public Integer getDuration() {
        return this.duration;
    }

    public Integer getItemId() {
        return this.itemId;
    }

}
