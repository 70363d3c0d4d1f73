/*
 * Part of the stand-in for the app's own server (stubs/server), which can't be had here: the
 * customer actions of CustomerWebServiceImpl, with device registration and feedback.
 */
package com.obverel.stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Customers register (a validation code goes to their mailbox, readable at /mail/<e-mail>), are
 * validated, log in with their password, renew it with a code from the mailbox, update their
 * profile and picture and are marked for deletion. Error codes are those of WebServiceResultCode.
 */
final class CustomerActions {

    static final int EMAIL_SEND_FAILED = 5;
    static final int USER_ALREADY_REGISTERED = 6;
    static final int USER_NOT_VALIDATED = 8;
    static final int WRONG_PASSWORD = 9;
    static final int USER_NOT_ENABLED = 10;
    static final int WRONG_VALIDATION_CODE = 12;
    static final int VALIDATION_EXPIRED = 21;

    /** Customer.type of a customer who signed up with the e-mail form; 2 is Facebook. */
    private static final int TYPE_EMAIL = 1;
    private static final int TYPE_FACEBOOK = 2;

    /** The customer fields that the app's Customer reads back; passwords and codes stay here. */
    private static final String[] PROFILE_FIELDS = {"type", "email", "firstName", "lastName", "nickName",
            "birthDate", "gender", "address", "city", "province", "zip", "phone", "country", "tosAccepted",
            "profilePushAccepted", "pictureId", "metadata"};

    static final class Account {
        final int pk;
        final ObjectNode profile = Json.object();
        String password;
        String code;
        long codeTime;
        boolean validated;
        boolean deleted;

        Account(int pk) {
            this.pk = pk;
        }
    }

    private final JuiceServer mServer;
    private final SecureRandom mRandom = new SecureRandom();
    /**
     * Accounts live only in memory and are never removed from this map, since deletion only flags
     * them, so pks handed out as size plus one stay unique: the third account registered gets pk
     * 3, even after the first is deleted.
     */
    private final Map<Integer, Account> mAccounts = new HashMap<>();
    private final Map<String, Account> mByEmail = new HashMap<>();
    private final Map<String, List<String>> mMailboxes = new HashMap<>();
    /** The customer (key) of each registered device token. */
    private final Map<String, String> mDevices = new HashMap<>();
    private final Map<Integer, ObjectNode> mFeedback = new HashMap<>();

    CustomerActions(JuiceServer server) {
        mServer = server;
    }

    void register(Map<String, JuiceServer.Action> actions) {
        actions.put("registerCustomerDevice", this::registerDevice);
        actions.put("loginCustomer", r -> login(r.json()));
        actions.put("registerCustomer", r -> registerCustomer(r.json()));
        actions.put("validateCustomer", r -> validate(r.json()));
        actions.put("renewCustomerPassword", r -> renewPassword(r.json()));
        actions.put("updateCustomerPassword", r -> changePassword(r.json()));
        actions.put("updateCustomer", r -> update(r.json()));
        actions.put("markCustomerForDeletion", r -> delete(r.json()));
        actions.put("uploadCustomerPicture", this::uploadPicture);
        actions.put("insertFeedback", r -> saveFeedback(r.json(), false));
        actions.put("updateFeedback", r -> saveFeedback(r.json(), true));
    }

    /** The enabled account that a customer object names by pk or e-mail, or null. */
    Account find(JsonNode customer) {
        Account account = customer == null ? null : mAccounts.get(Json.pk(customer));
        if (account == null && Json.text(customer, "email") != null) {
            account = mByEmail.get(Json.text(customer, "email").trim().toLowerCase(Locale.ROOT));
        }
        return account == null || account.deleted ? null : account;
    }

    /** A key for what a customer owns: its account when the server knows it. */
    String keyOf(JsonNode customer) {
        Account account = find(customer);
        return account != null ? "pk:" + account.pk : Json.customerKey(customer);
    }

    /** The customer as the app reads it back, with its ratings. */
    ObjectNode profile(Account account) {
        ObjectNode customer = Json.object().put("pk", account.pk);
        customer.setAll(account.profile);
        if (isStaff(account)) {
            customer.put("role", "STAFF");
        }
        customer.set("ratings", mServer.social.ratingsOf("pk:" + account.pk));
        return customer;
    }

    private boolean isStaff(Account account) {
        for (JsonNode email : mServer.data.path("staffEmails")) {
            if (email.asText().equalsIgnoreCase(account.profile.path("email").asText())) {
                return true;
            }
        }
        return false;
    }

    private Reply registerDevice(Request request) {
        JsonNode device = request.json().path("device");
        if (Json.text(device, "token") == null) {
            return Reply.error(0, "No device token");
        }
        ObjectNode registration = Json.object().put("token", device.path("token").asText())
                .put("type", device.path("type").asInt());
        mDevices.put(device.path("token").asText(), keyOf(request.json().get("customer")));
        return Reply.json(registration);
    }

    private Reply registerCustomer(JsonNode customer) {
        String email = Json.text(customer, "email");
        if (email == null || email.isBlank()) {
            return Reply.error(0, "An e-mail address is needed");
        }
        String key = email.trim().toLowerCase(Locale.ROOT);
        Account account = mByEmail.get(key);
        boolean facebook = customer.path("type").asInt(TYPE_EMAIL) == TYPE_FACEBOOK;
        // Facebook customers come back through the same registration, which signs them in again.
        if (account != null && account.validated
                && !(facebook && account.profile.path("type").asInt(TYPE_EMAIL) == TYPE_FACEBOOK)) {
            return Reply.error(USER_ALREADY_REGISTERED, "This e-mail address is already registered");
        }
        if (!key.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.error(EMAIL_SEND_FAILED, "No mail could be sent to " + email);
        }
        if (account == null) {
            account = new Account(mAccounts.size() + 1);
            mAccounts.put(account.pk, account);
            mByEmail.put(key, account);
        }
        copyProfile(customer, account);
        account.profile.put("email", key);
        account.password = secret(customer);
        // A Facebook registration is validated at once and gets no code, since nothing here checks
        // the Facebook identity.
        account.validated = facebook;
        if (!account.validated) {
            sendCode(account, "Your validation code is ");
        }
        return Reply.json(profile(account));
    }

    private Reply validate(JsonNode customer) {
        Account account = find(customer);
        if (account == null) {
            return Reply.error(USER_NOT_ENABLED, "Unknown customer");
        }
        Reply refused = checkCode(account, Json.text(customer, "validationCode"));
        if (refused != null) {
            return refused;
        }
        account.validated = true;
        return Reply.json(profile(account));
    }

    private Reply login(JsonNode customer) {
        Account account = find(customer);
        if (account == null) {
            return Reply.error(USER_NOT_ENABLED, "Unknown customer");
        }
        int type = customer.path("type").asInt(TYPE_EMAIL);
        // The password is skipped only when the request's type is not the e-mail type and equals
        // the stored type; nothing of the social network is checked.
        boolean social = type != TYPE_EMAIL && type == account.profile.path("type").asInt(TYPE_EMAIL);
        if (!social && (account.password == null || !account.password.equals(secret(customer)))) {
            return Reply.error(WRONG_PASSWORD, "Wrong password");
        }
        if (!account.validated) {
            return Reply.error(USER_NOT_VALIDATED, "The e-mail address is not validated yet");
        }
        return Reply.json(profile(account));
    }

    private Reply renewPassword(JsonNode customer) {
        Account account = find(customer);
        if (account == null) {
            return Reply.error(USER_NOT_ENABLED, "Unknown customer");
        }
        sendCode(account, "Your code to change the password is ");
        return Reply.json(profile(account));
    }

    private Reply changePassword(JsonNode customer) {
        Account account = find(customer);
        if (account == null) {
            return Reply.error(USER_NOT_ENABLED, "Unknown customer");
        }
        Reply refused = checkCode(account, Json.text(customer, "validationCode"));
        if (refused != null) {
            return refused;
        }
        if (secret(customer) == null) {
            return Reply.error(0, "A new password is needed");
        }
        account.password = secret(customer);
        // The code came from the customer's mailbox, which validates the address as well.
        account.validated = true;
        return Reply.json(profile(account));
    }

    private Reply update(JsonNode customer) {
        Account account = find(customer);
        if (account == null) {
            return Reply.error(USER_NOT_ENABLED, "Unknown customer");
        }
        String oldEmail = account.profile.path("email").asText();
        copyProfile(customer, account);
        String email = account.profile.path("email").asText().trim().toLowerCase(Locale.ROOT);
        if (!email.equals(oldEmail)) {
            if (mByEmail.containsKey(email)) {
                account.profile.put("email", oldEmail);
                return Reply.error(USER_ALREADY_REGISTERED, "This e-mail address is already registered");
            }
            mByEmail.remove(oldEmail);
            mByEmail.put(email, account);
            account.profile.put("email", email);
        }
        return Reply.json(profile(account));
    }

    private Reply delete(JsonNode customer) {
        Account account = find(customer);
        if (account == null) {
            return Reply.error(USER_NOT_ENABLED, "Unknown customer");
        }
        account.deleted = true;
        mByEmail.remove(account.profile.path("email").asText());
        return Reply.json(profile(account));
    }

    private Reply uploadPicture(Request request) {
        Map<String, Request.Part> parts = request.parts();
        Account account = parts.containsKey("customerEmail")
                ? find(Json.object().put("email", parts.get("customerEmail").text())) : null;
        if (account == null) {
            return Reply.error(USER_NOT_ENABLED, "Unknown customer");
        }
        byte[] image = fileOf(parts);
        if (image == null) {
            return Reply.error(0, "No image");
        }
        String pictureId = UUID.randomUUID().toString();
        mServer.pictures.put("customer/" + pictureId + ".png", image);
        account.profile.put("pictureId", pictureId);
        return Reply.json(Json.object().put("pictureId", pictureId));
    }

    /** The data of the file part of a multipart body. */
    static byte[] fileOf(Map<String, Request.Part> parts) {
        for (Request.Part part : parts.values()) {
            if (part.file && part.data.length > 0) {
                return part.data;
            }
        }
        return null;
    }

    /** Stores feedback, or updates the one with the same pk, and answers it with its pk. */
    private Reply saveFeedback(JsonNode feedback, boolean update) {
        if (!feedback.isObject()) {
            return Reply.error(0, "No feedback");
        }
        ObjectNode stored = update ? mFeedback.get(Json.pk(feedback)) : null;
        if (update && stored == null) {
            return Reply.error(0, "Unknown feedback");
        }
        if (stored == null) {
            // Feedback pks count up from 1 by map size, and no feedback is ever removed, so they
            // stay unique.
            stored = Json.object().put("pk", mFeedback.size() + 1);
            mFeedback.put(stored.path("pk").asInt(), stored);
        }
        for (Map.Entry<String, JsonNode> field : feedback.properties()) {
            if (!field.getKey().equals("pk") && !field.getValue().isNull()) {
                stored.set(field.getKey(), field.getValue());
            }
        }
        return Reply.json(stored);
    }

    /** The feedback received so far, oldest first. */
    List<JsonNode> feedback() {
        return new ArrayList<>(mFeedback.values());
    }

    /** The messages that the server has "mailed" to an address, newest last. */
    Reply mailbox(String email) {
        List<String> mails = mMailboxes.getOrDefault(email.trim().toLowerCase(Locale.ROOT), new ArrayList<>());
        return Reply.text("text/plain; charset=utf-8", String.join("\n", mails) + (mails.isEmpty() ? "" : "\n"));
    }

    /**
     * Instead of sending mail, this writes a six-digit code (000000 to 999999) to the in-memory
     * mailbox of the account's e-mail and prints it to standard output. Each call replaces the
     * account's previous code.
     */
    private void sendCode(Account account, String text) {
        account.code = String.format("%06d", mRandom.nextInt(1000000));
        account.codeTime = System.currentTimeMillis();
        String email = account.profile.path("email").asText();
        mMailboxes.computeIfAbsent(email, k -> new ArrayList<>()).add(text + account.code);
        System.out.println("Mail to " + email + ": " + text + account.code);
    }

    private Reply checkCode(Account account, String code) {
        if (account.code == null || !account.code.equals(code)) {
            return Reply.error(WRONG_VALIDATION_CODE, "Wrong validation code");
        }
        // validationMinutes comes from the settings in server-data.json. If it is absent it reads
        // as 0, so a code expires as soon as a millisecond has passed.
        long minutes = mServer.settings.path("validationMinutes").asLong();
        if (System.currentTimeMillis() - account.codeTime > minutes * 60000) {
            return Reply.error(VALIDATION_EXPIRED, "The validation code has expired");
        }
        account.code = null;
        return null;
    }

    private static void copyProfile(JsonNode customer, Account account) {
        for (String field : PROFILE_FIELDS) {
            if (customer.has(field)) {
                account.profile.set(field, customer.get(field));
            }
        }
    }

    /** The password as the app's Customer writes it, digested or not. */
    private static String secret(JsonNode customer) {
        String digested = Json.text(customer, "digestedPassword");
        return digested != null ? digested : Json.text(customer, "password");
    }
}
