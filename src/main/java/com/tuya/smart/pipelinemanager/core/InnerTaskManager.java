/*
 * Registers pipeline tasks, then runs them in one pass split by scheduler. addTask keys each task
 * by its class, records which classes name it as a dependency, and sizes that task's own
 * dependency latch. execute copies the tasks in add order, hands every non-UI task to its
 * scheduler first, then runs each UI task inline on the calling thread. notifyChildren lowers the
 * dependency latch of each dependent of a finished task. notifyComplete lowers the shared latch
 * that await blocks on, and that latch covers only non-UI tasks whose needWait is true, so execute
 * must run before await.
 */
package com.tuya.smart.pipelinemanager.core;

import androidx.annotation.UiThread;

import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.pipelinemanager.core.task.AbsPipelineTask;
import com.tuya.smart.pipelinemanager.core.utils.BaseUtils;
import com.tuya.smart.pipelinemanager.core.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

class InnerTaskManager implements ITaskManager {

    private List<AbsPipelineTask> mPipelineTaskList;
    /**
     * One task per concrete class; notifyChildren looks dependents up here by class.
     */
    private Map<Class<? extends AbsPipelineTask>, AbsPipelineTask> mTaskClzMap;
    private List<AbsPipelineTask> mSortedAllTaskList;
    /**
     * Maps a parent class to the classes of added tasks that list it in getDependsOns; a parent
     * can appear here without being added itself.
     */
    private Map<Class<? extends AbsPipelineTask>, List<Class<? extends AbsPipelineTask>>>
            mChildrenTaskMap;
    private List<AbsPipelineTask> mSortedUiTaskList;
    private List<AbsPipelineTask> mSortedAsyncTaskList;
    /**
     * Created by fillTaskByScheduler with the number of non-UI needWait tasks; it stays null until
     * execute runs.
     */
    private CountDownLatch asyncWaitCount;

    public InnerTaskManager() {

    }

    @Override
    public ITaskManager addTask(AbsPipelineTask task) {
        if (mPipelineTaskList == null) {
            mPipelineTaskList = new ArrayList<>();
        }

        if (mTaskClzMap == null) {
            mTaskClzMap = new HashMap<>();
        }

        // A second task of the same class is refused: throwE throws a RuntimeException, so nothing
        // is registered for it.
        if (mTaskClzMap.containsKey(task.getClass())) {
            LogUtils.throwE(String.format("%s has duplicate task", task.getClass().getName()));
            return this;
        }

        mTaskClzMap.put(task.getClass(), task);
        mPipelineTaskList.add(task);
        fillChildMap(task);
        // Sizes the task's dependency latch from its current depends list, so depends added to the
        // task after this call are not counted.
        task.addSuccess();
        return this;
    }

    private void fillChildMap(AbsPipelineTask task) {
        if (mChildrenTaskMap == null)
            mChildrenTaskMap = new HashMap<>();

        List<Class<? extends AbsPipelineTask>> parentList = task.getDependsOns();
        if (parentList == null || parentList.isEmpty())
            return;

        for (Class<? extends AbsPipelineTask> clz : parentList) {
            List<Class<? extends AbsPipelineTask>> childList = mChildrenTaskMap.get(clz);
            if (childList == null) {
                childList = new LinkedList<>();
                mChildrenTaskMap.put(clz, childList);
            }
            childList.add(task.getClass());
        }
    }

    private void sort() {
        // Keeps add order; no reordering by dependency happens here.
        mSortedAllTaskList = new LinkedList<>();
        if (mPipelineTaskList != null)
            mSortedAllTaskList.addAll(mPipelineTaskList);
    }

    private void fillTaskByScheduler() {
        mSortedUiTaskList = new ArrayList<>();
        mSortedAsyncTaskList = new ArrayList<>();
        int needWaitTaskCount = 0;
        for (AbsPipelineTask task : mSortedAllTaskList) {
            LogUtils.d(String.format("sorted task %s", task.getClass().getName()));
            // Identity check against the UI scheduler, so anything else counts as async. Example:
            // tasks UI, async with needWait, async give one UI task, two async tasks and a latch
            // count of 1.
            if (ThreadEnv.ui() == task.getScheduler()) {
                mSortedUiTaskList.add(task);
            } else {
                if (task.needWait()) {
                    needWaitTaskCount++;
                }
                mSortedAsyncTaskList.add(task);
            }
        }

        asyncWaitCount = new CountDownLatch(needWaitTaskCount);
    }

    @Override
    public void await() {
        if (asyncWaitCount == null)
            LogUtils.throwE("should call execute before call await");
        try {
            asyncWaitCount.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    @UiThread
    public ITaskManager execute() {
        sort();

        fillTaskByScheduler();

        // Async tasks are dispatched before UI tasks run inline, so they can proceed while the
        // calling thread is busy.
        executeAsync();

        executeSync();

        return this;
    }

    private void executeAsync() {
        for (AbsPipelineTask task : mSortedAsyncTaskList) {
            task.getScheduler().execute(new PipelineRunnable(task, this));
        }
    }

    private void executeSync() {
        for (AbsPipelineTask task : mSortedUiTaskList) {
            new PipelineRunnable(task, this).run();
        }
    }

    public void notifyChildren(AbsPipelineTask task) {
        if (mChildrenTaskMap == null)
            return;
        List<Class<? extends AbsPipelineTask>> childList = mChildrenTaskMap.get(task.getClass());
        if (BaseUtils.isListEmpty(childList))
            return;
        for (Class<? extends AbsPipelineTask> clz : childList) {
            // Each child class was put in mTaskClzMap by addTask before fillChildMap recorded it,
            // so this lookup finds the task.
            mTaskClzMap.get(clz).notifyOneDependsComplete();
        }
    }

    public void notifyComplete(AbsPipelineTask task) {
        // Mirrors the count in fillTaskByScheduler: only non-UI needWait tasks count down, so the
        // latch reaches zero once each of them reports.
        if (ThreadEnv.ui() != task.getScheduler()) {
            if (task.needWait()) {
                asyncWaitCount.countDown();
            }
        }
    }

}
