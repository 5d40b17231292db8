package cn.calvito.v4.smart.mvp.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.calvito.commonvoice.main.VoiceChatActivity;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.common.iot.data.familymanage.control.Recyclable;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.BaseFragment2;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.smart.adapter.UpdatableFragmentStatePagerAdapter;
import cn.calvito.v4.smart.di.activity.DaggerDeviceComponent;
import cn.calvito.v4.smart.home.contract.FamilyPageView;
import cn.calvito.v4.smart.mvp.presenter.fragment.FragDevicePresenter;
import cn.calvito.v4.smart.mvp.ui.fragment.RoomBusinessFragment;
import cn.calvito.v4.smart.mvp.ui.fragment.main.top.DeviceTopNormalFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The home tab: the family's top panel (name, weather, add device) above one tab a room, the
 * first being all of the family's devices. FragDevicePresenter drives it from the family and data
 * events.
 */
public class DeviceFragment extends BaseFragment2<FragDevicePresenter> implements FamilyPageView {
    RelativeLayout rlFragmentDeviceBg;
    ImageView ivEditRoom;
    TabLayout tabRoom;
    LinearLayout llSpecialMain;
    LinearLayout llSpecialFun;
    ViewPager vpRooms;
    FrameLayout flTopDevice;
    FloatingActionButton fbtnVoice;

    private DeviceTopNormalFragment topFragment;
    private UpdatableFragmentStatePagerAdapter roomPagerAdapter;
    private List<BaseFragment2> roomFragments = new ArrayList<>();
    private PopupWindow popupWindow;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerDeviceComponent.builder().appComponent(appComponent).module(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // a new view gets a new pager, which needs its own adapter
        roomPagerAdapter = null;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        topFragment = new DeviceTopNormalFragment();
        getChildFragmentManager().beginTransaction().add(R.id.fl_top_device, topFragment).commitNow();
        if (FeatureFlags.getInstance().isFlagSet("FUN_FLOAT_BUTTON_VOICE")) {
            fbtnVoice.setOnClickListener(v -> startActivity(new Intent(getActivity(), VoiceChatActivity.class)));
        } else {
            fbtnVoice.setVisibility(View.GONE);
        }
        tabRoom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // tab 0 holds all devices; tab n the family's room n-1, where a device is added
                topFragment.setTempRoomId(roomIdOfTab(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mPresenter.initWeather(getActivity());
        LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
        if (family != null) {
            showFamily(family);
            refreshRooms();
        } else {
            clearFamily();
        }
        // the home is up: the cloud module loads the families (as the business edition's home asks)
        EventBus.getDefault().post(new LeAppNotifyMessage(3, null));
    }

    private long roomIdOfTab(int index) {
        LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
        if (index == 0 || family == null) {
            return -1L;
        }
        List<LeRoom> rooms = family.sortRooms();
        return index - 1 < rooms.size() ? rooms.get(index - 1).getRoomId() : -1L;
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_edit_room) {
            View popupView = View.inflate(getActivity(), R.layout.pop_device_more, null);
            CheckBox cbType = popupView.findViewById(R.id.cb_type);
            cbType.setChecked(FeatureFlags.getInstance().isFlagSet("DisType"));
            popupView.findViewById(R.id.tv_show_type).setOnClickListener(v -> cbType.setChecked(!cbType.isChecked()));
            cbType.setOnCheckedChangeListener((button, checked) -> {
                popupWindow.dismiss();
                // the rooms show their devices by type (DisType) or one by one
                PreferenceUtils.getInstance().put("FUN_DIS_TYPE_KEY", Boolean.valueOf(checked));
                FeatureFlags.getInstance().setFlag("DisType", checked);
                if (FamilyManager2.getInstance().getCurrentFamily() != null) {
                    FamilyManager2.getInstance().getCurrentFamily().getRoomData().notifyChange();
                }
            });
            popupView.findViewById(R.id.tv_room_manager).setOnClickListener(v -> {
                popupWindow.dismiss();
                LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
                if (family != null) {
                    ARouter.getInstance().build("/other/RoomManagerActivity").withLong("familyId", family.getFamilyId()).navigation();
                }
            });
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.showAsDropDown(ivEditRoom);
        }
    }

    @Override
    public void showFamily(LeFamily family) {
        topFragment.initFamilyLayout(family);
    }

    @Override
    public void updateFamily(LeFamily family) {
        topFragment.initFamilyLayout(family);
    }

    @Override
    public void clearFamily() {
        topFragment.initFamilyLayout(null);
        roomFragments = new ArrayList<>();
        refreshRooms();
    }

    /** One tab a room of the current family, after the tab of all its devices. */
    @Override
    public void refreshRooms() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        for (BaseFragment2 fragment : roomFragments) {
            if (fragment instanceof Recyclable) {
                ((Recyclable) fragment).onRecyce();
            }
        }
        roomFragments = mPresenter.getRoomFragments();
        List<String> names = new ArrayList<>();
        for (BaseFragment2 fragment : roomFragments) {
            names.add(((RoomBusinessFragment) fragment).getRoom().getName());
        }
        if (roomPagerAdapter == null) {
            roomPagerAdapter = new UpdatableFragmentStatePagerAdapter(getChildFragmentManager(), names, roomFragments);
            vpRooms.setAdapter(roomPagerAdapter);
            tabRoom.setupWithViewPager(vpRooms, true);
        } else {
            roomPagerAdapter.setDataAndUpdate(names, roomFragments);
        }
    }

    @Override
    public void refreshPage() {
        LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
        if (family != null) {
            showFamily(family);
        }
        refreshRooms();
        showWeather();
    }

    @Override
    public void showWeather() {
        topFragment.setWeatherUI();
    }

    @Override
    public void switchFamily(LeFamily family) {
        FamilyManager2.getInstance().connectFamily(family, "switchFamily");
    }

    @Override
    public void updatePages() {
        if (roomPagerAdapter != null) {
            roomPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading3() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.app_refreshing, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void hideLoading3() {
        refreshRooms();
    }

    @Override
    public void showError() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.app_hint_into_lan_txt, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setData(@Nullable Object data) {
    }
}
