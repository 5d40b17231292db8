/*
 * Central access point for the library's schedulers and shared looper threads. The UI, IO,
 * computation and global schedulers are created on first use with double-checked locking over
 * volatile fields, so each exists at most once per process. Named looper threads are kept in a
 * concurrent map, so repeated requests for the same name share one Looper.
 */
package com.tuya.smart.asynclib.schedulers;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.asynclib.Async;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;

public final class ThreadEnv {

    private static volatile Scheduler UI;
    private static volatile Scheduler IO;
    private static volatile Scheduler COMPUTATION;
    private static volatile Scheduler GLOBAL;

    private static ConcurrentMap<String, Looper> shareLooper = new ConcurrentHashMap<>();

    public static Scheduler computation() {
        if (COMPUTATION == null) {
            synchronized (ComputationScheduler.class) {
                if (COMPUTATION == null) {
                    COMPUTATION = new ComputationScheduler();
                }
            }
        }
        return COMPUTATION;
    }

    /**
     * 将当前计算线程池供第三方使用
     *
     * @return currently thead pool
     */
    public static ExecutorService computationExecutor() {
        // Returns the live pool behind computation(), so shutting it down affects every
        // computation task.
        return ((ComputationScheduler) computation()).getExecutor();
    }

    /**
     * @return global thread looper
     */
    public static Looper getGlobalThreadLooper() {
        return ((GlobalScheduler) ThreadEnv.global()).handler.getLooper();
    }

    /**
     * 返回指定名称的共享线程 Looper，不存在时创建
     *
     * @return the shared looper of the named thread
     */
    public static Looper getShareLooper(String threadName) {

        // A name registered between this check and safeCreate is handled there by putIfAbsent.
        if (shareLooper.containsKey(threadName)) {
            return shareLooper.get(threadName);
        }

        return safeCreate(threadName);
    }

    /**
     * 多线程安全
     */
    public static Scheduler global() {
        if (GLOBAL == null) {
            synchronized (GlobalScheduler.class) {
                if (GLOBAL == null) {
                    GLOBAL = new GlobalScheduler();
                }
            }
        }
        return GLOBAL;
    }

    public static Scheduler io() {
        if (IO == null) {
            synchronized (IOScheduler.class) {
                if (IO == null) {
                    IO = new IOScheduler();
                }
            }
        }
        return IO;
    }

    public static ExecutorService ioExecutor() {
        // Each call builds a new facade, but all of them share the single IO scheduler's worker
        // pool.
        return new TuyaScheduleExecutorService();
    }

    /**
     * 返回 Android UI 相关Scheduler
     */
    public static Scheduler ui() {
        if (UI == null) {
            synchronized (UIScheduler.class) {
                if (UI == null) {
                    UI = new UIScheduler();
                }
            }
        }
        return UI;
    }

    /**
     * 创建线程并登记其 Looper；已有同名 Looper 时退出新建的线程
     *
     * @param threadName 线程名字
     */
    private static Looper safeCreate(String threadName) {
        Handler handler = Async.createThreadHandler(threadName);
        // When two callers race for the same name, the loser quits the looper it just created, and
        // both callers get the registered one.
        if (shareLooper.putIfAbsent(threadName, handler.getLooper()) != null) {
            handler.getLooper().quit();
        }
        return shareLooper.get(threadName);
    }
}
