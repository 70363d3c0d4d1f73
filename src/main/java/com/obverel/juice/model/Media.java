/*
 * Maps a row of the ZMEDIA table to an object through ORMLite and Jackson, and resolves a display
 * title from its translations. Translations load lazily on the first getTranslatedTitle call. The
 * code queries MediaTranslation rows that point at this media, sorts them with
 * TranslationComparator, keys them by language and caches the map in a field that setTranslations
 * can replace. compareTo orders media by orderNum, and uses the primary key when neither has one.
 */
package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obverel.juice.manager.ActiveRecord;
import com.obverel.juice.model.custom.TranslationComparator;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class, property = "@id")
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "ZMEDIA")
public class Media extends ActiveRecord<Media, Integer> implements Comparable<Media> {
    @DatabaseField(id = true, columnName = "Z_PK") private Integer pk;
    /**
     * Foreign field: the column holds the referenced Application's id, and ORMLite by default
     * fills only that id when reading the row.
     */
    @DatabaseField(foreign = true, columnName = "ZAPPLICATION") private Application application;
    @DatabaseField(foreign = true, columnName = "ZITEM") private Item item;
    @DatabaseField(columnName = "ZTARGETTYPE") private String targetType;
    @DatabaseField(columnName = "ZURL") private String url;
    @DatabaseField(columnName = "ZORDERNUM") private Double orderNum;
    @DatabaseField(columnName = "ZEXTRA") private String extra;

    /**
     * Cache with no column behind it; null means not loaded yet, so setting it to null forces a
     * fresh query on the next title lookup.
     */
    private Map<String, MediaTranslation> translations;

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

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Double getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Double orderNum) {
        this.orderNum = orderNum;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getTranslatedTitle() {
        if (translations == null) {
            translations = getTranslations();
        }

        MediaTranslation translation = null;
        String currentLanguage = getLocaleLanguage();

        // The entry for the locale language wins only if it actually has a title; otherwise the
        // fallback below runs.
        if (translations.containsKey(currentLanguage) && translations.get(currentLanguage).hasTitle()) {
            translation = translations.get(currentLanguage);
        }

        // Fall back to the first translation that has a title
        if (translation == null) {
            // The loop keeps the first match and does not break, iterating in the map's insertion
            // order, which is the comparator's sort order. With {en: no title, de: "Haus"} and
            // locale en, the result is "Haus".
            for (MediaTranslation mediaTranslation : translations.values()) {
                if (mediaTranslation.hasTitle() && translation == null) {
                    translation = mediaTranslation;
                }
            }
        }

        return translation != null && translation.hasTitle()
                ? translation.getTitle() : "";
    }

    private Map<String, MediaTranslation> getTranslations() {
        MediaTranslation mediaTranslation = new MediaTranslation();
        mediaTranslation.setMedia(this);
        // Language is explicitly set to null so the example carries only the media link.
        mediaTranslation.setLanguage(null);

        List<MediaTranslation> translationList = mediaTranslation.queryByExample();
        Collections.sort(translationList, TranslationComparator.getInstance());

        // LinkedHashMap keeps the sorted order; if two rows share a language, the later one
        // replaces the value but keeps the earlier key position.
        Map<String, MediaTranslation> translationMap = new LinkedHashMap<>();
        for (MediaTranslation translation : translationList) {
            translationMap.put(translation.getLanguage(), translation);
        }

        return translationMap;
    }

    public void setTranslations(Map<String, MediaTranslation> translations) {
        this.translations = translations;
    }

    @Override
    public int compareTo(Media another) {
        // A missing orderNum counts as -1, so a stored -1 behaves exactly like null.
        double thisOrderNum = orderNum != null ? orderNum : -1;
        double anotherOrderNum = another.orderNum != null ? another.orderNum : -1;

        // When both are unset, pks decide: 7 against 3 gives 4, so 7 sorts after 3. Otherwise the
        // sign of the difference decides: null (-1) against 0.5 gives -1, so media without an
        // order come first.
        return (thisOrderNum == -1 && anotherOrderNum == -1)
                ? pk - another.pk
                : Double.valueOf(Math.signum(thisOrderNum - anotherOrderNum)).intValue();
    }
}
