/*
 * Part of the stand-in for the app's own server (stubs/server), which can't be had here: one
 * request as the app's web-service classes send it.
 */
package com.obverel.stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A POST to one action: its raw body, its content type and the host that the app called, so that
 * links handed back (the payment page) point at the same server.
 */
final class Request {

    /** One part of a multipart/form-data body. */
    static final class Part {
        final byte[] data;
        final boolean file;

        Part(byte[] data, boolean file) {
            this.data = data;
            this.file = file;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    final byte[] body;
    final String contentType;
    final String host;
    private JsonNode mJson;

    Request(byte[] body, String contentType, String host) {
        this.body = body;
        this.contentType = contentType == null ? "" : contentType;
        this.host = host;
    }

    /**
     * The JSON body; an empty or broken body gives a missing node, the text "null" a null node.
     */
    JsonNode json() {
        if (mJson == null) {
            try {
                mJson = body.length == 0 ? MissingNode.getInstance() : Json.MAPPER.readTree(body);
            } catch (IOException e) {
                mJson = MissingNode.getInstance();
            }
        }
        return mJson;
    }

    /**
     * Splits a multipart/form-data body at its boundary, as CustomerWebServiceImpl writes it: part
     * headers, a blank line, the data and a CRLF before the next boundary.
     */
    Map<String, Part> parts() {
        Map<String, Part> parts = new HashMap<>();
        int at = contentType.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] delimiter = ("--" + contentType.substring(at + 9).trim()).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                // The data ends with the CRLF that comes before the next boundary.
                byte[] data = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
                parts.put(name, new Part(data, headers.contains("filename=")));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
