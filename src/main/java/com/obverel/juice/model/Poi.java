/*
 * Maps a ZPOI row to an object through ORMLite and Jackson, and derives a localized title,
 * subtitle and HTML plus related images from other tables. The three translated getters share one
 * lazily built map of this point's PoiTranslation rows, keyed by language in TranslationComparator
 * order. Each getter prefers the locale language, then falls back to the first entry that has that
 * field. Images are fetched once by example and cached. hasItemsOrContent checks for Item rows
 * pointing here or for non-empty translated HTML. setTranslations and setImages let callers supply
 * these caches directly.
 */
package com.obverel.juice.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;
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
@DatabaseTable(tableName = "ZPOI")
public class Poi extends ActiveRecord<Poi, Integer> {
    /**
     * Column names shared by the field annotations below; annotation values must be compile-time
     * constants, which these static finals are.
     */
    static final private String APPLICATION = "ZAPPLICATION";
    static final private String CODE = "ZCODE";
    static final private String GROUP_ID = "ZGROUPID";
    static final private String LATITUDE = "ZLATITUDE";
    static final private String LONGITUDE = "ZLONGITUDE";
    static final private String PK = "Z_PK";
    static final private String POI_GROUP = "ZPOIGROUP";

    /**
     * Shared instance built once when the class loads, with every field null.
     */
    static public final Poi PIVOT = new Poi();

    @DatabaseField(id = true, columnName = PK) private Integer pk;
    @DatabaseField(columnName = GROUP_ID) private Integer groupId;
    @DatabaseField(foreign = true, columnName = APPLICATION) private Application application;
    @DatabaseField(foreign = true, columnName = POI_GROUP) private PoiGroup poiGroup;
    @DatabaseField(columnName = LATITUDE) private Double latitude;
    @DatabaseField(columnName = LONGITUDE) private Double longitude;
    @DatabaseField(columnName = CODE) private String code;

    private Map<String, PoiTranslation> translations;
    private List<Image> images;

    public Integer getPk() {
        return pk;
    }

    public void setPk(Integer pk) {
        this.pk = pk;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    @JsonIgnore
    public PoiGroup getPoiGroup() {
        return poiGroup;
    }

    public void setPoiGroup(PoiGroup poiGroup) {
        this.poiGroup = poiGroup;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private Map<String, PoiTranslation> getTranslations() {
        PoiTranslation poiTranslation = new PoiTranslation();
        poiTranslation.setPoi(this);
        // The PoiTranslation constructor presets language to the locale language; it is reset to
        // null here so the example holds only the point link.
        poiTranslation.setLanguage(null);

        List<PoiTranslation> translationList = poiTranslation.queryByExample();
        Collections.sort(translationList, TranslationComparator.getInstance());

        // Insertion order follows the sort; a later row with a duplicate language overwrites the
        // value in the first key's position.
        Map<String, PoiTranslation> translationMap = new LinkedHashMap<>();
        for (PoiTranslation translation : translationList) {
            translationMap.put(translation.getLanguage(), translation);
        }

        return translationMap;
    }

    public void setTranslations(Map<String, PoiTranslation> translations) {
        this.translations = translations;
    }

    public String getTranslatedTitle() {
        if (translations == null) {
            translations = getTranslations();
        }

        PoiTranslation translation = null;
        String currentLanguage = getLocaleLanguage();

        // The locale entry is used only when it has a title; an empty string counts as a title
        // because hasTitle tests for null alone.
        if (translations.containsKey(currentLanguage)
                && translations.get(currentLanguage).hasTitle()) {
            translation = translations.get(currentLanguage);
        }

        // Fall back to the first translation that has a title
        if (translation == null) {
            // The first entry in map order that has a title wins; later matches are skipped by the
            // null check rather than by a break.
            for (PoiTranslation poiTranslation : translations.values()) {
                if (poiTranslation.hasTitle() && translation == null) {
                    translation = poiTranslation;
                }
            }
        }

        return translation != null && translation.hasTitle()
                ? translation.getTitle() : "";
    }

    public String getTranslatedSubtitle() {
        if (translations == null) {
            translations = getTranslations();
        }

        PoiTranslation subtitle = null;
        String currentLanguage = getLocaleLanguage();

        // Same selection as for the title but applied independently, so title and subtitle may
        // come from different languages.
        if (translations.containsKey(currentLanguage)
                && translations.get(currentLanguage).hasSubtitle()) {
            subtitle = translations.get(currentLanguage);
        }

        // Fall back to the first translation that has a subtitle
        if (subtitle == null) {
            for (PoiTranslation poiTranslation : translations.values()) {
                if (poiTranslation.hasSubtitle() && subtitle == null) {
                    subtitle = poiTranslation;
                }
            }
        }

        return subtitle != null && subtitle.hasSubtitle()
                ? subtitle.getSubtitle() : "";
    }

    public String getTranslatedHtml() {
        if (translations == null) {
            translations = getTranslations();
        }

        PoiTranslation html = null;

        String currentLanguage = getLocaleLanguage();
        // HTML is chosen separately too: with locale fr and only an en row holding html, the en
        // html is returned.
        if (translations.containsKey(currentLanguage)
                && translations.get(currentLanguage).hasHtml()) {
            html = translations.get(currentLanguage);
        }

        // Fall back to the first translation that has html
        if (html == null) {
            for (PoiTranslation poiTranslation : translations.values()) {
                if (poiTranslation.hasHtml() && html == null) {
                    html = poiTranslation;
                }
            }
        }

        return html != null && html.hasHtml() ? html.getHtml() : "";
    }

    public List<Image> getImages() {
        // Loaded once; a list given to setImages, even an empty one, is used instead of querying.
        if (images == null) {
            Image imageExample = new Image();
            imageExample.setPoi(this);

            images = imageExample.queryByExample();
        }

        // Sorted in place on every call, so a list passed to setImages is reordered too.
        Collections.sort(images);
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public boolean hasItemsOrContent() {
        Item item = new Item();
        item.setPoi(this);

        // Items are queried on every call; the HTML lookup, which may load translations, runs only
        // when no item points at this point.
        return !item.queryByExample().isEmpty() || !TextUtils.isEmpty(getTranslatedHtml());
    }
}
