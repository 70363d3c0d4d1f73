package com.obverel.juice.service.ws;

/**
 * Describes one command call. responseClass drives decoding, and an array class switches the task
 * to array parsing.
 */
public class WebServiceTaskRequest<COM extends WebServiceCommand, REQ, RES>
{
    private COM command;
    private REQ requestData;
    private Class<RES> responseClass;

    /**
     * Constructor.
     *
     * @param command  Command being executed
     * @param requestData  Object to be serialized as JSON and sent to server
     * @param responseClass Response type information
     */

    public WebServiceTaskRequest(COM command, REQ requestData, Class<RES> responseClass)
    {
        this.command = command;
        this.requestData = requestData;
        this.responseClass = responseClass;
    }

    public COM getCommand()
    {
        return command;
    }

    public REQ getRequestData()
    {
        return requestData;
    }

    public Class<RES> getResponseClass()
    {
        return responseClass;
    }
}
