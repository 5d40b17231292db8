/*
 * Singleton that inflates a horizontal strip of scene cards for the home screen, showing at most
 * one recommended scene followed by the manual scenes whose isTop() is true. getView runs the
 * setup in order: inflate the layout, wire the RecyclerView and adapter, create the presenter,
 * then request the normal scene list and the recommendation data. Both results feed
 * updateRecommendAdapter, which rebuilds the card list from scratch each time. The activity is
 * held in a static weak reference, and isAlive gates most UI work on it still existing and not
 * finishing. onDestroy unregisters the data observer, releases the presenter and clears the
 * singleton, so the next getInstance builds a fresh instance.
 */
package com.tuya.smart.scene.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.domain.api.AbsSceneDomainService;
import com.tuya.smart.domain.api.callback.ITuyaSceneListDataCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.list.ui.api.AbsSceneListUiService;
import com.tuya.smart.list.ui.listener.OnSceneDataLoadedObserver;
import com.tuya.smart.scene.base.bean.BannerLeadBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneClickExecuteManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.ExposeUtil;
import com.tuya.smart.scene.base.utils.OnItemExposeListener;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.main.presenter.SceneListPresenter;
import com.tuya.smart.scene.main.view.ISceneListView;
import com.tuya.smart.scene.ui.widget.adapter.HomeRecommendClickListener;
import com.tuya.smart.scene.ui.widget.adapter.SceneHomeAdapter;
import com.tuya.smart.scene.ui.widget.adapter.SceneHomeItemDecoration;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HouseSceneManager implements ISceneListView, OnSceneDataLoadedObserver {
    /**
     * Static and overwritten on every getInstance call, so the most recent activity passed in is
     * the one that dialogs, toasts and the presenter use.
     */
    private static WeakReference<Activity> mWeakActivity;

    private SceneListPresenter mPresenter;

    private View mSceneView;

    private RecyclerView mRvSceneRecommend;
    /**
     * The list last handed to the adapter, which the exposure listener and deleteScene read by
     * position. It stays null until the first rebuild.
     */
    private List<SmartSceneBean> tops;
    /**
     * Replaced wholesale by updateRecommendData, and only its last element is ever shown as a
     * card.
     */
    private List<SmartSceneBean> homeRecommendBeans = new ArrayList<>();
    private StatService mStatService;
    private AbsSceneListUiService absSceneListUiService;
    /**
     * Refreshed from SceneDataModelManager on each onDataLoaded, not from the scene-list callback
     * arguments.
     */
    private List<SmartSceneBean> manualBeans = new ArrayList<>();
    private SceneHomeAdapter mSceneHomeAdapter;


    /**
     * Registering as an observer here means onDataLoaded can fire whenever the list UI service
     * reports new data, until onDestroy unregisters it.
     */
    private HouseSceneManager() {
        mStatService = ((StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName()));
        absSceneListUiService = (AbsSceneListUiService) MicroContext.getServiceManager().findServiceByInterface(AbsSceneListUiService.class.getName());
        if (absSceneListUiService != null) {
            absSceneListUiService.registerSceneDataLoadedObserver(this);
        }
    }

    private static HouseSceneManager mManager;

    /**
     * The weak reference is replaced even when the instance already exists, so a later activity
     * takes over from an earlier one.
     */
    public static HouseSceneManager getInstance(Activity activity) {
        mWeakActivity = new WeakReference<>(activity);
        if (mManager == null) {
            mManager = new HouseSceneManager();
        }
        return mManager;
    }

    /**
     * The order matters. initView needs mSceneView to exist, and initPresenter has to run before
     * getSceneList because getHomeRecommendData does nothing while mPresenter is null.
     */
    public View getView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        mSceneView = inflater.inflate(R.layout.scene_house_home_view, container, attachToRoot);
        initView();
        initPresenter();
        getSceneList();
        return mSceneView;
    }
    /**
     * The success callback ignores its list arguments and only triggers onDataLoaded, which pulls
     * manual scenes from the shared data model. Errors fall into the empty handler in
     * SimpleSceneListCallback.
     */
    public void getSceneList() {
        AbsSceneDomainService sceneDomainService = (AbsSceneDomainService) MicroServiceManager.getInstance().findServiceByInterface(AbsSceneDomainService.class.getName());
        sceneDomainService.getSceneListUseCase().getNormalSceneList(SceneUtil.getHomeId(), new SimpleSceneListCallback() {
            @Override
            public void onSceneListSuccess(List<SmartSceneBean> sceneBeans, List<SmartSceneBean> linkageBeans) {
                onDataLoaded();
            }
        });

        getHomeRecommendData();

    }

    private void initPresenter() {
        // The presenter is created once, and only while the activity is alive. Without it,
        // recommendation fetches, unlike requests and dialogs driven by the presenter are skipped.
        if (mPresenter == null && isAlive()) {
            mPresenter = new SceneListPresenter(mWeakActivity.get(), this);
        }
    }

    private void initView() {
        mRvSceneRecommend = (RecyclerView) mSceneView.findViewById(R.id.rv_home_recommend);
        // If the activity is not alive, the RecyclerView gets no layout manager, adapter or
        // exposure listener, and mSceneHomeAdapter stays null.
        if (isAlive()) {
            mRvSceneRecommend.addItemDecoration(new SceneHomeItemDecoration(mRvSceneRecommend.getContext()));
            mRvSceneRecommend.setPadding(0, 0, 0, 0);
            mRvSceneRecommend.setLayoutManager(new LinearLayoutManager(mRvSceneRecommend.getContext(), LinearLayoutManager.HORIZONTAL, false));
            initAdapter();
            new ExposeUtil().setRecyclerItemExposeListener(mRvSceneRecommend, new OnItemExposeListener() {

                @Override
                public void onItemViewVisible(boolean visible, int pos) {
                    // On each visible item, an exposure event is logged for every bean in the
                    // recommendation list, even though only the last one is displayed, and then
                    // one event for the card at pos.
                    if (visible) {
                        if (tops != null && !tops.isEmpty()) {
                            for (SmartSceneBean bean : homeRecommendBeans) {
                                if (mStatService != null) {
                                    mStatService.event("ty_v3SUt2AkR0ovuEVAfTiJhmSfb4e9XPoM", ExposeUtil.getSceneExposureParam("home", "1", bean));
                                }
                            }
                            if (mStatService != null) {
                                try {
                                    // pos can point past the end of tops when the list shrank
                                    // after a rebuild. The catch logs the case instead of letting
                                    // it propagate.
                                    SmartSceneBean smartSceneBean = tops.get(pos);
                                    if (smartSceneBean != null) {
                                        mStatService.event("ty_1v22ie2lbexcydjbpu1ky6xazrepm5mo", ExposeUtil.getSceneExposureParam(String.valueOf(pos), smartSceneBean));
                                    }
                                } catch (IndexOutOfBoundsException exception) {
                                    L.e("HouseSceneManager", "IndexOutOfBoundsException");
                                    exception.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        }

    }

    private void initAdapter() {
        mSceneHomeAdapter = new SceneHomeAdapter(new HomeRecommendClickListener() {
            @Override
            public void onDeleteClick(SmartSceneBean item, int pos) {
                Context context = mWeakActivity.get();
                HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
                String[] strings;
                // A non-admin member gets only the "don't show again" option. Admins, and the case
                // where the home bean is null, get both "not interested" and "don't show again".
                if (homeBean != null && !homeBean.isAdmin()) {
                    strings = new String[]{
                            context.getString(R.string.ty_home_dont_show_again),
                    };
                } else {
                    strings = new String[]{
                            context.getString(R.string.scene_un_interest),
                            context.getString(R.string.ty_home_dont_show_again),
                    };
                }
                showBottomDialog(strings, item.getId());
            }

            @Override
            public void onItemClick(SmartSceneBean dataBean, int pos) {
                mStatService.event("ty_x88pyziix0cfmzz5u6k2y4ed8nd08g6t", ExposeUtil.getSceneExposureParam(String.valueOf(pos), dataBean));
                // Non-smart scenes are executed directly through SceneClickExecuteManager. Smart
                // scenes go through gotoRecommendActivity with different arguments.
                if (!dataBean.isSmartScene()) {
                    SceneClickExecuteManager.getInstance().onItemClick(mWeakActivity.get(), dataBean, 1, true, pos, "home");
                } else {
                    gotoRecommendActivity(dataBean);
                }
            }
        });
        // The observer hides mSceneView at once and shows it again only when the adapter reports
        // at least one item, so the strip stays hidden while empty.
        mSceneHomeAdapter.registerAdapterDataObserver(new DataObserver(mSceneView, mRvSceneRecommend));
        mRvSceneRecommend.setItemAnimator(new DefaultItemAnimator());
        mRvSceneRecommend.setAdapter(mSceneHomeAdapter);
    }

    private void showBottomDialog(final String[] strings, final String sceneId) {
        if (isAlive()) {
            FamilyDialogUtils.showBottomChooseDialog(mWeakActivity.get(), strings, new FamilyDialogUtils.SingleChooseListener() {
                @Override
                public void onChoose(int index) {
                    // With two options, index 0 is "not interested" and index 1 is "don't show
                    // again". With a single option, any choice means "don't show again".
                    if (strings.length == 2) {
                        switch (index) {
                            case 1:
                                neverShow(sceneId);
                                break;

                            case 0:
                                unInterest(sceneId);
                                break;
                            default:
                                break;
                        }
                    } else {
                        neverShow(sceneId);
                    }
                }

                @Override
                public void onCancelClick() {

                }
            });
        }

    }

    private void neverShow(String sceneId) {
        // Writes false under the "scene_never_show" preference, then removes the card locally
        // without contacting the presenter.
        PreferencesUtil.set("scene_never_show", false);
        deleteScene(sceneId);
    }

    private void unInterest(String sceneId) {
        // The card is not removed here. Removal happens only if updateRecommend is later called
        // with this id.
        if (mPresenter != null) {
            mPresenter.unlikeRecommendScene(SceneUtil.getHomeId(), sceneId);
        }
    }

    @Override
    public void updateRecommend(final String id) {
        // Skipped when the activity is gone, so a late callback after the screen finishes changes
        // nothing.
        if (isAlive()) {
            deleteScene(id);
        }
    }

    /**
     * Acts only when the id matches tops[0], the slot the recommendation occupies when one is
     * present. For example, tops [R, M1] with id R clears the recommendation list, and the rebuild
     * gives [M1] with showRecommend 0. If no recommendation was present and the id matches a
     * manual scene in slot 0, the rebuild yields the same list.
     */
    private void deleteScene(String id) {
        if (!TextUtils.isEmpty(id)) {
            if (tops.size() > 0 && id.equals(tops.get(0).getId())) {
                if (homeRecommendBeans != null) {
                    homeRecommendBeans.clear();
                }
                updateRecommendAdapter();
            }
        }
    }

    private void getHomeRecommendData() {
        if (mPresenter != null) {
            mPresenter.getHomeRecommendData(SceneUtil.getHomeId());
        }
    }

    @Override
    public void updateRecommendData(List<SmartSceneBean> beans) {
        // A null list is accepted, because updateRecommendAdapter checks for null before reading
        // it.
        homeRecommendBeans = beans;
        updateRecommendAdapter();
    }

    private boolean isAlive() {
        // All three checks are needed: the reference is nulled in onDestroy, the referent can be
        // collected, and a finishing activity must not host dialogs or toasts.
        return mWeakActivity != null && mWeakActivity.get() != null && !mWeakActivity.get().isFinishing();
    }

    @Override
    public void onDataLoaded() {

        L.d("HouseSceneManager", "onDataLoaded");
        manualBeans = SceneDataModelManager.getInstance().getManualNormalSceneBeans();
        updateRecommendAdapter();
    }

    private void updateRecommendAdapter() {
        // The list is rebuilt in full on every call. For example, recommendations [R1, R2] and
        // manual scenes [M1 top, M2, M3 top] give [R2, M1, M3] with showRecommend 1.
        tops = new ArrayList<>();
        int showRecommend = 0;
        if ((homeRecommendBeans != null && homeRecommendBeans.size() > 0)) {
            tops.add(homeRecommendBeans.get(homeRecommendBeans.size() - 1));
            showRecommend = 1;
        }
        if ((manualBeans != null && manualBeans.size() > 0)) {
            int count = 0;
            // Only the first 120 manual scenes are scanned, so a pinned scene at index 120 or
            // later never appears in the strip.
            while (manualBeans.size() > count && count < 120) {

                SmartSceneBean sceneBean = manualBeans.get(count++);
                if (sceneBean.isTop()) {
                    tops.add(sceneBean);
                }
            }

        }
        // The adapter is null when initView skipped setup for a dead activity. In that case the
        // rebuilt list is kept in tops but not displayed.
        if (mSceneHomeAdapter != null) {
            mSceneHomeAdapter.update(tops, showRecommend);
        }
    }

    @Override
    public void showToast(int resId) {
        if (isAlive()) {
            ToastUtil.showToast(mWeakActivity.get(), resId);
        }
    }

    @Override
    public void showToast(String msg) {
        if (isAlive()) {
            ToastUtil.showToast(mWeakActivity.get(), msg);
        }
    }

    @Override
    public void switchTabByPos(int tabPos, boolean isScrollTop) {

        // tabPos is not used. The call only scrolls the strip back to its first card.
        if (isScrollTop) {
            mRvSceneRecommend.scrollToPosition(0);
        }
    }

    @Override
    public void updateFamilyName(String updateName) {
        // A family name change reloads the recommendation data through the presenter.
        getHomeRecommendData();
    }

    @Override
    public void showNoPermissionDialog() {

        if (isAlive()) {
            FamilyDialogUtils.showConfirmDialog(mWeakActivity.get(), mWeakActivity.get().getString(R.string.ty_member_not_operate),
                    mWeakActivity.get().getString(R.string.ty_contact_manager),
                    mWeakActivity.get().getString(R.string.got_it), null);
        }
    }

    /**
     * Nulling the static weak reference makes isAlive false for callbacks that still reach this
     * object after it is destroyed.
     */
    public void onDestroy() {
        if (absSceneListUiService != null) {
            absSceneListUiService.unRegisterSceneDataLoadedObserver(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }

        if (mWeakActivity != null) {
            mWeakActivity.clear();
            mWeakActivity = null;
        }

        // The next getInstance call creates a new manager, which registers itself as an observer
        // again.
        mManager = null;
    }

    /**
     * This and the following view callbacks have no effect on this strip.
     */
    @Override
    public void updateIcon() {
    }

    @Override
    public void showEnableDialog(String id, boolean enable) {
    }

    @Override
    public void isShowFaimlyTitle(boolean isEnable) {

    }

    @Override
    public void showGuideBannerLayer(List<BannerLeadBean> bannerListBeans) {

    }

    @Override
    public void showNewSceneMask() {

    }

    private void gotoRecommendActivity(SmartSceneBean item) {

        if (isAlive()) {
            // The recommended scene is passed on with its own isManual flag and no list position.
            SceneClickExecuteManager.getInstance().onItemClick(mWeakActivity.get(), item, 17, item.isManual(), -1, "home");
        }

    }

    /**
     * Every adapter change notification funnels into onChanged, which toggles the whole inflated
     * view between GONE and VISIBLE based on the item count.
     */
    private static class DataObserver extends RecyclerView.AdapterDataObserver {
        private RecyclerView mRecyclerView;
        private View rootView;

        public DataObserver(View view, RecyclerView recyclerView) {
            rootView = view;
            mRecyclerView = recyclerView;
            rootView.setVisibility(View.GONE);
        }

        @Override
        public void onChanged() {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (adapter != null && adapter.getItemCount() != 0) {
                rootView.setVisibility(View.VISIBLE);
            } else {
                rootView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }
    }

    /**
     * No-op implementation of every callback, so a caller overrides only the ones it needs. Errors
     * passed to it are dropped.
     */
    private static class SimpleSceneListCallback implements ITuyaSceneListDataCallback {
        @Override
        public void onSceneRecommendSuccess(@Nullable List<SmartSceneBean> smartSceneBeans, List<SmartSceneBean> linkageBeans) {
        }

        @Override
        public void onSceneCollectionSuccess(@Nullable List<SmartSceneBean> smartSceneBeans) {
        }

        @Override
        public void onSceneListSuccess(@Nullable List<SmartSceneBean> smartSceneBeans, List<SmartSceneBean> linkageBeans) {
        }

        @Override
        public void onError(@Nullable String errorMessage, @Nullable String errorCode) {
        }
    }
}
