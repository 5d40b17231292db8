/*
 * Shows the current family's scenes in a one-column grid, chosen by tab as manual or automatic
 * scenes and narrowed by an optional name search. Tab changes, search edits and scene-data
 * notifications all go through refreshScenes, which rebuilds the filtered list and either updates
 * or replaces the adapter. EventBus messages on the main thread refresh the list or, for one app
 * message, switch the tab and request a reload. Pull-to-refresh also requests a reload and closes
 * its spinner after two seconds. View fields are usable only between binding in onCreateView and
 * unbinding in onDestroyView.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.core.Logger2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.adapter.SceneAdapter;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeScene;
import cn.calvito.v4.common.iot.data.event.EventLeFamilyMessage;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonres.base.BaseFragment2;
import cn.calvito.v4.commonres.base.WebActivity;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonsdk.utils.TipHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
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

/**
 * 场景
 */
public class SceneBusinessFragment extends BaseFragment2 {

    Unbinder unbinder;
    @BindView(R.id.tv_scene_edit)
    TextView tvSceneEdit;
    @BindView(R.id.ll_scene_search_bg)
    LinearLayout llSceneSearchBg;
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
    @BindView(R.id.tv_scene_help)
    TextView tvSceneHelp;
    /**
     * 搜索输入框
     */
    @BindView(R.id.et_seacher_type)
    EditText etSeacherType;
    /**
     * 搜索删除按钮
     */
    @BindView(R.id.iv_seacher_del)
    ImageView ivSeacherDel;

    /**
     * Created on the first refresh or on a tab switch and reused for plain updates otherwise;
     * stays null until refreshScenes first gets past its family check.
     */
    private SceneAdapter sceneAdapter;
    /**
     * 0 lists manual (non-auto) scenes and 1 lists automatic ones; refreshScenes treats any
     * non-zero value as automatic.
     */
    private int sceneType = 0;
    /**
     * 搜索场景名称
     */
    private String searchKeyword = "";


    /**
     * 刷新场景列表
     * type 0 手动场景，其他 智能场景
     */
    private void refreshScenes(boolean isNeedSwitch) {
        // With no current family there is nothing to list, and the grid keeps whatever adapter and
        // items it already had.
        if (FamilyManager2.getInstance().getCurrentFamily() == null) {
            return;
        }
        // Read on each call rather than kept in the fragment, so every filter pass starts from the
        // family's scene data.
        List<LeScene> scenes = FamilyManager2.getInstance().getCurrentFamily().getSceneData().getList();
        List<LeScene> typeScenes = new ArrayList<>();//筛选后得到的场景
        List<LeScene> searchScenes = new ArrayList<>();
        //type 0 普通场景 type 1 自动场景
        for (LeScene scene : scenes) {
            // Example: with scenes A (manual) and B (automatic), sceneType 0 gives [A] and
            // sceneType 1 gives [B].
            if (sceneType == 0) {
                if (!scene.isAutoScene()) {
                    typeScenes.add(scene);
                }
            } else {
                if (scene.isAutoScene()) {
                    typeScenes.add(scene);
                }
            }
        }

        // An empty keyword keeps every scene of the chosen type; otherwise the name must contain
        // the keyword as a case-sensitive substring, so keyword "Ni" keeps "Night" but not
        // "night".
        if (TextUtils.isEmpty(searchKeyword)) {
            searchScenes.addAll(typeScenes);
        } else {
            for (LeScene scene : typeScenes) {
                if (scene.getName().contains(searchKeyword)) {
                    searchScenes.add(scene);
                }
            }
        }

        // The column count is reset to one on every refresh, whatever the layout sets.
        gvScene.setNumColumns(1);

        // A tab switch (isNeedSwitch true) or the first refresh builds a fresh adapter and
        // attaches it; search and data updates only push the new list into the existing one.
        if (sceneAdapter != null && !isNeedSwitch) {
            sceneAdapter.update(searchScenes);
        } else {
            sceneAdapter = new SceneAdapter(getActivity(), searchScenes);
            gvScene.setAdapter(sceneAdapter);
        }
    }


    /**
     * Reacts only to app message code 10 carrying a Boolean target: true picks the automatic tab,
     * false the manual tab; other codes and targets are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataAppNotify(LeAppNotifyMessage message) {
        if (message.getWhat() == 10 && message.getTarget() instanceof Boolean) {
            boolean isSwitch = (Boolean) message.getTarget();
            if (isSwitch) {
                sceneType = 1;
            } else {
                sceneType = 0;
            }
            // Guarded because the tab bar may have no tab at that index; when selecting it changes
            // the selection, onTabSelected sets sceneType again and rebuilds the adapter.
            if (appTablSceneType.getTabAt(sceneType) != null) {
                // 选中处理
                appTablSceneType.getTabAt(sceneType).select();
            }
            // Requests a reload of the current family's scenes so the list for the chosen type is
            // filled again.
            FamilyManager2.getInstance().getFamilyListener().loadFamilyScenes(FamilyManager2.getInstance().getCurrentFamily());
        }
    }

    /**
     * 数据中心每有变化就会调用
     *
     * @param message 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataNotify(LeDataCenterNotifyMessage message) {
        // Only scene notifications refresh the list; getDataType must not return null, since
        // equals is called on it.
        if (message.getDataType().equals(DataType.Scene)) {
            Logger2.debug("[EventBus dataNotify]:" + message.getWhat());
            refreshScenes(false);
        }
    }

    /**
     * Code 7 ends a pending pull-to-refresh and refilters the list; code 10 only redraws the
     * adapter's current items without refiltering; any other code is just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFamilySceneSuccess(EventLeFamilyMessage msg) {
        Logger2.debug("[EventBus getFamilySceneSuccess]:" + msg.getWhat());
        if (msg.getWhat() == 7) {
            // Closes the spinner as soon as the load reports back, before the two-second timer
            // from onRefresh would.
            srflScene.finishRefresh();
            refreshScenes(false);
        } else if (msg.getWhat() == 10) {
            if (sceneAdapter != null) {
                sceneAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clicks on the edit, add, recommend and help views arrive here; the edit view has no case and
     * falls to default, so it does nothing.
     */
    @OnClick({R.id.tv_scene_edit, R.id.iv_scene_add, R.id.tv_recomme_scene, R.id.tv_scene_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scene_add:
                // Adding a scene needs a current family: admins get showMessage with the add-scene
                // route string, and everyone else gets a dialog built from the not-admin hint
                // strings.
                LeFamily family = FamilyManager2.getInstance().getCurrentFamily();
                if (family == null) {
                    return;
                }
                if (family.isAdmin()) {
                    TipHelper.showMessage("/other/TuyaAddSceneActivity");
                } else {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
                    // The dialog turns dark when the FUN_DARK_THEME feature flag is set, and its
                    // background and button colours come from theme colour resources.
                    builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT)
                            .backgroundColor(getResources().getColor(R.color.public_theme_pager_bg))
                            .title(R.string.app_sorry)
                            .content(R.string.app_hint_not_admin_cant_do)
                            .positiveText(R.string.app_haode)
                            .positiveColor(getContext().getResources().getColor(R.color.public_theme_select_text))
                            .show();
                }
                break;
            case R.id.tv_recomme_scene:
                // The non-admin dialog below needs a context, so without one the click does
                // nothing.
                if (getContext() == null) {
                    return;
                }
                LeFamily family2 = FamilyManager2.getInstance().getCurrentFamily();
                if (family2 == null) {
                    return;
                }
                if (family2.isAdmin()) {
                    TipHelper.showMessage("/other/TuyaRecommendSceneActivity");
                } else {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
                    builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME") ? Theme.DARK : Theme.LIGHT)
                            .backgroundColor(getResources().getColor(R.color.public_theme_pager_bg))
                            .title(R.string.app_sorry)
                            .content(R.string.app_hint_not_admin_cant_do)
                            .positiveText(R.string.app_haode)
                            .positiveColor(getContext().getResources().getColor(R.color.public_theme_select_text))
                            .show();
                }
                break;
            case R.id.tv_scene_help:
                // Opens WebActivity with the help title and page address passed as the TITLE and
                // URL extras; nothing happens when the fragment has no activity.
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("TITLE", getString(R.string.app_help2));
                    intent.putExtra("URL", "https://www.yuque.com/docs/share/9e33e31e-9c19-4d49-9bc3-8a5d9ebef7f2" +
                            "?#");
                    getActivity().startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Left empty, so no component injection takes place for this fragment.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing null as the parent means the layout root's size and margin attributes are not
        // resolved against the container.
        return inflater.inflate(R.layout.fragment_scene_business, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The search bar is made visible for one specific application package only; in other
        // builds it keeps the visibility set in the layout.
        if (MyApplication.getInstance().getPackageName().equals("com.lsdzm.smart.pro")) {
            llSceneSearchBg.setVisibility(View.VISIBLE);
        }
        //下拉刷新场景
        srflScene.setOnRefreshListener(new OnRefreshListener() {
            // Requests a scene reload, then closes the spinner after a fixed 2000 ms countdown
            // whether or not results have come back; the 1000 ms ticks do nothing.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新数据
                FamilyManager2.getInstance().getFamilyListener().loadFamilyScenes(FamilyManager2.getInstance().getCurrentFamily());
                //2秒后结束刷新
                new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // The timer can finish after onDestroyView has unbound the views, by which
                        // point srflScene is null.
                        if (srflScene != null) {
                            srflScene.finishRefresh();
                        }
                    }
                }.start();
            }
        });
        appTablSceneType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Finds the tab's index by scanning; if no tab matches, pos stays 0 and the manual
                // type is chosen.
                int pos = 0;
                for (int i = 0; i < appTablSceneType.getTabCount(); i++) {
                    if (tab.equals(appTablSceneType.getTabAt(i))) {
                        pos = i;
                        break;
                    }
                }

                //普通场景
                if (pos == 0) {
                    sceneType = 0;
                } else if (pos == 1) {
                    //自动场景
                    sceneType = 1;
                }
                // Positions beyond 1 leave sceneType unchanged; passing true forces a new adapter,
                // so the grid starts over with the other type's list.
                refreshScenes(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //搜索场景
        etSeacherType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button whenever characters are inserted; afterTextChanged hides
                // it again once the text is empty.
                if (count > 0) {
                    if (ivSeacherDel.getVisibility() != View.VISIBLE) {
                        ivSeacherDel.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    ivSeacherDel.setVisibility(View.GONE);
                }
                // Every edit updates the keyword and refilters at once, with no delay between
                // keystrokes.
                searchKeyword = editable.toString();
                refreshScenes(false);
            }
        });
        ivSeacherDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText("") itself triggers afterTextChanged, which hides this button and
                // refilters with an empty keyword.
                etSeacherType.setText("");
                searchKeyword = "";
                refreshScenes(false);
            }
        });
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and click handlers onto the view returned by super; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields and removes the click listeners; a second call would
        // throw because the binding is already cleared.
        unbinder.unbind();
    }
}
