/*
 * Model of one language version of an image title, stored in table ZIMAGETRANSLATION by ORMLite
 * and carried as JSON. The constructor presets the language from getLocaleLanguage until a loaded
 * value replaces it. getTitle never returns null, and hasTitle rejects blank text.
 */
package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obverel.juice.manager.ActiveRecord;

@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class, property = "@id")
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "ZIMAGETRANSLATION")
public class ImageTranslation extends ActiveRecord<ImageTranslation, Integer> implements Translation {
    @DatabaseField(id = true, columnName = "Z_PK") private Integer pk;
    /**
     * Foreign field: only the Image key is stored in ZIMAGE, and on load only that key is filled
     * into the Image.
     */
    @DatabaseField(foreign = true, columnName = "ZIMAGE") private Image image;
    @DatabaseField(columnName = "ZLANG") private String language;
    @DatabaseField(columnName = "ZTITLE") private String title;

    /**
     * ORMLite and Jackson call this constructor first and set stored fields afterwards, so the
     * locale language stays only when no language comes with the data.
     */
    public ImageTranslation() {
        setLanguage(getLocaleLanguage());
    }

    public Integer getPk() {
        return pk;
    }

    public void setPk(Integer pk) {
        this.pk = pk;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Null becomes "" so callers need no null check.
     */
    public String getTitle() {
        return title != null ? title : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Whitespace-only titles count as missing: "  " gives false here, while getTitle returns "  ".
     */
    public boolean hasTitle() {
        return title != null && !title.trim().isEmpty();
    }
}
