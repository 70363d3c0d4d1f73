package com.obverel.juice.service.booking;

import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obverel.juice.model.Booking;
import com.obverel.juice.service.ws.WebServiceException;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * This {@link AsyncTask} provides the means for inserting a booking.
 * 
 */
class InsertBookingTask extends AsyncTask<Booking, Void, InsertBookingTask.Result> {
	private static final String TAG = InsertBookingTask.class.getSimpleName();

	private ObjectMapper mapper;
	private BookingWebService webService;
	private InsertBookingCallback callback;

	public interface InsertBookingCallback {
		public void onInsertBookingSuccessful(Booking booking);
		public void onInsertBookingFailed(int errorCode, String errorMessage);
	}

	/**
	 * Initialise a new asynchronous task.
	 * 
	 * @param webService
	 *            BookingWebService to call
	 */
	public InsertBookingTask(BookingWebService webService, InsertBookingCallback callback) {
		super();
		this.webService = webService;
		this.callback = callback;

		this.mapper = new ObjectMapper();
	}

	/**
	 * Perform the action of inserting a booking in the background and return
	 * a booking, if successful.
	 * 
	 * @param bookings
	 *            Booking to insert (first element)
	 * 
	 * @return a Result object with booking and error code / exception, if there
	 *         was an error
	 */
	@Override
	protected Result doInBackground(Booking... bookings) {
		// Only the first booking is inserted; calling execute() with no booking fails with an
		// index error.
		Booking booking = bookings[0];

		try {
			Booking bookingResponse = insertBooking(booking);
			// return null if error (warnings/exceptions should be
			// returned from the web service via WebServiceException)
			if (bookingResponse == null) {
				return null;
			} else {
				// -1 marks success; the message stays null.
				return new Result(bookingResponse, -1);
			}
		} catch (WebServiceException wse) {
			// getException() is non-null here, as insertBooking throws only in that case.
			String errorMessage = wse.getException().getMessage();
			int errorCode = wse.getException().getStatus();
			Log.e(TAG, "Server-side exception: %s (%d)", errorMessage,
					errorCode);
			return new Result(null, errorCode, errorMessage);
		}
	}

	/**
	 * Handle the result obtained by the insert booking operation. If success,
	 * calls the onInsertBookingSuccessful callback.
	 * 
	 * @param result
	 *            Result, if any
	 */
	@Override
	protected void onPostExecute(Result result) {
		// Result is null in case of runtime errors.
		if (result == null) {
			// Code 0 with no message covers encoding, transport and decoding failures and a null
			// reply.
			callback.onInsertBookingFailed(0, null);
			// Booking is null in case of WebServiceException.
		} else if (result.booking == null) {
			callback.onInsertBookingFailed(result.errorCode, result.errorMessage);
		} else {
			callback.onInsertBookingSuccessful(result.booking);
		}
	}

	/**
	 * In case of success, returns booking. On errors returns null and
	 * logs the error. Throws a {@link WebServiceException} in case of a
	 * server-side error.
	 * 
	 * @param booking
	 *            Booking to insert
	 * 
	 * @return a Booking instance in case of success, null if there were errors
	 * @throws WebServiceException
	 *             in case of a server-side error
	 */
	private Booking insertBooking(Booking booking) throws WebServiceException {

		String bookingJson = getPayload(booking);
		if (bookingJson == null) {
			return null;
		}

		String response = null;
		try {
			response = webService.insertBooking(bookingJson);
			if (response == null) {
				return null;
			}
			// If the response is a class of WebServiceException, throws the
			// exception
			WebServiceException wse = mapper.readValue(response,
					WebServiceException.class);
			if (wse != null && wse.getException() != null) {
				throw wse;
			}

			// The envelope check above runs first, so a server error is never returned as a
			// booking. A JSON null reply decodes to a null booking and ends as a local failure.
			return mapper.readValue(response, Booking.class);

		} catch (JsonParseException jpe) {
			Log.e(TAG, jpe, "JSON error occurred while decoding response %s",
					response);
		} catch (JsonMappingException jme) {
			Log.e(TAG, jme, "JSON error occurred while decoding response %s",
					response);
		} catch (IOException e) {
			// The request JSON is logged, since the reply may never have arrived.
			Log.e(TAG, e, "An error occurred while inserting booking %s",
					bookingJson);
		} catch (GeneralSecurityException gse) {
        	Log.e(TAG, gse, "A security error occurred while inserting booking %s",
					bookingJson);
		}
		return null;
	}

	/**
	 * Extracts payload from object to be inserted.
	 * 
	 * @param booking
	 *            the booking to be inserted
	 * @return the payload for the insert
	 */
	private String getPayload(Booking booking) {
		// A null payload makes insertBooking return before any network call.
		String payload = null;
		try {
			payload = mapper.writeValueAsString(booking);
		} catch (JsonProcessingException jpe) {
			Log.e(TAG, jpe, "An error occurred while encoding object: %s",
					booking);
		}
		return payload;
	}

	/**
	 * A null booking marks failure; errorCode is -1 on success and the server status otherwise.
	 */
	class Result {
		Booking booking;
		int errorCode;
		String errorMessage;

		Result(Booking booking, int errorCode) {
			this(booking, errorCode, null);
		}

		Result(Booking booking, int errorCode, String errorMessage) {
			this.booking = booking;
			this.errorCode = errorCode;
			this.errorMessage = errorMessage;
		}
	}
}
