package com.obverel.juice.service.ws;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Maps error responses from Juice WebServices.
 * </p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WebServiceException extends Exception
{
    /**
     * This is null when the response has no "exception" member. Callers test it to tell errors
     * from data.
     */
    private InternalException exception;

    /**
     * Default constructor required by Jackson deserializer.
     */
    public WebServiceException()
    {

    }

    /**
     * Constructor.
     *
     * @param root Web service response
     */
    public WebServiceException(JSONObject root) throws JSONException
    {
        // Create the embedded error object
        exception = new InternalException(root.getJSONObject("exception"));
    }

    /**
     * <p>
     * Returns the error details.
     * </p>
     *
     * @return {@link com.obverel.juice.service.ws.WebServiceException.InternalException} object
     */
    public InternalException getException()
    {
        return exception;
    }

    /**
     * <p>
     * Sets the error details.
     * </p>
     *
     * @param exception {@link com.obverel.juice.service.ws.WebServiceException.InternalException}
     *                  object
     */
    public void setException(InternalException exception)
    {
        this.exception = exception;
    }

    /**
     * Represents an error.
     *
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class InternalException
    {
        private String message;
        /**
         * When Jackson builds this object and "status" is absent, status stays 0, the same value
         * as GENERIC_ERROR.
         */
        private int status;

        /**
         * Default constructor.
         */
        public InternalException()
        {

        }

        /**
         * Constructor.
         *
         * @param obj Web service response
         */
        public InternalException(JSONObject obj) throws JSONException
        {
            // Set the fields
            message = obj.getString("message");
            // getString and getInt throw JSONException if the field is missing or cannot be
            // converted.
            status = obj.getInt("status");
        }

        /**
         * <p>
         * Returns an human-readable message describing this error.
         * </p>
         *
         * @return String
         */
        public String getMessage()
        {
            return message;
        }

        /**
         * <p>
         * Sets an human-readable message describing this error.
         * </p>
         *
         * @param message String describing this error
         */
        public void setMessage(String message)
        {
            this.message = message;
        }

        /**
         * <p>
         * Returns the error code.
         * </p>
         *
         * @return int
         */
        public int getStatus()
        {
            return status;
        }

        /**
         * <p>
         * Sets the error code.
         * </p>
         *
         * @param status Error code
         */
        public void setStatus(int status)
        {
            this.status = status;
        }
    }
}
