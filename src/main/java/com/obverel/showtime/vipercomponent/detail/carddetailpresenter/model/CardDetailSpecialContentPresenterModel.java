/*
 * Holds the data of one special content entry: an id, an int type, texts, a preview image, a web
 * page URL, gallery image URLs and a video URL. All are set once in the constructor and only read
 * through getters. The class itself does not interpret the type value or check which URLs are
 * present for a given type.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model;

import java.util.List;

public class CardDetailSpecialContentPresenterModel {

    private String id;
    private int type;
    private String title;
    private String subtitle;
    private String previewImageUrl;
    private String webPageUrl;
    /**
     * Kept as the exact list reference passed in, with no copy and no null check.
     */
    private List<String> galleryImageUrls;
    private String videoUrl;

    public CardDetailSpecialContentPresenterModel(String id, int type, String title, String subtitle, String previewImageUrl,
                                                  String webPageUrl, List<String> galleryImageUrls, String videoUrl) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.previewImageUrl = previewImageUrl;
        this.webPageUrl = webPageUrl;
        this.galleryImageUrls = galleryImageUrls;
        this.videoUrl = videoUrl;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public List<String> getGalleryImageUrls() {
        return galleryImageUrls;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
