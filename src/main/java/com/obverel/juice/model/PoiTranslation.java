/*
 * Holds one language's title, subtitle and HTML for a point, stored in ZPOITRANSLATION with a
 * foreign link to its Poi. Getters turn null into an empty string, while the has methods report
 * whether the column was null, so an empty stored value still counts as present. The ForLanguage
 * checks combine an exact language match with that presence test.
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
@DatabaseTable(tableName = "ZPOITRANSLATION")
public class PoiTranslation extends ActiveRecord<PoiTranslation, Integer> implements Translation {
    @DatabaseField(id = true, columnName = "Z_PK") private Integer pk;
    @DatabaseField(columnName = "ZLANG") private String language;
    @DatabaseField(columnName = "ZTITLE") private String title;
    @DatabaseField(columnName = "ZSUBTITLE") private String subtitle;
    @DatabaseField(columnName = "ZHTML") private String html;
    @DatabaseField(foreign = true, columnName = "ZPOI") private Poi poi;

    /**
     * Every new instance starts with the locale language, including ones ORMLite or Jackson create
     * before filling fields; a loaded language value replaces it.
     */
    public PoiTranslation() {
        super();

        setLanguage(getLocaleLanguage());
    }

    public Integer getPk() {
        return pk;
    }

    public void setPk(Integer pk) {
        this.pk = pk;
    }

    public Poi getPoi() {
        return poi;
    }

    public void setPoi(Poi poi) {
        this.poi = poi;
    }

    public String getHtml() {
        return html != null ? html : "";
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public boolean hasHtml() {
        return html != null;
    }

    public boolean hasHtmlForLanguage(String language) {
        // Requires a non-null language, since equals is called on it; the comparison is
        // case-sensitive.
        return this.language.equals(language) && hasHtml();
    }

    @Override
    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getSubtitle() {
        return subtitle != null ? subtitle : "";
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean hasSubtitle() {
        return subtitle != null;
    }

    public boolean hasSubtitleForLanguage(String language) {
        return this.language.equals(language) && hasSubtitle();
    }

    public String getTitle() {
        return title != null ? title : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Tests only for null, so "" is reported as a title.
     */
    public boolean hasTitle() {
        return title != null;
    }

    public boolean hasTitleForLanguage(String language) {
        return this.language.equals(language) && hasTitle();
    }
}
