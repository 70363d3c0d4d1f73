/*
 * ORMLite SQLite helper base class whose create and upgrade hooks are left empty, plus static
 * setup. configure first loads the available languages and the default language into
 * LocaleManager, then obtains a helper of the given class through OpenHelperManager and passes it
 * to ActiveRecord. release hands that helper back.
 */
package com.obverel.juice.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.obverel.juice.R;

public abstract class AbstractDatabaseManager extends OrmLiteSqliteOpenHelper {

  public AbstractDatabaseManager(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
    super(context, name, factory, version);
  }

  @Override
  public void close() {
    super.close();
  }

  @Override
  public void onCreate(SQLiteDatabase database, ConnectionSource connection) {

  }

  @Override
  public void onUpgrade(SQLiteDatabase database, ConnectionSource connection, int oldVersion, int newVersion) {

  }

  /**
   * Locale setup runs before the helper is obtained, so the language settings are already in place
   * when ActiveRecord's getLocaleLanguage is first called.
   */
  public static void configure(Context context, Class<? extends OrmLiteSqliteOpenHelper> databaseHelperClass) {
    LocaleManager.setMultiLanguageSupport(
        context.getResources().getStringArray(R.array.available_languages),
        context.getString(R.string.default_language));
    setDatabaseHelper(context, databaseHelperClass);
  }

  protected static void setDatabaseHelper(Context context, Class<? extends OrmLiteSqliteOpenHelper> databaseHelperClass) {
    ActiveRecord.setDatabaseHelper(OpenHelperManager.getHelper(context,
        databaseHelperClass));
  }

  /**
   * Must pair with an earlier getHelper call; OpenHelperManager counts uses and closes the helper
   * only when that count reaches zero.
   */
  public static void release() {
    OpenHelperManager.releaseHelper();
  }
}
