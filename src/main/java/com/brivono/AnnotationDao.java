/*
 * Persists and loads annotated objects through reflection: a class's TableName annotation gives
 * the table, and each field's ColumnName gives a column and a type code that picks the
 * ContentValues or Cursor accessor. Every public operation locks on the shared DbConfig, opens a
 * handle through DbHelper, runs one SQLite call and closes the handle again, so no connection
 * stays open between calls. insertOrUpdate chains query with insert or update under the same lock.
 */
package com.brivono;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Maps objects annotated with TableName/ColumnName to rows of a SQLite table.
public final class AnnotationDao
{
  /**
   * Per-call handle: each public operation opens it and resets it to null in its finally block.
   */
  private SQLiteDatabase database;
  private DbHelper dbHelper;
  private DbConfig config;
  /**
   * One cached DbConfig per config class, filled lazily by getInstance.
   */
  private static Map<Class<? extends DbConfig>, DbConfig> instances = new HashMap();

  /**
   * If building the helper fails, dbHelper stays null; the handle getters then throw inside their
   * own try, report it and return null, so each operation returns early.
   */
  public AnnotationDao(Context context, DbConfig config)
  {
    try
    {
      this.dbHelper = new DbHelper(context.getApplicationContext(), config.getDatabaseName(), config);
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    this.config = config;
  }

  /**
   * Reads each ColumnName field into ContentValues keyed by column name, choosing the Field getter
   * by type code; unannotated fields and codes outside 1 to 7 are skipped. An
   * IllegalAccessException drops only that field, but a code whose getter cannot widen the field's
   * type throws IllegalArgumentException out of this method.
   */
  private static ContentValues getContentValues(Object object, TableName tableName)
  {
    ContentValues values = new ContentValues();
    Field[] fields = getFields(object.getClass(), tableName.isLocal());
    int count = fields.length;
    for (int i = 0; i < count; i++)
    {
      Field field = fields[i];
      field.setAccessible(true);
      Annotation annotation = field.getAnnotation(ColumnName.class);
      if (annotation == null)
        continue;
      ColumnName column = (ColumnName)annotation;
      int type = column.type();
      switch (type)
      {
      case 1:
        try
        {
          short s = field.getShort(object);
          values.put(column.name(), Short.valueOf(s));
        }
        catch (IllegalAccessException e)
        {
          e.printStackTrace();
        }
        break;
      case 2:
        try
        {
          int n = field.getInt(object);
          values.put(column.name(), Integer.valueOf(n));
        }
        catch (IllegalAccessException e)
        {
          e.printStackTrace();
        }
        break;
      case 3:
        try
        {
          float f = field.getFloat(object);
          values.put(column.name(), Float.valueOf(f));
        }
        catch (IllegalAccessException e)
        {
          e.printStackTrace();
        }
        break;
      case 4:
        try
        {
          double d = field.getDouble(object);
          values.put(column.name(), Double.valueOf(d));
        }
        catch (IllegalAccessException e)
        {
          e.printStackTrace();
        }
        break;
      case 5:
        try
        {
          long l = field.getLong(object);
          values.put(column.name(), Long.valueOf(l));
        }
        catch (IllegalAccessException e)
        {
          e.printStackTrace();
        }
        break;
      case 6:
        try
        {
          String str = (String)field.get(object);
          values.put(column.name(), str);
        }
        catch (IllegalAccessException e)
        {
          e.printStackTrace();
        }
        break;
      case 7:
        try
        {
          byte[] bytes = (byte[])field.get(object);
          values.put(column.name(), bytes);
        }
        catch (IllegalAccessException e)
        {
          e.printStackTrace();
        }
        break;
      default:
        break;
      }
    }
    return values;
  }

  /**
   * Reuses the handle only when it is open for writing; a read-only one is closed and replaced.
   * Failures are logged and whatever handle is held, possibly null, is returned.
   */
  private SQLiteDatabase getWritableDb()
  {
    try
    {
      if ((this.database == null) || (this.database.isReadOnly()))
      {
        if (this.database != null)
          this.database.close();
        this.database = this.dbHelper.getWritableDatabase();
      }
    }
    catch (Throwable e)
    {
      ErrorLogger.logException(e, "dbs", "gwd");
    }
    return this.database;
  }

  /**
   * silent chooses stack-trace printing over ErrorLogger, matching the flag query receives.
   */
  private SQLiteDatabase getReadableDb(boolean silent)
  {
    try
    {
      if (this.database == null)
        this.database = this.dbHelper.getReadableDatabase();
    }
    catch (Throwable e)
    {
      if (!silent)
        ErrorLogger.logException(e, "dbs", "grd");
      else
        e.printStackTrace();
    }
    return this.database;
  }

  /**
   * Static synchronized, so two threads cannot create two configs of the same class; the class
   * needs a no-argument constructor that newInstance can reach.
   */
  public static synchronized DbConfig getInstance(Class<? extends DbConfig> configClass)
    throws IllegalAccessException, InstantiationException
  {
    if (instances.get(configClass) == null)
      instances.put(configClass, (DbConfig)configClass.newInstance());
    return (DbConfig)instances.get(configClass);
  }

  /**
   * Instantiates T through its no-argument constructor, made accessible so a private one works,
   * then copies each annotated column of the current row into its field. Field.set unboxes the
   * switch's value, so code 1 gives a Short stored into a short field.
   */
  private static <T> T getCursorObject(Cursor cursor, Class<T> clazz, TableName tableName)
    throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
  {
    Field[] fields = getFields(clazz, tableName.isLocal());
    Constructor<T> constructor = clazz.getDeclaredConstructor();
    constructor.setAccessible(true);
    T object = constructor.newInstance();
    int count = fields.length;
    for (int i = 0; i < count; i++)
    {
      Field field = fields[i];
      field.setAccessible(true);
      Annotation annotation = field.getAnnotation(ColumnName.class);
      if (annotation == null)
        continue;
      ColumnName column = (ColumnName)annotation;
      int type = column.type();
      int index = cursor.getColumnIndex(column.name());
      Object value;
      switch (type)
      {
      case 1:
        value = cursor.getShort(index);
        break;
      case 2:
        value = cursor.getInt(index);
        break;
      case 3:
        value = cursor.getFloat(index);
        break;
      case 4:
        value = cursor.getDouble(index);
        break;
      case 5:
        value = cursor.getLong(index);
        break;
      case 6:
        value = cursor.getString(index);
        break;
      case 7:
        // Blob is set here and the loop moves on, skipping the shared set below.
        field.set(object, cursor.getBlob(index));
        continue;
      default:
        continue;
      }
      field.set(object, value);
    }
    return object;
  }

  private static <T> String getTableName(TableName tableName)
  {
    if (tableName == null)
      return null;
    return tableName.name();
  }

  /**
   * Joins entries as key = 'value' separated by and, in the map's iteration order; name O'Neil and
   * id 5 give name = 'O''Neil' and id = '5', in either order. An empty map yields an empty string,
   * and a null value appears as the text null inside quotes.
   */
  public static String buildWhereClause(Map<String, String> map)
  {
    StringBuilder builder = new StringBuilder();
    // Nonzero until the first entry is written, so only later entries get the and prefix.
    int first = 1;
    for (String key : map.keySet())
    {
      String value = (String)map.get(key);
      // Double single quotes so the value cannot end the SQL string literal
      if (value != null)
        value = value.replace("'", "''");
      if (first != 0)
      {
        first = 0;
        builder.append(key);
        builder.append(" = '");
        builder.append(value);
        builder.append("'");
      }
      else
      {
        builder.append(" and ");
        builder.append(key);
        builder.append(" = '");
        builder.append(value);
        builder.append("'");
      }
    }
    return builder.toString();
  }

  /**
   * With fromSuperclass set, only the direct superclass's declared fields are used and the class's
   * own fields are ignored.
   */
  private static Field[] getFields(Class<?> clazz, boolean fromSuperclass)
  {
    if (clazz == null)
      return null;
    if (fromSuperclass)
      return clazz.getSuperclass().getDeclaredFields();
    return clazz.getDeclaredFields();
  }

  private static <T> TableName getTableAnnotation(Class<T> clazz)
  {
    Annotation annotation = clazz.getAnnotation(TableName.class);
    return (annotation != null) ? (TableName)annotation : null;
  }

  /**
   * A missing table annotation, a null where or no database gives an empty list. If mapping fails
   * partway, the error is logged unless silent and the rows built so far are returned.
   */
  public final <T> List<T> query(String where, Class<T> clazz, boolean silent)
  {
    synchronized (this.config)
    {
      ArrayList<T> list = new ArrayList<T>();
      TableName tableName = getTableAnnotation(clazz);
      String name = getTableName(tableName);
      if (this.database == null)
        this.database = getReadableDb(silent);
      if ((this.database == null) || (TextUtils.isEmpty(name)) || (where == null))
        return list;
      Cursor cursor = null;
      try
      {
        cursor = this.database.query(name, null, where, null, null, null, null);
        // Dropping the handle here lets the next call reopen it.
        if (cursor == null)
        {
          this.database.close();
          this.database = null;
        }
        else
        {
          while (cursor.moveToNext())
            list.add(getCursorObject(cursor, clazz, tableName));
        }
      }
      catch (Throwable e)
      {
        if (!silent)
          ErrorLogger.logException(e, "dbs", "sld");
      }
      finally
      {
        if (cursor != null)
        {
          try
          {
            cursor.close();
          }
          catch (Throwable e)
          {
            if (!silent)
              ErrorLogger.logException(e, "dbs", "sld");
          }
        }
        // Runs on success too, so every query releases the database.
        try
        {
          if (this.database != null)
          {
            this.database.close();
            this.database = null;
          }
        }
        catch (Throwable e)
        {
          if (!silent)
            ErrorLogger.logException(e, "dbs", "sld");
        }
      }
      return list;
    }
  }

  /**
   * A null object fails at getClass inside the try, so it is logged rather than thrown.
   */
  public final <T> void insert(T object)
  {
    synchronized (this.config)
    {
      this.database = getWritableDb();
      if (this.database == null)
        return;
      try
      {
        TableName tableName = getTableAnnotation(object.getClass());
        String name = getTableName(tableName);
        if ((!TextUtils.isEmpty(name)) && (object != null))
          if (this.database != null)
            this.database.insert(name, null, getContentValues(object, tableName));
      }
      catch (Throwable e)
      {
        ErrorLogger.logException(e, "dbs", "itd");
      }
      finally
      {
        if (this.database != null)
        {
          this.database.close();
          this.database = null;
        }
      }
    }
  }

  /**
   * Inserts when query finds no row for where, otherwise updates those rows; a null where makes
   * query return an empty list, so the object is inserted. The nested calls re-enter the same
   * config lock, which Java monitors allow, and each closes the handle it opened.
   */
  public final void insertOrUpdate(Object object, String where)
  {
    synchronized (this.config)
    {
      List<?> rows = query(where, object.getClass(), false);
      if (rows.size() == 0)
        insert(object);
      else
        update(where, object);
    }
  }

  /**
   * A null where removes every row of the table.
   */
  public final <T> void delete(String where, Class<T> clazz)
  {
    synchronized (this.config)
    {
      String name = getTableName(getTableAnnotation(clazz));
      if (TextUtils.isEmpty(name))
        return;
      this.database = getWritableDb();
      if (this.database == null)
        return;
      try
      {
        this.database.delete(name, where, null);
      }
      catch (Throwable e)
      {
        ErrorLogger.logException(e, "dbs", "dld");
      }
      finally
      {
        if (this.database != null)
        {
          this.database.close();
          this.database = null;
        }
      }
    }
  }

  public final <T> void update(String where, Object object)
  {
    synchronized (this.config)
    {
      if (object == null)
        return;
      TableName tableName = getTableAnnotation(object.getClass());
      String name = getTableName(tableName);
      if (TextUtils.isEmpty(name))
        return;
      // Built before the handle is opened, so an exception here leaves update without opening the
      // database and is not logged.
      ContentValues values = getContentValues(object, tableName);
      this.database = getWritableDb();
      if (this.database == null)
        return;
      try
      {
        this.database.update(name, values, where, null);
      }
      catch (Throwable e)
      {
        ErrorLogger.logException(e, "dbs", "udd");
      }
      finally
      {
        if (this.database != null)
        {
          this.database.close();
          this.database = null;
        }
      }
    }
  }
}
