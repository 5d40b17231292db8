/*
 * Loads the normal, recommended and collected scene lists for the current home through the
 * scene-list use case. It hands the manual or smart subset, chosen by isManualScene, to
 * DisposeSceneBeanWrapper together with the matching invalid count. All three kinds of request
 * report to one shared data callback, which reads the filtered lists back from the use case cache
 * instead of using its own arguments. homeId is shared state: it is seeded at construction and
 * replaced by getSceneData and by family shifts. Listener callbacks and event-bus events trigger
 * reloads, and onDestroy undoes every registration made in the constructor.
 */
package com.tuya.smart.list.ui.presenter;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.family.OnCurrentFamilyGetter;
import com.tuya.smart.domain.api.AbsSceneDomainService;
import com.tuya.smart.domain.api.api.ISceneListListenerUseCase;
import com.tuya.smart.domain.api.api.ISceneListUseCase;
import com.tuya.smart.domain.api.callback.ISceneListenerCallback;
import com.tuya.smart.domain.api.callback.ITuyaSceneListDataCallback;
import com.tuya.smart.domain.api.callback.ITuyaSceneResultCallback;
import com.tuya.smart.google.comment.api.TuyaGoogleCommentManager;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.list.ui.data.DisposeSceneBeanWrapper;
import com.tuya.smart.list.ui.listener.ISceneListView;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.event.SceneRecommendRefreshEvent;
import com.tuya.smart.scene.base.event.model.SceneRecommendRefreshModel;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.event.UIUpdateEvent;
import com.syteno.stencil.event.type.UIUpdateEventModel;

import java.util.List;

public class SceneNormalListPresenter extends BasePresenter implements UIUpdateEvent, SceneRecommendRefreshEvent {

    public static final String TAG = SceneNormalListPresenter.class.getSimpleName();

    private Context mContext;
    private ISceneListView mView;
    private ISceneListUseCase mSceneListUseCase;
    private ISceneListListenerUseCase mISceneListListenerUseCase;
    private boolean isNeedRecommend;
    private boolean isManualScene;
    /**
     * Seeded from SceneUtil.getHomeId(), then overwritten by the async lookup in getSceneData and
     * by onFamilyShift; every request uses its current value.
     */
    private long homeId;
    /**
     * Gates only the reload triggered by onSmartUpdateListener; it can be written directly or
     * through setStart.
     */
    public boolean start = true;
    private DisposeSceneBeanWrapper mDisposeSceneBeanWrapper;

    public SceneNormalListPresenter(Context context, ISceneListView view, boolean isNeedRecommend, boolean isManualScene) {
        super(context);
        mContext = context;
        mView = view;
        this.isNeedRecommend = isNeedRecommend;
        this.isManualScene = isManualScene;
        AbsSceneDomainService absSceneDomainService = (AbsSceneDomainService) MicroContext.getServiceManager().
                findServiceByInterface(AbsSceneDomainService.class.getName());
        mSceneListUseCase = absSceneDomainService.getSceneListUseCase();
        mISceneListListenerUseCase = absSceneDomainService.getSceneLisListenerUseCase();
        mISceneListListenerUseCase.initSceneUseCaseListener();
        // mListenerCallback is already non-null here, because instance field initializers run
        // after super(context) and before the rest of this constructor body.
        mISceneListListenerUseCase.registerSceneListenerObserver(mListenerCallback);
        mDisposeSceneBeanWrapper = new DisposeSceneBeanWrapper(mContext);
        homeId = SceneUtil.getHomeId();
        TuyaSmartSdk.getEventBus().register(this);
    }

    private ISceneListenerCallback mListenerCallback = new ISceneListenerCallback() {
        @Override
        public void onFamilyShift(long reshowHomeId, String homeName) {
            // The new home id is stored before reFreshList so that every reload targets the
            // switched family.
            homeId = reshowHomeId;
            reFreshList();
        }
        @Override
        public void onSmartUpdateListener() {
            // While start is false, smart-update notifications are dropped rather than queued.
            if (start) {
                mSceneListUseCase.getNormalSceneList(homeId, mDataCallback);
            }
        }
        @Override
        public void onDevSceneListUpdate(List<SceneBean> list) {
            // Only the use case cache is updated here; the view is not reloaded.
            mSceneListUseCase.updateCache(list);
        }
        @Override
        public void onCollectionsUpdateListener() {
            // Collection and recommendation reloads run after a 300 ms delay on the presenter's
            // handler.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSceneListUseCase.getCollectSceneListData(homeId, mDataCallback);
                    mSceneListUseCase.getRecommendSceneListData(homeId, mDataCallback);
                }
            }, 300);
        }
    };

    public void getSceneData() {
        mView.loadStart();
        // The home id is fetched asynchronously, so every request waits for the callback and uses
        // the fresh id. Recommendations load only when isNeedRecommend is set, and collections
        // only when the mall is supported.
        SceneUtil.getCurrentHomeId(new OnCurrentFamilyGetter() {
            @Override
            public void onCurrentFamilyInfoGet(long aLong, String s) {
                homeId = aLong;
                mSceneListUseCase.getNormalSceneList(homeId, mDataCallback);
                if (isNeedRecommend) {
                    mSceneListUseCase.getRecommendSceneListData(homeId, mDataCallback);
                }
                if (mSceneListUseCase.isSupportMall()) {
                    mSceneListUseCase.getCollectSceneListData(homeId, mDataCallback);
                }
                mSceneListUseCase.loadSceneLimitCount(homeId);
                mSceneListUseCase.getSceneAppearances();
            }
        });

    }

    /**
     * One callback serves normal, recommend and collection requests, so each result type has its
     * own handler method below.
     */
    ITuyaSceneListDataCallback mDataCallback = new ITuyaSceneListDataCallback() {

        @Override
        public void onError(String errorCode, String errorMsg) {
            // Any error only ends the loading indicator; data already shown stays as it was.
            mView.loadFinish();
        }

        @Override
        public void onSceneListSuccess(List<SmartSceneBean> localSceneBeans, List<SmartSceneBean> onlineSceneBeans) {
            // The callback arguments are ignored; the manual or smart list and its invalid count
            // are read from the use case cache. Only this branch ends loading and broadcasts a
            // scene-list update with a null payload.
            mDisposeSceneBeanWrapper.doSceneTaskFuture(
                    isManualScene ? mSceneListUseCase.getNormalManualSceneBeans() : mSceneListUseCase.getNormalSmartSceneBeans(),
                    isManualScene ? mSceneListUseCase.getInvalidManualList().size() : mSceneListUseCase.getInvalidSmartList().size(),
                    mView, isManualScene);
            mView.loadFinish();
            EventSender.sendUpdateSceneList(null);
        }

        @Override
        public void onSceneCollectionSuccess(List<SmartSceneBean> list) {
            // Unlike normal-list success, collection success does not call loadFinish.
            mDisposeSceneBeanWrapper.doCollectionsTaskFuture(
                    isManualScene ? mSceneListUseCase.getLocalCollectionManualSceneBeans() : mSceneListUseCase.getLocalCollectionSmartSceneBeans(),
                    isManualScene ? mSceneListUseCase.getInvalidManualList().size() : mSceneListUseCase.getInvalidSmartList().size(),
                    mView, isManualScene);
        }

        @Override
        public void onSceneRecommendSuccess(List<SmartSceneBean> localSceneBeans, List<SmartSceneBean> onlineSceneBeans) {
            // Recommendation results are dropped when recommendations are disabled, even if a
            // listener callback requested them.
            if (!isNeedRecommend) {
                return;
            }
            mDisposeSceneBeanWrapper.doRecommendTaskFuture(
                    isManualScene ? mSceneListUseCase.getLocalRecommendManualSceneBeans() : mSceneListUseCase.getLocalRecommendSmartSceneBeans(),
                    isManualScene ? mSceneListUseCase.getInvalidManualList().size() : mSceneListUseCase.getInvalidSmartList().size(),
                    mView, isManualScene);
        }

    };

    public void getMoreRecommand() {
        // Success and error both end loading; only success also marks the first recommendation
        // through setFirstRecommand(true).
        mSceneListUseCase.getMoreRecommendSceneListData(homeId, new ITuyaSceneResultCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                mView.loadFinish();
                mView.setFirstRecommand(true);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mView.loadFinish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Reverses the constructor: it unregisters the observer before destroying the listener use
        // case, then destroys the other helpers and leaves the event bus.
        super.onDestroy();
        mISceneListListenerUseCase.unRegisterSceneListenerObserver(mListenerCallback);
        mISceneListListenerUseCase.onDestroy();
        mSceneListUseCase.onDestroy();
        mDisposeSceneBeanWrapper.onDestroy();
        TuyaSmartSdk.getEventBus().unregister(this);
    }

    /**
     * 查看是否达到了最低加载数量
     */
    public int isSatisfyTheLastLoadCount() {
        // Counts the request kinds that report through the data callback: the normal list always,
        // plus recommendations and mall collections. Both enabled gives 3; exactly one of them,
        // through the XOR, gives 2; neither gives 1.
        if (isNeedRecommend && mSceneListUseCase.isSupportMall()) {
            return 3;
        }
        if (isNeedRecommend ^ mSceneListUseCase.isSupportMall()) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onEventMainThread(UIUpdateEventModel event) {
        // Only event type 909 is handled; it ends loading and then reloads just the normal list.
        if (event.getTpye() == 909) {
            mView.loadFinish();
            mSceneListUseCase.getNormalSceneList(homeId, mDataCallback);
        }
    }

    @Override
    public void onEvent(SceneRecommendRefreshModel model) {
        if (isNeedRecommend) {
            mSceneListUseCase.getRecommendSceneListData(homeId, mDataCallback);
            // Creating a scene also opens the comment guide 1000 ms after the recommendation
            // reload is requested.
            if (model.getRefreshType() == SceneRecommendRefreshModel.RefreshType.CREATE) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gotoGoogleComment();
                    }
                }, 1000);
            }
        }
    }

    private void gotoGoogleComment() {
        Bundle bundle = new Bundle();
        // The guide receives the key "type" with the value 2.
        bundle.putInt("type", 2);
        TuyaGoogleCommentManager.getInstance().launchGoogleCommentGuide(mContext, bundle);
    }

    public void reFreshList() {
        // Uses the stored homeId without a fresh lookup and shows no loading start. Unlike
        // getSceneData, it does not reload scene appearances.
        mSceneListUseCase.getNormalSceneList(homeId, mDataCallback);
        mSceneListUseCase.loadSceneLimitCount(homeId);
        if (isNeedRecommend) {
            mSceneListUseCase.getRecommendSceneListData(homeId, mDataCallback);
        }
        if (mSceneListUseCase.isSupportMall()) {
            mSceneListUseCase.getCollectSceneListData(homeId, mDataCallback);
        }
    }

    public void setStart(boolean start) {
        this.start = start;
    }
}
