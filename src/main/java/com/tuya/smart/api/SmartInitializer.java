package com.tuya.smart.api;

import android.app.Application;

import com.tuya.smart.api.logger.ILogger;
import com.tuya.smart.api.logger.LogUtil;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.api.start.LauncherApplicationAgent;
import com.tuya.smart.api.start.PipeLineManager;
import com.tuya.smart.framework.pipeline.SmartExecutor;

import java.util.concurrent.Executor;

public class SmartInitializer {

    /**
     * Public static flag that DefaultLogger reads directly. It is changed through setDebug.
     */
    public static boolean isDebug;

    /**
     * The sdk entrance.
     *
     * @param application the application instance
     */
    public static void init(Application application) {
        LauncherApplicationAgent.getInstance().onCreate(application);
    }

    /**
     * The sdk entrance.
     *
     * @param application the application instance
     * @param logger      specify logger
     */
    public static void init(Application application, ILogger logger) {
        // The logger is set before onCreate so that logging during startup already goes to it.
        LogUtil.setLogger(logger);
        LauncherApplicationAgent.getInstance().onCreate(application);
    }

    /**
     * The sdk entrance.
     *
     * @param application   the application instance
     * @param executor      the extension executor for sdk
     * @param logger        the specify logger
     */
    public static void init(Application application, ILogger logger, Executor executor) {
        LogUtil.setLogger(logger);
        // The executor is installed before onCreate so that startup work can reach it through
        // MicroContext.getExecutor.
        SmartExecutor.getInstance().setExecutor(executor);
        LauncherApplicationAgent.getInstance().onCreate(application);
    }

    /**
     * 是否开启debug模式
     * @param debug 是否开启
     */
    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    /**
     * 是否启用服务接口重定向。
     *
     * @param enable 是否启用
     */
    public static void setEnableServiceRedirect(boolean enable) {
        // The setting applies only to service lookups made after this call.
        MicroServiceManager.getInstance().setEnableRedirect(enable);
    }

    /**
     * Starts the application pipeline, so it is expected to run after init.
     */
    public static void startPipeLine() {
        PipeLineManager.startApplicationPipeLine();
    }
}
