/*
 * Stores posts and their featured media in two ORMLite tables through the shared DatabaseHelper.
 * save writes the media rows and then the post rows, each set as one batch of create-or-update
 * calls keyed by id. loadPosts joins posts with media, and clear deletes every row of both tables.
 * An SQL error is logged and never thrown, so callers get an empty list, null or a partial write.
 */
package com.obverel.wordpress.store;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.obverel.wordpress.model.Media;
import com.obverel.wordpress.model.Post;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * ORMLite based implementation of the {@link WordPressContentStore}
 */
public class WordPressContentStoreImpl implements WordPressContentStore {

    private OrmLiteSqliteOpenHelper mDatabaseHelper;

    public WordPressContentStoreImpl(Context context) {
        // Every store instance uses the same singleton helper, so all of them share one database
        // connection.
        mDatabaseHelper = DatabaseHelper.getHelper(context);
    }

    @Override
    public List<Post> loadPosts() {
        final List<Post> posts;
        try {
            final Dao<Post, Integer> postDao = mDatabaseHelper.getDao(Post.class);
            final Dao<Media, Integer> mediaDao = mDatabaseHelper.getDao(Media.class);

            // The left join keeps posts whose featured media row is missing.
            posts = postDao.queryBuilder().leftJoin(mediaDao.queryBuilder()).query();
        } catch (SQLException e) {
            Log.e(getClass().getName(), e.getMessage(), e);
            // An error yields an empty list, the same result as an empty cache.
            return new ArrayList<>();
        }

        return posts;
    }

    @Override
    public Post loadPost(int id) {
        Post p = null;
        try {
            final Dao<Post, Integer> postDao = mDatabaseHelper.getDao(Post.class);

            // Returns null both when no row has this id and when the query fails.
            p = postDao.queryForId(id);
        } catch (SQLException e) {
            Log.e(getClass().getName(), e.getMessage(), e);
        }

        return p;
    }

    @Override
    public void save(final Post[] posts) {
        try {
            final Dao<Media, Integer> mediaDao = mDatabaseHelper.getDao(Media.class);

            // Media rows are written before posts, so each post's featured media row exists by the
            // time the post that references it is stored.
            mediaDao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {

                    for (Post p : posts) {
                        Media featuredMedia = p.getFeaturedMedia();
                        if (featuredMedia != null) {
                            // createOrUpdate matches on id, so saving the same posts again, as the
                            // manager does after its media step, updates rows instead of
                            // duplicating them.
                            mediaDao.createOrUpdate(featuredMedia);
                        }
                    }

                    return null;
                }
            });

            final Dao<Post, Integer> postDao = mDatabaseHelper.getDao(Post.class);
            postDao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {

                    for (Post p : posts) {
                        postDao.createOrUpdate(p);
                    }

                    return null;
                }
            });
        } catch (Exception e) {
            // If the media batch fails, the post batch never runs. If the post batch fails, the
            // media rows already written stay in place.
            Log.e(getClass().getName(), e.getMessage(), e);
        }
    }

    @Override
    public void clear() {
        try {
            final Dao<Post, Integer> postDao = mDatabaseHelper.getDao(Post.class);
            DeleteBuilder<Post, Integer> deleteBuilder = postDao.deleteBuilder();
            // Posts are deleted before media. An error in the post delete skips the media delete
            // and leaves those rows behind.
            postDao.delete(deleteBuilder.prepare());

            final Dao<Media, Integer> mediaDao = mDatabaseHelper.getDao(Media.class);
            DeleteBuilder<Media, Integer> mediaDeleteBuilder = mediaDao.deleteBuilder();
            mediaDao.delete(mediaDeleteBuilder.prepare());
        } catch (SQLException e) {
            Log.e(getClass().getName(), e.getMessage(), e);
        }
    }
}
