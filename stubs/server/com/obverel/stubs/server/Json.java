/*
 * Part of the stand-in for the app's own server (stubs/server), which can't be had here: reading
 * the models that the app sends.
 */
package com.obverel.stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Locale;

/**
 * The app writes its models with a plain Jackson mapper: a class with @JsonIdentityInfo carries an
 * "@id", and a second reference to the same object is a bare number. The server reads only the
 * plain fields it needs from the tree, and answers with fields of its own, never with "@id".
 */
final class Json {

    static final ObjectMapper MAPPER = new ObjectMapper();

    private Json() {
    }

    static ObjectNode object() {
        return MAPPER.createObjectNode();
    }

    static ArrayNode array() {
        return MAPPER.createArrayNode();
    }

    /** The "pk" of a model object, 0 when there is none. */
    static int pk(JsonNode node) {
        return node == null ? 0 : node.path("pk").asInt(0);
    }

    static String text(JsonNode node, String field) {
        JsonNode value = node == null ? null : node.get(field);
        return value == null || value.isNull() ? null : value.asText();
    }

    /** An object holding only {"pk": pk}, as the app's ORMLite models read a reference. */
    static ObjectNode ref(int pk) {
        return object().put("pk", pk);
    }

    /**
     * Who a customer object stands for: its pk once the server has given it one, else its e-mail,
     * else nobody ("").
     */
    static String customerKey(JsonNode customer) {
        if (customer == null || !customer.isObject()) {
            return "";
        }
        if (pk(customer) > 0) {
            return "pk:" + pk(customer);
        }
        String email = text(customer, "email");
        return email == null ? "" : "email:" + email.trim().toLowerCase(Locale.ROOT);
    }

    /** The social id of a request: a SocialRequest, a model with a socialId, or the bare text. */
    static String socialId(JsonNode request) {
        if (request.isTextual()) {
            return request.asText();
        }
        for (String field : new String[]{"socialId", "appKey", "appUri"}) {
            if (text(request, field) != null) {
                return text(request, field);
            }
        }
        return "";
    }
}
