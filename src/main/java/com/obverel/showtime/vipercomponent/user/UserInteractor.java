/*
 * Declares what the user screen's business layer offers: loading its presenter model, fetching
 * chat rooms and season data, changing or deleting the customer and picture, logging out, and
 * querying or clearing wish list, season and survey state. Asynchronous results arrive through the
 * callbacks passed in.
 */
package com.obverel.showtime.vipercomponent.user;

import com.obverel.juice.model.Customer;
import com.obverel.juice.service.customer.CustomerManagerCallback;
import com.obverel.showtime.service.chat.ChatManager;

/**
 * This interface describes an interactor which is responsible for fetching, storing and updating
 * {@link UserPresenterModel}s.
 * <p>
 */
public interface UserInteractor {

    void fetchContent(UserInteractorCallback callback);

    void fetchChatContent(ChatManager.Callback callback);

    void fetchAndCacheSeasonContent();

    void updateCustomer(Customer customer, CustomerManagerCallback callback);

    void deleteCustomer(Customer customer, CustomerManagerCallback callback);

    void updatePicture(byte[] imageData, CustomerManagerCallback callback);

    void logout();

    boolean isWishListEmpty();

    void clearWishList();

    boolean isAddOnSeasonEnabled();

    void clearSeason();

    void resetSurveySettings();
}
