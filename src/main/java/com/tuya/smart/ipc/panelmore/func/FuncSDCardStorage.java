/*
 * Builds the storage-card capacity section from a "|"-separated value returned by
 * getSDCardStorageValue. If the camera recognises the "ipc_save_percent" code, a single progress
 * item shows used and available space as percentages. Otherwise three rows show total, used and
 * remaining amounts, each divided by 1024 twice and suffixed with " GB". Clicks do nothing.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FuncSDCardStorage extends DpFunc {
    /**
     * Applied twice, so each field is divided by 1048576.
     */
    private static final int CONVERSION_RATIO = 1024;
    private static final int STRING_LENGTH = 3;
    private static final int STRING_MAX_INDEX = 2;
    private static final int SHOW_RATIO = 100;


    public FuncSDCardStorage(ITuyaMqttCameraDeviceManager camera) {
        super(camera);
    }

    @Override
    Object getCurrentValue() {
        if (mISyteNoCamera != null) {
            return mISyteNoCamera.getSDCardStorageValue();
        }
        return null;
    }

    @Override
    public String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateTitleItem("", getDescribe(context)));
        String dpValue = (String) getCurrentValue();
        // Field 0 is read as the total and field 1 as the amount used. A third field is read only
        // in the non-percent branch, and it is overwritten there when the first two fields parse.
        String[] names = dpValue.split("\\|");
        boolean isSupportHideStorageData = mISyteNoCamera != null && mISyteNoCamera.querySupportByDPCode("ipc_save_percent");
        if(isSupportHideStorageData){
            // These defaults remain when parsing or dividing fails. For example, a single field
            // makes names[1] throw, and a total of 0 makes the long division throw
            // ArithmeticException. In either case the item shows 0 progress and "0%" texts.
            int progress = 0;
            String useProgress = "0";
            String remainProgress = "0";
            try {
                String totalString = names[0];
                long totalSpace = Long.parseLong(totalString);
                String useString = names[1];
                long useSpace = Long.parseLong(useString);

                // Worked example: a total of 200 and 50 used gives value1 5000, progress 25, c
                // 25.00, useProgress "25.00" and remainProgress "75.00".
                long value1= useSpace*SHOW_RATIO;
                progress = (int) (value1/totalSpace);
                BigDecimal a = new BigDecimal(value1);
                BigDecimal b = new BigDecimal(totalSpace);
                BigDecimal c = a.divide(b, 2, BigDecimal.ROUND_HALF_UP);
                double c1 = c.doubleValue();
                // DecimalFormat uses the default locale here, while the other branch formats with
                // Locale.US.
                useProgress = new DecimalFormat("#0.00").format(c1);
                remainProgress = new DecimalFormat("#0.00").format(SHOW_RATIO-c1);
            }catch (Exception e){
            }
            String progressText = context.getString(R.string.ipc_used_space)+useProgress+"% / "+context.getString(R.string.ipc_available_space)+remainProgress+"%";
            list.add(DelegateUtil.generateProgressItem("",progress,progressText));
        }else {

            String[] showNames = new String[STRING_LENGTH];

            // Scales each of the first three fields. For example, 2097152 gives "2.00" and 1572864
            // gives "1.50". A field that is not a number becomes "None", and slots beyond the end
            // of names stay null.
            for (int i = 0; i < names.length && i < STRING_LENGTH; i++) {
                try {
                    long space = Long.parseLong(names[i]);
                    float temp = space * 1F / (CONVERSION_RATIO * CONVERSION_RATIO);
                    // Rounds to hundredths before formatting, so 1.23456 becomes 1.23.
                    temp = Math.round(temp * 100F) * 1F / 100F;
                    showNames[i] = String.format(Locale.US, "%.2f", temp);
                } catch (Exception e) {
                    showNames[i] = "None";
                }
            }

            // Only when total and used both parsed is the remaining slot replaced by their
            // difference and " GB" added to all three. For example, "2.00" minus "1.50" gives
            // "0.50 GB". Otherwise the rows show the raw strings with no unit.
            if (!"None".equals(showNames[0]) && !"None".equals(showNames[1])) {
                try {
                    showNames[STRING_MAX_INDEX] = String.format(Locale.US,
                            "%.2f",
                            Float.parseFloat(showNames[0]) - Float.parseFloat(showNames[1]));
                    showNames[STRING_MAX_INDEX] = showNames[STRING_MAX_INDEX] + " GB";
                    showNames[STRING_MAX_INDEX - 1] = showNames[STRING_MAX_INDEX - 1] + " GB";
                    showNames[STRING_MAX_INDEX - 2] = showNames[STRING_MAX_INDEX - 2] + " GB";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            list.add(DelegateUtil.generateCheckClickItem("",
                    context.getString(R.string.ipc_sdcard_capacity_total),
                    showNames[0],
                    NormaItem.LOCATE.START,
                    CheckClickItem.CHECK_STATUS.NONE,
                    false));
            list.add(DelegateUtil.generateCheckClickItem("",
                    context.getString(R.string.ipc_sdcard_capacity_used),
                    showNames[1],
                    NormaItem.LOCATE.MIDDLE,
                    CheckClickItem.CHECK_STATUS.NONE,
                    false));
            list.add(DelegateUtil.generateCheckClickItem("",
                    context.getString(R.string.ipc_sdcard_capacity_residue),
                    showNames[STRING_MAX_INDEX],
                    NormaItem.LOCATE.END,
                    CheckClickItem.CHECK_STATUS.NONE,
                    false));
        }

        return list;
    }

    @Override
    public String getId() {
        return "FuncSDCardStorage";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sdcard_capacity;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera != null && mISyteNoCamera.isSupportStorage();
    }


    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isTurnOn, Handler handler) {
    }
}
