package cn.calvito.v4.smart.mvp.ui.fragment.main.top;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeScene;

import com.hlzn.smart.life.R;

/**
 * The business edition's top panel: the normal top panel (family, weather, add device, banner) with
 * a row of the current family's manual scenes that are pinned to the top (the scene screen's "show on
 * top" under the business edition), each run by a tap.
 */
public class DeviceTopNormalBusinessFragment extends DeviceTopNormalFragment {

    public void updateFamily(LeFamily family) {
        initFamilyLayout(family);
        refreshScenes();
    }

    public void updateWeatherUI() {
        setWeatherUI();
    }

    /** The room that a device added from here goes into; -1 is all rooms. */
    public void setGroupId(long groupId) {
        setTempRoomId(groupId);
    }

    /** Starts the banner's turning again after the panel was hidden. */
    public void resetAuto() {
        if (cbanDevice != null) {
            cbanDevice.startTurning(3000L);
        }
    }

    public void refreshScenes() {
        LinearLayout row = getView() == null ? null : getView().findViewById(R.id.ll_top_scenes);
        LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
        if (row == null || family == null) {
            return;
        }
        row.removeAllViews();
        for (LeScene scene : family.getSceneData().getList()) {
            if (scene.isAutoScene() || !scene.isShowTop()) {
                continue;
            }
            TextView button = new TextView(getContext());
            button.setText(scene.getName());
            button.setGravity(Gravity.CENTER);
            button.setTextColor(getResources().getColor(R.color.public_theme_select_text));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scene.executeScene();
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
