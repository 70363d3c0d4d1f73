/*
 * Base class for ORMLite-backed model objects whose instances query and write their own table.
 * Every instance shares one static open helper, set by AbstractDatabaseManager; each call fetches
 * the DAO for the runtime class and casts this to T. Most query methods log a SQLException and
 * return an empty list or null rather than throwing, but create lets it propagate. queryRaw builds
 * a SELECT over the annotated table and maps each row through the overridable mapRow.
 */
package com.obverel.juice.manager;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;
import com.obverel.juice.util.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ActiveRecord<T, I> {

  private final String LOG_TAG = this.getClass().getSimpleName();

  /**
   * Shared by every subclass; until setDatabaseHelper runs it is null, and getGenericDao then
   * throws NullPointerException.
   */
  private static OrmLiteSqliteOpenHelper databaseHelper;

  static void setDatabaseHelper(OrmLiteSqliteOpenHelper databaseHelper) {
    ActiveRecord.databaseHelper = databaseHelper;
  }

  /**
   * The default returns null, so queryRaw yields a list of nulls unless a subclass overrides this.
   */
  protected T mapRow(String[] columnNames, String[] resultColumns) {
    return null;
  }

  @JsonIgnore
  public Dao<T, I> getGenericDao() {
    try {
      Dao result = databaseHelper.getDao(this.getClass());
      // With the object cache on, repeated reads of one id return the same Java instance from this
      // DAO.
      result.setObjectCache(true);
      return result;
    } catch (SQLException e) {
      Log.e(LOG_TAG, e, "Error creating Model AR");
      return null;
    }
  }

  public int create() throws SQLException {
    // A SQLException here reaches the caller; the return value is the row count ORMLite reports.
    return getGenericDao().create((T) this);
  }

  public int refresh() {
    try {
      return getGenericDao().refresh((T) this);
    } catch (SQLException e) {
      Log.w(LOG_TAG, e, "Error in refresh");
      // -1 marks failure, so callers cannot mistake it for a row count.
      return -1;
    }
  }

  public List<T> queryByExample() {
    try {
      return getGenericDao().queryForMatchingArgs((T) this);
    } catch (SQLException e) {
      Log.e(LOG_TAG, e, "Error in queryForMatchingArgs");
      return new ArrayList<T>();
    }
  }

  public T queryFirstByExample() {
    try {
      List<T> results = getGenericDao().queryForMatchingArgs((T) this);
      // Loads every match before taking the first; returns null when nothing matches.
      return !results.isEmpty() ? results.get(0) : null;
    } catch (SQLException e) {
      Log.e(LOG_TAG, e, "Error in queryForMatchingArgs");
      return null;
    }
  }

  public List<T> queryForAll() {
    try {
      return getGenericDao().queryForAll();
    } catch (SQLException e) {
      Log.e(LOG_TAG, e, "Error in queryForAll");
      return new ArrayList<T>();
    }
  }

  public List<T> queryForFieldValuesArgs(Map<String, Object> fieldValues) {
    try {
      return getGenericDao().queryForFieldValuesArgs(fieldValues);
    } catch (SQLException e) {
      Log.e(LOG_TAG, e, "Error in queryForFieldValuesArgs");
      return new ArrayList<T>();
    }
  }

  public List<T> queryRaw(String query, String... params) {
    try {
      List<T> items = new ArrayList<T>();

      // The subclass needs a @DatabaseTable annotation; without one, tableAnnotation is null and
      // the next line throws NullPointerException.
      DatabaseTable tableAnnotation = this.getClass().getAnnotation(
          DatabaseTable.class);
      String tableName = tableAnnotation.tableName();

      // For table "item" and query "WHERE pk = ?", this gives "SELECT item.* FROM item WHERE pk =
      // ?", and params fill the placeholders in order.
      String actualQuery = "SELECT " + tableName + ".* FROM " + tableName + " " + query;

      GenericRawResults<T> rawResults = getGenericDao().queryRaw(actualQuery,
          new RawRowMapper<T>() {

            @Override
            public T mapRow(String[] columnNames, String[] resultColumns)
                throws SQLException {
              return ActiveRecord.this.mapRow(columnNames, resultColumns);
            }

          }

          , params);

      Iterator<T> resultsIt = rawResults.iterator();
      while (resultsIt.hasNext()) {
        items.add(resultsIt.next());
      }

      return items;
    } catch (SQLException e) {
      Log.e(LOG_TAG, e, "Error in queryRaw");
      return new ArrayList<T>();
    }
  }

  public T queryForId(I id) {
    try {
      return getGenericDao().queryForId(id);
    } catch (SQLException e) {
      Log.e(LOG_TAG, e, "Error in queryForId");
      return null;
    }
  }

  @JsonIgnore
  public QueryBuilder<T, I> getQueryBuilder() {
    return getGenericDao().queryBuilder();
  }

  @JsonIgnore
  protected String getLocaleLanguage() {
    return LocaleManager.getLocaleLanguage();
  }
}
