/*
 * Per-tag logger that prefixes messages with the calling thread and source location and forwards
 * them to the sink from StatConfig.getLogSink(). Each logX method compares a fixed level against
 * its own threshold: verbose 3, info 4, warn 5, error 6. The xIfEnabled variants check the enabled
 * flag first. The sink is looked up on every call, so messages are dropped silently while no sink
 * is set.
 */
package com.tencent.stat.common;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatLogSink;

public final class DebugLogger
{
  private String tag = "default";
  private boolean enabled = true;
  /**
   * Starts at 2 and nothing in this class changes it, so every level check passes and only the
   * enabled flag and the sink decide output.
   */
  private int level = 2;

  public DebugLogger(String paramString)
  {
    this.tag = paramString;
  }

  private String callerLocation()
  {
    // Skipping Thread frames drops getStackTrace itself, and skipping DebugLogger frames drops
    // this method and the logX and xIfEnabled frames, which leaves the first external caller.
    StackTraceElement[] arrayOfStackTraceElement = Thread.currentThread().getStackTrace();
    if (arrayOfStackTraceElement == null)
      return null;
    // first frame that is neither native nor inside Thread or this logger
    for (StackTraceElement localStackTraceElement : arrayOfStackTraceElement)
    {
      if (!localStackTraceElement.isNativeMethod()
          && !localStackTraceElement.getClassName().equals(Thread.class.getName())
          && !localStackTraceElement.getClassName().equals(DebugLogger.class.getName()))
        return "[" + Thread.currentThread().getName() + "(" + Thread.currentThread().getId() + "): " + localStackTraceElement.getFileName() + ":" + localStackTraceElement.getLineNumber() + "]";
    }
    return null;
  }

  /**
   * The xIfEnabled methods are the gated entry points; the logX methods skip the enabled flag and
   * check only the level.
   */
  public void verboseIfEnabled(Object paramObject)
  {
    if (isEnabled())
      logVerbose(paramObject);
  }

  public void throwableIfEnabled(Throwable paramThrowable)
  {
    if (isEnabled())
      logThrowable(paramThrowable);
  }

  public void setEnabled(boolean paramBoolean)
  {
    this.enabled = paramBoolean;
  }

  public boolean isEnabled()
  {
    return this.enabled;
  }

  public void logVerbose(Object paramObject)
  {
    if (this.level <= 3)
    {
      String str1 = callerLocation();
      // With a prefix the text reads "[main(1): Foo.java:42] - message". A null message becomes
      // "null" there, but throws NullPointerException from toString when the prefix is null.
      String str2 = str1 == null ? paramObject.toString() : str1 + " - " + paramObject;
      StatLogSink localStatLogSink = StatConfig.getLogSink();
      if (localStatLogSink != null)
        localStatLogSink.verbose(str2);
    }
  }

  /**
   * Passes the Throwable itself to the sink, without the caller prefix, at the same threshold as
   * logError.
   */
  public void logThrowable(Throwable paramThrowable)
  {
    if (this.level <= 6)
    {
      StatLogSink localStatLogSink = StatConfig.getLogSink();
      if (localStatLogSink != null)
        localStatLogSink.error(paramThrowable);
    }
  }

  public void errorIfEnabled(Object paramObject)
  {
    if (isEnabled())
      logError(paramObject);
  }

  public void logError(Object paramObject)
  {
    if (this.level <= 6)
    {
      String str1 = callerLocation();
      String str2 = str1 == null ? paramObject.toString() : str1 + " - " + paramObject;
      StatLogSink localStatLogSink = StatConfig.getLogSink();
      if (localStatLogSink != null)
        localStatLogSink.error(str2);
    }
  }

  public void logInfo(Object paramObject)
  {
    if (this.level <= 4)
    {
      String str1 = callerLocation();
      String str2 = str1 == null ? paramObject.toString() : str1 + " - " + paramObject;
      StatLogSink localStatLogSink = StatConfig.getLogSink();
      if (localStatLogSink != null)
        localStatLogSink.info(str2);
    }
  }

  public void infoIfEnabled(Object paramObject)
  {
    if (isEnabled())
      logInfo(paramObject);
  }

  public void warnIfEnabled(Object paramObject)
  {
    if (isEnabled())
      logWarn(paramObject);
  }

  public void logWarn(Object paramObject)
  {
    if (this.level <= 5)
    {
      String str1 = callerLocation();
      String str2 = str1 == null ? paramObject.toString() : str1 + " - " + paramObject;
      StatLogSink localStatLogSink = StatConfig.getLogSink();
      if (localStatLogSink != null)
        localStatLogSink.warn(str2);
    }
  }
}
