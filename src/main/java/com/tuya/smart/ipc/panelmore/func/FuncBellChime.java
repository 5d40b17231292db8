/*
 * Shows the bell's current chime type as a clickable settings row. Support comes from the camera
 * manager's chime capability. getDataList maps the reported chime value to one of four localized
 * labels through a map keyed by each ChimeMode's data point value and puts the result under the
 * title. The int given to the constructor becomes the row id.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.ChimeMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FuncBellChime extends DevFunc {

    private ITuyaMqttCameraDeviceManager mTuyaCamera;

    /**
     * msgWhat goes to DevFunc as the id of this function and its row.
     */
    public FuncBellChime(ITuyaMqttCameraDeviceManager tuyaCamera, int msgWhat) {
        super(msgWhat);
        mTuyaCamera = tuyaCamera;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_chime_type;
    }

    @Override
    public boolean isSupport() {
        return mTuyaCamera.isSupportChime();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        return getDataList(context);
    }

    private List<IDisplayableItem> getDataList(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // Lookup from each chime mode's data point value to its label, rebuilt on each call; if
        // two modes share a data point value, the later put overwrites the earlier one.
        Map<String, Integer> chimeMap = new HashMap<>();
        chimeMap.put(ChimeMode.WITHOUT.getDpValue(), R.string.ipc_chime_type_without);
        chimeMap.put(ChimeMode.MECHIANEL.getDpValue(), R.string.ipc_chime_type_mechanical);
        chimeMap.put(ChimeMode.DIGITAL.getDpValue(), R.string.ipc_chime_type_digital);
        chimeMap.put(ChimeMode.DIGIT.getDpValue(), R.string.ipc_chime_type_digit);
        String chimeString = null;
        // Support is checked again here, so an unsupported camera gives a null description instead
        // of querying the value.
        if (mTuyaCamera.isSupportChime()) {
            // The cast throws ClassCastException if the manager returns a non-String value.
            String chimeValue = (String) mTuyaCamera.getChimeValue();
            // Unknown values leave chimeString null. A null value is also safe here, since
            // HashMap.containsKey accepts a null key and returns false when none was stored.
            if (chimeMap.containsKey(chimeValue)) {
                chimeString = context.getString(chimeMap.get(chimeValue));
            }
        }
        CheckClickItem item = DelegateUtil.generateCheckClickItem(
                getId(),
                context.getString(getNameResId()),
                chimeString,
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true
        );

        list.add(item);
        return list;
    }
}
