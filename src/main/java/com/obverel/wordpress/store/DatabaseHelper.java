package com.obverel.wordpress.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.obverel.wordpress.model.Media;
import com.obverel.wordpress.model.Post;

import java.sql.SQLException;

/**
 * Database helper class used to manage the creation and upgrading of the database.
 */
class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    // name of the database file
    private static final String DATABASE_NAME = "wp.db";

    // any time you make changes to your database objects, you may have to increase the database version
    private static final int DATABASE_VERSION = 1;

    /**
     * Shared by every store so all of them use one database connection helper.
     */
    private static DatabaseHelper sHelper;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Get the DatabaseHelper singleton instance
     *
     * @return the singleton instance
     */
    static DatabaseHelper getHelper(Context context) {
        // Not synchronized, so concurrent first calls can create two helpers. Only the first
        // call's context is used.
        if (sHelper == null) {
            sHelper = new DatabaseHelper(context);
        }

        return sHelper;
    }

    /**
     * This is called when the database is first created. Creates the tables that store the data.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Post is created before Media; both tables must exist before any DAO use.
            TableUtils.createTable(connectionSource, Post.class);
            TableUtils.createTable(connectionSource, Media.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Error creating database!");
            throw new RuntimeException(e);
        }
    }

    /**
     * This is called when your application is upgraded and it has a higher version number.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
                          int oldVersion,
                          int newVersion) {
        // Any version change discards the cached data, which can be fetched again from WordPress.
        Log.w(DatabaseHelper.class.getName(), String.format("Upgrading database from %d to %d " +
                "will destroy all existing data.", oldVersion, newVersion));

        try {
            // In case of upgrade we don't migrate anything but rather drop the tables
            TableUtils.dropTable(connectionSource, Post.class, true);
            // The tables are dropped here and then created again by onCreate.
            TableUtils.dropTable(connectionSource, Media.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Error upgrading database!");
            throw new RuntimeException(e);
        }
    }
}
