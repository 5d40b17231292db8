/*
 * Three ways to create an ExecutorService, differing in whether the caller supplies pool size,
 * thread factory, or both, plus flags.
 */
package com.google.android.gms.internal.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/**
* Creates executor services.
*/
public interface ExecutorFactory {

    ExecutorService newExecutor(int poolSize, int flags);

    ExecutorService newExecutor(int poolSize, ThreadFactory threadFactory, int flags);

    ExecutorService newExecutor(ThreadFactory threadFactory, int flags);
}
