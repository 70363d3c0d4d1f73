/*
 * The transport that TicketManagerImpl hands to each of its tasks. Every method takes a request
 * string and returns the response as a String, and may throw IOException or
 * GeneralSecurityException.
 */
package com.obverel.juice.service.ticket;

import java.io.IOException;
import java.security.GeneralSecurityException;

public interface TicketWebService {

    /**
     * Takes an id rather than a JSON request string like the other methods.
     */
    String getZones(String id) throws IOException, GeneralSecurityException;

    String getSeatMap(final String requestJSON) throws IOException, GeneralSecurityException;

    String insertTransaction(String requestJSON) throws IOException, GeneralSecurityException;

    String deleteTransaction(String requestJSON) throws IOException, GeneralSecurityException;

    String insertOrder(String requestJSON) throws IOException, GeneralSecurityException;

    String getRerunAvailability(String requestJSON) throws IOException, GeneralSecurityException;

    String getTransactions(String requestJSON) throws IOException, GeneralSecurityException;

    String getTransactionOrders(String requestJSON) throws IOException, GeneralSecurityException;

    String getOrderTickets(String requestJSON) throws IOException, GeneralSecurityException;

}
