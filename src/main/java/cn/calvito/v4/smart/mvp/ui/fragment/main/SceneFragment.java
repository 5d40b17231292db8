/*
 * Shows the current family's scenes in a grid, filtered by the selected tab (held in sceneType)
 * and by the text typed in the search box. refreshSceneList is the one path from data to screen:
 * it reads scenes from FamilyManager2, keeps the matching ones and hands them to SceneAdapter. Tab
 * changes, search edits, pull-to-refresh results and EventBus messages all update the shared
 * fields sceneType, searchKeyword or sceneAdapter and then call it. Views are bound in
 * onCreateView, and onDestroyView cancels the refresh timer before releasing those bindings.
 */
package cn.calvito.v4.smart.mvp.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.adapter.SceneAdapter;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.DeviceType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeScene;
import cn.calvito.v4.common.iot.data.event.EventLeFamilyMessage;
import cn.calvito.v4.common.iot.data.event.EventMiveRenMessage;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.BaseFragment2;
import cn.calvito.v4.commonres.base.WebActivity;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.utils.TipHelper;
import cn.calvito.v4.smart.AppSetup;
import logging.core.Logger2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.hlzn.smart.life.R;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneFragment extends BaseFragment2 {

    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_scene_edit)
    TextView tvSceneEdit;
    @BindView(R.id.iv_scene_help)
    ImageView ivSceneHelp;
    @BindView(R.id.iv_scene_add)
    ImageView ivSceneAdd;
    @BindView(R.id.gv_scene)
    GridView gvScene;
    @BindView(R.id.srfl_scene)
    SmartRefreshLayout srflScene;
    @BindView(R.id.app_tabl_scene_type)
    TabLayout appTablSceneType;
    @BindView(R.id.tv_recomme_scene)
    TextView tvRecommeScene;
    @BindView(R.id.et_seacher_type)
    EditText etSeacherType;
    @BindView(R.id.iv_seacher_del)
    ImageView ivSeacherDel;
    Unbinder unbinder;


    /**
     * Tab index and scene type are the same number: refreshSceneList keeps only scenes whose
     * getType equals this value, and onTabSelected copies the index of tabs 0 to 3 straight into
     * it.
     */
    private int sceneType = 0;
    private SceneAdapter sceneAdapter;
    /**
     * An empty value means no name filter; it is set from the search box and cleared by the delete
     * icon.
     */
    private String searchKeyword = "";
    /**
     * Holds the most recently started pull-to-refresh fallback timer so that onDestroyView can
     * cancel it.
     */
    private CountDownTimer refreshTimer;

    @Override
    public void setData(@Nullable Object data) {


    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scene, null);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind builds a SceneFragment_ViewBinding that fills the @BindView fields and
        // click handlers; the returned Unbinder is kept for onDestroyView.
        unbinder=ButterKnife.bind(this,view);
        return view;
    }

    /**
     * Rebuilds the grid in two passes: first by sceneType, then by a name match on searchKeyword.
     * It does nothing while there is no current family. When value is true the adapter is replaced
     * rather than updated.
     */
    private void refreshSceneList(boolean value) {
        if (FamilyManager2.getInstance().getCurrentFamily() == null) {
            return;
        }
        // The tab set is brought in line with the family's devices before filtering, so a
        // sceneType for a Sig tab is only shown while those tabs exist.
        updateSceneTabs();
        List<LeScene> scenes = FamilyManager2.getInstance().getCurrentFamily().getSceneData().getList();
        List<LeScene> typedScenes = new ArrayList<>();
        List<LeScene> visibleScenes = new ArrayList<>();

        for (LeScene scene : scenes) {
            // Null entries in the family's scene list are skipped rather than failing the filter.
            if (scene == null) {
                continue;
            }
            if (scene.getType() == sceneType) {
                typedScenes.add(scene);
            }
        }

        if (TextUtils.isEmpty(searchKeyword)) {
            visibleScenes.addAll(typedScenes);
        } else {
            for (LeScene scene : typedScenes) {
                // String.contains is case-sensitive, so the keyword "Bed" matches "Bedroom" but
                // not "bedroom".
                if (scene.getName().contains(searchKeyword)) {
                    visibleScenes.add(scene);
                }
            }
        }

        // Five or more matching scenes use two columns; for example, 5 scenes give 2 columns,
        // while 4 or fewer give a single column.
        if (visibleScenes.size() > 4) {
            gvScene.setNumColumns(2);
        } else {
            gvScene.setNumColumns(1);
        }
        // A new adapter is created on first use or when asked for; otherwise the current one is updated
        if (sceneAdapter == null || value) {
            sceneAdapter = new SceneAdapter(getActivity(), visibleScenes);
            gvScene.setAdapter(sceneAdapter);
        } else {
            sceneAdapter.update(visibleScenes);
        }
    }

    // The two Sig tabs are only offered when the current family has a Sig device
    private void updateSceneTabs() {
        boolean hasSigDevice = false;
        if (FamilyManager2.getInstance().getCurrentFamily() != null) {
            for (LeDevice device : FamilyManager2.getInstance().getCurrentFamily().getDeviceData().getList()) {
                if (device.getDeviceType() == DeviceType.SIG_DEVICE) {
                    hasSigDevice = true;
                    break;
                }
            }
        }
        // Without a Sig device, a bar holding more than three tabs (the two standard ones plus the
        // two Sig ones) is rebuilt with only the two standard tabs.
        if (!hasSigDevice) {
            if (appTablSceneType.getTabCount() > 3) {
                appTablSceneType.removeAllTabs();
                TabLayout.Tab tabMan = appTablSceneType.newTab();
                tabMan.setText(getString(R.string.app_man_action));
                TabLayout.Tab tabAuto = appTablSceneType.newTab();
                tabAuto.setText(getString(R.string.app_auto_action));
                appTablSceneType.addTab(tabMan);
                appTablSceneType.addTab(tabAuto);
            }
            return;
        }
        // The Sig tabs also need this feature flag. The tab-count check keeps repeated refreshes
        // from adding them twice, so the bar holds at most four tabs and their indices 2 and 3
        // match sceneType.
        if (FeatureFlags.getInstance().isFlagSet("FUN_HAS_SIG_MODEULE")) {
            TabLayout.Tab tab = appTablSceneType.newTab();
            tab.setText("Sig本地");
            TabLayout.Tab tab2 = appTablSceneType.newTab();
            tab2.setText("Sig特殊情景");
            if (appTablSceneType.getTabCount() < 3) {
                appTablSceneType.addTab(tab);
                appTablSceneType.addTab(tab2);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataAppNotify(LeAppNotifyMessage appNotifyMessage) {
        // Only messages with what equal to 10 and a Boolean target are handled; true selects scene
        // type 1 and false selects 0.
        if (appNotifyMessage.getWhat() != 10 || !(appNotifyMessage.getTarget() instanceof Boolean)) {
            return;
        }
        boolean isAuto = ((Boolean) appNotifyMessage.getTarget()).booleanValue();
        if (isAuto) {
            sceneType = 1;
        } else {
            sceneType = 0;
        }
        // Selecting a tab that is not already selected fires onTabSelected, which rebuilds the
        // list for the new type.
        if (appTablSceneType.getTabAt(sceneType) != null) {
            appTablSceneType.getTabAt(sceneType).select();
        }
        // Asks for the family's scenes again; the result reaches this fragment later through the
        // EventBus handlers below.
        FamilyManager2.getInstance().getFamilyListener().loadFamilyScenes(FamilyManager2.getInstance().getCurrentFamily());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataNotify(LeDataCenterNotifyMessage leDataCenterNotifyMessage) {
        // Only scene and Sig scene data changes matter here; other data types leave the grid
        // untouched.
        if (!leDataCenterNotifyMessage.getDataType().equals(DataType.Scene) && !leDataCenterNotifyMessage.getDataType().equals(DataType.SigScene)) {
            return;
        }
        Logger2.debug("[EventBus dataNotify]:" + leDataCenterNotifyMessage.getWhat());
        refreshSceneList(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFamilySceneSuccess(EventLeFamilyMessage eventLeFamilyMessage) {
        Logger2.debug("[EventBus getFamilySceneSuccess]:" + eventLeFamilyMessage.getWhat());
        // A message with what equal to 7 also stops the pull-to-refresh spinner, possibly before
        // the fallback timer does.
        if (eventLeFamilyMessage.getWhat() == 7) {
            srflScene.finishRefresh();
            refreshSceneList(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSigSceneSuccess(EventMiveRenMessage eventMiveRenMessage) {
        Logger2.debug("[EventBus getFamilySceneSuccess]:" + eventMiveRenMessage.getWhat());
        // A message with what equal to 5 refreshes the list but leaves the spinner to the timer.
        if (eventMiveRenMessage.getWhat() == 5) {
            refreshSceneList(false);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The help icon opens AppSetup.keyThree as a page URL, so it is hidden when that value is
        // empty.
        if (TextUtils.isEmpty(AppSetup.keyThree)) {
            ivSceneHelp.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Pushes the top bar below the status bar by exactly the status bar's height.
        layoutParams.topMargin = MyApplication.getInstance().getStatusBarHeight();
        rlTop.setLayoutParams(layoutParams);

        srflScene.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                FamilyManager2.getInstance().getFamilyListener().loadFamilyScenes(FamilyManager2.getInstance().getCurrentFamily());
                // Fallback that closes the spinner 2000 ms after a pull whether or not a success
                // event arrives; the 1000 ms ticks do nothing.
                refreshTimer = new CountDownTimer(2000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        srflScene.finishRefresh();
                    }
                }.start();
            }
        });
        appTablSceneType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabIndex = 0;
                // Finds the selected tab's position by comparing it with each tab in turn; if no
                // tab matches, tabIndex stays 0.
                for (int i = 0; i < appTablSceneType.getTabCount(); i++) {
                    if (tab.equals(appTablSceneType.getTabAt(i))) {
                        tabIndex = i;
                        break;
                    }
                }
                // Indices 0 to 3 map one-to-one to sceneType; any higher index leaves sceneType
                // unchanged.
                switch (tabIndex) {
                    case 0: {
                        sceneType = 0;
                        break;
                    }
                    case 1: {
                        sceneType = 1;
                        break;
                    }
                    case 2: {
                        sceneType = 2;
                        break;
                    }
                    case 3: {
                        sceneType = 3;
                        break;
                    }
                }
                // Passing true replaces the adapter on every tab switch.
                refreshSceneList(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        etSeacherType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // count is the number of characters just inserted, so only typing or pasting can
                // show the delete icon, and only when it is hidden.
                if (count <= 0 || ivSeacherDel.getVisibility() == View.VISIBLE) {
                    return;
                }
                ivSeacherDel.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The icon is hidden once the box is empty, and every edit then re-filters with
                // the current text while keeping the existing adapter.
                if (editable.length() == 0) {
                    ivSeacherDel.setVisibility(View.GONE);
                }
                searchKeyword = editable.toString();
                refreshSceneList(false);
            }
        });
        ivSeacherDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText("") already runs afterTextChanged, which hides the icon and re-filters;
                // the next two lines repeat that reset directly.
                etSeacherType.setText("");
                searchKeyword = "";
                refreshSceneList(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbind keeps the timer's onFinish from calling finishRefresh after
        // srflScene has been set to null.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        unbinder.unbind();
    }

    @OnClick({R.id.tv_scene_edit, R.id.iv_scene_add, R.id.iv_scene_help, R.id.tv_recomme_scene})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens WebActivity with the help title and AppSetup.keyThree as the URL, but only
            // while the fragment is attached to an activity.
            case R.id.iv_scene_help: {
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("TITLE", getString(R.string.app_help2));
                    intent.putExtra("URL", AppSetup.keyThree);
                    getActivity().startActivity(intent);
                    break;
                }
                break;
            }
            case R.id.iv_scene_add: {
                // With no current family the click does nothing. Non-admin members get a dialog
                // saying they lack permission, and admins get an action that depends on sceneType.
                LeFamily leFamily = FamilyManager2.getInstance().getCurrentFamily();
                if (leFamily != null) {
                    if (leFamily.isAdmin()) {
                        // Type 2 only shows a message holding a route path; type 3 navigates
                        // through ARouter with addMode set to true; every other type shows a
                        // different route message.
                        if (sceneType == 2) {
                            TipHelper.showMessage("/lesig/SigAddSceneActivity");
                            break;
                        } else if (sceneType == 3) {
                            Postcard routePostcard = ARouter.getInstance().build("/lesig/NewSpecialSceneDetailActivity");
                            routePostcard.withBoolean("addMode",true);
                            routePostcard.navigation();

                        } else {
                            TipHelper.showMessage("/other/TuyaAddSceneActivity");
                        }
                    } else {
                        // The dialog follows the dark or light theme chosen by the FUN_DARK_THEME
                        // flag.
                        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(getContext());
                        dialogBuilder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                        dialogBuilder.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                        dialogBuilder.title(R.string.app_sorry);
                        dialogBuilder.content(R.string.app_hint_not_admin_cant_do);
                        dialogBuilder.positiveText(R.string.app_haode);
                        dialogBuilder.positiveColor(getContext().getResources().getColor(R.color.public_theme_select_text));
                        dialogBuilder.show();
                    }
                    break;
                } else {
                    return;
                }
            }
            case R.id.tv_recomme_scene: {
                // Needs both a context and a current family. Admins get a route message, and
                // non-admins get the same permission dialog as the add button.
                if (getContext() != null) {
                    LeFamily leFamily2 = FamilyManager2.getInstance().getCurrentFamily();
                    if (leFamily2 != null) {
                        if (leFamily2.isAdmin()) {
                            TipHelper.showMessage("/other/TuyaRecommendSceneActivity");
                        } else {
                            final MaterialDialog.Builder dialogBuilder2 = new MaterialDialog.Builder(getContext());
                            dialogBuilder2.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT);
                            dialogBuilder2.backgroundColor(getResources().getColor(R.color.public_theme_pager_bg));
                            dialogBuilder2.title(R.string.app_sorry);
                            dialogBuilder2.content(R.string.app_hint_not_admin_cant_do);
                            dialogBuilder2.positiveText(R.string.app_haode);
                            dialogBuilder2.positiveColor(getContext().getResources().getColor(R.color.public_theme_select_text));
                            dialogBuilder2.show();
                            break;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }
}
