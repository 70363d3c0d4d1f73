/*
 * Stand-in for the Facebook SDK's GraphRequest (see FacebookSdk): Facebook's Graph API is not
 * reachable here, so a request answers, on the main thread, with no data and an error, unless a
 * test's own call has set the profile that the "me" request answers with (setMeProfile).
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private static JSONObject sMeProfile;

    private final GraphJSONObjectCallback mCallback;
    private Bundle mParameters = new Bundle();

    private GraphRequest(GraphJSONObjectCallback callback) {
        mCallback = callback;
    }

    /** Sets the signed-in user's profile that the "me" request answers with; null answers an error. */
    public static synchronized void setMeProfile(JSONObject profile) {
        sMeProfile = profile;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    /**
     * The parameters, such as the fields asked for, are kept but never read; the SDK sends them
     * with the request.
     */
    public void setParameters(Bundle parameters) {
        mParameters = parameters;
    }

    public void executeAsync() {
        final JSONObject profile;
        synchronized (GraphRequest.class) {
            profile = sMeProfile;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (profile != null) {
                    mCallback.onCompleted(profile, new GraphResponse(null));
                } else {
                    mCallback.onCompleted(null, new GraphResponse(
                            new FacebookRequestError("Facebook's Graph API is not reachable here")));
                }
            }
        });
    }
}
