/*
 * Part of the stand-in for the app's own server (stubs/server), which can't be had here: the
 * social actions of SocialWebServiceImpl, the location actions of
 * LocationWebServiceImpl and the WordPress posts and media of the news.
 */
package com.obverel.stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Ratings, reviews and comments are kept per social id: one rating and one review per customer,
 * any number of comments. Writing needs an enabled (10) and validated (8) customer, except an
 * anonymous rating. A picture comment is a comment whose text is "$i{<picture id>}".
 */
final class SocialActions {

    private final JuiceServer mServer;
    private final Map<String, Map<String, JsonNode>> mRatings = new LinkedHashMap<>();
    private final Map<String, Map<String, ObjectNode>> mReviews = new LinkedHashMap<>();
    private final Map<String, List<ObjectNode>> mComments = new LinkedHashMap<>();
    private final List<long[]> mCheckIns = new ArrayList<>();
    private int mNextPk = 1;

    SocialActions(JuiceServer server) {
        mServer = server;
    }

    void register(Map<String, JuiceServer.Action> actions) {
        actions.put("getRatings", r -> ratings(Json.socialId(r.json())));
        actions.put("insertRating", r -> rate(r.json()));
        actions.put("updateRating", r -> rate(r.json()));
        actions.put("rate", r -> rateWithReview(r.json()));
        actions.put("getReviewCounts", r -> reviewCounts());
        actions.put("getReviews", r -> reviews(Json.socialId(r.json())));
        actions.put("insertReview", r -> review(r.json()));
        actions.put("updateReview", r -> review(r.json()));
        actions.put("getCommentCounts", r -> commentCounts());
        actions.put("getComments", r -> comments(Json.socialId(r.json())));
        actions.put("insertComment", r -> comment(r.json()));
        actions.put("uploadSocialPicture", this::uploadPicture);
        actions.put("checkIn", r -> checkIn(r.json()));
        actions.put("getRegionMessage", r -> regionMessage(r.json()));
    }

    /** A customer's ratings as Customer.ratings carries them. */
    ArrayNode ratingsOf(String customer) {
        ArrayNode ratings = Json.array();
        mRatings.forEach((socialId, values) -> {
            if (values.containsKey(customer)) {
                ratings.addObject().put("socialId", socialId).set("value", values.get(customer));
            }
        });
        return ratings;
    }

    /** Null when the customer may write, else the refusal. */
    private Reply refuse(JsonNode customer) {
        CustomerActions.Account account = mServer.customers.find(customer);
        if (account == null) {
            return Reply.error(CustomerActions.USER_NOT_ENABLED, "Unknown customer");
        } else if (!account.validated) {
            return Reply.error(CustomerActions.USER_NOT_VALIDATED, "The e-mail address is not validated yet");
        }
        return null;
    }

    /** The customer as the social lists show it, or the object that came when it is unknown. */
    private JsonNode author(JsonNode customer) {
        CustomerActions.Account account = mServer.customers.find(customer);
        if (account != null) {
            ObjectNode profile = mServer.customers.profile(account);
            profile.remove("ratings");
            return profile;
        }
        return Json.object();
    }

    private Reply ratings(String socialId) {
        ArrayNode ratings = Json.array();
        mRatings.getOrDefault(socialId, Map.of()).values()
                .forEach(value -> ratings.addObject().put("socialId", socialId).set("value", value));
        return Reply.json(ratings);
    }

    private Reply rate(JsonNode rating) {
        String socialId = Json.socialId(rating);
        if (socialId.isEmpty() || !rating.path("value").isNumber()) {
            return Reply.error(0, "A rating needs a social id and a value");
        }
        String customer;
        if (rating.hasNonNull("customer")) {
            Reply refused = refuse(rating.get("customer"));
            if (refused != null) {
                return refused;
            }
            customer = mServer.customers.keyOf(rating.get("customer"));
        } else {
            customer = "anonymous:" + mNextPk++;
        }
        mRatings.computeIfAbsent(socialId, k -> new LinkedHashMap<>()).put(customer, rating.path("value"));
        ObjectNode json = Json.object().put("socialId", socialId);
        json.set("value", rating.path("value"));
        return Reply.json(json);
    }

    /**
     * The older rating call (RateTask): the app passes the customer's e-mail in "lang"; with
     * deleteReview the customer's review of the social id goes.
     */
    private Reply rateWithReview(JsonNode rating) {
        String socialId = Json.socialId(rating);
        if (socialId.isEmpty() || !rating.path("rating").isNumber()) {
            return Reply.error(0, "A rating needs a social id and a value");
        }
        JsonNode customer = Json.object().put("email", rating.path("lang").asText());
        String key = mServer.customers.find(customer) != null ? mServer.customers.keyOf(customer) : "anonymous:" + mNextPk++;
        mRatings.computeIfAbsent(socialId, k -> new LinkedHashMap<>()).put(key, rating.path("rating"));
        if (rating.path("deleteReview").asBoolean() && mReviews.containsKey(socialId)) {
            mReviews.get(socialId).remove(key);
        }
        return Reply.json(Json.object().put("applicationPk", rating.path("applicationPk").asInt())
                .put("socialId", socialId).put("rating", rating.path("rating").asDouble()));
    }

    private Reply reviewCounts() {
        ArrayNode counts = Json.array();
        mReviews.forEach((socialId, reviews) -> counts.addObject().put("socialId", socialId).put("count", reviews.size()));
        return Reply.json(counts);
    }

    /** The comments per social id, with the date of the newest. */
    private Reply commentCounts() {
        ArrayNode counts = Json.array();
        mComments.forEach((socialId, comments) -> counts.addObject().put("socialId", socialId)
                .put("count", comments.size())
                .put("lastCommentDate", comments.stream().mapToLong(c -> c.path("date").asLong()).max().orElse(0)));
        return Reply.json(counts);
    }

    private Reply reviews(String socialId) {
        ArrayNode reviews = Json.array();
        mReviews.getOrDefault(socialId, Map.of()).values().forEach(review -> reviews.add(withAuthor(review)));
        return Reply.json(reviews);
    }

    private ObjectNode withAuthor(ObjectNode stored) {
        ObjectNode json = stored.deepCopy();
        json.set("customer", author(stored.get("customer")));
        return json;
    }

    /** Stores the customer's review of a social id, replacing an earlier one. */
    private Reply review(JsonNode review) {
        String socialId = Json.socialId(review);
        Reply refused = refuse(review.get("customer"));
        if (refused != null) {
            return refused;
        } else if (socialId.isEmpty()) {
            return Reply.error(0, "A review needs a social id");
        }
        Map<String, ObjectNode> reviews = mReviews.computeIfAbsent(socialId, k -> new LinkedHashMap<>());
        String customer = mServer.customers.keyOf(review.get("customer"));
        ObjectNode stored = plain(review);
        stored.put("pk", reviews.containsKey(customer) ? reviews.get(customer).path("pk").asInt() : mNextPk++);
        stored.set("customer", Json.ref(mServer.customers.find(review.get("customer")).pk));
        reviews.put(customer, stored);
        return Reply.json(withAuthor(stored));
    }

    private Reply comments(String socialId) {
        ArrayNode comments = Json.array();
        mComments.getOrDefault(socialId, List.of()).forEach(comment -> comments.add(withAuthor(comment)));
        return Reply.json(comments);
    }

    private Reply comment(JsonNode comment) {
        String socialId = Json.socialId(comment);
        Reply refused = refuse(comment.get("customer"));
        if (refused != null) {
            return refused;
        } else if (socialId.isEmpty() || Json.text(comment, "text") == null || comment.path("text").asText().isBlank()) {
            return Reply.error(0, "A comment needs a social id and a text");
        }
        ObjectNode stored = Json.object().put("pk", mNextPk++).put("socialId", socialId)
                .put("text", comment.path("text").asText())
                .put("date", comment.path("date").asLong(System.currentTimeMillis()))
                .put("lang", Json.text(comment, "lang"));
        stored.set("customer", Json.ref(mServer.customers.find(comment.get("customer")).pk));
        mComments.computeIfAbsent(socialId, k -> new ArrayList<>()).add(stored);
        return Reply.json(withAuthor(stored));
    }

    private Reply uploadPicture(Request request) {
        Map<String, Request.Part> parts = request.parts();
        Reply refused = refuse(Json.object().put("email", parts.containsKey("customerEmail")
                ? parts.get("customerEmail").text() : ""));
        byte[] image = CustomerActions.fileOf(parts);
        if (refused != null) {
            return refused;
        } else if (image == null) {
            return Reply.error(0, "No image");
        }
        String pictureId = UUID.randomUUID().toString();
        mServer.pictures.put("social/" + pictureId + ".jpg", image);
        return Reply.json(Json.object().put("pictureId", pictureId));
    }

    /** Copies the plain fields of a model object the app sent, leaving its application and ids. */
    private static ObjectNode plain(JsonNode model) {
        ObjectNode copy = Json.object();
        model.fields().forEachRemaining(field -> {
            if (!field.getKey().equals("@id") && !field.getKey().equals("application") && field.getValue().isValueNode()) {
                copy.set(field.getKey(), field.getValue());
            }
        });
        return copy;
    }

    /** Logs a check-in of a device (and customer) in a region; the answer carries the region. */
    private Reply checkIn(JsonNode checkIn) {
        JsonNode region = checkIn.path("region");
        if (!region.isObject()) {
            return Reply.error(0, "A check-in needs a region");
        }
        mCheckIns.add(new long[]{Json.pk(region), System.currentTimeMillis()});
        ObjectNode log = Json.object();
        log.set("region", region);
        return Reply.json(log);
    }

    /** The region with the message for its first entrance of the day. */
    private Reply regionMessage(JsonNode region) {
        if (!region.isObject()) {
            return Reply.error(0, "No region");
        }
        JsonNode messages = mServer.data.path("regionMessages");
        String template = messages.path(String.valueOf(Json.pk(region))).asText(messages.path("default").asText());
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        long count = mCheckIns.stream().filter(c -> c[0] == Json.pk(region) && c[1] >= today).count();
        ObjectNode json = ((ObjectNode) region).deepCopy();
        json.put("notificationMessage", String.format(template, region.path("name").asText(), count));
        return Reply.json(json);
    }

    /**
     * GET /wp-json/wp/v2/posts and /media with include=<ids>: the posts of server-data.json and
     * their featured media, a placeholder image each, in the fields of the WordPress REST API.
     */
    Reply wordPress(String kind, String query, String host) {
        Set<Integer> include = new HashSet<>();
        // Only the include parameter is read here; others, such as per_page, page or search, are
        // ignored, so every matching post or medium comes back in one answer, whereas WordPress
        // pages its collections at ten items per page by default.
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            if (parameter.startsWith("include=")) {
                for (String id : URLDecoder.decode(parameter.substring(8), StandardCharsets.UTF_8).split(",")) {
                    include.add(Integer.parseInt(id.trim()));
                }
            }
        }
        ArrayNode json = Json.array();
        for (JsonNode post : mServer.data.path("posts")) {
            int media = post.path("featuredMedia").asInt();
            if (kind.equals("posts") && (include.isEmpty() || include.contains(post.path("id").asInt()))) {
                // A WordPress post carries many more fields, such as slug, link, status, excerpt
                // and author; this stub fills only id, date, modified, title, content and
                // featured_media.
                ObjectNode item = json.addObject().put("id", post.path("id").asInt())
                        .put("date", post.path("date").asText()).put("modified", post.path("modified").asText());
                item.putObject("title").put("rendered", post.path("title").asText());
                item.putObject("content").put("rendered", post.path("content").asText());
                item.put("featured_media", media);
            } else if (kind.equals("media") && (include.isEmpty() || include.contains(media))) {
                // A medium is added once per post that names it, so two posts sharing one featured
                // medium give it twice here, where WordPress lists each attachment once; the item
                // also lacks fields that WordPress sends, such as mime_type and media_details.
                json.addObject().put("id", media).put("source_url", "http://" + host
                        + mServer.settings.path("imagePath").asText() + mServer.settings.path("applicationCode").asText()
                        + "/wp/" + media + ".png");
            }
        }
        // Any other kind gets a plain-text 404 in this stub, while WordPress answers an unknown
        // route with status 404 and a JSON error body whose code is rest_no_route.
        return kind.equals("posts") || kind.equals("media") ? Reply.json(json) : Reply.http(404, "Not found");
    }
}
