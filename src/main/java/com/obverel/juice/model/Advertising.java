/*
 * Model of one advertising banner, stored as an ORMLite row of table ZADVERTISING and also read
 * from or written to JSON by Jackson. Jackson skips unknown JSON properties.
 */
package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obverel.juice.manager.ActiveRecord;

/**
 * An advertising banner: the image shown and the site opened on tap.
 */
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class, property = "@id")
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "ZADVERTISING")
public class Advertising extends ActiveRecord<Advertising, Integer> {
    /**
     * Shared empty instance created once when the class loads; being public and static, any field
     * set on it is seen by every user of PIVOT.
     */
    public static final Advertising PIVOT = new Advertising();

    /**
     * With id = true and not generatedId, ORMLite takes the key from this field, so it must be set
     * before the row is created.
     */
    @DatabaseField(id = true, columnName = "Z_PK") private Integer pk;
    /**
     * As a foreign field, only the Application's key is stored in ZAPPLICATION; on load ORMLite
     * fills in only the pk of the Application, not its other columns.
     */
    @DatabaseField(foreign = true, columnName = "ZAPPLICATION") private Application application;
    @DatabaseField(columnName = "ZIMAGEURL") private String imageUrl;
    @DatabaseField(columnName = "ZSITEURL") private String siteUrl;

    public Integer getPk() {
        return pk;
    }

    public void setPk(Integer pk) {
        this.pk = pk;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }
}
