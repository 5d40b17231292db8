package sdk.log.trace;

/**
 * The basic model of logger which should be the super class of subclassed loggers
 */
public abstract class AbstractLogger
{
    /**
     * Logger level.
     */
    private volatile int level = LogDefaults.defaultLevel;

    /**
     * Indicates whether the logger is enabled.
     */
    private volatile boolean enabled = true;

    /**
     * Formatter of the logger.
     */
    private LogFormatter formatter = LogFormatter.instance;

    /**
     * Defaults to LogDefaults.defaultLevel, enabled, and the shared formatter.
     */
    public AbstractLogger()
    {
        this(LogDefaults.defaultLevel,
                true,
                LogFormatter.instance);
    }

    /**
     * Goes through the setters so subclasses overriding them see the initial values too.
     */
    public AbstractLogger(int level, boolean enabled, LogFormatter formatter)
    {
        // init log level
        setLevel(level);

        // set enabled state
        setEnabled(enabled);

        // set formatter of the logger
        setFormatter(formatter);
    }

    /**
     * Set logger level.
     *
     * @param level
     *          the level of the logger.
     */
    public void setLevel(int level)
    {
        // Level is a threshold passed to LevelFilter.accepts together with each message priority;
        // with default 60 the acceptance depends on that filter's rule.
        this.level = level;
    }

    /**
     * Check the enabled state of the logger.
     *
     * @return <code>true</code> the logger is enabled, otherwise <code>false</code>.
     */
    public boolean isEnabled()
    {
        return this.enabled;
    }

    /**
     * Set the enabled state of the logger.
     *
     * @param enabled
     *            <code>true</code> to enable the logger, otherwise <code>false</code>.
     */
    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * Get current formatter of the logger.
     *
     * @return The formatter of the logger.
     */
    public LogFormatter getFormatter()
    {
        return this.formatter;
    }

    /**
     * Set the formatter of the logger.
     *
     * @param formatter
     *          The formatter to set.
     */
    public void setFormatter(LogFormatter formatter)
    {
        this.formatter = formatter;
    }

    /**
     * Log a message by a logger. If the message should not be logged, it won't
     * be logged.
     *
     * @param priority
     *            the priority of the message in this level
     * @param thread
     *            the calling thread
     * @param time
     *            The time stamp
     * @param tag
     *            The log tag
     * @param message
     *            the message to log
     * @param tr
     *            an exception to log
     */
    public void log(int priority,
            Thread thread,
            long time,
            String tag,
            String message,
            Throwable tr)
    {
        // Both checks happen on the calling thread; write runs only if the logger is enabled and
        // the level filter accepts the priority. Subclasses should override write, not log, to
        // keep this gate.
        if (isEnabled() && LogPolicy.LevelFilter.accepts(this.level, priority))
        {
            write(priority, thread, time, tag, message, tr);
        }
    }

    /**
     * The concrete logger needs to implement this method to do specific
     * writing action to concrete device.
     *
     * @param priority
     *            the priority of the message in this level
     * @param thread
     *            The calling thread
     * @param time
     *            The time stamp
     * @param tag
     *            The log tag
     * @param message
     *            The message to write
     * @param tr
     *            An exception to log
     */
    protected abstract void write(int priority,
            Thread thread,
            long time,
            String tag,
            String message,
            Throwable tr);

}
