package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obverel.juice.manager.ActiveRecord;
import com.obverel.juice.model.custom.TranslationComparator;

import java.sql.SQLException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The type Section.
 */
@JsonIdentityInfo(
        generator = ObjectIdGenerators.IntSequenceGenerator.class,
        property = "@id"
)
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "ZSECTION")
public class Section extends ActiveRecord<Section, Integer> {
    /**
     * The constant PIVOT.
     */
    public static final Section PIVOT = new Section();
    /**
     * The constant TAB_TYPE_ITEMS.
     */
    public static final int TAB_TYPE_ITEMS = 1;
    /**
     * The constant TAB_TYPE_FAVOURITES.
     */
    public static final int TAB_TYPE_FAVOURITES = 2;
    /**
     * The constant TAB_TYPE_MAP.
     */
    public static final int TAB_TYPE_MAP = 3;
    /**
     * The constant TAB_TYPE_SEARCH.
     */
    public static final int TAB_TYPE_SEARCH = 4;
    /**
     * The constant TAB_TYPE_PROFILE.
     */
    public static final int TAB_TYPE_PROFILE = 5;

    /**
     * The primary key comes from the stored data and is not generated here.
     */
    @DatabaseField(id = true, columnName = "Z_PK")
    private Integer pk;
    @DatabaseField(columnName = "ZTYPE")
    private Integer type;
    @DatabaseField(columnName = "ZAPPLICATION", foreign = true)
    private Application application;
    @DatabaseField(columnName = "ZORDERNUM")
    private Double orderNum;
    @DatabaseField(columnName = "ZCODE")
    private String code;

    /**
     * This field is not a database column; it stays null until first read or set.
     */
    private Map<String, SectionTranslation> translations;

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
     * Gets type.
     *
     * @return the type
     */
    public Integer getType() {
        return type;
    }

    /**
     * Sets type.
     *
     * @param type the type
     */
    public void setType(Integer type) {
        this.type = type;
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
     * Gets order num.
     *
     * @return the order num
     */
    public Double getOrderNum() {
        return orderNum;
    }

    /**
     * Sets order num.
     *
     * @param orderNum the order num
     */
    public void setOrderNum(Double orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Gets code.
     *
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * Sets code.
     *
     * @param code the code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Gets translated title.
     *
     * @return the translated title
     */
    public String getTranslatedTitle() {
        // The map is loaded from the database once and then cached, so later translation changes
        // are not seen until setTranslations replaces it.
        if (translations == null) translations = getTranslations();

        SectionTranslation selectedTranslation = null;
        String localeLanguage = getLocaleLanguage();

        // The current locale's translation is preferred, but only when it actually has a title.
        if (translations.containsKey(localeLanguage) && translations.get(localeLanguage).hasTitle()) {
            selectedTranslation = translations.get(localeLanguage);
        }

        // Otherwise the first translation with a title wins, in the map's iteration order, which
        // getTranslations sets by the available-language order.
        if (selectedTranslation == null) {
            for (SectionTranslation sectionTranslation : translations.values()) {
                if (sectionTranslation.hasTitle() && selectedTranslation == null) {
                    selectedTranslation = sectionTranslation;
                }
            }
        }

        // An empty string is returned when no translation has a title, so callers never get null
        // from this method.
        return selectedTranslation != null && selectedTranslation.hasTitle() ? selectedTranslation.getTitle() : "";
    }

    /**
     * Builds a language-keyed map of this section's translations, ordered by the
     * available-language list.
     */
    private Map<String, SectionTranslation> getTranslations() {
        SectionTranslation translationFilter = new SectionTranslation();
        translationFilter.setSection(this);
        // The language is cleared so the query-by-example filters on the section alone and returns
        // every language.
        translationFilter.setLanguage(null);
        List<SectionTranslation> list = translationFilter.queryByExample();

        // Sorting before insertion matters because the LinkedHashMap keeps insertion order, which
        // getTranslatedTitle relies on for its fallback.
        Collections.sort(list, TranslationComparator.getInstance());

        Map<String, SectionTranslation> ret = new LinkedHashMap<String, SectionTranslation>();
        for (SectionTranslation sectionTranslation : list) {
            // If two rows share a language, the later one replaces the earlier value but keeps the
            // earlier key position.
            ret.put(sectionTranslation.getLanguage(), sectionTranslation);
        }

        return ret;
    }

    /**
     * Sets translations.
     *
     * @param translations the translations
     */
    public void setTranslations(Map<String, SectionTranslation> translations) {
        this.translations = translations;
    }

    /**
     * Query all ordered list.
     *
     * @return the list
     * @throws SQLException the sql exception
     */
    public List<Section> queryAllOrdered() throws SQLException {
        // The query runs through the shared PIVOT instance, so the result is every section
        // regardless of this instance's fields, in ascending ZORDERNUM order.
        return PIVOT.getQueryBuilder().orderBy("ZORDERNUM", true).query();
    }
}
