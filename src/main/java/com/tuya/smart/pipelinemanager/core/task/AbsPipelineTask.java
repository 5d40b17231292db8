/*
 * Base for one unit of pipeline work: subclasses implement run, may choose a scheduler by
 * overriding runOn, and name the task classes they depend on. addSuccess turns the dependency
 * count into a latch; waitForDepends blocks on it and notifyOneDependsComplete lowers it once per
 * finished dependency.
 */
package com.tuya.smart.pipelinemanager.core.task;

import com.tuya.smart.asynclib.schedulers.Scheduler;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.framework.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Pipeline 任务
 */
public abstract class AbsPipelineTask implements Runnable {

    private List<Class<? extends AbsPipelineTask>> dependsOns;
    private CountDownLatch mDependsCount;

    private Scheduler scheduler;

    public AbsPipelineTask() {
        // runOn is called during construction, so an override runs before subclass field
        // initializers.
        scheduler = runOn();
    }

    public AbsPipelineTask addDepend(String clzName) throws ClassNotFoundException {
        Class clz = AppUtils.getClassLoader().loadClass(clzName);
        // Only classes whose direct superclass is AbsPipelineTask are kept; a deeper subclass is
        // skipped silently, while an unknown name throws ClassNotFoundException.
        if (AbsPipelineTask.class.equals(clz.getSuperclass())) {
            if (dependsOns == null)
                dependsOns = new ArrayList<>();
            dependsOns.add(clz);
        }
        return this;

    }

    public boolean needWait() {
        return false;
    }

    public AbsPipelineTask addDepend(List<String> depends) throws ClassNotFoundException {
        if (depends != null && !depends.isEmpty()) {
            for (String clz : depends) {
                addDepend(clz);
            }
        }

        return this;
    }

    @Override
    abstract public void run();

    public List<Class<? extends AbsPipelineTask>> getDependsOns() {
        return dependsOns;
    }


    public void addSuccess() {
        int countCache = this.dependsOns == null ? 0 : this.dependsOns.size();
        // Example: two depends give a latch of 2, so waitForDepends returns after two
        // notifyOneDependsComplete calls; with none it returns at once.
        mDependsCount = new CountDownLatch(countCache);
    }

    public void waitForDepends() {
        try {
            mDependsCount.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void notifyOneDependsComplete() {
        mDependsCount.countDown();
    }

    public Scheduler runOn() {
        return ThreadEnv.ui();
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public void resetScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

}
