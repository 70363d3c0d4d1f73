/*
 * Maps a ZPOIGROUP row to an object and gives it a localized title and a sort order. Its
 * translations come lazily from PoiGroupTranslation rows that point at the group; they are sorted
 * by TranslationComparator, keyed by language and cached for later calls. compareTo ranks groups
 * by orderNum, using the primary key when both lack one. queryAllOrdered applies that ranking to
 * every group returned by queryForAll.
 */
package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.obverel.juice.manager.ActiveRecord;
import com.obverel.juice.model.custom.TranslationComparator;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class, property = "@id")
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "ZPOIGROUP")
public class PoiGroup extends ActiveRecord<PoiGroup, Integer> implements Comparable<PoiGroup> {
    /**
     * Shared instance created at class load with all fields null.
     */
    static final public PoiGroup PIVOT = new PoiGroup();

    @DatabaseField(id = true, columnName = "Z_PK") private Integer pk;
    @DatabaseField(columnName = "ZORDERNUM") private Double orderNum;
    @DatabaseField(foreign = true, columnName = "ZAPPLICATION") private Application application;
    @DatabaseField(columnName = "ZCODE") private String code;
    /**
     * ORMLite fills this collection with the Poi rows whose foreign column references this group;
     * it has no column of its own.
     */
    @ForeignCollectionField private ForeignCollection<Poi> pois;

    private Map<String, PoiGroupTranslation> translations;

    public Integer getPk() {
        return pk;
    }

    public void setPk(Integer pk) {
        this.pk = pk;
    }

    public Double getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Double orderNum) {
        this.orderNum = orderNum;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ForeignCollection<Poi> getPois() {
        return pois;
    }

    public void setPois(ForeignCollection<Poi> pois) {
        this.pois = pois;
    }

    public String getTranslatedTitle() {
        if (translations == null) {
            translations = getTranslations();
        }

        PoiGroupTranslation title = null;
        String currentLanguage = getLocaleLanguage();

        // The locale entry is taken only if its title is non-null.
        if (translations.containsKey(currentLanguage)
                && translations.get(currentLanguage).hasTitle()) {
            title = translations.get(currentLanguage);
        }

        // Fall back to the first translation that has a title
        if (title == null) {
            // Otherwise the first entry in sorted order that has a title is kept; if none has one,
            // the result is an empty string.
            for (PoiGroupTranslation poiGroupTranslation : translations.values()) {
                if (poiGroupTranslation.hasTitle() && title == null) {
                    title = poiGroupTranslation;
                }
            }
        }

        return title != null && title.hasTitle() ? title.getTitle() : "";
    }

    private Map<String, PoiGroupTranslation> getTranslations() {
        PoiGroupTranslation poiGroupTranslation = new PoiGroupTranslation();
        poiGroupTranslation.setPoiGroup(this);
        // Language is set to null so the example carries only the group link.
        poiGroupTranslation.setLanguage(null);

        List<PoiGroupTranslation> translationList = poiGroupTranslation.queryByExample();
        Collections.sort(translationList, TranslationComparator.getInstance());

        // Duplicate languages collapse to the last row, kept at the first one's position.
        Map<String, PoiGroupTranslation> translationMap = new LinkedHashMap<>();
        for (PoiGroupTranslation translation : translationList) {
            translationMap.put(translation.getLanguage(), translation);
        }

        return translationMap;
    }

    public void setTranslations(Map<String, PoiGroupTranslation> translations) {
        this.translations = translations;
    }

    @Override
    public int compareTo(PoiGroup another) {
        // Null order numbers act as -1, the same as a stored -1.
        double thisOrderNum = orderNum != null ? orderNum : -1;
        double anotherOrderNum = another.orderNum != null ? another.orderNum : -1;

        // For example, orderNum 3.0 against 1.5 gives signum(1.5) = 1, while two unset groups with
        // pks 2 and 9 give -7.
        return (thisOrderNum == -1 && anotherOrderNum == -1)
                ? pk - another.pk
                : Double.valueOf(Math.signum(thisOrderNum - anotherOrderNum)).intValue();
    }

    public List<PoiGroup> queryAllOrdered() {
        // Sorted in place by compareTo before returning.
        List<PoiGroup> poiGroups = queryForAll();
        Collections.sort(poiGroups);

        return poiGroups;
    }
}
