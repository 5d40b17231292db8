package com.tencent.stat;

/**
 * Receives the SDK's own log lines; StatConfig holds the one in use (none by default).
 */
public interface StatLogSink {
    void verbose(Object message);

    void info(Object message);

    void warn(Object message);

    void error(Object message);
}
