/*
 * Turns Tuya scene conditions and actions into display text, maps a fixed set of seven category
 * ids to names and numeric code strings, and prepares a themed dialog builder. Labels come from
 * the app's string resources through MyApplication, while device, group and scene names come from
 * the current family in FamilyManager2 or from TuyaHomeSdk's data cache. asyncApiRequest packs an
 * API name, version, post data, home id and session flag into request params and hands them to a
 * Business together with the caller's listener. saveFamilyCache and loadFamilyCache keep a reduced
 * copy of each family as JSON in preferences under a key built from the logged-in user, and
 * loading rebuilds LeTuyaFamily objects from that copy.
 */
package cn.calvito.module.tuya.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.LeTuyaFamily;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.common.iot.data.bean.LeFamilyLocalBean;
import cn.calvito.v4.common.iot.data.bean.LeScene;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.scene.model.action.SceneAction;
import com.tuya.smart.scene.model.condition.SceneCondition;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import logging.core.Logger2;

/**
 * Has no fields, and all members are static helpers, so nothing has to be set up before calling
 * them beyond the MyApplication instance that the string lookups use.
 */
public class TuyaSceneUtils {

    /**
     * Builds the display text for a scene condition.
     */
    public static String getConditionText(
            SceneCondition tuyaCondition) {
        // For entity type 6, the first element of the expression list carries the time, loops and
        // date strings, either as a HashMap or otherwise as a fastjson JSONObject.
        if (tuyaCondition.getEntityType() == 6) {
            List<Object> objectList = tuyaCondition.getExpr();
            try {
                String time = "";
                String date = "";
                String loops = "";
                // An empty or null expression list, an element of any other type, or a missing or
                // too-short date in the one-time case all end in the catch block, which returns an
                // empty string.
                Object object1 = objectList.get(0);
                if (object1 instanceof HashMap) {
                    HashMap<String, String> rangeMap = (HashMap<String, String>) object1;
                    time = rangeMap.get("time");
                    loops = rangeMap.get("loops");
                    date = rangeMap.get("date");
                } else {
                    JSONObject jsonObject = (JSONObject) object1;
                    time = (String) jsonObject.get("time");
                    loops = (String) jsonObject.get("loops");
                    date = (String) jsonObject.get("date");
                }
                // With all seven loop flags clear, the date is shown instead of days: the first
                // four characters are dropped, the next two become the month and the rest the day,
                // so an eight-character date ending in 0315 gives month 03 and day 15.
                if (loops != null && loops.equals("0000000")) {
                    String dateTemp = date.substring(4);
                    String month = dateTemp.substring(0, 2);
                    String day = dateTemp.substring(2);
                    return String.format(MyApplication.getInstance().getString(R.string
                            .tuya_date_time), month, day, time);
                }
                if (loops != null && loops.equals("1111111")) {
                    return MyApplication.getInstance().getString(R.string
                            .tuya_every_day) + " " + (time);
                }
                // The pattern 0111110 sets positions 1 to 5, which the names array below maps to
                // tuya_week_1 through tuya_week_5, and it gets the single work-day label instead.
                if (loops != null && loops.equals("0111110")) {
                    return MyApplication.getInstance().getString(R.string
                            .tuya_work_day) + " " + (time);
                }
                // Position 0 of loops maps to tuya_week_7 and positions 1 to 6 map to tuya_week_1
                // to tuya_week_6, so the string starts with the week_7 day.
                String[] loopNames = new String[]{MyApplication.getInstance()
                        .getString(R.string.tuya_week_7), MyApplication.getInstance()
                        .getString(R.string.tuya_week_1), MyApplication.getInstance()
                        .getString(R.string.tuya_week_2), MyApplication.getInstance()
                        .getString(R.string.tuya_week_3), MyApplication.getInstance()
                        .getString(R.string.tuya_week_4), MyApplication.getInstance()
                        .getString(R.string.tuya_week_5), MyApplication.getInstance()
                        .getString(R.string.tuya_week_6)};
                StringBuilder loop = new StringBuilder();
                if (loops != null && loops.length() == 7) {
                    for (int i = 0; i < 7; i++) {
                        // 49 is the char '1'. Each set position appends its day name plus a space,
                        // so 1000001 yields the week_7 name followed by the week_6 name.
                        if (loops.charAt(i) == 49) {
                            loop.append(loopNames[i]).append(" ");
                        }
                    }
                }
                // A loops value that is null or not seven characters long leaves the day list
                // empty, so the result is just a space followed by the time.
                return loop.toString() + " " + time;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }

        } else if (tuyaCondition.getEntityType() == 1) {
            // Entity type 1 prefers the condition's own name with hyphens stripped. Without a
            // name, it looks the entity id up among the current family's devices and returns a
            // fixed message when the device is not found.
            if (tuyaCondition.getEntityName() == null) {
                LeDevice leDevice = FamilyManager2.getInstance().getCurrentFamily().getDeviceData()
                        .get(tuyaCondition.getEntityId());
                if (leDevice != null) {
                    return leDevice.getName();
                } else {
                    return "设备已被移除";
                }
            } else {
                return tuyaCondition.getEntityName().replaceAll("-", "");
            }
        } else if (tuyaCondition.getEntityType() == 3) {
            // Type 3 and every unmatched type both return the SDK's display expression, while type
            // 7 returns the raw entity name.
            return tuyaCondition.getExprDisplay();
        } else if (tuyaCondition.getEntityType() == 7) {
            return tuyaCondition.getEntityName();
        } else {
            return tuyaCondition.getExprDisplay();
        }

    }


    /**
     * Converts a seven-day loops string into readable repeat text
     * */
    public static String getRepeatText(
            String loops) {
        // Uses the same seven-character loops layout as the timer text in getConditionText, but
        // all flags clear reads as the one-time label rather than a date. The day list keeps its
        // trailing space, and null or wrong-length input returns an empty string.
        if (loops != null && loops.equals("0000000")) {
            return MyApplication.getInstance().getString(R.string.tuya_only_once);
        }
        if (loops != null && loops.equals("1111111")) {
            return MyApplication.getInstance().getString(R.string.tuya_every_day);
        }
        if (loops != null && loops.equals("0111110")) {
            return MyApplication.getInstance().getString(R.string.tuya_work_day);
        }
        String[] loopNames = new String[]{MyApplication.getInstance()
                .getString(R.string.tuya_week_7), MyApplication.getInstance()
                .getString(R.string.tuya_week_1), MyApplication.getInstance()
                .getString(R.string.tuya_week_2), MyApplication.getInstance()
                .getString(R.string.tuya_week_3), MyApplication.getInstance()
                .getString(R.string.tuya_week_4), MyApplication.getInstance()
                .getString(R.string.tuya_week_5), MyApplication.getInstance()
                .getString(R.string.tuya_week_6)};
        StringBuilder loop = new StringBuilder();
        if (loops != null && loops.length() == 7) {
            for (int i = 0; i < 7; i++) {
                if (loops.charAt(i) == 49) {
                    loop.append(loopNames[i]).append(" ");
                }
            }
        }
        return loop.toString();
    }


    /**
     * Currently applied device
     * jllh2kdbGM0QTdf1: air conditioning
     * hb4CGjpjH3hfWcEY: set-top box
     * ZAx1jolkKaiu8JtM: TV
     * FuhWeUBUbJpBgFnT: Broadband box
     * ql60m7wvk4ucjdvi: DVD
     * 80qAxMh5FekucSKw: Fan
     * X54enXVZyZCvH0Ar: diy
     * @param category
     * @return true if the device type is applicable, false if it's not applicable
     */
    public static boolean isSupportedCategory(
            String category) {
        // The list is rebuilt on every call. Its seven ids are exactly the ones getDeviceTypeName
        // and getDeviceTypeCode recognise, so any category passing this check gets a name and a
        // code there. A null category returns false.
        List<String> list = new ArrayList<>();
        list.add("jllh2kdbGM0QTdf1");
        list.add("hb4CGjpjH3hfWcEY");
        list.add("ZAx1jolkKaiu8JtM");
        list.add("FuhWeUBUbJpBgFnT");
        list.add("ql60m7wvk4ucjdvi");
        list.add("80qAxMh5FekucSKw");
        list.add("X54enXVZyZCvH0Ar");
        return list.contains(category);
    }


    /**
     * Action name
     * */
    public static String getActionTaskName(
            SceneAction sceneAction) {
        Logger2.debug("getActionTaskName:"+new Gson().toJson(sceneAction));
        // Requires a non-null executor, since equals is called on it. The three device-command
        // executors share one path, which prefers SDK-supplied display pairs and otherwise builds
        // the text from device schemas.
        if (sceneAction.getActionExecutor().equals("dpIssue") || sceneAction
                .getActionExecutor().equals("irIssue") || sceneAction
                .getActionExecutor().equals("deviceGroupDpIssue")) {
            // When display pairs exist, the first entry holding exactly two strings wins, and the
            // map's iteration order decides which one that is. If no entry fits, control leaves
            // this branch and reaches the empty-string return at the end.
            if (sceneAction.getActionDisplayNew() != null) {
                for (String key : sceneAction.getActionDisplayNew().keySet()) {
                    List<String> value = sceneAction.getActionDisplayNew().get(key);
                    if (value != null && value.size() == 2) {
                        // If the second string already contains the first, that copy is removed so
                        // the name is not doubled, and a resulting double colon is collapsed:
                        // ["Power", "Power: On"] becomes "Power:: On" and then "Power: On".
                        if (value.get(1).contains(value.get(0))) {
                            return (value.get(0) + ":" + value.get(1).replace(value.get(0),
                                            ""))
                                    .replaceAll("::", ":");
                        } else {
                            return (value.get(0) + ":" + value.get(1));
                        }

                    }
                }
            } else {
                // Group actions parse the entity id as a long to find the group. A non-numeric id
                // or any exception during the schema walk is caught, and the method returns the
                // executor name.
                if (sceneAction.getActionExecutor().equals("deviceGroupDpIssue")) {
                    try {
                        GroupBean groupBean = TuyaHomeSdk.getDataInstance()
                                .getGroupBean(Long.parseLong(sceneAction.getEntityId()));
                        if (groupBean != null) {
                            Logger2.debug("======================================================");
                            Logger2.debug(new Gson().toJson(groupBean));
                            // Returns on the first property key found in any member device's
                            // schema. Boolean values become one of two fixed labels for false and
                            // true, and other values use toString.
                            for (String oKey : sceneAction.getExecutorProperty()
                                    .keySet()) {
                                for (DeviceBean deviceBean : groupBean
                                        .getDeviceBeans()) {
                                    SchemaBean schemaBean = deviceBean
                                            .getProductBean().getSchemaInfo()
                                            .getSchemaMap().get(oKey);
                                    if (schemaBean != null) {
                                        if (sceneAction
                                                .getExecutorProperty()
                                                .get(oKey) instanceof Boolean) {
                                            boolean b = (Boolean) sceneAction
                                                    .getExecutorProperty()
                                                    .get(oKey);
                                            return schemaBean.getName() + ":"
                                                    + (!b ? "关闭" : "打开");
                                        } else {
                                            return schemaBean.getName()
                                                    + ":"
                                                    + sceneAction
                                                    .getExecutorProperty()
                                                    .get(oKey).toString();
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return sceneAction.getActionExecutor();
                    }

                } else {
                    // Single devices follow the same first-match rule against the device's own
                    // schema. If the device is unknown or no property key appears in its schema,
                    // control reaches the executor-name return below.
                    DeviceBean deviceBean = TuyaHomeSdk.getDataInstance()
                            .getDeviceBean(sceneAction.getEntityId());
                    if (deviceBean != null) {
                        Logger2.debug("");
                        for (String oKey : sceneAction.getExecutorProperty()
                                .keySet()) {
                            SchemaBean schemaBean = deviceBean
                                    .getProductBean().getSchemaInfo()
                                    .getSchemaMap().get(oKey);

                            if (schemaBean != null) {
                                Object obj = sceneAction.getExecutorProperty().get(oKey);
                                Logger2.debug("情景动作1:"+new Gson().toJson(schemaBean));
                                Logger2.debug("情景动作2:"+obj);
                                if (obj instanceof Boolean) {

                                    boolean b = (Boolean) obj;
                                    return schemaBean.getName() + ":"
                                            + (!b ? "关闭" : "打开");
                                } else {
                                    return schemaBean.getName() + ":" + obj.toString();
                                }
                            }
                        }
                    }
                }
                return sceneAction.getActionExecutor();
            }

        } else if (sceneAction.getActionExecutor().equals("delay")) {
            Logger2.debug(sceneAction.getActionExecutor());
            Map<String, Object> dMap = sceneAction.getExecutorProperty();
            // Both entries are cast to String, so values of another type throw here, and a missing
            // entry prints as "null" inside the text.
            String min = (String) dMap.get("minutes");
            String second = (String) dMap.get("seconds");
            return min + MyApplication.getInstance().getString(R.string.tuya_min) + second +
                    MyApplication
                    .getInstance().getString(R.string.tuya_sce);
        }else if(sceneAction.getActionExecutor().equals("ruleTrigger")){
            return MyApplication.getInstance().getString(R.string.tuya_open1);
        }else if(sceneAction.getActionExecutor().equals("irIssueVii")){
            return MyApplication.getInstance().getString(R.string.tuya_custorm_state);
        }
        // Any other executor, and a device action whose display pairs give no two-string entry,
        // yields an empty string.
        return "";
    }


    /**
     * Returns an unbuilt builder, so callers can still add content and buttons. The light or dark
     * theme follows the FUN_DARK_THEME feature flag, and both button colors use the shared
     * select-text color.
     */
    public static MaterialDialog.Builder createThemedDialog(Context context) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.backgroundColor(context.getResources().getColor(R.color.public_theme_pager_bg));
        builder.theme(FeatureFlags.getInstance().isFlagSet("FUN_DARK_THEME")
                ? Theme.DARK : Theme.LIGHT);
        builder.backgroundColor(context.getResources().getColor(R.color.public_theme_pager_bg));
        builder.positiveColor(context.getResources().getColor(cn.calvito.v4.commonres.R
                .color.public_theme_select_text));
        builder.negativeColor(context.getResources().getColor(cn.calvito.v4.commonres.R
                .color.public_theme_select_text));
        return builder;
    }


    public static String getActionName(
            SceneAction sceneAction) {
        // Unlike getActionTaskName, deviceGroupDpIssue is not matched here and falls through to
        // the literal "null", as does a ruleTrigger whose target scene is missing from the current
        // family.
        if (sceneAction.getActionExecutor().equals("dpIssue") || sceneAction
                .getActionExecutor().equals("irIssue")) {
            return sceneAction.getEntityName();
        } else if (sceneAction.getActionExecutor().equals("delay")) {
            return MyApplication.getInstance().getString(R.string.tuya_delay);
        } else if (sceneAction.getActionExecutor().equals("ruleTrigger")) {
            LeScene scene = FamilyManager2.getInstance().getCurrentFamily().getSceneData().get
                    (sceneAction.getEntityId());
            if (scene != null) {
                return scene.getName();
            } else {
                return "null";
            }
        } else if (sceneAction.getActionExecutor()
                .equals("appPushTrigger")) {
            return MyApplication.getInstance().getString(R.string.tuya_message_notify);
        }
        return "null";
    }


    /**
     * @param productId  Product ID
     * @param categoryId Categories
     * @return Categories
     */
    public static String getDeviceTypeName(
            Context context,
            String productId,
            String categoryId) {
        // Only categoryId is compared, and it is the receiver of equals, so a null id throws.
        // Unknown ids return the literal "UnSpport". DVD and DIY are fixed text, while the rest
        // come from string resources.
        if (categoryId.equals("jllh2kdbGM0QTdf1")) {
            return context.getString(R.string.type_air);
        } else if (categoryId.equals("hb4CGjpjH3hfWcEY")) {
            return context.getString(R.string.tuya_tv_box);
        } else if (categoryId.equals("ZAx1jolkKaiu8JtM")) {
            return context.getString(R.string.tuya_tv);
        } else if (categoryId.equals("FuhWeUBUbJpBgFnT")) {
            return context.getString(R.string.tuya_net_box);
        } else if (categoryId.equals("ql60m7wvk4ucjdvi")) {
            return "DVD";
        } else if (categoryId.equals("80qAxMh5FekucSKw")) {
            return context.getString(R.string.type_fan);
        } else if (categoryId.equals("X54enXVZyZCvH0Ar")) {
            return "DIY";
        }
        return "UnSpport";
    }

    /**
     * Maps the same seven ids as getDeviceTypeName to numeric code strings. An unknown id gives an
     * empty string, and a null type throws.
     */
    public static String getDeviceTypeCode(String type) {
        if (type.equals("jllh2kdbGM0QTdf1")) {
            return "5";
        } else if (type.equals("hb4CGjpjH3hfWcEY")) {
            return "1";
        } else if (type.equals("ZAx1jolkKaiu8JtM")) {
            return "2";
        } else if (type.equals("FuhWeUBUbJpBgFnT")) {
            return "3";
        } else if (type.equals("ql60m7wvk4ucjdvi")) {
            return "4";
        } else if (type.equals("80qAxMh5FekucSKw")) {
            return "8";
        } else if (type.equals("X54enXVZyZCvH0Ar")) {
            return "999";
        }
        return "";
    }

    public static <T> void asyncApiRequest(
            long gid,
            String apiName,
            String version,
            Map<String, Object> postData,
            Class<T> clz, boolean sessionRequired,
            Business.ResultListener<T> listener) {
        // A null or empty version defaults to "1.0", and a null postData becomes an empty map, so
        // the copy loop below simply runs zero times.
        String apiVersion = TextUtils.isEmpty(version) ? "1.0" : version;

        postData = (postData != null ? postData : new HashMap<String, Object>());

        TuyaApiParams params = new ApiParams(apiName, apiVersion);
        params.setSpRequest(true);
        Set<Map.Entry<String, Object>> entrySet = postData.entrySet();
        for (Map.Entry<String, Object> item : entrySet) {
            //noinspection ConstantConditions
            params.putPostData(item.getKey(), item.getValue());
        }
        // The home id and the session flag are set after the post data is copied.
        // Business.asyncRequest then gets the params, the result class clz and the listener, and
        // this method returns nothing, so results reach the caller only through the listener.
        params.setGid(gid);
        params.setSessionRequire(sessionRequired);
        Business business = new Business();
        business.asyncRequest(params, clz, listener);
    }


    /**
     * Copies only id, name, admin flag, state, latitude, longitude and location into
     * LeFamilyLocalBean, so other LeFamily data is not cached. A null list throws.
     */
    public static void saveFamilyCache(List<LeFamily> families){
        Logger2.debug("saveFamilyToCache");
        List<LeFamilyLocalBean> familyLocalBeans = new ArrayList<>();
        for (LeFamily family : families){
            LeFamilyLocalBean bean = new LeFamilyLocalBean();
            bean.setFamilyId(family.getFamilyId());
            bean.setName(family.getName());
            bean.setAdmin(family.isAdmin());
            bean.setFamilyState(family.getFamilyState());
            bean.setLat(family.getLat());
            bean.setLon(family.getLon());
            bean.setLocation(family.getLocation());
            familyLocalBeans.add(bean);
        }
        String LAST_USER = PreferenceUtils.getInstance().getString("KEY_LOGIN_USER");
        String json = new Gson().toJson(familyLocalBeans);
        Logger2.debug("saveFamilyToCache:"+json);
        // The key is the FamilyCache: prefix plus the stored login user, giving each user a
        // separate entry. loadFamilyCache must build the same key to read the entry back.
        PreferenceUtils.getInstance().put("FamilyCache:"+LAST_USER,(Object) json);
    }

    public static List<LeFamily> loadFamilyCache(){
        Logger2.debug("getFamilyFromCache");
        List<LeFamily> families = new ArrayList<>();
        String LAST_USER = PreferenceUtils.getInstance().getString("KEY_LOGIN_USER");
        String json = PreferenceUtils.getInstance().getString("FamilyCache:"+LAST_USER);
        Logger2.debug("getFamilyFromCache:"+json);
        // Parsing is skipped when the stored value is the literal "unKown". JSON that Gson cannot
        // parse, or that parses to null, ends in the catch and leaves the list empty.
        if(!json.equals("unKown")){
            try {
                Type type = new TypeToken<List<LeFamilyLocalBean>>() {}.getType();
                List<LeFamilyLocalBean> familyLocalBeans = new Gson().fromJson(json, type);
                for (LeFamilyLocalBean localBean : familyLocalBeans){
                    // Each entry comes back as a LeTuyaFamily carrying only the seven fields
                    // written by saveFamilyCache, in the stored order.
                    LeTuyaFamily family = new LeTuyaFamily();
                    family.setFamilyId(localBean.getFamilyId());
                    family.setName(localBean.getName());
                    family.setAdmin(localBean.isAdmin());
                    family.setFamilyState(localBean.getFamilyState());
                    family.setLat(localBean.getLat());
                    family.setLon(localBean.getLon());
                    family.setLocation(localBean.getLocation());
                    families.add(family);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return families;
    }
}
