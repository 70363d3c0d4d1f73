package com.obverel.showtime.common.misc;

/**
 * A presenter that lets the user choose where a picture comes from.
 */
public interface PictureChoiceProvider {
    void showPictureChoice();

    void closePictureChoice();

    void showGallery();

    /**
     * The camera may need a permission, so it is asked for before the camera opens.
     */
    void askPermissionToShowCamera();
}
