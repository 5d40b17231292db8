package com.tuya.smart.api.start;

import androidx.annotation.NonNull;

import com.tuya.smart.framework.pipeline.PipeLineManagerImpl;

/**
 * manage the start pipeline after application has been created.
 */
public class PipeLineManager {

    /**
     * application start.
     */
    public static final String PIPE_LINE_APPLICATION_START = "PIPELINE_APPLICATION_START";
    /**
     * application init thread sync.
     */
    public static final String PIPE_LINE_APPLICATION_SYNC = "PIPE_LINE_APPLICATION_SYNC";

    /**
     * application init thread async.
     */
    public static final String PIPE_LINE_APPLICATION_ASYNC = "PIPE_LINE_APPLICATION_ASYNC";

    /**
     * base pipe line to start business.
     */
    public static final String PIPE_LINE_BUSINESS = "PIPE_LINE_BUSINESS_";

    /**
     * 在TabLauncher启动后
     */
    public static final String PIPE_LINE_TAB_LAUNCHER_STARTED = "PIPE_LINE_TAB_LAUNCHER_STARTED";

    /**
     * Delegates the scenario name to PipeLineManagerImpl, and the scenario must not be null.
     */
    public static void startApplicationScenarioPipeLine(@NonNull String scenario) {
        PipeLineManagerImpl.startScenarioPipeLine(scenario);
    }

     /**
      * Runs the pipeline registered for application start. SmartInitializer.startPipeLine calls
      * this method.
      */
     public static void startApplicationPipeLine(){
         PipeLineManagerImpl.startApplicationPipeLine();
    }

     /**
      * Runs the pipeline meant for after the tab launcher has started.
      */
     public static void startTabLauncherPipeLine(){
        PipeLineManagerImpl.startTabLauncherPipeLine();
    }


}
