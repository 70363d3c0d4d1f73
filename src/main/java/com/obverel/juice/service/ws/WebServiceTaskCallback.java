package com.obverel.juice.service.ws;

/**
 * Basic contract for the callback object of any WebServiceTask.
 *
 */
public interface WebServiceTaskCallback<T>
{
    /**
     * Called when the command succeeds.
     * @param result Decoded response
     */
    void onTaskSuccessful(T result);

    /**
     * Called when the command fails.
     * @param eCode Client side or server side error code.
     * @param eMessage Server side error message.
     */
    void onTaskFailed(int eCode, String eMessage);
}
