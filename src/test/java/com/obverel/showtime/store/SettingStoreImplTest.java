/*
 * Builds a SettingStoreImpl the way the app does, over MetaData backed by the bundled database. It
 * checks typed reads by key name and by Key constant, and JSON settings that Jackson parses into
 * CustomerSignUpFields and mapping models. A third test swaps in an anonymous MetaData that
 * returns one JSON string for any key ending in .customerMetadataMapping and broken JSON for every
 * other key. That stub shows how mapping items are parsed and that the campaign getter yields null
 * when parsing fails.
 */
package com.obverel.showtime.store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.obverel.juice.manager.DatabaseManager;
import com.obverel.juice.service.content.ContentManagerImpl;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.service.metadata.MetaDataImpl;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.ContentStoreImpl;
import com.obverel.showtime.store.model.CustomerMetadataMapping;
import com.obverel.showtime.store.model.CustomerMetadataMappingItem;
import com.obverel.showtime.store.model.CustomerSignUpFields;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The settings that SettingStoreImpl reads through MetaData: the manifest's and the bundled
 * database's, plain and as JSON models.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingStoreImplTest {

    @After
    public void release() {
        // Releases the DatabaseManager after each test, so no open database carries over between
        // tests.
        DatabaseManager.release();
    }

    /** The store as the app builds it, over the database unpacked from the assets. */
    private SettingStore createStoreOnTheBundledDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        ContentStore contentStore = new ContentStoreImpl();
        MetaData metaData = new MetaDataImpl(context, contentStore);
        // The reference is discarded, so this object is built only for what its constructor does
        // to the shared store and metadata.
        new ContentManagerImpl(context, contentStore, metaData);
        return new SettingStoreImpl(metaData, new ObjectMapper());
    }

    @Test
    public void readsTheManifestAndDatabaseSettingsUnderTheirKeys() {
        SettingStore store = createStoreOnTheBundledDatabase();

        // The first read passes the key's name string and the rest pass the Key itself; an unset
        // key such as NEW_ORDER_LOADED_URL reads as null rather than throwing.
        assertEquals(Integer.valueOf(500), store.getValue(SettingStore.Key.NEARBY_LIMIT_METERS.getName(), Integer.class));
        assertTrue(store.getValue(SettingStore.Key.ADD_ON_CHAT_ENABLED, Boolean.class));
        assertFalse(store.getValue(SettingStore.Key.ADVERTISING_ENABLED, Boolean.class));
        assertNull(store.getValue(SettingStore.Key.NEW_ORDER_LOADED_URL, String.class));
    }

    @Test
    public void readsTheJsonSettingsIntoTheirModelsAndUnsetOnesAsNull() {
        SettingStore store = createStoreOnTheBundledDatabase();

        CustomerSignUpFields signUpFields = store.getCustomerSignUpFields();
        // The mandatory keys come back in their stored order, and the fields map marks city as
        // enabled.
        assertArrayEquals(new String[]{"firstName", "lastName"}, signUpFields.getMandatoryKeys());
        assertTrue(signUpFields.getFields().get("city"));
        // The bundled database gives the campaign mapping no usable value, so the getter returns
        // null instead of a model.
        assertNull(store.getCampaignCustomerMetadataMapping());
    }

    @Test
    public void metadataMappingItemsCarryKeyMandatoryFlagAndChoices() {
        // Two items: age, which is mandatory and has two choices, and notes, which is optional and
        // has a null value list.
        final String json = "{\"mandatoryKeys\":[\"age\"],\"items\":["
                + "{\"key\":\"age\",\"mandatory\":true,\"value\":[\"18-30\",\"31-50\"]},"
                + "{\"key\":\"notes\",\"mandatory\":false,\"value\":null}]}";
        MetaData metaData = new MetaData() {
            @Override public void initializeFromConfiguration() { }
            @Override public void initializeFromDatabase() { }
            @Override public void updateFromDatabase() { }
            // Every read goes through this method; cast lets the String pass as the requested
            // type, so a target type other than String would throw ClassCastException.
            @Override public <T> T getValue(String key, Class<T> targetType) {
                return targetType.cast(key.endsWith(".customerMetadataMapping") ? json : "{not json");
            }
        };
        SettingStore store = new SettingStoreImpl(metaData, new ObjectMapper());

        CustomerMetadataMapping mapping = store.getCustomerMetadataMapping();
        CustomerMetadataMappingItem[] items = mapping.getItems();
        assertArrayEquals(new String[]{"age"}, mapping.getMandatoryKeys());
        assertEquals("age", items[0].getKey());
        assertTrue(items[0].isMandatory());
        assertArrayEquals(new String[]{"18-30", "31-50"}, items[0].getValue());
        // The second item, notes, parses with its mandatory flag false.
        assertFalse(items[1].isMandatory());
        // Invalid JSON gives no model.
        assertNull(store.getCampaignCustomerMetadataMapping());
    }
}
