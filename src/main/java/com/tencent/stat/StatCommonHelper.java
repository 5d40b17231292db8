package com.tencent.stat;

import android.content.Context;

import com.tencent.stat.common.CommonUtil;
import com.tencent.stat.common.DebugLogger;
import com.tencent.stat.common.ErrorEventBuilder;

/**
 * Shared state of the statistics service: its logger, the app's foreground session and the
 * common details every report carries.
 */
final class StatCommonHelper {
    static final DebugLogger logger = CommonUtil.createLogger();
    /** A pause longer than this ends the session. */
    static final long SESSION_TIMEOUT_MILLIS = 30_000L;
    static int sessionId = 0;
    static long pausedAt = 0L;

    private StatCommonHelper() {
    }

    static synchronized void sessionResumed() {
        long now = System.currentTimeMillis();
        if (sessionId == 0 || now - pausedAt > SESSION_TIMEOUT_MILLIS) {
            sessionId = (int) (now / 1000);
            logger.infoIfEnabled("new session " + sessionId);
        }
    }

    static synchronized void sessionPaused() {
        pausedAt = System.currentTimeMillis();
    }

    static ErrorEventBuilder getCommonInfo(Context context, boolean forceNew, Object unused) {
        return new ErrorEventBuilder(context);
    }

    /** Reports an error of the SDK itself, off the caller's thread. */
    static void reportCrashError(Context context, Throwable error) {
        new Thread(new SdkExceptionReporter(context, error), "SdkExceptionReporter").start();
    }
}
