package com.obverel.showtime.vipercomponent.audioplayer.audioplayerpresenter.model;

/**
 * One entry of the playlist that the audio player manager plays: the downloaded audio file and
 * image of an item, the texts of the notification, and the audio pk and language for analytics.
 */
public class AudioPlaylist {

    private String name;
    private String title;
    private String subtitle;
    private String imagePath;
    /**
     * Per the class description, imagePath and audioPath are paths of downloaded files, not remote
     * URLs.
     */
    private String audioPath;
    /**
     * An int field, so audioPk is 0 until set.
     */
    private int audioPk;
    /**
     * Carried for analytics together with audioPk.
     */
    private String lang;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public int getAudioPk() {
        return audioPk;
    }

    public void setAudioPk(int audioPk) {
        this.audioPk = audioPk;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
