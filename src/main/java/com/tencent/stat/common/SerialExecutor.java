/*
 * Wraps a single-thread executor so that submitted Runnables run one at a time, in submission
 * order, off the caller's thread.
 */
package com.tencent.stat.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SerialExecutor
{
  ExecutorService executor = null;

  public SerialExecutor()
  {
    this.executor = Executors.newSingleThreadExecutor();
  }

  public void execute(Runnable paramRunnable)
  {
    this.executor.execute(paramRunnable);
  }
}
