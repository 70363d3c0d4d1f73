/*
 * Customer model carried as JSON by Jackson, with helpers that Jackson skips through @JsonIgnore.
 * setDigestedPassword turns a plain password into a lowercase hex SHA-256 digest held in password,
 * and getBasicAuthCredentials then builds Basic credentials from email and that stored digest, so
 * the digest is what gets sent. setPassword and Jackson store the value unchanged. getFullName and
 * setMetadataValue work only on the fields already held.
 */
package com.obverel.juice.model;

import android.text.TextUtils;
import android.util.Base64;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * Customer as carried by the customer web services; the local copy lives in CustomerStore. Type 1
 * registers by e-mail form, 2 from Facebook, 4 from Twitter.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Customer {
    /**
     * Fixed charset for the bytes that are hashed and Base64-encoded, so the results do not depend
     * on the device's default charset.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Primitive, so a customer that has not been given a key reads 0.
     */
    private int pk;
    private int type;
    private String email;
    /**
     * Holds the digest written by setDigestedPassword, never the plain text.
     */
    private String password;
    private String validationCode;
    private String firstName;
    private String lastName;
    private String nickName;
    private Long birthDate;
    private String gender;
    private String address;
    private String city;
    private String province;
    private String zip;
    private String phone;
    private String country;
    /**
     * Boxed Boolean, so it can be null as well as true or false; profilePushAccepted below is
     * primitive and defaults to false.
     */
    private Boolean tosAccepted;
    private boolean profilePushAccepted;
    private String pictureId;
    private String pictureUrl;
    private String role;
    private Map<String, Object> metadata;
    private Rating[] ratings;
    private Application application;

    public int getPk() {
        return pk;
    }

    public void setPk(int pk) {
        this.pk = pk;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Stores the value as given; Jackson uses this setter, so a password read from JSON is kept
     * unchanged and not hashed again.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Stores the hex SHA-256 digest of the given password, so the plain text is never sent.
     */
    @JsonIgnore
    public void setDigestedPassword(String password) {
        try {
            // Null clears the password. Pass the plain text: passing getPassword() here would
            // store a digest of the digest.
            this.password = password == null ? null : digest(password);
        } catch (GeneralSecurityException e) {
            // SHA-256 is on every platform
            throw new IllegalStateException(e);
        }
    }

    public String getValidationCode() {
        return validationCode;
    }

    public void setValidationCode(String validationCode) {
        this.validationCode = validationCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * First and last name joined by a space, leaving out the missing ones.
     */
    @JsonIgnore
    public String getFullName() {
        // TextUtils.isEmpty treats null and "" as empty but not whitespace. ("Ann", null) gives
        // "Ann", (null, "Lee") gives "Lee", both empty gives "", and (" ", "Lee") gives "  Lee".
        if (TextUtils.isEmpty(firstName)) {
            return TextUtils.isEmpty(lastName) ? "" : lastName;
        }
        return TextUtils.isEmpty(lastName) ? firstName : firstName + " " + lastName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Long getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Long birthDate) {
        this.birthDate = birthDate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Boolean getTosAccepted() {
        return tosAccepted;
    }

    public void setTosAccepted(Boolean tosAccepted) {
        this.tosAccepted = tosAccepted;
    }

    public boolean getProfilePushAccepted() {
        return profilePushAccepted;
    }

    public void setProfilePushAccepted(boolean profilePushAccepted) {
        this.profilePushAccepted = profilePushAccepted;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public Map<String, Object> getMetadata() {
        return metadata;
    }

    public void setMetadata(Map<String, Object> metadata) {
        this.metadata = metadata;
    }

    /**
     * Creates a HashMap only when none is held, then puts into whichever map is current. A map
     * passed to setMetadata must therefore accept put, and a repeated key replaces the earlier
     * value.
     */
    public void setMetadataValue(String key, Object value) {
        if (metadata == null) {
            metadata = new HashMap<>();
        }
        metadata.put(key, value);
    }

    public Rating[] getRatings() {
        return ratings;
    }

    public void setRatings(Rating[] ratings) {
        this.ratings = ratings;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * Builds the value of a Basic Authorization header: Base64 of "email:password".
     */
    @JsonIgnore
    public String getBasicAuthCredentials() throws GeneralSecurityException {
        // Uses the stored digest as the password part. A null email or password is written as
        // "null" by string concatenation. NO_WRAP keeps line breaks out of the encoded value,
        // which must sit on one header line.
        return Base64.encodeToString((email + ":" + password).getBytes(UTF_8), Base64.NO_WRAP);
    }

    private static String digest(String text) throws GeneralSecurityException {
        // SHA-256 always yields 32 bytes, so the result is 64 hex characters.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : hash) {
            // Each byte becomes two lowercase hex digits with a leading zero: 10 gives "0a", and
            // -1 gives "ff", because Formatter treats a negative Byte as its unsigned value.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
