/*
 * Turns the one condition chosen in the list into a SceneCondition and stores it in the scene
 * being edited at index -1. Entity type 16 copies the temp's fields straight into a new condition.
 * Any other type becomes a weather condition whose city id is parsed from the entity id and whose
 * enum rule value comes from the third element of the first expression entry. In both cases the
 * expression, icon, extra info and display text are then copied over from the temp.
 */
package com.tuya.smart.scene.condition.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.EnumRule;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.condition.model.ConditionListModel;
import com.tuya.smart.scene.condition.view.IConditionListView;

import java.util.List;

public class ConditionCreateListPresenter extends ConditionListPresenter {

    public ConditionCreateListPresenter(Activity activity, IConditionListView view) {
        super(activity, view);
    }

    @Override
    public void initList() {
        ((ConditionListModel) mModel).getConditionList();
    }

    @Override
    protected void onTaskClick() {
        SceneConditionTemp conditionTemp = getConditionData();
        // Null means no item in the list has a chosen key, so nothing is saved.
        if (conditionTemp == null) {
            return;
        }

        PlaceFacadeBean facadeBean = new PlaceFacadeBean();
        if (conditionTemp.getEntityType() != 16) {
            // Outside type 16 the entity id must be numeric text, or Long.parseLong throws; type
            // 16 ids are the fixed "sunsetriseTimer" text and skip this step.
            facadeBean.setCityId(Long.parseLong(conditionTemp.getEntityId()));
        }
        facadeBean.setCity(conditionTemp.getEntityName());
        SceneCondition condition = null;
        if (conditionTemp.getEntityType() == 16) {
            condition = new SceneCondition();
            condition.setEntityName(facadeBean.getCity());
            condition.setEntitySubIds(conditionTemp.getEntitySubIds());
            condition.setEntityId(conditionTemp.getEntityId());
            condition.setEntityType(conditionTemp.getEntityType());
        } else {
            // Assumes the first expression entry is a list of at least three items, and its third
            // item becomes the rule value, e.g. [a, "==", v] gives v.
            condition = SceneCondition.createWeatherCondition(facadeBean
                    , conditionTemp.getEntitySubIds()
                    , EnumRule.newInstance(conditionTemp.getEntitySubIds(), String.valueOf(((List) conditionTemp.getExpr().get(0)).get(2)))
            );
        }
        // These setters run after either branch, so they overwrite whatever createWeatherCondition
        // put in the same fields.
        condition.setExpr(conditionTemp.getExpr());
        condition.setIconUrl(conditionTemp.getIconUrl());
        condition.setExtraInfo(conditionTemp.getExtraInfo());
        condition.setExprDisplay(conditionTemp.getSubTitleForTaskList());
        SceneDataModelManager.getInstance().sceneConditionUpdate(mSceneId, condition, -1);

        SceneEventSender.updateSceneCondition(-1, TextUtils.isEmpty(mSceneId));
    }
}
