package com.obverel.juice.util;

import android.text.TextUtils;

import com.obverel.juice.manager.ManagerFactory;
import com.obverel.juice.model.Comment;
import com.obverel.juice.model.Customer;

/*****************************************************************************************
 * Utility class for bind an image url to a coresponding model.
 *
 *****************************************************************************************/
public class Picture {
    /******************************************************************************
     * Given a Customer object it set a default picture url to this object taken
     * from the application context.
     *
     * @param customer Object of type Customer from the model
     ******************************************************************************/
    public static void setPictureUrl(Customer customer) {
        // A null customer is left alone.
        if (customer == null) {
            return;
        }

        // Get the image URL
        String picId = customer.getPictureId();
        // Empty or null picture id keeps any existing URL unchanged.
        if (!TextUtils.isEmpty(picId)) {
            // Base URL is the image path setting followed directly by the application code, with
            // no separator added.
            String imageBaseUrl = ManagerFactory.getInstance().getImagePathSetting() +
                    ManagerFactory.getInstance().getApplicationCode();
            // Customer pictures are PNG under "/customer/", e.g. base + "/customer/42.png".
            customer.setPictureUrl(imageBaseUrl + "/customer/" + picId + ".png");
        }
    }

    /******************************************************************************
     * Given a Comment object it set a picture url to this object taken
     * from the application context.
     *
     * @param comment Object of type Comment from the model
     * @param pictureId Uniq id of the image
     ******************************************************************************/
    public static void setPictureUrl(Comment comment, String pictureId) {
        // A null comment is left alone.
        if (comment == null) {
            return;
        }
        // Empty or null picture id keeps any existing URL unchanged.
        if (!TextUtils.isEmpty(pictureId)) {
            String imageBaseUrl = ManagerFactory.getInstance().getImagePathSetting() +
                    ManagerFactory.getInstance().getApplicationCode();
            // Comment pictures are JPEG under "/social/", unlike customers' PNG.
            comment.setPictureUrl(imageBaseUrl + "/social/" + pictureId + ".jpg");
        }
    }

}
