/*
 * Carries the data for one row of the chat list through plain accessors: identifiers, a cell
 * colour, logo and comment drawables, and the title, subtitle, comment and date texts.
 */
package com.obverel.showtime.vipercomponent.chat.chatview.model;

import android.graphics.drawable.Drawable;

/**
 * One row of the chat list.
 */
public class ChatListItemViewModel {

	/**
	 * These boxed types, like cellColor, are null rather than zero when unset, and unboxing a null
	 * cellColor into an int would throw.
	 */
	private Integer id;
	private String socialId;
	private Integer cellColor;
	private Drawable chatLogoDrawable;
	private String chatLogoText;
	private Drawable chatCommentsDrawable;
	private String title;
	private String subtitle;
	/**
	 * The comment count is kept as display text.
	 */
	private String comments;
	private String date;

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSocialId() {
		return socialId;
	}

	public void setSocialId(String socialId) {
		this.socialId = socialId;
	}

	public Integer getCellColor() {
		return cellColor;
	}

	public void setCellColor(Integer cellColor) {
		this.cellColor = cellColor;
	}

	/**
	 * True only once a drawable has been set; the logo text has no matching check.
	 */
	public boolean hasChatLogoDrawable() {
		return chatLogoDrawable != null;
	}

	public Drawable getChatLogoDrawable() {
		return chatLogoDrawable;
	}

	public void setChatLogoDrawable(Drawable chatLogoDrawable) {
		this.chatLogoDrawable = chatLogoDrawable;
	}

	public String getChatLogoText() {
		return chatLogoText;
	}

	public void setChatLogoText(String chatLogoText) {
		this.chatLogoText = chatLogoText;
	}

	public Drawable getChatCommentsDrawable() {
		return chatCommentsDrawable;
	}

	public void setChatCommentsDrawable(Drawable chatCommentsDrawable) {
		this.chatCommentsDrawable = chatCommentsDrawable;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
