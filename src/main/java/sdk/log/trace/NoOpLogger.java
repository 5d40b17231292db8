package sdk.log.trace;

/**
 * Logger doing nothing.
 *
 */
public final class NoOpLogger 
    extends AbstractLogger
{
    /**
     * The only instance.
     */
    public static final NoOpLogger INSTANCE = new NoOpLogger();

    /**
     * Do nothing. 
     */
    @Override
    protected void write(int priority, 
            Thread thread, 
            long time, 
            String tag, 
            String message,
            Throwable tr)
    {
        // Do nothing here.
    }
}
