/*
 * Maps one row of the ZITEM table and hands out its content in the device's language. Items link
 * to a parent item, a Poi and a Section, which lets them form a tree. Their text lives in separate
 * ItemTranslation rows. Those rows are loaded once into a language-keyed map. Each translated
 * getter then picks the locale's entry, or else the first entry that has the wanted field. Image,
 * audio and media lists are queried again on every call. The comma-separated tag string is parsed
 * separately by each tag helper, and three comparators order sibling items by date, order number
 * or translated title.
 */
package com.obverel.juice.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obverel.juice.manager.ActiveRecord;
import com.obverel.juice.model.custom.Rating;
import com.obverel.juice.model.custom.TranslationComparator;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;


@JsonIdentityInfo(generator=ObjectIdGenerators.IntSequenceGenerator.class, property="@id")
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "ZITEM")
public class Item extends ActiveRecord<Item, Integer> {

    public static final Item PIVOT = new Item();

    /**
     * Sorts earliest first; both items need a non-null date, otherwise getDate().compareTo or
     * Date.compareTo(null) throws NullPointerException.
     */
    public static final Comparator<Item> DATE_COMPARATOR = new Comparator<Item>() {
        public int compare(Item left, Item right) {
            return left.getDate().compareTo(right.getDate());
        }
    };

    /**
     * Ascending by the Double order number; a null orderNum on either side throws
     * NullPointerException.
     */
    public static final Comparator<Item> ORDER_COMPARATOR = new Comparator<Item>() {
        public int compare(Item left, Item right) {
            return left.getOrderNum().compareTo(right.getOrderNum());
        }
    };

    /**
     * Each comparison may trigger the first translation query for an item. Titles compare with
     * String.compareTo, which is case-sensitive, so "Zebra" sorts before "apple". Items without
     * any title yield "" and come first.
     */
    public static final Comparator<Item> TITLE_COMPARATOR = new Comparator<Item>() {
        public int compare(Item left, Item right) {
            return left.getTranslatedTitle().compareTo(right.getTranslatedTitle());
        }
    };


    /**
     * Marked id but not generatedId, so ORMLite expects the key to be set by the caller or by the
     * imported data.
     */
    @DatabaseField(columnName = "Z_PK", id = true)
    private Integer pk;

    /**
     * Meant to hold one of the CHILD_ORDERING_CRITERIA constants below; it is a nullable Integer,
     * so an unset column reads as null rather than 0.
     */
    @DatabaseField(columnName = "ZCHILDORDERINGCRITERIA")
    private Integer childOrderingCriteria;

    public static final int CHILD_ORDERING_CRITERIA_DEFAULT = 0;

    /**
     * The list of child items should be sorted according to order number
     */
    public static final int CHILD_ORDERING_CRITERIA_ORDER_NUM = 1;

    /**
     * The list of child items should be sorted according to date ascending
     */
    public static final int CHILD_ORDERING_CRITERIA_DATE_ASC = 2;

    /**
     * The list of child items should be sorted according to date descending
     */
    public static final int CHILD_ORDERING_CRITERIA_DATE_DESC = 3;

    /**
     * The list of child items should be sorted alphabetically  according to the title
     */
    public static final int CHILD_ORDERING_CRITERIA_TITLE = 4;

    /**
     * Stored as an integer rather than a boolean; hasChildSearchEnabled treats only the value 1 as
     * on.
     */
    @DatabaseField(columnName = "ZCHILDSEARCHENABLED")
    private Integer childSearchEnabled;

    /**
     * Meant to hold one of the CHILD_SECTIONING_CRITERIA constants; nullable like the ordering
     * criteria.
     */
    @DatabaseField(columnName = "ZCHILDSECTIONINGCRITERIA")
    private Integer childSectioningCriteria;

    public static final int CHILD_SECTIONING_CRITERIA_NONE = 0;
    public static final int CHILD_SECTIONING_CRITERIA_HOURS = 1;
    /**
     * Items are sectioned according to days
     */
    public static final int CHILD_SECTIONING_CRITERIA_DAYS = 2;
    /**
     * Items are sectioned according to date
     */
    public static final int CHILD_SECTIONING_CRITERIA_DATE = 3;
    public static final int CHILD_SECTIONING_CRITERIA_TITLE = 4;

    /**
     * Nullable; canBeShared reads null as false.
     */
    @DatabaseField(columnName = "ZSHAREENABLED")
    private Boolean shareEnabled;

    @DatabaseField(columnName = "ZTYPE")
    private Integer type;

    /**
     * Foreign key into this same table. With ORMLite's default foreign settings, a loaded parent
     * carries only its primary key until it is refreshed.
     */
    @DatabaseField(columnName = "ZITEM", foreign = true)
    private Item parentItem;

    @DatabaseField(columnName = "ZPOI", foreign = true)
    private Poi poi;

    @DatabaseField(columnName = "ZSECTION", foreign = true)
    private Section section;

    /**
     * DATE_LONG stores the Date as epoch milliseconds in a numeric column.
     */
    @DatabaseField(columnName = "ZDATE", dataType = DataType.DATE_LONG)
    private Date date;

    @DatabaseField(columnName = "ZORDERNUM")
    private Double orderNum;

    @DatabaseField(columnName = "ZFAVOURITEID")
    private String favouriteId;

    @DatabaseField(columnName = "ZTAGS")
    private String tags;

    @DatabaseField(columnName = "ZEXTRA1")
    private String extra1;

    @DatabaseField(columnName = "ZEXTRA2")
    private String extra2;

    @DatabaseField(columnName = "ZEXTRA3")
    private String extra3;

    @DatabaseField(columnName = "ZEXTRA4")
    private String extra4;

    @DatabaseField(columnName = "ZEXTRA5")
    private String extra5;

    @DatabaseField(columnName = "ZSOCIALID")
    private String socialId;

    /**
     * This and the following fields have no DatabaseField annotation, so they are never persisted.
     * They are filled only by their setters or, for the lists and translations, by the getters'
     * queries.
     */
    private Application application;

    private List<Image> images;

    private List<Audio> audios;

    private List<Media> media;

    /**
     * Cache keyed by language code. It stays null until the first translated getter runs or
     * setTranslations is called, and is reused afterwards without re-querying.
     */
    private Map<String, ItemTranslation> translations;

    // ------ Getters & Setters ------ //

    public Integer getPk() {
        return pk;
    }


    public void setPk(Integer pk) {
        this.pk = pk;
    }


    public Integer getChildOrderingCriteria() {
        return childOrderingCriteria;
    }


    public void setChildOrderingCriteria(Integer childOrderingCriteria) {
        this.childOrderingCriteria = childOrderingCriteria;
    }


    public Integer getChildSearchEnabled() {
        return childSearchEnabled;
    }


    public void setChildSearchEnabled(Integer childSearchEnabled) {
        this.childSearchEnabled = childSearchEnabled;
    }


    public Integer getChildSectioningCriteria() {
        return childSectioningCriteria;
    }


    public void setChildSectioningCriteria(Integer childSectioningCriteria) {
        this.childSectioningCriteria = childSectioningCriteria;
    }


    public Boolean getShareEnabled() {
        return shareEnabled;
    }


    public void setShareEnabled(Boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }


    public Integer getType() {
        return type;
    }


    public void setType(Integer type) {
        this.type = type;
    }


    public Item getParentItem() {
        return parentItem;
    }


    public void setParentItem(Item parentItem) {
        this.parentItem = parentItem;
    }


    public Poi getPoi() {
        return poi;
    }


    public void setPoi(Poi poi) {
        this.poi = poi;
    }


    public Section getSection() {
        return section;
    }


    public void setSection(Section section) {
        this.section = section;
    }


    public Date getDate() {
        return date;
    }


    public void setDate(Date date) {
        this.date = date;
    }


    public Double getOrderNum() {
        return orderNum;
    }


    public void setOrderNum(Double orderNum) {
        this.orderNum = orderNum;
    }


    public String getFavouriteId() {
        return favouriteId;
    }


    public void setFavouriteId(String favouriteId) {
        this.favouriteId = favouriteId;
    }

    /**
     * Only null counts as absent; an empty string still returns true.
     */
    public boolean hasFavouriteId() {
        return favouriteId != null;
    }

    public String getTags() {
        return tags;
    }


    public void setTags(String tags) {
        this.tags = tags;
    }


    public String getExtra1() {
        return extra1;
    }


    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }


    public String getExtra2() {
        return extra2;
    }


    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }


    public String getExtra3() {
        return extra3;
    }


    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }


    public String getExtra4() {
        return extra4;
    }


    public void setExtra4(String extra4) {
        this.extra4 = extra4;
    }


    public String getExtra5() {
        return extra5;
    }


    public void setExtra5(String extra5) {
        this.extra5 = extra5;
    }


    @JsonIgnore
    public Set<String> getTagSet() {
        Set<String> result = new HashSet<String>();
        if (tags == null) {
            return result;
        }
        // Splits on commas and swallows whitespace next to them, but not at the ends of the string
        // and without changing case. For example, " Food , bar,bar" gives {" Food", "bar"}, since
        // duplicates collapse in the set. An empty tags string yields a set holding one empty
        // string.
        String[] einzelTags = tags.split("\\s*,\\s*");
        result.addAll(Arrays.asList(einzelTags));
        return result;
    }


    public String getSocialId() {
        return socialId;
    }


    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public boolean hasSocialId() {
        return socialId != null;
    }


    public Application getApplication() {
        return application;
    }


    public void setApplication(Application application) {
        this.application = application;

    }

    @JsonIgnore
    public int getRating() {
        // Not stored on the item; derived on each call from socialId via Rating.
        return Rating.getRating(socialId);
    }


    @JsonIgnore
    public List<Image> getImages() {
        // Builds an example Image pointing at this item. The query result replaces the cached
        // field on every call and is sorted by Image's natural order before being returned.
        Image p = new Image();
        p.setItem(this);
        this.images = p.queryByExample();
        Collections.sort(this.images);
        return this.images;
    }


    @JsonIgnore
    public void setImages(List<Image> images) {
        this.images = images;
    }


    @JsonIgnore
    public List<Audio> getAudios() {
        // Same fresh query-and-sort pattern as getImages, for Audio rows of this item.
        Audio p = new Audio();
        p.setItem(this);
        this.audios = p.queryByExample();
        Collections.sort(this.audios);
        return this.audios;
    }


    public void setAudios(List<Audio> audios) {
        this.audios = audios;
    }


    @JsonIgnore
    public List<Media> getMedia() {
        // Same fresh query-and-sort pattern as getImages, for Media rows of this item.
        Media p = new Media();
        p.setItem(this);
        this.media = p.queryByExample();
        Collections.sort(this.media);
        return this.media;
    }


    @JsonIgnore
    public void setMedia(List<Media> media) {
        this.media = media;
    }


    @JsonIgnore
    public String getTranslatedTitle() {
        // Translations are loaded lazily once; later changes in the database are not seen until
        // setTranslations replaces or clears the cache.
        if(this.translations == null) {
            this.translations = getTranslations();
        }
        ItemTranslation used = null;
        String locale = getLocaleLanguage();
        // The locale's translation wins only if its title is non-blank. An entry that exists but
        // holds only spaces falls through to the fallback.
        if (this.translations.containsKey(locale) && this.translations.get(locale).hasTitle()) {
            used = this.translations.get(locale);
        }
        if (used == null) {
            // The fallback takes the first entry with a title in map order, which is the order set
            // by TranslationComparator in getTranslations. The used == null check keeps that first
            // hit while the loop runs on.
            for (ItemTranslation itemTranslation : this.translations.values()) {
                if (itemTranslation.hasTitle() && used == null) {
                    used = itemTranslation;
                }
            }
        }
        // With no titled translation at all, callers get an empty string, never null.
        if (used == null || !used.hasTitle()) {
            return "";
        }
        return used.getTitle();
    }


    @JsonIgnore
    public String getTranslatedSubtitle() {
        // Same locale-first, then first-filled lookup as getTranslatedTitle, applied to the
        // subtitle.
        if(this.translations == null) {
            this.translations = getTranslations();
        }
        ItemTranslation used = null;
        String locale = getLocaleLanguage();
        if (this.translations.containsKey(locale) && this.translations.get(locale).hasSubtitle()) {
            used = this.translations.get(locale);
        }
        if (used == null) {
            for (ItemTranslation itemTranslation : this.translations.values()) {
                if (itemTranslation.hasSubtitle() && used == null) {
                    used = itemTranslation;
                }
            }
        }
        if (used == null || !used.hasSubtitle()) {
            return "";
        }
        return used.getSubtitle();
    }

    @JsonIgnore
    public String getTranslatedTextValue() {
        // Same lookup as getTranslatedTitle, applied to the text value.
        if(this.translations == null) {
            this.translations = getTranslations();
        }
        ItemTranslation used = null;
        String locale = getLocaleLanguage();
        if (this.translations.containsKey(locale) && this.translations.get(locale).hasTextValue()) {
            used = this.translations.get(locale);
        }
        if (used == null) {
            for (ItemTranslation itemTranslation : this.translations.values()) {
                if (itemTranslation.hasTextValue() && used == null) {
                    used = itemTranslation;
                }
            }
        }
        if (used == null || !used.hasTextValue()) {
            return "";
        }
        return used.getTextValue();
    }

    @JsonIgnore
    public String getTranslatedHtml() {
        // Same lookup as getTranslatedTitle, applied to the HTML body.
        if(this.translations == null) {
            this.translations = getTranslations();
        }
        ItemTranslation used = null;
        String locale = getLocaleLanguage();
        if (this.translations.containsKey(locale) && this.translations.get(locale).hasHtml()) {
            used = this.translations.get(locale);
        }
        if (used == null) {
            for (ItemTranslation itemTranslation : this.translations.values()) {
                if (itemTranslation.hasHtml() && used == null) {
                    used = itemTranslation;
                }
            }
        }
        if (used == null || !used.hasHtml()) {
            return "";
        }
        return used.getHtml();
    }

    @JsonIgnore
    public String getTranslatedChildListTitle() {
        // Same lookup as getTranslatedTitle, applied to the child list title.
        if(this.translations == null) {
            this.translations = getTranslations();
        }
        ItemTranslation used = null;
        String locale = getLocaleLanguage();
        if (this.translations.containsKey(locale) && this.translations.get(locale).hasChildListTitle()) {
            used = this.translations.get(locale);
        }
        if (used == null) {
            for (ItemTranslation itemTranslation : this.translations.values()) {
                if (itemTranslation.hasChildListTitle() && used == null) {
                    used = itemTranslation;
                }
            }
        }
        if (used == null || !used.hasChildListTitle()) {
            return "";
        }
        return used.getChildListTitle();
    }

    @JsonIgnore
    public Double getTranslatedValue() {
        // Same lookup, but a missing value returns null instead of "". A stored 0.0 counts as
        // present, because hasValue checks only for null.
        if(this.translations == null) {
            this.translations = getTranslations();
        }
        ItemTranslation used = null;
        String locale = getLocaleLanguage();
        if (this.translations.containsKey(locale) && this.translations.get(locale).hasValue()) {
            used = this.translations.get(locale);
        }
        if (used == null) {
            for (ItemTranslation itemTranslation : this.translations.values()) {
                if (itemTranslation.hasValue() && used == null) {
                    used = itemTranslation;
                }
            }
        }
        if (used == null || !used.hasValue()) {
            return null;
        }
        return used.getValue();
    }

    @JsonIgnore
    public String getTranslatedExtraA() {
        // Same lookup as getTranslatedTitle, applied to extraA; blank text counts as missing.
        if(this.translations == null) {
            this.translations = getTranslations();
        }
        ItemTranslation used = null;
        String locale = getLocaleLanguage();
        if (this.translations.containsKey(locale) && this.translations.get(locale).hasExtraA()) {
            used = this.translations.get(locale);
        }
        if (used == null) {
            for (ItemTranslation itemTranslation : this.translations.values()) {
                if (itemTranslation.hasExtraA() && used == null) {
                    used = itemTranslation;
                }
            }
        }
        if (used == null || !used.hasExtraA()) {
            return "";
        }
        return used.getExtraA();
    }

    @JsonIgnore
    public String getTranslatedExtraB() {
        // Same lookup as getTranslatedTitle, applied to extraB.
        if(this.translations == null) {
            this.translations = getTranslations();
        }
        ItemTranslation used = null;
        String locale = getLocaleLanguage();
        if (this.translations.containsKey(locale) && this.translations.get(locale).hasExtraB()) {
            used = this.translations.get(locale);
        }
        if (used == null) {
            for (ItemTranslation itemTranslation : this.translations.values()) {
                if (itemTranslation.hasExtraB() && used == null) {
                    used = itemTranslation;
                }
            }
        }
        if (used == null || !used.hasExtraB()) {
            return "";
        }
        return used.getExtraB();
    }



    /**
     * Get all translations which are related to this item, keyed by language
     */
    private Map<String, ItemTranslation> getTranslations() {
        ItemTranslation itemTranslation = new ItemTranslation();
        itemTranslation.setItem(this);
        // The ItemTranslation constructor presets the locale language, so it is cleared here and
        // the example carries only this item as its criterion.
        itemTranslation.setLanguage(null);
        List<ItemTranslation> trans = itemTranslation.queryByExample();
        // Sorting first fixes the LinkedHashMap's iteration order, which the translated getters
        // use for their fallback.
        Collections.sort(trans, TranslationComparator.getInstance());
        Map<String, ItemTranslation> result = new LinkedHashMap<String, ItemTranslation>();
        for (ItemTranslation tran : trans) {
            // If two rows share a language, the later one in sorted order replaces the value but
            // keeps the key's first position. For example, rows en(1), de, en(2) give the order
            // en, de with en mapped to en(2).
            result.put(tran.getLanguage(), tran);
        }
        return result;
    }


    /**
     * Replaces the cache used by every translated getter; passing null makes the next getter query
     * the database again.
     */
    public void setTranslations(Map<String, ItemTranslation> translations) {
        this.translations = translations;
    }


    public boolean canBeShared() {
        // A null flag reads as false rather than throwing when unboxed.
        return getShareEnabled() != null && getShareEnabled();
    }


    public boolean hasChildSearchEnabled() {
        // The null check comes first so the unboxing comparison with 1 cannot meet null; values
        // such as 2 also count as off.
        return getChildSearchEnabled() != null && getChildSearchEnabled() == 1;
    }


    @JsonIgnore
    public String getFormattedDate() {
        // Medium date with short time in the JVM's default locale; a null date gives "".
        DateFormat timeStampFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        String exportDate;
        if (this.date != null) {
            exportDate = timeStampFormat.format(this.date);
        } else {
            exportDate = "";
        }
        return exportDate;
    }

    @JsonIgnore
    public CharSequence getMatchingTag(CharSequence query) {
        if (tags == null) return null;
        // Matching is case-insensitive because both tags and query are lowercased, and the
        // returned tag is the lowercased form. The query must be non-null.
        String[] myTags = tags.toLowerCase().split("\\s*,\\s*");
        String myQuery = query.toString().toLowerCase().trim();
        for (String tag : myTags) {
            // Tags starting with "$" or "_" are never offered as matches. The first remaining tag
            // containing the query is returned, so an empty query returns the first visible tag.
            // For example, tags "$hidden, Beach Bar" with query "bar" return "beach bar".
            if (!tag.startsWith("$") && !tag.startsWith("_") && tag.contains(myQuery)) {
                return tag;
            }
        }
        return null;
    }

    public boolean hasTags(String... tagsToTest) {
        if (tags == null) return false;
        // Unlike getTagSet, the whole string is trimmed and lowercased first, so tags "Food , Bar
        // " and a test value " bar" match.
        String[] myTags = tags.toLowerCase().trim().split("\\s*,\\s*");
        Set<String> itemTags = new HashSet<>(Arrays.asList(myTags));
        for (String tag : tagsToTest) {
            String myTag = tag.toLowerCase().trim();
            // Blank test values are skipped, so hasTags("", "  ") is false even when the item has
            // tags. Any single matching value is enough to return true.
            if (!TextUtils.isEmpty(myTag)) {
                if (itemTags.contains(myTag)) {
                    return true;
                }
            }
        }
        return false;
    }

}
