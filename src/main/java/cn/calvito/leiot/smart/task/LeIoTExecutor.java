/*
 * Process-wide holder of two executors: a bounded pool whose rejection behaviour is chosen per
 * task, and a single-thread executor that runs its tasks one at a time in submission order.
 * Callers pick a policy by method name; that method wraps the task in a PolicyRunnable carrying a
 * numeric code, and the pool's rejection handler reads the code back when the pool and its queue
 * are both full. The submit variants also wrap the task in a FutureTask first.
 */
package cn.calvito.leiot.smart.task;

import androidx.annotation.NonNull;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class LeIoTExecutor {
    private static volatile LeIoTExecutor sInstance;

    /**
     * Bounded to 128 tasks; threads beyond the four core ones are started only once this queue is
     * full.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(128);
    private final ThreadPoolExecutor.CallerRunsPolicy callerRunsPolicy;
    private final ThreadPoolExecutor.DiscardOldestPolicy discardOldestPolicy;
    private final ThreadPoolExecutor.DiscardPolicy discardPolicy;
    private ThreadPoolExecutor threadPoolExecutor;
    private ExecutorService singleThreadExecutor;

    private LeIoTExecutor() {
        callerRunsPolicy = new ThreadPoolExecutor.CallerRunsPolicy();
        discardOldestPolicy = new ThreadPoolExecutor.DiscardOldestPolicy();
        discardPolicy = new ThreadPoolExecutor.DiscardPolicy();
        singleThreadExecutor = Executors.newSingleThreadExecutor();
        //核心4线程，大排队延时1秒销毁
        threadPoolExecutor = new ThreadPoolExecutor(4, 13, 1L, TimeUnit.SECONDS, workQueue,
                new ThreadFactory() {
                    private final AtomicInteger counter = new AtomicInteger(1);

                    @Override
                    public Thread newThread(@NonNull Runnable runnable) {
                        return new Thread(runnable, "LeIotThread #" + counter.getAndIncrement());
                    }
                },
                new RejectedExecutionHandler() {
                    @Override
                    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
                        // Reached only when all 13 threads are busy and 128 tasks are waiting: if
                        // nothing finishes, tasks 1 to 4 start core threads, 5 to 132 queue, 133
                        // to 141 start the other nine threads, and task 142 lands here. Code 2
                        // maps to caller runs, 1 to discard oldest, 3 to silent discard, and any
                        // other code drops the task.
                        if (runnable instanceof PolicyRunnable) {
                            PolicyRunnable policyRunnable = (PolicyRunnable) runnable;
                            if (policyRunnable.policy == 2) {
                                callerRunsPolicy.rejectedExecution(runnable, threadPoolExecutor);
                                return;
                            } else if (policyRunnable.policy == 1) {
                                discardOldestPolicy.rejectedExecution(runnable, threadPoolExecutor);
                                return;
                            } else if (policyRunnable.policy == 3) {
                                discardPolicy.rejectedExecution(runnable, threadPoolExecutor);
                                return;
                            } else {
                                // 其实不应该会跑到这里的
                                return;
                            }
                        }
                        // Runnables not wrapped in PolicyRunnable fall back to discard oldest,
                        // which removes the queue head and retries the new task.
                        discardOldestPolicy.rejectedExecution(runnable, threadPoolExecutor);
                    }
                });
        // Core threads also exit after one idle second, so an idle pool can shrink to zero
        // threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    public static LeIoTExecutor getInstance() {
        // Double-checked locking; the volatile field makes the fully constructed instance visible
        // to threads that skip the lock.
        if (sInstance == null) {
            synchronized (LeIoTExecutor.class) {
                if (sInstance == null) {
                    sInstance = new LeIoTExecutor();
                }
            }
        }
        return sInstance;
    }

    public void excutorCallerRunsPolicy(Runnable runnable) {
        // On rejection the task runs on the calling thread, so this call can block the caller for
        // the task's whole duration.
        getExecutorService().execute(new PolicyRunnable(2, runnable));
    }

    public void excutorDiscardOldestPolicy(Runnable runnable) {
        getExecutorService().execute(new PolicyRunnable(1, runnable));
    }

    public void excutorDiscardPolicy(Runnable runnable) {
        getExecutorService().execute(new PolicyRunnable(3, runnable));
    }

    public void executeSingleThread(Runnable runnable) {
        getSingleThreadExecutor().execute(runnable);
    }

    public ExecutorService getExecutorService() {
        return threadPoolExecutor;
    }

    public ExecutorService getLeIotExecutorService() {
        return threadPoolExecutor;
    }

    public ExecutorService getSingleThreadExecutor() {
        return singleThreadExecutor;
    }

    public void onDestroy() {
    }

    public void submitCallerRunsPolicy(Runnable runnable) {
        getExecutorService().execute(new PolicyRunnable(2, asFuture(runnable)));
    }

    public void submitDiscardOldestPolicy(Runnable runnable) {
        getExecutorService().execute(new PolicyRunnable(1, asFuture(runnable)));
    }

    public void submitDiscardPolicy(Runnable runnable) {
        getExecutorService().execute(new PolicyRunnable(3, asFuture(runnable)));
    }

    private static Runnable asFuture(Runnable runnable) {
        // Inside a FutureTask, an exception thrown by the task is stored in the future instead of
        // reaching the pool thread, and the future is not returned to any caller.
        return runnable == null ? null : new FutureTask<Void>(runnable, null);
    }

    public static class PolicyRunnable implements Runnable {
        // 1: discard oldest, 2: caller runs, 3: discard
        private final int policy;
        private final Runnable runnable;

        public PolicyRunnable(int policy, Runnable runnable) {
            this.policy = policy;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            // A null inner task is accepted, and running it then does nothing.
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
