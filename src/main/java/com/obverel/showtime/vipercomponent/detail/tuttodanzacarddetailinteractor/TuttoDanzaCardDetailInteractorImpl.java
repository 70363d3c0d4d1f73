/*
 * Extends the shared card detail interactor in two ways. fetchContent first checks whether the
 * model id names a WordPress Post. If it does, the post becomes a presenter model with its title,
 * content, at most one featured image and at most one date; any other id falls through to the base
 * loading. For items, the base presenter model is copied field by field into this variant's model.
 * The copy then gets the company from the item's parent and the theatre from the poi, each as a
 * model id with translated title and subtitle.
 */
package com.obverel.showtime.vipercomponent.detail.tuttodanzacarddetailinteractor;

import android.os.Bundle;

import com.obverel.juice.model.Image;
import com.obverel.juice.model.Item;
import com.obverel.juice.model.Poi;
import com.obverel.juice.service.customer.CustomerManager;
import com.obverel.juice.service.history.HistoryManager;
import com.obverel.juice.service.location.LocationManager;
import com.obverel.juice.service.sharing.ShareManager;
import com.obverel.juice.service.ticket.TicketManager;
import com.obverel.juice.service.wishlist.WishListManager;
import com.obverel.juice.store.ContentStore;
import com.obverel.showtime.common.interactor.FetchContentResult;
import com.obverel.showtime.common.util.Items;
import com.obverel.showtime.store.SettingStore;
import com.obverel.showtime.vipercomponent.detail.carddetailinteractor.CardDetailInteractorImpl;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model.CardDetailPresenterModel;
import com.obverel.showtime.vipercomponent.detail.carddetailpresenter.model.TuttoDanzaCardDetailPresenterModel;
import com.obverel.wordpress.model.Post;
import com.obverel.wordpress.service.WordPressContentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Provides data on a given card item for TuttoDanza.
 *
 * A show names its company (the parent item) and its theatre (the poi); a news card opens the
 * WordPress post it was made from.
 */
public class TuttoDanzaCardDetailInteractorImpl extends CardDetailInteractorImpl {

    /**
     * Used only for posts; item cards never touch it.
     */
    private final WordPressContentManager mWordPressContentManager;

    public TuttoDanzaCardDetailInteractorImpl(
            ContentStore contentStore,
            SettingStore settingStore,
            CustomerManager customerManager,
            LocationManager locationManager,
            ShareManager shareManager,
            HistoryManager historyManager,
            WishListManager wishListManager,
            WordPressContentManager wordPressContentManager,
            TicketManager ticketManager) {
        super(contentStore, settingStore, customerManager, locationManager, shareManager, historyManager, wishListManager, ticketManager);
        mWordPressContentManager = wordPressContentManager;
    }

    @Override
    protected FetchContentResult<CardDetailPresenterModel> fetchContent(Bundle extras) {
        // extras is read without a null check, so callers must pass a bundle. A null or non-post
        // model id goes to the base class.
        String modelId = extras.getString("modelId");
        if (modelId != null && Post.class.getSimpleName().equals(Items.getModelClass(modelId))) {
            // Items.getId extracts the id part of the model id, whose class part has already
            // matched Post's simple name.
            Post post = mWordPressContentManager.getPost(Items.getId(modelId));
            // A missing post yields a result holding a null model, since create returns null for
            // it, and the second argument is always null on this path.
            return new FetchContentResult<>(create(modelId, post), null);
        }
        return super.fetchContent(extras);
    }

    // The post as a card: its title, content, featured image and date
    private CardDetailPresenterModel create(String modelId, Post post) {
        if (post == null) {
            return null;
        }

        // Without featured media the image list is empty rather than null, so the factory shows
        // the gallery placeholder instead of the plain toolbar.
        List<Image> images = new ArrayList<>();
        if (post.getFeaturedMedia() != null) {
            Image image = new Image();
            image.setPath(post.getFeaturedMedia().getSourceUrl());
            images.add(image);
        }
        // The list is empty rather than null, since the factory calls size() on the dates.
        List<Date> dates = post.getDate() != null ? Collections.singletonList(post.getDate()) : Collections.<Date>emptyList();

        // The subtitle is passed as null, and the model id is kept as given.
        return new TuttoDanzaCardDetailPresenterModel(modelId, post.getTitle(), null, post.getContent(), images, dates);
    }

    @Override
    protected CardDetailPresenterModel create(Item item, Poi poi, String bookingUrl, Map<Date, String> bookingUrls,
                                              String rerunsUrl, Map<Date, String> rerunsUrls) {
        CardDetailPresenterModel model = super.create(item, poi, bookingUrl, bookingUrls, rerunsUrl, rerunsUrls);
        // A null base model stays null, so the copy below never runs.
        if (model == null) {
            return null;
        }

        // Every field of the base model is carried over through the constructor and the setters
        // below. A base field that is not copied here is lost in this variant.
        TuttoDanzaCardDetailPresenterModel result = new TuttoDanzaCardDetailPresenterModel(model.getId(), model.getItemType(),
                model.getCardType(), model.getLocationId(), model.canBeShared(), model.isBuyable(), model.isBookable(),
                model.getTitle(), model.getSubtitle(), model.getFreeFieldA(), model.getDuration(), model.getLocationTitle(),
                model.getHtmlDescription(), model.getFavouriteId(), model.getDefaultTicketUrl(), model.getTicketUrlMap(),
                model.getDefaultBookingUrl(), model.getBookingUrlMap(), model.getBookingEmailRecipient(), model.getSharingUrl(),
                model.getSharingPrecompiledText(), model.getImages(), model.getAudios(), model.getDates(), model.getFreeField1());
        result.setLinksTitle(model.getLinksTitle());
        result.setLinkPresenterModels(model.getLinkPresenterModels());
        result.setSpecialContentPresenterModels(model.getSpecialContentPresenterModels());
        result.setSpecialContentPresent(model.areSpecialContentsPresent());
        result.setBluetoothNeeded(model.isBluetoothNeeded());
        result.setBluetoothEnabled(model.isBluetoothEnabled());
        result.setLocationNeeded(model.isLocationNeeded());
        result.setLocationEnabled(model.isLocationEnabled());

        // The company of a show is its parent item, which holds only its pk until refreshed.
        Item company = item.getParentItem();
        if (company != null) {
            // refresh runs before any read, so the title and subtitle come from the loaded item.
            company.refresh();
            // Company ids combine the Item class with the pk through Items.createModelId, and
            // theatre ids use the Poi class.
            result.setCompanyId(Items.createModelId(Item.class, company.getPk()));
            result.setCompanyTitle(company.getTranslatedTitle());
            result.setCompanySubtitle(company.getTranslatedSubtitle());
        }

        if (poi != null) {
            result.setTheatreId(Items.createModelId(Poi.class, poi.getPk()));
            result.setTheatreTitle(poi.getTranslatedTitle());
            result.setTheatreSubtitle(poi.getTranslatedSubtitle());
        }

        return result;
    }
}
