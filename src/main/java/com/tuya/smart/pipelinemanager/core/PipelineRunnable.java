package com.tuya.smart.pipelinemanager.core;

import com.tuya.smart.pipelinemanager.core.task.AbsPipelineTask;
import com.tuya.smart.pipelinemanager.core.utils.LogUtils;

/**
 * Runs one task once its dependencies are done, then releases the tasks that wait on it.
 */
class PipelineRunnable implements Runnable {

    private final AbsPipelineTask task;
    private final InnerTaskManager manager;

    PipelineRunnable(AbsPipelineTask task, InnerTaskManager manager) {
        this.task = task;
        this.manager = manager;
    }

    @Override
    public void run() {
        task.waitForDepends();
        try {
            task.run();
        } catch (RuntimeException e) {
            LogUtils.e(task.getClass().getName() + " failed: " + e);
        } finally {
            manager.notifyChildren(task);
            manager.notifyComplete(task);
        }
    }
}
