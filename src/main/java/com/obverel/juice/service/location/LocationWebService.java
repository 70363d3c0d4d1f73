/*
 * Defines the location web service contract: a command and a string parameter go in, and the raw
 * response body comes out, with each command naming the path it is reached at.
 */
package com.obverel.juice.service.location;

import com.obverel.juice.service.ws.WebServiceCommand;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Interface to access the location related web services.
 */
public interface LocationWebService {

    String executeCommand(Command command, String param) throws IOException, GeneralSecurityException;

    enum Command implements WebServiceCommand {
        CHECK_IN("checkIn"),
        GET_REGION_MESSAGE("getRegionMessage");

        /**
         * Path segment resolved against the service endpoint to address this command.
         */
        private String name;

        Command(String name) {
            this.name = name;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getName() {
            return name;
        }
    }
}
