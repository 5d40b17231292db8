/*
 * Shows up to eight scene buttons for one scene-switch device, sends a scene command when a button
 * is tapped, and lets the user rename a button with a long press. The device bean is looked up by
 * the "ID" extra in initData, and it decides which cards are visible. Button labels come from a
 * cloud request whose results are cached in sceneNames and then pushed into the labels by
 * showSceneNames. A rename goes through the same cache before the labels are redrawn. Events from
 * the shared data centre can replace the bean with a newer instance, or close the screen when the
 * device goes away.
 */
package cn.calvito.module.tuya.mvp.ui.device;

import logging.core.Logger2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.api.DpListInfoBean;
import cn.calvito.module.tuya.bean.device.LeTuyaSceneSwitchBean;
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.FeatureFlags;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuyaSceneSwitchActivity extends TuyaNoMvpActivity {

    /**
     * Cache of datapoint id to label, filled by loadDpNames and updateDpName and read by
     * showSceneNames; keys are the integer dp ids 1 to 8 that match the card numbering.
     */
    private HashMap<Integer, String> sceneNames = new HashMap<>();

    /**
     * Eight tappable cards; card N stands for datapoint "N" and is shown only when the device
     * reports that datapoint.
     */
    @BindView(R.id.tuya_cv_scene_switch_1)
    CardView tuyaClSceneSwitch1;

    @BindView(R.id.tuya_cv_scene_switch_2)
    CardView tuyaClSceneSwitch2;

    @BindView(R.id.tuya_cv_scene_switch_3)
    CardView tuyaClSceneSwitch3;

    @BindView(R.id.tuya_cv_scene_switch_4)
    CardView tuyaClSceneSwitch4;

    @BindView(R.id.tuya_cv_scene_switch_5)
    CardView tuyaClSceneSwitch5;

    @BindView(R.id.tuya_cv_scene_switch_6)
    CardView tuyaClSceneSwitch6;

    @BindView(R.id.tuya_cv_scene_switch_7)
    CardView tuyaClSceneSwitch7;

    @BindView(R.id.tuya_cv_scene_switch_8)
    CardView tuyaClSceneSwitch8;

    /**
     * Label of each card; its current text is what the rename dialog shows as the starting value.
     */
    @BindView(R.id.tuya_tv_scene_name_1)
    TextView tuyaTvScene1;

    @BindView(R.id.tuya_tv_scene_name_2)
    TextView tuyaTvScene2;

    @BindView(R.id.tuya_tv_scene_name_3)
    TextView tuyaTvScene3;

    @BindView(R.id.tuya_tv_scene_name_4)
    TextView tuyaTvScene4;

    @BindView(R.id.tuya_tv_scene_name_5)
    TextView tuyaTvScene5;

    @BindView(R.id.tuya_tv_scene_name_6)
    TextView tuyaTvScene6;

    @BindView(R.id.tuya_tv_scene_name_7)
    TextView tuyaTvScene7;

    @BindView(R.id.tuya_tv_scene_name_8)
    TextView tuyaTvScene8;

    /**
     * Background layouts of the eight slots, numbered the same way as the cards.
     */
    @BindView(R.id.tuya_ll_scene_bg_1)
    LinearLayout tuyaLlSceneBg1;

    @BindView(R.id.tuya_ll_scene_bg_2)
    LinearLayout tuyaLlSceneBg2;

    @BindView(R.id.tuya_ll_scene_bg_3)
    LinearLayout tuyaLlSceneBg3;

    @BindView(R.id.tuya_ll_scene_bg_4)
    LinearLayout tuyaLlSceneBg4;

    @BindView(R.id.tuya_ll_scene_bg_5)
    LinearLayout tuyaLlSceneBg5;

    @BindView(R.id.tuya_ll_scene_bg_6)
    LinearLayout tuyaLlSceneBg6;

    @BindView(R.id.tuya_ll_scene_bg_7)
    LinearLayout tuyaLlSceneBg7;

    @BindView(R.id.tuya_ll_scene_bg_8)
    LinearLayout tuyaLlSceneBg8;


    /**
     * Set in initData and replaced in eventLeDataNotify when a newer bean with the same device id
     * arrives; every method that reaches the device reads it, so it must be set before the views
     * are used.
     */
    private LeTuyaSceneSwitchBean sceneSwitchBean;

    /**
     * The datapoint key is the slot number as a string (slot 3 gives "3") and the value is the
     * fixed string "scene"; sendDps on the bean decides how the command travels.
     */
    private void sendScene(int i) {
        sceneSwitchBean.sendDps("" + i, "scene");
        doNothing();
    }

    /**
     * Asks the cloud API "s.m.dev.dp.get" (version 2.0) for the device's datapoint names, with the
     * device id sent both as devId and as gwId.
     */
    private void loadDpNames() {// <dpId, dpName>
        HashMap map = new HashMap();
        map.put("devId", sceneSwitchBean.getDeviceBean().getDevId());
        map.put("gwId", sceneSwitchBean.getDeviceBean().getDevId());
        TuyaHomeSdk.getRequestInstance().requestWithApiName("s.m.dev.dp.get",
                "2.0",
                map,
                String.class,
                new ITuyaDataCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        Logger2.log(s);

                        // The reply can arrive after the user has left, so parsing and view
                        // updates are skipped once the activity is finishing.
                        if (isFinishing()) return;
                        // The anonymous TypeToken subclass keeps the generic List<DpListInfoBean>
                        // type, so Gson builds typed beans rather than plain maps.
                        Type type = new TypeToken<List<DpListInfoBean>>() {
                        }.getType();
                        List<DpListInfoBean> dpListInfoBeans = new Gson().fromJson(s, type);
                        for (DpListInfoBean bean : dpListInfoBeans) {
                            Logger2.log(bean.getName() + "__" + bean.getDpId());
                            // Later entries with the same dpId overwrite earlier ones, and ids
                            // outside 1 to 8 are stored but never shown.
                            sceneNames.put(bean.getDpId(), bean.getName());
                        }
                        if (isFinishing()) return;
                        showSceneNames();
                    }

                    @Override
                    public void onError(String s, String s1) {
                        // Only the second error string, the message, is shown to the user; the
                        // first is ignored.
                        ToastUtils.show(s1);
                    }
                });
    }

    /**
     * Walks slots 1 to 8 in order; a slot missing from the map keeps its layout text, but a slot
     * present with an empty or null name stops the whole walk. For example, if dp 3 maps to "",
     * labels 1 and 2 are updated and labels 4 to 8 keep whatever they showed before.
     */
    private void showSceneNames() {
        if (sceneNames.containsKey(1)) {
            if (TextUtils.isEmpty(sceneNames.get(1))) return;
            tuyaTvScene1.setText(sceneNames.get(1));
        }
        if (sceneNames.containsKey(2)) {
            if (TextUtils.isEmpty(sceneNames.get(2))) return;
            tuyaTvScene2.setText(sceneNames.get(2));
        }
        if (sceneNames.containsKey(3)) {
            if (TextUtils.isEmpty(sceneNames.get(3))) return;
            tuyaTvScene3.setText(sceneNames.get(3));
        }
        if (sceneNames.containsKey(4)) {
            if (TextUtils.isEmpty(sceneNames.get(4))) return;
            tuyaTvScene4.setText(sceneNames.get(4));
        }
        if (sceneNames.containsKey(5)) {
            if (TextUtils.isEmpty(sceneNames.get(5))) return;
            tuyaTvScene5.setText(sceneNames.get(5));
        }
        if (sceneNames.containsKey(6)) {
            if (TextUtils.isEmpty(sceneNames.get(6))) return;
            tuyaTvScene6.setText(sceneNames.get(6));
        }
        if (sceneNames.containsKey(7)) {
            if (TextUtils.isEmpty(sceneNames.get(7))) return;
            tuyaTvScene7.setText(sceneNames.get(7));
        }
        if (sceneNames.containsKey(8)) {
            if (TextUtils.isEmpty(sceneNames.get(8))) return;
            tuyaTvScene8.setText(sceneNames.get(8));
        }
    }

    /**
     * Visibility comes from the bean's dps map: a card is GONE when its key is absent or maps to
     * null. For example, a device reporting only "1" and "2" shows two cards.
     */
    private void bindSceneSwitches() {
        Map<String, Object> dps = sceneSwitchBean.getDeviceBean().getDps();
        tuyaClSceneSwitch1.setVisibility(dps.get("1") == null ? View.GONE : View.VISIBLE);
        tuyaClSceneSwitch2.setVisibility(dps.get("2") == null ? View.GONE : View.VISIBLE);
        tuyaClSceneSwitch3.setVisibility(dps.get("3") == null ? View.GONE : View.VISIBLE);
        tuyaClSceneSwitch4.setVisibility(dps.get("4") == null ? View.GONE : View.VISIBLE);
        tuyaClSceneSwitch5.setVisibility(dps.get("5") == null ? View.GONE : View.VISIBLE);
        tuyaClSceneSwitch6.setVisibility(dps.get("6") == null ? View.GONE : View.VISIBLE);
        tuyaClSceneSwitch7.setVisibility(dps.get("7") == null ? View.GONE : View.VISIBLE);
        tuyaClSceneSwitch8.setVisibility(dps.get("8") == null ? View.GONE : View.VISIBLE);

        // Returning true consumes the long press, so the click handler does not also send the
        // scene; the dialog is prefilled with the label as it is now.
        tuyaClSceneSwitch1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showRenameDialog(1, tuyaTvScene1.getText().toString());
                return true;
            }
        });
        tuyaClSceneSwitch2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showRenameDialog(2, tuyaTvScene2.getText().toString());
                return true;
            }
        });
        tuyaClSceneSwitch3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showRenameDialog(3, tuyaTvScene3.getText().toString());
                return true;
            }
        });
        tuyaClSceneSwitch4.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showRenameDialog(4, tuyaTvScene4.getText().toString());
                return true;
            }
        });
        tuyaClSceneSwitch5.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showRenameDialog(5, tuyaTvScene5.getText().toString());
                return true;
            }
        });
        tuyaClSceneSwitch6.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showRenameDialog(6, tuyaTvScene6.getText().toString());
                return true;
            }
        });
        tuyaClSceneSwitch7.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showRenameDialog(7, tuyaTvScene7.getText().toString());
                return true;
            }
        });
        tuyaClSceneSwitch8.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showRenameDialog(8, tuyaTvScene8.getText().toString());
                return true;
            }
        });
    }

    /**
     * Delivered on the main thread, so it can swap the bean and call finish directly. A what code
     * of 2 with a Device data type carries an updated device, and 3 carries a device that makes
     * this screen close.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage event) {
        Logger2.log("[eventLeDataNotify]" + event.getWhat());
        if (event.getWhat() == 2) {
            if (event.getDataType().equals(DataType.Device)) {
                if (event.getTarget() != null) {
                    if (event.getTarget() instanceof LeTuyaSceneSwitchBean) {
                        // Only a bean for the same device id replaces the current one; updates for
                        // other scene switches are ignored.
                        if (((LeTuyaSceneSwitchBean) event.getTarget()).getDeviceBean().getDevId().equals(sceneSwitchBean.getDeviceBean().getDevId())) {
                            sceneSwitchBean = (LeTuyaSceneSwitchBean) event.getTarget();
                        }
                    }
                }
            }
        } else if (event.getWhat() == 3) {
            Object target = event.getTarget();
            // Here any LeTuyaBaseDevice subtype counts, not only scene switches, as long as the
            // device id matches.
            if (target instanceof LeTuyaBaseDevice) {
                if (((LeTuyaBaseDevice) target).getDeviceBean().getDevId().equals(sceneSwitchBean.getDeviceBean().getDevId())) {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler; until this runs, the card and label
        // fields are null.
        ButterKnife.bind(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public View getContentView() {
        // Inflated with no parent, so the layout's root layout params are not applied by this
        // call.
        return View.inflate(this, R.layout.tuya_activity_scene_switch, null);
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public String getTopBarTitle() {
        // Left empty here; initData sets the real title from the device name.
        return "";
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The id is the key into the current family's device map; a missing extra or an unknown id
        // yields null and the screen closes.
        String deviceId = getIntent().getStringExtra("ID");
        LeDevice device = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().get(deviceId);
        if (device == null) {
            finish();
            return;
        } else if (device instanceof LeTuyaSceneSwitchBean) {
            sceneSwitchBean = (LeTuyaSceneSwitchBean) device;
            setTitle(sceneSwitchBean.getName());
            // The "more" button opens the detail screen with the same "ID" extra, so that screen
            // looks up the same device.
            setRightTextViewText(getString(R.string.tuya_more), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TuyaSceneSwitchActivity.this, TuyaDeviceDetailActivity.class);
                    intent.putExtra("ID", (String) sceneSwitchBean.getDeviceId());
                    startActivity(intent);
                }
            });
            bindSceneSwitches();
            // The offline hint does not stop setup: cards stay bound and names are still
            // requested, so taps still reach sendScene.
            if (!sceneSwitchBean.getDeviceBean().getIsOnline()) {
                showDeviceOfflineHintDialog(sceneSwitchBean);
            }
            loadDpNames();
        } else {
            finish();
        }
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    private void doNothing() {
    }

    /**
     * One handler for all eight cards; each view id maps to its slot number, and any other id does
     * nothing.
     */
    @OnClick({R.id.tuya_cv_scene_switch_1, R.id.tuya_cv_scene_switch_2, R.id.tuya_cv_scene_switch_3, R.id.tuya_cv_scene_switch_4, R.id.tuya_cv_scene_switch_5, R.id.tuya_cv_scene_switch_6, R.id.tuya_cv_scene_switch_7, R.id.tuya_cv_scene_switch_8})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tuya_cv_scene_switch_1) {
            sendScene(1);
        } else if (id == R.id.tuya_cv_scene_switch_2) {
            sendScene(2);
        } else if (id == R.id.tuya_cv_scene_switch_3) {
            sendScene(3);
        } else if (id == R.id.tuya_cv_scene_switch_4) {
            sendScene(4);
        } else if (id == R.id.tuya_cv_scene_switch_5) {
            sendScene(5);
        } else if (id == R.id.tuya_cv_scene_switch_6) {
            sendScene(6);
        } else if (id == R.id.tuya_cv_scene_switch_7) {
            sendScene(7);
        } else if (id == R.id.tuya_cv_scene_switch_8) {
            sendScene(8);
        }
    }

    /**
     * Sends the new name for a single datapoint to "s.m.dev.dp.name.update" (version 1.0), with
     * dpId passed as a string, for example 4 becomes "4".
     */
    private void updateDpName(final int dpId, final String newName) {
        HashMap map = new HashMap();
        map.put("devId", sceneSwitchBean.getDeviceBean().getDevId());
        map.put("gwId", sceneSwitchBean.getDeviceBean().getDevId());
        map.put("dpId", dpId + "");
        map.put("name", newName);
        TuyaHomeSdk.getRequestInstance().requestWithApiName("s.m.dev.dp.name.update",
                "1.0",
                map,
                String.class,
                new ITuyaDataCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        Logger2.log(s);
                        if (isFinishing()) return;
                        // Success is judged by the raw reply text containing "true"; otherwise the
                        // cache keeps the old name, yet the labels are still redrawn from the
                        // cache.
                        if (s.contains("true")) {
                            sceneNames.put(dpId, newName);
                        }
                        if (isFinishing()) return;
                        showSceneNames();
                    }

                    @Override
                    public void onError(String s, String s1) {
                        ToastUtils.show(s1);
                    }
                });
    }

    /**
     * The dialog is themed dark or light by the FUN_DARK_THEME feature flag and prefilled with the
     * current label.
     */
    private void showRenameDialog(final int dpId, String name) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.title(R.string.tuya_rename);
        dialogBuilder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
        dialogBuilder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
        dialogBuilder.content(getString(R.string.tuya_hint_input_name2));
        // allowEmptyInput is false and inputRange(1, 15) bounds the length, so positive input is
        // between 1 and 15 characters; the callback dismisses the dialog itself before sending the
        // rename.
        dialogBuilder.input("", name, false, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(@NonNull MaterialDialog materialDialog, CharSequence charSequence) {
                materialDialog.dismiss();
                updateDpName(dpId, charSequence.toString());
            }
        });
        dialogBuilder.inputRange(1, 15);
        dialogBuilder.negativeText(R.string.tuya_cancel);
        dialogBuilder.positiveText(R.string.tuya_ok);
        // Both buttons use the shared select-text colour from the common resources module, not
        // this module's R.
        dialogBuilder.positiveColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
        dialogBuilder.negativeColor(getResources().getColor(cn.calvito.v4.commonres.R.color.public_theme_select_text));
        dialogBuilder.show();
    }
}
