package sdk.log.trace;

import java.io.File;

/**
 * This class holds all the default settings of logger.
 */
public class LogDefaults
{
    /** Default logger level. */
    public static int defaultLevel = 60;

    /** Default file logger level. */
    public static int fileLevel = 60;

    public static String tracerTag = "OpenSDK.Client.File.Tracer";

    /** Log file directory. */
    public static String logDirectory = "Tencent" + File.separator + "msflogs"
            + File.separator + "com" + File.separator + "tencent"
            + File.separator + "mobileqq" + File.separator;

    /** Log File extension */
    public static String logExtension = ".log";

    /** 8MB */
    public static long maxFileSize = 8 * 1024 * 1024;

    /** Default log file buffer size. */
    public static int bufferSize = 256 * 1024;

    public static int flushSize = 1024;

    public static int maxLogEntries = 10000;

    public static int retentionHours = 24;

    /**
     * Log retention time (in milliseconds), 7 days
     */
    public static long retentionMillis = 604800000L;

    public static String sdkLogPath = com.tencent.connect.common.Constants.SDK_FOLDER
            + File.separator + "logs";

}
