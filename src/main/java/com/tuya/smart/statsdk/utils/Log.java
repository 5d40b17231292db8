/*
 * Logging sink with debug, error, info and verbose levels, each taking a tag and a message.
 */
package com.tuya.smart.statsdk.utils;

public interface Log {

    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void v(String tag, String msg);

}
