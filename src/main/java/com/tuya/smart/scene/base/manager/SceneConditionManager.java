/*
 * Holds the entity type codes and weather keys used by scene conditions, turns sunrise and sunset
 * offsets into display text, and edits the condition list of the scene currently being edited.
 * Each mutating method fetches that scene from SceneDataModelManager. It acts only when the
 * scene's id matches the given sceneId, changing the condition list in place, or installing a new
 * list when there is none. Creation first drops an existing geofencing condition, or a
 * door-recognition condition for the same entity. Multi-update replaces face-detection conditions
 * for the matching entity.
 */
package com.tuya.smart.scene.base.manager;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.biz.api.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SceneConditionManager {

    /**
     * 定时任务
     */
    @Deprecated
    public static final int ENTITY_TYPE_TIMER = 6;
    /**
     * 设备条件
     */
    @Deprecated
    public static final int ENTITY_TYPE_DEVICE = 1;
    /**
     * 天气类型
     */
    @Deprecated
    public static final int ENTITY_TYPE_WEATHER = 3;
    /**
     * 热区条件
     */
    @Deprecated
    public static final int ENTITY_TYPE_PIR = 7;
    /**
     * 日出日落
     */
    @Deprecated
    public static final int ENTITY_TYPE_WEATHER_SUNSETRISE = 16;
    // 条件为空，即手动执行
    @Deprecated
    public static final int ENTITY_TYPE_MAUNAL = 99;

    @Deprecated
    public static final int ENTITY_TYPE_FACE_DETECT = 9;
    @Deprecated
    public static final int ENTITY_TYPE_DOOR_RECOGNITION = 11;
    @Deprecated
    public static final int ENTITY_TYPE_GEO_FENCING = 10;
    @Deprecated
    public static final int ENTITY_TYPE_WITH_TIME = 13;

    public static final String WEATHER_TYPE_TEMP = "temp";
    public static final String WEATHER_TYPE_humidity = "humidity";
    public static final String WEATHER_TYPE_WINDSPEED = "windSpeed";
    public static final String WEATHER_TYPE_PM25 = "pm25";
    public static final String WEATHER_TYPE_AQI = "aqi";
    public static final String WEATHER_TYPE_SUNSETRISE = "sunsetrise";
    public static final String WEATHER_TYPE_CONDITION = "condition";
    public static final String WEATHER_TYPE_VALUE_SUNRISE = "sunrise";
    public static final String WEATHER_TYPE_VALUE_SUNSET = "sunset";

    /**
     * These are the entity types that conditioTypeIsDeivce treats as device-backed: hot zone,
     * device, face detect, door recognition and with-time.
     */
    public static final int[] ENTITY_TYPE_IS_DEIVCE = {ENTITY_TYPE_PIR, ENTITY_TYPE_DEVICE,
            ENTITY_TYPE_FACE_DETECT, ENTITY_TYPE_DOOR_RECOGNITION, ENTITY_TYPE_WITH_TIME};

    /**
     * Fills the numeric placeholder of a template with time. A template containing %ld has every
     * %ld replaced; otherwise every %d is replaced. Because %d is not a substring of %ld, each
     * form needs its own check.
     */
    private String replaceTime(String res, String time) {
        if (res.contains("%ld")) {
            return res.replace("%ld", time);
        } else {
            return res.replace("%d", time);
        }

    }

    /**
     * This is a linear scan of ENTITY_TYPE_IS_DEIVCE; for example 9 returns true and 3 (weather)
     * returns false.
     */
    public boolean conditioTypeIsDeivce(int conditionType) {
        for (int i : ENTITY_TYPE_IS_DEIVCE) {
            if (i == conditionType) {
                return true;
            }
        }
        return false;
    }

    private static class SingleInstance {
        private static final SceneConditionManager INSTANCE = new SceneConditionManager();
    }

    public static SceneConditionManager getInstance() {
        return SingleInstance.INSTANCE;
    }


    /**
     * Only the first element is read. It must be a map whose type entry names the key that holds
     * the offset in minutes, e.g. type sunset with sunset mapped to -30. A null or empty list
     * returns an empty string. A non-map element or a missing or non-integer offset also returns
     * one, through the caught exception, since unboxing a null Integer throws.
     */
    public String getSunSetriseShowValue(Context context, List<Object> detailList) {
        if (detailList == null || detailList.isEmpty()) {
            return "";
        }
        try {
            Map map = (Map) detailList.get(0);
            String type = (String) map.get("type");
            return getSunsetriseDetail(context, type, (Integer) map.get(type));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The template is chosen by the sign and size of offsetTime, in minutes. Offsets under an hour
     * are shown in minutes. Offsets of 60 or more use whole hours by integer division, so 90 shows
     * 1 hour after and -150 shows 2 hours before. Zero, or a type other than sunrise or sunset,
     * returns an empty string.
     */
    public String getSunsetriseDetail(Context context, String type, int offsetTime) {
        if (TextUtils.equals(type, WEATHER_TYPE_VALUE_SUNRISE)) {
            if (offsetTime > 0 && offsetTime < 60) {
                return replaceTime(context.getString(R.string.scene_sunrise_after_minutes), String.valueOf(offsetTime));
            } else if (offsetTime >= 60) {

                return replaceTime(context.getString(R.string.scene_sunrise_after_hours), String.valueOf(offsetTime / 60));

            } else if (offsetTime < 0 && offsetTime > -60) {
                return replaceTime(context.getString(R.string.scene_sunrise_before_minutes), String.valueOf(-offsetTime));

            } else if (offsetTime <= -60) {
                // Unary minus applies before the division, so -120 becomes 120 and then 2.
                return replaceTime(context.getString(R.string.scene_sunrise_before_hours), String.valueOf(-offsetTime / 60));

            }
        } else if (TextUtils.equals(type, WEATHER_TYPE_VALUE_SUNSET)) {
            if (offsetTime > 0 && offsetTime < 60) {
                return replaceTime(context.getString(R.string.scene_sunset_after_minutes), String.valueOf(offsetTime));

            } else if (offsetTime >= 60) {

                return replaceTime(context.getString(R.string.scene_sunset_after_hours), String.valueOf(offsetTime / 60));

            } else if (offsetTime < 0 && offsetTime > -60) {
                return replaceTime(context.getString(R.string.scene_sunset_before_minutes), String.valueOf(-offsetTime));

            } else if (offsetTime <= -60) {
                return replaceTime(context.getString(R.string.scene_sunset_before_hours), String.valueOf(-offsetTime / 60));

            }
        }
        return "";
    }

    /**
     * A scene counts as manual when the list is null, empty, or holds exactly one condition of
     * type ENTITY_TYPE_MAUNAL. A list with 99 plus any other condition counts as automatic.
     */
    public boolean isManual(List<SceneCondition> conditions) {
        return conditions == null || conditions.isEmpty() || (conditions.size() == 1 && conditions.get(0).getEntityType() == ENTITY_TYPE_MAUNAL);
    }

    /**
     * Appends all of sceneConditionList to the edited scene. Only when entityType is face detect
     * does it first drop existing face-detect conditions whose entity id equals that of the first
     * new condition. So editing one face entity replaces its old set, while other types just
     * append. With no existing list, a copy of the input becomes the list, so sceneConditionList
     * must not be null.
     */
    public void multiConditionUpdate(String sceneId, List<SceneCondition> sceneConditionList, int entityType) {
        SmartSceneBean smartSceneBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        if (smartSceneBean != null && TextUtils.equals(sceneId, smartSceneBean.getId())) {
            List<SceneCondition> removedList = new ArrayList<>();
            List<SceneCondition> originConditions = smartSceneBean.getConditions();
            if (originConditions != null) {
                for (int i = 0, size = originConditions.size(); i < size; i++) {   //删除脸部识别类型
                    SceneCondition sceneCondition = originConditions.get(i);
                    //人脸编辑才能传递脸部识别变更参数
                    if (!sceneConditionList.isEmpty()) {
                        SceneCondition condition = sceneConditionList.get(0);
                        if (entityType == ENTITY_TYPE_FACE_DETECT && sceneCondition.getEntityType() == ENTITY_TYPE_FACE_DETECT) {
                            if (sceneCondition.getEntityId().equals(condition.getEntityId())) {
                                removedList.add(sceneCondition);
                            }
                        }
                    }
                }

                // Matches are collected first and removed after the loop, so the indexed list is
                // not changed while it is being walked.
                originConditions.removeAll(removedList);
                originConditions.addAll(sceneConditionList);
            } else {
                smartSceneBean.setConditions(new ArrayList<>(sceneConditionList));
            }
        }
    }

    /**
     * 单支条件编辑
     */
    public void sceneConditionCreate(String sceneId, SceneCondition sceneCondition) {
        SmartSceneBean smartSceneBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        if (smartSceneBean != null && TextUtils.equals(smartSceneBean.getId(), sceneId)) {
            List<SceneCondition> originConditions = smartSceneBean.getConditions();
            SceneCondition tempSceneCondition = null;
            if (originConditions != null) {
                //同一门户设备只保留一个条件
                if (sceneCondition.getEntityType() == ENTITY_TYPE_DOOR_RECOGNITION) {
                    for (SceneCondition condition : originConditions) {
                        if (condition.getEntityType() == ENTITY_TYPE_DOOR_RECOGNITION && condition.getEntityId().equals(sceneCondition.getEntityId())) {
                            tempSceneCondition = condition;
                            break;
                        }
                    }
                    if (tempSceneCondition != null) {
                        originConditions.remove(tempSceneCondition);
                    }
                }
                //一个场景只允许一个定位触发
                if (sceneCondition.getEntityType() == ENTITY_TYPE_GEO_FENCING) {
                    for (SceneCondition condition : originConditions) {
                        if (condition.getEntityType() == ENTITY_TYPE_GEO_FENCING) {
                            tempSceneCondition = condition;
                            break;
                        }
                    }
                    if (tempSceneCondition != null) {
                        originConditions.remove(tempSceneCondition);
                    }
                }
                // The new condition always goes to the end, so a replaced door or geofence
                // condition changes position.
                originConditions.add(sceneCondition);
            } else {
                List<SceneCondition> list = new ArrayList<>();
                list.add(sceneCondition);
                smartSceneBean.setConditions(list);
            }
        }
    }

    /**
     * Removes by position; -1, the value for no selection, and indexes past the end are ignored.
     */
    public void sceneConditionDelete(String sceneId, int index) {
        SmartSceneBean smartSceneBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        if (smartSceneBean != null && TextUtils.equals(sceneId, smartSceneBean.getId())) {
            List<SceneCondition> originConditions = smartSceneBean.getConditions();
            if (originConditions != null && index < originConditions.size() && index != -1) {
                originConditions.remove(index);
            }
        }
    }

    /**
     * Swaps the condition at index while keeping its position; an index at or past the list size
     * changes nothing.
     */
    public void sceneConditionUpdate(String sceneId, SceneCondition sceneCondition, int index) {
        SmartSceneBean smartSceneBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        if (smartSceneBean != null && TextUtils.equals(smartSceneBean.getId(), sceneId)) {
            List<SceneCondition> originConditions = smartSceneBean.getConditions();
            if (originConditions != null && originConditions.size() > index) {
                SceneCondition temp = smartSceneBean.getConditions().remove(index);
                smartSceneBean.getConditions().add(index, sceneCondition);
            }
        }
    }

    /**
     * Removes every face-detect condition whose entity id equals entityId; conditions of other
     * types with that id stay.
     */
    public void sceneMultiConditionDelete(String sceneId, String entityId) {//删除该实体的全部人脸识别条件
        SmartSceneBean smartSceneBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        if (smartSceneBean != null && TextUtils.equals(sceneId, smartSceneBean.getId())) {
            List<SceneCondition> originConditions = smartSceneBean.getConditions();
            List<SceneCondition> tempRemoveList = new ArrayList<>();
            if (originConditions != null && !originConditions.isEmpty()) {
                for (SceneCondition item : originConditions) {
                    if (item.getEntityType() == ENTITY_TYPE_FACE_DETECT) {
                        if (TextUtils.equals(item.getEntityId(), entityId)) {
                            tempRemoveList.add(item);
                        }
                    }
                }

                originConditions.removeAll(tempRemoveList);
            }
        }
    }
}
