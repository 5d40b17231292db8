/*
 * Runs a home-detail request and a secondary-detail request, then waits on their shared latch up
 * to a timeout. It then either merges their results and hands them to a processor, or reports a
 * failure. The builder gives each request the latch and puts it in the matching field. run()
 * blocks in await, so it belongs on a worker thread. After the wait, a failure is posted to the
 * main thread, while a good result is parsed on a single-thread executor, in some cases after
 * product panel info loads.
 */
package com.tuya.sdk.home;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.home.bean.TuyaListDataBean;
import com.tuya.sdk.home.bean.TuyaSecondaryListDataBean;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.interior.api.ITuyaHomePlugin;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.ProductPanelInfoBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@SuppressLint("TuyaCheckDestroy")
public class HomeDetailComposeRequest implements Runnable {
  public static final String TAG = "HomeDetailInfoComposeRequest";
  /**
   * Both constructor branches bind this to the main looper, so posted failures reach
   * resultCallback on the main thread.
   */
  public final Handler       mainHandler;
  @NonNull
  public       HomeDetailInfoRequest detailRequest;
  @NonNull
  public       SecondaryHomeDetailInfoRequest   secondaryRequest;
  /**
   * For the wait to cover both requests, its count should equal the number of requests that count
   * it down, which is two here.
   */
  public       CountDownLatch             latch;                   //同步器
  public final long                       homeId;                  //家庭ID
  public       HomeDataProcessor          listener;                //回调监听
  public       ResultCallback<HomeBean>   resultCallback;          //最终结果回调
  public final long                       timeoutMillis;           //同步器超时时间


  public HomeDetailComposeRequest(@NonNull CountDownLatch latch, final long homeId, long timeoutMillis) {
    this.latch = latch;
    this.homeId = homeId;
    this.timeoutMillis = timeoutMillis;
    if (Looper.myLooper() == Looper.getMainLooper()) {
      mainHandler = new Handler();
    } else {
      mainHandler = new Handler(Looper.getMainLooper());
    }
  }

  @Override
  public void run() {
    // Each request starts in its own try, so a throw from the first still lets the second start.
    // Completion is marked by the latch, not by the return of run().
    try {
      detailRequest.run();
    } catch (Exception e) {
      L.e(TAG, e.getMessage(), e);
    }
    try {
      secondaryRequest.run();
    } catch (Exception e) {
      L.e(TAG, e.getMessage(), e);
    }
    try {
      // The await result is only logged; on a timeout (false) the code goes on with whatever has
      // arrived. Example: with no detail reply within 30000 ms, detailBean and the failure are
      // both null, so onError gets "1203431" and "get home failure".
      L.i(TAG, "await result: " + latch.await(timeoutMillis, TimeUnit.MILLISECONDS) + ", continue running...");
      TuyaListDataBean detailBean = detailRequest.get();
      TuyaSecondaryListDataBean secondaryBean = secondaryRequest.get();
      // Only the detail result is required. A null secondary result still lets parsing go ahead.
      if (detailBean == null) {
        if (resultCallback != null) {
          final HomeDetailInfoRequest.HomeDetailFailure failure = detailRequest.getFailure();
          mainHandler.post(() -> notifyFailure(failure));
        }
      } else {
        if (secondaryBean != null) {
          // Copies the secondary relation into the detail bean before parsing. With no secondary
          // result, the detail bean is parsed as returned.
          detailBean.setRelation(secondaryBean.getRelation());
        }
        TuyaExecutor.getInstance().executeSingleThread(() -> parseHomeData(detailBean, secondaryBean));
      }
    } catch (InterruptedException e) {
      L.e(TAG, e.getMessage(), e);
    }
  }

  public void setResultCallback(ResultCallback<HomeBean> resultCallback) {
    this.resultCallback = resultCallback;
  }

  public void setListener(HomeDataProcessor listener) {
    this.listener = listener;
  }

  /**
   * The defaults apply when the request recorded no failure, as on a timeout or when the detail
   * success handler threw.
   */
  private void notifyFailure(HomeDetailInfoRequest.HomeDetailFailure failure) {
    resultCallback.onError(
            failure != null ? failure.errCode : "1203431",
            failure != null ? failure.errMsg : "get home failure"
    );
  }

  /**
   * Does nothing without a listener. Cached panel info is cleared first. With auto-load on, saving
   * and parsing wait for panel info on the detail's products, and a panel error goes straight to
   * resultCallback without the main-handler post used for detail failures. saveHomeData always
   * runs before parseHomeDetail.
   */
  private void parseHomeData(final TuyaListDataBean detailBean, final TuyaSecondaryListDataBean secondaryBean) {
    if (listener != null) {
      final ITuyaDevicePlugin devicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
      if (devicePlugin != null) {
        devicePlugin.getSyteNoDeviceInstance().clearAllDeviceProductPanelInfo();
      }
      boolean autoLoad = PluginManager.service(ITuyaHomePlugin.class).getDataInstance().shouldAutoLoadPanelInfo();
      if (autoLoad) {
        new ProductPanelLoader()
                .loadProductPanelInfo(detailBean.getProductBeen(), new ITuyaDataCallback<List<ProductPanelInfoBean>>() {
                  @Override
                  public void onSuccess(List<ProductPanelInfoBean> result) {
                    listener.saveHomeData(homeId, detailBean, secondaryBean);
                    L.d(TAG, "parse data 1");
                    listener.parseHomeDetail(detailBean, secondaryBean, resultCallback);
                  }

                  @Override
                  public void onError(String errorCode, String errorMsg) {
                    resultCallback.onError(errorCode, errorMsg);
                  }
                });
      } else {
        listener.saveHomeData(homeId, detailBean, secondaryBean);
        L.d(TAG, "parse data 1");
        listener.parseHomeDetail(detailBean, secondaryBean, resultCallback);
      }
    }
  }

  /**
   * Collects the requests, gives the two known request types the shared latch, and builds the
   * compose request with the chosen timeout.
   */
  public static class HomeDetailComposeBuilder {
    public static final long DEFAULT_TIMEOUT = 30 * 1000L;
    public       CountDownLatch      latch;

    public List<Runnable> tasks;
    public       long                timeout = DEFAULT_TIMEOUT;

    public HomeDetailComposeBuilder(@NonNull CountDownLatch countDownLatch) {
      latch = countDownLatch;
      tasks = new CopyOnWriteArrayList<>();
    }

    /**
     * Null tasks are ignored. Other Runnable types are kept in tasks, but build does not use them.
     * If two requests of one type are added, both get the latch but build keeps the later one.
     */
    public HomeDetailComposeBuilder addTask(Runnable task) {
      if (task != null) {
        this.tasks.add(task);
        if (task instanceof HomeDetailInfoRequest) {
          ((HomeDetailInfoRequest) task).setLatch(latch);
        } else if (task instanceof SecondaryHomeDetailInfoRequest) {
          ((SecondaryHomeDetailInfoRequest) task).setLatch(latch);
        }
      }
      return this;
    }

    public HomeDetailComposeBuilder setTimeout(long timeoutInMills) {
      // A zero or negative value falls back to the default, so setTimeout(0) or setTimeout(-5)
      // gives 30000 ms.
      this.timeout = timeoutInMills <= 0 ? DEFAULT_TIMEOUT : timeoutInMills;
      return this;
    }


    /**
     * Scans tasks in insertion order. A request type that was never added leaves its field null.
     */
    public HomeDetailComposeRequest build(final long homeId) {
      final HomeDetailComposeRequest instance = new HomeDetailComposeRequest(latch, homeId, timeout);
      for (Runnable task : tasks) {
        if (task instanceof HomeDetailInfoRequest) {
          instance.detailRequest = (HomeDetailInfoRequest) task;
        } else if (task instanceof SecondaryHomeDetailInfoRequest) {
          instance.secondaryRequest = (SecondaryHomeDetailInfoRequest) task;
        }
      }
      return instance;
    }
  }
}
