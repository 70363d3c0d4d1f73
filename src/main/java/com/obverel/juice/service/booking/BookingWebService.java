/*
 * Contract for the remote booking service: each call sends a string payload and returns the
 * service's string reply, with transport and security failures surfacing as exceptions.
 */
package com.obverel.juice.service.booking;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Defines the base interface for the remote booking web service.
 */
public interface BookingWebService {

    /**
     * BookingWebServiceImpl returns null for a non-200 HTTP reply instead of throwing, so callers
     * must handle a null result.
     */
    String getBookings(final String webServicePayload)
            throws IOException, GeneralSecurityException;

    String insertBooking(final String webServicePayload)
            throws IOException, GeneralSecurityException;

    String updateBooking(final String webServicePayload)
            throws IOException, GeneralSecurityException;

    String deleteBooking(final String webServicePayload)
            throws IOException, GeneralSecurityException;

    // Provider related methods

    String getPlaceGroups(final String webServicePayload)
            throws IOException, GeneralSecurityException;

    String getPlaces(final String webServicePayload)
            throws IOException, GeneralSecurityException;
}
