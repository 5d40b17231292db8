/*
 * Lists the selectable chime tones of the vth_chime_ring_tune enum data point as check rows and
 * publishes the chosen one back to the device. getDisplayableItemClassType walks the enum range
 * from the DP schema and turns each value into a display name. It marks the row whose value equals
 * the current String value. onOperate later recovers the enum value from the row id it built and
 * sends it through publishDP.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.sdk.ble.core.bean.EnumSchemaExBean;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.ipc.camera.ui.R;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SelectRingToneFun extends DpFunc {

    private String TAG = SelectRingToneFun.class.getSimpleName();

    public SelectRingToneFun(ITuyaMqttCameraDeviceManager iCameraDevice) {
        super(iCameraDevice);
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_ringtone;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.querySupportByDPCode("vth_chime_ring_tune");
    }

    @Override
    public String getId() {
        return "vth_chime_ring_tune";
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        EnumSchemaExBean enumSchemaExBean = mISyteNoCamera.querySchemaPropertyByDPCode("vth_chime_ring_tune", EnumSchemaExBean.class);
        // Without a schema or its range, the list is empty and no tones are shown.
        if (null != enumSchemaExBean && null != enumSchemaExBean.getRange()) {
            List<String> range = enumSchemaExBean.getRange();
            for (int i = 0; i < range.size(); i++) {
                String s = range.get(i);
                String ringToneName = getRingtoneName(context, s);
                L.e(TAG, "getDisplayableItemClassType: ringToneName=" + ringToneName + " itemValue=" + s);
                // Each row id is getId() with the enum value appended, so the value 2 gives
                // vth_chime_ring_tune2, and onOperate relies on this prefix. getCurrentValue is
                // queried for every row, and a null value leaves all rows unchecked.
                list.add(DelegateUtil.generateCheckItem(getId() + s, ringToneName, NormaItem.LOCATE.MIDDLE,
                        s.equals(getCurrentValue())));
            }
        }

        return list;
    }

    private static Pattern pattern = Pattern.compile("-?[0-9]+(\\\\.[0-9]+)?");

    // Uses the ipc_ringtone_N string for small numeric values, otherwise the generic bell title
    private String getRingtoneName(Context context, String itemValue) {
        // The value 3 resolves ipc_ringtone_3 when that string resource exists. The value 12 is
        // above 10, so it skips the lookup and formats the bell title with 12.
        String ringtoneName = "";

        if (isNumber(itemValue)) {
            int ringtoneType = Integer.valueOf(itemValue);
            if (ringtoneType <= 10) {
                String ringToneRes = String.format("ipc_ringtone_%s", ringtoneType);
                int ringToneResId = context.getResources().getIdentifier(ringToneRes, "string", context.getPackageName());
                // getIdentifier returns 0 for an unknown name, which leaves the name empty so the
                // bell-title fallback below applies.
                if (ringToneResId != 0) {
                    ringtoneName = context.getString(ringToneResId);
                }
                if (TextUtils.isEmpty(ringtoneName)) {
                    ringtoneName = String.format(context.getString(R.string.ipc_doorbell_bell_title), itemValue);
                }
            } else {
                ringtoneName = String.format(context.getString(R.string.ipc_doorbell_bell_title), itemValue);
            }
        } else {
            ringtoneName = String.format(context.getString(R.string.ipc_doorbell_bell_title), itemValue);
        }
        return ringtoneName;
    }

    private static boolean isNumber(String str) {
        // matches() requires the whole value to fit the pattern, so values like abc or 3a go
        // straight to the bell title.
        return pattern.matcher(str).matches();
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE optType, boolean isChecked, final Handler handler) {
        // Strips the getId() prefix added when the rows were built, so id vth_chime_ring_tune2
        // publishes the value 2.
        String dp = id.substring(getId().length());

        mISyteNoCamera.publishDP(
                "vth_chime_ring_tune",
                dp,
                new IPublishDpsCallback() {
                    @Override
                    public void onPublishDpsFail(String errMsg, String errCode) {
                        // Only failure is reported, by sending message 102 with false to the
                        // handler, so the handler must be non-null. Success sends nothing.
                        handler.sendMessage(MessageUtil.getMessage(102, false));
                    }

                    @Override
                    public void onPublishDpsSuccess() {

                    }
                });

    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.queryValueByDPCode("vth_chime_ring_tune", String.class);
    }
}
