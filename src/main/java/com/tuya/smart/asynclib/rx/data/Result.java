package com.tuya.smart.asynclib.rx.data;

/**
 * The outcome of a step: a success value or a failure value, one of them null.
 */
public class Result<S, F> {
    public final S success;
    public final F failure;

    public Result(S success, F failure) {
        this.success = success;
        this.failure = failure;
    }
}
