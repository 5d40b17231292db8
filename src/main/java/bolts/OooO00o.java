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

final class OooO00o {
    // number of available processors
    private static final int OooO0OO;
    // core pool size
    static final int OooO0Oo;
    // maximum pool size
    static final int OooO0o0;
    private static final OooO00o OooO0O0 = new OooO00o();
    // executor that runs tasks on the main thread
    private final Executor OooO00o = new OooO0O0_2();

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        OooO0OO = availableProcessors;
        OooO0Oo = availableProcessors + 1;
        // With 4 processors the core size is 5 and the maximum is 9.
        OooO0o0 = (availableProcessors * 2) + 1;
    }

    private OooO00o() {
    }

    public static ExecutorService OooO00o() {
        // The queue is unbounded, so extra tasks wait in it rather than growing the pool past the
        // core size; idle threads time out after one second.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(OooO0Oo, OooO0o0, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        OooO00o(threadPoolExecutor, true);
        return threadPoolExecutor;
    }

    public static Executor OooO0O0() {
        return OooO0O0.OooO00o;
    }

    @SuppressLint({"NewApi"})
    public static void OooO00o(ThreadPoolExecutor threadPoolExecutor, boolean allowTimeOut) {
        // allowCoreThreadTimeOut exists only from API 9; on older releases core threads stay
        // alive.
        if (Build.VERSION.SDK_INT >= 9) {
            threadPoolExecutor.allowCoreThreadTimeOut(allowTimeOut);
        }
    }

    // posts runnables to the main looper
    private static class OooO0O0_2 implements Executor {
        private OooO0O0_2() {
        }

        @Override
        public void execute(Runnable runnable) {
            // Every call builds a new Handler on the main looper, so runnables always run on the
            // main thread.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
