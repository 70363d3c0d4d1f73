/*
 * A plain mutable holder with no logic of its own. Every field keeps its Java default (null, 0 or
 * false) until its setter is called, so a newly built instance has no title, no images and tour
 * code entry turned off.
 */
package com.obverel.showtime.vipercomponent.audioplayer.audioplayerview.model;

import java.util.List;

/**
 * The audio item shown by the players: header, title, subtitle, images, duration, the item that
 * "more info" opens and whether a tour code can be typed.
 */
public class AudioPlayerViewModel {

    private String header;
    private String title;
    private String subtitle;
    /**
     * The list reference is stored and returned as given. Changes the caller later makes to that
     * list therefore show through getImageUrlList.
     */
    private List<String> imageUrlList;
    /**
     * Nothing here converts or checks the duration; it is returned exactly as it was set.
     */
    private int audioDuration;
    private int itemId;
    /**
     * False until enabled through the setter.
     */
    private boolean tourCodeInsertionEnabled;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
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

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public int getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(int audioDuration) {
        this.audioDuration = audioDuration;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public boolean isTourCodeInsertionEnabled() {
        return tourCodeInsertionEnabled;
    }

    public void setTourCodeInsertionEnabled(boolean tourCodeInsertionEnabled) {
        this.tourCodeInsertionEnabled = tourCodeInsertionEnabled;
    }
}
