/*
 * Holds the visual settings for a card list as a mutable bean. Each field is written by a setter
 * and read back by the matching getter or is-method, with no logic, validation or derived values
 * in between. Settings fall into prefix groups: selection, separator margins, image, label, info,
 * main and secondary titles, value separator, five value slots, switch button, accessory button
 * and separator image. Within most groups, text appearance is split into separate font, size and
 * color strings. Strings and Drawables are kept by reference, while colors, margins and ratios are
 * stored as raw numbers. Nothing orders the calls, and an unset field keeps its Java default (0,
 * 0f, false or null) until its setter runs.
 */
package com.obverel.showtime.common.view.card.model;

import android.graphics.drawable.Drawable;

/**
 * A new instance starts with every field at its Java default, so reading any setting before its
 * setter has run gives 0, 0f, false or null rather than a styled value. Code that builds a style
 * has to set every group it relies on.
 */
public class CardStyle {

	/**
	 * Stored as an int, unlike the float separator margins below, so only whole units can be held;
	 * a negative value is accepted as is.
	 */
	private int listHorizontalMargins;

	/**
	 * Defaults to false and is kept apart from the selection keys and image, so setting those does
	 * not turn selection on.
	 */
	private boolean selectionEnabled;
	/**
	 * The selection text and background settings are kept as plain Strings, not as resolved
	 * colors, sizes or fonts; nothing in this class checks or looks up a key, so a misspelled,
	 * empty or null key is stored unchanged.
	 */
	private String selectionBackgroundColorThemeKey;
	/**
	 * Held as a ready Drawable rather than as a key; the setter stores the reference, not a copy,
	 * so later changes to that object are seen through the getter.
	 */
	private Drawable selectionImage;
	private String selectionTitleTextFontThemeKey;
	private String selectionTitleTextSizeThemeKey;
	private String selectionTitleTextColorThemeKey;

	/**
	 * Both separator margins are floats that read as 0f until set, and each is set on its own, so
	 * setting the top margin leaves the bottom one at its previous value.
	 */
	private float topSeparatorMargin;
	private float bottomSeparatorMargin;

	/**
	 * Stored as given with no range check, so 0f (the default), negative values and NaN all pass
	 * through; a style that never had it set reports 0f.
	 */
	private float imageAspectRatio;

	/**
	 * Label and info colors are plain ints rather than theme keys, so they hold a numeric color
	 * value directly; an unset style returns 0 for each.
	 */
	private int labelBackgroundColor;
	private String labelTextFontThemeKey;
	private String labelTextSizeThemeKey;
	private String labelTextColorThemeKey;

	private int infoBackgroundColor;
	private int infoSeparatorColor;

	/**
	 * Caps flags exist for the main title, the secondary title and the values as a whole, but not
	 * for the label, the selection title or a single value slot, so all five values share one caps
	 * setting.
	 */
	private boolean mainTitleTextCaps;
	private String mainTitleTextFontThemeKey;
	private String mainTitleTextSizeThemeKey;
	private String mainTitleTextColorThemeKey;

	private boolean secondaryTitleTextCaps;
	private String secondaryTitleTextFontThemeKey;
	private String secondaryTitleTextSizeThemeKey;
	private String secondaryTitleTextColorThemeKey;

	/**
	 * The separator between values has its own font, size and color keys, independent of the keys
	 * of the value slots on either side of it.
	 */
	private String valuesSeparatorTextFontThemeKey;
	private String valuesSeparatorTextSizeThemeKey;
	private String valuesSeparatorTextColorThemeKey;

	private boolean valuesTextCaps;

	/**
	 * Five value slots repeat the same font, size and color triple; each slot is set
	 * independently, so changing the value1 keys leaves value2 to value5 untouched and still null
	 * if never set.
	 */
	private String value1TextFontThemeKey;
	private String value1TextSizeThemeKey;
	private String value1TextColorThemeKey;

	private String value2TextFontThemeKey;
	private String value2TextSizeThemeKey;
	private String value2TextColorThemeKey;

	private String value3TextFontThemeKey;
	private String value3TextSizeThemeKey;
	private String value3TextColorThemeKey;

	private String value4TextFontThemeKey;
	private String value4TextSizeThemeKey;
	private String value4TextColorThemeKey;

	private String value5TextFontThemeKey;
	private String value5TextSizeThemeKey;
	private String value5TextColorThemeKey;

	/**
	 * The switch button keeps two image and color key pairs, one for the normal state and one for
	 * the selected state; setting one pair does not fill in the other.
	 */
	private String switchButtonImageThemeKey;
	private String switchButtonImageColorThemeKey;
	private String switchButtonSelectedImageThemeKey;
	private String switchButtonSelectedImageColorThemeKey;

	/**
	 * Accessory button images, like the selection and separator images, are stored as Drawables
	 * rather than keys, and the references are kept as passed.
	 */
	private Drawable accessoryButtonBackgroundImage;
	private Drawable accessoryButtonImage;

	private Drawable separatorImage;

	/**
	 * Returns the stored int as is; there is no fallback value when the setter was never called.
	 */
	public int getListHorizontalMargins() {
		return listHorizontalMargins;
	}

	public void setListHorizontalMargins(int listHorizontalMargins) {
		this.listHorizontalMargins = listHorizontalMargins;
	}

	public boolean isSelectionEnabled() {
		return selectionEnabled;
	}

	public void setSelectionEnabled(boolean selectionEnabled) {
		this.selectionEnabled = selectionEnabled;
	}

	public String getSelectionBackgroundColorThemeKey() {
		return selectionBackgroundColorThemeKey;
	}

	/**
	 * Every setter in this class is a plain assignment: null, empty strings and repeated calls are
	 * all accepted, and the last call wins.
	 */
	public void setSelectionBackgroundColorThemeKey(
			String selectionBackgroundColorThemeKey) {
		this.selectionBackgroundColorThemeKey = selectionBackgroundColorThemeKey;
	}

	public Drawable getSelectionImage() {
		return selectionImage;
	}

	public void setSelectionImage(Drawable selectionImage) {
		this.selectionImage = selectionImage;
	}

	public String getSelectionTitleTextFontThemeKey() {
		return selectionTitleTextFontThemeKey;
	}

	public void setSelectionTitleTextFontThemeKey(
			String selectionTitleTextFontThemeKey) {
		this.selectionTitleTextFontThemeKey = selectionTitleTextFontThemeKey;
	}

	public String getSelectionTitleTextSizeThemeKey() {
		return selectionTitleTextSizeThemeKey;
	}

	public void setSelectionTitleTextSizeThemeKey(
			String selectionTitleTextSizeThemeKey) {
		this.selectionTitleTextSizeThemeKey = selectionTitleTextSizeThemeKey;
	}

	public String getSelectionTitleTextColorThemeKey() {
		return selectionTitleTextColorThemeKey;
	}

	public void setSelectionTitleTextColorThemeKey(
			String selectionTitleTextColorThemeKey) {
		this.selectionTitleTextColorThemeKey = selectionTitleTextColorThemeKey;
	}

	public float getTopSeparatorMargin() {
		return topSeparatorMargin;
	}

	public void setTopSeparatorMargin(float topSeparatorMargin) {
		this.topSeparatorMargin = topSeparatorMargin;
	}

	public float getBottomSeparatorMargin() {
		return bottomSeparatorMargin;
	}

	public void setBottomSeparatorMargin(float bottomSeparatorMargin) {
		this.bottomSeparatorMargin = bottomSeparatorMargin;
	}

	/**
	 * Returns exactly what the setter last received, or 0f if it was never called.
	 */
	public float getImageAspectRatio() {
		return imageAspectRatio;
	}

	public void setImageAspectRatio(float imageAspectRatio) {
		this.imageAspectRatio = imageAspectRatio;
	}

	public int getLabelBackgroundColor() {
		return labelBackgroundColor;
	}

	public void setLabelBackgroundColor(int labelBackgroundColor) {
		this.labelBackgroundColor = labelBackgroundColor;
	}

	public String getLabelTextFontThemeKey() {
		return labelTextFontThemeKey;
	}

	public void setLabelTextFontThemeKey(String labelTextFontThemeKey) {
		this.labelTextFontThemeKey = labelTextFontThemeKey;
	}

	public String getLabelTextSizeThemeKey() {
		return labelTextSizeThemeKey;
	}

	public void setLabelTextSizeThemeKey(String labelTextSizeThemeKey) {
		this.labelTextSizeThemeKey = labelTextSizeThemeKey;
	}

	public String getLabelTextColorThemeKey() {
		return labelTextColorThemeKey;
	}

	public void setLabelTextColorThemeKey(String labelTextColorThemeKey) {
		this.labelTextColorThemeKey = labelTextColorThemeKey;
	}

	public int getInfoBackgroundColor() {
		return infoBackgroundColor;
	}

	public void setInfoBackgroundColor(int infoBackgroundColor) {
		this.infoBackgroundColor = infoBackgroundColor;
	}

	public int getInfoSeparatorColor() {
		return infoSeparatorColor;
	}

	public void setInfoSeparatorColor(int infoSeparatorColor) {
		this.infoSeparatorColor = infoSeparatorColor;
	}

	public boolean isMainTitleTextCaps() {
		return mainTitleTextCaps;
	}

	public void setMainTitleTextCaps(boolean mainTitleTextCaps) {
		this.mainTitleTextCaps = mainTitleTextCaps;
	}

	public String getMainTitleTextFontThemeKey() {
		return mainTitleTextFontThemeKey;
	}

	public void setMainTitleTextFontThemeKey(String mainTitleTextFontThemeKey) {
		this.mainTitleTextFontThemeKey = mainTitleTextFontThemeKey;
	}

	public String getMainTitleTextSizeThemeKey() {
		return mainTitleTextSizeThemeKey;
	}

	public void setMainTitleTextSizeThemeKey(String mainTitleTextSizeThemeKey) {
		this.mainTitleTextSizeThemeKey = mainTitleTextSizeThemeKey;
	}

	public String getMainTitleTextColorThemeKey() {
		return mainTitleTextColorThemeKey;
	}

	public void setMainTitleTextColorThemeKey(String mainTitleTextColorThemeKey) {
		this.mainTitleTextColorThemeKey = mainTitleTextColorThemeKey;
	}

	public boolean isSecondaryTitleTextCaps() {
		return secondaryTitleTextCaps;
	}

	public void setSecondaryTitleTextCaps(boolean secondaryTitleTextCaps) {
		this.secondaryTitleTextCaps = secondaryTitleTextCaps;
	}

	public String getSecondaryTitleTextFontThemeKey() {
		return secondaryTitleTextFontThemeKey;
	}

	public void setSecondaryTitleTextFontThemeKey(
			String secondaryTitleTextFontThemeKey) {
		this.secondaryTitleTextFontThemeKey = secondaryTitleTextFontThemeKey;
	}

	public String getSecondaryTitleTextSizeThemeKey() {
		return secondaryTitleTextSizeThemeKey;
	}

	public void setSecondaryTitleTextSizeThemeKey(
			String secondaryTitleTextSizeThemeKey) {
		this.secondaryTitleTextSizeThemeKey = secondaryTitleTextSizeThemeKey;
	}

	public String getSecondaryTitleTextColorThemeKey() {
		return secondaryTitleTextColorThemeKey;
	}

	public void setSecondaryTitleTextColorThemeKey(
			String secondaryTitleTextColorThemeKey) {
		this.secondaryTitleTextColorThemeKey = secondaryTitleTextColorThemeKey;
	}

	public String getValuesSeparatorTextFontThemeKey() {
		return valuesSeparatorTextFontThemeKey;
	}

	public void setValuesSeparatorTextFontThemeKey(
			String valuesSeparatorTextFontThemeKey) {
		this.valuesSeparatorTextFontThemeKey = valuesSeparatorTextFontThemeKey;
	}

	public String getValuesSeparatorTextSizeThemeKey() {
		return valuesSeparatorTextSizeThemeKey;
	}

	public void setValuesSeparatorTextSizeThemeKey(
			String valuesSeparatorTextSizeThemeKey) {
		this.valuesSeparatorTextSizeThemeKey = valuesSeparatorTextSizeThemeKey;
	}

	public String getValuesSeparatorTextColorThemeKey() {
		return valuesSeparatorTextColorThemeKey;
	}

	public void setValuesSeparatorTextColorThemeKey(
			String valuesSeparatorTextColorThemeKey) {
		this.valuesSeparatorTextColorThemeKey = valuesSeparatorTextColorThemeKey;
	}

	/**
	 * A single flag covers all five value slots; there is no per-slot override.
	 */
	public boolean isValuesTextCaps() {
		return valuesTextCaps;
	}

	public void setValuesTextCaps(boolean valuesTextCaps) {
		this.valuesTextCaps = valuesTextCaps;
	}

	public String getValue1TextFontThemeKey() {
		return value1TextFontThemeKey;
	}

	public void setValue1TextFontThemeKey(String value1TextFontThemeKey) {
		this.value1TextFontThemeKey = value1TextFontThemeKey;
	}

	public String getValue1TextSizeThemeKey() {
		return value1TextSizeThemeKey;
	}

	public void setValue1TextSizeThemeKey(String value1TextSizeThemeKey) {
		this.value1TextSizeThemeKey = value1TextSizeThemeKey;
	}

	public String getValue1TextColorThemeKey() {
		return value1TextColorThemeKey;
	}

	public void setValue1TextColorThemeKey(String value1TextColorThemeKey) {
		this.value1TextColorThemeKey = value1TextColorThemeKey;
	}

	public String getValue2TextFontThemeKey() {
		return value2TextFontThemeKey;
	}

	public void setValue2TextFontThemeKey(String value2TextFontThemeKey) {
		this.value2TextFontThemeKey = value2TextFontThemeKey;
	}

	public String getValue2TextSizeThemeKey() {
		return value2TextSizeThemeKey;
	}

	public void setValue2TextSizeThemeKey(String value2TextSizeThemeKey) {
		this.value2TextSizeThemeKey = value2TextSizeThemeKey;
	}

	public String getValue2TextColorThemeKey() {
		return value2TextColorThemeKey;
	}

	public void setValue2TextColorThemeKey(String value2TextColorThemeKey) {
		this.value2TextColorThemeKey = value2TextColorThemeKey;
	}

	public String getValue3TextFontThemeKey() {
		return value3TextFontThemeKey;
	}

	public void setValue3TextFontThemeKey(String value3TextFontThemeKey) {
		this.value3TextFontThemeKey = value3TextFontThemeKey;
	}

	public String getValue3TextSizeThemeKey() {
		return value3TextSizeThemeKey;
	}

	public void setValue3TextSizeThemeKey(String value3TextSizeThemeKey) {
		this.value3TextSizeThemeKey = value3TextSizeThemeKey;
	}

	public String getValue3TextColorThemeKey() {
		return value3TextColorThemeKey;
	}

	public void setValue3TextColorThemeKey(String value3TextColorThemeKey) {
		this.value3TextColorThemeKey = value3TextColorThemeKey;
	}

	public String getValue4TextFontThemeKey() {
		return value4TextFontThemeKey;
	}

	public void setValue4TextFontThemeKey(String value4TextFontThemeKey) {
		this.value4TextFontThemeKey = value4TextFontThemeKey;
	}

	public String getValue4TextSizeThemeKey() {
		return value4TextSizeThemeKey;
	}

	public void setValue4TextSizeThemeKey(String value4TextSizeThemeKey) {
		this.value4TextSizeThemeKey = value4TextSizeThemeKey;
	}

	public String getValue4TextColorThemeKey() {
		return value4TextColorThemeKey;
	}

	public void setValue4TextColorThemeKey(String value4TextColorThemeKey) {
		this.value4TextColorThemeKey = value4TextColorThemeKey;
	}

	public String getValue5TextFontThemeKey() {
		return value5TextFontThemeKey;
	}

	public void setValue5TextFontThemeKey(String value5TextFontThemeKey) {
		this.value5TextFontThemeKey = value5TextFontThemeKey;
	}

	public String getValue5TextSizeThemeKey() {
		return value5TextSizeThemeKey;
	}

	public void setValue5TextSizeThemeKey(String value5TextSizeThemeKey) {
		this.value5TextSizeThemeKey = value5TextSizeThemeKey;
	}

	public String getValue5TextColorThemeKey() {
		return value5TextColorThemeKey;
	}

	public void setValue5TextColorThemeKey(String value5TextColorThemeKey) {
		this.value5TextColorThemeKey = value5TextColorThemeKey;
	}

	public String getSwitchButtonImageThemeKey() {
		return switchButtonImageThemeKey;
	}

	public void setSwitchButtonImageThemeKey(String switchButtonImageThemeKey) {
		this.switchButtonImageThemeKey = switchButtonImageThemeKey;
	}

	public String getSwitchButtonImageColorThemeKey() {
		return switchButtonImageColorThemeKey;
	}

	public void setSwitchButtonImageColorThemeKey(
			String switchButtonImageColorThemeKey) {
		this.switchButtonImageColorThemeKey = switchButtonImageColorThemeKey;
	}

	public String getSwitchButtonSelectedImageThemeKey() {
		return switchButtonSelectedImageThemeKey;
	}

	public void setSwitchButtonSelectedImageThemeKey(
			String switchButtonSelectedImageThemeKey) {
		this.switchButtonSelectedImageThemeKey = switchButtonSelectedImageThemeKey;
	}

	/**
	 * Read independently of the normal-state color key; a caller that wants the selected-state
	 * color must ask for this key itself.
	 */
	public String getSwitchButtonSelectedImageColorThemeKey() {
		return switchButtonSelectedImageColorThemeKey;
	}

	public void setSwitchButtonSelectedImageColorThemeKey(
			String switchButtonSelectedImageColorThemeKey) {
		this.switchButtonSelectedImageColorThemeKey = switchButtonSelectedImageColorThemeKey;
	}

	public Drawable getAccessoryButtonBackgroundImage() {
		return accessoryButtonBackgroundImage;
	}

	public void setAccessoryButtonBackgroundImage(
			Drawable accessoryButtonBackgroundImage) {
		this.accessoryButtonBackgroundImage = accessoryButtonBackgroundImage;
	}

	public Drawable getAccessoryButtonImage() {
		return accessoryButtonImage;
	}

	public void setAccessoryButtonImage(Drawable accessoryButtonImage) {
		this.accessoryButtonImage = accessoryButtonImage;
	}

	public Drawable getSeparatorImage() {
		return separatorImage;
	}

	/**
	 * Replaces the stored reference; passing null clears it, and the getter then returns null.
	 */
	public void setSeparatorImage(Drawable separatorImage) {
		this.separatorImage = separatorImage;
	}

}
