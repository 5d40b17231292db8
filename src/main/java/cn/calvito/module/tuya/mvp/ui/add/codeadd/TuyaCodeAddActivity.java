/*
 * Turns a scanned code passed in the "CODE" intent extra into one of three actions, and closes the
 * screen once that action succeeds or fails. A code containing "addVirtualDev" is sent to
 * addVirtualDevice as a virtual-device request. A code containing the qrLogin token marker
 * authorizes a login with the current family's id. Any other code is sent to the cloud parse API,
 * and the uuid it returns starts QR-code activation. The activator created on that path is kept in
 * qrActivator so that onDestroy can release it.
 */
package cn.calvito.module.tuya.mvp.ui.add.codeadd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.core.Logger2;
import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.api.TuyaCodeAddBean;
import cn.calvito.module.tuya.mvp.ui.add.DeviceAddHelper;
import cn.calvito.module.tuya.utils.TuyaAdapter;
import cn.calvito.module.tuya.utils.TuyaSceneUtils;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.TuyaQRCodeActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TuyaCodeAddActivity extends TuyaNoMvpActivity {
    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_add_by_code,null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The extra may be missing, in which case getStringExtra gives null; TextUtils.isEmpty
        // treats null and "" alike.
        String CODE = getIntent().getStringExtra("CODE");
        if (TextUtils.isEmpty(CODE)){
            ToastUtils.show(R.string.tuya_add_fail);
            finish();
            return;
        }

        // This check comes first, so a code holding both markers takes the virtual-device path.
        if (CODE.contains("addVirtualDev")){
            addVirtualDevice(CODE);
            return;
        }
        if (CODE.contains("syteNo--qrLogin?token=")){
            // The marker is removed wherever it appears, so "syteNo--qrLogin?token=abc" leaves
            // "abc", and any text before the marker is kept in the token.
            String token = CODE.replaceAll("syteNo--qrLogin\\?token=", "");
            // The current family is dereferenced without a null check here, unlike the activation
            // success path below.
            TuyaHomeSdk.getUserInstance().QRcodeAuth("86", FamilyManager2.getInstance().getCurrentFamily().getFamilyId(), token, new IBooleanCallback() {
                @Override
                public void onSuccess() {
                    ToastUtils.show("");
                    finish();
                }

                @Override
                public void onError(String s, String s1) {
                    ToastUtils.show(""+s1);
                    finish();
                }
            });
        }else if (CODE.contains("")){
            Map<String,Object> map = new HashMap<>();
            map.put("code",CODE);
            // The response arrives as a raw JSON string and is mapped onto TuyaCodeAddBean with
            // Gson.
            TuyaHomeSdk.getRequestInstance().requestWithApiName("tuya.m.qrcode.parse", "4.0", map, String.class, new ITuyaDataCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    TuyaCodeAddBean tuyaCodeAddBean = new Gson().fromJson(s, TuyaCodeAddBean.class);
                    // A null bean or missing action data closes the screen with no toast.
                    if (tuyaCodeAddBean != null){
                        if (tuyaCodeAddBean.getActionData()!=null) {
                            final String uuid=tuyaCodeAddBean.getActionData().getUuid();
                            // The uuid from the parsed action data names the device, and it is
                            // bound to the current home id.
                            TuyaQRCodeActivatorBuilder builder=new TuyaQRCodeActivatorBuilder()
                                    .setUuid(uuid)
                                    .setHomeId(FamilyManager2.getInstance().getCurrentHomeId())
                                    .setContext(TuyaCodeAddActivity.this)
                                    .setTimeOut(40)
                                    .setListener(new ITuyaSmartActivatorListener() {
                                        @Override
                                        public void onError(String errorCode, String errorMsg) {
                                            ToastUtils.show(""+errorMsg);
                                            finish();
                                        }

                                        @Override
                                        public void onActiveSuccess(DeviceBean devResp) {
                                            ToastUtils.show("");
                                            // The adapted device is put into the current family's
                                            // device map under its device id before
                                            // DeviceAddHelper runs. This step is skipped when
                                            // there is no current family.
                                            if (FamilyManager2.getInstance().getCurrentFamily() != null){
                                                LeDevice this_devices = TuyaAdapter.adaptDevice(FamilyManager2.getInstance().getCurrentFamily(), devResp,false);
                                                FamilyManager2.getInstance().getCurrentFamily().getDeviceData().put(this_devices.getDeviceId(),this_devices);
                                            }
                                            DeviceAddHelper.handleDeviceAdded(devResp);
                                            finish();
                                        }

                                        @Override
                                        public void onStep(String step, Object data) {

                                        }
                                    });
                            // The activator is kept in the field so that onDestroy can release it
                            // if the screen closes during activation.
                            qrActivator = TuyaHomeSdk.getActivatorInstance().newQRCodeDevActivator(builder);
                            qrActivator.start();

                        }else {
                            finish();
                        }
                    }else {
                        finish();
                    }
                }
                @Override
                public void onError(String s, String s1) {
                    finish();
                }
            });
        }else{
            ToastUtils.show(R.string.tuya_add_fail);
            finish();
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public String getTopBarTitle() {
        return "";
    }

    /**
     * Only the cloud-parse path sets this field; on the other paths it stays null.
     */
    private ITuyaActivator qrActivator;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this null guard, closing the screen after the virtual or login path would throw.
        if (qrActivator!=null){
            qrActivator.onDestroy();
        }
    }


    /**
     * Pulls key=value pairs from the text after "addVirtualDev?" and posts them to the
     * virtual-device API under the current family. For example, "x/addVirtualDev?a=1&b=2" gives
     * {a=1, b=2}.
     */
    private void addVirtualDevice(String code){
        Map<String,Object> map = new HashMap<>();
        String[] params=code.split("addVirtualDev\\?");
        if (params.length==2){
            String[] param=params[1].split("&");
            // The pairs are kept only when there are exactly two; a pair without exactly one "="
            // is dropped.
            if (param.length==2){
                for (String i:param){
                    String[] key_value=i.split("=");
                    if (key_value.length==2){
                        map.put(key_value[0],key_value[1]);
                    }
                }
            }
        }
        // The request is sent even when parsing left the map empty.
        TuyaSceneUtils.asyncApiRequest(FamilyManager2.getInstance().getCurrentFamily().getFamilyId(), "s.m.dev.virtual.add", "1.0", map, String.class, true,new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, String s, String s1) {
                Logger2.debug(s + "" + s1);
                ToastUtils.show(R.string.tuya_add_virtual_1);
                finish();
            }
            @Override
            public void onSuccess(BusinessResponse businessResponse, String result, String s1) {
                ToastUtils.show( s1);
                Logger2.debug(result + "" + s1);
                // Success is judged by finding both substrings in the raw result. When either is
                // missing, the screen stays open after the toast.
                if (result.contains("devId")&&result.contains("uid")){
                    ToastUtils.show(R.string.tuya_add_virtual_success);
                    /*--更新设备列表--*/
                    FamilyManager2.getInstance().getDeviceManager().refreshDeviceList();
                    /*--通知列表更新UI--*/
                    EventBus.getDefault().post(new LeAppNotifyMessage(3, null));

                    finish();
                }
            }
        } );
    }
}
