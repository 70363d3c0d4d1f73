/*
 * Persists a single customer as separate fields in a private SharedPreferences file, with the
 * free-form metadata map stored as a JSON string through Jackson. load rebuilds a Customer from
 * those fields, save writes them and delete removes them. A separate entry holds the whole
 * customer serialized as JSON for registration. The stored primary key decides whether a customer
 * exists: a missing key or 0 means none. Saving also clears that registration entry and forwards
 * the customer's ratings to the Rating helper, while deleting clears user ratings unless Rating
 * reports an anonymous user.
 */
package com.obverel.juice.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obverel.juice.model.Application;
import com.obverel.juice.model.Customer;
import com.obverel.juice.model.Rating;
import com.obverel.juice.util.Log;

import java.io.IOException;
import java.util.Map;

public class CustomerStoreImpl implements CustomerStore {

    /**
     * Every method opens this same file, so all of the class's reads and writes go to one
     * preference store.
     */
    private static final String PREFS = "customer.prefs";

    private static final String PREF_CUSTOMER_PK = "customerPk";
    private static final String PREF_CUSTOMER_FIRST_NAME = "customerFirstName";
    private static final String PREF_CUSTOMER_LAST_NAME = "customerLastName";
    private static final String PREF_CUSTOMER_EMAIL = "customerEmail";
    private static final String PREF_CUSTOMER_BIRTH_DATE = "customerBirthDate";
    private static final String PREF_CUSTOMER_GENDER = "customerGender";
    private static final String PREF_CUSTOMER_ADDRESS = "customerAddress";
    private static final String PREF_CUSTOMER_CITY = "customerCity";
    private static final String PREF_CUSTOMER_PROVINCE = "customerProvince";
    private static final String PREF_CUSTOMER_ZIP = "customerZip";
    private static final String PREF_CUSTOMER_PHONE = "customerPhone";
    private static final String PREF_CUSTOMER_COUNTRY = "customerCountry";
    private static final String PREF_CUSTOMER_TOS_ACCEPTED = "customerTosAccepted";
    private static final String PREF_CUSTOMER_PROFILE_PUSH_ACCEPTED = "customerProfilePushAccepted";
    private static final String PREF_CUSTOMER_PICTURE_ID = "customerPictureId";
    private static final String PREF_CUSTOMER_METADATA = "customerMetadata";
    /**
     * Holds the JSON of a whole customer written by saveRegistrationData. save removes it in the
     * same edit that stores the customer fields.
     */
    private static final String PREF_REGISTRATION_DATA = "registrationData";

    private Context mContext;
    /**
     * Used to read and write the metadata map as JSON.
     */
    private ObjectMapper mMapper;

    public CustomerStoreImpl(Context c) {
        mContext = c;
        mMapper = new ObjectMapper();
    }

    /**
     * Only attaches the application to a new Customer; nothing is read from storage or written.
     */
    public Customer create(Application app) {
        Customer customer = new Customer();
        customer.setApplication(app);
        return customer;
    }

    public Customer load(Application app) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // 0 marks "no stored customer": a missing key defaults to 0 and delete removes this key,
        // so both cases return null.
        int pk = prefs.getInt(PREF_CUSTOMER_PK, 0);
        if (pk == 0)
            return null;
        Customer customer = create(app);
        customer.setPk(pk);
        customer.setEmail(prefs.getString(PREF_CUSTOMER_EMAIL, null));
        customer.setFirstName(prefs.getString(PREF_CUSTOMER_FIRST_NAME, null));
        customer.setLastName(prefs.getString(PREF_CUSTOMER_LAST_NAME, null));
        // Checked with contains so that an absent birth date stays unset instead of becoming 0,
        // the epoch.
        if (prefs.contains(PREF_CUSTOMER_BIRTH_DATE)) {
            customer.setBirthDate(prefs.getLong(PREF_CUSTOMER_BIRTH_DATE, 0));
        }
        customer.setGender(prefs.getString(PREF_CUSTOMER_GENDER, null));
        customer.setAddress(prefs.getString(PREF_CUSTOMER_ADDRESS, null));
        customer.setCity(prefs.getString(PREF_CUSTOMER_CITY, null));
        customer.setProvince(prefs.getString(PREF_CUSTOMER_PROVINCE, null));
        customer.setZip(prefs.getString(PREF_CUSTOMER_ZIP, null));
        customer.setPhone(prefs.getString(PREF_CUSTOMER_PHONE, null));
        customer.setCountry(prefs.getString(PREF_CUSTOMER_COUNTRY, null));
        // Both flags read as false when their keys are absent.
        customer.setTosAccepted(prefs.getBoolean(PREF_CUSTOMER_TOS_ACCEPTED, false));
        customer.setProfilePushAccepted(prefs.getBoolean(PREF_CUSTOMER_PROFILE_PUSH_ACCEPTED, false));
        customer.setPictureId(prefs.getString(PREF_CUSTOMER_PICTURE_ID, null));
        String metadata = prefs.getString(PREF_CUSTOMER_METADATA, null);
        // An absent or empty metadata string leaves metadata unset. Unparseable JSON is logged and
        // also leaves it unset, so load still returns the customer.
        if (!TextUtils.isEmpty(metadata)) {
            try {
                customer.setMetadata(mMapper.readValue(metadata, Map.class));
            } catch (IOException e) {
                Log.w(getClass().getSimpleName(), "Unable to read metadata value", e);
            }
        }
        return customer;
    }

    public void save(Customer customer) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        // Removing the registration data in the same editor means the removal and the new fields
        // take effect together when apply runs.
        editor.remove(PREF_REGISTRATION_DATA);
        // Passing a null value to putString removes that key, so null fields stay null on the next
        // load. Boolean.TRUE.equals stores a null terms-of-service flag as false.
        editor.putInt(PREF_CUSTOMER_PK, customer.getPk())
            .putString(PREF_CUSTOMER_EMAIL, customer.getEmail())
            .putString(PREF_CUSTOMER_FIRST_NAME, customer.getFirstName())
            .putString(PREF_CUSTOMER_LAST_NAME, customer.getLastName())
            .putString(PREF_CUSTOMER_GENDER, customer.getGender())
            .putString(PREF_CUSTOMER_ADDRESS, customer.getAddress())
            .putString(PREF_CUSTOMER_CITY, customer.getCity())
            .putString(PREF_CUSTOMER_PROVINCE, customer.getProvince())
            .putString(PREF_CUSTOMER_ZIP, customer.getZip())
            .putString(PREF_CUSTOMER_PHONE, customer.getPhone())
            .putString(PREF_CUSTOMER_COUNTRY, customer.getCountry())
            .putBoolean(PREF_CUSTOMER_TOS_ACCEPTED, Boolean.TRUE.equals(customer.getTosAccepted()))
            .putBoolean(PREF_CUSTOMER_PROFILE_PUSH_ACCEPTED, customer.getProfilePushAccepted())
            .putString(PREF_CUSTOMER_PICTURE_ID, customer.getPictureId());
        Long birthDate = customer.getBirthDate();
        // Birth date is written only when present, so a null birth date leaves any value the key
        // already holds. Metadata works the same way, and a metadata serialization failure is
        // logged while the other fields are still saved.
        if (birthDate != null) {
            editor.putLong(PREF_CUSTOMER_BIRTH_DATE, birthDate);
        }
        Map<String, Object> metadata = customer.getMetadata();
        if (metadata != null) {
            try {
                String metadataString = mMapper.writeValueAsString(metadata);
                editor.putString(PREF_CUSTOMER_METADATA, metadataString);
            } catch (JsonProcessingException e) {
                Log.w(getClass().getSimpleName(), "Unable to write metadata value", e);
            }
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following load already sees the new values.
        editor.apply();

        // Ratings are not stored in this file; each one is forwarded to Rating.rate by its social
        // id after the fields are queued.
        Rating[] ratings = customer.getRatings();
        if (ratings != null) {
            for (Rating rating : ratings) {
                com.obverel.juice.model.custom.Rating.rate(rating.getSocialId(), rating.getValue());
            }
        }
    }

    @Override
    public void delete() {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Removes every customer field but not the registration data, which deleteRegistrationData
        // clears.
        prefs.edit()
            .remove(PREF_CUSTOMER_PK)
            .remove(PREF_CUSTOMER_EMAIL)
            .remove(PREF_CUSTOMER_FIRST_NAME)
            .remove(PREF_CUSTOMER_LAST_NAME)
            .remove(PREF_CUSTOMER_BIRTH_DATE)
            .remove(PREF_CUSTOMER_GENDER)
            .remove(PREF_CUSTOMER_ADDRESS)
            .remove(PREF_CUSTOMER_CITY)
            .remove(PREF_CUSTOMER_PROVINCE)
            .remove(PREF_CUSTOMER_ZIP)
            .remove(PREF_CUSTOMER_PHONE)
            .remove(PREF_CUSTOMER_COUNTRY)
            .remove(PREF_CUSTOMER_TOS_ACCEPTED)
            .remove(PREF_CUSTOMER_PROFILE_PUSH_ACCEPTED)
            .remove(PREF_CUSTOMER_PICTURE_ID)
            .remove(PREF_CUSTOMER_METADATA)
            .apply();

        // User ratings are cleared only when Rating reports the user is not anonymous.
        if (!com.obverel.juice.model.custom.Rating.isAnonymous()) {
            com.obverel.juice.model.custom.Rating.clearUserRatings();
        }
    }

    @Override
    public String loadRegistrationData() {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Returns null when nothing was stored, or after save or deleteRegistrationData has
        // removed the entry.
        return prefs.getString(PREF_REGISTRATION_DATA, null);
    }

    @Override
    public String saveRegistrationData(Customer customer) {
        // Serializes the whole Customer object, not just the fields that save writes one by one.
        ObjectMapper mapper = new ObjectMapper();
        String regData = null;
        try {
            regData = mapper.writeValueAsString(customer);
            SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            // commit writes synchronously, unlike the apply used by save and delete, so the JSON
            // is on disk before the method returns.
            prefs.edit().putString(PREF_REGISTRATION_DATA, regData).commit();
        } catch (JsonProcessingException e) {
            // On a serialization failure nothing is written and null is returned.
            Log.e("Customer", e, "Unable to save registration data for customer");
        }
        return regData;
    }

    @Override
    public void deleteRegistrationData() {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Also synchronous through commit.
        prefs.edit().remove(PREF_REGISTRATION_DATA).commit();
    }

}
