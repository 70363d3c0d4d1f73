/*
 * Maps a ZRERUN row that links a date, a favourite id and a social id to an Item and, optionally,
 * a Poi. The date is stored as epoch milliseconds. mapRow builds an instance from parallel arrays
 * of column names and string values, setting only the primary keys of the linked Item and Poi.
 */
package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obverel.juice.manager.ActiveRecord;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "ZRERUN")
public class Rerun extends ActiveRecord<Rerun, Integer> {
    static public final Rerun PIVOT = new Rerun();

    @DatabaseField(id = true, columnName = "Z_PK") private Integer pk;
    /**
     * DATE_LONG keeps the date as a long count of milliseconds, which mapRow reads back in the
     * same unit.
     */
    @DatabaseField(columnName = "ZDATE", dataType = DataType.DATE_LONG) private Date date;
    @DatabaseField(columnName = "ZFAVOURITEID") private String favouriteId;
    @DatabaseField(columnName = "ZSOCIALID") private String socialId;
    /**
     * Not annotated, so it is never read from or written to the table; only the setter fills it.
     */
    private Application application;
    @DatabaseField(foreign = true, columnName = "ZITEM") private Item item;
    @DatabaseField(foreign = true, columnName = "ZPOI") private Poi poi;

    public Integer getPk() {
        return pk;
    }

    public void setPk(Integer pk) {
        this.pk = pk;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getFavouriteId() {
        return favouriteId;
    }

    public void setFavouriteId(String favouriteId) {
        this.favouriteId = favouriteId;
    }

    public String getSocialId() {
        return socialId;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public Poi getPoi() {
        return poi;
    }

    public void setPoi(Poi poi) {
        this.poi = poi;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    @Override
    protected Rerun mapRow(String[] columnNames, String[] resultColumns) {
        Map<String, String> rerunMap = new HashMap<>();
        // Pairs names with values by index, so resultColumns must be at least as long as
        // columnNames.
        for (int i = 0; i < columnNames.length; i++) {
            rerunMap.put(columnNames[i], resultColumns[i]);
        }

        Rerun reRun = new Rerun();

        // Z_PK, ZDATE and ZITEM must hold numeric strings; a missing or null value makes the parse
        // throw.
        reRun.setPk(Integer.valueOf(rerunMap.get("Z_PK")));

        Calendar calendar = Calendar.getInstance();
        // Calendar only converts the millisecond value to a Date; the time zone does not change
        // the resulting instant.
        calendar.setTimeInMillis(Long.valueOf(rerunMap.get("ZDATE")));
        reRun.setDate(calendar.getTime());

        reRun.setFavouriteId(rerunMap.get("ZFAVOURITEID"));
        reRun.setSocialId(rerunMap.get("ZSOCIALID"));

        // Item and Poi are stubs holding just a pk; their other fields stay null here.
        Item item = new Item();
        item.setPk(Integer.valueOf(rerunMap.get("ZITEM")));
        reRun.setItem(item);

        String poiPk = rerunMap.get("ZPOI");
        // ZPOI may be null, in which case poi stays null.
        if (poiPk != null) {
            Poi poi = new Poi();
            poi.setPk(Integer.valueOf(poiPk));
            reRun.setPoi(poi);
        }

        return reRun;
    }
}
