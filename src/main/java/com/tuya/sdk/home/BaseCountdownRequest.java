/*
 * Shared base for requests that release a waiting CountDownLatch when their callback ends;
 * setLatch must run first, or countDown does nothing.
 */
package com.tuya.sdk.home;

import androidx.annotation.Nullable;

import com.tuya.smart.android.common.utils.L;

import java.util.concurrent.CountDownLatch;

public class BaseCountdownRequest {

  @Nullable
  public CountDownLatch mCountdownLatch;


  public final void setLatch(CountDownLatch latch) {
    mCountdownLatch = latch;
  }

  /**
   * 阻塞解除
   */
  public final void countDown() {
    if (mCountdownLatch != null) {
      mCountdownLatch.countDown();
      L.i(getClass().getSimpleName(), "mCountdownLatch: " + mCountdownLatch.toString());
    }
  }
}
