package com.obverel.showtime.store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.showtime.store.model.CustomerMetadataMapping;
import com.obverel.showtime.store.model.CustomerMetadataMappingItem;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The settings SettingStoreImpl reads: plain values under the prefixed key names, and the JSON
 * mappings of the customer metadata.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingStoreImplTest {

    private final Map<String, String> mSettings = new HashMap<>();

    /** Settings as MetaData gives them: text values converted to the requested type. */
    private final MetaData mMetaData = new MetaData() {
        @Override public void initializeFromConfiguration() { }
        @Override public void initializeFromDatabase() { }
        @Override public void updateFromDatabase() { }
        @Override public <T> T getValue(String key, Class<T> targetType) {
            String value = mSettings.get(key);
            if (value == null || String.class.equals(targetType)) {
                return targetType.cast(value);
            }
            return targetType.cast(Boolean.class.equals(targetType) ? Boolean.valueOf(value) : Integer.valueOf(value));
        }
    };

    private final SettingStore mStore = new SettingStoreImpl(mMetaData, new ObjectMapper());

    @Test
    public void plainSettingsAreReadUnderThePrefixedKeyName() {
        mSettings.put("com.obverel.juice.advertisingTickSecs", "30");
        mSettings.put("com.obverel.juice.addOnChatEnabled", "true");

        assertEquals(Integer.valueOf(30), mStore.getValue(SettingStore.Key.ADVERTISING_TICK_SECS, Integer.class));
        assertTrue(mStore.getValue(SettingStore.Key.ADD_ON_CHAT_ENABLED, Boolean.class));
        assertNull(mStore.getValue(SettingStore.Key.ADD_ON_SEASON_ENABLED, Boolean.class));
    }

    @Test
    public void campaignMappingIsReadFromItsJsonSetting() {
        mSettings.put("com.obverel.juice.campaignCustomerMetadataMapping",
                "{\"mandatoryKeys\":[\"age\"],\"items\":["
                        + "{\"key\":\"age\",\"mandatory\":true,\"value\":[\"18-30\",\"31-50\"]},"
                        + "{\"key\":\"notes\",\"mandatory\":false,\"value\":null}]}");

        CustomerMetadataMapping mapping = mStore.getCampaignCustomerMetadataMapping();

        assertArrayEquals(new String[]{"age"}, mapping.getMandatoryKeys());
        CustomerMetadataMappingItem[] items = mapping.getItems();
        assertEquals("age", items[0].getKey());
        assertTrue(items[0].isMandatory());
        assertArrayEquals(new String[]{"18-30", "31-50"}, items[0].getValue());
        assertFalse(items[1].isMandatory());
        // The campaign mapping and the sign-up mapping are separate settings.
        assertNull(mStore.getCustomerMetadataMapping());
    }

    @Test
    public void invalidOrMissingJsonGivesNoModel() {
        mSettings.put("com.obverel.juice.customerSignUpFields", "{not json");

        assertNull(mStore.getCustomerSignUpFields());
        assertNull(mStore.getCampaignCustomerMetadataMapping());
    }
}
