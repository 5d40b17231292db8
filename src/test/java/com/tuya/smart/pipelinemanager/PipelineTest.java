package com.tuya.smart.pipelinemanager;

import static org.junit.Assert.assertEquals;

import com.tuya.smart.asynclib.schedulers.Scheduler;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;
import com.tuya.smart.pipelinemanager.core.ITaskManager;
import com.tuya.smart.pipelinemanager.core.task.AbsPipelineTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The pipeline runs its tasks in their order, each after the tasks it depends on. */
@RunWith(RobolectricTestRunner.class)
public class PipelineTest {

    static final List<String> ran = new CopyOnWriteArrayList<>();

    public static class First extends AbsPipelineTask {
        @Override
        public void run() {
            ran.add("first");
        }
    }

    public static class Second extends AbsPipelineTask {
        @Override
        public void run() {
            ran.add("second");
        }
    }

    /** Runs on the IO pool, slowly; Third waits for it although it is on the UI thread. */
    public static class Slow extends AbsPipelineTask {
        @Override
        public Scheduler runOn() {
            return ThreadEnv.io();
        }

        @Override
        public boolean needWait() {
            return true;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(200);
            } catch (InterruptedException ignored) {
            }
            ran.add("slow");
        }
    }

    public static class Third extends AbsPipelineTask {
        @Override
        public void run() {
            ran.add("third");
        }
    }

    @Test
    public void tasksRunInTheirOrderAndAfterTheirDependencies() throws Exception {
        ran.clear();
        ITaskManager manager = ITaskManager.create()
                .addTask(new First())
                .addTask(new Slow())
                .addTask(new Third().addDepend(Slow.class.getName()))
                .addTask(new Second());
        manager.execute().await();
        assertEquals("[first, slow, third, second]", ran.toString());
    }
}
