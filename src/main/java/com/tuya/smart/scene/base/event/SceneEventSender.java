/*
 * Static helpers that wrap scene-editing notifications in model objects and post them on the SDK
 * event bus, so screens can react to each other without holding references. Each method builds one
 * model from its arguments, or posts the caller's model as is, and hands it to the bus; any
 * subscriber registered for that model type receives it. No state is kept between calls, and the
 * methods need no particular call order.
 */
package com.tuya.smart.scene.base.event;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.base.bean.FunctionListBeanWrapper;
import com.tuya.smart.scene.base.event.model.EnabelDisableSamrtModel;
import com.tuya.smart.scene.base.event.model.FragmentUpdateDataEventModel;
import com.tuya.smart.scene.base.event.model.PhoneBuyResultModel;
import com.tuya.smart.scene.base.event.model.SceneConditionRefreshModel;
import com.tuya.smart.scene.base.event.model.SceneFaceConditionsGetModel;
import com.tuya.smart.scene.base.event.model.SceneFaceConditionsSendModel;
import com.tuya.smart.scene.base.event.model.SceneModifyFunctionEventModel;
import com.tuya.smart.scene.base.event.model.ScenePageCloseModel;
import com.tuya.smart.scene.base.event.model.SceneRecommendRefreshModel;
import com.tuya.smart.scene.base.event.model.SceneTabSwitchModel;
import com.tuya.smart.scene.base.event.model.SceneTaskRefreshModel;
import com.tuya.smart.scene.base.event.model.UpdateEffectivePeriodModel;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.List;

public class SceneEventSender {

    public static void closeCreateActivity(){
        // Posts through TuyaSdk.getEventBus() rather than TuyaSmartSdk.getEventBus(), which the
        // other methods use; the code 1999 tells this close request apart from the 999 sent by
        // closeBeforeActivity.
        TuyaSdk.getEventBus().post(new ScenePageCloseModel(1999));
    }

    public static void closeBeforeActivity(){
        // Same bus as closeCreateActivity, with code 999 so that subscribers can tell which close
        // was requested.
        TuyaSdk.getEventBus().post(new ScenePageCloseModel(999));
    }

    public static void sendSceneTabSwitch(boolean isSmartMode) {
        TuyaSmartSdk.getEventBus().post(new SceneTabSwitchModel(isSmartMode));
    }

    public static void modifySceneTaskFunction(final FunctionListBeanWrapper wrapper) {
        TuyaSmartSdk.getEventBus().post(new SceneModifyFunctionEventModel(wrapper));
    }

    /**
     * 更新生效时间
     */
    public static void updateSceneEffectivePeriod() {
        // The model always carries the fixed value 1, so subscribers learn only that a refresh is
        // due and get no period data.
        TuyaSmartSdk.getEventBus().post(new UpdateEffectivePeriodModel(1));
    }

    public static void updateSceneTask(int index, boolean isSmartScene) {
        // isSmartScene is stored in the model's isCreate field, so subscribers read it through
        // isCreate(); index passes through unchanged.
        TuyaSmartSdk.getEventBus().post(new SceneTaskRefreshModel(index, isSmartScene));
    }

    public static void updateSceneCondition(int index, boolean isSmartScene) {
        // Same mapping as updateSceneTask: isSmartScene becomes isCreate on the condition model.
        TuyaSmartSdk.getEventBus().post(new SceneConditionRefreshModel(index, isSmartScene));
    }

    public static void getFaceCondtionsData(String jsonStr) {
        // The JSON string is forwarded unparsed; any parsing is left to the subscriber.
        TuyaSmartSdk.getEventBus().post(new SceneFaceConditionsGetModel(jsonStr));
    }

    public static void sendFaceCondtionsData(List<SceneCondition> conditionList) {
        TuyaSmartSdk.getEventBus().post(new SceneFaceConditionsSendModel(conditionList));
    }

    public static void sendRefreshRecommend(SceneRecommendRefreshModel sceneRecommendRefreshModel) {
        // Posted without wrapping, so the caller chooses the refresh type and scene id.
        TuyaSmartSdk.getEventBus().post(sceneRecommendRefreshModel);
    }

    /**
     * 更细场景列表,type  true rec;false main
     */
    public static void sendFragmentUpdata() {
        // Posting false marks this as the main-list refresh; sendFragmentUpdataRecommend sends the
        // same model type with true.
        TuyaSmartSdk.getEventBus().post(new FragmentUpdateDataEventModel(false));
    }

    public static void sendFragmentUpdataRecommend() {
        TuyaSmartSdk.getEventBus().post(new FragmentUpdateDataEventModel(true));
    }

    /**
     * 支付结果，回调app
     */
    public static void sendPhoneByResult(boolean isSuccess,int type) {
        // Uses the two-argument constructor, so type reaches subscribers along with the success
        // flag.
        TuyaSmartSdk.getEventBus().post(new PhoneBuyResultModel(isSuccess,type));
    }

    /**
     * 是否开启自动化
     */
    public static void sendEnableOrDisableSmart(String sceneId,boolean isChecked) {
        // isChecked is stored as the model's isAutoType flag, so subscribers read the switch state
        // through isAutoType().
        TuyaSmartSdk.getEventBus().post(new EnabelDisableSamrtModel(sceneId,isChecked));
    }
}
