package com.obverel.showtime.vipercomponent.detail.carddetailview.model;

/**
 * A linked card on a card detail: the model id and type that a tap opens, with the texts of its
 * row.
 */
public class CardDetailLinkViewModel {

    private String id;
    /**
     * A primitive, so an unset type reads 0, while the id starts null. The factory fills both from
     * the link presenter model.
     */
    private int type;
    private String title;
    private String subtitle;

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
}
