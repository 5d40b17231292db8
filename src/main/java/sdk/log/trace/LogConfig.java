package sdk.log.trace;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Settings of a file logger: where its files go, how much it buffers and how long files are kept.
 */
public class LogConfig
{
    private final File rootDir;
    private final int retentionHours;
    private final int bufferSize;
    private final int flushSize;
    private final String tracerTag;
    private final int maxLogEntries;
    private final int threadPriority;
    private final String extension;
    private final long retentionMillis;

    public LogConfig(File rootDir, int retentionHours, int bufferSize, int flushSize, String tracerTag,
            int maxLogEntries, int threadPriority, String extension, long retentionMillis)
    {
        this.rootDir = rootDir;
        this.retentionHours = retentionHours;
        this.bufferSize = bufferSize;
        this.flushSize = flushSize;
        this.tracerTag = tracerTag;
        this.maxLogEntries = maxLogEntries;
        this.threadPriority = threadPriority;
        this.extension = extension;
        this.retentionMillis = retentionMillis;
    }

    public int getBufferSize()
    {
        return bufferSize;
    }

    public String getTracerTag()
    {
        return tracerTag;
    }

    public int getThreadPriority()
    {
        return threadPriority;
    }

    /**
     * The main log file of the current day under the root folder, then its copy under the SDK's
     * own log folder; a null root gives no main file.
     */
    public File[] getLogFiles()
    {
        String name = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + extension;
        File main = null;
        if (rootDir != null)
        {
            rootDir.mkdirs();
            main = new File(rootDir, name);
        }
        File appDir = new File(LogDefaults.sdkLogPath);
        appDir.mkdirs();
        return new File[] { main, new File(appDir, name) };
    }
}
