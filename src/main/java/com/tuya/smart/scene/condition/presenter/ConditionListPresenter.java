/*
 * Abstract base for condition list screens that gathers the chosen condition from the model's
 * wrappers and owns the model's lifetime. getConditionData scans every wrapper and returns null
 * when none has a chosen key. Each wrapper that does have one overwrites the gathered fields, so
 * the last one chosen decides the result. getModel creates the ConditionListModel, which reports
 * back through the shared handler, and onDestroy releases it.
 */
package com.tuya.smart.scene.condition.presenter;

import android.app.Activity;

import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.manager.OperatorGenerateDataManager;
import com.tuya.smart.scene.condition.model.ConditionListModel;
import com.tuya.smart.scene.condition.model.IConditionListModel;
import com.tuya.smart.scene.condition.view.IConditionListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ConditionListPresenter extends DevConditionListPresenter {
    public ConditionListPresenter(Activity activity, IConditionListView view) {
        super(activity, view);
    }

    @Override
    protected SceneConditionTemp getConditionData() {
        SceneConditionTemp temp;
        ConditionExtraInfoBean extraInfoBean = new ConditionExtraInfoBean();
        List expr = new ArrayList<>();
        // Stays true until some wrapper has a non-null chosen key.
        boolean isCancel = true;
        List<ConditionBeanWrapper> conditionBeanWrapperList = mModel.getConditionBeanList();
        String name = "";
        String entitySubId = null;
        String entityName = null;
        String entityId = "";
        String iconUrl = "";
        // Type 3 is used unless a type 16 wrapper is the last one chosen.
        int entityType = 3;
        for (ConditionBeanWrapper conditionBeanWrapper : conditionBeanWrapperList) {
            Object chooseKey = conditionBeanWrapper.getChooseKey();
            if (chooseKey != null) {
                isCancel = false;
                // For type 16 a map is added per chosen wrapper, e.g. key "x" with minutes 30
                // gives {"cityId": entityId, "x": 30, "type": "x"}.
                if (16 == conditionBeanWrapper.getEntityType()) {
                    entityType = 16;
                    Map<String, Object> sunsetrise = new HashMap<>();
                    sunsetrise.put("cityId", conditionBeanWrapper.getEntityId());
                    sunsetrise.put("" + chooseKey, conditionBeanWrapper.getMinutes());
                    sunsetrise.put("type", chooseKey);
                    expr.add(sunsetrise);
                    // The ids are fixed text for this type, so ConditionCreateListPresenter never
                    // parses them as a city id.
                    entitySubId = "sunsetriseTimer";
                    entityId = "sunsetriseTimer";
                    name = conditionBeanWrapper.getName() + ":" + conditionBeanWrapper.getShowValue();
                } else {
                    // Both flags are looked up by the wrapper id as text and are null when the
                    // maps hold no entry for it.
                    Boolean isPercent = mIsPercentMap.get(conditionBeanWrapper.getId() + "");
                    Boolean isPercent1 = mIsPercent1Map.get(conditionBeanWrapper.getId() + "");
                    entitySubId = conditionBeanWrapper.getEntitySubId();
                    entityId = conditionBeanWrapper.getEntityId();
                    extraInfoBean = OperatorGenerateDataManager.generateExtraInfoBean(conditionBeanWrapper, isPercent, isPercent1, chooseKey, entitySubId);
                    name = conditionBeanWrapper.getName() + ":" + OperatorGenerateDataManager.getChooseValue(conditionBeanWrapper, isPercent, isPercent1);
                    // The device branch replaces expr outright, dropping any maps added earlier by
                    // type 16 wrappers.
                    expr = OperatorGenerateDataManager.generateDeviceConditionExpr(conditionBeanWrapper, chooseKey, "$", entitySubId);
                    entityType = 3;
                }

                // Entity name and icon come from whichever chosen wrapper is last in the list.
                entityName = conditionBeanWrapper.getEntityName();
                iconUrl = conditionBeanWrapper.getIconUrl();
            }
        }
        if (isCancel) {
            return null;
        }

        temp = new SceneConditionTemp();
        temp.setEntityType(entityType);
        temp.setEntitySubIds(entitySubId);
        temp.setEntityId(entityId);
        temp.setExtraInfo(extraInfoBean);
        temp.setSubTitleForTaskList(name);
        temp.setExpr(expr);
        temp.setEntityName(entityName);
        temp.setIconUrl(iconUrl);
        return temp;
    }

    @Override
    protected IConditionListModel getModel() {
        // Stores the model in the field as well as returning it; subclasses cast mModel to
        // ConditionListModel and rely on this.
        mModel = new ConditionListModel(mContext, mHandler);
        return mModel;
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the model's own onDestroy, and the field is cleared
        // last.
        super.onDestroy();
        ((ConditionListModel) mModel).onDestroy();
        mModel = null;
    }
}
