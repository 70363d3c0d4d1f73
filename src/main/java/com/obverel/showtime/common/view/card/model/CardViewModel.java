/*
 * Carries the data for one card: identity, state flags, titles, a label, up to five value strings,
 * an image URL, wish-list keys and a placeholder Drawable, each set and read through plain
 * accessors. Besides the getters, hasSubtitle, hasLabel, hasValue1 to hasValue5 and isFavouritable
 * derive presence from the stored strings with TextUtils.isEmpty, so null and "" both count as
 * absent. Fields that are never set keep their Java defaults.
 */
package com.obverel.showtime.common.view.card.model;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class CardViewModel {

	private String id;
	private int type;
	/**
	 * Boxed, so null is a distinct unset state, unlike labelBackgroundColor, whose int default is
	 * 0.
	 */
	private Integer filterColor;
	private boolean selected;
	private boolean finished;
	/**
	 * The two date flags are independent: setting multipleDates does not set atLeastOneDate, so
	 * whoever fills the model keeps them consistent.
	 */
	private boolean atLeastOneDate;
	private boolean multipleDates;

	/**
	 * Defaults to 0f; it is stored per card, separately from the imageAspectRatio in CardStyle,
	 * and nothing in this class chooses between the two.
	 */
	private float aspectRatio;

	private String mainTitle;
	private String secondaryTitle;
	private boolean accessoryButtonEnabled;

	private String label;
	private int labelBackgroundColor;

	private String value1;
	private String value2;
	private String value3;
	private String value4;
	private String value5;

	private String separator;

	private String imageUrl;

	private String wishListId;
	private String wishListType;

	private Drawable mPlaceholder;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Integer getFilterColor() {
		return filterColor;
	}

	public void setFilterColor(Integer filterColor) {
		this.filterColor = filterColor;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public boolean hasAtLeastOneDate() {
		return atLeastOneDate;
	}

	public void setAtLeastOneDate(boolean atLeastOneDate) {
		this.atLeastOneDate = atLeastOneDate;
	}

	public boolean hasMultipleDates() {
		return multipleDates;
	}

	public void setMultipleDates(boolean multipleDates) {
		this.multipleDates = multipleDates;
	}

	public float getAspectRatio() {
		return aspectRatio;
	}

	public void setAspectRatio(float aspectRatio) {
		this.aspectRatio = aspectRatio;
	}

	public String getMainTitle() {
		return mainTitle;
	}

	public void setMainTitle(String mainTitle) {
		this.mainTitle = mainTitle;
	}

	/**
	 * True for any non-empty string, including one made only of spaces: " " gives true, while null
	 * or "" gives false.
	 */
	public boolean hasSubtitle() {
		return !TextUtils.isEmpty(secondaryTitle);
	}

	public String getSecondaryTitle() {
		return secondaryTitle;
	}

	public void setSecondaryTitle(String secondaryTitle) {
		this.secondaryTitle = secondaryTitle;
	}

	public boolean isAccessoryButtonEnabled() {
		return accessoryButtonEnabled;
	}

	public void setAccessoryButtonEnabled(boolean accessoryButtonEnabled) {
		this.accessoryButtonEnabled = accessoryButtonEnabled;
	}

	public boolean hasLabel() {
		return !TextUtils.isEmpty(label);
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getLabelBackgroundColor() {
		return labelBackgroundColor;
	}

	public void setLabelBackgroundColor(int labelBackgroundColor) {
		this.labelBackgroundColor = labelBackgroundColor;
	}

	/**
	 * Each hasValueN checks only its own slot, so value3 can be present while value1 and value2
	 * are absent; the checks imply no filled-in order.
	 */
	public boolean hasValue1() {
		return !TextUtils.isEmpty(value1);
	}

	public String getValue1() {
		return value1;
	}

	public void setValue1(String value1) {
		this.value1 = value1;
	}

	public boolean hasValue2() {
		return !TextUtils.isEmpty(value2);
	}

	public String getValue2() {
		return value2;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}

	public boolean hasValue3() {
		return !TextUtils.isEmpty(value3);
	}

	public String getValue3() {
		return value3;
	}

	public void setValue3(String value3) {
		this.value3 = value3;
	}

	public boolean hasValue4() {
		return !TextUtils.isEmpty(value4);
	}

	public String getValue4() {
		return value4;
	}

	public void setValue4(String value4) {
		this.value4 = value4;
	}

	public boolean hasValue5() {
		return !TextUtils.isEmpty(value5);
	}

	public String getValue5() {
		return value5;
	}

	public void setValue5(String value5) {
		this.value5 = value5;
	}

	public String getSeparator() {
		return separator;
	}

	public void setSeparator(String separator) {
		this.separator = separator;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Depends only on wishListId: a card that has a wishListType but a null or empty id is not
	 * favouritable.
	 */
	public boolean isFavouritable() {
		return !TextUtils.isEmpty(wishListId);
	}

	public String getWishListId() {
		return wishListId;
	}

	public void setWishListId(String wishListId) {
		this.wishListId = wishListId;
	}

	public String getWishListType() {
		return wishListType;
	}

	public void setWishListType(String wishListType) {
		this.wishListType = wishListType;
	}

	public Drawable getPlaceholder() {
		return mPlaceholder;
	}

	/**
	 * Stores the Drawable reference without copying it, so the getter returns that same object.
	 */
	public void setPlaceholder(Drawable mPlaceholder) {
		this.mPlaceholder = mPlaceholder;
	}

}
