package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obverel.juice.manager.ActiveRecord;

/**
 * The type Settings.
 */
@JsonIdentityInfo(
        generator = ObjectIdGenerators.IntSequenceGenerator.class,
        property = "@id"
)
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "ZSETTING")
public class Settings extends ActiveRecord<Settings, Integer> {
    /**
     * The constant PIVOT.
     */
    public static final Settings PIVOT = new Settings();

    /**
     * The primary key comes from the stored data and is not generated here.
     */
    @DatabaseField(columnName = "Z_PK", id = true)
    private Integer pk;
    @DatabaseField(columnName = "ZAPPLICATION", foreign = true)
    private Application application;

    @DatabaseField(columnName = "ZKEY")
    private String key;
    @DatabaseField(columnName = "ZVALUE")
    private String value;

    /**
     * Gets pk.
     *
     * @return the pk
     */
    public Integer getPk() {
        return pk;
    }

    /**
     * Sets pk.
     *
     * @param pk the pk
     */
    public void setPk(Integer pk) {
        this.pk = pk;
    }

    /**
     * Gets application.
     *
     * @return the application
     */
    public Application getApplication() {
        return application;
    }

    /**
     * Sets application.
     *
     * @param application the application
     */
    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * Gets key.
     *
     * @return the key
     */
    public String getKey() {
        return key;
    }

    /**
     * Sets key.
     *
     * @param key the key
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Gets value.
     *
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets value.
     *
     * @param value the value
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Get value by key string.
     *
     * @param key the key
     * @return the string
     */
    public static String getValueByKey(String key) {
        // Looks up the first setting whose key matches; the application column is not part of the
        // filter.
        Settings filter = new Settings();
        filter.setKey(key);
        Settings settings = filter.queryFirstByExample();
        // Returns null both when no setting has this key and when the matching setting's value is
        // null.
        return settings != null ? settings.getValue() : null;
    }

    /**
     * This only delegates to the inherited implementation.
     */
    @Override
    public String getLocaleLanguage() {
        return super.getLocaleLanguage();
    }
}
