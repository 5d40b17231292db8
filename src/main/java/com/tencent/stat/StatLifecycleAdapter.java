/*
 * Forwards activity resume and pause callbacks to StatCommonHelper's session resume and pause
 * handlers.
 */
package com.tencent.stat;

final class StatLifecycleAdapter
implements StatLifecycleListener
{
  @Override
  public void onResume()
  {
    StatCommonHelper.sessionResumed();
  }

  @Override
  public void onPause()
  {
    StatCommonHelper.sessionPaused();
  }
}
