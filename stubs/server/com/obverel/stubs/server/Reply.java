/*
 * Part of the stand-in for the app's own server (stubs/server), which can't be had here: one
 * answer, in the forms that the app's tasks tell apart.
 */
package com.obverel.stubs.server;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;

/**
 * An HTTP status, a content type and a body. The app reads only status 200; a server-side error
 * is a 200 carrying {"exception":{"message":…,"status":…}}, where the status is one of the codes
 * of WebServiceResultCode.
 */
final class Reply {

    final int status;
    final String contentType;
    final byte[] body;
    final String location;

    private Reply(int status, String contentType, byte[] body, String location) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.location = location;
    }

    static Reply json(JsonNode node) {
        try {
            return new Reply(200, "application/json; charset=utf-8", Json.MAPPER.writeValueAsBytes(node), null);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 200 with no body, which most tasks take as success with no result. */
    static Reply empty() {
        return new Reply(200, "application/json; charset=utf-8", new byte[0], null);
    }

    /** The error envelope that the app maps to its result codes. */
    static Reply error(int code, String message) {
        ObjectNode exception = Json.object();
        exception.putObject("exception").put("message", message).put("status", code);
        return json(exception);
    }

    /**
     * A failure as an HTTP status: the only failure that getSeatMap, insertTransaction,
     * deleteTransaction and getOrderTickets can tell, since they read any object as data.
     */
    static Reply http(int status, String message) {
        return new Reply(status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8), null);
    }

    static Reply text(String contentType, String text) {
        return new Reply(200, contentType, text.getBytes(StandardCharsets.UTF_8), null);
    }

    static Reply bytes(String contentType, byte[] data) {
        return new Reply(200, contentType, data, null);
    }

    static Reply redirect(String location) {
        return new Reply(302, "text/plain; charset=utf-8", new byte[0], location);
    }
}
