/*
 * Shows the scene-creation screen where the user picks devices of the current family, laid out as
 * tabs: an "all" tab first, then one tab per room. loadDevices asks the Tuya scene service for
 * action devices and, on success, hands them to setDevicesFromBeans. That method matches them to
 * the family's own device objects and then calls initPagesByRoom to build the pagers and tabs. The
 * pages field stays null until that success path runs, so both buttons check it first. The confirm
 * button stores the selection in the SceneDraft singleton and opens the status screen with request
 * code 100; a RESULT_OK from that screen closes this one with RESULT_OK too.
 */
package cn.calvito.module.tuya.mvp.ui.scene.add.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.TuyaNoMvpActivity;
import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.device.LeTuyaGatewayBean;
import cn.calvito.module.tuya.bean.device.LeTuyaInfraredCenterBean;
import cn.calvito.module.tuya.mvp.ui.scene.add.SceneDraft;
import cn.calvito.module.tuya.mvp.ui.scene.add.pager.DeviceSelectPager;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.commonsdk.pager.PageViewAdapter;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.scene.api.IResultCallback;
import com.tuya.smart.scene.model.device.ActionDeviceGroup;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import logging.core.Logger2;

/**
 * 创建场景的时候选择设备的界面
 */
public class TuyaSelectSceneDeviceActivity extends TuyaNoMvpActivity {
    @BindView(R.id.tuya_tab_select_device_room)
    TabLayout tuyaTabSelectDeviceRoom;
    @BindView(R.id.tuya_vp_select_device)
    ViewPager tuyaVpSelectDevice;
    @BindView(R.id.tuya_btn_set_device_status)
    Button tuyaBtnSetDeviceStatus;

    /**
     * Family devices that matched the service's list, each reset to unselected; the room pages are
     * filtered from this list and hold the same device objects as the first page.
     */
    private List<LeTuyaBaseDevice> devices;
    private List<DeviceSelectPager> pages;
    private List<String> tabTitles;
    /**
     * Drives the right-hand toggle label for the page on screen; it is re-read from the pager
     * whenever the page changes.
     */
    private boolean allSelected = false;

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_select_devices, null);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_select_devices_titls);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadDevices();
        setRightTextViewText(getString(R.string.tuya_all_select), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pages are built only in the async success callback, so this lookup is
                // skipped until the device list has loaded.
                DeviceSelectPager pager = pages == null ? null : pages.get(tuyaVpSelectDevice.getCurrentItem());
                if (pager != null) {
                    // The pager gets the new state before the flag flips, so the label set next
                    // matches what was applied.
                    pager.selectAll(!allSelected);
                    allSelected = !allSelected;
                    setRightTextViewText(allSelected ? getString(R.string.tuya_all_dis_select) : getString(R.string.tuya_all_select));
                }

            }
        });

        tuyaBtnSetDeviceStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pages == null) {
                    return;
                }
                // Only the first, all-devices page is queried for the selection.
                List selectedDevices = pages.get(0).getSelectedDevices();
                Logger2.log(selectedDevices.size() + "--------");
                if (selectedDevices.size() == 0) {
                    ToastUtils.show(getString(R.string.tuya_select_one_device_more));
                } else {
                    // Clearing first replaces any earlier draft selection rather than appending to
                    // it.
                    SceneDraft.getInstance().getDevices().clear();
                    SceneDraft.getInstance().getDevices().addAll(selectedDevices);
                    Intent intent = new Intent(TuyaSelectSceneDeviceActivity.this, TuyaSetDevicesStatusActivity.class);
                    // Request code 100 is the one onActivityResult checks for.
                    startActivityForResult(intent, 100);
                }

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any other result code from request 100, such as a cancel, leaves this screen open for
        // another choice.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    private void loadDevices() {
        showloadingWithNothingDialog();
        // The result arrives asynchronously in one of the two callbacks below.
        TuyaHomeSdk.getSceneServiceInstance().deviceService().getActionDeviceAll(FamilyManager2.getInstance().getCurrentFamily().getFamilyId(), new IResultCallback<ActionDeviceGroup>() {
            @Override
            public void onSuccess(ActionDeviceGroup result) {
                // A result that lands after the screen has begun finishing is dropped, so no pages
                // are built for a closing activity.
                if (isFinishing()) {
                    return;
                }
                setDevicesFromBeans(result.getDevices());
                dismissDialog();
            }

            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                // On error the pages are never built, so both buttons stay inert.
                ToastHelper.showToast(errorMessage);
                dismissDialog();
            }
        });
    }

    private void setDevicesFromBeans(List<DeviceBean> deviceBeans) {
        Logger2.log("[可以选择的设备列表数量]" + deviceBeans.size());
        // Rebuilt from scratch on each successful load.
        devices = new ArrayList<>();
        List<LeDevice> leDevices = FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getList();
        // For each returned device, the family list is scanned for the same id. A match that is a
        // gateway or infrared center is skipped and scanning continues, the first other Tuya match
        // is taken, and ids with no match are dropped. Example: three returned devices, one of
        // them a gateway, give two entries.
        for (DeviceBean bean : deviceBeans) {
            for (LeDevice leDevice : leDevices) {
                if (bean.getDevId().equals(leDevice.getDeviceId())) {

                    if (leDevice instanceof LeTuyaBaseDevice) {
                        //跳过网关和红外中心
                        if (leDevice instanceof LeTuyaGatewayBean || leDevice instanceof LeTuyaInfraredCenterBean) {
                            continue;
                        }
                        LeTuyaBaseDevice leTuyaBaseDevice = (LeTuyaBaseDevice) leDevice;
                        // Cleared so a selection left on a shared device object from an earlier
                        // visit does not show as already chosen.
                        leTuyaBaseDevice.setSelect(false);
                        devices.add(leTuyaBaseDevice);
                        break;
                    }
                }
            }
        }
        initPagesByRoom();
    }

    private void initPagesByRoom() {
        Logger2.log("initDevicesBySelectRoomId");
        // With no current family, pages stays null and the screen shows no tabs.
        if (FamilyManager2.getInstance().getCurrentFamily() != null) {
            List<LeRoom> rooms = FamilyManager2.getInstance().getCurrentFamily().getRoomData().getList();
            pages = new ArrayList<>();
            tabTitles = new ArrayList<>();
            //第一页显示全部设备
            DeviceSelectPager pager = new DeviceSelectPager(this);
            // The first page gets its own copy of the list, holding every matched device.
            pager.setDevices(new ArrayList<>(devices));
            pages.add(pager);
            tabTitles.add(getString(R.string.type_all));
            for (LeRoom room : rooms) {
                List<LeTuyaBaseDevice> tmp = new ArrayList<>();
                for (LeDevice leDevice : devices) {
                    // Membership uses the room's contains check. A room with no matched devices
                    // still gets an empty tab, so two rooms always give three tabs, with index 0
                    // being "all".
                    if (room.getDevices().contains(leDevice)) {
                        if (leDevice instanceof LeTuyaBaseDevice) {
                            tmp.add((LeTuyaBaseDevice) leDevice);
                        }
                    }
                }
                pager = new DeviceSelectPager(this);
                pager.setDevices(tmp);
                pages.add(pager);
                tabTitles.add(room.getName());
            }
            //设置title
            String[] titles = new String[tabTitles.size()];
            for (int i = 0; i < tabTitles.size(); i++) {
                titles[i] = tabTitles.get(i);
            }
            tuyaVpSelectDevice.setAdapter(new PageViewAdapter<>(pages, titles));
            //将TabLayout和ViewPager关联起来。
            tuyaTabSelectDeviceRoom.setupWithViewPager(tuyaVpSelectDevice);
            //添加滑动监听器
            tuyaVpSelectDevice.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Refreshes the newly shown page and syncs the toggle flag and label to that
                    // page's own state.
                    DeviceSelectPager pager = pages.get(position);
                    pager.reFreshUI();
                    allSelected = pager.isAllSelected();
                    setRightTextViewText(allSelected ? getString(R.string.tuya_all_dis_select) :
                            getString(R.string.tuya_all_select));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }


}
