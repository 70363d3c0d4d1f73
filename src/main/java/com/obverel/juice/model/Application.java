/*
 * Model of the application row of table ZAPPLICATION, mapped by ORMLite and read and written as
 * JSON by Jackson. With JsonIdentityInfo, Jackson writes an integer "@id" the first time an
 * instance is written and only that number for later references to it in the same document.
 */
package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obverel.juice.manager.ActiveRecord;

/**
 * The application row of the content database; it is also sent as "application" in the requests
 * to the web services.
 */
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class, property = "@id")
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "ZAPPLICATION")
public class Application extends ActiveRecord<Application, Integer> {
    /**
     * Shared empty instance created when the class loads; as a public static final object, any
     * change to its fields is seen by every user.
     */
    public static final Application PIVOT = new Application();

    /**
     * Key supplied by the code, not generated by the database, since id = true is used rather than
     * generatedId.
     */
    @DatabaseField(id = true, columnName = "Z_PK") private Integer pk;
    @DatabaseField(columnName = "ZCODE") private String code;
    @DatabaseField(columnName = "ZNAME") private String name;
    /**
     * Comma-separated language codes; the first one is the default language.
     */
    @DatabaseField(columnName = "ZLANGUAGES") private String languages;

    public Integer getPk() {
        return pk;
    }

    public void setPk(Integer pk) {
        this.pk = pk;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the raw stored text and does not split it; for "it,en" callers get "it,en", and the
     * default language is "it".
     */
    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }
}
