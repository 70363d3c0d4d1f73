package com.obverel.showtime.common.widget.carousel.model;

import android.text.TextUtils;

/**
 * One card of a carousel. The selection id ties the card to what it stands for elsewhere on the
 * screen, e.g. the POI marker of a list-map card.
 */
public class CardCarouselItemViewModel {

    private String id;
    private int type;
    /**
     * 0 until set, so every card whose selection id is never set shares 0.
     */
    private int selectionId;
    private String title;
    private String subtitle;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSelectionId() {
        return selectionId;
    }

    public void setSelectionId(int selectionId) {
        this.selectionId = selectionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean hasImage() {
        // A null URL and an empty URL both count as no image.
        return !TextUtils.isEmpty(imageUrl);
    }
}
