/*
 * Builds a scene list screen: a swipe-to-refresh container wrapping a grid RecyclerView, fed by a
 * SceneNormalListPresenter that calls back through ISceneListView. The constructor registers on
 * the SDK event bus, then creates the presenter, the views, the adapter and the listeners in that
 * order. The order matters because adapter setup needs the RecyclerView, and the listeners need
 * both the presenter and the adapter. Item clicks go to SceneClickExecuteManager, while pulls and
 * load-more go to the presenter. Each refreshData call counts toward a presenter-given total
 * before the ISceneListListener hears onDataLoaded, and onDestroy releases the presenter and
 * unregisters from the bus.
 */
package com.tuya.smart.list.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.list.ui.adapter.SceneListAdapter;
import com.tuya.smart.list.ui.listener.ISceneListView;
import com.tuya.smart.list.ui.presenter.SceneNormalListPresenter;
import com.tuya.smart.list.ui.weight.PadSceneUtil;
import com.tuya.smart.list.ui.weight.SceneGridItemDecoration;
import com.tuya.smart.list.ui.weight.SceneGridLayoutManager;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.bean.SmartSceneBeanWrapper;
import com.tuya.smart.scene.base.event.SceneListUiRefreshEvent;
import com.tuya.smart.scene.base.event.model.SceneUIListRefreshEventModel;
import com.tuya.smart.scene.base.manager.SceneClickExecuteManager;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.uispecs.component.SwipeToLoadLayout;
import com.tuya.smart.uispecs.component.swipetoloadlayout.OnLoadMoreListener;
import com.tuya.smart.uispecs.component.swipetoloadlayout.OnRefreshListener;
import com.tuya.smart.utils.DensityUtil;
import com.syteno.stencil.utils.PadUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SceneListController implements ISceneListView,SceneListUiRefreshEvent {

    private Context mContext;
    private View mRootView;
    private RecyclerView mRecyclerView;
    private SceneListAdapter mSceneListAdapter;
    private SwipeToLoadLayout mSwipeRefreshLayout;
    private SceneNormalListPresenter mSceneNormalListPresenter;
    /**
     * True only when the type is 1; it is passed to the presenter and to every click handler so
     * they act on manual scenes rather than automations.
     */
    private boolean isManualScene;

    private boolean isRefresh = false;
    private int sceneType;
    /**
     * Gates load-more so getMoreRecommand runs once, until the presenter re-arms it through
     * setFirstRecommand.
     */
    private boolean isFirstRecommand = true;
    private boolean isNeedRecommend;
    private ISceneListListener mISceneListListener;
    /**
     * Counts refreshData calls since the last loadStart or the last completed batch;
     * isSatisfyTheLastLoad compares it with the presenter's expected count.
     */
    private volatile AtomicInteger mAtomicInteger = new AtomicInteger();

    public SceneListController(Context context,ISceneListListener listener,int type) {
        this(context,listener,type,false);
    }

    /**
     * A type of 1 selects manual scenes and the one-click span count; any other value uses the
     * automation card span count.
     */
    public SceneListController(Context context, ISceneListListener listener, int type, boolean isNeedRecommend){
        this.mContext = context;
        this.mISceneListListener = listener;
        this.isNeedRecommend = isNeedRecommend;
        this.isManualScene = type == 1;
        this.sceneType = type;
        mAtomicInteger.set(0);
        // Registration happens before the adapter exists, which is why onEvent checks the adapter
        // for null.
        TuyaSmartSdk.getEventBus().register(this);
        initPresenter();
        initView();
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        boolean isPad = PadUtil.isPad();
        mSceneListAdapter = new SceneListAdapter(mContext);
        int oneClickSpanCount = PadSceneUtil.getSpanCount(isPad, mContext, "homepage_scene_one_click_span_count");
        int autoSceneSpanCount = PadSceneUtil.getSpanCount(isPad, mContext, "homepage_scene_auto_card_span_count");
        int recommendCardSpanCount = PadSceneUtil.getRecommendCardSpanCount(mContext, isPad);
        // Each span count is lowered by one when it is not a multiple of the recommend-card span,
        // so that recommend cards line up in the grid. For example, 5 columns with a recommend
        // span of 2 becomes 4.
        if (oneClickSpanCount % recommendCardSpanCount != 0) {
            oneClickSpanCount--;
        }
        if (autoSceneSpanCount % recommendCardSpanCount != 0) {
            autoSceneSpanCount--;
        }
        mSceneListAdapter.setSpanCount(isPad, oneClickSpanCount, autoSceneSpanCount, recommendCardSpanCount);
        // The grid's column count follows the scene type, while the adapter's lookup decides how
        // many of those columns each item spans.
        GridLayoutManager layoutManager = new SceneGridLayoutManager(mContext, sceneType == 1 ? oneClickSpanCount : autoSceneSpanCount);
        layoutManager.setSpanSizeLookup(mSceneListAdapter.getSpanSizeLookup());
        mRecyclerView.setLayoutManager(layoutManager);
        // Item spacing is 20dp on a pad and 10dp otherwise, converted to pixels.
        mRecyclerView.addItemDecoration(new SceneGridItemDecoration(mContext, DensityUtil.dip2px(mContext, isPad ? 20.0F : 10.0F)));
        mRecyclerView.setAdapter(mSceneListAdapter);
    }

    private void initListener() {
        // The handler posts to the looper of the thread that builds the controller; it is used
        // only to delay re-enabling the presenter after switch taps.
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mSceneNormalListPresenter.setStart(true);
            }
        };
        mSceneListAdapter.setListener(new SceneListAdapter.ManualAndSmartClickListener() {
            @Override
            public void onAddEditClick(SmartSceneBean smartSceneBean, int index) {
                SceneClickExecuteManager.getInstance().onAddEditClick(mContext, smartSceneBean, index, isManualScene);
            }

            @Override
            public void onAddSceneClick(int tag) {
                SceneClickExecuteManager.getInstance().gotoAddScene(mContext, tag);
            }

            @Override
            public void onEditClick(SmartSceneBean smartSceneBean, int pos) {
                SceneClickExecuteManager.getInstance().onEditClick(mContext, smartSceneBean, pos, isManualScene);
            }

            @Override
            public void onInvalidClick(int tag) {
                // The context is cast to Activity here, so the controller must be built with an
                // Activity context for this click to work.
                SceneInvalidDialogActivity.launchSceneInvalidDialogActivity((Activity) mContext, isManualScene);
            }

            @Override
            public void onItemClick(SmartSceneBean smartSceneBean, int pos, int tag) {
                SceneClickExecuteManager.getInstance().onItemClick(mContext, smartSceneBean, pos, isManualScene, tag, "smart");
            }

            @Override
            public void onSmartSwitchClick(int pos, SmartSceneBean smartSceneBean, int tag) {
                // Each switch tap pauses the presenter and schedules setStart(true) one second
                // later. Removing the pending runnable first means rapid taps keep the presenter
                // paused until one second after the last tap.
                handler.removeCallbacks(runnable);
                mSceneNormalListPresenter.setStart(false);
                handler.postDelayed(runnable, 1000);
                // The enabled flag is flipped locally and only that row is redrawn, and only when
                // the manager reports that it handled the switch.
                if (SceneClickExecuteManager.getInstance().onSmartSwitchClick(mContext, smartSceneBean, tag)) {
                    smartSceneBean.setEnabled(!smartSceneBean.isEnabled());
                    mSceneListAdapter.notifyItemChanged(pos);
                }
            }
        });
    }

    private void initPresenter() {
        mSceneNormalListPresenter = new SceneNormalListPresenter(mContext,this, isNeedRecommend, isManualScene);
    }

    private void initView() {
        // The root is inflated without a parent, so the caller must attach getView() to a
        // container itself.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_controller_rv, null);
        mSwipeRefreshLayout = mRootView.findViewById(R.id.swipe_layout_container);

        // The RecyclerView is inflated on its own and added into the swipe layout, which must also
        // be told that it is the scroll target.
        mRecyclerView = (RecyclerView) View.inflate(mContext, R.layout.recycler_view_only, null);
        mSwipeRefreshLayout.addView(mRecyclerView);
        mSwipeRefreshLayout.setTargetView(mRecyclerView);
        mSwipeRefreshLayout.setRefreshCompleteDelayDuration(1000);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // loadStart shows the spinner and resets the batch counter before the presenter
                // reloads, so the reload is counted from zero.
                loadStart();
                mSceneNormalListPresenter.reFreshList();
            }
        });
        mSwipeRefreshLayout.setLoadingMore(false);
        mSwipeRefreshLayout.setLoadMoreCompleteDelayDuration(1000);
        mSwipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The load-more indicator is cleared at once; more recommendations are requested
                // only on the first pull.
                mSwipeRefreshLayout.setLoadingMore(false);
                if (isFirstRecommand) {
                    //获取数据
                    mSceneNormalListPresenter.getMoreRecommand();
                    isFirstRecommand = false;
                }
            }
        });
    }

    public void initSceneData() {
        mSceneNormalListPresenter.getSceneData();
    }

    public void onDestroy() {
        mSceneNormalListPresenter.onDestroy();
        TuyaSmartSdk.getEventBus().unregister(this);
    }

    @Override
    public void refreshData(List<SmartSceneBeanWrapper> smartSceneBeans, boolean isRefresh) {
        // The adapter data is replaced on every call, but only refresh results notify the listener
        // of success and scroll back to the top.
        mSceneListAdapter.setData(smartSceneBeans);
        if(isRefresh){
            mISceneListListener.onSceneDataLoadSuccess();
            mRecyclerView.smoothScrollToPosition(0);
        }
        mAtomicInteger.incrementAndGet();
        isSatisfyTheLastLoad(smartSceneBeans);
    }

    /**
     * Fires onDataLoaded once the number of refreshData calls equals the presenter's expected
     * count, then resets the counter. For example, if the presenter expects 2, the first call does
     * nothing and the second passes its list to the listener.
     */
    public void isSatisfyTheLastLoad(List<SmartSceneBeanWrapper> smartSceneBeans){
        if(mAtomicInteger.get()==mSceneNormalListPresenter.isSatisfyTheLastLoadCount()){
            mISceneListListener.onDataLoaded(smartSceneBeans);
            mAtomicInteger.set(0);
        }
    }

    @Override
    public void setFirstRecommand(boolean isFirstRecommand) {
        this.isFirstRecommand = isFirstRecommand;
    }

    @Override
    public void loadStart() {
        if(mSwipeRefreshLayout!=null){
            mSwipeRefreshLayout.setRefreshing(true);
            isRefresh = true;
        }
        // The counter is reset even when there is no swipe layout, so a new load round never
        // inherits counts from an unfinished one.
        mAtomicInteger.set(0);
    }

    @Override
    public void loadFinish() {
        if(mSwipeRefreshLayout!=null){
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setLoadingMore(false);
            isRefresh = false;
        }
    }

    public View getView() {
        return mRootView;
    }
    public RecyclerView getRecyclerView(){
        return mRecyclerView;
    }
    public boolean isManualScene(){
        return isManualScene;
    }

    @Override
    public void onEvent(SceneUIListRefreshEventModel eventModel) {
        // A position-specific refresh from the event bus redraws just that row; the null check
        // covers events that arrive before initAdapter has run.
        if(mSceneListAdapter!=null) {
            mSceneListAdapter.notifyItemChanged(eventModel.getPosition());
        }
    }
}
