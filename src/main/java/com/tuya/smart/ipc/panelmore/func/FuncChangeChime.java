/*
 * Lists the chime types the device allows as check rows and publishes the chosen one to the
 * "chime_settings" dp. Options come from the camera's chime range, filtered against four known
 * ChimeMode values that have label resources. Range values with no known label are dropped. Item
 * ids are the func id plus the ChimeMode constant name, which onOperate strips and passes to
 * ChimeMode.valueOf to get the dp value to publish. Publish results reach the handler as 1101 on
 * success and 1102 on failure.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.ChimeMode;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更改门铃声音类型。机械铃声-电子门铃
 * <br/>
 */
public class FuncChangeChime extends DpFunc {

    public FuncChangeChime(ITuyaMqttCameraDeviceManager tuyaCamera) {
        super(tuyaCamera);
    }

    @Override
    public String getId() {
        return "FuncChangeChime";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public String getDescribe(Context context) {
        return null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return getDataList(context);
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera != null && mISyteNoCamera.isSupportChime();
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isChecked, final Handler handler) {
        // For example, "FuncChangeChimeDIGITAL" yields "DIGITAL". valueOf throws
        // IllegalArgumentException for a suffix that is not a constant name, but ids built in
        // getDataList always use name().
        final String valueDpModel = id.substring(getId().length(),id.length());
        mISyteNoCamera.publishDP("chime_settings", ChimeMode.valueOf(valueDpModel).getDpValue(), new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
                handler.sendEmptyMessage(1101);
            }

            @Override
            public void onPublishDpsFail(String errorCode, String errorMsg) {
                handler.sendEmptyMessage(1102);
            }
        });
    }

  private List<IDisplayableItem> getDataList(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // Maps each known dp value to its label resource; it only filters and labels the rows,
        // because the row order follows the camera's range list.
        Map<String, Integer> currentList = new HashMap<>();
        currentList.put(ChimeMode.WITHOUT.getDpValue(), R.string.ipc_chime_type_without);
        currentList.put(ChimeMode.MECHIANEL.getDpValue(), R.string.ipc_chime_type_mechanical);
        currentList.put(ChimeMode.DIGITAL.getDpValue(), R.string.ipc_chime_type_digital);
        currentList.put(ChimeMode.DIGIT.getDpValue(), R.string.ipc_chime_type_digit);
        List<String> chimeList=mISyteNoCamera.getChimeRange();
        // The current chime value is cast to String so it can be compared against the range
        // strings.
        String chimeDPvalue = (String) mISyteNoCamera.getChimeValue();
        for (String tmp : chimeList) {
            // Range values missing from the map get no row, so unknown chime types stay hidden.
            if (currentList.containsKey(tmp)) {
                Integer nameID = currentList.get(tmp);
                ChimeMode chimeMode = ChimeMode.getModeByValue(tmp);
                // A range value is checked when it ends with the reported current value, so an
                // exact match also qualifies.
                if (tmp.endsWith(chimeDPvalue)) {
                    list.add(DelegateUtil.generateCheckItem(getId() + chimeMode.name(), context.getString(nameID), NormaItem.LOCATE.MIDDLE, true));
                } else {
                    list.add(DelegateUtil.generateCheckItem(getId() + chimeMode.name(), context.getString(nameID), NormaItem.LOCATE.MIDDLE, false));
                }
            }
        }
        return list;
    }

    @Override
    Object getCurrentValue() {
        // Returns the raw chime value; getDataList reads the same value straight from the camera
        // and does not call this method.
        return mISyteNoCamera.getChimeValue();
    }
}
