/*
 * An Application subclass that also implements IManagerFactory, leaving the image manager and the
 * local graphics path to its subclasses.
 */
package com.obverel.juice.manager;

import android.app.Application;

public abstract class AbstractManagerFactory extends Application implements IManagerFactory {

  public abstract ImageManager getImageManager();

  public abstract String getLocalGraphicsImagesPath();
}
