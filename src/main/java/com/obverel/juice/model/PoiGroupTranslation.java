/*
 * Stores the title of a PoiGroup in one language, both as an ORMLite row of ZPOIGROUPTRANSLATION
 * and as Jackson data. The identity annotation gives each written instance an integer "@id", so
 * later references to the same object are written as that number and joined back on reading. The
 * getTitle and hasTitle pair hides null titles from callers.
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
@DatabaseTable(tableName = "ZPOIGROUPTRANSLATION")
public class PoiGroupTranslation extends ActiveRecord<PoiGroupTranslation, Integer> implements Translation {
    /**
     * id = true makes Z_PK the key without generating it, so pk must be set before the row is
     * created.
     */
    @DatabaseField(id = true, columnName = "Z_PK") private Integer pk;
    /**
     * As a foreign field only the PoiGroup's id goes into ZPOIGROUP.
     */
    @DatabaseField(foreign = true, columnName = "ZPOIGROUP") private PoiGroup poiGroup;
    @DatabaseField(columnName = "ZLANG") private String language;
    @DatabaseField(columnName = "ZTITLE") private String title;

    public PoiGroupTranslation() {
        // Each new instance starts in the language from getLocaleLanguage, which is not defined in
        // this class; a setLanguage call or a loaded ZLANG value replaces it.
        setLanguage(getLocaleLanguage());
    }

    public Integer getPk() {
        return pk;
    }

    public void setPk(Integer pk) {
        this.pk = pk;
    }

    public PoiGroup getPoiGroup() {
        return poiGroup;
    }

    public void setPoiGroup(PoiGroup poiGroup) {
        this.poiGroup = poiGroup;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTitle() {
        // Never returns null: a null title comes back as "".
        return title != null ? title : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean hasTitle() {
        // False for null, "" and whitespace such as "  ", although getTitle returns "  " unchanged
        // in that last case.
        return title != null && !title.trim().isEmpty();
    }
}
