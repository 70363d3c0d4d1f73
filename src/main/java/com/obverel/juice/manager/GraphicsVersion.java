package com.obverel.juice.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.obverel.juice.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Graphics versioning helper.
 */
public class GraphicsVersion implements Comparable<GraphicsVersion> {


  /** Shared Preferences */
  private static final String PREFS = "graphics.prefs";

  /** Graphics Version Key */
  private static final String PREF_GRAPHICS_VERSION = "graphicsVersion";

  /** Graphics Version */
  private String graphicsVersion;

  /** Application Version */
  private String applicationVersion;

  /** App Context */
  private Context context;

  /**
   * Stores the bundled graphics version if no version has been saved yet.
   *
   * @param context app context
   */
  public static void init(final Context context) {
    final SharedPreferences prefs = context.getSharedPreferences(
        GraphicsVersion.PREFS, Context.MODE_PRIVATE
    );

    // Seeds the stored version only once, so a version saved later by save() is never overwritten
    // by the bundled value on the next start.
    if (!prefs.contains(GraphicsVersion.PREF_GRAPHICS_VERSION)) {
      prefs.edit().putString(
          GraphicsVersion.PREF_GRAPHICS_VERSION,
          ManagerFactory.getInstance().getMetaData().getValue(
              "com.obverel.juice.bundleConfVersion",
              String.class
          )
      ).commit();
    }
  }

  /**
   * Create and Load package info from an inputstream
   * @param context app context
   * @param inputStream inputstream
   * @return version
   * @throws IOException io exception loading
   */
  public static GraphicsVersion load(
      final Context context, final InputStream inputStream
  ) throws IOException {
    // The reader is never closed here; the caller owns the stream and must close it.
    final BufferedReader reader = new BufferedReader(
        new InputStreamReader(inputStream)
    );
    String inputLine;
    final GraphicsVersion graphicsVersion = new GraphicsVersion();
    graphicsVersion.context = context;

    // Expects at least three lines: the graphics version on line one and the application version
    // on line three, each after the first ':'. With no ':', indexOf returns -1, so the whole line
    // is taken.
    inputLine = reader.readLine();
    // An empty stream or a stream missing the third line yields null, not a partial version, so
    // callers must check for null.
    if (inputLine == null) {
      return null;
    }

    graphicsVersion.graphicsVersion = new String(
        inputLine.substring(inputLine.indexOf(':') + 1)
    );

    // The second line is read only to move past it; its content is ignored.
    reader.readLine(); // The second line is skipped
    inputLine = reader.readLine();

    if (inputLine == null) {
      return null;
    }

    graphicsVersion.applicationVersion = new String(
        inputLine.substring(inputLine.indexOf(':') + 1)
    );

    return graphicsVersion;
  }

  /**
   * Retrive the version from the application package
   * @param context base context
   * @return the internal graphics version
   */
  public static GraphicsVersion applicationPackage(final Context context) {
    // Get the META-DATA Version of the Application
    GraphicsVersion graphicsVersion = new GraphicsVersion();
    graphicsVersion.context = context;
    graphicsVersion.graphicsVersion = ManagerFactory
        .getInstance()
        .getMetaData()
        .getValue("com.obverel.juice.bundleConfVersion", String.class);

    // The application version is the installed one, not the one in the stream.
    graphicsVersion.applicationVersion =
        GraphicsVersion.getApplicationVersion(context);

    return graphicsVersion;
  }

  /**
   * Get the locally stored version
   * @param context app context
   * @return the stored version, or {@code null} if none is stored
   */
  public static GraphicsVersion local(final Context context) {

    SharedPreferences prefs =
        context.getSharedPreferences(GraphicsVersion.PREFS, Context.MODE_PRIVATE);

    // Sanity check that we have a value stored in Standard Preferences
    if (prefs.getString(GraphicsVersion.PREF_GRAPHICS_VERSION, null) != null) {
      final GraphicsVersion graphicsVersion = new GraphicsVersion();
      graphicsVersion.context = context;
      // Only the graphics version is persisted; the application version always comes from the
      // installed package.
      graphicsVersion.graphicsVersion =
          prefs.getString(GraphicsVersion.PREF_GRAPHICS_VERSION, null);
      graphicsVersion.applicationVersion =
          GraphicsVersion.getApplicationVersion(context);

      return graphicsVersion;
    }

    return null;
  }

  /**
   * Retrieves the application version from within the Android Package Manager
   * @param context app context
   * @return the application version information
   */
  private static String getApplicationVersion(Context context) {
    String appVersion = null;

    try {
      // Flag 0 asks for basic package info only; on failure the result is null, and a later
      // compareVersions call on it throws a NullPointerException.
      appVersion = context.getPackageManager().getPackageInfo(
          context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      Log.e("DatabaseVersion", e, "Error getting the application version!");
    }

    return appVersion;
  }

  /**
   * Is the remote graphics a new version that we should download
   * @return {@code true} if the remote graphics need to be downloaded,
   *    {@code false} otherwise.
   */
  public boolean isNew() {
    // No stored version means the remote graphics always count as new. compareTo returns -1 when
    // the remote graphics need a newer app, so those are never treated as new.
    return !this.localDatabaseVersionExists() ||
        this.compareTo(GraphicsVersion.local(this.context)) > 0;
  }

  /**
   * Graphics requires a new application version to function
   * @return {@code true} if graphics require new application version,
   *    {@code false} otherwise
   */
  public boolean needsApplicationUpdate() {
    if (this.localDatabaseVersionExists()) {
      GraphicsVersion graphicsVersion = GraphicsVersion.local(this.context);
      // local() cannot be null here, because a stored key was just confirmed; this relies on the
      // stored value being non-null.
      return (compareVersions(
          this.applicationVersion, graphicsVersion.applicationVersion
      ) > 0);
    }

    return false;
  }

  /**
   * Should the new remote graphics be overwritten onto the local ones
   * @return {@code true} if the local graphics need to be overwritten
   * with the remote graphics. {@code false} otherwise
   */
  public boolean needsToOverwrite() {
    if (this.localDatabaseVersionExists()) {
      GraphicsVersion graphicsVersion = GraphicsVersion.local(this.context);
      return (compareVersions(
          this.graphicsVersion, graphicsVersion.graphicsVersion
      ) > 0);
    }

    // With no stored version, the remote graphics are always written.
    Log.i(
        getClass().getSimpleName(),
        "Writing the graphics for the first time ever?!?"
    );

    return true;
  }

  /**
   * Does the local graphics version exist in the Standard Preferences
   * @return {@code true} if the graphics version exists, {@code false} if not
   */
  private boolean localDatabaseVersionExists() {
    SharedPreferences prefs =
        context.getSharedPreferences(GraphicsVersion.PREFS, Context.MODE_PRIVATE);
    return prefs.contains(GraphicsVersion.PREF_GRAPHICS_VERSION);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int compareTo(GraphicsVersion otherVersion) {
    // A newer required application version outranks any graphics version. For example, app 2.0.0
    // against a local 1.5.0 gives -1 even if the graphics version is higher.
    if (compareVersions(this.applicationVersion,
        otherVersion.applicationVersion) > 0) {
      Log.w(
          getClass().getSimpleName(),
          "Application needs to be updated in order to use the remote graphics"
      );

      return -1;
    }

    return compareVersions(
        this.graphicsVersion, otherVersion.graphicsVersion
    );
  }

  /**
   * Compares two version strings whose components are separated by a '.'
   * @param version1 the first version
   * @param version2 the second version
   *
   * @return {@code 1} if version 1 is newer, {@code -1} if version 2 is newer,
   * {@code 0} if they are the same version
   */
  private int compareVersions(String version1, String version2) {
    // Exactly three numeric components are required. "1.2" throws ArrayIndexOutOfBoundsException,
    // extra components are ignored, and "1.2.3" against "1.10.0" is -1 because components compare
    // as numbers, not text.
    Log.d(getClass().getSimpleName(), "Version comparison: (" +
        version1 + ", " + version2 + ")");
    int[] versionComponents1 = getVersionComponents(version1);
    int[] versionComponents2 = getVersionComponents(version2);

    if (versionComponents1[0] > versionComponents2[0]) {
      return 1;
    } else if (versionComponents1[0] == versionComponents2[0]) {

      if (versionComponents1[1] > versionComponents2[1]) {
        return 1;
      } else if (versionComponents1[1] == versionComponents2[1]) {

        if (versionComponents1[2] > versionComponents2[2]) {
          return 1;
        } else if (versionComponents1[2] == versionComponents2[2]) {
          return 0;
        }
      }
    }

    // Reached whenever a component of version1 is lower, so the result is always -1, 0 or 1.
    return -1;
  }

  /**
   * Extracts the individual int values from a the string version number.
   * @param version the version number
   *
   * @return the version number components
   */
  private int[] getVersionComponents(String version) {
    // Split the version components into an array of strings
    String[] parsedVersion = version.split("\\.");

    // Makes an array of the same length as the parsedVersions array
    int[] versionComponents = new int[parsedVersion.length];

    // Cast each sting into an int and add to the versionComponents array
    for (int i = 0; i < parsedVersion.length; i++) {
      // A non-numeric component, such as "1.2.3-beta", throws NumberFormatException.
      versionComponents[i] = Integer.valueOf(parsedVersion[i]);
    }

    return versionComponents;
  }

  /**
   * Save the version information
   */
  public void save() {
    SharedPreferences prefs = this.context.getSharedPreferences(
        GraphicsVersion.PREFS, Context.MODE_PRIVATE);
    prefs.edit()
        .putString(PREF_GRAPHICS_VERSION, this.graphicsVersion)
        .commit();
  }
}
