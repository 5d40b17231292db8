/*
 * Runs a device-list refresh and a secondary-detail request, then waits on their shared latch up
 * to a timeout. It then dispatches both results to a processor, or reports a failure. The builder
 * gives each request the latch and puts it in the matching field. run() blocks in await, so it
 * belongs on a worker thread. Failures are posted to the main thread, and good results are
 * dispatched on a single-thread executor.
 */
package com.tuya.sdk.home;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.tuya.sdk.home.bean.TuyaListDataBean;
import com.tuya.sdk.home.bean.TuyaSecondaryListDataBean;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@SuppressLint("TuyaCheckDestroy")
@SuppressWarnings("AlibabaAvoidManuallyCreateThread")
public class HomeDeviceListComposeRequest implements Runnable {

  public static final String TAG = "HomeDeviceListComposeRequest";
  /**
   * Both constructor branches bind this to the main looper, so posted failures reach
   * resultCallback on the main thread.
   */
  public final Handler                  mainHandler;
  @NonNull
  public       HomeDeviceListRequest deviceListRequest;
  @NonNull
  public       SecondaryHomeDetailInfoRequest        secondaryRequest;
  /**
   * Its count should equal the number of requests that count it down, which is two here, for the
   * wait to cover both.
   */
  public       CountDownLatch                  latch;                   //同步器
  public final long                            homeId;                  //家庭ID
  public       HomeDataProcessor               listener;                //回调监听
  public       ResultCallback<Boolean>         resultCallback;          //最终结果回调
  public final long                            timeoutMillis;           //同步器超时时间


  public HomeDeviceListComposeRequest(@NonNull CountDownLatch latch, long homeId, long timeoutMillis) {
    this.latch = latch;
    this.homeId = homeId;
    this.timeoutMillis = timeoutMillis;
    if (Looper.myLooper() == Looper.getMainLooper()) {
      mainHandler = new Handler();
    } else {
      mainHandler = new Handler(Looper.getMainLooper());
    }
  }

  @WorkerThread
  @Override
  public void run() {
    // Each request starts in its own try, so a throw from the first still lets the second start;
    // completion is marked by the latch.
    try {
      deviceListRequest.run();
    } catch (Exception e) {
      L.e(TAG, e.getMessage(), e);
    }
    try {
      secondaryRequest.run();
    } catch (Exception e) {
      L.e(TAG, e.getMessage(), e);
    }
    try {
      // The await result is only logged; on a timeout the code goes on with whatever has arrived.
      // Example: with no device-list reply within 30000 ms, onError gets "10011" and "get device
      // list failure".
      L.i(TAG, "await result: " + latch.await(timeoutMillis, TimeUnit.MILLISECONDS) + ", continue running...");
      TuyaListDataBean deviceListBean = deviceListRequest.get();
      TuyaSecondaryListDataBean secondaryBean = secondaryRequest.get();
      // Only the device list is required. A null secondary result is still passed on to the
      // listener.
      if (deviceListBean == null) {
        if (resultCallback != null) {
          final HomeDeviceListRequest.HomeDeviceListFailure failure = deviceListRequest.getFailure();
          mainHandler.post(() -> notifyFailure(failure));
        }
      } else {
        //在工作线程里分发数据
        TuyaExecutor.getInstance().executeSingleThread(() -> dispatchResult(secondaryBean, deviceListBean));
      }
    } catch (InterruptedException e) {
      // An interrupt ends the wait without reaching either resultCallback or the listener.
      L.e(TAG, e.getMessage(), e);
    }
  }

  public void setResultCallback(ResultCallback<Boolean> resultCallback) {
    this.resultCallback = resultCallback;
  }

  public void setListener(HomeDataProcessor listener) {
    this.listener = listener;
  }

  private void notifyFailure(HomeDeviceListRequest.HomeDeviceListFailure failure) {
    resultCallback.onError(
            failure != null ? failure.errCode : "10011",
            failure != null ? failure.errMsg : "get device list failure"
    );
  }

  /**
   * Does nothing without a listener. The secondary data is saved for this home before the device
   * list is parsed, and it may be null.
   */
  private void dispatchResult(final TuyaSecondaryListDataBean secondaryBean, final TuyaListDataBean deviceListBean) {
    if (listener != null) {
      listener.saveSecondaryData(homeId, secondaryBean);
      listener.parseDeviceList(deviceListBean, secondaryBean, resultCallback);
    }
  }

  public static class HomeDeviceListComposeBuilder {
    public static final long          DEFAULT_TIMEOUT = 30 * 1000L;
    public       CountDownLatch       latch;

    public       long                 timeout         = DEFAULT_TIMEOUT;
    public List<Runnable> tasks;

    /**
     * The latch passed here is the one every request added through addTask will count down.
     */
    public HomeDeviceListComposeBuilder(@NonNull CountDownLatch countDownLatch) {
      this.latch = countDownLatch;
      this.tasks = new CopyOnWriteArrayList<>();
    }

    /**
     * Null tasks are ignored, and build does not use other Runnable types. If two requests of one
     * type are added, build keeps the later one.
     */
    public HomeDeviceListComposeBuilder addTask(Runnable task) {
      if (task != null) {
        this.tasks.add(task);
        if (task instanceof HomeDeviceListRequest) {
          ((HomeDeviceListRequest) task).setLatch(latch);
        } else if (task instanceof SecondaryHomeDetailInfoRequest) {
          ((SecondaryHomeDetailInfoRequest) task).setLatch(latch);
        }
      }
      return this;
    }

    public HomeDeviceListComposeBuilder setTimeout(long timeoutInMills) {
      // A zero or negative value gives the 30000 ms default.
      this.timeout = timeoutInMills <= 0 ? DEFAULT_TIMEOUT : timeoutInMills;
      return this;
    }


    /**
     * Scans tasks in insertion order. A request type that was never added leaves its field null.
     */
    public HomeDeviceListComposeRequest build(final long homeId) {
      final HomeDeviceListComposeRequest instance = new HomeDeviceListComposeRequest(latch, homeId, timeout);
      for (Runnable task : tasks) {
        if (task instanceof HomeDeviceListRequest) {
          instance.deviceListRequest = (HomeDeviceListRequest) task;
        } else if (task instanceof SecondaryHomeDetailInfoRequest) {
          instance.secondaryRequest = (SecondaryHomeDetailInfoRequest) task;
        }
      }
      return instance;
    }
  }
}
