/*
 * Shows the current family's devices of one type, with one pager tab per room plus a leading tab
 * that holds every device. initData reads the device type and an optional room id from the intent.
 * initTabAndViewPager then builds the rooms list, the tab titles and one RoomFragment2 per room,
 * and selectInitialRoomPos moves the pager to the room in roomId. The rooms list, the tabs and the
 * fragments share one index. onPageSelected writes the selected room's id back into roomId, so
 * every rebuild triggered by an EventBus room, device, group or family message returns to the same
 * room.
 */
package cn.calvito.v4.smart.mvp.ui.activity.device.common;

import logging.core.Logger2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.city.DeviceSyncHelper;
import cn.calvito.v4.common.iot.data.bean.AdapterPackageBean;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeGroup;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.common.iot.data.event.EventLeFamilyMessage;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.LeNoMvpBaseActivity;
import cn.calvito.v4.commonres.view.CustomPopupWindow;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.pager.TabPagerAdapter;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.utils.SizeUtils2;
import cn.calvito.v4.commonsdk.utils.ToastHelper;
import cn.calvito.v4.smart.family.popup.FamilySelectPopup;
import cn.calvito.v4.smart.mvp.ui.activity.add.SelectAddDeviceTypeActivity;
import cn.calvito.v4.smart.mvp.ui.fragment.RoomFragment2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用设备列表,按房间分页显示某一类型的设备
 */
public class CommonDeviceListActivity extends LeNoMvpBaseActivity implements ViewPager.OnPageChangeListener, CancelAdapt {

    @BindView(R.id.rl_common_top_family)
    RelativeLayout rlCommonTopFamily;
    @BindView(R.id.iv_home_icon)
    ImageView ivHomeIcon;
    @BindView(R.id.tv_family_name)
    TextView tvFamilyName;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_add_device)
    LinearLayout llAddDevice;
    @BindView(R.id.iv_edit_room)
    ImageView ivEditRoom;
    @BindView(R.id.tab_room)
    TabLayout tabRoom;
    @BindView(R.id.vp_common_list)
    ViewPager vpCommonList;

    private CustomPopupWindow familyPopup;

    /**
     * Read from the "title" intent extra and also applied as the window title.
     */
    private String title;
    /**
     * Integer type code from the "device_type" extra; -1 means the extra was absent, and the
     * activity finishes.
     */
    private int deviceType;
    /**
     * Id of the room whose tab should be shown; -1 is the synthetic all-devices room.
     * onPageSelected updates it, so rebuilds restore the tab the user was on.
     */
    private long roomId;
    /**
     * Enum whose code equals deviceType; it drives the device filtering and decides which header
     * buttons appear.
     */
    private DeviceType deviceTypeEnum;
    private List<String> tabTitles;
    private TabPagerAdapter pagerAdapter;
    /**
     * One RoomFragment2 per entry of rooms, in the same order; each is recycled before a rebuild
     * and on finish.
     */
    private List<Fragment> fragments;
    /**
     * The family's sorted rooms with the all-devices room inserted at index 0, so an index here
     * equals the pager position.
     */
    private List<LeRoom> rooms;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.activity_common_list, null);
    }

    @Override
    public String getTopBarTitle() {
        return "";
    }

    @Override
    public boolean isTranslucentStatus() {
        return true;
    }

    @Override
    public Integer getStatusColor() {
        return getResources().getColor(R.color.public_theme_status_bar_bg);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The family header row stays visible only when the "Family" feature flag is set.
        if (!FeatureFlags.getInstance().isFlagSet("Family")) {
            rlCommonTopFamily.setVisibility(View.GONE);
        }
        title = getIntent().getStringExtra("title");
        setTitle(title);
        deviceType = getIntent().getIntExtra("device_type", -1);
        // Without a type there is nothing to filter by, so the activity finishes before any view
        // setup.
        if (deviceType == -1) {
            finish();
            return;
        }

        LeFamily leFamily = FamilyManager2.getInstance().getCurrentFamily();
        if (leFamily == null) {
            finish();
            return;
        }
        // The default -1 selects the leading all-devices tab.
        roomId = getIntent().getLongExtra("room_id", -1L);

        // Linear search over every DeviceType; the first value whose code matches is kept.
        for (DeviceType value : DeviceType.values()) {
            if (value.getDeviceType() == deviceType) {
                deviceTypeEnum = value;
                break;
            }
        }


        // Order matters: initTabAndViewPager fills rooms, which selectInitialRoomPos and the later
        // handlers index into.
        initTabAndViewPager();
        selectInitialRoomPos();
        setupEditButton();
        llAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 添加设备
                com.alibaba.android.arouter.facade.Postcard postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/SelectAddDeviceTypeActivity");
                // The add screen opens with this list's device type preselected.
                postcard.withInt(SelectAddDeviceTypeActivity.addTypeExtraKey, deviceTypeEnum.getDeviceType());
                postcard.navigation();
            }
        });


        ivEditRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FamilyManager2.getInstance().getCurrentFamily() != null) {
                    LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
                    if (family == null) {
                        ToastHelper.showToast(getString(R.string.app_not_connect_family));
                        return;
                    }
                    // Only admins are routed to room management; other members get an explanatory
                    // dialog instead.
                    if (family.isAdmin()) {
                        com.alibaba.android.arouter.facade.Postcard postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/other/RoomManagerActivity");
                        postcard.withLong("familyId", FamilyManager2.getInstance().getCurrentFamily().getFamilyId());
                        postcard.navigation();
                    } else {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(CommonDeviceListActivity.this);
                        builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                        builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                        builder.title(getString(R.string.app_sorry));
                        builder.content(getString(R.string.app_hint_not_admin_cant_do));
                        builder.positiveText(getString(R.string.app_haode));
                        builder.positiveColor(getResources().getColor(R.color.public_theme_select_text));
                        builder.show();
                    }
                }

            }
        });
        // 点击选择家庭
        showFamilyName(FamilyManager2.getInstance().getCurrentFamily());
        // The add-group action is offered only for lights, sockets and curtains.
        if (deviceTypeEnum.equals(DeviceType.LIGHT)
                || deviceTypeEnum.equals(DeviceType.SOCKET)
                || deviceTypeEnum.equals(DeviceType.CURTAIN)) {
            setRight2TextViewText(getString(R.string.add_group), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter item at the current pager index is the fragment for the room tab
                    // on screen.
                    Fragment currentFragment = pagerAdapter.getItem(vpCommonList.getCurrentItem());
                    if (currentFragment instanceof RoomFragment2) {
                        RoomFragment2 roomFragment2 = (RoomFragment2) currentFragment;
                        List<AdapterPackageBean> currentRoomNotSelectDeviceList = roomFragment2.getAdapterData();
                        LeRoom currentSelectRoom = roomFragment2.getRoom();
                        // A null or empty adapter list shows the no-devices toast instead.
                        if (currentRoomNotSelectDeviceList != null && currentRoomNotSelectDeviceList.size() > 0) {
                            // Sockets and curtains: the user picks one device from a dialog.
                            if (!deviceTypeEnum.equals(DeviceType.LIGHT)) {
                                // names and devices are filled in step, so a dialog position
                                // indexes the matching device.
                                List<String> names = new ArrayList<>();
                                List<LeDevice> devices = new ArrayList<>();
                                for (AdapterPackageBean bean : currentRoomNotSelectDeviceList) {
                                    if (bean.getTarget() instanceof LeDevice) {
                                        LeDevice customAdapterCheckBean = (LeDevice) bean.getTarget();
                                        names.add(customAdapterCheckBean.getName());
                                        devices.add(customAdapterCheckBean);
                                    }
                                }
                                MaterialDialog.Builder builder = new MaterialDialog.Builder(CommonDeviceListActivity.this);
                                builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                                builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                                builder.title(getString(R.string.hint_select_goup_type));
                                builder.content(getString(R.string.hint_goup_same_type_device));
                                builder.items(names);
                                builder.positiveColor(MyApplication.getInstance().getResources().getColor(R.color.public_theme_select_text));
                                builder.negativeColor(MyApplication.getInstance().getResources().getColor(R.color.public_theme_select_text));
                                builder.negativeText(R.string.app_dialog_cancel);
                                builder.itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        // The picked device is wrapped with the room id as flag
                                        // and posted on EventBus as code 13, for a subscriber
                                        // elsewhere to act on.
                                        LeDevice device = devices.get(position);
                                        AdapterPackageBean bean = new AdapterPackageBean(device.getName());
                                        bean.setTarget(device);
                                        bean.setFlag(currentSelectRoom.getRoomId());
                                        EventBus.getDefault().post(new LeAppNotifyMessage(13, bean));
                                    }
                                });
                                builder.show();
                            } else {
                                // 不需要选择
                                HashMap<String, List<LeDevice>> maps = new HashMap<>();
                                for (AdapterPackageBean bean : currentRoomNotSelectDeviceList) {
                                    if (bean.getTarget() instanceof LeDevice) {
                                        LeDevice leDevice = (LeDevice) bean.getTarget();
                                        if (!TextUtils.isEmpty(leDevice.getPartentId())) {
                                            List<LeDevice> leDeviceList = maps.get(leDevice.getPartentId());
                                            if (leDeviceList == null) {
                                                leDeviceList = new ArrayList<>();
                                            }
                                            leDeviceList.add(leDevice);
                                            maps.put(leDevice.getPartentId(), leDeviceList);
                                        }
                                    }
                                }
                                // When no device has a parent id, the first adapter item's target
                                // is posted instead. Example: lights C and D with no parent give
                                // an empty map, so C's target is sent.
                                if (maps.size() == 0) {
                                    // 没有集中
                                    AdapterPackageBean bean = new AdapterPackageBean("");
                                    bean.setTarget(currentRoomNotSelectDeviceList.get(0).getTarget());
                                    bean.setFlag(currentSelectRoom.getRoomId());
                                    EventBus.getDefault().post(new LeAppNotifyMessage(13, bean));

                                } else {
                                    // 只需要发送一个
                                    for (String partentId : maps.keySet()) {
                                        List<LeDevice> currentDevices = maps.get(partentId);
                                        LeDevice leDevice = currentDevices.get(0);
                                        AdapterPackageBean bean = new AdapterPackageBean(leDevice.getName());
                                        bean.setTarget(leDevice);
                                        bean.setFlag(currentSelectRoom.getRoomId());
                                        EventBus.getDefault().post(new LeAppNotifyMessage(13, bean));
                                        break;
                                    }

                                }
                            }

                        } else {
                            ToastUtils.show(getString(R.string.no_devices_txt));
                        }
                    }

                }
            });

        }
    }

    /**
     * Sets the header's right-hand action from the member's role and the device type.
     */
    private void setupEditButton() {
        // 非管理员没有编辑按钮
        LeFamily currentFamily = FamilyManager2.getInstance().getCurrentFamily();
        // Non-admins get empty text and a no-op listener. A null family falls through to the admin
        // branch.
        if (currentFamily != null && !currentFamily.isAdmin()) {
            setRightTextViewText("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            // Locks get no edit button at all.
            if (!deviceTypeEnum.equals(DeviceType.LOCK)) {
                setRightTextViewText(getString(R.string.app_edit), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // roomId is read at click time, so the edit screen opens for the tab
                        // currently shown.
                        Intent intent = new Intent(CommonDeviceListActivity.this, CommonDeviceListEditActivity.class);
                        intent.putExtra("room_id", roomId);
                        intent.putExtra("device_type", deviceType);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Moves the pager to the tab for roomId and syncs that room's device state. If no room
     * matches, the pager does not move and nothing is synced.
     */
    private void selectInitialRoomPos() {
        Logger2.log("initSelectRoomPos:" + roomId);
        if (roomId != -1L) {

            for (int i = 0; i < rooms.size(); i++) {
                if (rooms.get(i).getRoomId() == roomId) {
                    // The page listener is registered by now, so onPageSelected may also fire. The
                    // explicit showRoomDevices call covers the case where the page index does not
                    // change.
                    vpCommonList.setCurrentItem(i, false);
                    Logger2.log("initSelectRoomPos 1:" + i);
                    showRoomDevices(rooms.get(i));
                    return;
                }
            }
        } else {
            // Room id -1 maps to position 0, the all-devices tab.
            vpCommonList.setCurrentItem(0, false);
            Logger2.log("initSelectRoomPos 2:" + 0);

            showRoomDevices(rooms.get(0));
        }
    }

    /**
     * Rebuilds rooms, tab titles and fragments from the current family. When there is no family it
     * shows a toast and leaves the existing pages untouched.
     */
    private void initTabAndViewPager() {
        if (FamilyManager2.getInstance().getCurrentFamily() == null) {
            ToastUtils.show(R.string.app_hint_pull_refresh);
            return;
        }
        // The listener is detached during the rebuild, so the pager resets here cannot call
        // onPageSelected and overwrite roomId. It is re-added exactly once at the end.
        if (vpCommonList != null) {
            vpCommonList.removeOnPageChangeListener(this);
        }
        tabTitles = new ArrayList<>();
        tabRoom.removeAllTabs();
        // 根据家庭的所有设备数量和情况,初始化 tab TabLayout 和 viewPager ViewPager
        rooms = FamilyManager2.getInstance().getCurrentFamily().sortRooms();
        // On a rebuild the old fragments are recycled and the list emptied; the first call creates
        // the list instead.
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof RoomFragment2) {
                    ((RoomFragment2) fragment).onRecyce();
                }
            }
            fragments.clear();
        } else {
            fragments = new ArrayList<>();
        }
        //显示全部 一个,按 房间排列
        LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
        List<LeDevice> allDevicesList = family.getDeviceData().getList();
        List<LeGroup> allGroupsList = family.getGroupData().getList();
        // Synthetic room with id -1 that carries every device and group of the family.
        LeRoom allRoom = new LeRoom();
        allRoom.setRoomId(-1L);
        allRoom.setName(getString(R.string.all_device));
        allRoom.setGroups(allGroupsList);
        allRoom.setDevices(allDevicesList);
        // Inserting at index 0 keeps rooms[i], tabTitles[i] and fragments[i] on the same room.
        rooms.add(0, allRoom);
        for (LeRoom leRoom : rooms) {
            tabTitles.add(leRoom.getName());
            // 过滤种类
            LeRoom room = new LeRoom();
            room.setRoomId(leRoom.getRoomId());
            room.setName(leRoom.getName());
            room.setPos(leRoom.getPos());
            List<LeDevice> devices = new ArrayList<>();
            List<LeDevice> curDevices = leRoom.getDevices();
            for (LeDevice device : curDevices) {
                if (deviceTypeEnum.equals(device.getDeviceType())) {
                    devices.add(device);
                }
            }
            room.setDevices(devices);

            List<LeGroup> groups = new ArrayList<>();
            List<LeGroup> curGroups = leRoom.getGroups();
            for (LeGroup group : curGroups) {
                if (deviceTypeEnum.equals(group.getDataType())) {
                    groups.add(group);
                }
            }
            room.setGroups(groups);
            RoomFragment2 fragment = new RoomFragment2(deviceTypeEnum);
            fragment.setData(room);
            fragments.add(fragment);
        }

        for (String title : tabTitles) {
            TabLayout.Tab tab = tabRoom.newTab();
            tab.setText(title);
            tabRoom.addTab(tab);
        }
        Logger2.log("[initTabAndViewPager]" + tabTitles.size() + "_" + fragments.size());
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The adapter receives its own list, so clearing fragments on a later rebuild does not
        // empty the list passed to it.
        List<Fragment> fragments2 = new ArrayList<>(fragments);
        // The first build creates the adapter and links the tabs to the pager; later builds only
        // swap the adapter's titles and fragments.
        if (pagerAdapter == null) {
            // If the adapter constructor throws, pagerAdapter stays null and the next rebuild
            // tries the first-build path again.
            try {
                pagerAdapter = new TabPagerAdapter(fragmentManager, tabTitles, fragments2);
                vpCommonList.setAdapter(pagerAdapter);
                vpCommonList.setCurrentItem(0);
                tabRoom.setupWithViewPager(vpCommonList, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            pagerAdapter.setDataAndUpdate(tabTitles, fragments2);
        }
        vpCommonList.addOnPageChangeListener(this);
    }

    /**
     * Rebuilds the pages when the data centre reports a change, then restores the tab for roomId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventDeviceUpdate(LeDataCenterNotifyMessage msg) {
        Logger2.log("[eventDeviceUpdate ]" + msg.getDataType() + "_" + msg.getWhat());
        // Room changes always rebuild the pages and also refresh the family name.
        if (msg.getDataType() == DataType.Room) {
            showFamilyName(FamilyManager2.getInstance().getCurrentFamily());
            initTabAndViewPager();
            selectInitialRoomPos();
        } else if (msg.getDataType() == DataType.Device) {
            // Device and group messages cause a rebuild only for what codes 1 and 3; other codes
            // are ignored.
            if (msg.getWhat() == 1 || msg.getWhat() == 3) {
                initTabAndViewPager();
                selectInitialRoomPos();
            }
        } else if (msg.getDataType() == DataType.Group) {
            if (msg.getWhat() == 1 || msg.getWhat() == 3) {
                initTabAndViewPager();
                selectInitialRoomPos();
            }
        }
    }

    /**
     * Recycles every room fragment before the activity closes.
     */
    @Override
    public void finish() {

        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof RoomFragment2) {
                    ((RoomFragment2) fragment).onRecyce();
                }
            }
        }
        super.finish();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Reacts only to family messages with what code 6, rebuilding the pages for the now-current
     * family.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFamilySuccess(EventLeFamilyMessage msg) {
        Logger2.log("[EventBusgetFamilySuccess CommonDeviceListActivity] " + msg.getWhat());
        if (msg.getWhat() == 6) {
            LeFamily leFamily = FamilyManager2.getInstance().getCurrentFamily();
            if (leFamily != null) {
                // A room id that is absent from the new family's room data falls back to -1, so
                // the all-devices tab is selected.
                if (leFamily.getRoomData().get(roomId) == null) {
                    setRoomId(-1L, "FAMILY_CHANGE_TARGET");
                }
            }
            showFamilyName(leFamily);
            initTabAndViewPager();
            selectInitialRoomPos();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {

    }

    /**
     * Tracks the selected room and syncs its device state.
     */
    @Override
    public void onPageSelected(int position) {
        Logger2.log("roomFragment2 Tab:" + position);
        if (rooms != null) {
            // The position indexes rooms directly, because the all-devices room occupies index 0
            // in rooms, the tabs and the fragments.
            LeRoom room = rooms.get(position);
            setRoomId(room.getRoomId(), "onPageSelected");
            showRoomDevices(room);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Entries of rooms hold unfiltered devices, so this method filters by deviceTypeEnum again
     * before syncing. It does nothing until the base activity's mRootView is set.
     */
    private void showRoomDevices(LeRoom room) {
        if (mRootView != null) {
            List<LeDevice> devices = new ArrayList<>();
            for (LeDevice device : room.getDevices()) {
                if (device.getDeviceType().equals(deviceTypeEnum)) {
                    devices.add(device);
                }
            }
            //同步通讯状态
            DeviceSyncHelper.syncState(mRootView, devices);
        }
    }

    /**
     * The only writer of roomId; the caller tag is logged with the new value.
     */
    private void setRoomId(long roomId, String from) {
        Logger2.log("setRoomId:" + roomId + " by " + from);
        this.roomId = roomId;
    }

    /**
     * Shows the family name and makes it open the family picker; a null family leaves the view
     * unchanged.
     */
    private void showFamilyName(LeFamily family) {
        if (family != null) {
            tvFamilyName.setText(family.getName());
            tvFamilyName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any popup still showing is dismissed first, so at most one picker is open at
                    // a time.
                    if (familyPopup != null && familyPopup.isShowing()) {
                        familyPopup.dismiss();
                    }
                    familyPopup = FamilySelectPopup.createPopup(CommonDeviceListActivity.this, ivHomeIcon);
                    // The x offset puts the text's centre minus half of 138 dp under the popup's
                    // left edge. Example: text 200 px wide at density 2 gives 100 − 276/2 = −38
                    // px, and y = −4 px.
                    int xOff = tvFamilyName.getWidth() / 2;
                    familyPopup.showAsDropDown(tvFamilyName, xOff - SizeUtils2.dp2px(CommonDeviceListActivity.this, 138.0F) / 2, -SizeUtils2.dp2px(CommonDeviceListActivity.this, 2.0F));

                }
            });

        }
    }
}
