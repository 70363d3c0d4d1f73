package com.obverel.showtime.vipercomponent.list;

import com.obverel.juice.model.Customer;
import com.obverel.showtime.service.chat.ChatManager;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListFilterPresenterModel;
import com.obverel.showtime.vipercomponent.list.cardlistpresenter.model.CardListPresenterModel;

import java.util.List;
import java.util.Map;

/**
 * Card list interactor interface.
 */
public interface CardListInteractor {

    /**
     * Log tag used by implementations when writing log entries.
     */
    String TAG = "CardListInteractor";

    /**
     * Fetches the list of filter values (presenter models).
     *
     * @return a map of filter values
     */
    Map<String, List<CardListFilterPresenterModel>> fetchFilterValues();

    /**
     * Fetches card list content.
     *
     * @param position       card position
     * @param filterValues   list of selected filter values
     * @param useCache       flag indicating if cached resources are used
     * @param callback       async callback
     */
    void fetchContent(int position, List<String> filterValues, boolean useCache,
            CardListInteractorCallback callback);

    /**
     * Fetches customer object.
     *
     * @return customer object
     */
    Customer fetchCustomer();

    /**
     * Fetches chat content.
     *
     * @param callback chat callback
     */
    void fetchChatContent(ChatManager.Callback callback);

    /**
     * Fetches card list content based on search.
     *
     * @param position       card position
     * @param callback       async callback
     */
    void fetchSearchContent(int position, CardListInteractorCallback callback);

    /**
     * Returns the instance of link url string based on passed url type.
     *
     * @param linkType       link type
     * @return url string for passed link type
     */
    String fetchSocialUrl(String linkType);

    /**
     * Returns a flag indicating if TourCode insertion functionality should be available.
     *
     * @return true if TourCode insertion is available
     */
    boolean isTourCodeInsertionEnabled();

    /**
     * Returns a flag indicating if AddOn chat functionality should be available.
     *
     * @return true if AddOn chat is available
     */
    boolean isAddOnChatEnabled();

    /**
     * Returns a flag indicating if the customer is logged.
     *
     * @return true if the customer is logged
     */
    boolean isCustomerLogged();

    /**
     * Cancel any pending task that MAY be running
     */
    void cancelPendingTask();

    /**
     * Checks if sort by location is required for given position.
     *
     * @param position       card position
     * @return true if sort by location
     */
    boolean hasSortByLocationGroup(int position);

    /**
     * Fetches group of titles for search by location sort bar.
     *
     * @param cgId the cgId
     * @return group of titles for search by location sort bar
     */
    List<String> getSortByLocationGroupTitles(int cgId);

    /**
     * @param type             Wishlist model information
     * @param id               value of the id
     * @return true if the wishlist item was removed, false if it was add
     */
    boolean toggle(String type, String id);

    /**
     * @param type             Wishlist model information
     * @param id               value of the id
     * @return true if item is in wishlist
     */
    boolean isInWishList(String type, String id);

    /**
     * Runs a search for the given query and list position and reports the outcome through the
     * callback passed in.
     */
    void search(CardListPresenterModel model, int listType, int feedId, String query, int listPosition, CardListInteractorCallback callback);
}
