/*
 * Part of the stand-in for the app's own server (stubs/server), which can't be had here: the
 * season actions of SeasonWebServiceImpl and the booking actions of BookingWebServiceImpl.
 */
package com.obverel.stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A customer holds a season once an order of a season item (server-data.json "seasons") is
 * completed; the season's cards can then be booked, once each. Bookings of the booking service
 * take places (seats) of a performance's layout.
 */
final class SeasonActions {

    static final int BOOKING_SOLD_OUT = 36;
    static final int SEASON_DUPLICATED_BOOKING_FOR_ITEM = 3001;
    static final int SEASON_DUPLICATED_BOOKING_FOR_RERUN = 3002;
    static final int SEASON_BOOKING_ITEM_AND_RERUN_MISSING = 3003;
    static final int SEASON_BOOKING_TYPE_INVALID = 3004;

    static final class Booking {
        int pk;
        String customer;
        Integer type;
        double quantity;
        int itemPk;
        int rerunPk;
        boolean season;
    }

    private final JuiceServer mServer;
    private final Map<Integer, Booking> mBookings = new LinkedHashMap<>();
    private int mNextBooking = 1;

    SeasonActions(JuiceServer server) {
        mServer = server;
    }

    void register(Map<String, JuiceServer.Action> actions) {
        actions.put("seasonOrderByCustomer", r -> seasonOrder(mServer.customers.keyOf(r.json())));
        actions.put("seasonCardsByCustomer", r -> seasonCards(mServer.customers.keyOf(r.json())));
        actions.put("seasonBookingsByCustomer", r -> bookings(mServer.customers.keyOf(r.json()), true, null));
        actions.put("seasonInsertBooking", r -> insertSeasonBooking(r.json()));
        actions.put("seasonDeleteBookings", r -> deleteBookings(r.json()));
        actions.put("getBookings", r -> bookings(mServer.customers.keyOf(r.json().path("customer")), false, r.json()));
        actions.put("insertBooking", r -> insertBooking(r.json()));
        actions.put("updateBooking", r -> updateBooking(r.json()));
        actions.put("deleteBooking", r -> deleteBookings(r.json()));
        actions.put("getPlaceGroups", r -> placeGroups(r.json()));
        actions.put("getPlaces", r -> places(r.json().path("placeGroup").path("metadata").path("providerId").asInt()));
    }

    /** The season that the customer holds: its entry of server-data.json, or null. */
    private JsonNode season(String customer) {
        for (JsonNode season : mServer.data.path("seasons")) {
            if (mServer.tickets.completedOrder(customer, List.of(season.path("itemPk").asInt())) != null) {
                return season;
            }
        }
        return null;
    }

    private Reply seasonOrder(String customer) {
        JsonNode season = season(customer);
        if (season == null) {
            // No season: an empty answer, which the app takes as no season item.
            return Reply.empty();
        }
        TicketActions.Order order = mServer.tickets.completedOrder(customer, List.of(season.path("itemPk").asInt()));
        ObjectNode json = Json.object().put("pk", order.pk).put("status", order.status);
        json.set("item", Json.ref(order.itemPk));
        return Reply.json(json);
    }

    /** The season's cards that the customer can still book: those that they have not booked. */
    private Reply seasonCards(String customer) {
        JsonNode season = season(customer);
        Set<Integer> bookedItems = new HashSet<>();
        Set<Integer> bookedReruns = new HashSet<>();
        for (Booking booking : mBookings.values()) {
            if (booking.season && booking.customer.equals(customer)) {
                bookedItems.add(booking.itemPk);
                bookedReruns.add(booking.rerunPk);
            }
        }
        ObjectNode cards = Json.object();
        putUnbooked(cards, season, "itemPks", bookedItems);
        putUnbooked(cards, season, "rerunPks", bookedReruns);
        return Reply.json(cards);
    }

    /** Puts under the key the season's pks of that key that are not booked. */
    private static void putUnbooked(ObjectNode cards, JsonNode season, String key, Set<Integer> booked) {
        ArrayNode pks = cards.putArray(key);
        for (JsonNode pk : season == null ? Json.array() : season.path(key)) {
            if (!booked.contains(pk.asInt())) {
                pks.add(pk);
            }
        }
    }

    private Reply bookings(String customer, boolean season, JsonNode request) {
        Set<Integer> itemPks = new HashSet<>();
        if (request != null) {
            request.findValues("items").forEach(items -> items.forEach(item -> itemPks.add(Json.pk(item))));
            if (request.isArray()) {
                request.forEach(item -> itemPks.add(Json.pk(item)));
            }
        }
        ArrayNode json = Json.array();
        for (Booking booking : mBookings.values()) {
            if (booking.season == season && (season ? booking.customer.equals(customer)
                    : itemPks.isEmpty() || itemPks.contains(booking.itemPk))) {
                json.add(bookingJson(booking));
            }
        }
        return Reply.json(json);
    }

    private static ObjectNode bookingJson(Booking booking) {
        ObjectNode json = Json.object().put("pk", booking.pk).put("type", booking.type).put("quantity", booking.quantity);
        if (booking.itemPk != 0) {
            json.set("item", Json.ref(booking.itemPk));
        }
        if (booking.rerunPk != 0) {
            json.set("rerun", Json.ref(booking.rerunPk));
        }
        return json;
    }

    private Booking booking(JsonNode body, boolean season) {
        Booking booking = new Booking();
        booking.customer = mServer.customers.keyOf(body.get("customer"));
        booking.type = body.path("type").isInt() ? body.path("type").asInt() : null;
        booking.quantity = body.path("quantity").asDouble(1);
        booking.itemPk = Json.pk(body.get("item"));
        booking.rerunPk = Json.pk(body.get("rerun"));
        booking.season = season;
        return booking;
    }

    private Reply insertSeasonBooking(JsonNode body) {
        Booking booking = booking(body, true);
        JsonNode season = season(booking.customer);
        if (booking.type == null) {
            return Reply.error(SEASON_BOOKING_TYPE_INVALID, "The booking has no valid type");
        } else if (booking.itemPk == 0 && booking.rerunPk == 0) {
            return Reply.error(SEASON_BOOKING_ITEM_AND_RERUN_MISSING, "The booking names no show and no performance");
        } else if (season == null) {
            return Reply.error(CustomerActions.USER_NOT_ENABLED, "The customer holds no season");
        }
        List<Integer> cards = new ArrayList<>();
        season.path(booking.itemPk != 0 ? "itemPks" : "rerunPks").forEach(pk -> cards.add(pk.asInt()));
        if (!cards.contains(booking.itemPk != 0 ? booking.itemPk : booking.rerunPk)) {
            return Reply.error(0, "The season has no such card");
        }
        for (Booking other : mBookings.values()) {
            if (other.season && other.customer.equals(booking.customer)) {
                if (booking.itemPk != 0 && other.itemPk == booking.itemPk) {
                    return Reply.error(SEASON_DUPLICATED_BOOKING_FOR_ITEM, "The show is booked already");
                } else if (booking.rerunPk != 0 && other.rerunPk == booking.rerunPk) {
                    return Reply.error(SEASON_DUPLICATED_BOOKING_FOR_RERUN, "The performance is booked already");
                }
            }
        }
        booking.pk = mNextBooking++;
        mBookings.put(booking.pk, booking);
        return Reply.json(bookingJson(booking));
    }

    /** Deletes the bookings named by pk (one booking or an array) and answers those deleted. */
    private Reply deleteBookings(JsonNode body) {
        ArrayNode deleted = Json.array();
        for (JsonNode node : body.isArray() ? body : Json.array().add(body)) {
            Booking booking = mBookings.remove(Json.pk(node));
            if (booking != null) {
                deleted.add(bookingJson(booking));
            }
        }
        return body.isArray() ? Reply.json(deleted)
                : deleted.isEmpty() ? Reply.error(0, "Unknown booking") : Reply.json(deleted.get(0));
    }

    /** A booking of a performance takes as many places as its quantity, while there are any. */
    private Reply insertBooking(JsonNode body) {
        Booking booking = booking(body, false);
        if (booking.rerunPk != 0 && booked(booking.rerunPk) + booking.quantity > mServer.tickets.availability(booking.rerunPk)) {
            return Reply.error(BOOKING_SOLD_OUT, "Sold out");
        }
        booking.pk = mNextBooking++;
        mBookings.put(booking.pk, booking);
        return Reply.json(bookingJson(booking));
    }

    private Reply updateBooking(JsonNode body) {
        Booking booking = mBookings.get(Json.pk(body));
        if (booking == null || booking.season) {
            return Reply.error(0, "Unknown booking");
        }
        double quantity = body.path("quantity").asDouble(booking.quantity);
        if (booking.rerunPk != 0 && booked(booking.rerunPk) - booking.quantity + quantity
                > mServer.tickets.availability(booking.rerunPk)) {
            return Reply.error(BOOKING_SOLD_OUT, "Sold out");
        }
        booking.quantity = quantity;
        return Reply.json(bookingJson(booking));
    }

    private double booked(int rerunPk) {
        return mBookings.values().stream().filter(b -> !b.season && b.rerunPk == rerunPk).mapToDouble(b -> b.quantity).sum();
    }

    /** A place group per performance of the item (on the date, when one is given). */
    private Reply placeGroups(JsonNode body) {
        int itemPk = Json.pk(body.get("item"));
        ArrayNode groups = Json.array();
        for (JsonNode performance : mServer.tickets.performances().values()) {
            if (performance.path("itemPk").asInt() == itemPk
                    && (!body.hasNonNull("date") || body.path("date").asLong() == mServer.tickets.dateOf(performance))) {
                int rerunPk = performance.path("rerunPk").asInt();
                JsonNode layout = mServer.tickets.layoutOf(rerunPk).node;
                ObjectNode group = groups.addObject().put("itemPk", itemPk).put("title", performance.path("vcode").asText())
                        .put("type", 1).put("width", layout.path("width").asInt()).put("height", layout.path("height").asInt())
                        .put("stagePosition", layout.path("stagePosition").asInt());
                group.putObject("metadata").put("providerId", rerunPk);
            }
        }
        return Reply.json(groups);
    }

    /** The places of a place group: its performance's seats, each with its first fare. */
    private Reply places(int rerunPk) {
        ArrayNode places = Json.array();
        for (TicketActions.Zone zone : mServer.tickets.layoutOf(rerunPk).zones.values()) {
            for (TicketActions.Seat seat : zone.seats) {
                ObjectNode place = places.addObject().put("x", seat.x).put("y", seat.y).put("name", seat.name)
                        .put("status", mServer.tickets.status(rerunPk, seat));
                place.putObject("metadata").put("providerId", seat.id).put("providerZoneId", zone.id);
                JsonNode fare = zone.fares.get(0);
                ObjectNode fareJson = place.putObject("fare").put("totalPrice", fare.path("totalPrice").asInt());
                fareJson.putObject("metadata").put("providerId", fare.path("id").asInt());
            }
        }
        return Reply.json(places);
    }
}
