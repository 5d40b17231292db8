package com.tuya.smart.arch.clean;

/**
 * Where a UseCaseHandler runs its use cases and on which thread their answers arrive.
 */
public interface UseCaseScheduler {

    void execute(Runnable runnable);

    <V extends UseCase.ResponseValue> void notifyResponse(V response, UseCase.UseCaseCallback<V> useCaseCallback);

    <V extends UseCase.ResponseValue> void onError(Throwable throwable, UseCase.UseCaseCallback<V> useCaseCallback);
}
