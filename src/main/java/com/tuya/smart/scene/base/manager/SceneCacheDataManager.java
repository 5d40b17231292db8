package com.tuya.smart.scene.base.manager;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.domain.api.callback.ITuyaSceneResultCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneIdBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The scene bundle's cache of the current home's scenes, fetched from the cloud: automations
 * (scenes with conditions) and manual scenes, the collected and recommended ones, the scene being
 * edited, and the appearances (backgrounds, colours, icons) a scene can take.
 */
public class SceneCacheDataManager {

    /** Answers a list request with the automations first, then the manual scenes. */
    public interface SceneDataRequestListener {
        void onError(String errorCode, String errorMsg);

        void onSuc(List<SmartSceneBean> smartBeans, List<SmartSceneBean> manualBeans);
    }

    public interface SceneDataDetailRequestListener {
        void onError(String errorCode, String errorMsg);

        void onSuc(SmartSceneBean bean);
    }

    public interface SceneAppearanceListener {
        void onError(String errorCode, String errorMsg);

        void onSuc(List<String> backgrounds);
    }

    private static class SingleInstance {
        private static final SceneCacheDataManager INSTANCE = new SceneCacheDataManager();
    }

    public static SceneCacheDataManager getInstance() {
        return SingleInstance.INSTANCE;
    }

    private final Map<String, SmartSceneBean> sceneBeanMap = new LinkedHashMap<>();
    private final List<SmartSceneBean> smartNormal = new ArrayList<>();
    private final List<SmartSceneBean> manualNormal = new ArrayList<>();
    private final List<SmartSceneBean> recommendSmart = new ArrayList<>();
    private final List<SmartSceneBean> recommendManual = new ArrayList<>();
    private final List<SmartSceneBean> collectionsSmart = new ArrayList<>();
    private final List<SmartSceneBean> collectionsManual = new ArrayList<>();
    private final Map<String, String> sceneDevUiid = new HashMap<>();
    private final Map<String, SceneIdBean> currentGwIdBean = new HashMap<>();
    private final List<String> sceneBgs = new ArrayList<>();
    private final List<String> sceneColors = new ArrayList<>();
    private final List<String> sceneIcons = new ArrayList<>();
    private SmartSceneBean curEditSmartSceneBean;

    private SceneCacheDataManager() {
    }

    private static long currentHomeId() {
        AbsFamilyService familyService = MicroContext.getServiceManager().findServiceByInterface(AbsFamilyService.class.getName());
        return familyService == null ? 0 : familyService.getCurrentHomeId();
    }

    public void getSceneList(SceneDataRequestListener listener) {
        getSceneListWithHomeId(currentHomeId(), listener);
    }

    public void getNormalSceneListWithHomeId(long homeId, SceneDataRequestListener listener) {
        getSceneListWithHomeId(homeId, listener);
    }

    /** Fetches the home's scenes, caches them and hands on the automations and the manual scenes. */
    public void getSceneListWithHomeId(long homeId, final SceneDataRequestListener listener) {
        TuyaHomeSdk.getSceneManagerInstance().getSceneList(homeId, new ITuyaResultCallback<List<SceneBean>>() {
            @Override
            public void onSuccess(List<SceneBean> result) {
                updateCaches(result);
                if (listener != null) listener.onSuc(getSmartNormalSceneBeans(), getManualNormalSceneBeans());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (listener != null) listener.onError(errorCode, errorMessage);
            }
        });
    }

    /** The home's scenes that act on or are triggered by the device. */
    public void getDevSceneList(final String devId, final SceneDataRequestListener listener) {
        getSceneList(new SceneDataRequestListener() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                if (listener != null) listener.onError(errorCode, errorMsg);
            }

            @Override
            public void onSuc(List<SmartSceneBean> smartBeans, List<SmartSceneBean> manualBeans) {
                if (listener != null) listener.onSuc(withDevice(smartBeans, devId), withDevice(manualBeans, devId));
            }
        });
    }

    private static List<SmartSceneBean> withDevice(List<SmartSceneBean> beans, String devId) {
        List<SmartSceneBean> out = new ArrayList<>();
        for (SmartSceneBean bean : beans) {
            boolean uses = false;
            if (bean.getActions() != null)
                for (SceneTask task : bean.getActions()) uses |= devId.equals(task.getEntityId());
            if (bean.getConditions() != null)
                for (SceneCondition condition : bean.getConditions()) uses |= devId.equals(condition.getEntityId());
            if (uses) out.add(bean);
        }
        return out;
    }

    public void getRecommedSceneList(SceneDataRequestListener listener) {
        getRecommedSceneListWithHomeId(currentHomeId(), listener);
    }

    /** Fetches the scenes the cloud recommends for the home. */
    public void getRecommedSceneListWithHomeId(long homeId, final SceneDataRequestListener listener) {
        TuyaHomeSdk.getSceneManagerInstance().getRecommendSceneList(homeId, new ITuyaResultCallback<List<SceneBean>>() {
            @Override
            public void onSuccess(List<SceneBean> result) {
                recommendSmart.clear();
                recommendManual.clear();
                for (SceneBean scene : result) {
                    SmartSceneBean bean = new SmartSceneBean(scene);
                    (bean.isSmartScene() ? recommendSmart : recommendManual).add(bean);
                }
                if (listener != null) listener.onSuc(recommendSmart, recommendManual);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (listener != null) listener.onError(errorCode, errorMessage);
            }
        });
    }

    /** The home's recommended scenes in one list, automations first (the scene list domain's remote repository). */
    public void getHomeRecommendList(long homeId, final ITuyaSceneResultCallback<List<SmartSceneBean>> callback) {
        getRecommedSceneListWithHomeId(homeId, new SceneDataRequestListener() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }

            @Override
            public void onSuc(List<SmartSceneBean> smartBeans, List<SmartSceneBean> manualBeans) {
                List<SmartSceneBean> all = new ArrayList<>(smartBeans);
                all.addAll(manualBeans);
                callback.onSuccess(all);
            }
        });
    }

    /** Replaces the cached scenes by the given ones. */
    public void updateCaches(List<SceneBean> scenes) {
        sceneBeanMap.clear();
        smartNormal.clear();
        manualNormal.clear();
        updateSceneList(scenes);
    }

    /** Adds or replaces the given scenes in the cache. */
    public void updateSceneList(List<SceneBean> scenes) {
        if (scenes == null) return;
        for (SceneBean scene : scenes) {
            SmartSceneBean bean = new SmartSceneBean(scene);
            bean.setCached(true);
            removeScene(bean.getId());
            sceneBeanMap.put(bean.getId(), bean);
            (bean.isSmartScene() ? smartNormal : manualNormal).add(bean);
        }
    }

    public void removeScene(String sceneId) {
        SmartSceneBean old = sceneBeanMap.remove(sceneId);
        if (old != null) {
            smartNormal.remove(old);
            manualNormal.remove(old);
        }
    }

    public List<SmartSceneBean> getSmartNormalSceneBeans() { return new ArrayList<>(smartNormal); }

    public List<SmartSceneBean> getManualNormalSceneBeans() { return new ArrayList<>(manualNormal); }

    /** Automations of which an action or condition names a device that was removed. */
    public List<SmartSceneBean> getSmartInvalidSceneBeans() { return invalid(smartNormal); }

    public List<SmartSceneBean> getManualInvalidSceneBeans() { return invalid(manualNormal); }

    private static List<SmartSceneBean> invalid(List<SmartSceneBean> beans) {
        List<SmartSceneBean> out = new ArrayList<>();
        for (SmartSceneBean bean : beans) {
            boolean removed = false;
            if (bean.getActions() != null) for (SceneTask task : bean.getActions()) removed |= task.isDevDelMark();
            if (bean.getConditions() != null) for (SceneCondition condition : bean.getConditions()) removed |= condition.isDevDelMark();
            if (removed) out.add(bean);
        }
        return out;
    }

    public List<SmartSceneBean> getRecommendManualScenes() { return recommendManual; }

    public List<SmartSceneBean> getRecommendSmartScenes() { return recommendSmart; }

    public Map<String, SmartSceneBean> getSceneBeanMap() { return sceneBeanMap; }

    public List<SmartSceneBean> getCollectionsManaul() { return collectionsManual; }

    public List<SmartSceneBean> getCollectionsSmart() { return collectionsSmart; }

    /** Replaces the collected scenes. */
    public void addColloections(List<SmartSceneBean> newCollections) {
        collectionsSmart.clear();
        collectionsManual.clear();
        for (SmartSceneBean bean : newCollections) (bean.isSmartScene() ? collectionsSmart : collectionsManual).add(bean);
    }

    public String getSceneDevUiid(String sceneId) { return sceneDevUiid.get(sceneId); }

    /** Remembers the ui id of the device a scene was created from. */
    public void saveSceneDevUiid(String sceneId, String devId) {
        com.tuya.smart.sdk.bean.DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (device != null) sceneDevUiid.put(sceneId, device.getUi());
    }

    /** The scene from the cache, else from a fresh list of the current home. */
    public void getSceneDetail(final String sceneId, final SceneDataDetailRequestListener listener) {
        getSceneList(new SceneDataRequestListener() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                listener.onError(errorCode, errorMsg);
            }

            @Override
            public void onSuc(List<SmartSceneBean> smartBeans, List<SmartSceneBean> manualBeans) {
                SmartSceneBean bean = sceneBeanMap.get(sceneId);
                if (bean == null) listener.onError("SCENE_NOT_EXIST", "scene does not exist");
                else listener.onSuc(bean);
            }
        });
    }

    public SmartSceneBean getSceneDetailFromCache(String sceneId) { return sceneBeanMap.get(sceneId); }

    public SmartSceneBean getCurEditSmartSceneBean() { return curEditSmartSceneBean; }

    public void setCurEditSmartSceneBean(SmartSceneBean bean) { curEditSmartSceneBean = bean; }

    public void resetEditSmartSceneBean() {
        curEditSmartSceneBean = null;
        currentGwIdBean.clear();
    }

    /** The gateways (by device id) that hold the local copy of the scene being edited. */
    public Map<String, SceneIdBean> getCurrentGwIdBean() { return currentGwIdBean; }

    public List<String> getSceneBgs() { return sceneBgs; }

    public List<String> getSceneColors() { return sceneColors; }

    public List<String> getSceneIcons() { return sceneIcons; }

    /** Fetches the backgrounds a scene can take. */
    public void getSceneAppearances(final SceneAppearanceListener listener) {
        TuyaHomeSdk.getSceneManagerInstance().getSceneBgs(new ITuyaResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                sceneBgs.clear();
                sceneBgs.addAll(result);
                if (listener != null) listener.onSuc(sceneBgs);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (listener != null) listener.onError(errorCode, errorMessage);
            }
        });
    }

    public void clearMap() {
        sceneBeanMap.clear();
        smartNormal.clear();
        manualNormal.clear();
    }

    public void onDestroy() {
        clearMap();
        resetEditSmartSceneBean();
    }
}
