/*
 * Model of a monitored region stored in table ZLOCATIONREGION by ORMLite and carried as JSON by
 * Jackson. The type field chooses which other columns matter: beaconUuid for a beacon region, the
 * three geofence values for a geofence. The nested State enum names the inside and outside states
 * of the device.
 */
package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obverel.juice.manager.ActiveRecord;

/**
 * A monitored region: type 1 is a beacon region found by its UUID, type 2 a geofence given by
 * centre and radius in metres.
 */
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class, property = "@id")
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "ZLOCATIONREGION")
public class LocationRegion extends ActiveRecord<LocationRegion, Integer> {
    /**
     * Shared empty instance built when the class loads; any change to it is visible to every user,
     * since it is public and static.
     */
    public static final LocationRegion PIVOT = new LocationRegion();

    /**
     * Whether the device is inside or outside a region; stored by ordinal.
     */
    public enum State {
        /**
         * Stored by ordinal, so IN is 0 and OUT is 1; reordering or inserting constants changes
         * the meaning of values already stored.
         */
        IN,
        OUT
    }

    @DatabaseField(id = true, columnName = "Z_PK") private Integer pk;
    /**
     * Boxed, so it can be null; 1 marks a beacon region and 2 a geofence.
     */
    @DatabaseField(columnName = "ZTYPE") private Integer type;
    @DatabaseField(columnName = "ZNAME") private String name;
    /**
     * Text stored with the region for its notification.
     */
    @DatabaseField(columnName = "ZNOTIFICATIONMESSAGE") private String notificationMessage;
    /**
     * Only meaningful when type is 1.
     */
    @DatabaseField(columnName = "ZBEACONUUID") private String beaconUuid;
    /**
     * Boxed coordinate, meaningful when type is 2 and left null for beacon regions.
     */
    @DatabaseField(columnName = "ZGEOFENCELATITUDE") private Double geofenceLatitude;
    @DatabaseField(columnName = "ZGEOFENCELONGITUDE") private Double geofenceLongitude;
    /**
     * Radius in metres around the latitude and longitude point.
     */
    @DatabaseField(columnName = "ZGEOFENCERADIUS") private Double geofenceRadius;
    /**
     * Foreign field: only the Poi key is stored in ZPOI, and on load only that key is filled into
     * the Poi.
     */
    @DatabaseField(foreign = true, columnName = "ZPOI") private Poi poi;

    public Integer getPk() {
        return pk;
    }

    public void setPk(Integer pk) {
        this.pk = pk;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    public String getBeaconUuid() {
        return beaconUuid;
    }

    public void setBeaconUuid(String beaconUuid) {
        this.beaconUuid = beaconUuid;
    }

    public Double getGeofenceLatitude() {
        return geofenceLatitude;
    }

    public void setGeofenceLatitude(Double geofenceLatitude) {
        this.geofenceLatitude = geofenceLatitude;
    }

    public Double getGeofenceLongitude() {
        return geofenceLongitude;
    }

    public void setGeofenceLongitude(Double geofenceLongitude) {
        this.geofenceLongitude = geofenceLongitude;
    }

    public Double getGeofenceRadius() {
        return geofenceRadius;
    }

    public void setGeofenceRadius(Double geofenceRadius) {
        this.geofenceRadius = geofenceRadius;
    }

    public Poi getPoi() {
        return poi;
    }

    public void setPoi(Poi poi) {
        this.poi = poi;
    }
}
