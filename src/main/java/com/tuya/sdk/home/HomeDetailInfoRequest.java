/*
 * Fetches a home's detail list through the data API and stores either the bean or the failure for
 * a waiting compose request to read. Both callbacks count down the shared latch in finally, so a
 * waiter is released on success, error or a throw.
 */
package com.tuya.sdk.home;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.util.Supplier;

import com.tuya.sdk.home.bean.TuyaListDataBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.interior.device.bean.DeviceRespBean;

import java.util.List;

@SuppressLint("TuyaCheckDestroy")
public class HomeDetailInfoRequest extends BaseCountdownRequest implements Runnable, Supplier<TuyaListDataBean> {
  public static final String TAG = "HomeDetailInfoRequest";
  public HomeDataApi api;
  public final long homeId;

  /**
   * Both fields are volatile because a callback writes them and the compose thread reads them
   * after the latch opens.
   */
  @Nullable
  public volatile HomeDetailFailure failure;
  @Nullable
  public volatile TuyaListDataBean detailData;

  public HomeDetailInfoRequest(HomeDataApi api, final long homeId) {
    this.api = api;
    this.homeId = homeId;
  }

  @Override
  public void run() {
    api.getHomeDetailInfo(homeId, new DataCallback<TuyaListDataBean>() {
      @Override
      public void onSuccess(TuyaListDataBean dataBean) {
        try {
          L.d(TAG, "getHomeDetailInfo Success.");
          //ownerId为空时，设置为当前的homeId
          List<DeviceRespBean> deviceRespBeanList = dataBean.getDeviceRespBeen();
          // Every device whose owner id is empty gets the home id as a decimal string; for
          // example, homeId 42 gives "42".
          for (DeviceRespBean deviceRespBean : deviceRespBeanList) {
            if (TextUtils.isEmpty(deviceRespBean.getOwnerId())) {
              deviceRespBean.setOwnerId(homeId + "");
            }
          }
          // This is set only after the loop finishes, so a throw while walking the devices leaves
          // both detailData and failure null.
          detailData = dataBean;
        } catch (Throwable e) {
          L.e(TAG, e.getMessage(), e);
        } finally {
          //无论是否成功，都要注意解除线程阻塞
          countDown();
        }
      }

      @Override
      public void onError(String errorCode, String error) {
        try {
          L.e(TAG, String.format("getHomeDetailInfo error. errCode: %s, errMsg: %s", errorCode, error));
          failure = new HomeDetailFailure(errorCode, error);
          // Only the exact code "PERMISSION_DENIED" goes to the permission helper; the failure is
          // recorded either way.
          if (TextUtils.equals(errorCode, "PERMISSION_DENIED")) {
            HomePermissionHelper.handlePermissionDenied(homeId);
          }
        } catch (Throwable e) {
          L.e(TAG, e.getMessage(), e);
        } finally {
          countDown();
        }
      }
    });
  }

  @Override
  @Nullable
  public TuyaListDataBean get() {
    // Returns null until a success callback has completed without throwing.
    return detailData;
  }

  @Nullable
  public final HomeDetailFailure getFailure() {
    return failure;
  }

  public static class HomeDetailFailure {
    public String errCode;
    public String errMsg;

    public HomeDetailFailure(String code, String msg) {
      this.errCode = code;
      this.errMsg = msg;
    }
  }
}
