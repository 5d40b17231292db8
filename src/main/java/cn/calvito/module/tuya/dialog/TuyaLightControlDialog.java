/*
 * Shows a dialog that controls one Tuya light or a group of them. It offers a white-light picker
 * (vertical brightness, horizontal colour temperature), an RGB picker, power and preset mode
 * buttons, and, for one product id, an automatic light switch. Both constructors fill the light
 * list and size the window, then call bindViews, setupDeviceState and setupListeners in that
 * order, since each step reads views or flags that the earlier one set. Picker moves store values
 * in shared fields and post throttling messages to messageHandler, which hands the commands to a
 * pool thread that walks the lights with a pause between each. Device updates arrive over EventBus
 * and refresh the pickers only when no command went out in the last three seconds; dismiss
 * unregisters that subscription.
 */
package cn.calvito.module.tuya.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brarilin.view.CoverImageView;
import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.device.LeTuyaLightBean;
import cn.calvito.module.tuya.mvp.TuyaDeviceDetailActivity;
import cn.calvito.module.tuya.mvp.ui.scene.device.TuyaCommonOtherDpDialog;
import cn.calvito.module.tuya.utils.TuyaPid;
import cn.calvito.module.tuya.utils.TuyaProductUtils;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.city.DeviceSyncHelper;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.common.iot.data.familymanage.control.RgbControl;
import cn.calvito.v4.common.iot.data.familymanage.control.WarmWhiteControl;
import cn.calvito.v4.commonres.view.BleRGBColorPicker;
import cn.calvito.v4.commonres.view.BleWyColorPicker;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.commonsdk.utils.ScreenUtils;
import cn.calvito.v4.commonsdk.utils.ToastHelper;
import logging.core.Logger2;

import com.geek.thread.ThreadPriority;
import com.geek.thread.ThreadType;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.suke.widget.SwitchButton;
import com.tuya.smart.android.device.bean.SchemaBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 设备页面的控制弹框，现在使用的是新控制界面
 */
public class TuyaLightControlDialog extends Dialog implements View.OnClickListener, SwitchButton.OnCheckedChangeListener {
    //标题
    private TextView nameText;
    private LinearLayout nightModeLayout;

    /**
     * Power and the five mode buttons get their selected or grey look only through
     * selectModeButton and deselectModeButton; updateModeButtons deselects all five mode buttons
     * before selecting one.
     */
    private CoverImageView powerButton;
    private CoverImageView readModeButton;
    private CoverImageView nightModeButton;
    private CoverImageView realexModeButton;
    private CoverImageView breathModeButton;
    private CoverImageView langmanModeButton;

    /**
     * wyColorPicker drives brightness and colour temperature, rgbColorPicker drives brightness and
     * colour; the code multiplies their step values by ten before sending them.
     */
    private BleWyColorPicker wyColorPicker;
    private BleRGBColorPicker rgbColorPicker;

    //底部提示，手指上下左右滑的提示
    private TextView upDownHint;
    private TextView leftRightHint;
    private ImageView upDownHintIcon;
    private ImageView leftRightHintIcon;
    private TextView wyValueText;
    /**
     * Lights that every command loops over. It holds one bean from the first constructor or the
     * caller's list from the second. Pool threads iterate it while the main thread may replace
     * entries in eventLeDataNotify.
     */
    private List<LeTuyaLightBean> lights;

    private TabLayout dialogTabs;
    private LinearLayout rgbLayout;
    private LinearLayout langmanModeLayout;
    private LinearLayout breathModeLayout;
    private LinearLayout readModeLayout;
    private LinearLayout relaxModeLayout;
    private View contentView;
    private TextView descText;
    private ImageView moreInfoIcon;

    /**
     * Once wyAdjusted or rgbAdjusted is set, switching back to that tab keeps the swipe hints
     * hidden.
     */
    private boolean wyAdjusted;
    private boolean rgbAdjusted;
    private boolean powerOn = false;
    /**
     * Picker step times ten, e.g. step 53 gives 530; changeBeanRgb also sends it alongside each
     * colour.
     */
    private int brightnessValue;
    private int cctValue;
    /**
     * Time the last throttled send was handed to the pool; the throttle check and updateView's
     * three-second hold both read it.
     */
    private long lastControlTime;
    /**
     * Base throttle window; the group constructor multiplies it by the group size in tens.
     */
    private int controlIntervalMs = 150;
    private String deviceName;
    /**
     * Pause between two lights inside one send loop, read from preferences in both constructors.
     */
    private int controlDelayMs;
    // 1/2/3 为节流请求，11/22/33 分别下发亮度、色温、颜色
    // A request inside the window queues a send only when none is queued; the queued send reads the
    // latest value when it runs, so the last step of a drag still goes out.
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Codes 1, 2 and 3 only schedule; codes 11, 22 and 33 do the sending, each on a pool
            // thread so the per-light sleeps never block the main thread.
            switch (message.what) {
                case 1:
                    // Example with a 150 ms window: a drag step 40 ms after the last send, with
                    // code 11 already queued, adds nothing; with none queued, it queues one for
                    // 150 ms later.
                    if (System.currentTimeMillis() - lastControlTime > controlIntervalMs || !hasMessages(11)) {
                        sendEmptyMessageDelayed(11, controlIntervalMs);
                    }
                    break;
                case 2:
                    if (System.currentTimeMillis() - lastControlTime > controlIntervalMs || !hasMessages(22)) {
                        sendEmptyMessageDelayed(22, controlIntervalMs);
                    }
                    break;
                case 3:
                    if (System.currentTimeMillis() - lastControlTime > controlIntervalMs || !hasMessages(33)) {
                        sendEmptyMessageDelayed(33, controlIntervalMs);
                    }
                    break;
                case 11:
                    // Brightness is copied before the hand-off, so the pool loop sends one value
                    // to every light even if the picker moves while it runs.
                    final int brightness = brightnessValue;
                    // Clears any other queued 11 so one burst yields one send.
                    removeMessages(11);
                    com.geek.thread.ThreadPoolManager.getInstance()
                            .execute(new com.geek.thread.task.PriorityRunnable(ThreadPriority.HIGH) {
                                @Override
                                public void run() {
                                    // Lights receive the command one after another, controlDelayMs
                                    // apart; with 200 ms and ten lights one step takes about two
                                    // seconds to reach all of them.
                                    for (LeTuyaLightBean bean : lights) {
                                        bean.changeBrightness(brightness);
                                        try {
                                            Thread.sleep(controlDelayMs);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }, ThreadType.REAL_TIME_THREAD);
                    // Stamped when the send is handed off, not when the loop finishes.
                    lastControlTime = System.currentTimeMillis();
                    break;
                case 22:
                    removeMessages(22);
                    // Same capture as for brightness; the value is the picker's horizontal step
                    // times ten.
                    final int cct = cctValue;
                    com.geek.thread.ThreadPoolManager.getInstance()
                            .execute(new com.geek.thread.task.PriorityRunnable(ThreadPriority.HIGH) {
                                @Override
                                public void run() {
                                    for (LeTuyaLightBean bean : lights) {
                                        changeBeanWy(bean, cct);
                                        try {
                                            Thread.sleep(controlDelayMs);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }, ThreadType.REAL_TIME_THREAD);
                    lastControlTime = System.currentTimeMillis();
                    break;
                case 33:
                    removeMessages(33);
                    // The colour is not copied here: each loop pass reads rgbColor, and
                    // changeBeanRgb pairs it with the current brightnessValue.
                    com.geek.thread.ThreadPoolManager.getInstance()
                            .execute(new com.geek.thread.task.PriorityRunnable(ThreadPriority.HIGH) {
                                @Override
                                public void run() {
                                    for (LeTuyaLightBean bean : lights) {
                                        changeBeanRgb(bean, rgbColor);
                                        try {
                                            Thread.sleep(controlDelayMs);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }, ThreadType.REAL_TIME_THREAD);
                    lastControlTime = System.currentTimeMillis();
                    break;
            }
        }
    };
    @Override
    public void onCheckedChanged(com.suke.widget.SwitchButton view, boolean isChecked) {
        for (LeTuyaLightBean bean : lights) {
            bean.sendDps("102", isChecked);
        }
    }

    /**
     * 0白光，1彩光，2呼吸，3浪漫
     */
    private int controlMode = 0;
    /**
     * True only when the lights have both the Y and W capabilities; the white tab then shows the
     * read and relax layouts, and one package name forces it back to false.
     */
    private boolean showModeLayouts = false;
    /**
     * Last colour taken from rgbColorPicker.getmColor(); code 33 sends it.
     */
    private int rgbColor;
    /**
     * hasYDimming, hasWy and hasRgb are set when at least one light reports isY(), isW() or
     * isRGB(); setupDeviceState picks the layout from them.
     */
    private boolean hasYDimming;
    private boolean hasWy;
    private boolean hasRgb;
    private LinearLayout autoLightLayout;
    private com.suke.widget.SwitchButton autoLightSwitch;
    /**
     * True when any light's product id passes TuyaProductUtils.isModeSupported; it gates the
     * breath and langman layouts.
     */
    private boolean supportsModes;

    /**
     * Single-light constructor: wraps the bean in a one-item list and keeps the default 150 ms
     * throttle window.
     */
    public TuyaLightControlDialog(Context context, LeTuyaLightBean bean) {
        super(context, R.style.public_customDialog);
        Logger2.log("TuyaLightControlDialog2 init 1");
        // A stored 0 counts as unset: a default of 500 ms or 200 ms is chosen from the package
        // name and saved, so later dialogs read it back.
        controlDelayMs = PreferenceUtils.getInstance().getInt("ControlTimeMs");
        if (controlDelayMs == 0) {
            if (MyApplication.getInstance().getPackageName().contains("bailiant")) {
                PreferenceUtils.getInstance().put("ControlTimeMs", 500);
                controlDelayMs = 500;
            } else {
                PreferenceUtils.getInstance().put("ControlTimeMs", 200);
                controlDelayMs = 200;
            }
        }
        lights = new ArrayList<>(  );
        lights.add(bean);
        deviceName = bean.getName();
        contentView = View.inflate(context, R.layout.tuya_dialog_new_control_dialog, null);
        setContentView(contentView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dialog width is 13/16 of the screen width, e.g. 1080 px gives 877 px after the cast
        // truncates.
        params.width = (int) ((float) ScreenUtils.getScreenWidth(getContext()) * 13 / 16);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        bean.isGroup();
        getWindow().setAttributes(params);

        // setupDeviceState uses views found in bindViews, and setupListeners wires tabs and
        // buttons once the initial layout is set.
        bindViews();
        setupDeviceState();
        setupListeners();
    }

    /**
     * Finds the views, sets supportsModes and wires both pickers and the info icons; it reads
     * lights, so the list must be set before the call.
     */
    private void bindViews() {
        descText = findViewById(R.id.sim_tv_control_desc);
        moreInfoIcon = findViewById(R.id.sim_iv_device_info2);
        dialogTabs = (TabLayout) findViewById(R.id.sim_tabl_dialog);
        rgbLayout = (LinearLayout) findViewById(R.id.sim_ll_rgb);
        leftRightHint = (TextView) findViewById(R.id.sim_tv_leftright_hint);
        upDownHint = (TextView) findViewById(R.id.sim_tv_updown_hint);
        upDownHintIcon = (ImageView) findViewById(R.id.sim_iv_updown_hint);
        rgbColorPicker = (BleRGBColorPicker) findViewById(R.id.sim_bcp_rgb_value);
        nameText = findViewById(R.id.sim_tv_control_name);
        wyColorPicker = (BleWyColorPicker) findViewById(R.id.sim_bcp_wy_value);
        wyValueText = (TextView) findViewById(R.id.sim_tv_wy_value);
        leftRightHintIcon = (ImageView) findViewById(R.id.sim_iv_leftright_hint);
        readModeLayout = findViewById(R.id.sim_ll_mode_read);
        relaxModeLayout = findViewById(R.id.sim_ll_mode_relax);
        nightModeLayout = findViewById(R.id.sim_ll_mode_night);
        breathModeLayout = findViewById(R.id.sim_ll_mode_breath);
        langmanModeLayout = findViewById(R.id.sim_ll_mode_langman);
        breathModeButton = findViewById(R.id.sim_civ_mode_breath);
        langmanModeButton = findViewById(R.id.sim_civ_mode_langman);
        autoLightLayout=findViewById(R.id.tuya_ll_auto_light);
        autoLightSwitch=findViewById(R.id.tuya_sb_light_auto_light);

        // One mode-capable light is enough to enable modes for the whole group.
        supportsModes = false;
        for (LeTuyaLightBean bean : lights) {
            if (TuyaProductUtils.isModeSupported(bean.getDeviceBean().getProductId())) {
                supportsModes = true;
                break;
            }
        }

        // DeviceSyncHelper gets its own copy of the list, and only when the package name lacks a
        // given string.
        if (!getContext().getPackageName().contains("calvito")) {
            DeviceSyncHelper.attach(contentView, new ArrayList<>(lights));
        }

        wyColorPicker.setOnValueChangeListener(new BleWyColorPicker.OnValueChangeListener() {
            // tag remembers the axis moved last (1 brightness, 2 colour temperature) so
            // onTouchFinished can send that one for a group.
            int tag = 0;

            @Override
            public void onAlreadyUpOrDown(int alreadyUpOrDown) {
                Logger2.log("alreadyUpOrDown:" + alreadyUpOrDown);
                // Reads the picker's current vertical step rather than the callback argument, then
                // scales it by ten, e.g. 37 becomes 370.
                wyValueText.setText(getContext().getString(R.string.tuya_brightness_2) + wyColorPicker.getUpAndDownValue() + "%");
                brightnessValue = wyColorPicker.getUpAndDownValue() * 10;
                // A single light is updated while the finger moves; groups wait for
                // onTouchFinished.
                if (lights.size() == 1) {
                    messageHandler.sendEmptyMessage(1);
                }
                updateDescText();
            }

            @Override
            public void onAlreadyLeftOrRight(int alreadyLeftOrRight) {
                Logger2.log("alreadyLeftOrRight:" + alreadyLeftOrRight);
                wyValueText.setText(getContext().getString(R.string.tuya_cct_2) + wyColorPicker.getLeftAndRightValue() + "%");
                cctValue = wyColorPicker.getLeftAndRightValue() * 10;
                if (lights.size() == 1) {
                    messageHandler.sendEmptyMessage(2);
                }
                updateDescText();
            }

            @Override
            public void onUpAndDownChanged(int upAndDown) {
                wyValueText.setText(getContext().getString(R.string.tuya_brightness_2) + upAndDown + "%");
                // Touching the white picker returns to white mode and clears the mode buttons
                // through updateModeButtons(0), leaving the power button as it is.
                controlMode = 0;
                tag = 1;
                brightnessValue = upAndDown * 10;
                if (lights.size() == 1) {
                    messageHandler.sendEmptyMessage(1);
                }
                if (controlMode == 0) {
                    updateModeButtons(0);
                }
                wyAdjusted = true;
                setHintsVisible(false);
                updateDescText();
            }

            @Override
            public void onLeftAndRightChanged(int leftRight) {
                wyValueText.setText(getContext().getString(R.string.tuya_cct_2) + leftRight + "%");
                controlMode = 0;
                tag = 2;
                // Colour temperature uses the same ten-times scale, e.g. 50 becomes 500, which is
                // also what relax mode sends.
                cctValue = leftRight * 10;
                if (lights.size() == 1) {
                    messageHandler.sendEmptyMessage(2);
                }
                if (controlMode == 0) {
                    updateModeButtons(0);
                }
                wyAdjusted = true;
                setHintsVisible(false);
                updateDescText();
            }

            @Override
            public void onTouchFinished() {
                wyValueText.setText("");
                updateDescText();
                // Group send on release: one throttled request for the axis last touched. It still
                // goes through the time check in case 1/2, which sends it once the window has passed.
                if (lights.size() > 1) {
                    // With tag still 0, as when the picker was touched without a change, nothing
                    // is sent.
                    switch (tag) {
                        case 1:
                            messageHandler.sendEmptyMessage(1);
                            break;
                        case 2:
                            messageHandler.sendEmptyMessage(2);
                            break;
                    }
                }
            }

            @Override
            public void onDisabledTouch() {
                // Reached when the picker is disabled, which setupDeviceState, updateView and the
                // power button do while the lights are off.
                ToastHelper.show(R.string.tuya_light_has_turn_off);
            }
        });
        rgbColorPicker.setOnValueChangeListener(new BleRGBColorPicker.ValueChangeListener() {
            @Override
            public void onAlreadyUpOrDown(int alreadyUpOrDown) {
                wyValueText.setText(getContext().getString(R.string.tuya_brightness_2) + rgbColorPicker.getUpAndDownValue() + "%");
                brightnessValue = rgbColorPicker.getUpAndDownValue() * 10;
                if (lights.size() == 1) {
                    messageHandler.sendEmptyMessage(1);
                }
                updateDescText();
            }

            @Override
            public void onAlreadyLeftOrRight(int alreadyLeftOrRight) {
                updateDescText();
            }

            @Override
            public void onUpAndDownChanged(int upAndDown) {
                wyValueText.setText(getContext().getString(R.string.tuya_brightness_2) + upAndDown + "%");
                brightnessValue = upAndDown * 10;
                // Brightness from a drag on the RGB picker is requested for groups too, not only
                // on release.
                messageHandler.sendEmptyMessage(1);
                rgbAdjusted = true;
                setHintsVisible(false);
                updateDescText();
            }

            @Override
            public void onLeftAndRightChanged(int leftRight) {
                // A horizontal move picks a colour: mode becomes 1, the colour is queued through
                // code 3 for any list size, and the breath and langman buttons are deselected.
                controlMode = 1;
                rgbColor = rgbColorPicker.getmColor();
                messageHandler.sendEmptyMessage(3);
                rgbAdjusted = true;
                setHintsVisible(false);
                deselectModeButton(breathModeButton);
                deselectModeButton(langmanModeButton);
                updateDescText();
            }

            @Override
            public void onDisabledTouch() {
                ToastHelper.show(R.string.tuya_light_has_turn_off);
            }

            @Override
            public void onTouchFinished() {
                wyValueText.setText("");
                updateDescText();
            }
        });

        powerButton = (CoverImageView) findViewById(R.id.sim_civ_mode_power);
        readModeButton = (CoverImageView) findViewById(R.id.sim_civ_mode_read);
        nightModeButton = (CoverImageView) findViewById(R.id.sim_civ_mode_night);
        realexModeButton = (CoverImageView) findViewById(R.id.sim_civ_mode_realex);

        // The detail-page icon appears only for a single light, since its click opens the page for
        // lights.get(0).
        findViewById(R.id.sim_iv_device_info).setVisibility(lights.size() == 1 ? View.VISIBLE : View.GONE);

        if (lights.size() > 1) {
            moreInfoIcon.setVisibility(View.GONE);
        } else {
            final LeTuyaLightBean light = lights.get(0);
            // Extra dps are keys whose number exceeds 99, except 101; e.g. keys 20, 101 and 102
            // leave only 102, which makes moreInfoIcon visible.
            Set<String> strings = light.getDeviceBean().getDps().keySet();
            List<String> useValidDps = new ArrayList<>();
            List<SchemaBean> schemaBeans = new ArrayList<>();
            for (String s : strings) {
                // Integer.parseInt needs every dps key of the light to be numeric.
                int i1 = Integer.parseInt(s);
                if (i1 > 99 && i1 != 101) {
                    useValidDps.add(s);
                }
            }
            if (useValidDps.size() > 0) {
                moreInfoIcon.setVisibility(View.VISIBLE);
            } else {
                moreInfoIcon.setVisibility(View.GONE);
            }

            // Keeps the schema entries whose id is in that list; TuyaCommonOtherDpDialog receives
            // them when the icon is tapped.
            Set<String> schemaMap = light.getDeviceBean().getSchemaMap().keySet();
            for (String smap : schemaMap) {
                SchemaBean schemaBean = light.getDeviceBean().getSchemaMap().get(smap);
                if (schemaBean != null && useValidDps.contains(schemaBean.getId())) {
                    schemaBeans.add(schemaBean);
                }
            }
            moreInfoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The other-dps dialog is shown over the top activity and is skipped when
                    // AppManager reports none.
                    if (AppManager.getAppManager().getTopActivity() != null) {
                        new TuyaCommonOtherDpDialog(AppManager.getAppManager().getTopActivity(), light, schemaBeans).show();
                        Logger2.log(new Gson().toJson(schemaBeans));
                    }
                }
            });
        }
        findViewById(R.id.sim_iv_device_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TuyaDeviceDetailActivity.class);
                // Passes the first light's id under the key ID, then closes this dialog after
                // starting the page.
                intent.putExtra("ID", (String)lights.get(0).getDeviceId());
                getContext().startActivity(intent);
                dismiss();
            }
        });
    }

    /**
     * Copies the first light's state into the pickers, chooses which controls to show from the
     * lights' capabilities, and sets picker enablement from the power state.
     */
    private void setupDeviceState() {
        // 单个设备且为 CR_WLight 时显示自动亮灯开关
        if (lights.size() == 1) {
            LeTuyaBaseDevice device = lights.get(0);
            // Only this product id shows the automatic light row.
            if (device.getDeviceBean().getProductId().equals(TuyaPid.CR_WLight.getPid())) {
                autoLightLayout.setVisibility(View.VISIBLE);
                Object object = device.getDeviceBean().getDps().get("102");
                // A missing or non-boolean dps 102 leaves the switch at its layout default.
                if (object instanceof Boolean) {
                    Boolean isOpen = (Boolean) object;
                    autoLightSwitch.setChecked(isOpen);
                }

                // Attached after setChecked, so filling in the stored state does not send dps 102
                // back.
                autoLightSwitch.setOnCheckedChangeListener(this);
            }
        }

        nameText.setText(deviceName);
        // Power counts as on if any light is on.
        powerOn = isAnyLightOn();
        int brightness = getFirstBrightness();
        int progress;
        // Device brightness becomes a picker step: values up to 5 give 1, others divide by ten
        // with truncation, e.g. 537 gives 53; an empty list yields the default 5, so step 1.
        if (brightness <= 5) {
            progress = 1;
        } else {
            progress = brightness / 10;
        }
        wyColorPicker.setUpAndDownValue(progress);
        rgbColorPicker.setUpAndDownValue(progress);


        //判断灯的类型
        hasYDimming = false;
        hasWy = false;
        hasRgb = false;
        // Flags are ORed over all lights, so a group with one RGB light shows the RGB controls.
        for (LeTuyaLightBean bean : lights) {
            if (bean.isW()) {
                hasWy = true;
            }
            if (bean.isY()) {
                hasYDimming = true;
            }
            if (bean.isRGB()) {
                hasRgb = true;
            }
        }

        breathModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!powerOn) {
                    ToastHelper.show(R.string.tuya_light_has_turn_off);
                    return;
                }

                controlMode = 2;
                // Only the first light's dps decide whether key 21 exists; when it does, every
                // light receives the mode string.
                if (lights.get(0).getDeviceBean().getDps().containsKey("21")) {
                    for (LeTuyaLightBean bean : lights) {
                        bean.sendDps("21", "breath");
                    }
                }
                // 4 selects the breath button in updateModeButtons, 5 the langman button; both
                // also select power.
                updateModeButtons(4);
            }
        });
        langmanModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!powerOn) {
                    ToastHelper.show(R.string.tuya_light_has_turn_off);
                    return;
                }

                controlMode = 3;
                if (lights.get(0).getDeviceBean().getDps().containsKey("21")) {
                    for (LeTuyaLightBean bean : lights) {
                        bean.sendDps("21", "jump");
                    }
                }
                updateModeButtons(5);
            }
        });

        //如果没有亮度和黄光则隐藏白光调控
        if (!hasYDimming && !hasWy) {
            //若果有RGB RGB一直显示 ，支持模式的话会显示模式布局
            wyColorPicker.setVisibility(View.GONE);
            readModeLayout.setVisibility(View.GONE);
            relaxModeLayout.setVisibility(View.GONE);
            // RGB-only lights: the RGB layout stays shown, mode 1 makes the description show a
            // colour, and the hints switch to brightness and colour.
            if (hasRgb) {
                rgbLayout.setVisibility(View.VISIBLE);
                wyColorPicker.setVisibility(View.GONE);
                if (supportsModes) {
                    breathModeLayout.setVisibility(View.VISIBLE);
                    langmanModeLayout.setVisibility(View.VISIBLE);
                }
                upDownHint.setText(R.string.tuya_up_down_change_bright);
                leftRightHint.setText(R.string.tuya_left_right_change_rgb);
                controlMode = 1;
            }
            // Lights with neither Y nor W lose the horizontal axis and the tabs in every case.
            wyColorPicker.setEnableY(false);
            dialogTabs.setVisibility(View.GONE);
        } else {//有白光黄光
            if (hasYDimming) {
                if (hasWy) {
                    // Lights with both: the first light's wy value sets the horizontal step, e.g.
                    // 500 gives 50; the tabs appear only when some light is RGB.
                    wyColorPicker.setLeftAndRightValue(getFirstWyValue() / 10);
                    dialogTabs.setVisibility(hasRgb ? View.VISIBLE : View.GONE);
                    showModeLayouts = true;
                } else {
                    // Y without W: no colour temperature, so the horizontal axis, its hint and the
                    // read and relax layouts are removed.
                    wyColorPicker.setLeftAndRightValue(0);
                    wyColorPicker.setEnableY(false);
                    leftRightHint.setText("");
                    findViewById(R.id.sim_iv_leftright_hint).setVisibility(View.GONE);
                    readModeLayout.setVisibility(View.GONE);
                    relaxModeLayout.setVisibility(View.GONE);
                    wyColorPicker.setEnableY(false);
                    dialogTabs.setVisibility(hasRgb ? View.VISIBLE : View.GONE);
                }
            } else {
                // W without Y: horizontal step fixed at 100, axis locked, and tab 0 renamed to
                // white light.
                wyColorPicker.setLeftAndRightValue(100);
                wyColorPicker.setEnableY(false);
                leftRightHint.setText("");
                findViewById(R.id.sim_iv_leftright_hint).setVisibility(View.GONE);
                readModeLayout.setVisibility(View.GONE);
                relaxModeLayout.setVisibility(View.GONE);
                wyColorPicker.setEnableY(false);
                dialogTabs.getTabAt(0).setText(R.string.tuya_white_light);
                dialogTabs.setVisibility(hasRgb ? View.VISIBLE : View.GONE);
            }
        }
        // Pickers accept input only while powered; touches on a disabled picker show the light-off
        // toast.
        if (powerOn) {
            selectModeButton(powerButton);
            wyColorPicker.setEnable(true);
            rgbColorPicker.setEnable(true);
        } else {
            wyColorPicker.setEnable(false);
            rgbColorPicker.setEnable(false);
        }
        updateDescText();
        // For one package name the read, relax and night layouts are hidden and showModeLayouts
        // cleared, so the white tab does not bring them back.
        if (getContext().getPackageName().equals("com.lsdzm.smart.pro")) {
            showModeLayouts = false;
            readModeLayout.setVisibility(View.GONE);
            relaxModeLayout.setVisibility(View.GONE);
            nightModeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Mode 0 shows brightness percent and a Kelvin figure of 3000 plus 34 per step, e.g. step 50
     * gives 4700 k and step 100 gives 6400 k; other modes show the RGB picker's colour as hex.
     */
    private void updateDescText() {
        if (lights.size() > 0) {
            if (controlMode == 0) {//1是rgb
                descText.setText(String.format(getContext().getString(R.string.tuya_brightness) + ":%d %% | " + getContext().getString(R.string.tuya_cct) + ":%d k", wyColorPicker.getUpAndDownValue(), (wyColorPicker.getLeftAndRightValue() * 34 + 3000)));
            } else {
                // toHexString of an ARGB int, then substring(2) drops the two alpha digits:
                // 0xFFFF8000 gives FF8000.
                descText.setText(String.format(getContext().getString(R.string.tuya_brightness) + ":%d %% | " + getContext().getString(R.string.tuya_yanse) + ":#%s", rgbColorPicker.getUpAndDownValue(), Integer.toHexString(rgbColorPicker.getmColor()).toUpperCase().substring(2)));
            }
        }
    }

    /**
     * Registers this dialog on EventBus, which dismiss undoes, and routes the power button and
     * three mode buttons to onClick.
     */
    private void setupListeners() {
        registerEventBus();
        powerButton.setOnClickListener(this);
        readModeButton.setOnClickListener(this);
        nightModeButton.setOnClickListener(this);
        realexModeButton.setOnClickListener(this);

        dialogTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //如果支持RGB
                int position = 0;
                // The tab index is found by comparing against each tab and stays 0 if none
                // matches.
                for (int i = 0; i < dialogTabs.getTabCount(); i++) {
                    if (tab.equals(dialogTabs.getTabAt(i))) {
                        position = i;
                        break;
                    }
                }
                switch (position) {
                    case 0:// 如果当前是选中的白光
                        // White tab: hides breath and langman, shows the white picker and, when
                        // allowed, the read and relax layouts.
                        if (supportsModes) {
                            breathModeLayout.setVisibility(View.GONE);
                            langmanModeLayout.setVisibility(View.GONE);
                        }
                        rgbLayout.setVisibility(View.GONE);
                        wyColorPicker.setVisibility(View.VISIBLE);
                        if (showModeLayouts) {
                            readModeLayout.setVisibility(View.VISIBLE);
                            relaxModeLayout.setVisibility(View.VISIBLE);
                        }
                        // Hints show only until the white picker has been moved; the
                        // colour-temperature hint appears only when the lights have both Y and W.
                        if (!wyAdjusted) {
                            upDownHint.setText(R.string.tuya_up_down_change_bright);
                            setHintsVisible(true);
                            if (hasWy && hasYDimming) {
                                leftRightHint.setText(R.string.tuya_left_right_change_cct);
                            } else {
                                leftRightHint.setText("");
                            }
                        } else {
                            setHintsVisible(false);
                        }
                        controlMode= 0;
                        updateDescText();
                        break;
                    case 1:// 如果当前是选中的RGB
                        // RGB tab: shows breath and langman when supported, hides read and relax,
                        // and switches the description to colour.
                        if (supportsModes) {
                            breathModeLayout.setVisibility(View.VISIBLE);
                            langmanModeLayout.setVisibility(View.VISIBLE);
                        }
                        readModeLayout.setVisibility(View.GONE);
                        relaxModeLayout.setVisibility(View.GONE);
                        controlMode = 1;
                        updateDescText();
                        rgbLayout.setVisibility(View.VISIBLE);
                        wyColorPicker.setVisibility(View.GONE);
                        if (rgbAdjusted) {
                            setHintsVisible(false);
                        } else {
                            setHintsVisible(true);
                            upDownHint.setText(R.string.tuya_up_down_change_bright);
                            leftRightHint.setText(R.string.tuya_left_right_change_rgb);
                        }
                        break;
                }

            }



            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Handles code 2 device notifications on the main thread when the target is a LeTuyaLightBean.
     * A matching entry, found by equals, is replaced with the new bean, and updateView runs even
     * when nothing matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage msg) {
        Logger2.log("[eventLeDataNotify]" + msg.getWhat());
        switch (msg.getWhat()) {
            case 2:
                if (msg.getDataType().equals(DataType.Device) && msg.getTarget() != null && msg.getTarget() instanceof LeTuyaLightBean) {
                    LeTuyaLightBean windISecondary = (LeTuyaLightBean) msg.getTarget();
                    int inde = lights.indexOf(windISecondary);
                    if (inde != -1) {
                        lights.set(inde, windISecondary);
                    }
                    updateView();
                }
        }
    }

    private void updateView() {
        Logger2.log("[updateViewByLightBean]" + lights.size());
        // Skips the refresh for three seconds after the last queued send, so device reports of
        // older values do not reset the picker during or right after a drag; e.g. a send at t and
        // an update at t plus 2 s is ignored.
        if ((System.currentTimeMillis() - lastControlTime) > 3000) {
            int brightness = getFirstBrightness();
            int progress;
            if (brightness <= 5) {
                progress = 1;
            } else {
                progress = brightness / 10;
            }
            wyColorPicker.setUpAndDownValue(progress);
            rgbColorPicker.setUpAndDownValue(progress);
            // Colour temperature is refreshed only for lights that have both Y and W, as in
            // setupDeviceState.
            if (hasYDimming && hasWy) {
                Logger2.log("[updateViewByLightBean getWyValue]" + getFirstWyValue());
                wyColorPicker.setLeftAndRightValue(getFirstWyValue() / 10);
            }
            powerOn = isAnyLightOn();
            Logger2.log("[updateViewByLightBean]" + powerOn);
            if (powerOn) {
                selectModeButton(powerButton);
                wyColorPicker.setEnable(true);
                rgbColorPicker.setEnable(true);
            } else {
                wyColorPicker.setEnable(false);
                rgbColorPicker.setEnable(false);
                // When all lights are off, the power button is deselected here as well.
                deselectModeButton(powerButton);
            }
            updateDescText();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sim_civ_mode_power) {
            // Turning off clears the mode buttons and disables both pickers before each light gets
            // turnOff.
            if (powerOn) {
                deselectModeButton(powerButton);
                updateModeButtons(0);
                wyColorPicker.setEnable(false);
                rgbColorPicker.setEnable(false);

                com.geek.thread.ThreadPoolManager.getInstance()
                        .execute(new com.geek.thread.task.PriorityRunnable(ThreadPriority.HIGH) {
                            @Override
                            public void run() {
                                for (LeTuyaLightBean bean : lights) {
                                    bean.turnOff();
                                    try {
                                        Thread.sleep(controlDelayMs);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, ThreadType.REAL_TIME_THREAD);
            } else {
                selectModeButton(powerButton);
                wyColorPicker.setEnable(true);
                rgbColorPicker.setEnable(true);
                com.geek.thread.ThreadPoolManager.getInstance()
                        .execute(new com.geek.thread.task.PriorityRunnable(ThreadPriority.HIGH) {
                            @Override
                            public void run() {
                                for (LeTuyaLightBean bean : lights) {
                                    bean.turnOn();
                                    try {
                                        Thread.sleep(controlDelayMs);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, ThreadType.REAL_TIME_THREAD);
            }
            // The flag flips at once, without waiting for the devices; a later notification may
            // reset it through updateView.
            powerOn = !powerOn;
            MyApplication.getInstance().release();
        } else if (id == R.id.sim_civ_mode_read) {
            if (powerOn) {
                // Read mode moves the horizontal step to 0 and sends wy 0 to each light.
                wyColorPicker.setLeftAndRightValue(0);
                com.geek.thread.ThreadPoolManager.getInstance()
                        .execute(new com.geek.thread.task.PriorityRunnable(ThreadPriority.HIGH) {
                            @Override
                            public void run() {
                                for (LeTuyaLightBean bean : lights) {
                                    changeBeanWy(bean, 0);
                                    try {
                                        Thread.sleep(controlDelayMs);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, ThreadType.REAL_TIME_THREAD);
                updateModeButtons(1);
                updateDescText();
                MyApplication.getInstance().release();
            }

        } else if (id == R.id.sim_civ_mode_night) {
            if (powerOn) {
                // Night mode sets both pickers to step 1 and sends brightness 10, the same
                // ten-times scale.
                wyColorPicker.setUpAndDownValue(1);
                rgbColorPicker.setUpAndDownValue(1);
                com.geek.thread.ThreadPoolManager.getInstance()
                        .execute(new com.geek.thread.task.PriorityRunnable(ThreadPriority.HIGH) {
                            @Override
                            public void run() {
                                for (LeTuyaLightBean bean : lights) {
                                    bean.changeBrightness(10);
                                    try {
                                        Thread.sleep(controlDelayMs);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, ThreadType.REAL_TIME_THREAD);
                updateModeButtons(2);
                updateDescText();
                MyApplication.getInstance().release();
            }
        } else if (id == R.id.sim_civ_mode_realex) {
            if (powerOn) {
                // Relax mode sets the horizontal step to 50 and sends wy 500.
                wyColorPicker.setLeftAndRightValue(50);
                com.geek.thread.ThreadPoolManager.getInstance()
                        .execute(new com.geek.thread.task.PriorityRunnable(ThreadPriority.HIGH) {
                            @Override
                            public void run() {
                                for (LeTuyaLightBean bean : lights) {
                                    changeBeanWy(bean, 500);
                                    try {
                                        Thread.sleep(controlDelayMs);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, ThreadType.REAL_TIME_THREAD);
                updateModeButtons(3);
                updateDescText();
                MyApplication.getInstance().release();
            }
        }
    }

    /**
     * Group constructor: uses the caller's list as is, so replacements made in eventLeDataNotify
     * change that list too, and scales the throttle window by the group size.
     */
    public TuyaLightControlDialog(Context context, String title, List<LeTuyaLightBean> lights) {
        super(context, R.style.public_customDialog);
        Logger2.log("TuyaLightControlDialog2 init 2");

        this.lights = lights;
        // One extra multiple of 150 ms for each full ten lights, at least one: 5 lights give 150
        // ms, 25 give 300 ms.
        int size = lights.size() / 10;
        if (size == 0) {
            size = 1;
        }
        controlIntervalMs *= size;
        controlDelayMs = PreferenceUtils.getInstance().getInt("ControlTimeMs");
        if (controlDelayMs == 0) {
            if (MyApplication.getInstance().getPackageName().contains("bailiant")) {
                PreferenceUtils.getInstance().put("ControlTimeMs", 500);
                controlDelayMs = 500;
            } else {
                PreferenceUtils.getInstance().put("ControlTimeMs", 200);
                controlDelayMs = 200;
            }
        }
        contentView = View.inflate(context, R.layout.tuya_dialog_new_control_dialog, null);
        setContentView(contentView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) ((float) ScreenUtils.getScreenWidth(getContext()) * 13 / 16);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The title is shown in nameText in place of a device name.
        deviceName = title;
        getWindow().setAttributes(params);
        bindViews();
        setupDeviceState();
        setupListeners();
    }

    /**
     * Lights that are not WarmWhiteControl are skipped, so mixed groups only change the lights
     * that support it.
     */
    private void changeBeanWy(LeTuyaLightBean bean, int value) {
        Logger2.log("changeWy " + value);
        if (bean instanceof WarmWhiteControl) {
            ((WarmWhiteControl) bean).changeWy(value);
        }
    }

    /**
     * Sends the colour together with the current brightnessValue; lights that are not RgbControl
     * are skipped.
     */
    private void changeBeanRgb(LeTuyaLightBean bean, int value) {
        if (bean instanceof RgbControl) {
            ((RgbControl) bean).changeRgb(brightnessValue, value);
        }
    }

    /**
     * Stops at the first light that is on; an empty list returns false.
     */
    private boolean isAnyLightOn() {
        boolean isLightOn = false;
        for (LeTuyaLightBean bean : lights) {
            isLightOn = bean.isOpen();
            if (isLightOn) {
                break;
            }
        }
        return isLightOn;
    }

    /**
     * The first light's wy value, or 0 for an empty list; callers divide it by ten for the picker.
     */
    private int getFirstWyValue() {
        int wyValue = 0;
        if (lights.size() > 0) {
            wyValue = lights.get(0).getWyValue();
        }
        return wyValue;
    }


    /**
     * The first light's brightness, or 5 for an empty list, which setupDeviceState and updateView
     * map to step 1.
     */
    private int getFirstBrightness() {
        int brightness = 5;
        if (lights.size() > 0) {
            brightness = lights.get(0).getBrightness();
        }
        return brightness;
    }

    private void selectModeButton(CoverImageView btn) {
        btn.setBackground(getContext().getResources().getDrawable(R.drawable.tuya_shape_fan_btn_color_bg));
        btn.setCoverColor(getContext().getResources().getColor(R.color.public_theme_select_text));
    }

    private void deselectModeButton(CoverImageView btn) {
        btn.setBackground(getContext().getResources().getDrawable(R.drawable.tuya_shape_fan_btn_grey_bg));
        btn.setCoverColor(getContext().getResources().getColor(R.color.public_color_999));
    }

    /**
     * Shows or hides both hint texts and both hint icons together.
     */
    private void setHintsVisible(boolean isVisible) {
        leftRightHintIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        leftRightHint.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        upDownHint.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        upDownHintIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 0 only clears the five mode buttons; 1 read, 2 night, 3 relax, 4 breath and 5 langman select
     * that button plus the power button; any other value acts like 0.
     */
    private void updateModeButtons(int selected) {
        deselectModeButton(readModeButton);
        deselectModeButton(nightModeButton);
        deselectModeButton(realexModeButton);
        deselectModeButton(breathModeButton);
        deselectModeButton(langmanModeButton);
        switch (selected) {
            case 1:
                selectModeButton(readModeButton);
                selectModeButton(powerButton);
                break;
            case 2:
                selectModeButton(nightModeButton);
                selectModeButton(powerButton);
                break;
            case 3:
                selectModeButton(realexModeButton);
                selectModeButton(powerButton);
                break;
            case 4:
                selectModeButton(breathModeButton);
                selectModeButton(powerButton);
                break;
            case 5:
                selectModeButton(langmanModeButton);
                selectModeButton(powerButton);
                break;
        }

    }
}
