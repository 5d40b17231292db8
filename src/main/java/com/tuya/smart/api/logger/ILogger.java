package com.tuya.smart.api.logger;

/**
 * Log sink that the framework writes to; SmartInitializer.init may hand in another one.
 */
public interface ILogger {
    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable tr);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);

    void v(String tag, String msg);
}
