/*
 * Lets the user pick device groups of the current family for a scene. initData starts an
 * asynchronous fetch of the groups the scene service allows. That result is matched against the
 * family's locally held groups, sorted, and shown in a ViewPager: an "all" page first, then one
 * page per room. The top-bar toggle selects or clears every group on the visible page. The confirm
 * button copies the first page's selection into the shared SceneDraft and opens the status screen
 * for a result; when that screen returns RESULT_OK, this activity passes the same result back and
 * closes.
 */
package cn.calvito.module.tuya.mvp.ui.scene.add.group;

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
import cn.calvito.module.tuya.bean.LeTuyaGroup;
import cn.calvito.module.tuya.mvp.ui.scene.add.SceneDraft;
import cn.calvito.module.tuya.mvp.ui.scene.add.pager.GroupSelectPager;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeGroup;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.commonsdk.pager.PageViewAdapter;
import cn.calvito.v4.commonsdk.utils.ToastHelper;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.scene.api.IResultCallback;
import com.tuya.smart.scene.model.device.ActionDeviceGroup;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.core.Logger2;

public class TuyaSelectSceneGroupActivity extends TuyaNoMvpActivity {
    @BindView(R.id.tuya_tab_select_device_room)
    TabLayout tuyaTabSelectDeviceRoom;
    @BindView(R.id.tuya_vp_select_device)
    ViewPager tuyaVpSelectDevice;
    @BindView(R.id.tuya_btn_set_device_status)
    Button tuyaBtnSetDeviceStatus;

    private List<String> tabTitles;
    /**
     * Tracks whether the visible page is fully selected; it decides what the toggle does next and
     * is resynced on every page change.
     */
    private boolean allSelected = false;
    private List<LeTuyaGroup> groupList;
    /**
     * Index 0 is the page holding every group, and later indexes follow the room order used for
     * the tab titles.
     */
    private List<GroupSelectPager> pages;


    private void loadDeviceGroups() {
        showloadingWithNothingDialog();
        // Reads the current family without checking it for null, so a family must already be set
        // when this activity loads.
        TuyaHomeSdk.getSceneServiceInstance().deviceService().getActionDeviceAll(FamilyManager2.getInstance().getCurrentFamily().getFamilyId(), new IResultCallback<ActionDeviceGroup>() {
            @Override
            public void onSuccess(ActionDeviceGroup result) {
                // The callback can arrive after the user has left, and a finishing activity skips
                // building the pages.
                if (isFinishing()) {
                    return;
                }

                List<GroupBean> groupBeans = result.getGroups();
                collectGroups(groupBeans);
                dismissDialog();
            }

            @Override
            public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
                // After an error, pages stays null, so the toggle and the confirm button keep
                // doing nothing.
                ToastHelper.showToast(errorMessage);
                dismissDialog();
            }
        });
    }

    private void collectGroups(List<GroupBean> groups) {
        Logger2.debug("[可以选择的群组列表数量]" + groups.size());

        // Each call starts a fresh list, so a repeated load replaces the previous groups instead
        // of appending to them.
        groupList = new ArrayList<>();
        List<LeGroup> groupBeans2 = FamilyManager2.getInstance().getCurrentFamily().getGroupData().getList();
        for (GroupBean groupBean : groups) {
            for (LeGroup groupBean2 : groupBeans2) {
                // Only groups known both to the scene service and to the local family data are
                // kept, and for each service group the first local match wins.
                if (groupBean2.getGroupId().equals(groupBean.getId())) {
                    // Each matched local group must be a LeTuyaGroup, or the cast throws; its
                    // selection is reset so that earlier choices do not carry over.
                    LeTuyaGroup group1 = (LeTuyaGroup) groupBean2;
                    group1.setSelect(false);
                    groupList.add(group1);
                    break;
                }
            }
        }
        // Uses LeTuyaGroup's own ordering, and the room pages keep that order because they are
        // filtered from this list.
        Collections.sort(groupList);
        setupViewPager();

    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.tuya_activity_select_devices, null);
    }

    @Override
    public String getTopBarTitle() {
        return getString(R.string.tuya_sel_group);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadDeviceGroups();

        setRightTextViewText(getString(R.string.tuya_all_select), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pages stays null until groups load. Tapping before then does nothing.
                if (pages == null) {
                    return;
                }
                // Acts on the visible page only, using the current item index as the index into
                // pages.
                GroupSelectPager devicePager = pages.get(tuyaVpSelectDevice.getCurrentItem());
                if (devicePager != null) {
                    devicePager.selectAll(!allSelected);
                    allSelected = !allSelected;
                    setRightTextViewText(allSelected ? getString(R.string.tuya_all_dis_select) : getString(R.string.tuya_all_select));
                }
            }
        });

        tuyaBtnSetDeviceStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pages == null) {
                    return;
                }
                // The selection is always read from the first page, the one holding every group.
                List<LeTuyaGroup> selGroups = pages.get(0).getSelectedGroups();
                Logger2.debug(selGroups.size() + "--------");
                if (selGroups.size() == 0) {
                    ToastUtils.show(getString(R.string.tuya_select_one_device_more));
                    return;
                }
                // SceneDraft is the hand-off to the next screen, so it is cleared before the new
                // selection is added.
                SceneDraft.getInstance().getGroups().clear();
                SceneDraft.getInstance().getGroups().addAll(selGroups);
                // Request code 100 is the code onActivityResult checks before passing a confirmed
                // result upward.
                startActivityForResult(new Intent(TuyaSelectSceneGroupActivity.this, TuyaSetGroupStatusActivity.class), 100);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled status screen leaves this activity open, so the user can change the
        // selection.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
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
        // Binds the annotated fields to this activity's views once super.onCreate has run.
        ButterKnife.bind(this);
    }

    private void setupViewPager() {
        // With no current family, no pages are built and pages stays null.
        if (FamilyManager2.getInstance().getCurrentFamily() != null) {
            List<LeRoom> rooms = FamilyManager2.getInstance().getCurrentFamily().getRoomData().getList();
            pages = new ArrayList<>();
            tabTitles = new ArrayList<>();

            // The all page receives the same list object that the room pages are filtered from.
            GroupSelectPager groupSelectPager = new GroupSelectPager(this);
            groupSelectPager.setGroups(groupList);
            pages.add(groupSelectPager);
            tabTitles.add(getString(R.string.type_all));
            for (LeRoom room : rooms) {
                List<LeTuyaGroup> deviceBeen = new ArrayList<>();
                for (LeGroup bean : groupList) {
                    // Room membership is tested with contains on the room's groups, so the result
                    // depends on how the groups define equals.
                    if (room.getGroups().contains(bean)) {
                        if (bean instanceof LeTuyaGroup) {
                            deviceBeen.add((LeTuyaGroup) bean);
                        }
                    }
                }
                GroupSelectPager devicePager = new GroupSelectPager(this);
                devicePager.setGroups(deviceBeen);
                pages.add(devicePager);
                tabTitles.add(room.getName());
            }

            String[] content = new String[tabTitles.size()];
            for (int i = 0; i < tabTitles.size(); i++) {
                content[i] = tabTitles.get(i);
            }
            // Tab titles are copied into the array in the same order as pages, so tab i labels
            // page i.
            tuyaVpSelectDevice.setAdapter(new PageViewAdapter<>(pages, content));
            tuyaTabSelectDeviceRoom.setupWithViewPager(tuyaVpSelectDevice);
            tuyaVpSelectDevice.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Each page change refreshes the newly shown page and matches the toggle label
                    // to that page's selection state.
                    GroupSelectPager groupSelectPager = pages.get(position);
                    groupSelectPager.reFreshUI();
                    allSelected = groupSelectPager.isAllSelected();
                    setRightTextViewText(allSelected ? getString(R.string.tuya_all_dis_select) : getString(R.string.tuya_all_select));
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }
}
