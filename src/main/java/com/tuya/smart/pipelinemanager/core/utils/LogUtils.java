/*
 * Wraps the platform logger with a fixed tag and message prefix; throwE raises a RuntimeException
 * carrying the same prefix instead of logging.
 */
package com.tuya.smart.pipelinemanager.core.utils;

import com.tuya.smart.api.logger.LogUtil;

public class LogUtils {

    private static final String TAG = "PipelineManager";

    public static void d(String s) {
        LogUtil.d(TAG, String.format("PipelineManager :>>> %s", s));
    }

    public static void e(String s) {
        LogUtil.e(TAG, String.format("PipelineManager ERROR :>>> %s", s));
    }

    public static void throwE(String s) {
        throw new RuntimeException(String.format("PipelineManager ERROR :>>> %s", s));
    }
}
