/*
 * Runs the device home screen: a swappable top panel, a room tab strip over a ViewPager of
 * per-room child fragments, a floating voice button and a small options popup. initData sets up
 * the handler and fragment manager, shows the normal top panel, posts message 3 and asks the
 * presenter to load weather. When hideLoading2 is called, the room pages are rebuilt after a 200
 * ms debounce, and the pager adapter and tab listener are created once per view. EventBus messages
 * 4, 5 and 9 switch the top panel, resize its container and show or hide the voice button. The two
 * top panel fields, the dialogs and the popup are shared between these paths.
 */
package cn.calvito.v4.smart.mvp.ui.fragment.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.calvito.commonvoice.main.VoiceChatActivity;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.callback.FamilyInvite;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeRoom;
import cn.calvito.v4.common.iot.data.familymanage.control.Recyclable;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.BaseFragment2;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.commonsdk.utils.SizeUtils2;
import cn.calvito.v4.commonsdk.utils.ToastHelper;
import cn.calvito.v4.commonsdk.utils.TipHelper;
import cn.calvito.v4.smart.adapter.UpdatableFragmentStatePagerAdapter;
import cn.calvito.v4.smart.di.activity.DaggerDeviceBusinessComponent;
import cn.calvito.v4.smart.home.contract.FamilyView;
import cn.calvito.v4.smart.mvp.presenter.fragment.FragDeviceBusinessPresenter;
import cn.calvito.v4.smart.mvp.ui.fragment.RoomBusinessFragment;
import cn.calvito.v4.smart.mvp.ui.fragment.main.top.DeviceTopNormalBusinessFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import logging.core.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements FamilyView, so the family, loading and error callbacks below arrive through that
 * interface and each one updates this screen.
 */
public class DeviceBusinessFragment extends BaseFragment2<FragDeviceBusinessPresenter>
        implements FamilyView {
    @BindView(R.id.vp_rooms)
    ViewPager vpRooms;
    @BindView(R.id.tab_room)
    TabLayout tabRoom;
    @BindView(R.id.fl_top_device)
    FrameLayout flTopDevice;
    @BindView(R.id.iv_edit_room)
    ImageView ivEditRoom;
    @BindView(R.id.rl_fragment_device_bg)
    RelativeLayout rlFragmentDeviceBg;
    Unbinder unbinder;
    /**
     * Created the first time room fragments arrive after a view is built, and reset to null in
     * onDestroyView so the next view gets a new adapter.
     */
    private UpdatableFragmentStatePagerAdapter roomPagerAdapter;
    /**
     * Holds the room pages currently in the pager; they are recycled before each replacement.
     */
    private List<BaseFragment2> childFragments;
    @BindView(R.id.fbtn_voice)
    FloatingActionButton fbtnVoice;


    /**
     * This is the activity's support manager, not a child manager, so the top panels are added to
     * the activity's fragment manager inside fl_top_device.
     */
    private FragmentManager fragmentManager;
    /**
     * Built once and reused, so repeated calls never stack a second progress dialog.
     */
    private MaterialDialog loadingDialog;
    /**
     * Set in initData to 260 dp converted to pixels; message 5 uses it as the collapsed height of
     * the top container.
     */
    private int topHeight;

    /**
     * Builds a fresh popup view on each menu tap, so the checkbox always starts from the stored
     * preference.
     */
    private View createPopupView() {
        View popupView = View.inflate(getActivity(), R.layout.pop_device_more, null);
        CheckBox cb_type = popupView.findViewById(R.id.cb_type);
        popupView.findViewById(R.id.tv_show_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling the box fires its change listener, so the label and the checkbox share
                // one code path.
                cb_type.setChecked(!cb_type.isChecked());
            }
        });
        // Set before the listener is attached, so loading the saved value does not dismiss the
        // popup or write the preference back.
        cb_type.setChecked(PreferenceUtils.getInstance().getBoolean("FUN_DIS_TYPE_KEY"));
        cb_type.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Reads the field at click time; onViewClicked stores the popup only after showing
                // it, which happens before any click can arrive.
                if (popupWindow != null) {
                    popupWindow.dissmiss();
                }
                // Stores the choice in preferences and in the runtime flag, so it survives
                // restarts and is seen at once.
                PreferenceUtils.getInstance().put("FUN_DIS_TYPE_KEY", Boolean.valueOf(b));
                FeatureFlags.getInstance().setFlag("DisType", b);
                // With no current family, the choice is only stored; otherwise the room data
                // change notice lets the room views redraw in the new display type.
                if (FamilyManager2.getInstance().getCurrentFamily() != null) {
                    FamilyManager2.getInstance().getCurrentFamily().getRoomData().notifyChange();
                }
            }
        });
        popupView.findViewById(R.id.tv_room_manager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dissmiss();
                }
                openRoomManager();
            }
        });
        return popupView;
    }

    /**
     * Does nothing when detached. Otherwise it creates the dialog on the first call and re-shows
     * the same instance on later calls.
     */
    public void showLoadingDialog() {
        if (getActivity() != null) {
            if (loadingDialog == null) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                builder.theme(FeatureFlags.getInstance().getFlag("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                builder.title(getString(R.string.app_refreshing));
                // Indeterminate spinner; the max value of 0 is ignored in that mode.
                builder.progress(true, 0);
                builder.content(getString(R.string.app_hint_wait));
                // Neither back nor outside taps close it; hideLoading2 is the only place in this
                // class that dismisses it.
                builder.cancelable(false);
                builder.canceledOnTouchOutside(false);
                loadingDialog = builder.show();
            } else {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        }
    }

    /**
     * No current family means no action. Admins are routed to the room manager with the family id,
     * and everyone else gets a notice dialog.
     */
    public void openRoomManager() {
        LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
        if (family != null) {
            if (family.isAdmin()) {
                ARouter.getInstance().build("/other/RoomManagerActivity").withLong("familyId", FamilyManager2.getInstance().getCurrentFamily().getFamilyId()).navigation();
            } else {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
                builder.theme(FeatureFlags.getInstance().getFlag("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                builder.title(R.string.app_sorry);
                builder.content(R.string.app_hint_not_admin_cant_do);
                builder.positiveText(R.string.app_haode);
                builder.positiveColor(getResources().getColor(R.color.public_theme_select_text));
                builder.show();
            }
        }
    }

    /**
     * Dispatch on message code, delivered on the main thread because every branch touches views.
     * The target must hold the type each branch casts it to, or the cast throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appEvent(LeAppNotifyMessage message) {
        if (message.getWhat() == 4) {
            switchTopFragment((int) message.getTarget());
        } else if (message.getWhat() == 5) {
            boolean show = (boolean) message.getTarget();
            // When true, the container shrinks to topHeight; when false, it fills the parent,
            // letting the top panel take the whole area.
            int height = show ? topHeight : ViewGroup.LayoutParams.MATCH_PARENT;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            flTopDevice.setLayoutParams(params);
        } else if (message.getWhat() == 9) {
            // Message 9 carries whether to show (true) or hide (false) the voice button.
            boolean scroll = (boolean) message.getTarget();
            animateVoiceButton(scroll);
        }
    }


    @SuppressLint("RestrictedApi")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must exist before hideLoading2 runs; until then that method skips the room rebuild.
        handler = new Handler();
        fragmentManager = getActivity().getSupportFragmentManager();
        initExtra();
        // Always starts with the normal top panel; camera mode is reached only through message 4.
        switchTopFragment(1);
        if (FeatureFlags.getInstance().getFlag("FUN_FLOAT_BUTTON_VOICE")) {
            fbtnVoice.setVisibility(View.VISIBLE);
            fbtnVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), VoiceChatActivity.class));
                }
            });
        } else {
            // Recorded so animateVoiceButton never re-shows a button that the feature flag turned
            // off.
            isVoiceDisabled = true;
            fbtnVoice.setVisibility(View.GONE);
        }
        topHeight = SizeUtils2.dp2px(getContext(), 260f);
        // Message 3 carries no payload; this class only posts it.
        EventBus.getDefault().post(new LeAppNotifyMessage(3, null));


        // Weather loading is skipped and logged if injection has not supplied a presenter.
        if(mPresenter!=null){
            mPresenter.initWeather(getActivity());
        }else {
            Logger2.log("[initWeather2] mPresenter = null");
        }

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device, null);
    }

    /**
     * 1 selects the normal top panel and 2 the camera panel; other values only update this field.
     */
    private int currentPage = 1;

    private void initExtra() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class creates the root view; the returned unbinder is released in
        // onDestroyView.
        this.unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
        // Forces the next view to build a new adapter and tab listener instead of updating one
        // tied to views that are gone.
        roomPagerAdapter = null;

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick(R.id.iv_edit_room)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_edit_room) {
            View popView = createPopupView();
            // Anchored under the edit icon, 140 dp left and 2 dp down, with the rest of the screen
            // dimmed to 0.7 alpha.
            final com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder popBuilder = new com.example.zhouwei.library.CustomPopWindow.PopupWindowBuilder(getActivity());
            popBuilder.setView(popView);
            popBuilder.enableBackgroundDark(true);
            popBuilder.setBgDarkAlpha(0.7f);
            com.example.zhouwei.library.CustomPopWindow popupWindow = popBuilder.create();
            popupWindow.showAsDropDown(ivEditRoom, -SizeUtils2.dp2px(getActivity(), 140f), SizeUtils2.dp2px(getActivity(), 2f));
            // Kept so the popup's own listeners can dismiss it.
            this.popupWindow = popupWindow;
        }
    }

    private com.example.zhouwei.library.CustomPopWindow popupWindow;
    private boolean isVoiceDisabled;

    /**
     * Despite the name, this closes the loading dialog and then rebuilds the room pages from the
     * presenter's current list.
     */
    @Override
    public void hideLoading2() {
        Logger2.log("initRoomTab");
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if(null == mPresenter){
            return;
        }
        // Taken now, before the delay, so the posted task applies this call's list even if the
        // presenter's changes later.
        List<BaseFragment2> fragments = mPresenter.getRoomFragments();

        if (handler != null) {
            // Drops any pending rebuild, so only the last call within 200 ms takes effect.
            // Example: calls at 0 ms and 100 ms leave one rebuild at 300 ms using the second list.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the rebuild while the activity is finishing, so no pages are swapped
                    // into a closing screen.
                    if (getActivity() != null && getActivity().isFinishing()) {
                        return;
                    }
                    // Old pages that implement Recyclable get onRecyce before the list is cleared
                    // and replaced.
                    if (childFragments != null) {
                        for (BaseFragment2 baseFragment :
                                childFragments) {
                            if (baseFragment instanceof Recyclable) {
                                ((Recyclable) baseFragment).onRecyce();
                            }
                        }
                        childFragments.clear();
                    }
                    childFragments = fragments;
                    // One title per RoomBusinessFragment, taken from its room name. Other fragment
                    // types add a page but no title.
                    List<String> roomNames = new ArrayList<>();
                    for (BaseFragment2 baseFragment :
                            fragments) {
                        if (baseFragment instanceof RoomBusinessFragment) {
                            RoomBusinessFragment roomBusinessFragment = (RoomBusinessFragment) baseFragment;
                            roomNames.add(roomBusinessFragment.getRoom().getName());
                        }
                    }
                    // Returns before any view or adapter work once the fragment is detached.
                    if (getActivity() == null) {
                        return;
                    }
                    FragmentManager manager = getActivity().getSupportFragmentManager();
                    // The adapter, the tab binding and the tab listener are set up once per view.
                    // Later refreshes only swap the data, so the listener is never registered
                    // twice.
                    if (roomPagerAdapter == null) {
                        try {
                            roomPagerAdapter = new UpdatableFragmentStatePagerAdapter(manager, roomNames, fragments);
                            vpRooms.setAdapter(roomPagerAdapter);
                            vpRooms.setCurrentItem(0);
                            // Auto-refresh is on, so the tabs follow later adapter updates without
                            // being bound again.
                            tabRoom.setupWithViewPager(vpRooms, true);
                            tabRoom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {
                                    int index = tab.getPosition();
                                    Logger2.log("Tab:" + index);
                                    // Posts the same message 9 that appEvent handles, bringing the
                                    // voice button back whenever a tab is picked.
                                    EventBus.getDefault().post(new LeAppNotifyMessage(9, true));
                                    initRoomAction(index);
                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {
                                }

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Same list as fragments, assigned above; the adapter swaps its titles and
                        // pages in place.
                        roomPagerAdapter.setDataAndUpdate(roomNames, childFragments);
                    }
                }
            }, 200);

        }
    }

    private DeviceTopNormalBusinessFragment topNormalFragment;
    private BaseFragment2 topCameraFragment;
    private Handler handler;
    /**
     * The invite dialog reports admin status. Admins connect straight to the family, and others
     * are shown the family guide route as a tip.
     */
    @Override
    public void showFamily(LeFamily family) {
        family.showInviteDilaog(getContext(), new FamilyInvite() {
            @Override
            public void onError(String msg) {
                ToastHelper.showToast(msg);
            }

            @Override
            public void onSuccess(boolean isAdmin) {
                if (isAdmin) {
                    FamilyManager2.getInstance().connectFamily(family, "showInviteFamily");
                } else {
                    TipHelper.showMessage("/app/FamilyGuideActivity");
                }
            }
        });
    }


    /**
     * Only the normal top panel reacts, by redrawing its weather area; with no panel present
     * nothing happens.
     */
    @Override
    public void clearFamily() {
        if (topNormalFragment != null) {
            topNormalFragment.updateWeatherUI();
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Builds the generated component with this fragment as the module and injects its fields,
     * which is where mPresenter is expected to come from.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerDeviceBusinessComponent
                .builder()
                .appComponent(appComponent)
                .module(this)
                .build()
                .inject(this);
    }

    public void showMessage(@NonNull String message) {

        Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
    }


    /**
     * Without a fragment manager (before initData) only currentPage changes. Each branch commits
     * exactly one transaction that adds or shows the chosen panel.
     */
    private void switchTopFragment(int type) {
        currentPage = type;
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (currentPage == 1) {
                // The first request creates and adds the normal panel; later requests show the
                // existing one.
                if (topNormalFragment == null) {
                    topNormalFragment = new DeviceTopNormalBusinessFragment();
                    // The camera panel is removed in the same transaction that adds the new
                    // normal panel.
                    transaction.add(R.id.fl_top_device, topNormalFragment);
                    if (topCameraFragment != null && topCameraFragment.isAdded()) {
                        transaction.remove(topCameraFragment);
                        topCameraFragment = null;
                    }
                    transaction.commit();
                } else {
                    if (topNormalFragment.isAdded()) {
                        transaction.show(topNormalFragment);
                        topNormalFragment.resetAuto();
                        // The scene refresh runs 500 ms after the show, on the main thread,
                        // separate from the transaction commit.
                        Observable.timer(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        topNormalFragment.refreshScenes();
                                    }
                                });
                    }
                    // Switching back to normal discards the camera panel, so the next camera
                    // request builds a new one.
                    if (topCameraFragment != null && topCameraFragment.isAdded()) {
                        transaction.remove(topCameraFragment);
                        topCameraFragment = null;
                    }
                    transaction.commit();
                }
            } else if (currentPage == 2) {
                if (topCameraFragment == null) {
                    // The camera top bar is looked up by class name; a missing class is only logged.
                    try {
                        // The class must have a public no-arg constructor. If it is not a
                        // BaseFragment2, nothing is added and no transaction is committed; load
                        // failures are printed.
                        Object obj = Class.forName("cn.calvito.module.tuya.mvp.ui.DeviceTopTuyaCameraFragment").newInstance();
                        if (obj instanceof BaseFragment2) {
                            topCameraFragment = (BaseFragment2) obj;
                            transaction.add(R.id.fl_top_device, topCameraFragment).commit();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Shows the existing camera panel and removes the normal one. The null
                    // assignment makes the next request for type 1 create a fresh normal panel.
                    if (topCameraFragment.isAdded()) {
                        transaction.show(topCameraFragment);
                    }
                    if (topNormalFragment != null && topNormalFragment.isAdded()) {
                        transaction.remove(topNormalFragment);
                        topNormalFragment = null;
                    }
                    transaction.commit();
                }
            }
        }
    }

    /**
     * Uses the floating button's own show and hide animations; it is a no-op when the voice
     * feature is off.
     */
    private void animateVoiceButton(boolean isScroll) {
        if (isVoiceDisabled) {
            return;
        }
        if (isScroll) {
            this.fbtnVoice.show();
        } else {
            this.fbtnVoice.hide();
        }
    }

    /**
     * Forwards the new family to the normal top panel; camera mode ignores it.
     */
    @Override
    public void updateFamily(LeFamily family) {
        if (topNormalFragment != null) {
            topNormalFragment.updateFamily(family);
        }
    }

    /**
     * Despite the name, this shows the family-load error dialog, built once and re-shown on later
     * calls.
     */
    @Override
    public void showLoading2() {

        Logger2.log("showGetFamilyError");
        if (getActivity() != null) {
            if (errorDialog == null) {
                Logger2.log("showGetFamilyError 1 ");
                MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
                builder.theme(FeatureFlags.getInstance().getFlag("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                builder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                builder.title(R.string.app_sorry);
                builder.content(getString(R.string.app_hint_into_lan_txt));
                builder.negativeText(getString(R.string.app_into_lan));
                builder.positiveText(R.string.app_get_again);
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Retry shows the loading dialog and posts message 2, so hideLoading2 or
                        // this dialog will follow.
                        showLoadingDialog();
                        EventBus.getDefault().post(new LeAppNotifyMessage(2, null));
                    }
                });
                builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Choosing the LAN option sets the shared loaded flag before posting
                        // message 22.
                        FamilyManager2.loaded = true;
                        showLoadingDialog();
                        EventBus.getDefault().post(new LeAppNotifyMessage(22, null));
                    }
                });
                builder.positiveColor(getActivity().getResources().getColor(R.color.public_theme_select_text));
                builder.positiveColor(getActivity().getResources().getColor(R.color.public_theme_select_text));
                errorDialog = builder.show();
            } else {
                Logger2.log("showGetFamilyError 2 ");
                if (errorDialog != null) {
                    errorDialog.show();
                }
            }
        }
    }

    /**
     * Tab 0 sets group -1 on the top panel; tab n selects room n-1 of the current family. Example:
     * tab 3 picks the third room, and with only two rooms the tap is ignored.
     */
    private void initRoomAction(int index) {
        Logger2.log("initRoomAction:" + index);
        if (FamilyManager2.getInstance().getCurrentFamily() == null) {
            return;
        }
        if (index == 0) {
            if (topNormalFragment != null) {
                topNormalFragment.setGroupId(-1L);
            }
        } else {
            int pos = index - 1;
            List<LeRoom> roomList = FamilyManager2.getInstance().getCurrentFamily().getRoomData().getList();
            // Guards against a tab count larger than the room list, which can happen between a
            // data change and the next rebuild.
            if (pos < roomList.size()) {
                LeRoom room = roomList.get(pos);
                if (topNormalFragment != null) {
                    topNormalFragment.setGroupId(room.getRoomId());
                }
            }
        }
    }

    /**
     * Created on the first showLoading2 call and kept for reuse.
     */
    private MaterialDialog errorDialog;

    /**
     * Asks the presenter to refresh the view; without a presenter it only logs.
     */
    @Override
    public void showError() {
        if(null != mPresenter){
            mPresenter.refreshView();
        }else {
            Logger2.log("[initWeather2] mPresenter = null");
        }
    }
}
