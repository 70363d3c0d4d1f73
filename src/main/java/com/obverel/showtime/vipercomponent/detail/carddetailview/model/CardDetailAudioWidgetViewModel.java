package com.obverel.showtime.vipercomponent.detail.carddetailview.model;

/**
 * The audio row of a card detail: the audio to open in the full-screen player, with its title,
 * subtitle and file url.
 */
public class CardDetailAudioWidgetViewModel {

    /**
     * A primitive, so it reads 0 until set, while the text fields read null.
     */
    private int audioId;
    private String title;
    private String subtitle;
    private String url;

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
