package com.tuya.smart.pipelinemanager.core;

import com.tuya.smart.pipelinemanager.core.task.AbsPipelineTask;

/**
 * A set of pipeline tasks run once: UI tasks in their order on the calling thread, the others on
 * their schedulers, each after the tasks it depends on.
 */
public interface ITaskManager {

    static ITaskManager create() {
        return new InnerTaskManager();
    }

    ITaskManager addTask(AbsPipelineTask task);

    ITaskManager execute();

    /**
     * Blocks until every async task that needs waiting has finished.
     */
    void await();
}
