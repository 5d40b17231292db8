/*
 * Starts NativeCrashTask on a new thread named "NativeCrashRepoter" when run with a non-null
 * Context. A null Context is only logged. If the thread cannot be created or started, the failure
 * is logged and passed to StatCommonHelper.reportCrashError.
 */
package com.tencent.stat;

import android.content.Context;

final class NativeCrashReporter implements Runnable
{
  final Context context;

  NativeCrashReporter(Context paramContext)
  {
    this.context = paramContext;
  }

  public void run()
  {
    if (this.context == null)
    {
      StatCommonHelper.logger.logError("The Context of StatService.reportNativeCrash() can not be null!");
      return;
    }
    try
    {
      new Thread(new NativeCrashTask(this.context), "NativeCrashRepoter").start();
      return;
    }
    catch (Throwable localThrowable)
    {
      StatCommonHelper.logger.throwableIfEnabled(localThrowable);
      StatCommonHelper.reportCrashError(this.context, localThrowable);
    }
  }
}
