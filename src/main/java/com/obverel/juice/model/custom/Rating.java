package com.obverel.juice.model.custom;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;
import com.obverel.juice.manager.ManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Rating.
 */
@JsonIdentityInfo(
        generator = ObjectIdGenerators.IntSequenceGenerator.class,
        property = "@id"
)
public class Rating {
    /**
     * The constant LIKE.
     */
    public static final float LIKE = 5;
    /**
     * The constant UNLIKE.
     */
    public static final float UNLIKE = 0;

    private static final String RATING_PREFS = "rating.prefs";
    private static final String USER_RATING_PREFS = "user_rating.prefs";

    private static SharedPreferences ratingPrefs;
    private static SharedPreferences userRatingPrefs;

    private int applicationPk;
    private String socialId;
    private double rating;

    /**
     * New instance rating.
     *
     * @param applicationPk the application pk
     * @param socialId      the social id
     * @param rating        the rating
     * @return the rating
     */
    public static Rating newInstance(int applicationPk, String socialId, double rating) {
        Rating instance = new Rating();
        instance.applicationPk = applicationPk;
        instance.socialId = socialId;
        instance.rating = rating;
        return instance;
    }

    /**
     * From json array.
     *
     * @param array the array
     * @return the rating [ ]
     * @throws org.json.JSONException the json exception
     */
    public static Rating[] fromJSON(JSONArray array) throws JSONException {
        int size = array.length();

        Rating[] ratings = new Rating[size];

        for (int i = 0; i < size; i++) {
            ratings[i] = fromJSON(array.getJSONObject(i));
        }

        return ratings;
    }

    /**
     * From json rating.
     *
     * @param json the json
     * @return the rating
     * @throws org.json.JSONException the json exception
     */
    public static Rating fromJSON(JSONObject json) throws JSONException {
        Rating instance = new Rating();

        instance.setApplicationPk(json.getInt("applicationPk"));
        instance.setSocialId(json.getString("socialId"));
        instance.setRating(json.getDouble("rating"));

        return instance;
    }

    /**
     * Gets application pk.
     *
     * @return the application pk
     */
    public int getApplicationPk() {
        return applicationPk;
    }

    /**
     * Sets application pk.
     *
     * @param applicationPk the application pk
     */
    public void setApplicationPk(int applicationPk) {
        this.applicationPk = applicationPk;
    }

    /**
     * Gets social id.
     *
     * @return the social id
     */
    public String getSocialId() {
        return socialId;
    }

    /**
     * Sets social id.
     *
     * @param socialId the social id
     */
    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    /**
     * Gets rating.
     *
     * @return the rating
     */
    public int getRating() {
        // The fractional part is truncated toward zero, e.g. 4.7 gives 4, unlike getRoundedRating
        // which gives 5.
        return Double.valueOf(rating).intValue();
    }

    /**
     * Sets rating.
     *
     * @param rating the rating
     */
    public void setRating(double rating) {
        this.rating = rating;
    }

    /**
     * Gets the rating rounded to the nearest integer.
     *
     * @return the rounded value
     */
    public int getRoundedRating() {
        // Math.round rounds halves up, e.g. 4.5 gives 5 and 2.49 gives 2.
        return Long.valueOf(Math.round(rating)).intValue();
    }

    /**
     * Checks if is like.
     *
     * @return true if like; otherwise false
     */
    public static boolean isLike() {
        // Unboxing the metadata value throws a NullPointerException if the key yields null.
        return ManagerFactory.getInstance().getMetaData()
                .getValue("com.obverel.juice.socialRatingsAsLike", Boolean.class);
    }

    /**
     * Checks if is anonymous.
     *
     * @return true if anonymous; otherwise false
     */
    public static boolean isAnonymous() {
        // Unboxing the metadata value throws a NullPointerException if the key yields null.
        return ManagerFactory.getInstance().getMetaData()
                .getValue("com.obverel.juice.socialRatingsAnonymous", Boolean.class);
    }

    /**
     * Save.
     *
     * @param ratings the ratings
     */
    public static void save(Rating[] ratings) {
        // Replaces the whole rating store: every earlier entry is cleared, so ratings missing from
        // the array are lost.
        initRating();

        SharedPreferences.Editor editor = ratingPrefs.edit();

        // Clear all ratings
        editor.clear();

        for (Rating rating : ratings) {
            // Ratings are keyed by social id, so a later entry with the same id overwrites an
            // earlier one.
            editor.putInt(rating.getSocialId(), rating.getRoundedRating());
        }

        // commit() writes synchronously, so the clear and the puts are stored together before this
        // returns.
        editor.commit();
    }

    /**
     * Save.
     *
     * @param rating the rating
     */
    public static void save(Rating rating) {
        initRating();
        ratingPrefs.edit().putInt(rating.getSocialId(), rating.getRoundedRating()).commit();
    }

    /**
     * Gets rating.
     *
     * @param socialId the social id
     * @return the rating
     */
    public static int getRating(String socialId) {
        initRating();
        // 0 is returned for an unknown id, so it cannot be told apart from a stored rating of 0.
        return ratingPrefs.getInt(socialId, 0);
    }

    /**
     * Gets user rating.
     *
     * @param socialId the social id
     * @return the user rating
     */
    public static int getUserRating(String socialId) {
        initUserRating();
        return userRatingPrefs.getInt(socialId, 0);
    }

    /**
     * Is user rated boolean.
     *
     * @param socialId the social id
     * @return the boolean
     */
    public static boolean isUserRated(String socialId) {
        initUserRating();
        // A stored rate of 0 counts as not rated, the same as no entry at all.
        return userRatingPrefs.getInt(socialId, 0) != 0;
    }

    /**
     * Rate.
     *
     * @param socialId the social id
     * @param rate     the rate
     */
    public static void rate(String socialId, int rate) {
        initUserRating();
        // Storing 0 makes isUserRated report false for this id.
        userRatingPrefs.edit().putInt(socialId, rate).commit();
    }

    /**
     * Cancel rate.
     *
     * @param socialId the social id
     */
    public static void cancelRate(String socialId) {
        initUserRating();
        userRatingPrefs.edit().remove(socialId).commit();
    }

    /**
     * Clear user ratings.
     */
    public static void clearUserRatings() {
        initUserRating();
        userRatingPrefs.edit().clear().commit();
    }

    /**
     * Opens the shared preferences lazily and keeps them in a static field for later calls.
     */
    private static void initRating() {
        // The factory instance is used as the Android Context for opening the preferences.
        Context context = ManagerFactory.getInstance();

        if (ratingPrefs == null) {
            ratingPrefs = context.getSharedPreferences(RATING_PREFS, Context.MODE_PRIVATE);
        }
    }

    private static void initUserRating() {
        Context context = ManagerFactory.getInstance();

        if (userRatingPrefs == null) {
            userRatingPrefs = context.getSharedPreferences(USER_RATING_PREFS, Context.MODE_PRIVATE);
        }
    }
}
