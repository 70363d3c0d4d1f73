/*
 * Holds one language's texts and number for an Item, as one row of ZITEMTRANSLATION. Item loads
 * all rows for itself and uses the has* checks to pick a row per field. A text counts as present
 * only when it is non-null and not blank after trimming. The matching get* methods for title,
 * subtitle, text value and child list title turn null into "". Each hasXForLanguage method
 * combines the same presence check with an exact language match.
 */
package com.obverel.juice.model;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obverel.juice.manager.ActiveRecord;

@JsonIdentityInfo(generator=ObjectIdGenerators.IntSequenceGenerator.class, property="@id")
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "ZITEMTRANSLATION")
public class ItemTranslation extends ActiveRecord<ItemTranslation, Integer> implements Translation {

    public static final ItemTranslation PIVOT = new ItemTranslation();

    @DatabaseField(columnName = "Z_PK", id = true)
    private Integer pk;

    /**
     * Foreign key to the owning Item; Item.getTranslations sets it on an example to fetch all rows
     * of one item.
     */
    @DatabaseField(columnName = "ZITEM", foreign = true)
    private Item item;

    @DatabaseField(columnName = "ZTITLE")
    private String title;

    @DatabaseField(columnName = "ZSUBTITLE")
    private String subtitle;

    @DatabaseField(columnName = "ZTEXTVALUE")
    private String textValue;

    @DatabaseField(columnName = "ZHTML")
    private String html;

    @DatabaseField(columnName = "ZCHILDLISTTITLE")
    private String childListTitle;

    @DatabaseField(columnName = "ZVALUE")
    private Double value;

    @DatabaseField(columnName = "ZEXTRAA")
    private String extraA;

    @DatabaseField(columnName = "ZEXTRAB")
    private String extraB;

    @DatabaseField(columnName = "ZLANG")
    private String language;

    public ItemTranslation() {
        // Every new instance starts with the current locale language. A query example built from
        // it is therefore tied to that language unless the language is reset, as
        // Item.getTranslations does.
        setLanguage(getLocaleLanguage());
    }

    public Integer getPk() {
        return pk;
    }

    public void setPk(Integer pk) {
        this.pk = pk;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public boolean hasHtml() {
        return html != null && !html.trim().isEmpty();
    }

    public boolean hasHtmlForLanguage(String language) {
        // Calls equals on this row's language, so that language must be non-null. A null argument
        // simply gives false. The same holds for every hasXForLanguage method.
        return this.language.equals(language) && hasHtml();
    }

    @Override
    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }


    public String getSubtitle() {
        // Returns "" for a null subtitle, so callers can chain string calls without a null check.
        if (subtitle == null) return "";
        return subtitle;
    }


    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean hasSubtitle() {
        return subtitle != null && !subtitle.trim().isEmpty();
    }

    public boolean hasSubtitleForLanguage(String language) {
        return this.language.equals(language) && hasSubtitle();
    }

    public String getTextValue() {
        if (textValue == null) return "";
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    public boolean hasTextValue() {
        return textValue != null && !textValue.trim().isEmpty();
    }

    public boolean hasTextValueForLanguage(String language) {
        return this.language.equals(language) && hasTextValue();
    }


    public boolean matches(CharSequence query) {
        // Case-insensitive substring test on the trimmed title. An empty or blank query matches
        // every row, and a row without a title matches only such a query. For example, the title
        // "Old Town" matches "town".
        String itemTitle = getTitle().toLowerCase().trim();
        String myQuery = query.toString().toLowerCase().trim();
        return itemTitle.contains(myQuery);
    }


    public String getTitle() {
        if (title == null) return "";
        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public boolean hasTitle() {
        return title != null && !title.trim().isEmpty();
    }

    public boolean hasTitleForLanguage(String language) {
        return this.language.equals(language) && hasTitle();
    }

    public String getChildListTitle() {
        if (childListTitle == null) return "";
        return childListTitle;
    }

    public void setChildListTitle(String childListTitle) {
        this.childListTitle = childListTitle;
    }

    public boolean hasChildListTitle() {
        return childListTitle != null && !childListTitle.trim().isEmpty();
    }
    public boolean hasChildListTitleForLanguage(String language) {
        return this.language.equals(language) && hasChildListTitle();
    }

    public boolean hasValue() {
        // Only null counts as missing; 0.0 is a real value here.
        return value != null;
    }

    public boolean hasValueForLanguage(String language) {
        return this.language.equals(language) && hasValue();
    }

    public String getExtraA() {
        // Unlike the other text getters, this returns the stored value as is, possibly null;
        // getExtraB behaves the same.
        return extraA;
    }

    public void setExtraA(String extraA) {
        this.extraA = extraA;
    }

    public String getExtraB() {
        return extraB;
    }

    public void setExtraB(String extraB) {
        this.extraB = extraB;
    }

    public boolean hasExtraA() {
        return extraA != null && !extraA.trim().isEmpty();
    }

    public boolean hasExtraAForLanguage(String language) {
        return this.language.equals(language) && hasExtraA();
    }

    public boolean hasExtraB() {
        return extraB != null && !extraB.trim().isEmpty();
    }

    public boolean hasExtraBForLanguage(String language) {
        return this.language.equals(language) && hasExtraB();
    }

}
