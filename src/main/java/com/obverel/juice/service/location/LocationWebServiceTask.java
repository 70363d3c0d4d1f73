package com.obverel.juice.service.location;

import com.obverel.juice.service.ws.AbstractWebServiceTask;
import com.obverel.juice.service.ws.WebServiceTaskCallback;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Asynchronous task to run the location related web service commands.
 */
class LocationWebServiceTask<REQ, RES> extends AbstractWebServiceTask<LocationWebService.Command, REQ, RES> {

    /**
     * Shared by all tasks created for one manager; each task only forwards to it.
     */
    private LocationWebService webService;

    /**
     * Constructor.
     * @param webService The location related web service.
     * @param callback The callback to be used when appropriate.
     */
    LocationWebServiceTask(LocationWebService webService, WebServiceTaskCallback<RES> callback) {
        super(callback);
        this.webService = webService;
    }

    /**
     * Runs on the executor thread passed to executeOnExecutor, not on the caller's thread.
     */
    @Override
    protected String executeCommand(LocationWebService.Command command, String param)
            throws GeneralSecurityException, IOException {
        // A null command yields a null response without touching the network, the same result as
        // an HTTP error.
        if (command == null) {
            return null;
        }
        return webService.executeCommand(command, param);
    }

}
