/*
 * A logger that drops every message and reports debug as off. The verbose, info and debug methods
 * call isDebug and ignore its result, and the warning and error methods do nothing.
 */
package com.tuya.tyutils.logger;

import android.annotation.SuppressLint;

@SuppressLint("TuyaLogUse")
class DefaultLogger implements ILogger {
    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public void v(String tag, String msg) {
        isDebug();
    }

    @Override
    public void i(String tag, String msg) {
        isDebug();
    }

    @Override
    public void d(String tag, String msg) {
        isDebug();
    }

    @Override
    public void w(String tag, String msg) {

    }

    @Override
    public void w(String tag, String msg, Throwable tx) {

    }

    @Override
    public void e(String tag, String msg) {

    }

    @Override
    public void e(String tag, String msg, Throwable tx) {

    }
}
