/*
 * Holds one place group as plain Jackson-mapped data, with a getter and setter for each field and
 * no other logic; unknown JSON properties are dropped on reading. Its fields have the same names
 * and types as BookingWebServicePlaceGroup.
 */
package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

/**
 * A group of bookable places of an item on a width by height grid, with the stage side.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlaceGroup {
    /**
     * Boxed so that a missing itemPk reads as null, while the int fields below read as 0 when
     * absent.
     */
    private Integer itemPk;
    private String title;
    private int type;
    private int width;
    private int height;
    private int stagePosition;
    /**
     * Free-form values of any JSON type, or null if the JSON had none.
     */
    private Map<String, Object> metadata;

    public Integer getItemPk() {
        return itemPk;
    }

    public void setItemPk(Integer itemPk) {
        this.itemPk = itemPk;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getStagePosition() {
        return stagePosition;
    }

    public void setStagePosition(int stagePosition) {
        this.stagePosition = stagePosition;
    }

    public Map<String, Object> getMetadata() {
        return metadata;
    }

    public void setMetadata(Map<String, Object> metadata) {
        this.metadata = metadata;
    }
}
