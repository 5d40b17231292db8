package com.tuya.smart.framework.pipeline;

import com.tuya.smart.api.logger.LogUtil;
import com.tuya.smart.api.start.PipeLineManager;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.framework.util.AppUtils;
import com.tuya.smart.pipelinemanager.core.ITaskManager;
import com.tuya.smart.pipelinemanager.core.task.AbsPipelineTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs the pipelines of the pipeline table (res/raw/bundles_pipelines.json): each pipeline name
 * lists its task classes in order, a plain class name or {"task": name, "depends": [names]}. Task
 * classes that are not in the build are skipped.
 */
public class PipeLineManagerImpl {

    private static final String TAG = "PipeLineManagerImpl";
    private static final String TABLE = "bundles_pipelines";

    /**
     * Runs the business pipeline of the scenario (PIPE_LINE_BUSINESS + scenario).
     */
    public static void startScenarioPipeLine(String scenario) {
        run(PipeLineManager.PIPE_LINE_BUSINESS + scenario, null);
    }

    /**
     * Application start: the start pipeline, then the sync one on the UI thread, then the async
     * one on the IO pool.
     */
    public static void startApplicationPipeLine() {
        run(PipeLineManager.PIPE_LINE_APPLICATION_START, null);
        run(PipeLineManager.PIPE_LINE_APPLICATION_SYNC, Boolean.FALSE);
        run(PipeLineManager.PIPE_LINE_APPLICATION_ASYNC, Boolean.TRUE);
    }

    public static void startTabLauncherPipeLine() {
        run(PipeLineManager.PIPE_LINE_TAB_LAUNCHER_STARTED, null);
    }

    /**
     * @param async null keeps each task's own scheduler
     */
    private static void run(String name, Boolean async) {
        JSONArray tasks = AppUtils.readRawJson(TABLE).optJSONArray(name);
        if (tasks == null) {
            return;
        }
        ITaskManager manager = ITaskManager.create();
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject entry = tasks.optJSONObject(i);
            String clzName = entry == null ? tasks.optString(i) : entry.optString("task");
            AbsPipelineTask task;
            try {
                task = (AbsPipelineTask) AppUtils.getClassLoader().loadClass(clzName).newInstance();
                JSONArray depends = entry == null ? null : entry.optJSONArray("depends");
                for (int j = 0; depends != null && j < depends.length(); j++) {
                    task.addDepend(depends.getString(j));
                }
            } catch (Exception | LinkageError e) {
                LogUtil.w(TAG, name + ": skipped " + clzName + " (" + e + ")");
                continue;
            }
            if (async != null) {
                task.resetScheduler(async ? ThreadEnv.io() : ThreadEnv.ui());
            }
            manager.addTask(task);
        }
        manager.execute();
    }
}
