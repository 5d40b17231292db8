package com.tuya.tyutils.logger;

public interface ILogger {
    boolean isDebug();

    void v(String tag, String msg);

    void i(String tag, String msg);

    void d(String tag, String msg);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable tx);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tx);
}
