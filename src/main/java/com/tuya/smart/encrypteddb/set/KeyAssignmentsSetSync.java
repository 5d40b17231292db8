package com.tuya.smart.encrypteddb.set;

/**
 * Blocking front end with the same method set as the asynchronous one. Each call runs
 * KeyAssignmentsSet directly on the caller's thread and returns its result, including its fallback
 * values. The Global methods substitute the uid "global". Because the underlying methods take the
 * class lock and query the database, calling these from the UI thread blocks it for that time.
 */
public class KeyAssignmentsSetSync {
    private static final String GLOBAL = "global";

    public static Boolean getBoolean(String uid, String key, Boolean defaultValue) {
        return KeyAssignmentsSet.getBoolean(uid, key, defaultValue);
    }

    public static Boolean getBooleanGlobal(String key, Boolean defaultValue) {
        return KeyAssignmentsSet.getBoolean(GLOBAL, key, defaultValue);
    }

    public static Integer getInt(String uid, String key, Integer defaultValue) {
        return KeyAssignmentsSet.getInt(uid, key, defaultValue);
    }

    public static Integer getIntGlobal(String key, Integer defaultValue) {
        return KeyAssignmentsSet.getInt(GLOBAL, key, defaultValue);
    }

    public static Long getLong(String uid, String key, Long defaultValue) {
        return KeyAssignmentsSet.getLong(uid, key, defaultValue);
    }

    public static Long getLongGlobal(String key, Long defaultValue) {
        return KeyAssignmentsSet.getLong(GLOBAL, key, defaultValue);
    }

    public static String getString(String uid, String key, String defaultValue) {
        return KeyAssignmentsSet.getString(uid, key, defaultValue);
    }

    public static String getStringGlobal(String key, String defaultValue) {
        return KeyAssignmentsSet.getString(GLOBAL, key, defaultValue);
    }

    /**
     * Returns the new row id on insert, the number of changed rows on update, or -1 on failure.
     */
    public static long put(String uid, String key, Object value) {
        return KeyAssignmentsSet.put(uid, key, value);
    }

    public static long putGlobal(String key, Object value) {
        return KeyAssignmentsSet.put(GLOBAL, key, value);
    }
}
