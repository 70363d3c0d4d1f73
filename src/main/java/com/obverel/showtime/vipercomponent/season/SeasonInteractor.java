/*
 * Declares the season screen's business operations: reading the booking email synchronously, and
 * loading, adding and removing season cards, with results returned through a
 * SeasonInteractorCallback.
 */
package com.obverel.showtime.vipercomponent.season;

import java.util.List;

public interface SeasonInteractor {

    String loadSeasonBookingEmail();

    void fetchBookedContent(SeasonInteractorCallback callback);

    void fetchBookableContent(SeasonInteractorCallback callback);

    void insertCard(String id, SeasonInteractorCallback callback);

    void deleteCard(String id, SeasonInteractorCallback callback);

    void deleteCards(List<String> ids, SeasonInteractorCallback callback);

}
