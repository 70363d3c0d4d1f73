/*
 * Keeps all configuration as strings in one map. The map is filled first from manifest meta-data
 * in the constructor, then from a property-list file and the settings table, with later writes
 * overwriting earlier ones. Two version fields gate reloading: applicationVersion records the
 * manifest version that was read, and databaseVersion marks whether database settings have been
 * applied since then. getValue converts the stored string into the requested type on each call.
 */
package com.obverel.juice.service.metadata;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;
import com.obverel.juice.manager.DatabaseVersion;
import com.obverel.juice.manager.ManagerFactory;
import com.obverel.juice.model.Settings;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.store.StoreLoadingException;
import com.obverel.juice.util.Color;
import com.obverel.juice.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Service to store MetaData.
 * Data are extracted from the manifest or from the database, and stored
 * into a key-value structure.
 */
public class MetaDataImpl implements MetaData {

    private static final String TAG = "MetaData";
    private static final String CONFIGURATION_FILENAME = "Configuration.plist";

    private Context mContext;
    private ContentStore mContentStore;

    /**
     * Entries are only ever added or overwritten, never removed, so a key dropped from a source
     * keeps its last value.
     */
    private Map<String, String> data = new HashMap<>();
    /**
     * Zero until the manifest is read; initializeFromDatabase returns early while it is zero.
     */
    private int applicationVersion;
    /**
     * Null means database settings still need applying; initializeFromDatabase loads them only in
     * that state.
     */
    private String databaseVersion;

    /**
     * Initializing constructor.
     * Initializes the {@code Configurations} storage with the meta-data present in the manifest.
     * @param context application context.
     * @param contentStore content store.
     */
    public MetaDataImpl(Context context, ContentStore contentStore) {
        this.mContext = context;
        this.mContentStore = contentStore;
        this.initializeFromManifest();
    }

    /**
     * Initializes {@link MetaData} from the application manifest.
     */
    private void initializeFromManifest() {
        PackageManager packageManager = mContext.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            int currentVersion = packageInfo.versionCode;
            // In the constructor the field is still 0, so any positive versionCode, for example
            // 12, loads the manifest and records 12.
            if (currentVersion > applicationVersion) {
                Set<String> keys = applicationInfo.metaData.keySet();
                for (String key : keys) {
                    // Bundle values of any type are flattened with toString, so an integer 5 is
                    // stored as "5" and a boolean as "true".
                    String value = applicationInfo.metaData.get(key).toString();
                    data.put(key, value);
                }
                applicationVersion = currentVersion;
                // Clearing forces the next initializeFromDatabase to reapply database settings
                // over the freshly loaded manifest values.
                if (databaseVersion != null) {
                    databaseVersion = null;
                }
                Log.d(TAG, "Configuration values extracted from manifest");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On failure applicationVersion stays 0, which blocks initializeFromDatabase.
            Log.e(TAG, e, "Error initializing configuration values from manifest!");
        }
    }

    @Override
    public void initializeFromConfiguration() {
        // Resolves to the files directory, then the configured folder name, then
        // Configuration.plist. If the folder name is absent, getValue returns null and the path
        // contains the text null, so the parse fails and is logged.
        File file = new File(mContext.getFilesDir().getAbsolutePath() + File.separator
                + getValue(Keys.GRAPHICS_FOLDER_NAME, String.class), CONFIGURATION_FILENAME);
        try {
            // A missing or non-dictionary root or Settings entry throws inside the try and is
            // logged, and entries put before a failure remain.
            NSDictionary rootDict = (NSDictionary) PropertyListParser.parse(file);
            NSDictionary settingsDict = (NSDictionary) rootDict.objectForKey("Settings");
            for (String key : settingsDict.allKeys()) {
                // Prefixing maps a file entry such as toolBarColor onto Keys.TOOL_BAR_COLOR.
                String newKey = META_DATA_PREFIX + key;
                String newValue = settingsDict.objectForKey(key).toString();
                data.put(newKey, newValue);
            }
        } catch (Exception e) {
            Log.e(TAG, e, "Error initializing configuration values from configuration file!");
        }
    }

    @Override
    public void initializeFromDatabase() {
        PackageManager packageManager = mContext.getPackageManager();
        if (applicationVersion == 0) {
            Log.w(TAG, "Calling initializeFromDatabase() before initializeFromManifest()!?");
            return;
        }
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Read before the load so it can be recorded once the settings are applied.
            String currentDbVersion = applicationInfo.metaData.getString(Keys.BUNDLE_DB_VERSION);
            if (databaseVersion == null) {
                List<Settings> settingsList = mContentStore.loadSettingsList();
                for (Settings settings : settingsList) {
                    String key = META_DATA_PREFIX + settings.getKey();
                    String value = settings.getValue();
                    data.put(key, value);
                }
                databaseVersion = currentDbVersion;
                Log.d(TAG, "Configuration values extracted from database");
            }
        } catch (PackageManager.NameNotFoundException | StoreLoadingException e) {
            Log.e(TAG, e, "Error initializing configuration values from database!");
        }
    }

    @Override
    public void updateFromDatabase() {
        // Reloads with no version guard and records the version reported by DatabaseVersion.local
        // instead of the manifest value.
        try {
            ManagerFactory managerFactory = ManagerFactory.getInstance();
            List<Settings> settingsList = mContentStore.loadSettingsList();
            for (Settings settings : settingsList) {
                String key = META_DATA_PREFIX + settings.getKey();
                String value = settings.getValue();
                data.put(key, value);
            }
            // The local variable shadows the field, hence the explicit this on the next line.
            DatabaseVersion databaseVersion = DatabaseVersion.local(managerFactory);
            this.databaseVersion = databaseVersion.getVersion();
            Log.d(TAG, "Configuration values updated from database");
        } catch (StoreLoadingException e) {
            Log.e(TAG, e, "Error updating configuration values from database!");
        }
    }

    @Override
    public <T> T getValue(String key, Class<T> targetType) {
        String value = data.get(key);
        if (value == null) {
            if (Keys.DEEP_LINK_PATH.equals(key)) {
                // Fallback when no deep link path is configured
                value = "/juicews/socialCardByPk?item_pk={1}&default_media_url={2}&image_url={3}";
            } else {
                String error = "Error getting a configuration value with key: " + key;
                Log.e(TAG, error);
                return null;
            }
        }
        // A missing key returns null before this check, so an unsupported type only throws when
        // the key exists; for example, Long.class with a stored value reaches the
        // IllegalArgumentException.
        if (String.class.equals(targetType)) {
            return targetType.cast(value);
        } else if (Integer.class.equals(targetType)) {
            return targetType.cast(Integer.valueOf(value));
        } else if (Float.class.equals(targetType)) {
            return targetType.cast(Float.valueOf(value));
        } else if (Boolean.class.equals(targetType)) {
            return targetType.cast(Boolean.valueOf(value));
        } else if (Color.class.equals(targetType)) {
            return targetType.cast(Color.parse(value));
        } else {
            throw new IllegalArgumentException();
        }
    }

}
