package com.obverel.juice.service.ws;

import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeType;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Handles the execution of WebService commands.
 *
 */
public abstract class AbstractWebServiceTask<COM extends WebServiceCommand, REQ, RES>
        extends AsyncTask<WebServiceTaskRequest<COM, REQ, RES>, Void, WebServiceTaskResult<RES>>
{
    private static final String TAG = AbstractWebServiceTask.class.getSimpleName();

    private WebServiceTaskCallback<RES> callback;
    /**
     * One mapper per task both encodes the request and decodes the response.
     */
    private ObjectMapper mapper;

    /**
     * Constructor.
     *
     * @param callback {@link com.obverel.juice.service.ws.WebServiceTaskCallback} instance
     */
    public AbstractWebServiceTask(WebServiceTaskCallback<RES> callback)
    {
        this.callback = callback;

        // Setup the object mapper that will just deal with JSON
        this.mapper = new ObjectMapper();
    }

    /**
     * Only the first request is executed and any extra ones are ignored. Calling with no request
     * throws ArrayIndexOutOfBoundsException.
     */
    @SafeVarargs
    @Override
    protected final WebServiceTaskResult<RES> doInBackground(
            WebServiceTaskRequest<COM, REQ, RES>... params)
    {
        // Save the task from the params
        WebServiceTaskRequest<COM, REQ, RES> task = params[0];

        WebServiceResultWrapper<RES> response;

        try
        {
            // Execute the web service command
            response = executeRequest(task);

            // If we have a response to be returned
            if (response != null)
            {
                // A non-null wrapper counts as success even when it holds a null result, as it
                // does for an empty body.
                return new WebServiceTaskResult<>(response, WebServiceResultCode.RESULT_OK);
            }
        }
        catch (WebServiceException e)
        {
            // The code and message come from the server's "status" and "message" fields. The
            // message is null if the server left it out.
            String errorMsg = e.getException().getMessage();
            int errorCode = e.getException().getStatus();

            Log.e(TAG, "Server-side exception: %s (%d)", errorMsg,
                    errorCode);

            // Return the server-side error
            return new WebServiceTaskResult<>(null, errorCode, errorMsg);
        }

        // Null means a failure with no server detail, which onPostExecute reports as
        // GENERIC_ERROR.
        return null;
    }

    /**
     * This runs on the main thread. The callback must not be null.
     */
    @Override
    protected void onPostExecute(WebServiceTaskResult<RES> result)
    {
        // If the action has failed
        if(result == null)
        {
            callback.onTaskFailed(WebServiceResultCode.GENERIC_ERROR, null);
        }
        else if (result.getResultWrapper() == null)
        {
            callback.onTaskFailed(result.getErrorCode(), result.getErrorMessage());
        }
        else
        {
            callback.onTaskSuccessful(result.getResultWrapper().getResult());
        }
    }

    /**
     * Execute the command.
     *
     * @param task AsyncTask request
     * @return Wrapper object containing the response
     * @throws WebServiceException In case the server returns an error object
     */
    private WebServiceResultWrapper<RES> executeRequest(WebServiceTaskRequest<COM, REQ, RES> task)
            throws WebServiceException
    {
        // Get the payload from the object
        String payload = getPayload(task.getRequestData());

        // If we have no payload
        if (payload == null)
        {
            // The encoding error is already logged. Returning null ends as GENERIC_ERROR.
            return null;
        }

        String response = null;

        try
        {
            // Execute the command
            response = executeCommand(task.getCommand(), payload);

            if (response == null)
            {
                // A null response from executeCommand is treated as a failure, not as an empty
                // result.
                return null;
            }

            // Check if the response is empty
            else if (response.isEmpty())
            {
                return new WebServiceResultWrapper<>(null);
            }
            else if (task.getResponseClass().isArray())
            {
                // Array types are checked before the error probe, and getArrayResponse does its
                // own error check. An unexpected non-array body there yields a successful wrapper
                // holding null.
                return new WebServiceResultWrapper<>(
                        getArrayResponse(response, task.getResponseClass()));
            }

            // Check if we have an error object
            WebServiceException exception = mapper.readValue(response, WebServiceException.class);

            // Because unknown properties are ignored, any JSON object decodes as
            // WebServiceException. Only a non-null "exception" member marks an error. Otherwise
            // the same body is decoded a second time as the real response.
            if (exception != null && exception.getException() != null)
            {
                // Throw internal generic exception (from Juice web service)
                throw exception;
            }

            // Decode the data object contained in the response
            return new WebServiceResultWrapper<>(mapper.readValue(response, task.getResponseClass()));
        }
        catch (JsonParseException | JsonMappingException e)
        {
            Log.e(TAG, e, "JSON error occurred while decoding response %s", response);
            return null;
        }
        catch (IOException e)
        {
            Log.e(TAG, e, "An error occurred while executing command "
                    + task.getCommand().getName() + " %s", payload);
            return null;
        }
        catch (GeneralSecurityException e)
        {
            Log.e(TAG, e, "A security error occurred while executing command "
                    + task.getCommand().getName() + " %s", payload);
            return null;
        }
    }

    /**
     * <p>
     * Parses a response that returns an array of elements.
     * </p>
     *
     * @param response     Server response
     * @param responseType Type information (array)
     * @return Target object
     */
    private RES getArrayResponse(String response, Class<RES> responseType)
            throws IOException, WebServiceException
    {
        // Parse the response JSON
        JsonNode node = mapper.readTree(response);

        // If the response is an array, decode it
        if (node.getNodeType() == JsonNodeType.ARRAY)
        {
            return mapper.treeToValue(node, responseType);
        }

        if (node.getNodeType() == JsonNodeType.OBJECT)
        {
            // Check if we have an error object
            WebServiceException exception = mapper.treeToValue(node, WebServiceException.class);

            if (exception != null && exception.getException() != null)
            {
                // Throw internal generic exception (from Juice web service)
                throw exception;
            }

            Log.d(TAG, "Unexpected response: %s", response);
            return null;
        }

        Log.d(TAG, "Unexpected response: %s", response);
        return null;
    }

    /**
     * <p>
     * Converts an object to a JSON payload.
     * </p>
     *
     * @param obj Object to be serialized into JSON
     * @return String
     */
    private String getPayload(REQ obj)
    {
        try
        {
            // A null request object serializes to the text "null", not to Java null, so the call
            // still goes out.
            return mapper.writeValueAsString(obj);
        }
        catch (JsonProcessingException e)
        {
            Log.e(TAG, e, "An error occurred while encoding object: %s", obj);
            return null;
        }
    }

    /**
     * <p>
     * Executes the specified command using the assigned payload.
     * </p>
     *
     * @param cmd {@link WebServiceCommand} object
     * @param payload String containing the command's payload
     * @return String
     * @throws IOException             In case a communication error occurs
     * @throws GeneralSecurityException In case a security error occurs
     */
    protected abstract String executeCommand(COM cmd, String payload)
            throws GeneralSecurityException, IOException;
}
