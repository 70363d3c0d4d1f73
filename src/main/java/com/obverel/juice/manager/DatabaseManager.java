/*
 * A concrete helper whose database file name joins the version stored in preferences with a base
 * name read from metadata. configure must run before the first helper is built, because getDbName
 * reads dbFilename. refresh releases the current helper and configures again, so a newly stored
 * version selects a new file.
 */
package com.obverel.juice.manager;

import android.content.Context;

import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.store.ContentStore;
import com.obverel.juice.util.FileUtils;
import com.obverel.juice.util.Log;

public class DatabaseManager extends AbstractDatabaseManager {

  private static final int DATABASE_VERSION = 1;

  private static String dbFilename;

  public DatabaseManager(Context context) throws Exception {
    super(context, getDbName(context), null, DATABASE_VERSION);
  }

  public static String getDbName(Context context) {
    // local returns null when no version is stored, so one must already be saved, for example by
    // DatabaseVersion.init.
    String dbVersion = DatabaseVersion.local(context).getVersion();
    return FileUtils.getDatabaseVersionedFilename(dbVersion, dbFilename);
  }

  public static void configure(Context context, MetaData metaData) {
    dbFilename = metaData.getValue("com.obverel.juice.dbFileName",
        String.class);
    setDatabaseHelper(context, DatabaseManager.class);
  }

  public static void refresh(Context context, MetaData metaData) {
    release();
    configure(context, metaData);
  }

  /**
   * Any exception from loading the application counts as corruption; the cause is only logged.
   */
  public static boolean isDbCorrupted(ContentStore contentStore) {
    try {
      contentStore.loadApplication();
    }
    catch (Exception e) {
      Log.e("DatabaseManager", e, "Error: the db is corrupted");
      return true;
    }
    return false;
  }
}
