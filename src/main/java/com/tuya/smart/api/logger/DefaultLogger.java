/*
 * Implements the logger interface so that no level writes any output. Installing this logger drops
 * every message, whatever the debug flag says.
 */
package com.tuya.smart.api.logger;

import android.annotation.SuppressLint;

import com.tuya.smart.api.SmartInitializer;

@SuppressLint("TuyaLogUse")
public class DefaultLogger implements ILogger {
    @Override
    public void d(String tag, String msg) {
        boolean isDebug = SmartInitializer.isDebug;
    }

    @Override
    public void i(String tag, String msg) {
        boolean isDebug = SmartInitializer.isDebug;
    }

    /**
     * Warnings and errors are dropped, with or without a throwable.
     */
    @Override
    public void w(String tag, String msg) {
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
    }

    @Override
    public void e(String tag, String msg) {
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
    }

    @Override
    public void v(String tag, String msg) {
        boolean isDebug = SmartInitializer.isDebug;
    }
}
