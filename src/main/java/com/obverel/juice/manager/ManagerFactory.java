/*
 * Holds app-wide services and settings behind a static instance that onCreate assigns, so
 * getInstance returns null until onCreate has run. onCreate reads the MetaData from the
 * application component, then installs the logger and initializes the image loader and the
 * Facebook SDK. The database manager, the remote image and audio base URLs, the resizing service
 * template and the local graphics folder are built on first call and cached in fields. Graphics
 * lookups join the local folder with a file name picked by getImageWithResolutionName, which needs
 * setGraphicsResolution to have been called first.
 */
package com.obverel.juice.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.obverel.juice.app.JuiceApplication;
import com.obverel.juice.app.MetaDataApplicationComponent;
import com.obverel.juice.service.metadata.MetaData;
import com.obverel.juice.util.Log;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

public class ManagerFactory  extends AbstractManagerFactory {

  /** Static String TAG */
  private static final String TAG = ManagerFactory.class.getSimpleName();

  /* Singleton instance */
  private static ManagerFactory instance;

  /* Graphics */
  private Integer graphicsResolution;
  /**
   * Absolute path of the local graphics folder, ending with a separator; null until
   * getLocalGraphicsImagesPath first builds it.
   */
  private String localImagePath;

  /* Database Manager */
  private DatabaseManager databaseManager;

  /** ImageManager for the application */
  private ImageManager imageManager;

  /** Image Resizing Service Settings */
  private String imageResizingServiceSetting;

  /** Configuration */
  private String imagePathSetting;

  private String audioPathSetting;

  private String applicationCode;

  /** MetaData */
  private MetaData metaData;

  /** Image width */
  private float imageWidthRate;

  // Get the individual instance of the Application
  public static ManagerFactory getInstance() {
    // Nothing here creates an instance; this stays null until onCreate assigns it.
    return instance ;
  }

  /* Unique ID for UI Elements */
  int currentUIId;

  /**
   * Initializes the logger, the universal image loader and the Facebook SDK.
   */
  @Override
  public void onCreate() {
    super.onCreate();
    // Set before metaData is read, so getInstance already returns this object while getMetaData
    // can still return null until the next lines finish.
    ManagerFactory.instance = this;
    currentUIId = 0;
    // The casts require this object to be a JuiceApplication whose component implements
    // MetaDataApplicationComponent, or a ClassCastException ends onCreate.
    metaData = ((MetaDataApplicationComponent) ((JuiceApplication) this)
        .getComponent()).getMetaData();
    // Install the new logger implementation.
    Log.install(new Log.LoggerImpl(metaData));

    applicationCode = metaData.getValue("com.obverel.juice.applicationCode", String.class);

    // Initialize the universal image loader.
    DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true) //TODO: Reconsider this option based on performance.
        .build();
    // The loader must get this config through init before ImageLoader.getInstance() can display
    // images.
    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
        .defaultDisplayImageOptions(defaultOptions)
        .build();
    ImageLoader.getInstance().init(config);

    // Initialize Facebook SDK
    FacebookSdk.sdkInitialize(getApplicationContext());
  }

  public MetaData getMetaData() {
    return this.metaData;
  }

  /**
   * Retrieves the DatabaseManager, creating it on first use.
   * @return the DatabaseManager, or {@code null} if it could not be created
   */
  public DatabaseManager getDatabaseManager() {
    // Any exception from the constructor is logged and swallowed, so the field stays null and the
    // next call tries again.
    try {
      if (this.databaseManager == null) {
        this.databaseManager = new DatabaseManager(this);
      }
    } catch (Exception e) {
      Log.e(ManagerFactory.TAG, e, "Error creating DatabaseManager");
    }
    return this.databaseManager;
  }

  /**
   * Retrieves the ImageManager is the application.
   * @return  {@code ImageManager} for the application.
   */
  @Override
  @Deprecated
  public ImageManager getImageManager() {// Evaluate the need of Image Manager
    if (imageManager == null) {
      this.imageManager = ImageManager.getInstance(this);
    }

    return imageManager;
  }

  /**
   * Retrieves the ConnectivityManager from the application.
   * @return  {@code ConnectivityManager} from the application
   */

  public ConnectivityManager getConnectivityManager() {
    return ( ConnectivityManager ) this.getSystemService( Context. CONNECTIVITY_SERVICE );
  }

  /**
   * Retrieves the Image Path Setting from the application.
   * @return  the remote image base URL
   */
  public String getImagePathSetting() {
    if (imagePathSetting == null) {
      imagePathSetting = "http://"+metaData.getValue("com.obverel.juice.remoteHost", String.class);

      String port = metaData.getValue("com.obverel.juice.remotePort", String.class);
      if(!TextUtils.isEmpty(port)) {
        imagePathSetting+=":"+port;
      }
      imagePathSetting+=metaData.getValue("com.obverel.juice.remoteImagePath", String.class);
    }
    return imagePathSetting;
  }

  public String getResizedImageUrl(String url, int applicationImageWidth) {

    String resizedImageUrl;

    // String.replace swaps every occurrence literally, and the URL goes in first, so a [type] or
    // [width] text inside the URL is rewritten as well.
    resizedImageUrl = ManagerFactory.getInstance().getImageResizingServiceSetting()

        .replace("[url_image]", url)
        .replace("[type]", "png")     //TODO: Add support for multiple file formats.
        .replace("[width]", String.valueOf(applicationImageWidth));

    return resizedImageUrl;
  }

  private String getImageResizingServiceSetting() {
    // Cached only once a non-null value comes back, so a missing key is looked up again on each
    // call.
    if (imageResizingServiceSetting == null) {
      imageResizingServiceSetting = metaData.getValue("com.obverel.juice.imageResizingService", String.class);
    }
    return imageResizingServiceSetting;
  }

  public String getAudioPathSetting() {
    if (audioPathSetting == null) {
      // Built the same way as the image path but ends with the audio path value.
      audioPathSetting = "http://"+metaData.getValue("com.obverel.juice.remoteHost", String.class);

      String port = metaData.getValue("com.obverel.juice.remotePort", String.class);
      if(!TextUtils.isEmpty(port)) {
        audioPathSetting+=":"+port;
      }
      audioPathSetting+=metaData.getValue("com.obverel.juice.remoteAudioPath", String.class);
    }
    return audioPathSetting;
  }

  public String getApplicationCode() {
    return applicationCode;
  }

  // Return a new unique UI element ID
  public int generateUIId() {
    // Pre-increment makes the first ID 1 after onCreate resets the counter to 0.
    return ++currentUIId;
  }

  public float getImageWidthRate() {
    return imageWidthRate;
  }

  public void setImageWidthRate(float imageWidthRate) {
    this.imageWidthRate = imageWidthRate;
  }

  public void setGraphicsResolution(Integer resolution) {
    this.graphicsResolution = resolution;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getLocalGraphicsImagesPath() {
    if (this.localImagePath == null) {
      String configurationDirectory = this.metaData
          .getValue(
              "com.obverel.juice.confFolderName",
              String.class
          );

      // Yields the app files directory, then the configured folder name, then a trailing
      // separator, so file names can be appended directly.
      this.localImagePath =
          this.getFilesDir().getAbsolutePath()
              + File.separator
              + configurationDirectory
              + File.separator;
    }
    return this.localImagePath;
  }

  public Drawable getImageDrawable(final String appName) {
    String fileName = appName;

    // The extension is added only when missing, so icon and icon.png both resolve to icon.png.
    if (!appName.endsWith(".png")) {
      fileName += ".png";
    }

    fileName = this.getImageWithResolutionName(fileName);
    // createFromPath returns null when the file is absent or cannot be decoded.
    return Drawable.createFromPath(this.getLocalGraphicsImagesPath() + fileName);
  }

  public String getImageWithResolutionName(final String fileName) {
    // graphicsResolution must be set first; unboxing a null value throws NullPointerException.
    if(this.graphicsResolution.intValue() == 1) {
      return fileName;
    } else {
      for(int i = graphicsResolution; i > 1; i--) {
        // Every dot is replaced, so a name such as a.b.png gets the suffix inserted before each
        // dot.
        String newFileName = fileName.replace(".","@"+i+"x.");
        File newFile = new File(this.getLocalGraphicsImagesPath(), newFileName);
        if(newFile.exists()) {
          return newFileName;
        }
      }
    }

    // Also reached when the resolution is 0 or negative, because the loop body then never runs.
    return fileName;
  }

  public Drawable getPlaceholderDrawable() {
    String fileName = "placeholder.png";
    fileName = this.getImageWithResolutionName(fileName);
    return Drawable.createFromPath(this.getLocalGraphicsImagesPath() + fileName);
  }

  public Drawable getAvatarPlaceholder() {
    String fileName = "avatar_placeholder.png";
    fileName = this.getImageWithResolutionName(fileName);
    return Drawable.createFromPath(this.getLocalGraphicsImagesPath() + fileName);
  }
  public Drawable getMaleAvatarPlaceholder() {
    String fileName = "avatar_placeholder_male.png";
    fileName = this.getImageWithResolutionName(fileName);
    return Drawable.createFromPath(this.getLocalGraphicsImagesPath() + fileName);
  }
  public Drawable getFemaleAvatarPlaceholder() {
    String fileName = "avatar_placeholder_female.png";
    fileName = this.getImageWithResolutionName(fileName);
    return Drawable.createFromPath(this.getLocalGraphicsImagesPath() + fileName);
  }
  @Override
  public void onTerminate() {
    // The helper is released only when getDatabaseManager actually created a manager.
    if (databaseManager != null) {
      OpenHelperManager.releaseHelper();
    }
    super.onTerminate();
  }

}
