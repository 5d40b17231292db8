/*
 * Shows an alarm device's mode on four buttons, changes it, and shows the device's power state. A
 * click tints the chosen icon at once through showMode, then publishes data point 101 with the
 * mode name; on error the icons fall back to the stored mode. Device updates come through
 * onDpUpdate, which turns dp 101 into a mode index through the map m and dp 110 into a power-text
 * index. It then draws both through applyState, or waits for onViewCreated if the views are not
 * built yet. The arm and stay buttons read the stored mode and do nothing while it is 0.
 */
package cn.calvito.module.tuya.mvp.ui.sos.fragment;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.mvp.ui.sos.util.SosThemeUtils;
import cn.calvito.v4.commonsdk.MyApplication;

import com.google.gson.Gson;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.core.Logger2;

public class SosControlFragment extends SosBaseFragment {

    /**
     * Turns each mode name carried in dp 101 into the index that showMode switches on: sos 0,
     * disarm 1, arm 2, stay 3.
     */
    private Map<String, Integer> m = new HashMap<>();
    /**
     * Index 0 holds the connected text and index 1 the cut-off text, matching the powerMode values
     * set in onDpUpdate; both are read when the fragment is constructed.
     */
    private List<String> powerTexts = new ArrayList<>();
    /**
     * Last known mode index; it stays -1 until a dp update or a successful arm or stay publish
     * sets it, and -1 makes applyState leave the icons alone.
     */
    private int mode = -1;
    /**
     * Power-text index taken from dp 110; it stays -1 until the first such update, and -1 makes
     * applyState leave the power text unchanged.
     */
    private int powerMode = -1;
    /**
     * Becomes true in onViewCreated, which runs after onCreateView has found every view, so
     * applyState is only called directly once those views exist.
     */
    private boolean onViewCreated = false;
    // set when a dp update arrives before the view exists; applied in onViewCreated
    private boolean cachePowerMode = false;
    private TextView currentState, powerState;
    private View state_layout;
    private ImageView iv_status_bg, sos, disarm, arm, stay;

    public SosControlFragment() {
        m.put("sos", 0);
        m.put("disarm", 1);
        m.put("arm", 2);
        m.put("stay", 3);

        powerTexts.add(MyApplication.getInstance().getString(R.string.tuya_power_connect));
        powerTexts.add(MyApplication.getInstance().getString(R.string.tuya_power_cutoff));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sos_fm_control;
    }

    @Override
    protected void initView(View view) {
        state_layout = view.findViewById(R.id.state_layout);
        iv_status_bg = view.findViewById(R.id.iv_status_bg);
        currentState = view.findViewById(R.id.current_state);
        powerState = view.findViewById(R.id.power_state);

        view.findViewById(R.id.ll_sos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is redrawn before the publish result arrives, and is set back to the
                // last known mode if the request fails.
                SosThemeUtils.userActive = true;
                showMode(0);
                // Builds the payload {"101":"sos"}: dp 101 carries the mode name, and Gson writes
                // the map as a one-entry JSON object.
                Map<String, String> postData = new HashMap<>();
                postData.put("101", "sos");
                Gson decoder = new Gson();
                String postJson = decoder.toJson(postData);
                tuyaDevice.publishDps(postJson, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        Logger2.log("alarm test Alarm_Status" + error);
                        // This click did not change mode, so this redraws the icons for the
                        // previous mode. Passing -1 as the power index keeps the power text. If
                        // mode is still -1, the icons drawn for the click stay shown.
                        applyState(mode, -1);
                    }

                    @Override
                    public void onSuccess() {
                        Logger2.log("alarm test Alarm_Status ok");
                    }
                });
            }
        });
        view.findViewById(R.id.ll_disarm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SosThemeUtils.userActive = true;
                showMode(1);
                Map<String, String> postData = new HashMap<>();
                postData.put("101", "disarm");
                Gson decoder = new Gson();
                String postJson = decoder.toJson(postData);
                tuyaDevice.publishDps(postJson, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        Logger2.log("alarm test Alarm_Status" + error);
                        // Same fallback as the sos button: the icons go back to the stored mode
                        // and the power text is left alone.
                        applyState(mode, -1);
                    }

                    @Override
                    public void onSuccess() {
                        Logger2.log("alarm test Alarm_Status ok");
                    }
                });
            }
        });
        view.findViewById(R.id.ll_arm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arm is refused while the device is in sos mode (index 0). A toast asks the user
                // to disarm first, and nothing is published or redrawn.
                if (mode == 0) {
                    Toast.makeText(getContext(), R.string.tuya_plz_disarm_then_goon, Toast.LENGTH_SHORT).show();
                    return;
                }
                SosThemeUtils.userActive = true;
                showMode(2);
                Map<String, String> postData = new HashMap<>();
                postData.put("101", "arm");
                Gson decoder = new Gson();
                String postJson = decoder.toJson(postData);
                tuyaDevice.publishDps(postJson, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        Logger2.log("alarm test Alarm_Status" + error);
                        applyState(mode, -1);
                    }

                    @Override
                    public void onSuccess() {
                        // Only arm and stay store the new mode when the publish succeeds; after
                        // sos or disarm, mode is set again only by onDpUpdate.
                        mode = 2;
                        Logger2.log("alarm test Alarm_Status ok");
                    }
                });
            }
        });
        view.findViewById(R.id.ll_stay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as arm: stay cannot be chosen while the stored mode is sos.
                if (mode == 0) {
                    Toast.makeText(getContext(), getString(R.string.tuya_plz_disarm_then_goon), Toast.LENGTH_SHORT).show();
                    return;
                }
                SosThemeUtils.userActive = true;
                showMode(3);
                Map<String, String> postData = new HashMap<>();
                postData.put("101", "stay");
                Gson decoder = new Gson();
                String postJson = decoder.toJson(postData);
                tuyaDevice.publishDps(postJson, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        Logger2.log("alarm test Alarm_Status" + error);
                        applyState(mode, -1);
                    }

                    @Override
                    public void onSuccess() {
                        mode = 3;
                        Logger2.log("alarm test Alarm_Status ok");
                    }
                });
            }
        });
        // These icon views are what showMode tints and resets. They are found here, inside
        // onCreateView, before any stored dp update is drawn.
        sos = view.findViewById(R.id.iv_sos);
        disarm = view.findViewById(R.id.iv_disarm);
        arm = view.findViewById(R.id.iv_arm);
        stay = view.findViewById(R.id.iv_stay);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log("onPause control");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log("onResume control");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        onViewCreated = true;
        // Draws the mode and power index kept by an update that arrived before the view existed.
        if (cachePowerMode) {
            applyState(mode, powerMode);
        }
    }


    /**
     * Draws one mode. The chosen button's current drawable is mutated and tinted with the theme
     * color, the other three buttons get their default images back, and the status text and
     * background picture follow. mutate() gives the icon its own drawable state, so the tint does
     * not reach other views that share the drawable. An index outside 0 to 3 changes nothing.
     */
    private void showMode(int mode) {
        switch (mode) {
            case 0:
                Drawable d = sos.getDrawable().mutate();
                SosThemeUtils.tintDrawable(d, ColorStateList.valueOf(SosThemeUtils.themeColor));
                sos.setImageDrawable(d);

                disarm.setImageResource(R.drawable.sos_disarm);
                arm.setImageResource(R.drawable.sos_arm);
                stay.setImageResource(R.drawable.sos_stay);

                currentState.setText(R.string.tuya_urgent);
                iv_status_bg.setImageResource(R.drawable.sos_sos_bg);

                break;
            case 1:
                sos.setImageResource(R.drawable.sos_sos);
                Drawable d1 = disarm.getDrawable().mutate();
                SosThemeUtils.tintDrawable(d1, ColorStateList.valueOf(SosThemeUtils.themeColor));
                disarm.setImageDrawable(d1);

                arm.setImageResource(R.drawable.sos_arm);
                stay.setImageResource(R.drawable.sos_stay);

                currentState.setText(R.string.tuya_disarm);
                iv_status_bg.setImageResource(R.drawable.sos_disarm_bg);
                break;
            case 2:
                sos.setImageResource(R.drawable.sos_sos);
                disarm.setImageResource(R.drawable.sos_disarm);

                Drawable d2 = arm.getDrawable().mutate();
                SosThemeUtils.tintDrawable(d2, ColorStateList.valueOf(SosThemeUtils.themeColor));
                arm.setImageDrawable(d2);
                stay.setImageResource(R.drawable.sos_stay);

                currentState.setText(R.string.tuya_arm);
                iv_status_bg.setImageResource(R.drawable.sos_arm_bg);
                break;
            case 3:
                sos.setImageResource(R.drawable.sos_sos);
                disarm.setImageResource(R.drawable.sos_disarm);
                arm.setImageResource(R.drawable.sos_arm);
                Drawable d3 = stay.getDrawable().mutate();
                SosThemeUtils.tintDrawable(d3, ColorStateList.valueOf(SosThemeUtils.themeColor));
                stay.setImageDrawable(d3);

                currentState.setText(R.string.tuya_stay_behind);
                iv_status_bg.setImageResource(R.drawable.sos_stay_bg);
                break;
        }
    }

    @Override
    public void onDpUpdate(Map<String, Object> dps) {
        Logger2.log("control 更新");
        // Example: dps {"101":"arm"} sets mode to 2 through m.
        if (dps.get("101") != null) {
            String smode = (String) dps.get("101");
            mode = m.get(smode);
        }
        // dp 110 true gives powerMode 0 (the connected text); false gives 1 (the cut-off text).
        if (dps.get("110") != null) {
            boolean sts = (Boolean) dps.get("110");
            powerMode = !sts ? 1 : 0;
        }

        // The stored mode and powerMode are drawn together, so a dp carrying only 110 also redraws
        // the last known mode.
        if (onViewCreated) {
            applyState(mode, powerMode);
        } else {
            cachePowerMode = true;
        }
    }

    /**
     * Draws only the values that are known; -1 in either argument skips that part, which is how
     * the error callbacks redraw just the icons.
     */
    private void applyState(int mode, int powerMode) {
        if (mode != -1) {
            showMode(mode);
        }
        if (powerMode != -1) {
            powerState.setText(powerTexts.get(powerMode));
        }
    }
}
