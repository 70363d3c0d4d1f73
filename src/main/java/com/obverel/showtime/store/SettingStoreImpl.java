package com.obverel.showtime.store;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.util.Log;
import com.obverel.showtime.store.model.CustomerMetadataMapping;
import com.obverel.showtime.store.model.CustomerSignUpFields;

import java.io.IOException;

/**
 * Reads the settings through MetaData (manifest, configuration file and content database). The
 * sign-up fields and the metadata mappings are JSON values, read into their models with the
 * ObjectMapper.
 */
public class SettingStoreImpl implements SettingStore {

    private static final String TAG = "SettingStoreImpl";

    private final MetaData mMetaData;
    private final ObjectMapper mObjectMapper;

    public SettingStoreImpl(MetaData metaData, ObjectMapper objectMapper) {
        mMetaData = metaData;
        mObjectMapper = objectMapper;
    }

    @Override
    public <T> T getValue(Key key, Class<T> classOfT) {
        // Key lookups go through the string overload, so both overloads read the same MetaData
        // entry.
        return getValue(key.getName(), classOfT);
    }

    @Override
    public <T> T getValue(String key, Class<T> classOfT) {
        // MetaData's result is returned as is, null included; no default is applied here.
        return mMetaData.getValue(key, classOfT);
    }

    @Override
    public CustomerSignUpFields getCustomerSignUpFields() {
        return getJsonValue(Key.CUSTOMER_SIGNUP_FIELDS, CustomerSignUpFields.class);
    }

    @Override
    public CustomerMetadataMapping getCustomerMetadataMapping() {
        return getJsonValue(Key.CUSTOMER_METADATA_MAPPING, CustomerMetadataMapping.class);
    }

    @Override
    public CustomerMetadataMapping getCampaignCustomerMetadataMapping() {
        return getJsonValue(Key.CAMPAIGN_CUSTOMER_METADATA_MAPPING, CustomerMetadataMapping.class);
    }

    /**
     * An unset setting, or one that is not valid JSON for the model, gives null.
     */
    private <T> T getJsonValue(Key key, Class<T> classOfT) {
        String json = getValue(key, String.class);
        // Both null and "" count as unset, so an empty setting gives null without logging a parse
        // error.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return mObjectMapper.readValue(json, classOfT);
        } catch (IOException e) {
            // The parse failure is logged with the setting name and then swallowed. Callers get
            // null, the same result as an unset setting.
            Log.e(TAG, e, "Invalid JSON in setting %s", key.getName());
            return null;
        }
    }
}
