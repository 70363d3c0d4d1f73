/*
 * Carries everything the chat detail screen needs to draw one comment bubble: its text, an
 * optional picture, preformatted day and time labels, the author's name and picture, text theme
 * key names, and the bubble's background and arrow. The factory in this document fills every field
 * through the setters, and the class does no formatting or lookup itself.
 */
package com.obverel.showtime.vipercomponent.chat.chatview.model;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.obverel.showtime.common.util.Dates;

public class ChatDetailCommentViewModel {

	/**
	 * Which side the bubble sits on; the factory picks ON_RIGHT for staff-styled comments and
	 * leaves ON_LEFT otherwise.
	 */
	public enum Alignment {
		ON_LEFT,
		ON_RIGHT
	}

	private String content;
	private String pictureUrl;
	/**
	 * Both time fields arrive already formatted as display strings, derived from the same comment
	 * timestamp.
	 */
	private String date;
	private String hoursAndMinutes;
	private String customerFullName;
	/**
	 * Day category of the comment's timestamp, as computed by Dates.getDateType, stored beside the
	 * two formatted strings.
	 */
	private Dates.DateType dayType;
	private String customerPictureUrl;
	/**
	 * These three hold theme key names, not resolved font, color or size values.
	 */
	private String contentTextFontThemeKey;
	private String contentTextColorThemeKey;
	private String contentTextSizeThemeKey;
	/**
	 * A drawable resource id, while the arrow below is an already built Drawable instance.
	 */
	private int backgroundDrawable;
	private Drawable arrowDrawable;
	private Alignment alignment;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * True only when a non-null, non-empty URL was set; the factory sets one only for type 2
	 * comments, so other comments report false.
	 */
	public boolean hasPictureUrl() {
		return !TextUtils.isEmpty(pictureUrl);
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getHoursAndMinutes() {
		return hoursAndMinutes;
	}

	public void setHoursAndMinutes(String hoursAndMinutes) {
		this.hoursAndMinutes = hoursAndMinutes;
	}

	public String getCustomerFullName() {
		return customerFullName;
	}

	public void setCustomerFullName(String customerFullName) {
		this.customerFullName = customerFullName;
	}

	public String getCustomerPictureUrl() {
		return customerPictureUrl;
	}

	public void setCustomerPictureUrl(String customerPictureUrl) {
		this.customerPictureUrl = customerPictureUrl;
	}

	public Dates.DateType getDayType() {
		return dayType;
	}

	public void setDayType(Dates.DateType dayType) {
		this.dayType = dayType;
	}

	public String getContentTextFontThemeKey() {
		return contentTextFontThemeKey;
	}

	public void setContentTextFontThemeKey(String contentTextFontThemeKey) {
		this.contentTextFontThemeKey = contentTextFontThemeKey;
	}

	public String getContentTextColorThemeKey() {
		return contentTextColorThemeKey;
	}

	public void setContentTextColorThemeKey(String contentTextColorThemeKey) {
		this.contentTextColorThemeKey = contentTextColorThemeKey;
	}

	public String getContentTextSizeThemeKey() {
		return contentTextSizeThemeKey;
	}

	public void setContentTextSizeThemeKey(String contentTextSizeThemeKey) {
		this.contentTextSizeThemeKey = contentTextSizeThemeKey;
	}

	public int getBackgroundDrawable() {
		return backgroundDrawable;
	}

	public void setBackgroundDrawable(int backgroundDrawable) {
		this.backgroundDrawable = backgroundDrawable;
	}

	public Drawable getArrowDrawable() {
		return arrowDrawable;
	}

	public void setArrowDrawable(Drawable arrowDrawable) {
		this.arrowDrawable = arrowDrawable;
	}

	public Alignment getAlignment() {
		return alignment;
	}

	public void setAlignment(Alignment alignment) {
		this.alignment = alignment;
	}
}
