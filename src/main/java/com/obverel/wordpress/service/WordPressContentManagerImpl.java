/*
 * Fetches posts over the WordPress REST API, caches them in a WordPressContentStore and reports
 * progress to observers. fetchAndCachePosts checks connectivity and then queues a posts request.
 * On success it converts the results, replaces the cache, sends UPDATE_POSTS_FINISHED and chains a
 * media request for the posts' featured media ids. The media handler copies source URLs onto the
 * same Post objects, saves them again and sends UPDATE_MEDIA_FINISHED. Any failed step sends
 * NETWORK_UNAVAILABLE_ERROR or GENERIC_ERROR and ends the chain.
 */
package com.obverel.wordpress.service;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.obverel.wordpress.model.Media;
import com.obverel.wordpress.model.Post;
import com.obverel.wordpress.store.WordPressContentStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class WordPressContentManagerImpl implements WordPressContentManager {

    private static final String TAG = WordPressContentManagerImpl.class.getName();

    private WordPressContentStore mStore;

    private Context mContext;

    private WordPressApi mWordPressApi;

    /**
     * Every observer registered through this manager shares this one observable, and it receives
     * every status from every fetch.
     */
    private ContentObservable mContentObservable;

    public WordPressContentManagerImpl(Context context, WordPressContentStore store) {
        mContext = context;
        mStore = store;
        mContentObservable = new ContentObservable();

        // The API is built once, here. Meta-data changes after construction have no effect on this
        // instance.
        initApi();
    }

    private void initApi() {
        String baseUrl = getBaseUrl();
        // IntArrayConverterFactory serialises the include query parameters, and Jackson turns the
        // response bodies into WordPressPost and WordPressMedia lists.
        Retrofit.Builder restAdapter = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new IntArrayConverterFactory())
                .addConverterFactory(JacksonConverterFactory.create());

        // Full request and response bodies are logged only when the manifest flag is true.
        // Otherwise Retrofit's default client is used.
        if (isLoggingEnabled()) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.addInterceptor(interceptor);
            restAdapter.client(httpClient.build());
        }

        Retrofit retrofit = restAdapter.build();
        mWordPressApi = retrofit.create(WordPressApi.class);
    }

    private String getBaseUrl() {
        try {
            ApplicationInfo ai = mContext.getPackageManager().getApplicationInfo(
                    mContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle aBundle = ai.metaData;
            return aBundle.getString(META_DATA_WORDPRESS_AUTHORITY, "");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Failed to load authority meta-data: " + e.getMessage());
            // When the package lookup fails, an empty base URL is passed to Retrofit.
            return "";
        }
    }

    private boolean isLoggingEnabled() {
        try {
            ApplicationInfo ai = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle or a missing key both count as false.
            return ai.metaData != null && ai.metaData.getBoolean(META_DATA_LOGGING_ENABLED, false);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Failed to load logging meta-data: " + e.getMessage());
            return false;
        }
    }

    @Override
    public void fetchAndCachePosts(int[] ids) {
        // When there is no connection, no request is queued. Observers get only the network error,
        // and the cache is left untouched.
        if (!isConnectivityAvailable()) {
            mContentObservable.notifyUpdate(StatusCode.NETWORK_UNAVAILABLE_ERROR);
            return;
        }

        // enqueue runs the call asynchronously, and the method returns before any result. Outcomes
        // reach callers only through the observers.
        mWordPressApi.listPosts(new IntArray(ids)).enqueue(new Callback<List<WordPressPost>>() {
            @Override
            public void onResponse(Call<List<WordPressPost>> call,
                                   Response<List<WordPressPost>> response) {
                // A non-2xx status or an empty body is treated like a transport failure. Observers
                // cannot tell these two cases apart.
                if (!response.isSuccessful() || response.body() == null) {
                    Log.e(TAG, "Response is not successful: " + response.raw().code());
                    mContentObservable.notifyUpdate(StatusCode.GENERIC_ERROR);
                } else {
                    onListPostsSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<WordPressPost>> call, Throwable t) {
                Log.e(TAG, t.getMessage(), t);
                mContentObservable.notifyUpdate(StatusCode.GENERIC_ERROR);
            }
        });
    }

    /**
     * mediaIds runs parallel to posts. Posts with featured media 5 and 9 give {5, 9}, which the
     * next request sends as include=5,9.
     */
    private void onListPostsSuccess(List<WordPressPost> wordPressPosts) {
        int size = wordPressPosts.size();
        List<Post> posts = new ArrayList<>(size);
        int[] mediaIds = new int[size];
        for (int i = 0; i < size; ++i) {
            WordPressPost frontPost = wordPressPosts.get(i);
            Post post = convertPostForStorage(frontPost);
            posts.add(post);
            int featuredMediaId = frontPost.getFeaturedMedia();
            mediaIds[i] = featuredMediaId;
        }

        // The cache is cleared before saving, so posts missing from this response are dropped, and
        // the store then holds exactly this result.
        mStore.clear();
        mStore.save(posts.toArray(new Post[size]));
        // Observers are told before media arrives, so they can show posts whose featured media has
        // no source URL yet.
        mContentObservable.notifyUpdate(StatusCode.UPDATE_POSTS_FINISHED);

        // once the post info from wordpress has been saved, queue up another request
        // to fetch the media urls and update the posts with it
        fetchAndCacheMedia(posts, mediaIds);
    }

    /**
     * posts is the same list that was just saved, so the media step mutates and re-saves those
     * exact objects.
     */
    private void fetchAndCacheMedia(final List<Post> posts, int[] mediaIds) {
        if (!isConnectivityAvailable()) {
            mContentObservable.notifyUpdate(StatusCode.NETWORK_UNAVAILABLE_ERROR);
            return;
        }

        mWordPressApi.listMedia(new IntArray(mediaIds)).enqueue(new Callback<List<WordPressMedia>>() {
            @Override
            public void onResponse(Call<List<WordPressMedia>> call,
                                   Response<List<WordPressMedia>> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    Log.e(TAG, "Response is not successful: " + response.raw().code());
                    mContentObservable.notifyUpdate(StatusCode.GENERIC_ERROR);
                } else {
                    onListMediaSuccess(posts, response.body());
                }
            }

            @Override
            public void onFailure(Call<List<WordPressMedia>> call, Throwable t) {
                Log.e(TAG, t.getMessage(), t);
                mContentObservable.notifyUpdate(StatusCode.GENERIC_ERROR);
            }
        });
    }

    private void onListMediaSuccess(List<Post> posts, List<WordPressMedia> media) {
        // prepare a lookup dictionary for easy access
        Map<Integer, WordPressMedia> mediaLookup = new HashMap<>();
        // If two media entries share an id, the later one wins.
        for (WordPressMedia m : media) {
            mediaLookup.put(m.getId(), m);
        }

        // find media associated with each post and update them
        for (Post p : posts) {
            // Posts without a Media object, and media ids absent from the response, are left
            // unchanged, so their source URL stays unset.
            Media featuredMedia = p.getFeaturedMedia();
            if (featuredMedia != null) {
                WordPressMedia m = mediaLookup.get(featuredMedia.getId());
                if (m != null) {
                    featuredMedia.setSourceUrl(m.getSourceUrl());
                }
            }
        }

        // save everything
        mStore.save(posts.toArray(new Post[posts.size()]));

        // This status is sent only after the second save. It is the last notification of a fully
        // successful fetch.
        mContentObservable.notifyUpdate(StatusCode.UPDATE_MEDIA_FINISHED);
    }

    private Post convertPostForStorage(WordPressPost post) {
        // A new converter is created for each post.
        return new WordPressPostConverter().convert(post);
    }

    @Override
    public Post getPost(int id) {
        return mStore.loadPost(id);
    }

    @Override
    public List<Post> getPosts() {
        return mStore.loadPosts();
    }

    @Override
    public void clear() {
        mStore.clear();
    }

    @Override
    public void registerContentObserver(ContentObserver observer) {
        mContentObservable.addObserver(observer);
    }

    @Override
    public void unregisterContentObserver(ContentObserver observer) {
        mContentObservable.deleteObserver(observer);
    }

    /**
     * The network must be both connected and available. A null active network, as when no network
     * is up, counts as offline.
     */
    private boolean isConnectivityAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected() &&
                activeNetwork.isAvailable();
    }

    /**
     * Observable.notifyObservers does nothing unless setChanged was called first, so every status
     * is sent through notifyUpdate.
     */
    private static class ContentObservable extends Observable {
        void notifyUpdate(StatusCode statusCode) {
            setChanged();
            notifyObservers(statusCode);
        }
    }
}
