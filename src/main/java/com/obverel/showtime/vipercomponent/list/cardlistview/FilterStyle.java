/*
 * Holds optional per-screen overrides for how one filter item is themed. These are theme key names
 * for background images, image colors, and text font, color and size in normal and selected
 * states, plus direct background and border colors. The class has only getters and setters.
 * FilterAdapter keeps one through setFilterStyle and passes it to every renderFilter call, where
 * subclasses read it. Every field starts as null, so readers must treat null as not set.
 */
package com.obverel.showtime.vipercomponent.list.cardlistview;

/**
 * Contains any additional filter style that can be configured in the context
 * of a screen. The keys can be used to apply a theme to a single filter view
 * item.
 *
 */
 class FilterStyle {

    // Theme Keys
    private String filterBackgroundImageThemeKey;
    /**
     * Holds the name of a theme key, not a color value. It is paired with the background image key
     * to tint that image.
     */
    private String filterBackgroundImageColorThemeKey;
    /**
     * Selected-state counterparts, meant for the filter whose id matches the adapter's selected
     * filter id.
     */
    private String filterSelectedBackgroundImageThemeKey;
    private String filterSelectedBackgroundImageColorThemeKey;

    /**
     * Text keys follow the font, color and size order that ThemeManager.applyTheme takes for text
     * views.
     */
    private String filterTextFontThemeKey;
    private String filterTextColorThemeKey;
    private String filterTextSizeThemeKey;
    /**
     * Each selected-state text key can be set on its own, apart from its normal counterpart.
     */
    private String filterSelectedTextFontThemeKey;
    private String filterSelectedTextColorThemeKey;
    private String filterSelectedTextSizeThemeKey;

    // Theme Values
    private Integer filterBackgroundColor;
    /**
     * Colors are stored as Integer, not int, so null can mean no override. Unboxing a null into an
     * int would throw NullPointerException.
     */
    private Integer filterSelectedBackgroundColor;
    /**
     * Border colors for normal and selected items; both stay null unless set.
     */
    private Integer filterBorderColor;
    private Integer filterSelectedBorderColor;

    public String getFilterBackgroundImageThemeKey() {
        return filterBackgroundImageThemeKey;
    }

    /**
     * Setters store the value as given, with no checks, so passing null returns a key to the
     * not-set state.
     */
    public void setFilterBackgroundImageThemeKey(String filterBackgroundImageThemeKey) {
        this.filterBackgroundImageThemeKey = filterBackgroundImageThemeKey;
    }

    public String getFilterBackgroundImageColorThemeKey() {
        return filterBackgroundImageColorThemeKey;
    }

    public void setFilterBackgroundImageColorThemeKey(String filterBackgroundImageColorThemeKey) {
        this.filterBackgroundImageColorThemeKey = filterBackgroundImageColorThemeKey;
    }

    public String getFilterSelectedBackgroundImageThemeKey() {
        return filterSelectedBackgroundImageThemeKey;
    }

    public void setFilterSelectedBackgroundImageThemeKey(String filterSelectedBackgroundImageThemeKey) {
        this.filterSelectedBackgroundImageThemeKey = filterSelectedBackgroundImageThemeKey;
    }

    public String getFilterSelectedBackgroundImageColorThemeKey() {
        return filterSelectedBackgroundImageColorThemeKey;
    }

    public void setFilterSelectedBackgroundImageColorThemeKey(String filterSelectedBackgroundImageColorThemeKey) {
        this.filterSelectedBackgroundImageColorThemeKey = filterSelectedBackgroundImageColorThemeKey;
    }

    public String getFilterTextSizeThemeKey() {
        return filterTextSizeThemeKey;
    }

    public void setFilterTextSizeThemeKey(String filterTextSizeThemeKey) {
        this.filterTextSizeThemeKey = filterTextSizeThemeKey;
    }

    public String getFilterTextFontThemeKey() {
        return filterTextFontThemeKey;
    }

    public void setFilterTextFontThemeKey(String filterTextFontThemeKey) {
        this.filterTextFontThemeKey = filterTextFontThemeKey;
    }

    public String getFilterTextColorThemeKey() {
        return filterTextColorThemeKey;
    }

    public void setFilterTextColorThemeKey(String filterTextColorThemeKey) {
        this.filterTextColorThemeKey = filterTextColorThemeKey;
    }

    public String getFilterSelectedTextSizeThemeKey() {
        return filterSelectedTextSizeThemeKey;
    }

    public void setFilterSelectedTextSizeThemeKey(String filterSelectedTextSizeThemeKey) {
        this.filterSelectedTextSizeThemeKey = filterSelectedTextSizeThemeKey;
    }

    public String getFilterSelectedTextFontThemeKey() {
        return filterSelectedTextFontThemeKey;
    }

    public void setFilterSelectedTextFontThemeKey(String filterSelectedTextFontThemeKey) {
        this.filterSelectedTextFontThemeKey = filterSelectedTextFontThemeKey;
    }

    public String getFilterSelectedTextColorThemeKey() {
        return filterSelectedTextColorThemeKey;
    }

    public void setFilterSelectedTextColorThemeKey(String filterSelectedTextColorThemeKey) {
        this.filterSelectedTextColorThemeKey = filterSelectedTextColorThemeKey;
    }

    /**
     * Returns null when no border color has been set.
     */
    public Integer getFilterBorderColor() {
        return filterBorderColor;
    }

    public void setFilterBorderColor(Integer filterBorderColor) {
        this.filterBorderColor = filterBorderColor;
    }

    public Integer getFilterSelectedBorderColor() {
        return filterSelectedBorderColor;
    }

    /**
     * The parameter name differs from the field, but this sets filterSelectedBorderColor.
     */
    public void setFilterSelectedBorderColor(Integer selectedBorderColor) {
        this.filterSelectedBorderColor = selectedBorderColor;
    }

    /**
     * Returns null when no background color override has been set.
     */
    public Integer getFilterBackgroundColor() {
        return filterBackgroundColor;
    }

    public void setFilterBackgroundColor(Integer filterBackgroundColor) {
        this.filterBackgroundColor = filterBackgroundColor;
    }

    public Integer getFilterSelectedBackgroundColor() {
        return filterSelectedBackgroundColor;
    }

    /**
     * Sets filterSelectedBackgroundColor despite the shorter parameter name.
     */
    public void setFilterSelectedBackgroundColor(Integer selectedBackgroundColor) {
        this.filterSelectedBackgroundColor = selectedBackgroundColor;
    }
}
