// Stand-in for the cloud SDK (not served): the scene calls of the SDK's older scene API
// (ITuyaHomeSceneManager, ITuyaHomeScene) answered by the local cloud. The cloud keeps one record
// of each rule; this API shows it as a SceneBean (the same fields by name).
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.tuya.smart.home.sdk.api.ITuyaHomeScene;
import com.tuya.smart.home.sdk.api.ITuyaHomeSceneManager;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.model.NormalScene;
import com.tuya.smart.scene.model.action.SceneAction;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

final class SceneCalls {
    private SceneCalls() {}

    static SceneBean toSceneBean(NormalScene scene) {
        return JSON.parseObject(JSON.toJSONString(scene), SceneBean.class, Feature.SupportNonPublicField);
    }

    static NormalScene toNormalScene(SceneBean scene) {
        return JSON.parseObject(JSON.toJSONString(scene), NormalScene.class, Feature.SupportNonPublicField);
    }

    static class SceneManager implements ITuyaHomeSceneManager {
        @Override
        public void getSceneList(long homeId, ITuyaResultCallback<List<SceneBean>> cb) {
            CloudCalls.call(c -> {
                List<SceneBean> out = new ArrayList<>();
                for (NormalScene scene : c.scenes(homeId)) out.add(toSceneBean(scene));
                cb.onSuccess(out);
            }, cb::onError);
        }
    }

    static class HomeScene implements ITuyaHomeScene {
        private final String sceneId;

        HomeScene(String sceneId) {
            this.sceneId = sceneId;
        }

        /** The cloud runs the rule's actions: device and group data points, and enabling or disabling other rules. */
        @Override
        public void executeScene(IResultCallback cb) {
            CloudCalls.call(c -> {
                for (SceneAction action : c.scene(sceneId).getActions()) {
                    String dps = JSON.toJSONString(action.getExecutorProperty());
                    try {
                        switch (String.valueOf(action.getActionExecutor())) {
                            case "dpIssue": c.publishDps(action.getEntityId(), dps); break;
                            case "deviceGroupDpIssue": c.publishGroupDps(Long.parseLong(action.getEntityId()), dps); break;
                            case "ruleEnable": c.scene(action.getEntityId()).setEnabled(true); break;
                            case "ruleDisable": c.scene(action.getEntityId()).setEnabled(false); break;
                            default: break; // delays and notifications have nothing to switch here
                        }
                    } catch (LocalCloud.CloudException e) {
                        // an offline or removed device misses this run; the other actions still go out
                    }
                }
                if (cb != null) cb.onSuccess();
            }, cb == null ? null : cb::onError);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T enableScene(Object id, IResultCallback cb) {
            CloudCalls.call(c -> { c.scene(String.valueOf(id)).setEnabled(true); cb.onSuccess(); }, cb::onError);
            return null;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T disableScene(Object id, IResultCallback cb) {
            CloudCalls.call(c -> { c.scene(String.valueOf(id)).setEnabled(false); cb.onSuccess(); }, cb::onError);
            return null;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> T modifyScene(SceneBean bean, ITuyaResultCallback cb) {
            CloudCalls.call(c -> {
                NormalScene scene = toNormalScene(bean);
                scene.setId(sceneId);
                cb.onSuccess(toSceneBean(c.saveScene(c.sceneHome(sceneId), scene)));
            }, cb::onError);
            return null;
        }
    }
}
