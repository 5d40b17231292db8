/*
 * Shows the chime ringtone setting as a clickable row whose subtitle names the current tune. The
 * tune is read from the "vth_chime_ring_tune" dp code. Numeric values up to 10 are looked up as
 * string resources by name, and anything else falls back to a formatted generic bell title. The
 * row appears only when the device supports that dp code.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RingToneFun extends DevFunc {
    private ITuyaMqttCameraDeviceManager mTuyaCamera;
    private String TAG = RingToneFun.class.getSimpleName();
    /**
     * Matches an optional minus sign followed by digits, such as "3" or "-2", and the whole string
     * must match.
     */
    private static Pattern pattern = Pattern.compile("-?[0-9]+(\\\\.[0-9]+)?");


    public RingToneFun(int order, ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(order);
        this.mTuyaCamera = tuyaCamera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_setting_ringtone;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<IDisplayableItem>();
        String ringtone = mTuyaCamera.queryValueByDPCode("vth_chime_ring_tune", String.class);
        String title = getRingtoneName(context, ringtone);
        CheckClickItem checkClickItem = DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), title, NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true);
        list.add(checkClickItem);
        return list;
    }

    private String getRingtoneName(Context context, String ringtone) {
        String ringtoneName = "";
        // For example, "3" leads to the resource named ipc_ringtone_3, "12" skips the lookup, and
        // a null or non-numeric value goes straight to the generic title.
        if (isNumber(ringtone)) {
            int count = Integer.valueOf(ringtone);
            if (count <= 10) {
                Resources resources = context.getResources();
                // getIdentifier finds the resource by name at run time and returns 0 when it does
                // not exist, so tunes without a bundled name fall through to the generic title.
                int ringRes = resources.getIdentifier(String.format("ipc_ringtone_%s", count), "string", context.getPackageName());
                if (ringRes != 0) {
                    ringtoneName = context.getString(ringRes);
                }

                // Also covers a resource that exists but holds empty text.
                if (TextUtils.isEmpty(ringtoneName)) {
                    ringtoneName = String.format(context.getString(R.string.ipc_doorbell_bell_title), ringtone);
                }
            } else {
                ringtoneName = String.format(context.getString(R.string.ipc_doorbell_bell_title), ringtone);
            }
        } else {
            // The raw value, not a parsed number, is passed as the format argument.
            ringtoneName = String.format(context.getString(R.string.ipc_doorbell_bell_title), ringtone);
        }
        return ringtoneName;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.querySupportByDPCode("vth_chime_ring_tune");
    }

    @Override
    public String getId() {
        return "Ringtone";
    }


    private static boolean isNumber(String str) {
        // A null ringtone is not a number.
        if (str == null) {
            return false;
        }
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }
}
