/*
 * Builds a read-only SD card capacity block: a title, then rows for total, used and remaining
 * capacity, then a spacer. The capacity string from the device manager is split on '|'. Each of
 * the first three parts is divided by 1024 twice and rounded to two decimals. The remaining figure
 * is then recomputed as total minus used, and any part that fails to parse is shown as "None".
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FuncSDCardStorage extends DpFunc {
    /**
     * Only this many parts of the capacity string are converted; the last index holds the
     * remaining figure.
     */
    private final static int STRING_LENGTH = 3;
    private final static int STRING_MAX_INDEX = STRING_LENGTH - 1;
    private final static int CONVERSION_RATIO = 1024;
    private final static int SHOW_RATIO = 100;

    public FuncSDCardStorage(ITuyaMqttCameraDeviceManager mISyteNoCamera) {
        super(mISyteNoCamera);
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean value, Handler handler) {
    }

    /**
     * Formats to one decimal place with no forced leading zero, e.g. 3.14 gives "3.1" and 0.5
     * gives ".5".
     */
    public static String formatDouble4(double d) {
        DecimalFormat df = new DecimalFormat("#.0");
        return df.format(d);
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.getSDCardStorageValue();
    }

    @Override
    public String getDescribe(Context mContext) {
        return mContext.getString(getNameResId());
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> func = new ArrayList<>();
        func.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        // The string is expected as total|used|...; each part is a byte count. Parts past the
        // third are not shown.
        String[] storageValue = ((String) getCurrentValue()).split("\\|");
        //使用数据的计算方式由于需要以1024 为倍率，需要进行特殊处理，进而展示保留两位小数的数据

        String[] s_storageValue = new String[STRING_LENGTH];
        // A missing part leaves its slot null, and a non-numeric part throws NumberFormatException
        // and becomes "None".
        for (int i = 0; i < storageValue.length && i < STRING_LENGTH; i++) {
            try {
                // Example: 1572864 / (1024*1024) = 1.5, times 100 = 150, Math.round gives the int
                // 150, and dividing by 100 gives 1.50, so the value is cut to two decimals.
                float capacity = Math.round(Long.parseLong(storageValue[i]) * 1.0f / (CONVERSION_RATIO * CONVERSION_RATIO) * SHOW_RATIO) * 1.0f / SHOW_RATIO;
                // Locale.US keeps a dot as the decimal separator, so Float.parseFloat below can
                // read the text back.
                s_storageValue[i] = String.format(Locale.US, "%.2f", capacity);
            } catch (Exception e) {
                s_storageValue[i] = "None";
            }

        }

        // The remaining value is derived only when total and used both parsed; otherwise slot 2
        // keeps whatever the third part produced, or null. If there are fewer than two parts, slot
        // 1 is null, parseFloat throws, the exception is caught and the values are left without
        // the " GB" suffix.
        if (!"None".equals(s_storageValue[0]) && !"None".equals(s_storageValue[1])) {
            try {
                // Example: total "50.00" and used "1.50" give "48.50 GB"; this overwrites any
                // value converted from the third part.
                s_storageValue[STRING_MAX_INDEX] = String.format(Locale.US, "%.2f", Float.parseFloat(s_storageValue[0]) - Float.parseFloat(s_storageValue[1])) + " GB";
                s_storageValue[1] = s_storageValue[1] + " GB";
                s_storageValue[0] = s_storageValue[0] + " GB";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        func.add(DelegateUtil.generateCheckClickItem("", context.getString(R.string.ipc_sdcard_capacity_total),
                s_storageValue[0], NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, false));
        func.add(DelegateUtil.generateCheckClickItem("", context.getString(R.string.ipc_sdcard_capacity_used),
                s_storageValue[1], NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, false));
        func.add(DelegateUtil.generateCheckClickItem("", context.getString(R.string.ipc_sdcard_capacity_residue),
                s_storageValue[STRING_MAX_INDEX], NormaItem.LOCATE.END, CheckClickItem.CHECK_STATUS.NONE, false));
        func.add(new SpaceItem());
        return func;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sdcard_capacity;
    }

    @Override
    public boolean isSupport() {
        if (mISyteNoCamera != null) {
            return mISyteNoCamera.isSupportStorage();
        }
        return false;
    }

    @Override
    public String getId() {
        return "FuncSDCardStorage";
    }
}
