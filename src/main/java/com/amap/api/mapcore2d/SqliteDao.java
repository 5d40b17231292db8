/*
 * Maps annotated Java objects to rows of an Android SQLite table by reflection, and maps rows back
 * to objects. Each public data method locks on the SqlTableSpec and opens the database through
 * DbOpenHelper. It then converts between objects and ContentValues or Cursor rows, using the
 * class's TypeInfo table name and each field's Column name and type code. After the database call
 * it closes the handle and clears the field, so the next call reopens it. upsert combines query,
 * update and insert, and getInstance keeps one SqlTableSpec per class so that DAOs built from it
 * share a lock.
 */
package com.amap.api.mapcore2d;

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

public class SqliteDao {

   /**
    * Cache of one SqlTableSpec per spec class, filled lazily by getInstance; being static, it is
    * shared across the process.
    */
   private static Map<Class<? extends SqlTableSpec>, SqlTableSpec> instances;
   private DbOpenHelper dbHelper;
   /**
    * Single handle shared by all operations on this DAO; set to null after each close so the next
    * call opens a fresh one.
    */
   private SQLiteDatabase database;
   /**
    * Supplies table name, version and schema callbacks, and is the monitor every public data
    * method synchronizes on, so DAOs sharing one spec instance run one at a time.
    */
   private SqlTableSpec config;

   static {
        instances = new HashMap<Class<? extends SqlTableSpec>, SqlTableSpec>();
   }

   /**
    * Creates the spec with its no-arg constructor on first request and returns that same instance
    * afterwards; the static synchronized method keeps two threads from creating two.
    */
   public static synchronized SqlTableSpec getInstance(Class<? extends SqlTableSpec> clazz) throws IllegalAccessException, InstantiationException {
       if (null == instances.get(clazz)) {
          instances.put(clazz, (SqlTableSpec) clazz.newInstance());
       }
       return instances.get(clazz);
   }

    public SqliteDao(Context context, SqlTableSpec config) {
        try {
            // Any failure here is only printed, leaving dbHelper null, so the open methods then
            // fail inside their catch blocks and return the current field.
            dbHelper = new DbOpenHelper(context.getApplicationContext(), config.getTableName(),
                null, config.getVersion(), config);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        this.config = config;
    }

    public <T> List<T> query(String where, Class<T> clazz) {
       return queryList(where, clazz, false);
    }

    /**
     * Returns the current handle if it is writable; a read-only one is closed and replaced. On
     * failure the error is logged and whatever the field holds, possibly null, is returned.
     */
    private SQLiteDatabase openWritable(boolean isClosedLog) {
        try {
            if (database == null || database.isReadOnly()) {
                if (database != null) {
                    database.close();
                }
                database = dbHelper.getWritableDatabase();

            }
        } catch (Throwable t) {
            ErrorLogger3.logError(t, "dbs", "gwd");
        }

        return database;
    }

    /**
     * Joins key = 'value' pairs with and, doubling single quotes in values: {id: a'b, n: x} yields
     * id = 'a''b' and n = 'x', in the map's iteration order. A null or empty map gives an empty
     * string, and a null value is appended as the text null inside quotes.
     */
    public static String buildWhereClause(Map<String, String> params) {
        if (params == null) {
            return "";
        }


        StringBuilder whereClause = new StringBuilder();

        boolean first = true;
        for (String key : params.keySet()) {
            String value = params.get(key);
            // 转义单引号
            if (value != null) {
                value = value.replace("'", "''");
            }
            if (first) {
                whereClause.append(key)
                       .append(" = '")
                       .append(value)
                       .append("'");
                first = false;
            } else {
               whereClause
                   .append(" and ")
                   .append(key)
                   .append(" = '")
                   .append(value)
                   .append("'");
            }
        }
        return whereClause.toString();
    }

    /**
     * Returns null when the class has no TypeInfo annotation; getTableName turns that into a null
     * name and callers return early.
     */
    private <T> TypeInfo getTableAnnotation(Class<T> clazz) {
        // 如果未注解
        Annotation table = clazz.getAnnotation(TypeInfo.class);
        if (!hasAnnotation(table)) {
           return null;
        }
        return (TypeInfo) table;
    }

    /**
     * Deletes matching rows from the class's table; a null where clause deletes every row, as
     * SQLiteDatabase.delete does.
     */
    public <T> void delete(String where, Class<T> clazz) {
       synchronized (config) {
          TypeInfo tableAnnotation = getTableAnnotation(clazz);
          String tableName = getTableName(tableAnnotation);
          if (TextUtils.isEmpty(tableName)) {
             return;
          }

          database = openWritable(false);
          if (database == null) {
              return;
          }
          // Both the catch and the finally close and clear the handle; whichever runs first nulls
          // it, so the other finds null and skips the close.
          try {
             database.delete(tableName, where, null);
          } catch (Throwable e) {
              try {
                  ErrorLogger3.logError(e, "dbs", "dld");
              }finally {
                  if (database != null) {
                     database.close();
                     database = null;
                  }
              }
          } finally {
              if (database != null) {
                  database.close();
                  database = null;
              }
          }
       }
    }

    /**
     * Writes every Column field of the object into the rows matching where, overwriting unchanged
     * columns too. With isClosedLog true, errors are printed instead of logged.
     */
    public <T> void update(String where, Object object, boolean isClosedLog) {
       synchronized (config) {

           if (object == null) {
               return;
           }
           TypeInfo tableAnnotation = getTableAnnotation(object.getClass());
           String tableName = getTableName(tableAnnotation);
           if (TextUtils.isEmpty(tableName)) {
               return;
           }

           ContentValues contentValues = this.toContentValues(object, tableAnnotation);
           if (contentValues == null) {
               return;
           }
           database = openWritable(isClosedLog);
           if (database == null) {
               return;
           }
           try {
               database.update(tableName, contentValues, where, null);
           } catch (Throwable e) {
               try{
                   if (!isClosedLog) {
                       ErrorLogger3.logError(e, "dbs", "udd");
                   } else {
                       e.printStackTrace();
                   }
               } finally {
                   if (database != null) {
                       database.close();
                       database = null;
                   }
               }
           } finally {
               if (database != null) {
                   database.close();
                   database = null;
               }
           }
       }
    }

    public <T> void updateDefault(String where, Object object) {
        update(where, object, false);
    }

    /**
     * Queries with the same where clause and updates if any row matches, otherwise inserts. The
     * nested calls lock config again, which Java's reentrant monitors allow; a failed query or a
     * null where clause yields an empty list and so leads to an insert.
     */
    public void upsert(Object object, String whereClause) {
       synchronized (config) {
          List<?> query = query(whereClause, object.getClass());
          if (query != null && query.size() != 0) {
             updateDefault(whereClause, object);
          } else {
             insert(object);
          }
       }
    }

    public <T> void insert(T object) {
        insertWithFlag(object, false);
    }

    /**
     * Opens a writable handle, inserts one row, and closes the handle on both the error and the
     * normal path.
     */
    public <T> void insertWithFlag(T object, boolean isClosedLog) {
       synchronized (config) {
           database = openWritable(isClosedLog);
           if (database == null) {
               return;
           }
           try {
              insertRow(database, object);
           } catch (Throwable e) {
               try {
                   ErrorLogger3.logError(e, "dbs", "itd");
               } finally {
                   if (database != null) {
                       database.close();
                       database = null;
                   }
               }
           } finally {
               if (database != null) {
                   database.close();
                   database = null;
               }
           }
       }
    }

    /**
     * Looks up the table name from the object's class and inserts the object's Column fields as
     * one row; with no table name nothing is written.
     */
    private <T> void insertRow(SQLiteDatabase database, T object) {
        TypeInfo tableAnnotation = getTableAnnotation(object.getClass());
        String tableName = getTableName(tableAnnotation);
        if (TextUtils.isEmpty(tableName)) {
           return;
        }
        if (object == null || database == null) {
           return;
        }
        ContentValues contentValues = this.toContentValues(object, tableAnnotation);
        if (contentValues == null) {
           return;
        }
        database.insert(tableName, null, contentValues);
    }

    /**
     * Reuses an already open handle, else opens a readable one. The returned list is never null:
     * it is empty when there is no table name, the where clause is null or the query fails, and
     * rows mapped before a failure stay in it.
     */
    public <T> List<T> queryList(String whereClause, Class<T> clazz, boolean isClosedLog) {
       synchronized (config) {
           ArrayList<T> arrayList = new ArrayList<T>();
           TypeInfo annotation = this.getTableAnnotation(clazz);
           String tableName = getTableName(annotation);

           if (database == null) {
               database = openReadable(isClosedLog);
           }
           if (database == null || TextUtils.isEmpty(tableName) || whereClause == null) {
               return arrayList;
           }

           Cursor cursor = null;
           try {
               cursor = database.query(tableName, null, whereClause, null, null, null, null);
               if (cursor == null) {
                   database.close();
                   database = null;
                   return arrayList;
               }
               while (cursor.moveToNext()) {
                  T object = cursorToObject(cursor, clazz, annotation);
                  arrayList.add(object);
               }
           } catch (Throwable e) {
               if (!isClosedLog) {
                   ErrorLogger3.logError(e, "dbs", "sld");
               }
           } finally {
               // Cursor and database are closed in separate try blocks, so a failure closing the
               // cursor still lets the database close.
               if (cursor != null) {
                   try {
                       cursor.close();
                   } catch (Throwable e2) {
                       if (!isClosedLog) {
                           ErrorLogger3.logError(e2, "dbs", "sld");
                       }
                   }
               }
               try {
                   if (database != null) {
                       database.close();
                       database = null;
                   }
               } catch (Throwable e3) {
                   if (!isClosedLog) {
                       ErrorLogger3.logError(e3, "dbs", "sld");
                   }
               }
           }
           return arrayList;
       }
    }

    /**
     * Needs a no-argument constructor of any visibility, since it is made accessible; a missing
     * one throws and is logged by queryList.
     */
    private <T> T cursorToObject(Cursor cursor, Class<T> clazz, TypeInfo tableAnnotation) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {

       Field[] fields = this.getFields(clazz, tableAnnotation.isLazy());

       Constructor<T> constructor = clazz.getDeclaredConstructor();
       constructor.setAccessible(true);
       T object = constructor.newInstance();
       for (Field f : fields) {
           f.setAccessible(true);
           // Fields without Column keep the values the constructor gave them.
           Annotation annotation = f.getAnnotation(Column.class);
           if (annotation == null) {
               continue;
           }

           // 读取注解
           Column column = (Column) annotation;
           // 数据类型
           int type = column.columnType();

           // 列索引
           int columnIndex = cursor.getColumnIndex(column.columnName());
           // Type codes: 1 short, 2 int, 3 float, 4 double, 5 long, 6 String, 7 byte array; any
           // other code leaves the field unchanged. A field with columnType 2 and columnName x
           // gets cursor.getInt at the index of x.
           switch (type) {
              case 1:
                 f.set(object, cursor.getShort(columnIndex));
                 break;
              case 2:
                 f.set(object, cursor.getInt(columnIndex));
                 break;
              case 3:
                 f.set(object, cursor.getFloat(columnIndex));
                 break;
              case 4:
                 f.set(object, cursor.getDouble(columnIndex));
                 break;
              case 5:
                 f.set(object, cursor.getLong(columnIndex));
                 break;
              case 6:
                 f.set(object, cursor.getString(columnIndex));
                 break;
              case 7:
                 f.set(object, cursor.getBlob(columnIndex));
                 break;
           }
       }

       return object;
    }

    /**
     * Adds one field's value under its column name, using the same type codes as cursorToObject so
     * rows written here read back the same way. Only IllegalAccessException is caught; others,
     * such as IllegalArgumentException from getInt on a non-int field or a failed cast for codes 6
     * and 7, propagate.
     */
    private void putFieldValue(Object target, Field field, ContentValues contentValues) {
       Annotation annotation = field.getAnnotation(Column.class);
       if (annotation == null) {
           return;
       }

       // 读取注解
       Column column = (Column) annotation;
       // 数据类型
       int type = column.columnType();
       try {
          switch (type) {
             case 1:
                contentValues.put(column.columnName(), field.getShort(target));
                break;
             case 2:
                contentValues.put(column.columnName(), field.getInt(target));
                break;
             case 3:
                contentValues.put(column.columnName(), field.getFloat(target));
                break;
             case 4:
                contentValues.put(column.columnName(), field.getDouble(target));
                break;
             case 5:
                contentValues.put(column.columnName(), field.getLong(target));
                break;
             case 6:
                contentValues.put(column.columnName(), (String) field.get(target));
                break;
             case 7:
                contentValues.put(column.columnName(), (byte[]) field.get(target));
                break;
          }
       } catch (IllegalAccessException e) {
          e.printStackTrace();
       }
    }

    /**
     * Collects every Column field of the chosen field set into a new ContentValues; the result is
     * never null, though it may be empty.
     */
    private ContentValues toContentValues(Object object, TypeInfo typeInfo) {
        ContentValues values = new ContentValues();
        Field[] fields = this.getFields(object.getClass(), typeInfo.isLazy());
        for (Field f : fields) {
           // Needed because mapped fields may be private; without it the Field getters throw
           // IllegalAccessException.
           f.setAccessible(true);
           this.putFieldValue(object, f, values);
        }
        return values;
    }

    /**
     * With isLazy it returns only the fields declared by the direct superclass, so the class's own
     * fields are not mapped. Otherwise it returns the class's own declared fields, without
     * inherited ones.
     */
    private Field[] getFields(Class<?> clazz, boolean isLazy) {
        if(clazz == null) return null;
        if(isLazy) {
           // 获取继承属性
           return clazz.getSuperclass().getDeclaredFields();
        } else {

           return clazz.getDeclaredFields();
        }
    }

    /**
     * Unlike openWritable, this keeps any existing handle even if it is writable; errors are
     * logged or, with isClosedLog, printed.
     */
    private SQLiteDatabase openReadable(boolean isClosedLog) {
        try {
            if (database == null) {
                database = dbHelper.getReadableDatabase();
            }
        } catch (Throwable t) {
            if (!isClosedLog) {
                ErrorLogger3.logError(t, "dbs", "grd");
            } else {
                t.printStackTrace();
            }
        }
        return database;
    }

    /**
     * A null annotation gives null, which callers check with TextUtils.isEmpty to skip the
     * operation.
     */
    private <T> String getTableName(TypeInfo annotation) {
        if (annotation == null) {
            return null;
        }
        return annotation.name();
    }

    private boolean hasAnnotation(Annotation annotation) {
        if (annotation == null) {
           return false;
        }
        return true;
    }
}
