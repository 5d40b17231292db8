/*
 * Shows the progress of a gateway transfer by listening for protocol 68 messages on the MQTT
 * retained channel. The constructor reads the device and gateway ids from the intent and builds
 * the listener. registerMqtt must be called to attach the listener, and onDestroy detaches it.
 * initData shows both gateway icons and the initial state; progress statuses then refresh the
 * view, and FINISH or FAILED opens the result screen and closes this one.
 */
package com.tuya.smart.migration.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mqtt.ITuyaMqttRetainChannelListener;
import com.tuya.smart.android.mqtt.MqttMessageBean;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.migration.activity.MigrationResultActivity;
import com.tuya.smart.migration.view.IMigrationLoadingView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Map;

public class MigrationLoadingPresenter extends BasePresenter {
    /**
     * Key of the status inside the message's nested data object, and also the extra name under
     * which the result screen reads the status.
     */
    private static final String STATUS = "transferStatus";

    private Context mContext;
    private IMigrationLoadingView view;
    private String devId, name;
    private String state;
    private String sourceGwId;
    private String targetGwId;
    /**
     * Built once in the constructor, so the same instance is passed to both register and
     * unregister.
     */
    private ITuyaMqttRetainChannelListener listener;

    public MigrationLoadingPresenter(Context mContext, IMigrationLoadingView view, Intent intent) {
        this.mContext = mContext;
        this.view = view;
        // Initial state that initData shows before any message arrives; later messages go straight
        // to the view and never change this field.
        state = "DEVICE_CONFIG_INIT";
        devId = intent.getStringExtra("dev_id");
        name = intent.getStringExtra("dev_name");
        sourceGwId = intent.getStringExtra("sourceGwId");
        targetGwId = intent.getStringExtra("targetGwId");
        initListener();
    }

    private void initListener() {
        listener = new ITuyaMqttRetainChannelListener() {
            @Override
            public void onMessageReceived(MqttMessageBean messageBean) {
                // protocol 68: gateway transfer progress
                if (messageBean.<Integer>getProtocol() == 68) {
                    if (messageBean.getData() != null) {
                        L.i("MigrationLoadingPresenter", messageBean.getData().toString());
                        // The payload is unwrapped twice: the outer map must hold a data key whose
                        // value is itself a JSON object carrying transferStatus and the gateway
                        // fields.
                        Map map = messageBean.<JSONObject>getData().toJavaObject(Map.class);
                        // Messages without a data key are ignored.
                        if (!map.containsKey("data")) {
                          return;
                        }
                        Map data = ((JSONObject)map.get("data")).toJavaObject(Map.class);
                        if (data.containsKey(STATUS)) {
                            String status = (String) data.get(STATUS);
                            // Only these three progress statuses reach the view; any other status
                            // except FINISH or FAILED is ignored.
                            if (TextUtils.equals("DEVICE_CONFIG_INIT", status) ||
                                    TextUtils.equals("DEVICE_DATA_INIT",status) ||
                                    TextUtils.equals("OS_CONFIG_INIT",status)) {
                                view.refreshState(status);
                            }
                            //成功
                            if (TextUtils.equals("FINISH",status)) {
                                // The success extras include the target gateway name for the
                                // result sentence, while the failure branch sends failedCode
                                // instead.
                                Intent intent = new Intent(mContext, MigrationResultActivity.class);
                                intent.putExtra(STATUS,status);
                                intent.putExtra("sourceGwId",(String)data.get("sourceGwId"));
                                intent.putExtra("targetGwId",(String)data.get("targetGwId"));
                                intent.putExtra("targetGwName",(String)data.get("targetGwName"));
                                // The payload's currentTimeMillis value must be a Long for this
                                // cast to succeed.
                                intent.putExtra("currentTimeMillis",(long)data.get("currentTimeMillis"));
                                mContext.startActivity(intent);
                                ((Activity) mContext).finish();
                            }
                            if (TextUtils.equals("FAILED",status)) {
                                Intent intent = new Intent(mContext, MigrationResultActivity.class);
                                intent.putExtra(STATUS,status);
                                intent.putExtra("sourceGwId",(String)data.get("sourceGwId"));
                                intent.putExtra("targetGwId",(String)data.get("targetGwId"));
                                intent.putExtra("currentTimeMillis",(long)data.get("currentTimeMillis"));
                                intent.putExtra("failedCode",(String)data.get("failedCode"));
                                mContext.startActivity(intent);
                                ((Activity) mContext).finish();
                            }
                        }
                    }
                }
            }
        };
    }

    public void initData() {
        // Either gateway may be missing from the device cache, in which case its icon URL is
        // passed as null.
        DeviceBean source = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(sourceGwId);
        DeviceBean target = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(targetGwId);
        String sourceUrl = source!=null?source.getIconUrl():null;
        String tUrl = target!=null?target.getIconUrl():null;
        view.showDeviceIcon(sourceUrl,tUrl);
        view.refreshState(state);
    }

    @Override
    public void onDestroy() {
      super.onDestroy();
      // Detaches the same listener before clearing the context and view.
      ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
      if (plugin != null) {
        plugin.getMqttChannelInstance().unRegisterMqttRetainChannelListener(listener);
      }
      mContext = null;
      view = null;
    }

    public void registerMqtt() {
      // Does nothing when the device plugin is unavailable, and then no progress message is
      // received.
      ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
      if (plugin != null) {
        plugin.getMqttChannelInstance().registerMqttRetainChannelListener(listener);
      }
    }

}
