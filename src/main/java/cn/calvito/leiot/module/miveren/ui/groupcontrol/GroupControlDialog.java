/*
 * Builds a dialog for controlling either a whole group or a single device. The constructor stores
 * the target, then myInitView inflates the layout, sizes the window, collects the device types
 * present and turns each supported type into a settings page in a view pager. A row of type tabs
 * switches pages: onClick sets currDeviceType, and initTargetView highlights the tab, moves the
 * pager and resizes it to that page's height. The pagers and pagerTypes lists run in parallel, so
 * a type's index in pagerTypes is its page index. When no type yields a page, the dialog dismisses
 * itself and show() does nothing.
 */
package cn.calvito.leiot.module.miveren.ui.groupcontrol;

import app.miveren.ui.scene.device.setting.BaseDeviceSetting;
import app.miveren.ui.scene.device.setting.ChdSetting;
import app.miveren.ui.scene.device.setting.LtdSetting;
import app.miveren.ui.scene.device.setting.SwitchSetting;
import logging.core.Logger2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.calvito.leiot.module.miveren.R;
import cn.calvito.leiot.module.miveren.ui.groupcontrol.pager.GroupLightControlPager;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeGroup;
import cn.calvito.v4.commonres.view.MyViewPager;
import cn.calvito.v4.commonsdk.pager.PageViewAdapter;
import cn.calvito.v4.commonsdk.utils.ScreenUtils;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GroupControlDialog extends Dialog implements View.OnClickListener {

    private Activity mActivity;
    private View mRootView;
    /**
     * Mesh address handed to every page: the group id for a group dialog, or the device id for a
     * single device.
     */
    private int groupControlAddress;
    private LeDevice leDevice;
    private LeGroup group;
    /**
     * Devices of the group bucketed by type. Afterwards only its key set is read, to decide which
     * types are present.
     */
    private HashMap<DeviceType, List<LeDevice>> deviceTypeListHashMap = new HashMap<>();
    private TextView tv_group_name;
    private LinearLayout ll_dialog_device_type;
    /**
     * Types found on the target, in DeviceType declaration order for a group. It drives both tab
     * visibility and page creation.
     */
    private ArrayList<DeviceType> deviceTypes;
    private MyViewPager vp_group_control;
    private TextView tv_dialog_all;
    private TextView tv_dialog_light;
    private TextView tv_dialog_ltd;
    private TextView tv_dialog_hcd;
    private TextView tv_dialog_switch;
    private TextView tv_dialog_curtain;
    /**
     * Type whose tab and page are shown. After setup it is replaced by the first built page's
     * type.
     */
    private DeviceType currDeviceType = DeviceType.ALL_DEVICE;
    /**
     * Pages in creation order. pagerTypes holds the matching type at the same index.
     */
    private ArrayList<BaseDeviceSetting> pagers = new ArrayList<>();
    private ArrayList<DeviceType> pagerTypes = new ArrayList<>();
    /**
     * Cleared when no page could be built, which makes show() return without displaying.
     */
    private boolean isShouldShow = true;

    /**
     * Highlights the current type's tab, jumps the pager to its page without animation, and sets
     * the pager height from that page. Callers reset all tab backgrounds first, so only one tab
     * stays highlighted.
     */
    private void initTargetView() {
        int index = pagerTypes.indexOf(currDeviceType);
        // A type with no page stops here, such as ALL_DEVICE or CURTAIN, which initViewFragment
        // never builds. The tab stays unhighlighted and the pager keeps its current page.
        if (index == -1) {
            return;
        }
        if (pagers.size() <= 0) {
            return;
        }
        if (currDeviceType == DeviceType.ALL_DEVICE) {
            tv_dialog_all.setBackgroundResource(R.drawable.public_shape_yuan_select);
        } else if (currDeviceType == DeviceType.LIGHT) {
            tv_dialog_light.setBackgroundResource(R.drawable.public_shape_yuan_select);
        } else if (currDeviceType == DeviceType.LTD) {
            tv_dialog_ltd.setBackgroundResource(R.drawable.public_shape_yuan_select);

        } else if (currDeviceType == DeviceType.HCD) {
            tv_dialog_hcd.setBackgroundResource(R.drawable.public_shape_yuan_select);
        } else if (currDeviceType == DeviceType.SOCKET) {
            tv_dialog_switch.setBackgroundResource(R.drawable.public_shape_yuan_select);
        } else if (currDeviceType == DeviceType.CURTAIN) {
            tv_dialog_curtain.setBackgroundResource(R.drawable.public_shape_yuan_select);
        }
        vp_group_control.setCurrentItem(index, false);
        // The page height is passed through dp2px, so a page reporting 200 gets 200 dp in pixels
        // at the screen density. The pager is resized on every switch because pages differ in
        // height.
        int height = pagers.get(index).getHeight();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(mActivity, height));
        vp_group_control.setLayoutParams(layoutParams);
    }


    /**
     * The group must be assigned before myInitView, which reads it to build the tabs and pages.
     */
    public GroupControlDialog(@NonNull Activity context, LeGroup group) {
        super(context, R.style.BaseCustomDialog);
        this.group = group;
        myInitView(context);
    }


    /**
     * Single-device constructor. group stays null, so only the leDevice branch of myInitView runs.
     */
    public GroupControlDialog(@NonNull Activity context, LeDevice leDevice) {
        super(context, R.style.BaseCustomDialog);
        this.leDevice = leDevice;
        myInitView(context);
    }

    /**
     * Binds the header, the tab bar, the pager and the six type tabs. It must run after mRootView
     * is inflated.
     */
    private void initView() {
        tv_group_name = mRootView.findViewById(R.id.tv_group_name);
        ll_dialog_device_type = mRootView.findViewById(R.id.ll_dialog_device_type);
        vp_group_control = mRootView.findViewById(R.id.vp_group_control);
        tv_dialog_all = mRootView.findViewById(R.id.tv_dialog_all);
        tv_dialog_light = mRootView.findViewById(R.id.tv_dialog_light);
        tv_dialog_ltd = mRootView.findViewById(R.id.tv_dialog_ltd);
        tv_dialog_hcd = mRootView.findViewById(R.id.tv_dialog_hcd);
        tv_dialog_switch = mRootView.findViewById(R.id.tv_dialog_switch);
        tv_dialog_curtain = mRootView.findViewById(R.id.tv_dialog_curtain);

        mRootView.findViewById(R.id.ll_dialog_device_type).setClickable(true);
        // Taps on the tab bar outside its tabs close the dialog. Taps on the tabs themselves are
        // handled by onClick.
        mRootView.findViewById(R.id.ll_dialog_device_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.debug("");
                dismiss();
            }
        });
    }

    /**
     * Creates one page per supported type, in the given order. LIGHT, SOCKET, LTD and HCD each get
     * a page, and every other type is skipped. Each page is appended together with its type, so
     * both lists keep matching indices.
     */
    private void initViewFragment(ArrayList<DeviceType> deviceTypes) {
        for (DeviceType deviceType : deviceTypes) {
            if (deviceType.equals(DeviceType.LIGHT)) {
                GroupLightControlPager pager = new GroupLightControlPager(mActivity, DeviceType.LIGHT, groupControlAddress);
                pager.initData2();
                pagers.add(pager);
                pagerTypes.add(deviceType);
            }

            if (deviceType.equals(DeviceType.SOCKET)) {
                SwitchSetting lightSetting = new SwitchSetting(mActivity, DeviceType.LTD, groupControlAddress);
                pagers.add(lightSetting);
                pagerTypes.add(deviceType);
            }

            if (deviceType.equals(DeviceType.LTD)) {
                LtdSetting lightSetting = new LtdSetting(mActivity, DeviceType.LTD, groupControlAddress);
                pagers.add(lightSetting);
                pagerTypes.add(deviceType);
            }

            if (deviceType.equals(DeviceType.HCD)) {
                ChdSetting lightSetting = new ChdSetting(mActivity, DeviceType.LTD, groupControlAddress);
                lightSetting.initData2();
                pagers.add(lightSetting);
                pagerTypes.add(deviceType);
            }

        }
        // No supported type was found. A toast is shown and the dialog is dismissed while still
        // being built; isShouldShow then stops a later show() from displaying it empty.
        if (pagers.size() == 0) {
            ToastUtils.show("不支持控制该设备");
            dismiss();
            isShouldShow = false;
            return;
        }
        // The adapter is set only when at least one page exists.
        PageViewAdapter<BaseDeviceSetting> pageViewAdapter = new PageViewAdapter<>(pagers);
        vp_group_control.setAdapter(pageViewAdapter);

    }


    /**
     * Runs the setup in order: inflate and bind views, set the content, size the window, collect
     * types, set tab visibility, build pages, select the first page and wire the tab clicks.
     */
    private void myInitView(Activity context) {
        mActivity = context;
        mRootView = View.inflate(mActivity, R.layout.dialog_group_control, null);
        initView();
        setContentView(mRootView);
        // An empty listener makes the root clickable, so taps inside the content are consumed and
        // do nothing.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        TextView tv_get_elements = mRootView.findViewById(R.id.tv_get_elements);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dialog width is 14/16 of the screen width, so 1080 px gives 945 px. The height follows
        // the content.
        lp.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 14f / 16f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        deviceTypes = new ArrayList<>();
        if (group != null) {
            // The group id is read through Number, so any numeric type reduces to an int address.
            groupControlAddress = ((Number) group.getGroupId()).intValue();
            tv_group_name.setText(group.getName());
            List<LeDevice> devices = group.getDevices();
            List<LeDevice> hasSubBIns = new ArrayList<>();
            for (LeDevice device : devices) {
                DeviceType deviceType = device.getDeviceType();
                // Appends the device to its type's list, creating the list the first time that
                // type appears.
                List<LeDevice> target = deviceTypeListHashMap.get(deviceType);
                if (target == null) {
                    target = new ArrayList<>();
                }
                target.add(device);
                deviceTypeListHashMap.put(deviceType, target);
                hasSubBIns.add(device);
            }

            // Iterating DeviceType.values() instead of the map gives a fixed tab and page order,
            // with each type listed once. Two lights and one LTD yield [LIGHT, LTD] if LIGHT is
            // declared first.
            for (DeviceType deviceType : DeviceType.values()) {
                if (deviceTypeListHashMap.containsKey(deviceType)) {
                    deviceTypes.add(deviceType);
                }
            }
        }

        if (leDevice != null) {
            // The device id is narrowed to int by a cast, and the device contributes exactly one
            // type.
            groupControlAddress = (int) leDevice.getDeviceId();
            tv_group_name.setText(leDevice.getName());
            deviceTypes.add(leDevice.getDeviceType());
        }

        // With one type the tab bar is hidden. With none, the bar stays visible but every tab is
        // gone, and the empty page list then dismisses the dialog.
        if (deviceTypes.size() == 1) {
            // 隐藏类型选择栏
            ll_dialog_device_type.setVisibility(View.GONE);
        } else {
            ll_dialog_device_type.setVisibility(View.VISIBLE);
            tv_dialog_all.setVisibility(deviceTypes.contains(DeviceType.ALL_DEVICE) ? View.VISIBLE : View.GONE);
            tv_dialog_light.setVisibility(deviceTypes.contains(DeviceType.LIGHT) ? View.VISIBLE : View.GONE);
            tv_dialog_ltd.setVisibility(deviceTypes.contains(DeviceType.LTD) ? View.VISIBLE : View.GONE);
            tv_dialog_hcd.setVisibility(deviceTypes.contains(DeviceType.HCD) ? View.VISIBLE : View.GONE);
            tv_dialog_switch.setVisibility(deviceTypes.contains(DeviceType.SOCKET) ? View.VISIBLE : View.GONE);
            tv_dialog_curtain.setVisibility(deviceTypes.contains(DeviceType.CURTAIN) ? View.VISIBLE : View.GONE);
        }
        initViewFragment(deviceTypes);
        // Starts on the first built page. If none was built, currDeviceType stays ALL_DEVICE and
        // initTargetView returns at once.
        if (!pagerTypes.isEmpty()) {
            currDeviceType = pagerTypes.get(0);
        }
        initTargetView();

        tv_get_elements.setVisibility(View.GONE);
        tv_dialog_all.setOnClickListener(this);
        tv_dialog_light.setOnClickListener(this);
        tv_dialog_ltd.setOnClickListener(this);
        tv_dialog_hcd.setOnClickListener(this);
        tv_dialog_switch.setOnClickListener(this);
        tv_dialog_curtain.setOnClickListener(this);
    }

    /**
     * Puts every tab back to the unselected background before a new one is highlighted.
     */
    private void resetTypeView() {
        tv_dialog_all.setBackgroundResource(R.drawable.public_shape_yuan);
        tv_dialog_light.setBackgroundResource(R.drawable.public_shape_yuan);
        tv_dialog_ltd.setBackgroundResource(R.drawable.public_shape_yuan);
        tv_dialog_hcd.setBackgroundResource(R.drawable.public_shape_yuan);
        tv_dialog_switch.setBackgroundResource(R.drawable.public_shape_yuan);
        tv_dialog_curtain.setBackgroundResource(R.drawable.public_shape_yuan);
    }

    /**
     * Passes the flag to every page already built and returns the dialog for chaining, as in new
     * GroupControlDialog(a, g).hideSetting(true).show(). Pages exist only once the constructor has
     * finished.
     */
    public GroupControlDialog hideSetting(boolean need) {
        for (BaseDeviceSetting baseSetting : pagers) {
            baseSetting.hideSetting(need);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        resetTypeView();
        int id = v.getId();
        if (id == R.id.tv_dialog_all) {
            currDeviceType = DeviceType.ALL_DEVICE;
        } else if (id == R.id.tv_dialog_light) {
            currDeviceType = DeviceType.LIGHT;
        } else if (id == R.id.tv_dialog_ltd) {
            currDeviceType = DeviceType.LTD;
        } else if (id == R.id.tv_dialog_hcd) {
            currDeviceType = DeviceType.HCD;
        } else if (id == R.id.tv_dialog_switch) {
            currDeviceType = DeviceType.SOCKET;
        } else if (id == R.id.tv_dialog_curtain) {
            currDeviceType = DeviceType.CURTAIN;
        }
        initTargetView();
    }

    @Override
    public void show() {
        if (!isShouldShow) {
            return;
        }
        super.show();
    }
}
