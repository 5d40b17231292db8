/*
 * Builds the flat row list for a scene screen from three sources: the user's scenes, collected
 * scenes and recommended scenes, plus an optional count of invalid scenes. Each public
 * do...TaskFuture call cancels the previous task of its kind. It then replaces that one source on
 * a pool thread under the mData lock and rebuilds the whole list from all three. The result is
 * posted to the UI thread, where the listener gets loadFinish and then refreshData. onDestroy
 * cancels all three tasks.
 */
package com.tuya.smart.list.ui.data;

import android.content.Context;

import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.list.ui.listener.ISceneListView;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.bean.SmartSceneBeanWrapper;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.uispecs.component.util.UiThreadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class DisposeSceneBeanWrapper {

    /**
     * Internal codes for the three sources; they only pick headers and item types and never reach
     * the adapter.
     */
    private static final int SCENE_DATA_NORMAL_TYPE = 0x100;
    private static final int SCENE_DATA_COLLECTIONS_TYPE = 0x101;
    private static final int SCENE_DATA_RECOMMEND_TYPE = 0x102;

    /**
     * The three source lists; all are read and rewritten only inside synchronized (mData) blocks.
     */
    private final List<SmartSceneBean> mData = new ArrayList<>();
    private final List<SmartSceneBean> mRecomandData = new ArrayList<>();
    private final List<SmartSceneBean> mRecomandCollections = new ArrayList<>();

    private Future mCollectionsTaskFuture;
    private Future mRecommendTaskFuture;
    private Future mSceneTaskFuture;
    private Context mContext;

    public DisposeSceneBeanWrapper(Context context){
        mContext = context;
    }

    private void cancelFutureTask(Future future){
        if (future == null){
            return;
        }
        boolean doCancel;
        // Only a future that is both cancelled and done is skipped; a finished one is still passed
        // to cancel, which has no effect once it completed.
        if (future.isCancelled() && future.isDone()){
            doCancel = false;
        } else {
            doCancel = true;
        }
        if (doCancel){
            // true interrupts the task if it is running; a queued one never starts.
            future.cancel(true);
        }

    }

    private Future runAsyncTask(final Runnable runnable){
     // The wrapper tolerates a null runnable, which then runs nothing.
     return  TuyaExecutor.getInstance().getTuyaExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                if (runnable != null) runnable.run();
            }
        });
    }

    private List<SmartSceneBeanWrapper> constructSceneAdapterList(List<SmartSceneBean> sceneBeans,
                                                                  int type,
                                                                  boolean isManual) {
        List<SmartSceneBeanWrapper> adapterList = new ArrayList<>();

        // Headers are added only for non-empty collected or recommended sections; the user's own
        // scenes get no header.
        if (!sceneBeans.isEmpty()) {

            if (type == SCENE_DATA_COLLECTIONS_TYPE) {
                if (isManual){
                    adapterList.add(new SmartSceneBeanWrapper(mContext.getString(R.string.scene_collected),50));
                } else {
                    adapterList.add(new SmartSceneBeanWrapper(mContext.getString(R.string.scene_collected),52));
                }
            } else if (type == SCENE_DATA_RECOMMEND_TYPE) {
                if (isManual) {
                    adapterList.add(new SmartSceneBeanWrapper(mContext.getString(R.string.ty_recommend_scene),49));
                } else {
                    adapterList.add(new SmartSceneBeanWrapper(mContext.getString(R.string.ty_recommend_scene),51));
                }
            }

        }

        // Example: two recommended manual scenes give a header of type 49, then two rows of type 2
        // with indexes 0 and 1.
        int itemType = constructAdapterItemType(type, isManual);

        for (int i = 0; i < sceneBeans.size(); i++) {
            adapterList.add(new SmartSceneBeanWrapper(sceneBeans.get(i),i,itemType));
        }

        // Only the user's own section shows an empty tip, with a manual or automation picture and
        // text.
        if (type == SCENE_DATA_NORMAL_TYPE
                && sceneBeans.isEmpty()) {
            if (isManual) {
                adapterList.add(new SmartSceneBeanWrapper(mContext.getString(R.string.ty_scene_empty_tip),R.drawable.scene_manual_empty,32));
            } else {
                adapterList.add(new SmartSceneBeanWrapper(mContext.getString(R.string.ty_auto_empty_tip),R.drawable.scene_smart_empty,33));
            }
        }
        return adapterList;
    }

    /**
     * Maps source and list kind to the row type: 1, 2, 3 for manual and 16, 17, 18 for smart, for
     * the user's own, recommended and collected scenes.
     */
    private int constructAdapterItemType(int type, boolean isManual){
        if (isManual){
            switch (type){
                case SCENE_DATA_COLLECTIONS_TYPE:
                    return 3;
                case SCENE_DATA_RECOMMEND_TYPE:
                    return 2;
                default:
                    return 1;
            }
        } else {
            switch (type){
                case SCENE_DATA_COLLECTIONS_TYPE:
                    return 18;
                case SCENE_DATA_RECOMMEND_TYPE:
                    return 17;
                default:
                    return 16;
            }
        }
    }

    private void doCollectionsFutureTask(final List<SmartSceneBean> data,final int invalidSize,final ISceneListView listener,final boolean isManual){
        // The public entry has already cancelled this future, so this second call changes nothing.
        cancelFutureTask(mCollectionsTaskFuture);

        mCollectionsTaskFuture = runAsyncTask(new Runnable() {
            @Override
            public void run() {
                // This runs on a pool thread. The three lists are guarded by the mData lock, so
                // overlapping tasks of different kinds take turns to rewrite and read them.
                final List<SmartSceneBeanWrapper> adapterList;
                synchronized (mData) {
                    mRecomandCollections.clear();
                    mRecomandCollections.addAll(data);
                    adapterList = reConstructAdapterList(invalidSize,isManual);
                }
                // Listener calls happen on the UI thread, outside the lock, using the list built
                // while it was held.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.loadFinish();
                        // false here and in the recommend task; only a change to the user's own
                        // scenes passes true.
                        listener.refreshData(adapterList, false);
                    }
                });
            }
        });
    }

    private void doRecommendFutureTask(final List<SmartSceneBean> data,final int invalidSize,final ISceneListView listener,final boolean isManual){
        mRecommendTaskFuture = runAsyncTask(new Runnable() {
            @Override
            public void run() {
                final List<SmartSceneBeanWrapper> adapterList;
                synchronized (mData) {
                    mRecomandData.clear();
                    mRecomandData.addAll(data);
                    adapterList = reConstructAdapterList(invalidSize,isManual);
                }
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.loadFinish();
                        listener.refreshData(adapterList, false);
                    }
                });
            }
        });
    }

    private void doSceneFutureTask(final List<SmartSceneBean> data,final int invalidSize,final ISceneListView listener,final boolean isManual){

        mSceneTaskFuture = runAsyncTask(new Runnable() {
            @Override
            public void run() {
                final List<SmartSceneBeanWrapper> adapterList;
                synchronized (mData) {
                    mData.clear();
                    mData.addAll(data);
                    adapterList = reConstructAdapterList(invalidSize,isManual);
                }
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.loadFinish();
                        listener.refreshData(adapterList, true);
                    }
                });
            }
        });
    }
    /**
     * Must be called while holding the mData lock. Row order is user scenes or their empty tip,
     * then the invalid-count row, then collected, then recommended. Example: manual, no own
     * scenes, invalidSize 3, one collected scene, no recommendations gives types 32, 53, 50, 3.
     */
    private List<SmartSceneBeanWrapper> reConstructAdapterList(int invalidSize , boolean isManual) {
        List<SmartSceneBeanWrapper> adapterList = new ArrayList<>();
        adapterList.addAll(constructSceneAdapterList(mData, SCENE_DATA_NORMAL_TYPE,isManual));
        // Zero or a negative count adds no invalid row.
        if (invalidSize > 0){
            adapterList.add(new SmartSceneBeanWrapper(invalidSize,isManual ? 53 : 54));
        }
        adapterList.addAll(constructSceneAdapterList(mRecomandCollections, SCENE_DATA_COLLECTIONS_TYPE,isManual));
        adapterList.addAll(constructSceneAdapterList(mRecomandData, SCENE_DATA_RECOMMEND_TYPE,isManual));

        return adapterList;
    }

    /**
     * Each public entry cancels the previous task of the same kind before starting a new one, so
     * an older task of that kind still waiting in the queue never starts; tasks of other kinds are
     * left alone.
     */
    public void doCollectionsTaskFuture(final List<SmartSceneBean> data,final int invalidSize,final ISceneListView listener,final boolean isManual){
        cancelFutureTask(mCollectionsTaskFuture);
        doCollectionsFutureTask(data, invalidSize, listener, isManual);
    }

    public void doRecommendTaskFuture(final List<SmartSceneBean> data,final int invalidSize,final ISceneListView listener,final boolean isManual){
        cancelFutureTask(mRecommendTaskFuture);
        doRecommendFutureTask(data, invalidSize, listener, isManual);
    }

    public void doSceneTaskFuture(final List<SmartSceneBean> data,final int invalidSize,final ISceneListView listener,final boolean isManual){
        cancelFutureTask(mSceneTaskFuture);
        doSceneFutureTask(data, invalidSize, listener, isManual);
    }

    /**
     * Cancels all three tasks; a result already posted to the UI thread is still delivered.
     */
    public void onDestroy(){
        cancelFutureTask(mCollectionsTaskFuture);
        cancelFutureTask(mRecommendTaskFuture);
        cancelFutureTask(mSceneTaskFuture);
    }

}
