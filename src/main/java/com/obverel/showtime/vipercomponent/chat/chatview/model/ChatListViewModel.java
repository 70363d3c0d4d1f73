/*
 * Holds the chat list rows in insertion order plus an optional social id; hasItems reports whether
 * at least one row was added to the initially empty list.
 */
package com.obverel.showtime.vipercomponent.chat.chatview.model;

import java.util.ArrayList;
import java.util.List;

public class ChatListViewModel {

	private String socialId;
	private List<ChatListItemViewModel> listItemViewModels = new ArrayList<>();

	public String getSocialId() {
		return socialId;
	}

	public void setSocialId(String socialId) {
		this.socialId = socialId;
	}

	public boolean hasItems() {
		return !listItemViewModels.isEmpty();
	}

	public void addListItemViewModel(ChatListItemViewModel chatListItemViewModel) {
		listItemViewModels.add(chatListItemViewModel);
	}

	public List<ChatListItemViewModel> getListItemViewModels() {
		return listItemViewModels;
	}
}
