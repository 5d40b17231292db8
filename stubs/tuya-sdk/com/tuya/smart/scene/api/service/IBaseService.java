// Stand-in for the cloud SDK (not served): IBaseService, the scene SDK's rule calls. The SDK's own
// implementation (com.tuya.smart.scene.lib: BaseService on its SceneBusiness requests) is in the app's tree;
// the plug-in registry hands it out.
package com.tuya.smart.scene.api.service;

import com.tuya.smart.scene.api.IResultCallback;
import com.tuya.smart.scene.model.NormalScene;
import com.tuya.smart.scene.model.ext.CountLimit;

import java.util.List;

public interface IBaseService {
    void deleteBatchSceneData(long relationId, List<String> sceneIds, IResultCallback<Boolean> listener);

    void deleteScene(String sceneId, IResultCallback<Boolean> callback);

    void deleteSceneWithHomeId(long relationId, String sceneId, IResultCallback<Boolean> callback);

    void disableAutomation(String sceneId, IResultCallback<Boolean> callback);

    void enableAutomation(String sceneId, IResultCallback<Boolean> callback);

    void enableAutomationWithTime(String sceneId, int time, IResultCallback<Boolean> callback);

    void getCountLimit(long relationId, IResultCallback<CountLimit> callback);

    void getSceneALlMemberCache(long relationId, IResultCallback<List<NormalScene>> callback);

    void getSceneDetail(long relationId, String sceneId, IResultCallback<NormalScene> callback);

    void getSimpleSceneAll(long relationId, IResultCallback<List<NormalScene>> callback);

    void modifyScene(String sceneId, NormalScene sceneData, IResultCallback<NormalScene> callback);

    void saveScene(long relationId, NormalScene sceneData, IResultCallback<NormalScene> callback);

    void sortSceneList(long relationId, List<String> sceneIds, IResultCallback<Boolean> callback);

    void onDestroy();
}
