package com.tuya.smart.arch.clean;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs {@link UseCase}s using a {@link UseCaseScheduler}.
 * This class has a static method (#getInstance) to get an instance backed by a thread pool
 * scheduler and also has a method to execute a use case with a callback.
 *
 * @description 负责UseCase的调度工作
 */
public class UseCaseHandler {
    /**
     * Set once by getInstance under the class lock; volatile so other threads see a fully built
     * handler.
     */
    private static volatile UseCaseHandler INSTANCE;
    private final UseCaseScheduler mUseCaseScheduler;
    /**
     * One handler per scheduler; get and getInstance both register here, so a scheduler always
     * maps to the same handler once stored.
     */
    private static Map<UseCaseScheduler, UseCaseHandler> INSTANCE_MAP = new ConcurrentHashMap<>();

    /**
     * 获取 UseCaseHandler，按照 UseCaseScheduler 进行复用
     *
     * @param useCaseScheduler the scheduler the handler runs its use cases on
     * @return UseCaseHandler
     */
    public static UseCaseHandler get(@NonNull final UseCaseScheduler useCaseScheduler) {
        UseCaseHandler handler;
        // The check and the put are separate steps, so two threads asking for a new scheduler at
        // once can each build a handler and the later put wins.
        if (INSTANCE_MAP.containsKey(useCaseScheduler)) {
            handler = INSTANCE_MAP.get(useCaseScheduler);
        } else {
            handler = new UseCaseHandler(useCaseScheduler);
            INSTANCE_MAP.put(useCaseScheduler, handler);
        }
        return handler;
    }

    private UseCaseHandler(@NonNull UseCaseScheduler useCaseScheduler) {
        mUseCaseScheduler = useCaseScheduler;
    }


    /**
     * 获取 UseCaseHandler，通过线程池执行任务
     *
     * @return UseCaseHandler
     */
    public static UseCaseHandler getInstance() {
        // Stays non-null only on the call that created INSTANCE, so only that call registers it in
        // INSTANCE_MAP.
        UseCaseThreadPoolScheduler threadPoolScheduler = null;
        if (INSTANCE == null) {
            synchronized (UseCaseHandler.class) {
                if (INSTANCE == null) {
                    threadPoolScheduler = new UseCaseThreadPoolScheduler();
                    INSTANCE = new UseCaseHandler(threadPoolScheduler);
                }
            }
        }

        if (threadPoolScheduler != null && !INSTANCE_MAP.containsKey(threadPoolScheduler)) {
            INSTANCE_MAP.put(threadPoolScheduler, INSTANCE);
        }

        return INSTANCE;
    }

    /**
     * Runs the {@link UseCase}, notifies the callback with the {@link UseCase.ResponseValue} when it's
     * successful, otherwise notifies with an error.
     *
     * @param useCase     The {@link UseCase} to run.
     * @param values      The input values for the {@link UseCase}.
     * @param callback    The callback used to notify the caller.
     * @param <T>         the request type.
     * @param <R>         the response type.
     */
    public <T extends UseCase.RequestValues, R extends UseCase.ResponseValue> void execute(
            final UseCase<T, R> useCase, T values, UseCase.UseCaseCallback<R> callback) {
        // Request values and callback are set on the shared use case before it is scheduled;
        // running one use case twice at once lets the second call overwrite the first's values.
        useCase.setRequestValues(values);
        // Results go through this handler's scheduler rather than straight to the caller's
        // callback.
        useCase.setUseCaseCallback(new UiCallbackWrapper<R>(callback, this));

        mUseCaseScheduler.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        useCase.run();
                    }
                }
        );
    }


    /**
     * Hands delivery to the scheduler, which decides the thread the callback runs on.
     */
    public <V extends UseCase.ResponseValue> void notifyResponse(final V response,
                                                                 final UseCase.UseCaseCallback<V> useCaseCallback) {
        mUseCaseScheduler.notifyResponse(response, useCaseCallback);
    }

    private <V extends UseCase.ResponseValue> void notifyError(Throwable throwable,
                                                               final UseCase.UseCaseCallback<V> useCaseCallback) {
        mUseCaseScheduler.onError(throwable, useCaseCallback);
    }

    /**
     * Wraps the caller's callback so success and error both reach it through the owning handler's
     * scheduler.
     */
    private static final class UiCallbackWrapper<V extends UseCase.ResponseValue>
            implements UseCase.UseCaseCallback<V> {
        private final UseCase.UseCaseCallback<V> mCallback;
        private final UseCaseHandler mUseCaseHandler;

        UiCallbackWrapper(UseCase.UseCaseCallback<V> callback, UseCaseHandler useCaseHandler) {
            mCallback = callback;
            mUseCaseHandler = useCaseHandler;
        }

        @Override
        public void onError(Throwable throwable) {
            mUseCaseHandler.notifyError(throwable, mCallback);
        }

        @Override
        public void onSuccess(V response) {
            mUseCaseHandler.notifyResponse(response, mCallback);
        }

    }
}
