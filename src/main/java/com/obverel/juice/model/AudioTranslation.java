/*
 * Model of one language version of an audio, stored in table ZAUDIOTRANSLATION through ORMLite and
 * read and written as JSON by Jackson. The constructor presets the language from
 * getLocaleLanguage. ORMLite or Jackson then overwrite it with the stored or sent value when there
 * is one. The title and subtitle getters never return null, and the has methods tell a real text
 * apart from a blank one.
 */
package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obverel.juice.manager.ActiveRecord;

/**
 * An audio in one language. Its file is downloaded from the audio path unless url is set, and is
 * stored locally as pk.audioType.
 */
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class, property = "@id")
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "ZAUDIOTRANSLATION")
public class AudioTranslation extends ActiveRecord<AudioTranslation, Integer> implements Translation {
    @DatabaseField(id = true, columnName = "Z_PK") private Integer pk;
    @DatabaseField(foreign = true, columnName = "ZAUDIO") private Audio audio;
    @DatabaseField(columnName = "ZLANG") private String language;
    @DatabaseField(columnName = "ZTITLE") private String title;
    @DatabaseField(columnName = "ZSUBTITLE") private String subtitle;
    @DatabaseField(columnName = "ZURL") private String url;
    @DatabaseField(columnName = "ZAUDIOTYPE") private String audioType;
    /**
     * Size of the audio file in bytes.
     */
    @DatabaseField(columnName = "ZSIZE") private Long size;

    /**
     * ORMLite and Jackson both build objects through this no-argument constructor and set fields
     * afterwards. A loaded row therefore ends up with its ZLANG value, and JSON without a language
     * keeps the locale language.
     */
    public AudioTranslation() {
        setLanguage(getLocaleLanguage());
    }

    public Integer getPk() {
        return pk;
    }

    public void setPk(Integer pk) {
        this.pk = pk;
    }

    public Audio getAudio() {
        return audio;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Null is turned into "", so callers can use the result without a null check; use hasTitle to
     * tell a missing title apart from a real one.
     */
    public String getTitle() {
        return title != null ? title : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Blank text counts as no title: for "  ", getTitle returns "  " but this returns false.
     */
    public boolean hasTitle() {
        return title != null && !title.trim().isEmpty();
    }

    public String getSubtitle() {
        return subtitle != null ? subtitle : "";
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Same rule as hasTitle: null, "" and whitespace-only subtitles all give false.
     */
    public boolean hasSubtitle() {
        return subtitle != null && !subtitle.trim().isEmpty();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Becomes the suffix of the local file name, so pk 12 with audioType "mp3" is stored as
     * "12.mp3".
     */
    public String getAudioType() {
        return audioType;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    /**
     * Boxed, so it is null when the row or the JSON has no size.
     */
    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }
}
