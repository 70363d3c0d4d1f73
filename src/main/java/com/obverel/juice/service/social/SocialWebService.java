/*
 * Declares the remote calls used by the social tasks. Each method returns a String and may throw
 * IOException or GeneralSecurityException. The write methods take the rating, review or comment in
 * string form, and the count methods take their set of applications as a single string.
 */
package com.obverel.juice.service.social;

import android.os.Bundle;

import java.io.IOException;
import java.security.GeneralSecurityException;

public interface SocialWebService {

    @Deprecated
    String getRatingList(int applicationPk, boolean includeRatings) throws IOException, GeneralSecurityException;

    String getRatings(String appKey) throws IOException, GeneralSecurityException;

    String insertRating(String rating) throws IOException, GeneralSecurityException;

    String updateRating(String rating) throws IOException, GeneralSecurityException;

    String getReviewCounts(String apps) throws IOException, GeneralSecurityException;

    String getReviews(String appKey) throws IOException, GeneralSecurityException;

    String insertReview(String review) throws IOException, GeneralSecurityException;

    String updateReview(String review) throws IOException, GeneralSecurityException;

    String getCommentCounts(String apps) throws IOException, GeneralSecurityException;

    String getComments(String appKey) throws IOException, GeneralSecurityException;

    String insertComment(String comment) throws IOException, GeneralSecurityException;

    String rate(int applicationPk, String appUri, int rating, boolean deleteReview, String lang) throws IOException, GeneralSecurityException;

    /**
     * The Bundle built by insertCommentPicture holds customerEmail as a String, applicationPk as
     * an int and imageData as a byte array.
     */
    String uploadSocialPicture(Bundle params) throws IOException, GeneralSecurityException;
}
