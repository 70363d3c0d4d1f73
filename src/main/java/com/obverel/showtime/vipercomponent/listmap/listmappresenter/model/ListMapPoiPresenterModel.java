package com.obverel.showtime.vipercomponent.listmap.listmappresenter.model;

/**
 * A place on the list map: the POI's id and code, its translated title and subtitle, and where it
 * lies.
 */
public class ListMapPoiPresenterModel {

    /**
     * Every field is final, so a POI model cannot change once built.
     */
    private final int id;
    private final String code;
    private final String title;
    private final String subtitle;
    /**
     * Kept as primitives, so the getters never return null; a missing coordinate has already
     * failed in the constructor.
     */
    private final double latitude;
    private final double longitude;

    /**
     * The coordinates are unboxed, so a POI without a latitude or longitude throws a
     * NullPointerException here.
     */
    public ListMapPoiPresenterModel(int id,
                                    String code,
                                    String title,
                                    String subtitle,
                                    Double latitude,
                                    Double longitude) {
        this.id = id;
        this.code = code;
        this.title = title;
        this.subtitle = subtitle;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
