/*
 * Models an audio record of the ZAUDIO table, tied to an item and an application, whose
 * per-language AudioTranslation rows are loaded on first use into a map keyed by language. The
 * title, subtitle and translation lookups each try the entry for getLocaleLanguage() first, then
 * fall back to the first suitable entry in the map's sorted order. getRealAudioUrl builds on
 * getAudioTranslation to return either that translation's own URL or one assembled from
 * ManagerFactory settings. compareTo orders records by orderNum, using pk when both order numbers
 * count as -1.
 */
package com.obverel.juice.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obverel.juice.manager.ActiveRecord;
import com.obverel.juice.manager.ManagerFactory;
import com.obverel.juice.model.custom.TranslationComparator;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class)
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "ZAUDIO")
public class Audio extends ActiveRecord<Audio, Integer> implements Comparable<Audio> {
    public static final Audio PIVOT = new Audio();

    @DatabaseField(columnName = "Z_PK", id = true)
    private Integer pk;

    @DatabaseField(columnName = "ZITEM", foreign = true)
    private Item item;

    @DatabaseField(columnName = "ZAPPLICATION", foreign = true)
    private Application application;

    @DatabaseField(columnName = "ZORDERNUM")
    private Double orderNum;

    @DatabaseField(columnName = "ZTARGETTYPE")
    private Integer targetType;

    /**
     * Not a database column. It is filled by the first lookup that finds it null, or set directly
     * through setTranslations, and is kept afterwards, so rows added later are not seen until it
     * is replaced.
     */
    private Map<String,AudioTranslation> translations;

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

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Integer getTargetType() {
        return targetType;
    }

    public void setTargetType(Integer targetType) {
        this.targetType = targetType;
    }

    public String getTranslatedTitle() {
        if (translations == null) {
            translations = getTranslations();
        }
        AudioTranslation translation = null;
        final String locale = getLocaleLanguage();
        // The locale entry is used only if it has a title; an entry without one falls through to
        // the search below.
        if (translations.containsKey(locale) && translations.get(locale).hasTitle()) {
            translation = translations.get(locale);
        }
        if (translation == null) {
            // The null check keeps the first titled entry in iteration order, which is the
            // comparator-sorted order built by getTranslations.
            for (AudioTranslation t : translations.values()) {
                if (t.hasTitle() && translation == null) {
                    translation = t;
                }
            }
        }
        // Returns "" rather than null when no translation has a title, including when the map is
        // empty.
        return translation != null && translation.hasTitle() ? translation.getTitle() : "";
    }

    public String getTranslatedSubtitle() {
        if (translations == null) {
            translations = getTranslations();
        }
        AudioTranslation translation = null;
        final String locale = getLocaleLanguage();
        if (translations.containsKey(locale) && translations.get(locale).hasSubtitle()) {
            translation = translations.get(locale);
        }
        if (translation == null) {
            for (AudioTranslation t : translations.values()) {
                if (t.hasSubtitle() && translation == null) {
                    translation = t;
                }
            }
        }
        return translation != null && translation.hasSubtitle() ? translation.getSubtitle() : "";
    }

    /**
     * Queries every AudioTranslation row for this audio, with language left null so it does not
     * filter, then sorts the rows with TranslationComparator.
     */
    private Map<String,AudioTranslation> getTranslations() {
        final AudioTranslation pivot = new AudioTranslation();
        pivot.setAudio(this);
        pivot.setLanguage(null);
        final List<AudioTranslation> availTranslations = pivot.queryByExample();
        Collections.sort(availTranslations, TranslationComparator.getInstance());
        // LinkedHashMap keeps the sorted order for the fallback loops. If two rows share a
        // language, the later row's value replaces the earlier one, but the key keeps the earlier
        // row's position.
        final Map<String,AudioTranslation> map = new LinkedHashMap<String,AudioTranslation>();
        for (AudioTranslation t : availTranslations) {
            map.put(t.getLanguage(), t);
        }
        return map;
    }

    public void setTranslations(Map<String,AudioTranslation> translations) {
        this.translations = translations;
    }

    @Override
    public int compareTo(Audio another) {
        // A null orderNum counts as -1, the same as a stored -1.
        final double o1 = orderNum != null ? orderNum : -1;
        final double o2 = another.orderNum != null ? another.orderNum : -1;
        final int result;
        // Only when both sides are -1 does pk decide, by plain subtraction; for example, pks 3 and
        // 9 give -6.
        if (o1 == -1 && o2 == -1) {
            result = (pk - another.pk);
        } else {
            // Otherwise only the sign is kept: 2.5 against 1.0 gives 1. A null against 3 gives
            // signum(-4) = -1, so a record without an order number sorts before one that has it.
            result = Double.valueOf(Math.signum(o1 - o2)).intValue();
        }
        return result;
    }

    /**
     * Returns null when there is no translation at all.
     */
    public String getRealAudioUrl() {
        final AudioTranslation audio = getAudioTranslation();
        String audioUrl = null;

        if (audio != null) {
            // An empty or null audio type falls back to the "mp3" extension.
            final String audioType = TextUtils.isEmpty(audio.getAudioType()) ? "mp3" : audio
                    .getAudioType();
            String audioPath = ManagerFactory.getInstance().getAudioPathSetting();

            // A path is built only when an audio path setting exists and the translation has no
            // URL of its own; a URL of its own is returned as is, else the result is "". Example: setting
            // "s/", code "app", language "en", pk 7 gives "s/app/en/7.mp3".
            if (audioPath != null && audio.getUrl() == null) {
                audioPath +=
                        ManagerFactory.getInstance().getApplicationCode() + "/"
                                + audio.getLanguage() + "/" + audio.getPk() + "." + audioType;
                audioUrl = audioPath;
            } else if (audio.getUrl() != null) {
                audioUrl = audio.getUrl();
            } else {
                audioUrl = "";
            }
        }
        return audioUrl;
    }

    /**
     * Unlike the title lookups, this takes the locale entry even if it has no title, then
     * otherwise the first entry in the map. It returns null only when the map is empty.
     */
    public AudioTranslation getAudioTranslation() {
        if (translations == null) {
            translations = getTranslations();
        }
        AudioTranslation translation = null;
        final String locale = getLocaleLanguage();
        if (translations.containsKey(locale)) {
            translation = translations.get(locale);
        }
        if (translation == null) {
            for (AudioTranslation t : translations.values()) {
                if (translation == null) {
                    translation = t;
                }
            }
        }
        return translation;
    }
}
