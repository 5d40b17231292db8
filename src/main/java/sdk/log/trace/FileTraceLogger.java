/*
 * Collects formatted log lines in memory and writes them to up to two files on a dedicated
 * HandlerThread. write formats a line on the caller's thread and appends it, under the object's
 * lock, to the active LogBuffer. Once that buffer's length reaches the configured size,
 * scheduleFlush posts one MSG_WRITE_DATA message. On the worker thread, handleMessage runs
 * flushBuffer, which swaps the two buffers so callers keep appending while the pending one is
 * written through obtainWriters and then cleared. The config must be set before the buffers and
 * thread are built, because their sizes, thread name and priority come from it.
 */
package sdk.log.trace;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * File operating inside a working thread.
 */
public class FileTraceLogger
        extends AbstractLogger
        implements Handler.Callback
{
    /**
     * The only msg.what value handleMessage acts on; scheduleFlush both removes and sends it, so
     * at most one flush request is queued at a time.
     */
    public static final int MSG_WRITE_DATA = 0x0400;

    private LogConfig config;

    /**
     * Kept open across flushes and reopened by obtainWriters only when the main log file changes
     * or the writer is null.
     */
    private FileWriter logWriter;

    private FileWriter appLogWriter;

    /**
     * Set and cleared only inside flushBuffer on the worker thread, so a nested flush call returns
     * at once instead of swapping buffers twice.
     */
    private volatile boolean flushing = false;

    /**
     * Scratch array sized to the config's buffer size; LogBuffer.writeTo copies lines into it in
     * chunks. Only the worker thread uses it.
     */
    private char[] charBuffer;

    private File logFile;

    private File appLogFile;

    /**
     * bufferOne and bufferTwo swap roles on each flush: activeBuffer receives new lines while
     * pendingBuffer is drained to disk.
     */
    private volatile LogBuffer bufferOne;

    private volatile LogBuffer bufferTwo;

    private volatile LogBuffer activeBuffer;

    private volatile LogBuffer pendingBuffer;

    private HandlerThread workerThread;

    private Handler workerHandler;

    /**
     * Create a default file tracer with default settings
     */
    public FileTraceLogger(LogConfig config)
    {
        // Default level and feature
        this(LogDefaults.fileLevel,
                true,
                LogFormatter.instance,
                config);
    }

    /**
     * Create a file tracer with all necessary parameters
     *
     * @param level
     *            the level of the tracer
     * @param enabled
     *            the state of the tracer
     * @param formatter
     *            the formatter of tracer
     */
    public FileTraceLogger(int level,
            boolean enabled,
            LogFormatter formatter,
            LogConfig config)
    {
        super(level, enabled, formatter);
        // The config must be non-null here, because the following lines read its buffer size,
        // tracer tag and thread priority.
        setConfig(config);

        bufferOne = new LogBuffer();
        bufferTwo = new LogBuffer();
        activeBuffer = bufferOne;
        pendingBuffer = bufferTwo;
        charBuffer = new char[config.getBufferSize()];
        workerThread = new HandlerThread(config.getTracerTag(),
                config.getThreadPriority());
        if (null != workerThread)
        {
            workerThread.start();
        }
        // HandlerThread.getLooper() waits for a started thread to prepare its looper.
        // workerHandler is created only when the thread is alive and a looper exists.
        if (workerThread.isAlive() && null != workerThread.getLooper())
        {
            workerHandler = new Handler(workerThread.getLooper(), this);
        }
    }

    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case MSG_WRITE_DATA:
            flushBuffer();
            break;
        default:
            break;
        }
        // Returning true marks every message as handled, so the Handler's own handleMessage is not
        // called.
        return true;
    }

    private void swapBuffers()
    {
        // Uses the same lock as appendLine, so a swap never falls between an append and its size
        // check. Later lines go to the other buffer.
        synchronized (this)
        {
            if (activeBuffer == bufferOne)
            {
                activeBuffer = bufferTwo;
                pendingBuffer = bufferOne;
            }
            else
            {
                activeBuffer = bufferOne;
                pendingBuffer = bufferTwo;
            }
        }
    }

    private void appendLine(String line)
    {
        synchronized (this)
        {
            activeBuffer.append(line);
            // Example with a buffer size of 1000: the buffer holds 950 chars and a 60-char line is
            // appended, making 1010, which is at least 1000, so a flush is scheduled. The line
            // stays in the buffer and is written by that flush.
            if (activeBuffer.getLength() >= getConfig().getBufferSize())
            {
                scheduleFlush();
            }
        }
    }

    private Writer[] obtainWriters()
    {
        File[] logFiles = getConfig().getLogFiles();

        // With fewer than two configured files, the current writers are returned unchanged, and
        // they may be null.
        if (null != logFiles && logFiles.length >= 2)
        {
            File logFile = logFiles[0];
            // Check original log file
            if (logFile != null && !logFile.equals(this.logFile)
                    || this.logWriter == null && logFile != null)
            {
                this.logFile = logFile;
                // Flushing and closing the previous writer first sends its buffered data to the
                // old file before switching.
                closeLogWriter();
                try
                {
                    this.logWriter = new FileWriter(this.logFile, true);
                }
                catch (IOException e)
                {
                    // A failed open leaves a null slot, and LogBuffer.writeTo skips null writers,
                    // so the other file still receives data.
                    this.logWriter = null;
                    TraceLogger.e(
                            "openSDK_LOG",
                            "-->obtainFileWriter() old log file permission denied");
                }
            }

            // Check extra app specific file
            File appSpecificFile = logFiles[1];
            if (appSpecificFile != null
                    && !appSpecificFile.equals(appLogFile)
                    || this.appLogWriter == null
                    && appSpecificFile != null)
            {
                this.appLogFile = appSpecificFile;
                closeAppLogWriter();
                try
                {
                    this.appLogWriter = new FileWriter(appLogFile, true);
                }
                catch (IOException e)
                {
                    this.appLogWriter = null;
                    TraceLogger.e(
                            "openSDK_LOG",
                            "-->obtainFileWriter() app specific file permission denied");
                }
            }
        }

        return new Writer[] { logWriter, appLogWriter };
    }

    public void setConfig(LogConfig config)
    {
        this.config = config;
    }

    public LogConfig getConfig()
    {
        return config;
    }

    private void flushBuffer()
    {
        // Calls from any thread other than the worker do nothing, so writes to the files and to
        // charBuffer stay on one thread.
        if (Thread.currentThread() == workerThread)
        {
            if (flushing)
            {
                return;
            }
            flushing = true;

            swapBuffers();
            try
            {
                pendingBuffer.writeTo(obtainWriters(), charBuffer);
            }
            catch (IOException err)
            {
                TraceLogger.e("FileTracer", "flushBuffer exception", err);
            }
            finally
            {
                // Cleared in finally, so a batch that failed with an IOException is dropped rather
                // than written again on the next flush.
                pendingBuffer.clear();
            }

            flushing = false;
        }
    }

    public void scheduleFlush()
    {
        // Removing a queued request before sending keeps one pending flush, even though every
        // append past the threshold calls this method.
        if (workerHandler.hasMessages(MSG_WRITE_DATA))
        {
            workerHandler.removeMessages(MSG_WRITE_DATA);
        }
        workerHandler.sendEmptyMessage(MSG_WRITE_DATA);
    }

    private void closeLogWriter()
    {
        try
        {
            if (null != logWriter)
            {
                logWriter.flush();
                logWriter.close();
            }
        }
        catch (IOException e)
        {
            // Close errors are reported through TraceLogger.e rather than thrown, so obtainWriters
            // still goes on to open the new file.
            TraceLogger.e("openSDK_LOG",
                    "-->closeFileWriter() exception:",
                    e);
        }
    }

    private void closeAppLogWriter()
    {
        try
        {
            if (null != appLogWriter)
            {
                appLogWriter.flush();
                appLogWriter.close();
            }
        }
        catch (IOException e)
        {
            TraceLogger.e("openSDK_LOG",
                    "-->closeAppSpecificFileWriter() exception:",
                    e);
        }
    }

    @Override
    protected void write(int priority,
            Thread thread,
            long time,
            String tag,
            String message,
            Throwable tr)
    {
        // Formatting runs outside the lock. Only the append and size check in appendLine are
        // synchronized.
        String line = getFormatter().format(priority,
                thread,
                time,
                tag,
                message,
                tr);
        appendLine(line);
    }
}
