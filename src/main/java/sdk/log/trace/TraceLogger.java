/*
 * Process-wide entry point for logging. The static v, d, i, w and e methods pass a fixed priority
 * to the lazily created singleton. Its log method sends each entry to NoOpLogger, then to a
 * FileTraceLogger if the file level accepts it, then to an optional external logger with masked
 * text. After the singleton is created, the first log call that obtains non-empty device info
 * writes a priority-32 version line before the message, so that line comes first in the file.
 */
package sdk.log.trace;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Trace logger for SDK.
 */
public class TraceLogger
{
    public static TraceLogger instance;

    /**
     * Set when the singleton is built. It is cleared only after a non-empty device-info line is
     * written, so an empty result means the next call tries again.
     */
    private static boolean versionPending = false;

    /**
     * When non-null, receives every message with sensitive text masked. Exceptions it throws are
     * swallowed in log.
     */
    private AbstractLogger externalLogger = null;

    protected FileTraceLogger fileLogger;

    private TraceLogger()
    {
        // getLogFile can return null, and that null is passed into LogConfig as is.
        fileLogger = new FileTraceLogger(new LogConfig(getLogFile(),
                LogDefaults.retentionHours, LogDefaults.bufferSize,
                LogDefaults.flushSize, LogDefaults.tracerTag,
                LogDefaults.maxLogEntries, 10, LogDefaults.logExtension,
                LogDefaults.retentionMillis));
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two racing threads from both constructing one.
     */
    public static TraceLogger getInstance()
    {
        if (null == instance)
        {
            synchronized (TraceLogger.class)
            {
                if (null == instance)
                {
                    instance = new TraceLogger();
                    // Mark version need to be printed at very beginning.
                    versionPending = true;
                }
            }
        }
        return instance;
    }

    public static final void v(String TAG, String msg)
    {
        // Priorities 1, 2, 4, 8 and 16 match the V, D, I, W and E letters in
        // LogFormatter.levelName.
        getInstance().log(1, TAG, msg, null);
    }

    public static final void d(String TAG, String msg)
    {
        getInstance().log(2, TAG, msg, null);
    }

    public static final void d(String TAG, String msg, Throwable tr)
    {
        getInstance().log(2, TAG, msg, tr);
    }

    public static final void i(String TAG, String msg)
    {
        getInstance().log(4, TAG, msg, null);
    }

    public static final void i(String TAG, String msg, Throwable tr)
    {
        getInstance().log(4, TAG, msg, tr);
    }

    public static final void w(String TAG, String msg)
    {
        getInstance().log(8, TAG, msg, null);
    }

    public static final void e(String TAG, String msg)
    {
        getInstance().log(16, TAG, msg, null);
    }

    public static final void e(String TAG, String msg, Throwable tr)
    {
        getInstance().log(16, TAG, msg, tr);
    }

    private String maskSensitive(String message)
    {
        if (TextUtils.isEmpty(message))
        {
            return "";
        }

        // Null or empty messages become "". Messages that LogPolicy flags as sensitive are
        // replaced whole by a fixed placeholder.
        return LogPolicy.isSensitive(message) ? "xxxxxx" : message;
    }

    protected void log(int priority, String tag, String message, Throwable tr)
    {
        // Print version at beginning
        if (versionPending)
        {
            String log = com.tencent.open.utils.SystemInfo.getDeviceInfo();
            if (!TextUtils.isEmpty(log))
            {
                // Printed only once, then the flag is cleared.
                log += " SDK_VERSION:3.5.4.lite";
                if (null == fileLogger)
                {
                    // Returning here also skips the caller's own message and the external logger,
                    // not just the version line.
                    return;
                }
                NoOpLogger.INSTANCE.log(32,
                        Thread.currentThread(),
                        System.currentTimeMillis(),
                        "openSDK_LOG",
                        log,
                        null);
                fileLogger.log(32,
                        Thread.currentThread(),
                        System.currentTimeMillis(),
                        "openSDK_LOG",
                        log,
                        null);
                versionPending = false;
            }
        }

        NoOpLogger.INSTANCE.log(priority,
                Thread.currentThread(),
                System.currentTimeMillis(),
                tag,
                message,
                tr);
        // Pre-filters against the default file level. FileTraceLogger.log filters again against
        // its own level.
        if (LogPolicy.LevelFilter.accepts(LogDefaults.fileLevel, priority))
        {
            if (null == fileLogger)
            {
                return;
            }
            // Every message written to file uses the calling thread and the current time, taken at
            // this point.
            fileLogger.log(priority,
                    Thread.currentThread(),
                    System.currentTimeMillis(),
                    tag,
                    message,
                    tr);
        }

        // External logger printing
        if (null != externalLogger)
        {
            // The catch keeps a failing external logger from throwing into the code that called
            // the static logging methods.
            try
            {
                externalLogger.log(priority,
                        Thread.currentThread(),
                        System.currentTimeMillis(),
                        tag,
                        maskSensitive(message),
                        tr);
            }
            catch (Exception e)
            {
                // Ignored.
            }
        }
    }

    protected static File getLogFile()
    {
        String logPath = LogDefaults.logDirectory;
        File outPath = null;

        try
        {
            LogPolicy.LogSettings settings = LogPolicy.SettingsProvider.getSettings();
            // The check is strict. For example, a 16 MB setting picks external storage, while
            // exactly 8 MB or missing settings pick the app's files directory.
            if (null != settings && settings.getMaxFileSize() > LogDefaults.maxFileSize)
            {
                // SD Card
                outPath = new File(Environment.getExternalStorageDirectory(),
                        logPath);
            }
            else
            {
                // Phone Storage
                outPath = new File(com.tencent.open.utils.SystemInfo.getFilesDir(), logPath);
            }
        }
        catch (Throwable throwable)
        {
            // Logged through the platform log, since getInstance() may still be constructing.
            android.util.Log.e("openSDK_LOG",
                    "getLogFilePath:",
                    throwable);
        }

        return outPath;
    }
}
