/*
 * Models an image record of the ZIMAGE table, tied to an item, a point of interest and an
 * application, with per-language ImageTranslation rows loaded on first use into a map keyed by
 * language. getTranslatedTitle tries the locale's titled entry first, then the first titled entry
 * in sorted order. getRealImageUrl joins a base, either the stored path or the image path setting
 * plus the application code, with a file name. The thumbnail and sharing URLs pass that result,
 * with a width, to the manager's resizer.
 */
package com.obverel.juice.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obverel.juice.app.Constants;
import com.obverel.juice.manager.ActiveRecord;
import com.obverel.juice.manager.ManagerFactory;
import com.obverel.juice.model.custom.TranslationComparator;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class, property = "@id")
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "ZIMAGE")
public class Image extends ActiveRecord<Image, Integer> implements Comparable<Image> {
    public static final Image PIVOT = new Image();

    @DatabaseField(columnName = "Z_PK", id = true)
    private Integer pk;

    @DatabaseField(columnName = "ZITEM", foreign = true)
    private Item item;

    @DatabaseField(columnName = "ZPOI", foreign = true)
    private Poi poi;

    @DatabaseField(columnName = "ZAPPLICATION", foreign = true)
    private Application application;

    @DatabaseField(columnName = "ZORDERNUM")
    private Double orderNum;

    @DatabaseField(columnName = "ZPATH")
    private String path;

    @DatabaseField(columnName = "ZSTATE")
    private String state;

    @DatabaseField(columnName = "ZIMAGETYPE")
    private String imageType;

    @DatabaseField(columnName = "ZOPTFILENAME")
    private String optFileName;

    /**
     * Not a database column. It is filled by the first getTranslatedTitle call that finds it null,
     * or set through setTranslations, and is kept afterwards.
     */
    private Map<String,ImageTranslation> translations;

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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getOptFileName() {
        return optFileName;
    }

    public void setOptFileName(String optFileName) {
        this.optFileName = optFileName;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public Poi getPoi() {
        return poi;
    }

    public void setPoi(Poi poi) {
        this.poi = poi;
    }

    public Double getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Double orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Returns the locale's title if that entry has one, otherwise the first titled entry in the
     * sorted map, otherwise "".
     */
    public String getTranslatedTitle() {
        if (translations == null) {
            translations = getTranslations();
        }
        ImageTranslation translation = null;
        final String locale = getLocaleLanguage();
        if (translations.containsKey(locale) && translations.get(locale).hasTitle()) {
            translation = translations.get(locale);
        }
        if (translation == null) {
            for (ImageTranslation t : translations.values()) {
                if (t.hasTitle() && translation == null) {
                    translation = t;
                }
            }
        }
        return translation != null && translation.hasTitle() ? translation.getTitle() : "";
    }

    /**
     * Language is set to null so the example query fetches every translation row of this image.
     * The LinkedHashMap then keeps the TranslationComparator order for the fallback search.
     */
    private Map<String,ImageTranslation> getTranslations() {
        final ImageTranslation pivot = new ImageTranslation();
        pivot.setImage(this);
        pivot.setLanguage(null);
        final List<ImageTranslation> availTranslations = pivot.queryByExample();
        Collections.sort(availTranslations, TranslationComparator.getInstance());
        final Map<String,ImageTranslation> map = new LinkedHashMap<String,ImageTranslation>();
        for (ImageTranslation t : availTranslations) {
            map.put(t.getLanguage(), t);
        }
        return map;
    }

    public void setTranslations(Map<String,ImageTranslation> translations) {
        this.translations = translations;
    }

    /**
     * Null order numbers count as -1. Only when both sides are -1 is the pk difference returned,
     * for example pks 5 and 2 give 3. Otherwise the sign of the difference is returned: 1.0
     * against 4.0 gives -1.
     */
    @Override
    public int compareTo(Image another) {
        final double o1 = orderNum != null ? orderNum : -1;
        final double o2 = another.orderNum != null ? another.orderNum : -1;
        final int result;
        if (o1 == -1 && o2 == -1) {
            result = (pk - another.pk);
        } else {
            result = Double.valueOf(Math.signum(o1 - o2)).intValue();
        }
        return result;
    }

    public String getRealImageUrl() {
        // An empty or null imageType falls back to the "png" extension.
        final String type = TextUtils.isEmpty(imageType) ? "png" : imageType;
        String imagePath = ManagerFactory.getInstance().getImagePathSetting();

        // A stored path is used as the prefix exactly as it is, with no separator added before the
        // file name.
        String imageUrl = path;
        // The setting is used only when no path is stored. Example: setting "s/", code "app" and
        // pk 4 with no type and no optFileName give "s/app/4.png".
        if (imagePath != null && path == null) {
            imagePath +=
                    ManagerFactory.getInstance().getApplicationCode() + "/";
            imageUrl = imagePath;
        }

        // A non-empty optFileName replaces the pk-based name entirely. Example: path "p/" and
        // optFileName "a.jpg" give "p/a.jpg".
        imageUrl +=
                TextUtils.isEmpty(optFileName) ? pk + "." + type : optFileName;
        return imageUrl;
    }

    public String getThumbImageUrl() {
        return getResizedImageUrl(Constants.IMAGE_THUMB_WIDTH);
    }

    public String getSharingImageUrl() {
        return getResizedImageUrl(Constants.IMAGE_SHARE_WIDTH);
    }

    /**
     * The full real URL is built first and then handed to the manager together with the width
     * constant chosen by the caller.
     */
    private String getResizedImageUrl(int width) {
        return ManagerFactory.getInstance().getResizedImageUrl(getRealImageUrl(), width);
    }
}
