/*
 * Stand-in for the app's own server, which can't be had here: the "juice" JSON web services
 * (customers, check-ins, seasons, orders, tickets and seats, bookings, social), the content
 * version file and database zip, images and audio as placeholders, WordPress posts and media,
 * the credits page.
 * Written from the app's callers; it keeps its state in memory and listens on 127.0.0.1.
 */
package com.obverel.stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Starts with {@code JuiceServer <port> [content zip] [content version]}; port 0 takes a free
 * one. The paths are those of the app's manifest meta-data, kept in server-data.json beside this
 * class with the server's own data (performances, seat layouts, seasons, posts).
 */
public final class JuiceServer {

    /** The zip that the build makes of the content database, as the app ships it. */
    public static final String DEFAULT_ZIP = "app/target/assets/content.zip";
    /** The version of the bundled content database (meta-data bundleDbVersion). */
    public static final String DEFAULT_VERSION = "1.0.0";

    interface Action {
        Reply handle(Request request);
    }

    final JsonNode data;
    final JsonNode settings;
    final CustomerActions customers;
    final TicketActions tickets;
    final SeasonActions seasons;
    final SocialActions social;
    /** Uploaded pictures by their path under the image folder, e.g. "customer/<id>.png". */
    final Map<String, byte[]> pictures = new HashMap<>();

    /** The start (UTC) of the day that the served content database was built. */
    final long contentDay;

    private final Map<String, Action> mActions = new HashMap<>();
    private final File mZip;
    private final String mVersion;
    private final HttpServer mServer;
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    private JuiceServer(int port, File zip, String version) throws IOException {
        try (InputStream in = JuiceServer.class.getResourceAsStream("server-data.json")) {
            data = Json.MAPPER.readTree(in);
        }
        settings = data.path("settings");
        mZip = zip;
        mVersion = version;
        contentDay = contentDay(zip);
        customers = new CustomerActions(this);
        tickets = new TicketActions(this);
        seasons = new SeasonActions(this);
        social = new SocialActions(this);
        customers.register(mActions);
        tickets.register(mActions);
        seasons.register(mActions);
        social.register(mActions);
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::serve);
        mServer.setExecutor(mExecutor);
        mServer.start();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("Usage: JuiceServer <port> [content zip, default " + DEFAULT_ZIP
                    + "] [content version, default " + DEFAULT_VERSION + "]");
            System.exit(2);
        }
        JuiceServer server = start(Integer.parseInt(args[0]),
                new File(args.length > 1 ? args[1] : DEFAULT_ZIP), args.length > 2 ? args[2] : DEFAULT_VERSION);
        System.out.println("Stand-in server listening on http://127.0.0.1:" + server.getPort());
    }

    /**
     * Starts a server on 127.0.0.1.
     *
     * @param port    the port, or 0 for a free one
     * @param zip     the content database zip that it serves
     * @param version the content version that its version file offers
     */
    public static JuiceServer start(int port, File zip, String version) throws IOException {
        return new JuiceServer(port, zip, version);
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /** The feedback that the app has sent (ratings with their forms), oldest first. */
    public synchronized java.util.List<JsonNode> getFeedback() {
        return customers.feedback();
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try (InputStream in = exchange.getRequestBody()) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            Request request = new Request(in.readAllBytes(), exchange.getRequestHeaders().getFirst("Content-Type"),
                    host == null ? "127.0.0.1:" + getPort() : host);
            reply = route(exchange, request);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.http(500, String.valueOf(e));
        }
        if (reply.location != null) {
            exchange.getResponseHeaders().set("Location", reply.location);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(HttpExchange exchange, Request request) {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String servicePath = settings.path("servicePath").asText();
        String code = settings.path("applicationCode").asText();
        if (path.startsWith(servicePath) && "POST".equals(exchange.getRequestMethod())) {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            Action action = mActions.get(path.substring(servicePath.length()));
            if (action == null) {
                return Reply.http(404, "No action " + path);
            } else if (auth == null || !auth.startsWith("Basic ")) {
                // The app sends the same Basic credential on every call; any one is accepted.
                return Reply.http(401, "Basic authentication required");
            }
            synchronized (this) {
                return action.handle(request);
            }
        }
        for (JsonNode dbPath : settings.path("dbPaths")) {
            String folder = dbPath.asText() + code + "/";
            if (path.equals(folder + settings.path("versionFileName").asText())) {
                return versionFile();
            } else if (path.equals(folder + settings.path("zipFileName").asText())) {
                return zipFile();
            }
        }
        String images = settings.path("imagePath").asText() + code + "/";
        if (path.startsWith(images)) {
            byte[] picture;
            synchronized (this) {
                picture = pictures.get(path.substring(images.length()));
            }
            return Reply.bytes(path.endsWith(".jpg") ? "image/jpeg" : "image/png",
                    picture != null ? picture : Placeholders.png(path));
        } else if (path.startsWith(settings.path("audioPath").asText() + code + "/")) {
            return Placeholders.audio(path);
        } else if (path.startsWith("/payment/")) {
            synchronized (this) {
                return tickets.payment(path.substring("/payment/".length()), request.host);
            }
        } else if (path.startsWith("/shop/")) {
            return shop(path.substring("/shop/".length()));
        } else if (path.startsWith("/wp-json/wp/v2/")) {
            return social.wordPress(path.substring("/wp-json/wp/v2/".length()), query, request.host);
        } else if (path.startsWith("/mail/")) {
            synchronized (this) {
                return customers.mailbox(path.substring("/mail/".length()));
            }
        } else if (path.equals("/credits")) {
            return Reply.text("text/html; charset=utf-8", "<html><body><p>App by Showtime</p></body></html>");
        }
        return Reply.http(404, "Not found: " + path);
    }

    /**
     * The web shop of a card (the content's media of target type 3, /shop/<item pk>): its order
     * page, whose "Your order" the app's settings name as a new order, and the page after paying
     * (/shop/<item pk>/done), whose "Thank you for your order" completes it.
     */
    private static Reply shop(String page) {
        return Reply.text("text/html; charset=utf-8", page.endsWith("/done")
                ? "<html><body><p>Thank you for your order</p></body></html>"
                : "<html><body><p>Your order</p><a href=\"/shop/" + page + "/done\">Pay</a></body></html>");
    }

    /**
     * The three lines that DatabaseVersion.load reads: the database version after the first ':',
     * a line that it skips, and the least app version after the first ':', with no spaces.
     */
    private Reply versionFile() {
        return Reply.text("text/plain; charset=utf-8", "version:" + mVersion + "\n"
                + "date:" + LocalDate.now() + "\n"
                + "minAppVersion:" + settings.path("minAppVersion").asText() + "\n");
    }

    /**
     * The content SQL dates its performances from the day that it runs on, so the server takes
     * that day from the zip's entries (today's when there is no zip).
     */
    private static long contentDay(File zip) {
        long time = System.currentTimeMillis();
        if (zip.isFile()) {
            try (ZipFile file = new ZipFile(zip)) {
                time = file.stream().mapToLong(ZipEntry::getTime).max().orElse(time);
            } catch (IOException e) {
                System.err.println("Can't read " + zip + ": " + e);
            }
        }
        return Instant.ofEpochMilli(time).truncatedTo(ChronoUnit.DAYS).toEpochMilli();
    }

    private Reply zipFile() {
        if (!mZip.isFile()) {
            return Reply.http(404, "No content zip at " + mZip.getAbsolutePath());
        }
        try {
            return Reply.bytes("application/zip", Files.readAllBytes(mZip.toPath()));
        } catch (IOException e) {
            return Reply.http(500, String.valueOf(e));
        }
    }
}
