/*
 * Turns the invalid manual or smart scenes held by the scene-list use case into wrappers for the
 * view. It also deletes every scene in the loaded list in one home SDK request, and closes or
 * refreshes the view on UI update events. One wrapper list is shared by all methods: getManualData
 * or getSmartData must run first, because deleteAll and checkHasDeletePermission act on whichever
 * list was loaded last. The presenter joins the SDK event bus in its constructor and leaves it in
 * onDestroy.
 */
package com.tuya.smart.list.ui.presenter;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.domain.api.AbsSceneDomainService;
import com.tuya.smart.domain.api.api.ISceneListUseCase;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaZigBeeConfigLocalSceneCallback;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.list.ui.listener.ISceneInvalidView;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.bean.SmartSceneBeanWrapper;
import com.tuya.smart.scene.base.business.SceneAction;
import com.tuya.smart.scene.base.business.SceneActionBusiness;
import com.tuya.smart.scene.base.manager.SceneClickExecuteManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.base.utils.SceneZigbeeManager;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.syteno.stencil.event.EventSender;
import com.syteno.stencil.event.UIUpdateEvent;
import com.syteno.stencil.event.type.UIUpdateEventModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SceneInvalidListPresenter extends BasePresenter implements UIUpdateEvent {

    private Context mContext;
    private ISceneInvalidView mView;
    private ISceneListUseCase mSceneListUseCase;
    /**
     * A single list instance is reused: each load clears and refills it and returns this same
     * object, so a list held by a caller changes on the next load.
     */
    private List<SmartSceneBeanWrapper> smartSceneBeanWrappers = new ArrayList<>();

    public SceneInvalidListPresenter(Context context,ISceneInvalidView view){
        mContext = context;
        mView = view;
        // The cast assumes that the service registered under the AbsSceneDomainService name is an
        // AbsSceneDomainService.
        mSceneListUseCase=((AbsSceneDomainService) MicroContext.getServiceManager().
                findServiceByInterface(AbsSceneDomainService.class.getName())).getSceneListUseCase();
        // This pairs with unregister in onDestroy; until onDestroy runs, the bus keeps a reference
        // to this presenter and keeps delivering events.
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSceneListUseCase.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    private void reconstructData(List<SmartSceneBean> smartSceneBeans, int type) {
        // Clearing first means each call replaces the previous contents rather than appending; an
        // empty source leaves the list empty.
        smartSceneBeanWrappers.clear();
        for (SmartSceneBean sceneBean : smartSceneBeans) {
            SmartSceneBeanWrapper wrapper = new SmartSceneBeanWrapper(sceneBean, -1, type);
            smartSceneBeanWrappers.add(wrapper);
        }
    }
    
    public List<SmartSceneBeanWrapper> getManualData() {
        // The second argument is stored as the type of every wrapper; manual and smart lists pass
        // different values, 55 and 56.
        reconstructData(mSceneListUseCase.getInvalidManualList(), 55);
        return smartSceneBeanWrappers;
    }

    public List<SmartSceneBeanWrapper> getSmartData() {
        reconstructData(mSceneListUseCase.getInvalidSmartList(), 56);
        return smartSceneBeanWrappers;
    }

    public void deleteAll() {
        List<String> sceneIds = new ArrayList<>();
        List<SceneTask> zigbeeTasks = new ArrayList<>();
        for (SmartSceneBeanWrapper sceneWrapper : smartSceneBeanWrappers) {
            SmartSceneBean sceneBean = sceneWrapper.getSmartSceneBean();
            sceneIds.add(sceneBean.getId());
        }
            // All collected IDs go out in one request; an empty loaded list still sends a request
            // with an empty ID list.
            deviceAllDelete(sceneIds);
    }

    public boolean checkHasDeletePermission(boolean isSmart) {
        // Stops at the first scene without edit permission and returns false; an empty list
        // returns true.
        for (SmartSceneBeanWrapper bean : smartSceneBeanWrappers) {
            boolean b = SceneClickExecuteManager.getInstance().hasEditPermission(mContext, bean.getSmartSceneBean(), isSmart);
            if (!b) {
                return false;
            }
        }
        return true;
    }

    private void zigbeeAllDelete(List<SceneTask> tasks, final List<String> sceneIds) {
        // The local ZigBee scenes are configured from the given tasks with an empty first list,
        // and only the success callback goes on to the cloud delete of sceneIds.
        SceneZigbeeManager.init(new ArrayList<>(), tasks);
        SceneZigbeeManager.getTuyaZigBeeLocalScene().startConfigLocalScene(new ITuyaZigBeeConfigLocalSceneCallback() {
            @Override
            public void onLocalSceneConfigSuccess(List<SceneTask> list, Map<String, Integer> map) {
               deviceAllDelete(sceneIds);
            }
        });
    }

    private void deviceAllDelete(List<String> sceneIds) {
        long homeId = SceneUtil.getHomeId();
        TuyaHomeSdk.getSceneManagerInstance().deleteAllScene(homeId, sceneIds, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // On failure the wrapper list is left as it was and the page stays open.
                mView.showError(error);
            }

            @Override
            public void onSuccess() {
                // Each deleted scene is reported as a DELETE action, tagged "automation" for smart
                // scenes and "manual" otherwise, and is recorded as deleted. Only after that is
                // the UI update broadcast and the page closed.
                for(SmartSceneBeanWrapper wrapper : smartSceneBeanWrappers){
                    SmartSceneBean sceneBean = wrapper.getSmartSceneBean();
                    new SceneActionBusiness().sceneAction(mContext,SceneAction.DELETE.getAction(), true, sceneBean.getId(), sceneBean.isSmartScene() ? "automation" : "manual");
                    new SceneActionBusiness().sceneDelete(mContext, sceneBean.getId());
                }
                EventSender.sendUIUpdateRequest();
                mView.closePage();
            }
        });
    }

    @Override
    public void onEventMainThread(UIUpdateEventModel event) {
        // For type 2, emptiness is checked after refreshData returns, and an empty list closes the
        // page. Types 1 and 3 always close it, and any other type is ignored.
        if (event.getTpye() == 2) {
            mView.refreshData();
            if (smartSceneBeanWrappers.isEmpty()){
                mView.closePage();
            }
        } else if (event.getTpye() == 3 || event.getTpye() == 1) {
            mView.closePage();
        }
    }
}
