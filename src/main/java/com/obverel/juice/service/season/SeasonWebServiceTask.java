/*
 * Plugs a SeasonWebService into AbstractWebServiceTask by supplying the executeCommand step, which
 * the base class invokes with a command and JSON body; the callback is passed unchanged to the
 * base constructor.
 */
package com.obverel.juice.service.season;

import com.obverel.juice.service.ws.AbstractWebServiceTask;
import com.obverel.juice.service.ws.WebServiceTaskCallback;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * An asynchronous task which publishes HTTP post requests to the WebService in the background
 * of the main thread.
 *
 */
/*package*/ class SeasonWebServiceTask<REQ, RES> extends AbstractWebServiceTask<SeasonWebService.Command, REQ, RES> {

    private SeasonWebService webService;

    /*package*/ SeasonWebServiceTask(final SeasonWebService webService,
                                     final WebServiceTaskCallback<RES> callback) {
        super(callback);
        this.webService = webService;
    }

    @Override
    protected String executeCommand(final SeasonWebService.Command command, final String jsonPostBody)
            throws GeneralSecurityException, IOException {

        final String result;

        // A null command returns an empty string without any network call; otherwise I/O and
        // security exceptions from the service propagate to the caller.
        if (command == null) {
            result = "";
        } else {

            result = webService.executeCommand(command, jsonPostBody);
        }

        return result;
    }
}
