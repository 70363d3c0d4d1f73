/*
 * Turns presenter models for the chat screens into view models ready for display, through three
 * create overloads: the chat list, the chat detail header, and the detail's comment bubbles. Each
 * reads domain items, chats and comments, resolves themed colors and drawables through
 * ThemeManager, and pulls localized strings through ResourceManager, both supplied at
 * construction. Timestamps become labels through Dates, while a chat's read state and a comment's
 * author decide which themed styling applies. Parent items are refreshed before their type is
 * read.
 */
package com.obverel.showtime.vipercomponent.chat.chatviewmodelfactory;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.obverel.juice.model.Comment;
import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Image;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.custom.CommentCount;
import com.obverel.showtime.R;
import com.obverel.showtime.common.util.Dates;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.service.theme.ThemeManager;
import com.obverel.showtime.store.model.Chat;
import com.obverel.showtime.vipercomponent.chat.ChatViewModelFactory;
import com.obverel.showtime.vipercomponent.chat.chatpresenter.model.ChatDetailCommentsPresenterModel;
import com.obverel.showtime.vipercomponent.chat.chatpresenter.model.ChatDetailPresenterModel;
import com.obverel.showtime.vipercomponent.chat.chatpresenter.model.ChatListItemPresenterModel;
import com.obverel.showtime.vipercomponent.chat.chatview.model.ChatDetailCommentViewModel;
import com.obverel.showtime.vipercomponent.chat.chatview.model.ChatDetailCommentsViewModel;
import com.obverel.showtime.vipercomponent.chat.chatview.model.ChatDetailViewModel;
import com.obverel.showtime.vipercomponent.chat.chatview.model.ChatListItemViewModel;
import com.obverel.showtime.vipercomponent.chat.chatview.model.ChatListViewModel;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChatViewModelFactoryImpl implements ChatViewModelFactory {

	/**
	 * 2 × 60 × 60 × 1000 = 7,200,000 ms, the window isNow compares against; the int product fits
	 * easily.
	 */
	private static final int TWO_HOURS_IN_MILLIS = 2 * 60 * 60 * 1000;

	private ThemeManager mThemeManager;
	private ResourceManager mResourceManager;

	public ChatViewModelFactoryImpl(ResourceManager resourceManager, ThemeManager themeManager) {
		mResourceManager = resourceManager;
		mThemeManager = themeManager;
	}

	/**
	 * An empty socialId leaves the view model's id null, and a null or empty list yields a view
	 * model with no rows, so hasItems returns false.
	 */
	@Override
	public ChatListViewModel create(List<ChatListItemPresenterModel> listItemPresenterModels, String socialId) {
		ChatListViewModel chatListViewModel = new ChatListViewModel();

		if (!TextUtils.isEmpty(socialId)) {
			chatListViewModel.setSocialId(socialId);
		}

		if (listItemPresenterModels != null && !listItemPresenterModels.isEmpty()) {
			for (ChatListItemPresenterModel chatListItemPresenterModel : listItemPresenterModels) {
				Item item = chatListItemPresenterModel.getItem();
				Chat chat = chatListItemPresenterModel.getChat();
				ChatListItemViewModel chatListItemViewModel = createListItemViewModel(item, chat);
				chatListViewModel.addListItemViewModel(chatListItemViewModel);
			}
		}

		return chatListViewModel;
	}

	private ChatListItemViewModel createListItemViewModel(Item item, Chat chat) {
		ChatListItemViewModel chatListItemViewModel = new ChatListItemViewModel();

		chatListItemViewModel.setId(item.getPk());
		chatListItemViewModel.setSocialId(item.getSocialId());

		// A read chat gets the unhighlighted cell color and an unread one the highlighted color;
		// the comments icon below follows the same rule.
		String cellColorThemeKey = chat.isRead() ? "chat_list_cell_unhighlightedColor" : "chat_list_cell_highlightedColor";
		chatListItemViewModel.setCellColor(mThemeManager.getColor(cellColorThemeKey));

		Item parentItem = item.getParentItem();
		// The parent is refreshed before its type picks the logo drawable; getParentItem must
		// return non-null here.
		parentItem.refresh();

		String title = item.getTranslatedTitle();
		chatListItemViewModel.setChatLogoDrawable(getChatLogoDrawable(parentItem.getType()));
		chatListItemViewModel.setChatLogoText(getChatLogoText(title));
		chatListItemViewModel.setChatCommentsDrawable(getChatCommentsDrawable(chat.isRead()));
		chatListItemViewModel.setTitle(title);
		chatListItemViewModel.setSubtitle(item.getTranslatedSubtitle());

		// Defaults cover a chat with no comment count: zero comments, DATE type, the item's own
		// date and no time label, which getDate renders with the created-on wording.
		int commentCount = 0;
		CommentCount count = chat.getCommentCount();
		Dates.DateType dateType = Dates.DateType.DATE;
		String date = "";
		String hoursAndMinutes = "";
		boolean commentedRecently = false;
		if (count != null) {
			commentCount = count.getCount();
			Date lastCommentDate = count.getLastCommentDate();
			dateType = Dates.getDateType(lastCommentDate);
			// Example: a last comment 30 minutes old that Dates classes as TODAY counts as recent,
			// so the label becomes the chat_now string; one from five hours earlier that day shows
			// its hours and minutes instead.
			commentedRecently = isNow(lastCommentDate);
			date = Dates.formatDayAndMonth(lastCommentDate);
			hoursAndMinutes = Dates.formatHoursAndMinutes(lastCommentDate);
		} else {
			date = Dates.formatDayAndMonth(item.getDate());
		}
		// A positive count is shown as its digits, e.g. 4 becomes "4"; zero falls back to the
		// localized chat_comment string.
		String comments = commentCount > 0 ? commentCount + "" : mResourceManager.getString(R.string.chat_comment);
		chatListItemViewModel.setComments(comments);
		String dateString = getDate(dateType, commentedRecently, commentCount, date, hoursAndMinutes);
		chatListItemViewModel.setDate(dateString);

		return chatListItemViewModel;
	}

	/**
	 * Picks the list row's date label from the day category: YESTERDAY gives a fixed string, TODAY
	 * gives "now" or the time, and DATE gives the formatted date, or the not-available string when
	 * that date is empty.
	 */
	private String getDate(Dates.DateType dateType, boolean commentedRecently, int commentCount, String date, String hoursAndMinutes) {
		String dateString = "";
		switch (dateType) {
			case YESTERDAY:
				dateString = mResourceManager.getString(R.string.chat_yesterday);
				break;
			case TODAY:
				if (commentedRecently) {
					dateString = mResourceManager.getString(R.string.chat_now);
				} else {
					dateString = hoursAndMinutes;
				}
				break;
			case DATE:
				if (!TextUtils.isEmpty(date)) {
					if (commentCount <= 0) {
						// With no comments the date is inserted into the localized chat_createdOn
						// format string; otherwise it is shown bare.
						dateString = String.format(mResourceManager.getString(R.string.chat_createdOn), date);
					} else {
						dateString = date;
					}
				} else {
					dateString = mResourceManager.getString(R.string.common_notAvailable);
				}
				break;
		}
		return dateString;
	}

	// A comment from less than two hours ago counts as "now".
	private boolean isNow(Date date) {
		if (date == null) {
			return false;
		}

		Calendar calendar = Calendar.getInstance();
		Date currentDate = calendar.getTime();
		// A date later than the current time gives a negative difference, so it also counts as
		// recent.
		long differenceInMillis = currentDate.getTime() - date.getTime();
		return differenceInMillis < TWO_HOURS_IN_MILLIS;
	}

	private Drawable getChatCommentsDrawable(boolean chatRead) {
		// Read chats use the unhighlighted image and tint keys, unread chats the highlighted pair.
		String imageThemeKey = chatRead ? "chat_list_cell_comments_unhighlightedImage" : "chat_list_cell_comments_highlightedImage";
		String colorThemeKey = chatRead ? "chat_list_cell_comments_unhighlightedImageColor" : "chat_list_cell_comments_highlightedImageColor";
		return mThemeManager.getDrawable(imageThemeKey, colorThemeKey);
	}

	@Override
	public ChatDetailViewModel create(ChatDetailPresenterModel chatDetailPresenterModel) {
		ChatDetailViewModel viewModel = new ChatDetailViewModel();

		if (chatDetailPresenterModel.hasItem()) {
			Item item = chatDetailPresenterModel.getItem();
			viewModel.setSocialId(item.getSocialId());
			viewModel.setTitle(item.getTranslatedTitle());
			viewModel.setSubtitle(item.getTranslatedSubtitle());
			// The item's date is formatted as day and month and upper-cased for the header.
			viewModel.setDate(Dates.formatDayAndMonth(item.getDate()).toUpperCase());
			viewModel.setCreatorName(item.getTranslatedExtraA());
			viewModel.setCreatorRole(item.getTranslatedExtraB());

			Item parentItem = item.getParentItem();
			parentItem.refresh();
			int parentType = parentItem.getType();
			viewModel.setChatLogoText(getChatLogoText(item.getTranslatedTitle()));
			viewModel.setChatLogoDrawable(getChatLogoDrawable(parentType));
			viewModel.setCreatorImageUrl(getChatCreatorImageUrl(item));

			if (chatDetailPresenterModel.hasCommentCount()) {
				viewModel.setCommentCount("" + chatDetailPresenterModel.getChat().getCommentCount().getCount());
			}
		}

		return viewModel;
	}

	/**
	 * Two specific parent type codes each select a themed logo image and tint; any other type
	 * yields null, so callers must tolerate a missing logo.
	 */
	private Drawable getChatLogoDrawable(int type) {
		switch (type) {
			case 1111:
				return mThemeManager.getDrawable("chat_logo_firstImage", "chat_logo_firstImageColor");
			case 1112:
				return mThemeManager.getDrawable("chat_logo_secondImage", "chat_logo_secondImageColor");
		}
		return null;
	}

	/**
	 * Builds up to two uppercase initials from the first two words: "  chat with staff" trims and
	 * splits into three words and gives "CW", a single word "news" gives "N", and null or empty
	 * gives "".
	 */
	private String getChatLogoText(String title) {
		if (TextUtils.isEmpty(title)) {
			return "";
		}

		// Leading whitespace is trimmed first; a blank title leaves an empty first element and no
		// initials.
		String[] broken = title.trim().split("\\s+");
		String logo = "";
		if (broken.length > 0 && broken[0].length() > 0) {
			logo += broken[0].charAt(0);
		}
		// Words after the second are ignored; after trimming, a second element is never empty, so
		// charAt(0) always finds a character.
		if (broken.length > 1) {
			logo += broken[1].charAt(0);
		}
		logo = logo.toUpperCase();
		return logo;
	}

	@Override
	public ChatDetailCommentsViewModel create(ChatDetailCommentsPresenterModel chatDetailCommentsPresenterModel) {
		ChatDetailCommentsViewModel viewModel = new ChatDetailCommentsViewModel();
		viewModel.setCommentCount(chatDetailCommentsPresenterModel.getCommentCount() > 0 ? chatDetailCommentsPresenterModel.getCommentCount() + "" : "");
		viewModel.setScrollToBottom(chatDetailCommentsPresenterModel.canScrollToBottom());

		Item item = chatDetailCommentsPresenterModel.getItem();
		Item parentItem = item.getParentItem();
		parentItem.refresh();

		// Both arrows are resolved once, and the same instances go to every left or right bubble
		// respectively.
		Drawable leftArrowDrawable = mThemeManager.getDrawable("chat_detail_message_leftTriangleImage", "chat_detail_message_leftTriangleImageColor");
		Drawable rightArrowDrawable = mThemeManager.getDrawable("chat_detail_message_rightTriangleImage", "chat_detail_message_rightTriangleImageColor");

		for (Comment comment : chatDetailCommentsPresenterModel.getComments()) {
			ChatDetailCommentViewModel commentViewModel = createDetailCommentViewModel(leftArrowDrawable, rightArrowDrawable, chatDetailCommentsPresenterModel.getCustomer(), comment);
			viewModel.addCommentViewModel(commentViewModel);
		}

		return viewModel;
	}

	/**
	 * Fills one bubble from a comment, then picks side, background, arrow and text theme keys by
	 * who wrote it relative to the logged-in customer.
	 */
	private ChatDetailCommentViewModel createDetailCommentViewModel(Drawable leftArrowDrawable, Drawable rightArrowDrawable, Customer loggedCustomer, Comment comment) {
		ChatDetailCommentViewModel viewModel = new ChatDetailCommentViewModel();

		Customer commentCustomer = comment.getCustomer();
		viewModel.setContent(comment.getText());
		// Type 2 comments carry a picture
		if (comment.getType() == 2) {
			viewModel.setPictureUrl(comment.getPictureUrl());
		}
		// The comment's epoch-millisecond timestamp yields three values: time of day, day and
		// month, and day category.
		viewModel.setHoursAndMinutes(getCommentHoursAndMinutes(comment));
		viewModel.setDate(getCommentDate(comment));
		viewModel.setCustomerFullName(commentCustomer.getFullName());
		viewModel.setDayType(getCommentDayType(comment));
		viewModel.setCustomerPictureUrl(commentCustomer.getPictureUrl());

		ChatDetailCommentViewModel.Alignment alignment = ChatDetailCommentViewModel.Alignment.ON_LEFT;
		int backgroundDrawable = R.drawable.comment_left_rounded_corners;
		String fontThemeKey;
		String textSizeThemeKey;
		String textColorThemeKey;
		Drawable triangleDrawable = leftArrowDrawable;
		// Right side with staff styling when the author is staff, or when the logged-in customer
		// is staff and shares the author's email; the logged-in customer's email is dereferenced,
		// so it must be non-null.
		if (("STAFF".equals(loggedCustomer.getRole()) && loggedCustomer.getEmail().equals(commentCustomer.getEmail())) || "STAFF".equals(commentCustomer.getRole())) {
			alignment = ChatDetailCommentViewModel.Alignment.ON_RIGHT;
			backgroundDrawable = R.drawable.comment_right_rounded_corners;
			triangleDrawable = rightArrowDrawable;
			fontThemeKey = "chat_detail_message_content_staff_textFont";
			textSizeThemeKey = "chat_detail_message_content_staff_textSize";
			textColorThemeKey = "chat_detail_message_content_staff_textColor";
		} else if (loggedCustomer.getEmail().equals(commentCustomer.getEmail())) {
			fontThemeKey = "chat_detail_message_content_customer_textFont";
			textSizeThemeKey = "chat_detail_message_content_customer_textSize";
			textColorThemeKey = "chat_detail_message_content_customer_textColor";
		} else {
			fontThemeKey = "chat_detail_message_content_other_textFont";
			textSizeThemeKey = "chat_detail_message_content_other_textSize";
			textColorThemeKey = "chat_detail_message_content_other_textColor";
		}
		viewModel.setContentTextFontThemeKey(fontThemeKey);
		viewModel.setContentTextSizeThemeKey(textSizeThemeKey);
		viewModel.setContentTextColorThemeKey(textColorThemeKey);
		viewModel.setAlignment(alignment);
		viewModel.setBackgroundDrawable(backgroundDrawable);
		viewModel.setArrowDrawable(triangleDrawable);

		return viewModel;
	}

	/**
	 * Each of these three helpers wraps the comment's millisecond timestamp in a new Date before
	 * handing it to Dates.
	 */
	private String getCommentHoursAndMinutes(Comment comment) {
		Date date = new Date();
		date.setTime(comment.getDate());
		return Dates.formatHoursAndMinutes(date);
	}

	private String getCommentDate(Comment comment) {
		Date date = new Date();
		date.setTime(comment.getDate());
		return Dates.formatDayAndMonth(date);
	}

	private Dates.DateType getCommentDayType(Comment comment) {
		Date date = new Date();
		date.setTime(comment.getDate());
		return Dates.getDateType(date);
	}

	/**
	 * Returns the real image URL of the first image, or null when the list is null, empty, or
	 * starts with a null entry.
	 */
	private String getChatCreatorImageUrl(Item item) {
		List<Image> images = item.getImages();
		if (images != null && images.size() > 0) {
			Image image = images.get(0);
			if (image != null) {
				return image.getRealImageUrl();
			}
		}
		return null;
	}
}
