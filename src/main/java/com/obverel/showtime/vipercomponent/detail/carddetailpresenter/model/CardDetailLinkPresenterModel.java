/*
 * Holds one link entry of a card detail as a value object that a sorter can consume through
 * SortableItem. Every field is set once by the constructor and has no setter. The primary key is
 * not stored: getPk works it out from the raw model id through Items.getId on each call, while the
 * order number and the date list are handed back exactly as passed in.
 */
package com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model;

import com.obverel.juice.model.Image;
import com.obverel.showtime.common.sort.SortableItem;
import com.obverel.showtime.common.util.Items;

import java.util.Date;
import java.util.List;

public class CardDetailLinkPresenterModel implements SortableItem {

    private String modelId;
    private int linkType;
    private String title;
    private String subtitle;
    private Double orderNum;
    private List<Date> datesSorted;
    private List<Image> images;

    public CardDetailLinkPresenterModel(String modelId, int linkType, Double orderNum, String title, String subtitle, List<Date> datesSorted, List<Image> images) {
        // Note: the modelId is the raw, UNEXTRACTED id string. See getPk() below if you need the pk.
        this.modelId = modelId;
        this.linkType = linkType;
        this.orderNum = orderNum;
        this.title = title;
        this.subtitle = subtitle;
        this.datesSorted = datesSorted;
        this.images = images;
    }

    @Override
    public Integer getPk() {
        // Runs Items.getId on the raw id at every call without caching, so callers that sort large
        // lists pay this cost for each access.
        return Items.getId(modelId);
    }

    @Override
    public Double getOrderNum() {
        return orderNum;
    }

    @Override
    public boolean isSponsored() {
        // Every link entry reports itself as not sponsored, whatever data it was built from.
        return false;
    }

    @Override
    public List<Date> getDatesSorted() {
        return datesSorted;
    }

    public String getModelId() {
        return modelId;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<Image> getImages() {
        return images;
    }
}
