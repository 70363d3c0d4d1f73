/*
 * Groups the comment bubbles for a chat detail screen with a comment count label and a
 * scroll-to-bottom flag. Bubbles are appended in order through addCommentViewModel, or the whole
 * list can be replaced.
 */
package com.obverel.showtime.vipercomponent.chat.chatview.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatDetailCommentsViewModel {

	private String commentCount;
	private boolean scrollToBottom;
	private List<ChatDetailCommentViewModel> commentViewModels = new ArrayList<>();

	/**
	 * The count is a display string; the factory leaves it empty when there are no comments, so
	 * emptiness doubles as the no-comments signal.
	 */
	public boolean hasComments() {
		return !TextUtils.isEmpty(commentCount);
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public boolean canScrollToBottom() {
		return scrollToBottom;
	}

	public void setScrollToBottom(boolean scrollToBottom) {
		this.scrollToBottom = scrollToBottom;
	}

	public void addCommentViewModel(ChatDetailCommentViewModel commentViewModel) {
		commentViewModels.add(commentViewModel);
	}

	public List<ChatDetailCommentViewModel> getCommentViewModels() {
		return commentViewModels;
	}

	public void setCommentViewModels(List<ChatDetailCommentViewModel> commentViewModels) {
		this.commentViewModels = commentViewModels;
	}
}
