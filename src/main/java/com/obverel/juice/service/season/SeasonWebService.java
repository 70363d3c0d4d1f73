package com.obverel.juice.service.season;

import com.obverel.juice.service.ws.WebServiceCommand;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Post WebService interface which describes the methods to retrieve and update the current
 * season data to the server.
 *
 */
public interface SeasonWebService {

    /**
     * Execute the specified WebService command and return the raw JSON result
     *
     * @param command The command to post
     * @param jsonBody The content string (post body)
     * @return the raw JSON String
     * @throws IOException
     * @throws GeneralSecurityException
     */
    String executeCommand(final Command command, final String jsonBody)
            throws IOException, GeneralSecurityException;

    /**
     * A command enumeration representing the Commands supported.
     *
     */
    enum Command implements WebServiceCommand {

        /**
         * WebService command to post for fetching season order
         */
        SEASON_ORDER_BY_CUSTOMER("seasonOrderByCustomer"),

        /**
         * WebService command to post for fetching booking rows
         */
        SEASON_BOOKINGS_BY_CUSTOMER("seasonBookingsByCustomer"),

        /**
         * WebService command to post for fetching bookable cards
         */
        SEASON_CARDS_BY_CUSTOMER("seasonCardsByCustomer"),

        /**
         * WebService command to post for booking a season item
         */
        SEASON_INSERT_BOOKING("seasonInsertBooking"),

        /**
         * WebService command to delete a season booking
         */
        SEASON_DELETE_BOOKINGS("seasonDeleteBookings");

        /**
         * name is the endpoint path segment that the web service appends to its base URL.
         */
        private String name;

        private Command(final String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return this.name;
        }
    }
}
