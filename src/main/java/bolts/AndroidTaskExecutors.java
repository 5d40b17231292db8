/*
 * Supplies executors for task code on Android. newCachedThreadPool builds a fresh background pool
 * each call, sized from the processor count computed once in the static block. uiThread returns
 * the one shared executor held by INSTANCE, which posts work to the main looper.
 */
package bolts;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class AndroidTaskExecutors {
    // number of available processors
    private static final int CPU_COUNT;
    // core pool size
    static final int CORE_POOL_SIZE;
    // maximum pool size
    static final int MAX_POOL_SIZE;
    /**
     * INSTANCE is built before the static block runs; this works because neither the constructor
     * nor uiThread reads the pool sizes.
     */
    private static final AndroidTaskExecutors INSTANCE = new AndroidTaskExecutors();
    // executor that runs tasks on the main thread
    private final Executor uiThread = new UIThreadExecutor();

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        CPU_COUNT = availableProcessors;
        // Example: with 4 processors the core size is 5 and the maximum is 9.
        CORE_POOL_SIZE = availableProcessors + 1;
        MAX_POOL_SIZE = (availableProcessors * 2) + 1;
    }

    private AndroidTaskExecutors() {
    }

    public static ExecutorService newCachedThreadPool() {
        // Idle threads live 1 second, and with core timeout allowed an unused pool drops to zero
        // threads.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        allowCoreThreadTimeout(threadPoolExecutor, true);
        return threadPoolExecutor;
    }

    public static Executor uiThread() {
        return INSTANCE.uiThread;
    }

    @SuppressLint({"NewApi"})
    public static void allowCoreThreadTimeout(ThreadPoolExecutor threadPoolExecutor, boolean allowTimeOut) {
        // Below API level 9 the call is skipped, so core threads never time out.
        if (Build.VERSION.SDK_INT >= 9) {
            threadPoolExecutor.allowCoreThreadTimeOut(allowTimeOut);
        }
    }

    // posts runnables to the main looper
    private static class UIThreadExecutor implements Executor {
        private UIThreadExecutor() {
        }

        @Override
        public void execute(Runnable runnable) {
            // post always enqueues, so the runnable runs later even when execute is called on the
            // main thread.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
