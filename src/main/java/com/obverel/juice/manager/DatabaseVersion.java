/*
 * Pairs a database version with an app version and compares them against the version stored in
 * shared preferences. Instances come from a three-line version file, from the bundle version in
 * metadata, or from preferences. init seeds preferences with the bundle version on first run, and
 * save records a new one. Comparisons parse dotted numbers and rank only the first three parts, in
 * order.
 */
package com.obverel.juice.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DatabaseVersion implements Comparable<DatabaseVersion> {

  /**
   * Private preferences file (mode 0 is MODE_PRIVATE); it holds only the database version string.
   */
  private static final String PREFS = "db.prefs";
  private static final String PREF_DATABASE_VERSION = "databaseVersion";

  private String databaseVersion;
  private String applicationVersion;
  private Context context;

  /**
   * Writes the bundle version only when no key exists, so a version saved later survives restarts.
   */
  public static void init(final Context context) {
    SharedPreferences preferences = context.getSharedPreferences(PREFS, 0);
    if (!preferences.contains(PREF_DATABASE_VERSION)) {
      resetToBundleVersion(preferences);
    }
  }

  public static void resetToBundleVersion(Context context) {
    SharedPreferences preferences = context.getSharedPreferences(PREFS, 0);
    resetToBundleVersion(preferences);
  }

  private static void resetToBundleVersion(SharedPreferences preferences) {
    // The bundle version comes from ManagerFactory's metadata; commit writes it synchronously
    // before returning.
    MetaData metaData = ManagerFactory.getInstance().getMetaData();
    preferences
        .edit()
        .putString(
            PREF_DATABASE_VERSION,
            metaData.getValue("com.obverel.juice.bundleDbVersion",
                String.class)).commit();
  }

  /**
   * Reads "key:value" lines: the first gives the database version and the third the app version.
   * For "db:2.1.0" the text after the first colon, "2.1.0", is kept; a line without a colon is
   * kept whole, since indexOf returns -1. Returns null if the first or third line is missing.
   */
  public static DatabaseVersion load(Context context, InputStream file)
      throws IOException {
    BufferedReader reader = new BufferedReader(new InputStreamReader(file));
    DatabaseVersion databaseVersion = new DatabaseVersion();

    databaseVersion.context = context;

    String dbVersionLine = reader.readLine();
    if (dbVersionLine == null)
      return null;
    databaseVersion.databaseVersion = new String(
        dbVersionLine.substring(dbVersionLine.indexOf(':') + 1));

    reader.readLine(); // second line is not used

    String appVersionLine = reader.readLine();
    if (appVersionLine == null)
      return null;
    databaseVersion.applicationVersion = new String(
        appVersionLine.substring(appVersionLine.indexOf(':') + 1));
    return databaseVersion;
  }

  public static DatabaseVersion applicationPackage(Context context,
      MetaData metaData) {
    DatabaseVersion databaseVersion = new DatabaseVersion();

    databaseVersion.context = context;
    databaseVersion.databaseVersion = metaData.getValue(
        "com.obverel.juice.bundleDbVersion", String.class);
    databaseVersion.applicationVersion = getApplicationVersion(context);

    return databaseVersion;
  }

  /**
   * Returns null when no version is stored; the app version always comes from the installed
   * package, not from preferences.
   */
  public static DatabaseVersion local(Context context) {
    SharedPreferences preferences = context.getSharedPreferences(PREFS, 0);
    DatabaseVersion databaseVersion = null;

    if (preferences.getString(PREF_DATABASE_VERSION, null) != null) {
      databaseVersion = new DatabaseVersion();

      databaseVersion.context = context;
      databaseVersion.databaseVersion = preferences.getString(
          PREF_DATABASE_VERSION, null);
      databaseVersion.applicationVersion = getApplicationVersion(context);
    }

    return databaseVersion;
  }

  /**
   * Returns null if the package lookup fails.
   */
  private static String getApplicationVersion(Context context) {
    String applicationVersion = null;
    PackageInfo packageInfo;
    try {
      packageInfo = context.getPackageManager().getPackageInfo(
          context.getPackageName(), 0);
      applicationVersion = packageInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      Log.e("DatabaseVersion", e, "Error getting the application version!");
    }
    return applicationVersion;
  }

  public String getVersion() {
    return databaseVersion;
  }

  /**
   * True when nothing is stored yet, or when this version ranks above the stored one by compareTo.
   */
  public boolean isNew() {
    return !localDatabaseVersionExists()
        || compareTo(DatabaseVersion.local(context)) > 0;
  }

  /**
   * Compares app versions only, against the installed package's version; false when nothing is
   * stored.
   */
  public boolean needsApplicationUpdate() {
    boolean needsApplicationUpdate = false;
    if (localDatabaseVersionExists()) {
      DatabaseVersion currentVersion = DatabaseVersion.local(context);
      needsApplicationUpdate = compareVersions(applicationVersion,
          currentVersion.applicationVersion) > 0;
    }
    return needsApplicationUpdate;
  }

  /**
   * Defaults to true when no version is stored; otherwise true only when this database version is
   * strictly higher than the stored one.
   */
  public boolean needsToOverwrite() {
    boolean needsToOverwrite = true;
    if (localDatabaseVersionExists()) {
      DatabaseVersion currentVersion = DatabaseVersion.local(context);
      needsToOverwrite = compareVersions(databaseVersion,
          currentVersion.databaseVersion) > 0;
    } else
      Log.i(this.getClass().getSimpleName(),
          "Writing the database for the first time ever?!?");
    return needsToOverwrite;
  }

  private boolean localDatabaseVersionExists() {
    return context.getSharedPreferences(PREFS, 0).contains(
        PREF_DATABASE_VERSION);
  }

  /**
   * If this app version is higher than the other's, returns -1 and logs; otherwise the database
   * versions decide. Example: app 1.2.0 against 1.3.0 passes the check, then db 2.0.0 against
   * 1.9.0 gives 1.
   */
  @Override
  public int compareTo(DatabaseVersion anotherDatabaseVersion) {
    int result = -1;
    if (compareVersions(applicationVersion,
        anotherDatabaseVersion.applicationVersion) <= 0) {
      result = compareVersions(databaseVersion,
          anotherDatabaseVersion.databaseVersion);
    } else {
      Log.w(getClass().getSimpleName(),
          "Application needs to be updated in order to use the remote database");
    }
    return result;
  }

  /**
   * Returns 1, 0 or -1 by the first differing part among the first three, compared as numbers:
   * 2.1.5 against 2.1.10 gives -1, because 5 < 10. Parts after the third are ignored; a version
   * with fewer than three parts throws ArrayIndexOutOfBoundsException.
   */
  private int compareVersions(String version, String anotherVersion) {
    int comparison = -1;
    String message = "Version comparison: (" + version + ", " + anotherVersion
        + ")";
    Log.d(getClass().getSimpleName(), message);
    int[] versionComponents = getVersionComponents(version);
    int[] anotherVersionComponents = getVersionComponents(anotherVersion);

    if (versionComponents[0] > anotherVersionComponents[0]) {
      comparison = 1;
    } else if (versionComponents[0] == anotherVersionComponents[0]) {
      if (versionComponents[1] > anotherVersionComponents[1]) {
        comparison = 1;
      } else if (versionComponents[1] == anotherVersionComponents[1]) {
        if (versionComponents[2] > anotherVersionComponents[2]) {
          comparison = 1;
        } else if (versionComponents[2] == anotherVersionComponents[2]) {
          comparison = 0;
        }
      }
    }

    return comparison;
  }

  private int[] getVersionComponents(String version) {
    // A non-numeric part throws NumberFormatException, and a null version throws
    // NullPointerException.
    String[] stringVersionComponents = version.split("\\.");
    int[] versionComponents = new int[stringVersionComponents.length];
    for (int i = 0; i < stringVersionComponents.length; i++) {
      versionComponents[i] = Integer.valueOf(stringVersionComponents[i]);
    }
    return versionComponents;
  }

  /**
   * Stores only the database version; the app version is always read again from the package.
   */
  public void save() {
    context.getSharedPreferences(PREFS, 0).edit()
        .putString(PREF_DATABASE_VERSION, databaseVersion).commit();
  }
}
