/*
 * Integer result codes passed to WebServiceTaskCallback: the task tags a decoded response with
 * RESULT_OK, reports GENERIC_ERROR when no result was produced, and passes a server error object's
 * status unchanged, so callers compare it against these constants.
 */
package com.obverel.juice.service.ws;

/**
 * <p>
 * Result codes of web service calls.
 * </p>
 *
 */
public interface WebServiceResultCode
{
    /**
     * -1 differs from every other constant here, so success never collides with an error code.
     */
    public static final int RESULT_OK = -1;
    /**
     * onPostExecute sends this when doInBackground returns null, for example after a JSON, I/O or
     * security failure.
     */
    public static final int GENERIC_ERROR = 0;
    public static final int EMAIL_SEND_FAILED = 5;
    public static final int USER_ALREADY_REGISTERED = 6;
    public static final int USER_NOT_VALIDATED = 8;
    public static final int USER_NOT_ENABLED = 10;
    public static final int VALIDATION_EXPIRED = 21;
    public static final int WRONG_PASSWORD = 9;
    public static final int WRONG_VALIDATION_CODE = 12;
    public static final int PROVIDER_SESSION_INVALID = 1002;
    public static final int PROVIDER_SESSION_ACTIVE = 1003;
    public static final int PROVIDER_CUSTOMER_NOT_REGISTERED = 1006;
    public static final int PROVIDER_PLACES_NOT_AVAILABLE = 1004;
    public static final int PROVIDER_TIMEOUT_EXPIRED = 1009;
    public static final int SEASON_DUPLICATED_BOOKING_FOR_ITEM = 3001;
    public static final int SEASON_DUPLICATED_BOOKING_FOR_RERUN = 3002;
    public static final int SEASON_BOOKING_ITEM_AND_RERUN_MISSING = 3003;
    public static final int SEASON_BOOKING_TYPE_INVALID = 3004;
    public static final int BOOKING_SOLD_OUT = 36;
}
