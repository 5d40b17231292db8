package com.tuya.smart.arch.clean;

/**
 * A use case: takes its request values, runs on the UseCaseHandler's scheduler and answers through
 * its callback, which the handler hands back on the scheduler's answer thread.
 *
 * @param <Q> the request type
 * @param <P> the response type
 */
public abstract class UseCase<Q extends UseCase.RequestValues, P extends UseCase.ResponseValue> {

    private Q mRequestValues;

    private UseCaseCallback<P> mUseCaseCallback;

    public void setRequestValues(Q requestValues) {
        mRequestValues = requestValues;
    }

    public Q getRequestValues() {
        return mRequestValues;
    }

    public UseCaseCallback<P> getUseCaseCallback() {
        return mUseCaseCallback;
    }

    public void setUseCaseCallback(UseCaseCallback<P> useCaseCallback) {
        mUseCaseCallback = useCaseCallback;
    }

    /** Runs the use case; what it throws reaches the callback as an error. */
    void run() {
        try {
            executeUseCase(mRequestValues);
        } catch (Throwable t) {
            if (mUseCaseCallback != null) {
                mUseCaseCallback.onError(t);
            }
        }
    }

    /** Does the work and answers through getUseCaseCallback(). */
    protected abstract void executeUseCase(Q requestValues);

    /** Data passed to a request. */
    public interface RequestValues {
    }

    /** Data received from a request. */
    public interface ResponseValue {
    }

    public interface UseCaseCallback<R> {
        void onSuccess(R response);

        void onError(Throwable throwable);
    }
}
