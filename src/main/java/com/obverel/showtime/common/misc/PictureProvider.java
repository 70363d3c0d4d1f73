package com.obverel.showtime.common.misc;

/**
 * Takes a picture from the gallery or the camera. The camera may need a permission first.
 */
public interface PictureProvider extends PermissionProvider {

    /**
     * @param cropImage true when the picture goes to the crop view before it is used
     */
    void showGallery(boolean cropImage);

    /**
     * @param cropImage true when the picture goes to the crop view before it is used
     */
    void showCamera(boolean cropImage);
}
