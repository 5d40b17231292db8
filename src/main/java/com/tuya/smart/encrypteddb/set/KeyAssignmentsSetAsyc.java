/*
 * Asynchronous front end over KeyAssignmentsSet. Each method wraps the matching synchronous call
 * in a Runnable, submits it to the executor from DBExecutor.singleThread(), and passes the result
 * to the listener once the call finishes. The caller returns at once, so the listener runs on the
 * executor's thread rather than the caller's, and must hand results to the UI thread itself if
 * needed. The Global variants use the fixed uid "global" in place of a user id. Results keep the
 * synchronous fallbacks, so a listener may receive the default, false, -1 or "" depending on the
 * case.
 */
package com.tuya.smart.encrypteddb.set;

import com.tuya.smart.encrypteddb.executor.DBExecutor;

public class KeyAssignmentsSetAsyc {
    /**
     * Every Global call passes this as the uid, so a real uid of "global" reads and writes the
     * same rows.
     */
    private static final String GLOBAL = "global";

    /**
     * A null listener is allowed: the read still runs and its result is dropped.
     */
    public static void getBoolean(String uid, String key, Boolean defaultValue, BoolFinishListener listener) {
        DBExecutor.singleThread().execute(new Runnable() {
            @Override
            public void run() {
                Boolean value = KeyAssignmentsSet.getBoolean(uid, key, defaultValue);
                if (listener != null) {
                    listener.onFinish(value);
                }
            }
        });
    }

    public static void getBooleanGlobal(String key, Boolean defaultValue, BoolFinishListener listener) {
        DBExecutor.singleThread().execute(new Runnable() {
            @Override
            public void run() {
                Boolean value = KeyAssignmentsSet.getBoolean(GLOBAL, key, defaultValue);
                if (listener != null) {
                    listener.onFinish(value);
                }
            }
        });
    }

    public static void getInt(String uid, String key, Integer defaultValue, IntFinishListener listener) {
        DBExecutor.singleThread().execute(new Runnable() {
            @Override
            public void run() {
                Integer value = KeyAssignmentsSet.getInt(uid, key, defaultValue);
                if (listener != null) {
                    listener.onFinish(value);
                }
            }
        });
    }

    public static void getIntGlobal(String key, Integer defaultValue, IntFinishListener listener) {
        DBExecutor.singleThread().execute(new Runnable() {
            @Override
            public void run() {
                Integer value = KeyAssignmentsSet.getInt(GLOBAL, key, defaultValue);
                if (listener != null) {
                    listener.onFinish(value);
                }
            }
        });
    }

    public static void getLong(String uid, String key, Long defaultValue, LongFinishListener listener) {
        DBExecutor.singleThread().execute(new Runnable() {
            @Override
            public void run() {
                Long value = KeyAssignmentsSet.getLong(uid, key, defaultValue);
                if (listener != null) {
                    listener.onFinish(value);
                }
            }
        });
    }

    public static void getLongGlobal(String key, Long defaultValue, LongFinishListener listener) {
        DBExecutor.singleThread().execute(new Runnable() {
            @Override
            public void run() {
                Long value = KeyAssignmentsSet.getLong(GLOBAL, key, defaultValue);
                if (listener != null) {
                    listener.onFinish(value);
                }
            }
        });
    }

    public static void getString(String uid, String key, String defaultValue, StringFinishListener listener) {
        DBExecutor.singleThread().execute(new Runnable() {
            @Override
            public void run() {
                String value = KeyAssignmentsSet.getString(uid, key, defaultValue);
                if (listener != null) {
                    listener.onFinish(value);
                }
            }
        });
    }

    public static void getStringGlobal(String key, String defaultValue, StringFinishListener listener) {
        DBExecutor.singleThread().execute(new Runnable() {
            @Override
            public void run() {
                String value = KeyAssignmentsSet.getString(GLOBAL, key, defaultValue);
                if (listener != null) {
                    listener.onFinish(value);
                }
            }
        });
    }

    /**
     * The write happens even with a null listener. The listener receives the row id on insert, the
     * changed-row count on update, or -1 on failure.
     */
    public static void put(String uid, String key, Object value, PutFinishListener listener) {
        DBExecutor.singleThread().execute(new Runnable() {
            @Override
            public void run() {
                long result = KeyAssignmentsSet.put(uid, key, value);
                if (listener != null) {
                    listener.onFinish(result);
                }
            }
        });
    }

    public static void putGlobal(String key, Object value, PutFinishListener listener) {
        DBExecutor.singleThread().execute(new Runnable() {
            @Override
            public void run() {
                long result = KeyAssignmentsSet.put(GLOBAL, key, value);
                if (listener != null) {
                    listener.onFinish(result);
                }
            }
        });
    }

    /**
     * Receives the stored boolean, defaultValue, or false after an exception.
     */
    public interface BoolFinishListener {
        void onFinish(Boolean result);
    }

    /**
     * Receives the parsed integer, defaultValue, or -1 after an exception.
     */
    public interface IntFinishListener {
        void onFinish(Integer result);
    }

    public interface LongFinishListener {
        void onFinish(Long result);
    }

    /**
     * Receives the stored text, defaultValue, or "" after an exception.
     */
    public interface StringFinishListener {
        void onFinish(String result);
    }

    /**
     * Takes a boxed Long; put's primitive long result is autoboxed when it is passed in.
     */
    public interface PutFinishListener {
        void onFinish(Long result);
    }
}
