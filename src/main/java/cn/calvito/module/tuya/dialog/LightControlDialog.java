/*
 * Shows a control dialog for a group of lights and turns touch input into data-point commands sent
 * through the group's sendDps. The constructor builds the views, reads the group's saved on/off,
 * brightness and colour-temperature data points to place the pickers, and shows only the controls
 * every light in the group supports. Picker callbacks store the new value and post a message to
 * mHandler, which batches rapid drags so that at most one brightness, temperature or colour
 * command goes out per refreshInterval. The power button and the scene buttons send their data
 * points directly. The dialog registers with EventBus on creation and unregisters in dismiss.
 */
package cn.calvito.module.tuya.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brarilin.view.CoverImageView;
import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.DpsBean;
import cn.calvito.module.tuya.bean.LeTuyaGroup;
import cn.calvito.module.tuya.bean.device.LeTuyaLightBean;
import cn.calvito.module.tuya.bean.device.light.LeTuyaRGBLight;
import cn.calvito.module.tuya.bean.device.light.LeTuyaSingleLight;
import cn.calvito.module.tuya.bean.device.light.LeTuyaWYLight;
import cn.calvito.module.tuya.utils.TuyaProductUtils;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.city.DeviceSyncHelper;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.view.BleRGBColorPicker;
import cn.calvito.v4.commonres.view.BleWyColorPicker;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.utils.ScreenUtils;
import cn.calvito.v4.commonsdk.utils.ToastHelper;
import logging.core.Logger2;

import com.google.android.material.tabs.TabLayout;
import com.suke.widget.SwitchButton;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles the power and scene button clicks and the auto-light switch itself, so setListeners can
 * pass this as their listener.
 */
public class LightControlDialog extends Dialog implements View.OnClickListener, SwitchButton.OnCheckedChangeListener {

    /**
     * The group that every command goes to and whose devices decide which controls appear.
     */
    LeTuyaGroup group;
    private View contentView;
    private String groupName;
    private TextView nameText;
    private TextView upDownHint;
    private TextView leftRightHint;
    private CoverImageView powerBtn, readModeBtn, nightModeBtn, relaxModeBtn, breathModeBtn, langmanModeBtn;
    private LinearLayout readModeLayout, nightModeLayout, relaxModeLayout, breathModeLayout, langmanModeLayout;
    private BleWyColorPicker wyColorPicker;
    private BleRGBColorPicker rgbColorPicker;
    private TextView valueHintText;
    private TextView controlDescText;
    //是否开启了该设备
    private boolean isOpen = false;
    private ImageView leftRightHintIcon;
    private ImageView upDownHintIcon;
    //指令发送的最小间隔
    private int refreshInterval = 150;

    /**
     * Message codes: 1, 2 and 3 are requests from the pickers for brightness, colour temperature
     * and colour; 11, 22 and 33 are the delayed sends they schedule. A request queues a send only
     * when none is pending or the last send is older than refreshInterval, so a fast drag yields
     * one send per interval instead of one per touch event.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://调整亮度
                    if (System.currentTimeMillis() - lastSendTime > refreshInterval || !hasMessages(11)) {
                        sendEmptyMessageDelayed(11, refreshInterval);
                    }
                    break;
                case 2://调整色温
                    if (System.currentTimeMillis() - lastSendTime > refreshInterval || !hasMessages(22)) {
                        sendEmptyMessageDelayed(22, refreshInterval);
                    }
                    break;
                case 11:
                    //发送亮度修改
                    sendValue(msg, brightnessValue, "22");
                    break;
                case 22:
                    //发送色温修改
                    sendValue(msg, cctValue, "23");
                    break;
                case 33: //调整彩光
                    // Clears any other pending 33 so that queued duplicates collapse into this one
                    // send of the latest rgbColor.
                    removeMessages(33);
                    //发送rgb修改
                    Logger2.debug("lixp changeRgb:" + Integer.toHexString(rgbColor));
                    float[] hsb = {0f, 0f, 0f};
                    // Splits the packed colour into red, green and blue bytes. For example,
                    // 0xFF8800 gives 255, 136 and 0.
                    Color.RGBToHSV((rgbColor & 0xff0000) >> 16, (rgbColor & 0x00ff00) >> 8, rgbColor & 0x0000ff, hsb);
                    Logger2.debug("lixp changeRgb:" + hsb[0] + "_" + hsb[1] + "_" + hsb[2]);
                    // Builds a 12-hex-digit colour value: hue in whole degrees, then saturation
                    // and value each scaled to 0 to 1000, 4 digits apiece. Pure red 0xFF0000 gives
                    // hue 0, saturation 1 and value 1, so the string is 0000 03e8 03e8, sent as
                    // 000003E803E8.
                    String s = String.format("%04x", (int) hsb[0]) + String.format("%04x", (int) (hsb[1] * 1000)) + String.format("%04x", (int) (hsb[2] * 1000));
                    Logger2.debug("[颜色]" + s);
                    List<DpsBean> dpsBeans = new ArrayList();
                    dpsBeans.add(new DpsBean("21", "colour"));
                    dpsBeans.add(new DpsBean("24", s.toUpperCase()));
                    // Switches the lights to colour mode ("21" = "colour") before sending the
                    // colour itself on "24".
                    group.sendDps("21", "colour");
                    group.sendDps("24", s.toUpperCase());
                    // Stamping the time here lets the next request from case 3 see a fresh send
                    // and avoid queuing another one at once.
                    lastSendTime = System.currentTimeMillis();
                    break;
                // Colour requests come from the colour picker once a drag ends, then wait
                // refreshInterval before case 33 sends them.
                case 3:
                    if (System.currentTimeMillis() - lastSendTime > refreshInterval || !hasMessages(33)) {
                        //修改rgb的颜色
                        sendEmptyMessageDelayed(33, refreshInterval);
                    }

                default:
                    break;
            }
        }
    };
    /**
     * 0 means white light (brightness and colour temperature), 1 means colour, and 2 and 3 are the
     * breath and langman effects. updateDesc shows the colour summary for every value other than
     * 0.
     */
    private int controlMode = 0;
    private LinearLayout autoLightLayout;
    private SwitchButton autoLightSwitch;
    private LinearLayout specialLayout;
    private ImageView deviceInfoIcon;
    private TabLayout tabLayout;
    private LinearLayout rgbLayout;
    /**
     * Packed RGB value read from the colour picker. Case 33 reads it when the delayed send runs,
     * so the latest value wins.
     */
    private int rgbColor;
    /**
     * Becomes true on the first adjustment of its picker. The hints for that tab stay hidden from
     * then on.
     */
    private boolean rgbAdjusted;
    private boolean wyAdjusted;
    /**
     * Both values are stored at ten times the picker percentage. For example, 47% becomes 470 in
     * the data point.
     */
    private int cctValue;
    private int brightnessValue;
    /**
     * These start true and are cleared in bindData by any light that lacks the feature, so they
     * hold only when every light in the group supports it.
     */
    private boolean supportsCct;
    private boolean supportsBrightness;
    private boolean supportsRgb;
    /**
     * True when at least one light's product id counts as special. Only then do the breath and
     * langman effects appear, and only on the colour side.
     */
    private boolean hasSpecialLight;
    /**
     * Time of the most recent send of brightness, colour temperature or colour. The handler
     * compares against it to decide whether to queue another send.
     */
    private long lastSendTime;
    /**
     * Whether the read and relax scenes may appear on the white tab. This is set only when the
     * group supports both brightness and colour temperature.
     */
    private boolean showModes = false;

    public LightControlDialog(Context context, LeTuyaGroup group) {
        super(context, R.style.public_customDialog);
        this.group = group;
        groupName = group.getName();
        contentView = View.inflate(context, R.layout.tuya_dialog_new_control_dialog, null);
        setContentView(contentView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // The dialog takes 13/16 of the screen width. On a 1080 px wide screen that is 877 px,
        // with the fraction truncated.
        int screenNewWidth = (int) (screenWidth * 13.0F / 16.0F);
        params.width = screenNewWidth;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        // The order matters. bindData uses the views found by initViews and the group type flags,
        // and setListeners attaches the tab listener only after bindData has set the initial
        // visibility, so setup does not fire tab logic.
        initViews();
        bindData();
        setListeners();
        if (FeatureFlags.getInstance().isFlagSet("FUN_DEBUG_PAIR")) {//调试入网
            DeviceSyncHelper.attachDebugView(group, specialLayout);
        }
    }

    /**
     * The EventBus registration made in the constructor is released here, so the dialog stops
     * receiving events once it closes.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        registerEventBus(false);
    }

    /**
     * Sends the auto-dimming data point "102" with the switch's new state.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        //发送自动调光的数据
        group.sendDps("102", isChecked);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The power toggle sends data point "20". It enables or disables both pickers to match,
        // and turning off also clears any highlighted scene. Afterwards it saves the new state
        // into the group object and the current family's group map so that other screens showing
        // the group see it.
        if (id == R.id.sim_civ_mode_power) {//电源键被点击
            if (isOpen) {
                //当前是开启状态 关闭灯
                setUnselectedStyle(powerBtn);
                selectMode(0);
                wyColorPicker.setEnable(false);
                rgbColorPicker.setEnable(false);
                group.sendDps("20", false);
            } else {
                //当前是关闭状态 开启灯
                setSelectedStyle(powerBtn);
                wyColorPicker.setEnable(true);
                rgbColorPicker.setEnable(true);
                group.sendDps("20", true);
            }
            // Flipped only after the branch above runs, because that branch needs the state from
            // before the click.
            isOpen = !isOpen;
            //通知设备改变了，刷新数据
            FamilyManager2.getInstance().getCurrentFamily().getDeviceData().notifyChange();
            group.setOpen(isOpen);
            FamilyManager2.getInstance().getCurrentFamily().getGroupData().put(group.getGroupId(), group);
            //通知设备更新
            MyApplication.getInstance().release();

        } else if (id == R.id.sim_civ_mode_read) {
            // Scene buttons do nothing while the group is off. Unlike breath and langman, they
            // show no toast.
            if (!isOpen) {
                return;
            }
            //进入阅读模式
            wyColorPicker.setLeftAndRightValue(0);
            group.sendDps("23", 0);
            selectMode(1);
            updateDesc();
            MyApplication.getInstance().release();


        } else if (id == R.id.sim_civ_mode_night) {
            if (!isOpen) {
                return;
            }

            // Night mode sets both pickers to 1% brightness and sends 10, the same ten-times scale
            // used for brightnessValue.
            wyColorPicker.setUpAndDownValue(1);
            rgbColorPicker.setUpAndDownValue(1);
            group.sendDps("22", 10);

            selectMode(2);
            updateDesc();
            MyApplication.getInstance().release();

        } else if (id == R.id.sim_civ_mode_realex) {
            if (!isOpen) {
                return;
            }

            // Relax mode moves colour temperature to the middle: 50% on the picker and 500 on data
            // point "23", shown as 4700 k.
            wyColorPicker.setLeftAndRightValue(50);
            group.sendDps("23", 500);
            selectMode(3);
            updateDesc();
            MyApplication.getInstance().release();

        }
    }

    private void initViews() {
        controlDescText = (TextView) findViewById(R.id.sim_tv_control_desc);
        deviceInfoIcon = (ImageView) findViewById(R.id.sim_iv_device_info2);
        tabLayout = (TabLayout) findViewById(R.id.sim_tabl_dialog);
        rgbLayout = (LinearLayout) findViewById(R.id.sim_ll_rgb);
        leftRightHint = (TextView) findViewById(R.id.sim_tv_leftright_hint);
        upDownHint = (TextView) findViewById(R.id.sim_tv_updown_hint);
        upDownHintIcon = (ImageView) findViewById(R.id.sim_iv_updown_hint);
        rgbColorPicker = (BleRGBColorPicker) findViewById(R.id.sim_bcp_rgb_value);
        nameText = (TextView) findViewById(R.id.sim_tv_control_name);
        wyColorPicker = (BleWyColorPicker) findViewById(R.id.sim_bcp_wy_value);
        valueHintText = (TextView) findViewById(R.id.sim_tv_wy_value);
        leftRightHintIcon = (ImageView) findViewById(R.id.sim_iv_leftright_hint);
        readModeLayout = (LinearLayout) findViewById(R.id.sim_ll_mode_read);
        relaxModeLayout = (LinearLayout) findViewById(R.id.sim_ll_mode_relax);
        nightModeLayout = (LinearLayout) findViewById(R.id.sim_ll_mode_night);
        breathModeLayout = (LinearLayout) findViewById(R.id.sim_ll_mode_breath);
        langmanModeLayout = (LinearLayout) findViewById(R.id.sim_ll_mode_langman);
        breathModeBtn = (CoverImageView) findViewById(R.id.sim_civ_mode_breath);
        langmanModeBtn = (CoverImageView) findViewById(R.id.sim_civ_mode_langman);
        autoLightLayout = (LinearLayout) findViewById(R.id.tuya_ll_auto_light);
        autoLightSwitch = (SwitchButton) findViewById(R.id.tuya_sb_light_auto_light);
        specialLayout = (LinearLayout) findViewById(R.id.ll_special_main);

        hasSpecialLight = false;
        // Expects every device in the group to be a LeTuyaLightBean; the cast fails for any other
        // type. The scan stops at the first special light.
        for (LeDevice device : group.getDevices()) {
            String productId = ((LeTuyaLightBean) device).getDeviceBean().getProductId();
            if (TuyaProductUtils.isSpecialLight(productId)) {
                hasSpecialLight = true;
                break;
            }
        }
        wyColorPicker.setOnValueChangeListener(new BleWyColorPicker.OnValueChangeListener() {
            @Override
            public void onUpDownChanging(int i) {
                valueHintText.setText(getContext().getString(R.string.tuya_brightness_2) + wyColorPicker.getUpAndDownValue() + "%");
                brightnessValue = wyColorPicker.getUpAndDownValue() * 10;
                mHandler.sendEmptyMessage(1);
                updateDesc();
            }

            @Override
            public void onLeftRightChanging(int i) {
                valueHintText.setText(getContext().getString(R.string.tuya_cct_2) + wyColorPicker.getLeftAndRightValue() + "%");
                cctValue = wyColorPicker.getLeftAndRightValue() * 10;
                mHandler.sendEmptyMessage(2);
                updateDesc();
            }

            @Override
            public void onUpDownChanged(int i) {
                valueHintText.setText(getContext().getString(R.string.tuya_brightness_2) + i + "%");

                // A finished white-light adjustment switches the description to white mode and
                // clears any scene highlight, since the lights no longer match that scene.
                controlMode = 0;
                brightnessValue = i * 10;
                mHandler.sendEmptyMessage(1);
                //白光模式下清除情景模式的选中状态
                if (controlMode == 0) {
                    selectMode(0);
                }
                wyAdjusted = true;
                setHintVisible(false);
                updateDesc();
            }

            @Override
            public void onLeftRightChanged(int i) {
                valueHintText.setText(getContext().getString(R.string.tuya_cct_2) + i + "%");
                controlMode = 0;
                cctValue = i * 10;
                mHandler.sendEmptyMessage(2);
                //白光模式下清除情景模式的选中状态
                if (controlMode == 0) {
                    selectMode(0);
                }
                wyAdjusted = true;
                setHintVisible(false);
                updateDesc();
            }

            @Override
            public void onTouchEnd() {
                // Clears the live percentage hint when the finger lifts. The summary line below
                // keeps showing the values.
                valueHintText.setText("");
                updateDesc();
            }

            @Override
            public void onDisabledTouch() {
                //没开灯，调节灯提示
                ToastHelper.show(R.string.tuya_light_has_turn_off);
            }
        });
        rgbColorPicker.setOnValueChangeListener(new BleRGBColorPicker.OnValueChangeListener() {
            @Override
            public void onUpDownChanging(int i) {
                valueHintText.setText(getContext().getString(R.string.tuya_brightness_2) + rgbColorPicker.getUpAndDownValue() + "%");
                // Unlike the white picker, this uses the callback value rather than reading the
                // picker again, and uses the same ten-times scale.
                brightnessValue = i * 10;
                mHandler.sendEmptyMessage(1);
                updateDesc();
            }

            // Colour is not sent during the drag, only when it ends in onLeftRightChanged.
            @Override
            public void onLeftRightChanging(int i) {
                updateDesc();
            }

            @Override
            public void onUpDownChanged(int i) {
                valueHintText.setText(getContext().getString(R.string.tuya_brightness_2) + i + "%");
                brightnessValue = i * 10;
                mHandler.sendEmptyMessage(1);
                rgbAdjusted = true;
                setHintVisible(false);
                updateDesc();
            }

            @Override
            public void onLeftRightChanged(int i) {

                // A new colour replaces any running breath or langman effect, so both effect
                // buttons lose their highlight.
                controlMode = 1;
                rgbColor = rgbColorPicker.getmColor();
                mHandler.sendEmptyMessage(3);
                rgbAdjusted = true;
                setHintVisible(false);
                setUnselectedStyle(breathModeBtn);
                setUnselectedStyle(langmanModeBtn);
                updateDesc();
            }

            @Override
            public void onDisabledTouch() {
                //没开灯，调节灯提示
                ToastHelper.show(R.string.tuya_light_has_turn_off);
            }

            @Override
            public void onTouchEnd() {
                valueHintText.setText("");
                updateDesc();
            }
        });
        powerBtn = (CoverImageView) findViewById(R.id.sim_civ_mode_power);
        readModeBtn = (CoverImageView) findViewById(R.id.sim_civ_mode_read);
        nightModeBtn = (CoverImageView) findViewById(R.id.sim_civ_mode_night);
        relaxModeBtn = (CoverImageView) findViewById(R.id.sim_civ_mode_realex);
        findViewById(R.id.sim_iv_device_info).setVisibility(View.GONE);


    }

    private void bindData() {
        nameText.setText(groupName);
        //获取保存群组开关的状态
        isOpen = isGroupOpen();
        // The brightness data point runs up to 1000. Values at or below 5, including the fallback
        // of 5 when no value is readable, map to 1%, and anything higher is divided by 10. For
        // example, 730 gives 73%.
        int brightness = getBrightnessFromDps();
        if (brightness <= 5) {
            brightness = 1;
        } else {
            brightness = brightness / 10;
        }
        wyColorPicker.setUpAndDownValue(brightness);
        rgbColorPicker.setUpAndDownValue(brightness);
        supportsCct = true;
        supportsBrightness = true;
        supportsRgb = true;
        ((GroupBean) group.getObj()).getDps();
        // Each light type removes the features it lacks for the whole group. A group with one
        // single-colour light and one RGB light ends with neither colour temperature nor colour.
        for (LeDevice tuyaLightBean : group.getDevices()) {
            if (tuyaLightBean instanceof LeTuyaLightBean) {
                if (tuyaLightBean instanceof LeTuyaSingleLight) {//单色灯不支持调节色温、彩光
                    supportsCct = false;
                    supportsRgb = false;
                }
                if (tuyaLightBean instanceof LeTuyaRGBLight) {//RGB灯不支持调节色温
                    supportsCct = false;
                }
                if (tuyaLightBean instanceof LeTuyaWYLight) {//白光不支持调节彩光
                    supportsRgb = false;
                }
            }

        }
        // Effect buttons set the lighting mode on "21" directly and, unlike scene buttons, show a
        // toast when the group is off.
        breathModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isOpen) {
                    ToastHelper.show(R.string.tuya_light_has_turn_off);
                    return;
                }
                controlMode = 2;
                group.sendDps("21", "breath");
                selectMode(4);
            }
        });
        langmanModeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isOpen) {
                    ToastHelper.show(R.string.tuya_light_has_turn_off);
                    return;
                }
                controlMode = 3;
                group.sendDps("21", "jump");
                selectMode(5);
            }
        });
        //不支持色温和亮度时只显示彩光调节
        if (!supportsCct && !supportsBrightness) {
            wyColorPicker.setVisibility(View.GONE);
            readModeLayout.setVisibility(View.GONE);
            relaxModeLayout.setVisibility(View.GONE);
            if (supportsRgb) {
                rgbLayout.setVisibility(View.VISIBLE);
                wyColorPicker.setVisibility(View.GONE);
                if (hasSpecialLight) {
                    breathModeLayout.setVisibility(View.VISIBLE);
                    langmanModeLayout.setVisibility(View.VISIBLE);
                }

                upDownHint.setText(R.string.tuya_up_down_change_bright);
                leftRightHint.setText(R.string.tuya_left_right_change_rgb);
                controlMode = 1;
            }
            wyColorPicker.setEnableY(false);
            tabLayout.setVisibility(View.GONE);
        } else {
            if (supportsCct && supportsBrightness) {
                // Colour temperature is restored from data point "23" divided by 10. The tab bar
                // appears only when colour is also supported.
                wyColorPicker.setLeftAndRightValue(getCctFromDps() / 10);
                tabLayout.setVisibility(supportsRgb ? View.VISIBLE : View.GONE);
                showModes = true;
            } else {
                if (supportsCct) {//调色温，不调亮度
                    // With only one white dimension supported, the horizontal axis is pinned to
                    // one end and its hint is cleared.
                    wyColorPicker.setLeftAndRightValue(0);
                    wyColorPicker.setEnableY(false);
                    leftRightHint.setText("");
                } else {//调亮度，不调色温
                    wyColorPicker.setLeftAndRightValue(100);
                    wyColorPicker.setEnableY(false);
                    leftRightHint.setText("");
                    tabLayout.getTabAt(0).setText(R.string.tuya_white_light);
                }
                findViewById(R.id.sim_iv_leftright_hint).setVisibility(View.GONE);
                readModeLayout.setVisibility(View.GONE);
                relaxModeLayout.setVisibility(View.GONE);
                wyColorPicker.setEnableY(false);
                tabLayout.setVisibility(supportsRgb ? View.VISIBLE : View.GONE);
            }

        }
        // The pickers start enabled only if the group was on. While disabled they call
        // onDisabledTouch, which shows the "turned off" toast.
        if (isOpen) {
            setSelectedStyle(powerBtn);
            wyColorPicker.setEnable(true);
            rgbColorPicker.setEnable(true);
        } else {
            wyColorPicker.setEnable(false);
            rgbColorPicker.setEnable(false);
        }
        updateDesc();
        // For this one application package all three white-light scenes are hidden, and showModes
        // is cleared so that switching tabs cannot show them again.
        if (getContext().getPackageName().equals("com.lsdzm.smart.pro")) {
            showModes = false;
            readModeLayout.setVisibility(View.GONE);
            relaxModeLayout.setVisibility(View.GONE);
            nightModeLayout.setVisibility(View.GONE);
        }
    }

    private void updateDesc() {
        if (controlMode == 0) {
            // Colour temperature is shown as 3000 + 34 × percent, so 0% is 3000 k and 100% is 6400
            // k.
            controlDescText.setText(String.format(getContext().getString(R.string.tuya_brightness) + ":%d %% | " + getContext().getString(R.string.tuya_cct) + ":%d k", wyColorPicker.getUpAndDownValue(), (3000 + wyColorPicker.getLeftAndRightValue() * 34)));
        } else {
            // The colour is shown as six hex digits. For example, 0xFFFF8800 becomes FFFF8800, and
            // dropping the first two characters (alpha) leaves FF8800.
            controlDescText.setText(String.format(getContext().getString(R.string.tuya_brightness) + ":%d %% | " + getContext().getString(R.string.tuya_yanse) + ":#%s", rgbColorPicker.getUpAndDownValue(), Integer.toHexString(rgbColorPicker.getmColor()).toUpperCase().substring(2)));
        }
    }


    private void setListeners() {
        registerEventBus(true);
        powerBtn.setOnClickListener(this);
        readModeBtn.setOnClickListener(this);
        nightModeBtn.setOnClickListener(this);
        relaxModeBtn.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Finds the selected tab's index by comparing it with each tab. Index 0 is the
                // white-light tab and index 1 is the colour tab; if no tab matches, index 0 is
                // used.
                int selectedPosition = 0;
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (tab.equals(tabLayout.getTabAt(i))) {
                        selectedPosition = i;
                        break;
                    }
                }
                switch (selectedPosition) {
                    case 0: {
                        if (hasSpecialLight) {
                            breathModeLayout.setVisibility(View.GONE);
                            langmanModeLayout.setVisibility(View.GONE);
                        }
                        rgbLayout.setVisibility(View.GONE);
                        wyColorPicker.setVisibility(View.VISIBLE);
                        //只有在白光时才显示读书和放松的情景
                        if (showModes) {
                            readModeLayout.setVisibility(View.VISIBLE);
                            relaxModeLayout.setVisibility(View.VISIBLE);
                        }
                        // The swipe hints for a tab show only until its picker is first adjusted.
                        // The horizontal hint is cleared when only one white dimension is
                        // supported.
                        if (!wyAdjusted) {
                            upDownHint.setText(R.string.tuya_up_down_change_bright);
                            setHintVisible(true);
                            if (supportsBrightness && supportsCct) {
                                leftRightHint.setText(R.string.tuya_left_right_change_cct);
                            } else {
                                leftRightHint.setText("");
                            }
                        } else {
                            setHintVisible(false);
                        }
                        controlMode = 0;
                        updateDesc();
                    }
                    break;
                    case 1: {
                        if (hasSpecialLight) {
                            breathModeLayout.setVisibility(View.VISIBLE);
                            langmanModeLayout.setVisibility(View.VISIBLE);
                        }
                        readModeLayout.setVisibility(View.GONE);
                        relaxModeLayout.setVisibility(View.GONE);
                        controlMode = 1;
                        updateDesc();
                        rgbLayout.setVisibility(View.VISIBLE);
                        wyColorPicker.setVisibility(View.GONE);
                        if (rgbAdjusted) {
                            setHintVisible(false);
                        } else {
                            setHintVisible(true);
                            upDownHint.setText(R.string.tuya_up_down_change_bright);
                            leftRightHint.setText(R.string.tuya_left_right_change_rgb);
                        }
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

    /**
     * Registration happens once from the constructor and unregistration once from dismiss, and
     * these two calls must stay paired.
     */
    private void registerEventBus(boolean open) {
        if (open) {//注册eventBus
            EventBus.getDefault().register(this);
        } else {//取消注册eventBus
            EventBus.getDefault().unregister(this);
        }
    }

    //刷新并获取群组的开关状态
    private boolean isGroupOpen() {
        // Asks the group to refresh its status before reading it, so the dialog opens with the
        // current on/off state and not a stale one.
        group.checkoutStatus();
        return group.isOpen();
    }

    //获取色温的dps
    private int getCctFromDps() {
        if (group.getGroupBean() != null)
            try {
                // Data points are read as a map keyed by id, with "23" for colour temperature. A
                // missing or non-integer value throws, and the method then returns 0.
                return (int) group.getGroupBean().getDps().get("23");
            } catch (Exception e) {
                e.printStackTrace();
            }
        return 0;
    }

    //获取亮度的dps
    private int getBrightnessFromDps() {
        if (group.getGroupBean() != null)
            try {
                return (int) group.getGroupBean().getDps().get("22");
            } catch (Exception e) {
                e.printStackTrace();
            }
        // 5 is the fallback when no brightness can be read. bindData turns it into 1%.
        return 5;
    }

    /**
     * Shared by the brightness and colour-temperature sends. It drops any pending copies of this
     * message code, sends the stored value on the given data point, and stamps lastSendTime for
     * the throttle check.
     */
    private void sendValue(Message msg, int value, String dpsId) {
        int what = msg.what;
        //移除缓存的指令
        mHandler.removeMessages(what);
        group.sendDps(dpsId, value);
        lastSendTime = System.currentTimeMillis();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLeDataNotify(LeDataCenterNotifyMessage event) {
    }

    private void setSelectedStyle(CoverImageView btn) {
        btn.setBackground(getContext().getResources().getDrawable(R.drawable.tuya_shape_fan_btn_color_bg));
        btn.setCoverColor(getContext().getResources().getColor(R.color.public_theme_select_text));
    }

    private void setHintVisible(boolean visible) {
        upDownHintIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        leftRightHint.setVisibility(visible ? View.VISIBLE : View.GONE);
        upDownHint.setVisibility(visible ? View.VISIBLE : View.GONE);
        leftRightHintIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears all five scene and effect buttons, then highlights the chosen one along with the
     * power button. Position 0 or any unknown value only clears them.
     */
    private void selectMode(int position) {
        setUnselectedStyle(readModeBtn);
        setUnselectedStyle(nightModeBtn);
        setUnselectedStyle(relaxModeBtn);
        setUnselectedStyle(breathModeBtn);
        setUnselectedStyle(langmanModeBtn);
        switch (position) {
            case 1:
                setSelectedStyle(readModeBtn);
                setSelectedStyle(powerBtn);
                break;
            case 2:
                setSelectedStyle(nightModeBtn);
                setSelectedStyle(powerBtn);
                break;
            case 3:
                setSelectedStyle(relaxModeBtn);
                setSelectedStyle(powerBtn);
                break;
            case 4:
                setSelectedStyle(breathModeBtn);
                setSelectedStyle(powerBtn);
                break;
            case 5:
                setSelectedStyle(langmanModeBtn);
                setSelectedStyle(powerBtn);
                break;
        }
    }

    private void setUnselectedStyle(CoverImageView btn) {
        btn.setBackground(getContext().getResources().getDrawable(R.drawable.tuya_shape_fan_btn_grey_bg));
        btn.setCoverColor(getContext().getResources().getColor(R.color.public_color_999));
    }


}
