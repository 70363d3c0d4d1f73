/*
 * Builds the news card list from the WordPress content manager's posts, sorted by Post's own
 * ordering. Each post becomes one item, holding its title, date and optional featured image. All
 * items go into one sub-group inside one group. The groups are wrapped in a NEWS presenter model
 * titled with the news string, and social presenter models are attached.
 */
package com.obverel.showtime.vipercomponent.list.newslistinteractor;

import com.obverel.juice.model.Image;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.R;
import com.obverel.showtime.common.util.Items;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.service.resource.ResourceManager;
import com.obverel.showtime.vipercomponent.list.CardList;
import com.obverel.showtime.vipercomponent.list.cardlistinteractor.CardListInteractorImpl;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListGroupPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListItemPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListSubGroupPresenterModel;
import com.obverel.wordpress.model.Media;
import com.obverel.wordpress.model.Post;
import com.obverel.wordpress.service.WordPressContentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * News (WordPress) list source.
 */
public class NewsListInteractorImpl extends CardListInteractorImpl {

	/**
	 * Source of the posts; it is read on every fetchContent call.
	 */
	private final WordPressContentManager mWordPressContentManager;

	public NewsListInteractorImpl(ContentStore contentStore,
	                              ChatManager chatManager,
	                              WordPressContentManager wordPressContentManager,
	                              WishListManager wishListManager,
	                              CustomerManager customerManager,
	                              ResourceManager resourceManager,
	                              MetaData metaData) {
		super(contentStore, chatManager, wishListManager, customerManager, resourceManager, metaData);

		mWordPressContentManager = wordPressContentManager;
	}

	@Override
	protected CardListPresenterModel fetchContent(int position, List<String> filterValues) {
		List<Post> posts = mWordPressContentManager.getPosts();

		// Collections.sort reorders the returned list in place, using Post's compareTo.
		Collections.sort(posts);

		List<CardListGroupPresenterModel> groups = new ArrayList<>();

		CardListGroupPresenterModel groupPresenterModel = new CardListGroupPresenterModel();
		CardListSubGroupPresenterModel presenterModel = new CardListSubGroupPresenterModel();

		// With no posts, the result is still one group holding one empty sub-group, not an empty
		// group list.
		for (Post post : posts) {
			// Stays null when the post has no featured media, and then the item gets an empty
			// image list rather than a list holding null.
			Image image = null;
			Media featuredMedia = post.getFeaturedMedia();
			if (featuredMedia != null) {
				image = new Image();
				image.setPath(featuredMedia.getSourceUrl());
			}

			// The id combines the Post class with the post id narrowed through intValue. Title and
			// date are the only text the item carries; every other text slot is null.
			CardListItemPresenterModel itemPresenterModel = new CardListItemPresenterModel(
					Items.createModelId(Post.class, post.getId().intValue()),
					null,
					1301, 0,
					false,
					false,
					post.getTitle(), null, null, null, null, null, null, null, null,
					Collections.singletonList(post.getDate()),
					image != null ? Collections.singletonList(image) : Collections.<Image>emptyList(),
					Collections.<String>emptySet(),
					null,
					null);

			presenterModel.add(itemPresenterModel);
		}

		groupPresenterModel.add(presenterModel);
		groups.add(groupPresenterModel);

		// Passes 0 and -1 as the category id and the version, and null filters. The one group
		// built above is the whole list content.
		CardListPresenterModel cardListPresenterModel = new CardListPresenterModel(
				0,
				-1,
				CardList.ItemType.NEWS,
				mResourceManager.getString(R.string.mainMenu_news), null,
				groups);

		// The social presenter models are attached after construction, so the constructor call
		// above does not set them.
		cardListPresenterModel.setSocialPresenterModels(createSocialPresenterModels());
		return cardListPresenterModel;
	}
}
