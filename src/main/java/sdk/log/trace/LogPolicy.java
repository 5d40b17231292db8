package sdk.log.trace;

import java.util.regex.Pattern;

/**
 * Which messages a logger keeps, and which are masked before they leave the SDK.
 */
public final class LogPolicy
{
    private static final Pattern SENSITIVE = Pattern.compile("(?i)(access_token|pay_token|openid|password|pwd)");

    private LogPolicy()
    {
    }

    public static boolean isSensitive(String message)
    {
        return message != null && SENSITIVE.matcher(message).find();
    }

    /** A level is a mask of the priority bits (1 V, 2 D, 4 I, 8 W, 16 E, 32 A) a logger keeps. */
    public static final class LevelFilter
    {
        private LevelFilter()
        {
        }

        public static boolean accepts(int level, int priority)
        {
            return (level & priority) == priority;
        }
    }

    public static class LogSettings
    {
        private long maxFileSize = LogDefaults.maxFileSize;

        public long getMaxFileSize()
        {
            return maxFileSize;
        }

        public void setMaxFileSize(long maxFileSize)
        {
            this.maxFileSize = maxFileSize;
        }
    }

    public static final class SettingsProvider
    {
        private static final LogSettings SETTINGS = new LogSettings();

        private SettingsProvider()
        {
        }

        public static LogSettings getSettings()
        {
            return SETTINGS;
        }
    }
}
