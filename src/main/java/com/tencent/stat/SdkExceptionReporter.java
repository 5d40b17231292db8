/*
 * Turns a Throwable into a ReportEvent of type SDK_EXCEPTION and hands it to SdkExceptionSender,
 * but only while StatConfig reports error reporting as enabled.
 */
package com.tencent.stat;

import android.content.Context;

import com.tencent.stat.event.ReportEvent;
import com.tencent.stat.event.ReportType;

final class SdkExceptionReporter implements Runnable
{
  final Context context;
  final Throwable throwable;

  SdkExceptionReporter(Context paramContext, Throwable paramThrowable)
  {
    this.context = paramContext;
    this.throwable = paramThrowable;
  }

  public void run()
  {
    try
    {
      if (!StatConfig.isErrorReportEnabled())
        return;
      // The common info is built with false and null, and 99 is passed through unchanged as the
      // event's numeric argument.
      ReportEvent localReportEvent = new ReportEvent(this.context, StatCommonHelper.getCommonInfo(this.context, false, null), 99, this.throwable, ReportType.SDK_EXCEPTION);
      new SdkExceptionSender(localReportEvent).send();
      return;
    }
    catch (Throwable localThrowable)
    {
      // Any failure while building or sending is only logged, so run never throws to the thread
      // executing it.
      StatCommonHelper.logger.errorIfEnabled("reportSdkSelfException error: " + localThrowable);
    }
  }
}
