/*
 * Model behind the scene list screen. It calls the home SDK, a shared recommendation use case and
 * a scene business object to run, enable and disable scenes, load recommendations, guide banners,
 * home counts and the scene limit. Each asynchronous outcome goes back through resultSuccess or
 * resultError with a numeric code that tells the receiver which request finished. Scene details
 * come from the shared SceneDataModelManager, whose beans are updated after an enable or disable
 * succeeds. The scene limit is written to TuyaCache by one method and read by another, so a read
 * finds a value only after a successful load.
 */
package com.tuya.smart.scene.main.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.common.utils.TuyaCache;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.domain.api.callback.ITuyaSceneResultCallback;
import com.tuya.smart.domain.manager.SceneListUseCase;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.BannerLeadListWrapper;
import com.tuya.smart.scene.base.bean.SceneMenuBean;
import com.tuya.smart.scene.base.bean.SceneNumLimitBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.business.SceneBusiness;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.base.utils.SceneZigbeeManager;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.stencil.event.EventSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneListModel extends BaseModel implements ISceneListModel {
    private static final String TAG = "SceneListModel";
    /**
     * Shared use-case singleton that serves recommended scene data; it is taken once in the
     * constructor.
     */
    private final SceneListUseCase sceneListUseCase;
    private Map<String, SmartSceneBean> mSceneMap = new HashMap<>();
    private boolean hasTop = false;
    private ArrayList<SmartSceneBean> mSceneData = new ArrayList<>();
    /**
     * Created in the constructor and released in onDestroy; it issues the guide banner and scene
     * limit requests, so those calls after onDestroy go to a released object.
     */
    private SceneBusiness mBussiness;
    /**
     * Cache key shared by loadSceneNumLimit, which writes the limit, and getSceneNumLimit, which
     * reads it back.
     */
    private static final String SCENE_NUM_LIMIT_KEY = "SCENE_NUM_LIMIT_KEY";

    public SceneListModel(Context context, SafeHandler handler) {
        super(context, handler);
        mBussiness = new SceneBusiness();
        sceneListUseCase = SceneListUseCase.getInstance();
    }

    @Override
    public void onDestroy() {
        if (null != mBussiness) {
            mBussiness.onDestroy();
        }
    }


    /**
     * Asks the use case to drop one recommended scene; only a true result reports code 3004 with
     * the scene id, while a false result or an error reports nothing.
     */
    @Override
    public void deleteRecommendScene(long homeId, final String sceneId) {

        sceneListUseCase.removeRecommendScene(homeId, sceneId, new ITuyaResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    resultSuccess(3004, sceneId);
                }

            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Two requests run in sequence: the wider recommendation data loads first, and only after it
     * succeeds is the home's recommended scene list fetched and delivered with code 3003; a
     * failure at either step delivers nothing.
     */
    @Override
    public void getHomeRecommendData(final long homeId) {

        sceneListUseCase.getMoreRecommendSceneListData(homeId, new ITuyaSceneResultCallback<Object>() {


            @Override
            public void onSuccess(Object result) {
                sceneListUseCase.getHomeRecommendSceneListData(homeId, new ITuyaSceneResultCallback<List<SmartSceneBean>>() {
                    @Override
                    public void onSuccess(List<SmartSceneBean> sceneBeans) {
                        resultSuccess(3003, sceneBeans);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {

                    }
                });

            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
    }


    /**
     * Reports with code 2008 how many homes remain after the status filter below; for example five
     * homes, one of them with status 3, give 4, and a null list gives 0.
     */
    @Override
    public void requestFamilys() {
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                List<HomeBean> deleteList = new ArrayList<>();
                if (homeBeans != null) {
                    for (HomeBean homeBean : homeBeans) {
                        // homes with status 1 or 3 are left out of the count
                        if (1 == homeBean.getHomeStatus() || 3 == homeBean.getHomeStatus()) {
                            deleteList.add(homeBean);
                        }
                    }
                    if (!deleteList.isEmpty()) {
                        // The filter edits the list handed over by the SDK rather than a copy.
                        homeBeans.removeAll(deleteList);
                    }

                }
                resultSuccess(2008, homeBeans == null ? 0 : homeBeans.size());
            }

            @Override
            public void onError(String errorCode, String error) {

            }
        });
    }

    /**
     * Runs a saved scene by its id; only failure is reported, as code 1236 with the SDK's code and
     * message.
     */
    @Override
    public void execute(SceneMenuBean sceneMenuBean) {
        TuyaHomeSdk.newSceneInstance(sceneMenuBean.getId()).executeScene(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(1236, code, error);
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Triggers a recommended scene in the current home; the menu id must be a numeric string,
     * because Long.parseLong throws NumberFormatException otherwise. Failure uses the same code
     * 1236 as execute, so the receiver handles both alike.
     */
    @Override
    public void executeRecommend(SceneMenuBean sceneMenuBean) {
        TuyaHomeSdk.getSceneManagerInstance().recommendSceneTrigger(SceneUtil.getHomeId(), Long.parseLong(sceneMenuBean.getId()), null, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(1236, code, error);

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Runs the given actions through the local ZigBee scene API after SceneZigbeeManager is set up
     * with two empty lists; both outcomes are only logged, so the caller gets no result.
     */
    @Override
    public void executeLocalZigbee(List<SceneTask> actions) {
        SceneZigbeeManager.init(new ArrayList<>(), new ArrayList<SceneTask>());
        SceneZigbeeManager.getTuyaZigBeeLocalScene().executeLocalScene(actions, new IResultCallback() {
            @Override
            public void onSuccess() {
                L.i("HHHHHH_Zigbee", "exe local net zigbee suc");
            }

            @Override
            public void onError(String i, String s) {
                L.i("HHHHHH_Zigbee", "exe local net zigbee error" + i + ":" + s);
            }
        });
    }

    /**
     * Looks up the full scene for the menu entry and classifies it with analisysSceneCanExecute; a
     * scene missing from SceneDataModelManager gives -1.
     */
    @Override
    public int canSceneExecute(SceneMenuBean sceneMenuBean) {
        return analisysSceneCanExecute(getSceneInfo(sceneMenuBean));
    }

    /**
     * Returns -1 without scene data, 0 if some action can run, 1 if devices are offline,
     * 2 if devices are deleted, and 3 if devices are both offline and deleted or no action exists.
     */
    public static int analisysSceneCanExecute(SmartSceneBean smartSceneBean) {
        if (smartSceneBean == null || smartSceneBean.getActions() == null) {
            return -1;
        }
        boolean canexecute = false;
        boolean unexectue = false;
        boolean devdele = false;
        // Each action sets one flag. Actions run by ruleEnable, ruleDisable or deviceGroupDpIssue
        // skip the device check unless marked deleted, so they count as runnable without any
        // device bean. Other actions count as deleted when the device is unknown or marked,
        // offline when it is not online, and runnable otherwise.
        for (SceneTask sceneTask : smartSceneBean.getActions()) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(sceneTask.getEntityId());
            boolean isRuleNo = TextUtils.equals(sceneTask.getActionExecutor(), "ruleEnable") ||
                    TextUtils.equals(sceneTask.getActionExecutor(), "ruleDisable") ||
                    TextUtils.equals(sceneTask.getActionExecutor(), "deviceGroupDpIssue");
            if (!isRuleNo || sceneTask.isDevDelMark()) {
                if (deviceBean == null || sceneTask.isDevDelMark()) {
                    devdele = true;
                    continue;
                }
                if (!deviceBean.getIsOnline()) {
                    unexectue = true;
                    continue;
                }
            }
            canexecute = true;
        }
        // One runnable action outweighs all failures. Examples: an offline lamp plus a ruleEnable
        // action gives 0; an offline lamp plus a deleted plug gives 3; only a deleted plug gives
        // 2; an empty action list sets no flag and gives 3.
        if (canexecute) {
            return 0;
        }
        if (unexectue) {
            if (devdele) {
                return 3;
            } else {
                return 1;
            }
        }
        if (devdele) {
            return 2;
        }
        return 3;
    }


    /**
     * Reads from the shared scene store, not from mSceneMap.
     */
    @Override
    public SmartSceneBean getSceneInfo(SceneMenuBean sceneMenuBean) {
        return SceneDataModelManager.getInstance().getSmartSceneBeanBySceneId(sceneMenuBean.getId());
    }


    /**
     * Returns the map itself, so changes made by the caller affect this model.
     */
    @Override
    public Map<String, SmartSceneBean> getSceneMap() {
        return mSceneMap;
    }


    /**
     * Both outcomes send a UI update request, so the list redraws whether or not the server
     * accepted the change.
     */
    @Override
    public void disableSmart(String smartSceneId) {
        TuyaHomeSdk.newSceneInstance(smartSceneId).disableScene(smartSceneId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                EventSender.sendUIUpdateRequest();
            }

            @Override
            public void onSuccess() {
                EventSender.sendUIUpdateRequest();

            }
        });
    }

    /**
     * As in disableSmart, the UI is asked to refresh after success and after failure alike.
     */
    @Override
    public void enableSmart(final String smartSceneId) {
        TuyaHomeSdk.newSceneInstance(smartSceneId).enableScene(smartSceneId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                EventSender.sendUIUpdateRequest();
            }

            @Override
            public void onSuccess() {
                EventSender.sendUIUpdateRequest();

            }
        });

    }

    /**
     * Reports the banner list with code 3001, or the server's error code and message with code
     * 3002.
     */
    @Override
    public void getSceneGuideBanner() {
        mBussiness.getSceneGuideBanner(new Business.ResultListener<BannerLeadListWrapper>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, BannerLeadListWrapper bannerLeadListWrapper, String apiName) {
                resultError(3002, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, BannerLeadListWrapper bannerLeadListWrapper, String apiName) {
                resultSuccess(3001, bannerLeadListWrapper.bannerLeadList);

            }
        });
    }

    /**
     * Stores the limit in the cache only when the response reports success; any other outcome just
     * logs, leaving an earlier cached value in place.
     */
    @Override
    public void loadSceneNumLimit(long homeId) {
        mBussiness.getSceneNumLimit(new Business.ResultListener<SceneNumLimitBean>() {
            @Override
            public void onSuccess(BusinessResponse response, SceneNumLimitBean result, String apiName) {
                if (response.isSuccess()) {
                    TuyaCache.getInstance().putKey(SCENE_NUM_LIMIT_KEY, result);
                } else {
                    L.e(TAG, "Get scene num limit failure");
                }
            }

            @Override
            public void onFailure(BusinessResponse response, SceneNumLimitBean result, String apiName) {
                L.e(TAG, "Get scene num limit failure: " + apiName);
            }
        }, homeId);
    }

    /**
     * Returns whatever loadSceneNumLimit last cached; the cast requires the stored object to be a
     * SceneNumLimitBean.
     */
    @Override
    public SceneNumLimitBean getSceneNumLimit() {
        return (SceneNumLimitBean) TuyaCache.getInstance().getKey(SCENE_NUM_LIMIT_KEY);
    }

    /**
     * Builds a SceneBean from the scene, then its enabled flag picks the enable or disable call
     * for that id. On success the flag is set on the first matching bean in the normal scene list
     * and on the bean found by id in the shared store; on failure code 20003 is reported and
     * neither is changed.
     */
    @Override
    public void updateSmartEnable(final SmartSceneBean smartSceneBean) {
        SceneBean info = new SceneBean();
        info.setActions(smartSceneBean.getActions());
        info.setBackground(smartSceneBean.getBackground());
        info.setCode(smartSceneBean.getCode());
        info.setConditions(smartSceneBean.getConditions());
        info.setEnabled(smartSceneBean.isEnabled());
        info.setStickyOnTop(smartSceneBean.isTop());
        info.setId(smartSceneBean.getId());
        info.setName(smartSceneBean.getName());
        if (info.isEnabled()) {
            TuyaHomeSdk.newSceneInstance(info.getId()).enableScene(info.getId(), new IResultCallback() {
                @Override
                public void onSuccess() {
                    for (int i = 0; i < SceneDataModelManager.getInstance().getSmartNormalSceneBeans().size(); i++) {
                        SmartSceneBean bean = (SmartSceneBean) SceneDataModelManager.getInstance().getSmartNormalSceneBeans().get(i);
                        if (TextUtils.equals(bean.getId(), smartSceneBean.getId())) {
                            bean.setEnabled(true);
                            break;
                        }
                    }
                    refreshCacheSmartSceneEnable(smartSceneBean.getId(), true);
                    L.i("SCENELISTMODEL", "scene");
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    resultError(20003, errorCode, errorMsg);
                }
            });
        } else {
            info.getConditions();

            TuyaHomeSdk.newSceneInstance(info.getId()).disableScene(info.getId(), new IResultCallback() {
                @Override
                public void onSuccess() {
                    for (int i = 0; i < SceneDataModelManager.getInstance().getSmartNormalSceneBeans().size(); i++) {
                        SmartSceneBean bean = (SmartSceneBean) SceneDataModelManager.getInstance().getSmartNormalSceneBeans().get(i);
                        if (TextUtils.equals(bean.getId(), smartSceneBean.getId())) {
                            bean.setEnabled(false);
                            break;
                        }
                    }
                    refreshCacheSmartSceneEnable(smartSceneBean.getId(), false);
                    L.i("SCENELISTMODEL", "scene");
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    resultError(20003, errorCode, errorMsg);
                }
            });

        }
    }

    /**
     * Does nothing when the store holds no bean with that id.
     */
    private void refreshCacheSmartSceneEnable(String sceneId, boolean isEnable) {
        SmartSceneBean bean = SceneDataModelManager.getInstance().getSmartSceneBeanBySceneId(sceneId);
        if (bean != null) {
            bean.setEnabled(isEnable);
        }
    }
}
