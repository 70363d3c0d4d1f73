package com.obverel.showtime.vipercomponent.list;

import com.obverel.showtime.common.misc.ContentSupplier;
import com.obverel.showtime.common.misc.LoginProvider;
import com.obverel.showtime.common.misc.ProfileUpdateProvider;
import com.obverel.showtime.vipercomponent.list.cardlistview.model.CardListFilterViewModel;

import java.util.List;

/**
 * Card list presenter interface.
 */
public interface CardListPresenter extends ContentSupplier, ProfileUpdateProvider, LoginProvider {

    /**
     * Opens social page in the web browser.
     *
     * @param url the web url link for the social item
     */
    void openSocialUrl(String url);

    /**
     * Shows card list filter values.
     */
    void showFilterValues();

    /**
     * Hides card list filter values.
     */
    void hideFilterValues();

    /**
     * Handles the filter values selected on card list filter values view.
     *
     * @param viewModels filter values view models
     */
    void onFilterValuesSelected(List<CardListFilterViewModel> viewModels);

    /**
     * Show the credits for the user
     */
    void showCredits();

    /**
     * Shows card detail.
     *
     * @param id the id
     */
    void showCardDetail(String id, int position);

    /**
     * Shows card list.
     *
     *
     * @param position card list position
     */
    void showCardList(int position, int id);

    /**
     * @param type             Wishlist model information
     * @param id               Value of the id
     * @return true if the wishlist item was removed, false if it was add
     */
    boolean toggle(String type, String id);

    /**
     * Shows the wishlist alert account dialog.
     */
    void showWishlistAlertDialog();

    /**
     * @param type             Wishlist model information
     * @param id               value of the id
     * @return true if item is in wishlist
     */
    boolean isInWishList(String type, String id);

    /**
     * Hides the WishList button
     */
    void hideWishList();

    /**
     * Starts a search for the query and hands the list type, feed id and list position through to
     * the interactor.
     */
    void showSearchResults(int listType, int feedId, String query, int listPosition);
}
