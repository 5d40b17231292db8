/*
 * Backs the scene sort screen: it lists the cached manual or smart scenes and forwards reorder and
 * delete requests to SceneSortModel. The model reports on mHandler, and handleMessage turns each
 * outcome into view actions. Sort and delete successes also send a UI update request so that other
 * screens reload.
 */
package com.tuya.smart.scene.main.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.biz.api.R;
import com.tuya.smart.scene.main.model.ISceneSortModel;
import com.tuya.smart.scene.main.model.SceneSortModel;
import com.tuya.smart.scene.main.view.ISceneSortView;
import com.syteno.stencil.event.EventSender;

import java.util.List;

public class SceneSortPresenter extends BasePresenter {

    private ISceneSortModel mModel;
    private ISceneSortView mView;
    private Context mContext;

    /**
     * What codes that the model posts to mHandler.
     */
    public static final int WHAT_SORT_SUC = 1500;
    public static final int WHAT_SORT_FAIL = 1501;
    public static final int WHAT_DELETE_SUC = 1502;
    public static final int WHAT_DELETE_FAIL = 1503;

    public SceneSortPresenter(Context context, ISceneSortView sceneSortView) {
        mContext = context;
        mModel = new SceneSortModel(context, mHandler);
        mView = sceneSortView;
    }

    public void sortScene(List<SmartSceneBean> beans) {
        mModel.sortScene(beans);
    }

    public void deleteScene(SmartSceneBean bean) {
        mModel.deleteScene(bean);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Even after a case here handles the message, it still goes to the base presenter, so the
        // base class sees every code.
        switch (msg.what) {
            case WHAT_SORT_SUC:
                mView.finishActivity();
                // Lets other screens reload once the new order is saved.
                EventSender.sendUIUpdateRequest();
                break;

            case WHAT_SORT_FAIL:
                mView.showToast(R.string.ty_sort_fail);
                break;

            case WHAT_DELETE_SUC:
                mView.showToast(R.string.ty_del_scene_succ);
                mView.removeSuc();
                EventSender.sendUIUpdateRequest();
                break;

            case WHAT_DELETE_FAIL:
                // Shows the error code and message from the failed delete.
                Result result = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mContext,
                        result.getErrorCode(),
                        result.getError());
                break;
        }

        return super.handleMessage(msg);
    }

    /**
     * Reads the lists already held by SceneDataModelManager, with no network call.
     * TYPE_SCENE_MANUAL selects the manual list, and any other value selects the smart list.
     */
    public void getSceneList(int sceneType) {

        if (SceneListPresenter.TYPE_SCENE_MANUAL == sceneType) {
            List<SmartSceneBean> manualSceneList = SceneDataModelManager.getInstance().getManualNormalSceneBeans();
            mView.updateData(manualSceneList);
        } else {
            List<SmartSceneBean> autoSceneList = SceneDataModelManager.getInstance().getSmartNormalSceneBeans();
            mView.updateData(autoSceneList);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
