package com.obverel.juice.service.order;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * A web service able to manage orders
 */
public interface OrderWebService {
    /**
     * Insert the specified order
     *
     * @param payload Order to insert
     * @return The server response
     * @throws java.io.IOException          In case an IO error occurs
     * @throws java.security.GeneralSecurityException   In case a security error occurs
     */
    String insertOrder(String payload) throws IOException, GeneralSecurityException;

    /**
     * Update the specified order
     *
     * @param payload Order to update
     * @return The server response
     * @throws java.io.IOException          In case an IO error occurs
     * @throws java.security.GeneralSecurityException   In case a security error occurs
     */
    String updateOrder(String payload) throws IOException, GeneralSecurityException;
}
