/*
 * Holds the header data of one chat for the detail screen as plain strings and a drawable, filled
 * by setters and read by getters with no validation. Two checks tell the view which optional parts
 * are present: an image url counts only when it is non-empty, and a logo drawable counts only when
 * it is non-null.
 */
package com.obverel.showtime.vipercomponent.chat.chatview.model;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * Header of a chat detail screen: the chat's topic, its creator and its comment count.
 */
public class ChatDetailViewModel {

	private String socialId;
	private String title;
	private String subtitle;
	private String date;
	private String creatorName;
	private String creatorRole;
	private String creatorImageUrl;
	/**
	 * The logo has both a text field and a drawable field, and hasChatLogoDrawable reports only on
	 * the drawable.
	 */
	private String chatLogoText;
	private Drawable chatLogoDrawable;
	/**
	 * Kept as ready-to-show text rather than a number, so no formatting happens here.
	 */
	private String commentCount;

	public String getSocialId() {
		return socialId;
	}

	public void setSocialId(String socialId) {
		this.socialId = socialId;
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

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public String getCreatorRole() {
		return creatorRole;
	}

	public void setCreatorRole(String creatorRole) {
		this.creatorRole = creatorRole;
	}

	/**
	 * TextUtils.isEmpty treats both null and "" as empty, so a blank url reads as no image.
	 */
	public boolean hasCreatorImageUrl() {
		return !TextUtils.isEmpty(creatorImageUrl);
	}

	public String getCreatorImageUrl() {
		return creatorImageUrl;
	}

	public void setCreatorImageUrl(String creatorImageUrl) {
		this.creatorImageUrl = creatorImageUrl;
	}

	public String getChatLogoText() {
		return chatLogoText;
	}

	public void setChatLogoText(String chatLogoText) {
		this.chatLogoText = chatLogoText;
	}

	public boolean hasChatLogoDrawable() {
		return chatLogoDrawable != null;
	}

	public Drawable getChatLogoDrawable() {
		return chatLogoDrawable;
	}

	public void setChatLogoDrawable(Drawable chatLogoDrawable) {
		this.chatLogoDrawable = chatLogoDrawable;
	}

	/**
	 * Null when the chat has no comment count.
	 */
	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}
}
