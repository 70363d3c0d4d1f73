package com.obverel.juice.service.customer;

import android.os.Bundle;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Raw customer web calls: each takes the JSON payload and returns the response body, or null on
 * any HTTP status other than 200.
 */
public interface CustomerWebService {

    /**
     * Callers must treat a null return as a failed call, because only a 200 status yields a body.
     */
    String registerCustomerDevice(String payload) throws IOException, GeneralSecurityException;

    String login(String payload) throws IOException, GeneralSecurityException;

    String register(String payload) throws IOException, GeneralSecurityException;

    String validate(String payload) throws IOException, GeneralSecurityException;

    String confirmEmail(String payload) throws IOException, GeneralSecurityException;

    String changePassword(String payload) throws IOException, GeneralSecurityException;

    String updateCustomer(String payload) throws IOException, GeneralSecurityException;

    String deleteCustomer(String payload) throws IOException, GeneralSecurityException;

    /**
     * Expects customerEmail, applicationPk and imageData (PNG bytes) in the Bundle.
     */
    String uploadCustomerPicture(Bundle resultData) throws IOException, GeneralSecurityException;

    /**
     * insertFeedback and updateFeedback take the same kind of JSON payload as the calls above, not
     * a Bundle.
     */
    String insertFeedback(String payload) throws IOException, GeneralSecurityException;

    String updateFeedback(String payload) throws IOException, GeneralSecurityException;
}
