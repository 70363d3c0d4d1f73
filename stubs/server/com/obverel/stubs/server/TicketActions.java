/*
 * Part of the stand-in for the app's own server (stubs/server), which can't be had here: the
 * ticket actions of TicketWebServiceImpl and the order actions of OrderWebServiceImpl, with the
 * payment page that an order links to.
 */
package com.obverel.stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Seats come from the seat layouts of server-data.json, one per performance (rerun pk). A
 * transaction holds the seats of its tickets until it is deleted, expires unordered, or its order
 * is paid; a paid order's tickets get barcodes. getSeatMap, insertTransaction, deleteTransaction
 * and getOrderTickets read any object as data, so they fail with an HTTP status.
 */
final class TicketActions {

    static final int PROVIDER_SESSION_INVALID = 1002;
    /** Order.status of a completed (paid) order, as PurchaseWebPresenterImpl sets it. */
    static final int ORDER_COMPLETED = 10;
    static final int ORDER_CANCELLED = -1;

    static final class Zone {
        int id;
        String name;
        int maxBuy;
        JsonNode fares;
        /** Best first: front rows, then from the middle outwards. */
        final List<Seat> seats = new ArrayList<>();
    }

    static final class Seat {
        int id;
        String name;
        int x;
        int y;
        Zone zone;
    }

    static final class Layout {
        JsonNode node;
        final Map<Integer, Zone> zones = new LinkedHashMap<>();
        final Map<Integer, Seat> seats = new HashMap<>();
    }

    static final class Ticket {
        Seat seat;
        JsonNode fare;
        String barcode;
    }

    static final class Transaction {
        int pk;
        int rerunPk;
        String customer;
        long created;
        Order order;
        final List<Ticket> tickets = new ArrayList<>();
    }

    static final class Order {
        int pk;
        String customer;
        int itemPk;
        /** The pk of the ordered item's venue (its poi) as the app sends the item; 0 without one. */
        int poiPk;
        int status;
        long finalPrice;
        final List<Transaction> transactions = new ArrayList<>();
    }

    private final JuiceServer mServer;
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, Layout> mLayouts = new HashMap<>();
    private final Map<Integer, JsonNode> mPerformances = new LinkedHashMap<>();
    /** Held seats per performance: seat id to transaction pk. */
    private final Map<Integer, Map<Integer, Integer>> mHolds = new HashMap<>();
    private final Map<Integer, Transaction> mTransactions = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    private int mNextTransaction = 1;

    TicketActions(JuiceServer server) {
        mServer = server;
        server.data.path("layouts").fields().forEachRemaining(e -> mLayouts.put(e.getKey(), layout(e.getValue())));
        for (JsonNode performance : server.data.path("performances")) {
            mPerformances.put(performance.path("rerunPk").asInt(), performance);
        }
    }

    void register(Map<String, JuiceServer.Action> actions) {
        actions.put("getZones", r -> { expire(); return zones(Json.pk(r.json())); });
        actions.put("getSeatMap", r -> { expire(); return seatMap(Json.pk(r.json())); });
        actions.put("insertTransaction", r -> { expire(); return insertTransaction(r.json()); });
        actions.put("deleteTransaction", r -> { expire(); return deleteTransaction(r.json()); });
        actions.put("getTransactions", r -> { expire(); return transactions(r.json()); });
        actions.put("v3/insertOrder", r -> { expire(); return insertTicketOrder(r.json(), r.host); });
        actions.put("getRerunAvailability", r -> { expire(); return rerunAvailability(Json.pk(r.json())); });
        actions.put("getTransactionOrders", r -> transactionOrders(mServer.customers.keyOf(r.json())));
        actions.put("getOrderTickets", r -> orderTickets(r.json()));
        actions.put("v2/insertOrder", r -> insertWebOrder(r.json()));
        actions.put("v2/updateOrder", r -> updateWebOrder(r.json()));
    }

    private static Layout layout(JsonNode node) {
        Layout layout = new Layout();
        layout.node = node;
        int width = node.path("width").asInt();
        for (JsonNode zoneNode : node.path("zones")) {
            Zone zone = new Zone();
            zone.id = zoneNode.path("id").asInt();
            zone.name = zoneNode.path("name").asText();
            zone.maxBuy = zoneNode.path("maxBuy").asInt();
            zone.fares = zoneNode.path("fares");
            String rows = zoneNode.path("rows").asText();
            int count = zoneNode.path("seats").asInt();
            for (int row = 0; row < rows.length(); row++) {
                for (int number = 1; number <= count; number++) {
                    Seat seat = new Seat();
                    seat.id = zone.id * 1000 + row * 100 + number;
                    seat.name = rows.charAt(row) + String.valueOf(number);
                    seat.x = (width - count) / 2 + number - 1;
                    seat.y = zoneNode.path("firstRow").asInt() + row;
                    seat.zone = zone;
                    zone.seats.add(seat);
                    layout.seats.put(seat.id, seat);
                }
            }
            double middle = (width - 1) / 2.0;
            zone.seats.sort(Comparator.<Seat>comparingInt(s -> s.y).thenComparingDouble(s -> Math.abs(s.x - middle)));
            layout.zones.put(zone.id, zone);
        }
        return layout;
    }

    /** The layout of a performance; a performance that the data doesn't list gets the default one. */
    Layout layoutOf(int rerunPk) {
        JsonNode performance = mPerformances.get(rerunPk);
        return mLayouts.get(performance != null ? performance.path("layout").asText()
                : mServer.data.path("defaultLayout").asText());
    }

    Map<Integer, JsonNode> performances() {
        return mPerformances;
    }

    /** A performance's date (ZRERUN.ZDATE): its day and hour (UTC) after the content's day. */
    long dateOf(JsonNode performance) {
        return mServer.contentDay + performance.path("day").asLong() * 86400000L
                + performance.path("hour").asLong() * 3600000L;
    }

    private Map<Integer, Integer> holds(int rerunPk) {
        return mHolds.computeIfAbsent(rerunPk, k -> new HashMap<>());
    }

    int availability(int rerunPk, Zone zone) {
        Map<Integer, Integer> holds = holds(rerunPk);
        return (int) zone.seats.stream().filter(s -> !holds.containsKey(s.id)).count();
    }

    int availability(int rerunPk) {
        return layoutOf(rerunPk).zones.values().stream().mapToInt(z -> availability(rerunPk, z)).sum();
    }

    /** The legend id of a seat status of the data ("AVAILABLE", "UNAVAILABLE", "SELECTED"). */
    int statusId(String status) {
        for (JsonNode legend : mServer.data.path("legend")) {
            if (legend.path("status").asText().equals(status)) {
                return legend.path("id").asInt();
            }
        }
        throw new IllegalStateException("No legend for " + status);
    }

    int status(int rerunPk, Seat seat) {
        return statusId(holds(rerunPk).containsKey(seat.id) ? "UNAVAILABLE" : "AVAILABLE");
    }

    static ObjectNode fareJson(JsonNode fare) {
        ObjectNode json = Json.object().put("name", fare.path("name").asText())
                .put("description", fare.path("description").asText()).put("totalPrice", fare.path("totalPrice").asInt());
        json.putObject("metadata").put("providerId", fare.path("id").asInt());
        return json;
    }

    private Reply zones(int rerunPk) {
        ArrayNode zones = Json.array();
        for (Zone zone : layoutOf(rerunPk).zones.values()) {
            ObjectNode json = zones.addObject().put("name", zone.name)
                    .put("availability", availability(rerunPk, zone)).put("maxBuy", zone.maxBuy);
            json.putObject("metadata").put("providerId", zone.id);
            zone.fares.forEach(fare -> json.withArray("fares").add(fareJson(fare)));
        }
        return Reply.json(zones);
    }

    private Reply seatMap(int rerunPk) {
        if (rerunPk == 0) {
            return Reply.http(400, "No performance");
        }
        Layout layout = layoutOf(rerunPk);
        ObjectNode map = Json.object();
        for (JsonNode legend : mServer.data.path("legend")) {
            map.withArray("legend").addObject().put("id", legend.path("id").asInt()).put("color", legend.path("color").asText());
        }
        ArrayNode seats = map.putArray("seats");
        for (Zone zone : layout.zones.values()) {
            for (Seat seat : zone.seats) {
                ObjectNode json = seats.addObject().put("name", seat.name).put("zoneName", zone.name)
                        .put("x", seat.x).put("y", seat.y).put("status", status(rerunPk, seat));
                json.putObject("metadata").put("providerId", seat.id).put("providerZoneId", zone.id);
                zone.fares.forEach(fare -> json.withArray("fares").add(fareJson(fare)));
            }
        }
        map.put("width", layout.node.path("width").asInt()).put("height", layout.node.path("height").asInt())
                .put("stagePosition", layout.node.path("stagePosition").asInt());
        return Reply.json(map);
    }

    /**
     * A ticket that names a seat (seat map) takes it if it is free; a ticket that names only a
     * zone (best seats) takes the zone's best free seat. A zone's maxBuy bounds the tickets that a
     * customer holds in it.
     */
    private Reply insertTransaction(JsonNode body) {
        int rerunPk = Json.pk(body.get("rerun"));
        if (rerunPk == 0 || body.path("tickets").size() == 0) {
            return Reply.http(400, "A transaction needs a performance and tickets");
        }
        Layout layout = layoutOf(rerunPk);
        Map<Integer, Integer> holds = holds(rerunPk);
        Transaction transaction = new Transaction();
        transaction.rerunPk = rerunPk;
        transaction.customer = mServer.customers.keyOf(body.get("customer"));
        for (JsonNode ticketNode : body.path("tickets")) {
            JsonNode metadata = ticketNode.path("metadata");
            Ticket ticket = new Ticket();
            if (metadata.hasNonNull("providerSeatId")) {
                ticket.seat = layout.seats.get(metadata.path("providerSeatId").asInt());
                if (ticket.seat == null || holds.containsKey(ticket.seat.id) || holding(transaction, ticket.seat)) {
                    return Reply.http(409, "The seat is not available");
                }
            } else {
                Zone zone = layout.zones.get(metadata.path("providerZoneId").asInt());
                if (zone == null) {
                    return Reply.http(400, "Unknown zone");
                }
                ticket.seat = zone.seats.stream().filter(s -> !holds.containsKey(s.id) && !holding(transaction, s))
                        .findFirst().orElse(null);
                if (ticket.seat == null) {
                    return Reply.http(409, "Sold out in " + zone.name);
                }
            }
            for (JsonNode fare : ticket.seat.zone.fares) {
                if (fare.path("id").asInt() == metadata.path("providerFareId").asInt()) {
                    ticket.fare = fare;
                }
            }
            if (ticket.fare == null) {
                return Reply.http(400, "Unknown fare");
            }
            transaction.tickets.add(ticket);
        }
        for (Zone zone : layout.zones.values()) {
            long held = mTransactions.values().stream().filter(t -> t.rerunPk == rerunPk && isOpen(t)
                    && t.customer.equals(transaction.customer)).mapToLong(t -> countIn(t, zone)).sum();
            if (held + countIn(transaction, zone) > zone.maxBuy) {
                return Reply.http(409, "At most " + zone.maxBuy + " tickets in " + zone.name);
            }
        }
        transaction.pk = mNextTransaction++;
        transaction.created = System.currentTimeMillis();
        mTransactions.put(transaction.pk, transaction);
        transaction.tickets.forEach(t -> holds.put(t.seat.id, transaction.pk));
        return Reply.json(transactionJson(transaction));
    }

    private static boolean holding(Transaction transaction, Seat seat) {
        return transaction.tickets.stream().anyMatch(t -> t.seat == seat);
    }

    private static long countIn(Transaction transaction, Zone zone) {
        return transaction.tickets.stream().filter(t -> t.seat.zone == zone).count();
    }

    private static boolean isOpen(Transaction transaction) {
        return transaction.order == null || transaction.order.status != ORDER_COMPLETED;
    }

    private Reply deleteTransaction(JsonNode body) {
        Transaction transaction = mTransactions.get(Json.pk(body));
        if (transaction == null) {
            return Reply.http(404, "Unknown transaction");
        } else if (!isOpen(transaction)) {
            return Reply.http(409, "The transaction is paid");
        }
        if (transaction.order != null) {
            transaction.order.transactions.remove(transaction);
        }
        release(transaction);
        mTransactions.remove(transaction.pk);
        return Reply.json(transactionJson(transaction));
    }

    private void release(Transaction transaction) {
        transaction.tickets.forEach(t -> holds(transaction.rerunPk).remove(t.seat.id));
    }

    /** Frees the seats of the transactions that no order has taken within the reservation time. */
    private void expire() {
        long limit = System.currentTimeMillis() - mServer.settings.path("reservationMinutes").asLong() * 60000;
        mTransactions.values().removeIf(t -> {
            boolean expired = t.order == null && t.created < limit;
            if (expired) {
                release(t);
            }
            return expired;
        });
    }

    /** The customer's open transactions for a performance, for the seats screen to resume. */
    private Reply transactions(JsonNode body) {
        int rerunPk = Json.pk(body.get("rerun"));
        String customer = mServer.customers.keyOf(body.get("customer"));
        ArrayNode transactions = Json.array();
        for (Transaction transaction : mTransactions.values()) {
            if (transaction.rerunPk == rerunPk && transaction.customer.equals(customer) && isOpen(transaction)) {
                transactions.add(transactionJson(transaction));
            }
        }
        return Reply.json(transactions);
    }

    private static ObjectNode transactionJson(Transaction transaction) {
        ObjectNode json = Json.object().put("pk", transaction.pk).put("code", String.format("T%06d", transaction.pk));
        ArrayNode tickets = json.putArray("tickets");
        for (Ticket ticket : transaction.tickets) {
            ObjectNode ticketJson = tickets.addObject().put("price", ticket.fare.path("totalPrice").asInt())
                    .put("seatName", ticket.seat.name).put("fareName", ticket.fare.path("name").asText());
            if (ticket.barcode != null) {
                ticketJson.put("barcode", ticket.barcode);
            }
            ticketJson.putObject("metadata").put("providerSeatId", ticket.seat.id)
                    .put("providerZoneId", ticket.seat.zone.id).put("providerFareId", ticket.fare.path("id").asInt());
        }
        return json;
    }

    /** An order of the customer's transactions, priced by the server, with its payment page. */
    private Reply insertTicketOrder(JsonNode body, String host) {
        Order order = new Order();
        order.customer = mServer.customers.keyOf(body.get("customer"));
        order.itemPk = Json.pk(body.get("item"));
        order.poiPk = Json.pk(body.path("item").get("poi"));
        for (JsonNode node : body.path("transactions")) {
            Transaction transaction = mTransactions.get(Json.pk(node));
            if (transaction == null) {
                return Reply.error(PROVIDER_SESSION_INVALID, "The reservation has expired");
            } else if (!transaction.customer.equals(order.customer) || !isOpen(transaction)) {
                return Reply.error(0, "The transaction " + transaction.pk + " can't be ordered");
            }
            order.transactions.add(transaction);
        }
        if (order.transactions.isEmpty()) {
            return Reply.error(0, "An order needs transactions");
        }
        order.pk = orders.size() + 1;
        for (Transaction transaction : order.transactions) {
            if (transaction.order != null) {
                transaction.order.transactions.remove(transaction);
            }
            transaction.order = order;
            order.finalPrice += transaction.tickets.stream().mapToInt(t -> t.fare.path("totalPrice").asInt()).sum();
        }
        orders.put(order.pk, order);
        return Reply.json(orderJson(order).put("paymentUrl", "http://" + host + "/payment/" + order.pk));
    }

    private static ObjectNode orderJson(Order order) {
        ObjectNode json = Json.object().put("pk", order.pk).put("status", order.status).put("finalPrice", order.finalPrice);
        ObjectNode item = Json.ref(order.itemPk);
        if (order.poiPk > 0) {
            item.set("poi", Json.ref(order.poiPk));
        }
        json.set("item", item);
        return json;
    }

    /**
     * The payment page of an order: "Pay" completes it and gives its tickets barcodes, "Cancel"
     * leaves its transactions open; both end at a URL carrying xpp_restat (1 for paid), where the
     * app's purchase screen stops.
     */
    Reply payment(String path, String host) {
        String[] parts = path.split("/");
        Order order = parts[0].matches("\\d+") ? orders.get(Integer.parseInt(parts[0])) : null;
        if (order == null || order.transactions.isEmpty() && order.status != ORDER_COMPLETED) {
            return Reply.http(404, "Unknown order");
        }
        String base = "http://" + host + "/payment/" + order.pk;
        String step = parts.length > 1 ? parts[1] : "";
        if (step.equals("pay")) {
            if (order.status != ORDER_COMPLETED) {
                order.status = ORDER_COMPLETED;
                for (Transaction transaction : order.transactions) {
                    for (Ticket ticket : transaction.tickets) {
                        ticket.barcode = String.format("%05d%08d", order.pk, mRandom.nextInt(100000000));
                    }
                }
            }
            return Reply.redirect(base + "/done?xpp_restat=1");
        } else if (step.equals("cancel")) {
            if (order.status != ORDER_COMPLETED) {
                order.status = ORDER_CANCELLED;
                order.transactions.forEach(t -> t.order = null);
                order.transactions.clear();
            }
            return Reply.redirect(base + "/done?xpp_restat=" + (order.status == ORDER_COMPLETED ? 1 : 0));
        } else if (step.equals("done")) {
            return Reply.text("text/html; charset=utf-8", "<html><body><p>"
                    + (order.status == ORDER_COMPLETED ? "Payment completed." : "Payment cancelled.") + "</p></body></html>");
        }
        StringBuilder page = new StringBuilder("<html><body><h1>Order " + order.pk + "</h1><ul>");
        for (Transaction transaction : order.transactions) {
            for (Ticket ticket : transaction.tickets) {
                page.append("<li>").append(ticket.seat.name).append(" - ").append(ticket.fare.path("name").asText())
                        .append(String.format(": %.2f", ticket.fare.path("totalPrice").asInt() / 100.0)).append("</li>");
            }
        }
        page.append(String.format("</ul><p>Total: %.2f</p>", order.finalPrice / 100.0))
                .append("<p><a id=\"pay\" href=\"").append(base).append("/pay\">Pay</a> <a id=\"cancel\" href=\"")
                .append(base).append("/cancel\">Cancel</a></p></body></html>");
        return Reply.text("text/html; charset=utf-8", page.toString());
    }

    private Reply rerunAvailability(int itemPk) {
        ArrayNode availabilities = Json.array();
        for (JsonNode performance : mPerformances.values()) {
            if (performance.path("itemPk").asInt() == itemPk) {
                int rerunPk = performance.path("rerunPk").asInt();
                ObjectNode json = availabilities.addObject().put("vcode", performance.path("vcode").asText())
                        .put("availability", availability(rerunPk)).put("hasMap", performance.path("hasMap").asBoolean());
                json.putObject("rerun").put("pk", rerunPk).put("date", dateOf(performance));
            }
        }
        return Reply.json(availabilities);
    }

    /** The customer's paid ticket orders, newest first. */
    private Reply transactionOrders(String customer) {
        ArrayNode json = Json.array();
        for (Order order : orders.values()) {
            if (order.customer.equals(customer) && order.status == ORDER_COMPLETED && !order.transactions.isEmpty()) {
                json.insert(0, transactionOrderJson(order));
            }
        }
        return Reply.json(json);
    }

    private Reply orderTickets(JsonNode body) {
        Order order = orders.get(Json.pk(body));
        if (order == null || order.status != ORDER_COMPLETED || order.transactions.isEmpty()
                || !order.customer.equals(mServer.customers.keyOf(body.get("customer")))) {
            return Reply.http(404, "No paid order " + Json.pk(body));
        }
        return Reply.json(transactionOrderJson(order));
    }

    /** The fields of the app's TransactionOrder, which reads no others. */
    private ObjectNode transactionOrderJson(Order order) {
        int rerunPk = order.transactions.get(0).rerunPk;
        JsonNode performance = mPerformances.get(rerunPk);
        ObjectNode json = Json.object().put("pk", order.pk);
        json.set("rerun", Json.ref(rerunPk));
        json.put("vcode", performance == null ? null : performance.path("vcode").asText());
        order.transactions.forEach(t -> json.withArray("transactions").add(transactionJson(t)));
        return json;
    }

    /** An order of the external web shop: the app inserts it, then marks it completed. */
    private Reply insertWebOrder(JsonNode body) {
        Order order = new Order();
        order.pk = orders.size() + 1;
        order.customer = mServer.customers.keyOf(body.get("customer"));
        order.itemPk = Json.pk(body.path("order").get("item"));
        orders.put(order.pk, order);
        return Reply.json(orderJson(order));
    }

    private Reply updateWebOrder(JsonNode body) {
        Order order = orders.get(Json.pk(body.get("order")));
        if (order == null || !order.transactions.isEmpty()) {
            return Reply.error(0, "Unknown order");
        }
        order.status = body.path("order").path("status").asInt(order.status);
        return Reply.json(orderJson(order));
    }

    /** The customer's completed order of one of the given items, or null. */
    Order completedOrder(String customer, List<Integer> itemPks) {
        for (Order order : orders.values()) {
            if (order.customer.equals(customer) && order.status == ORDER_COMPLETED && itemPks.contains(order.itemPk)) {
                return order;
            }
        }
        return null;
    }
}
