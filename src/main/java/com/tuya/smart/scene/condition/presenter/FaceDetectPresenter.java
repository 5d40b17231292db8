/*
 * Turns a user's selection of known faces, face groups and strangers for a face-detection device
 * into up to three scene conditions and saves them. The constructor reads the device id, the scene
 * id and a JSON array of existing conditions from the hosting Activity's intent. getFaceList asks
 * the model to load candidates; its reply comes back through the shared handler, and handleMessage
 * passes the list to the view together with the existing conditions when there are any.
 * saveSelectedFace splits the selection by type, builds one condition per non-empty category, then
 * either replaces the device's conditions or deletes them when nothing is left.
 */
package com.tuya.smart.scene.condition.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.base.bean.FacePersonGroupBean;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.model.FaceDetectModel;
import com.tuya.smart.scene.condition.model.IFaceDetectModel;
import com.tuya.smart.scene.condition.view.IFaceDetectView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class FaceDetectPresenter extends BasePresenter {
    private Context mContext;
    /**
     * Codes the model posts through mHandler; only the success code is handled in handleMessage.
     */
    public static final int WHAT_FACE_DETECT_LIST_SUC = 4352 + 17;
    public static final int WHAT_FACE_DETECT_LIST_FAIL = 4352 + 18;
    private IFaceDetectView mView;
    private IFaceDetectModel mModel;
    /**
     * Parsed once in the constructor; handleMessage treats null or empty as no earlier selection.
     */
    private List<SceneCondition> mConditions;
    private String mDevId;
    /**
     * Key strings equal to the variable names used in the built expressions, where they appear
     * with a "$" prefix.
     */
    public static final String FACEID = "faceId";
    public static final String GOUPID = "goupId";
    public static final String BKNOW = "bknow";
    protected String mSceneId;

    public FaceDetectPresenter(Context context, IFaceDetectView iv) {
        super();
        mContext = context;
        mView = iv;
        mModel = new FaceDetectModel(context, mHandler);
        // The context must be an Activity, since every intent extra is read through this cast.
        mDevId = ((Activity) mContext).getIntent().getStringExtra("devId");
        String condtionData = ((Activity) mContext).getIntent().getStringExtra("extra_condtions_data");
        mSceneId = ((Activity) mContext).getIntent().getStringExtra("extra_scene_id");
        mConditions = JSON.parseArray(condtionData, SceneCondition.class);
    }

    public List<SceneCondition> getChooseConditons() {
        return mConditions;
    }

    public void getFaceList() {
        mModel.getFaceList();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_FACE_DETECT_LIST_SUC:
                Result result = (Result) msg.obj;
                // Without earlier conditions the single-argument view overload is used; otherwise
                // the view also gets the conditions.
                if (mConditions == null || mConditions.size() == 0) {
                    mView.updateDataList((ArrayList<FacePersonGroupBean>) result.obj);
                } else {
                    List<FacePersonGroupBean> list = (ArrayList<FacePersonGroupBean>) result.obj;
                    mView.updateDataList(list, mConditions);
                }

                break;
            default:

        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Entries of type "STRANGER" and "GROUP" are sorted into their own lists; any other type
     * counts as an individual face.
     */
    public void saveSelectedFace(List<FacePersonGroupBean> groupBeans) {
        List<FacePersonGroupBean> faceArray = new ArrayList<>();
        List<FacePersonGroupBean> groupArray = new ArrayList<>();
        List<FacePersonGroupBean> strangerArray = new ArrayList<>();
        for (FacePersonGroupBean bean : groupBeans) {
            if (bean.getType().equals("STRANGER")) {
                strangerArray.add(bean);
            } else if (bean.getType().equals("GROUP")) {
                groupArray.add(bean);
            } else {
                faceArray.add(bean);
            }
        }
        List<SceneCondition> outputArray = new ArrayList<>();
        SceneCondition faceCondition = null;
        SceneCondition groupCondition = null;
        SceneCondition moshengCondition = null;

        // For faces with ids f1 and f2 this builds expr
        // [["$bknow","==",true],["$faceId","inRange","f1,f2"]] and entity sub ids "bknow,faceId".
        if (faceArray.size() > 0) {
            faceCondition = new SceneCondition();
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
            List<Object> condOneExpr = new ArrayList<>();
            StringBuilder subIdsBuilder = new StringBuilder();
            StringBuilder idsBuilder = new StringBuilder();

            List<Object> condOneItem1 = new ArrayList<>();
            condOneItem1.add("$bknow");
            condOneItem1.add("==");
            condOneItem1.add(true);
            List<Object> condOneItem2 = new ArrayList<>();
            condOneItem2.add("$faceId");
            condOneItem2.add("inRange");

            //拼接面部的每隔id
            StringBuilder nickNames = new StringBuilder();
            for (FacePersonGroupBean person : faceArray) {
                String id = person.getId();
                idsBuilder.append(id);
                idsBuilder.append(",");
                nickNames.append(person.getName());
                nickNames.append(",");
            }
            // The trailing comma is cut off; faceArray is non-empty here, so at least one comma
            // exists and the substring stays in range.
            condOneItem2.add(idsBuilder.substring(0, idsBuilder.length() - 1));
            condOneExpr.add(condOneItem1);
            condOneExpr.add(condOneItem2);
            subIdsBuilder.append("bknow").append(",").append("faceId");
            ConditionExtraInfoBean extraInfoBean = new ConditionExtraInfoBean();
            extraInfoBean.setMembers(nickNames.substring(0, nickNames.length() - 1));
            faceCondition.setExtraInfo(extraInfoBean);
            faceCondition.setExpr(condOneExpr);
            // All three conditions use entity type 9, the same value later passed to
            // multiConditionUpdate.
            faceCondition.setEntityType(9);
            String name = deviceBean.getName();
            // The display text is the device name, a colon and a localized face-detection label.
            String des = name + ":" + mContext.getString(R.string.scene_face_detect);
            faceCondition.setExprDisplay(des);
            faceCondition.setEntityName(nickNames.substring(0, nickNames.length() - 1));
            faceCondition.setEntityId(mDevId);

            faceCondition.setEntitySubIds(subIdsBuilder.toString());

        }

        // Same layout as the face condition, but matching "$goupId" against the joined group ids
        // with sub ids "bknow,goupId".
        if (groupArray.size() > 0) {
            groupCondition = new SceneCondition();
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
            List<Object> condOneExpr = new ArrayList<>();
            StringBuilder subIdsBuilder = new StringBuilder();
            StringBuilder idsBuilder = new StringBuilder();

            List<Object> condOneItem1 = new ArrayList<>();
            condOneItem1.add("$bknow");
            condOneItem1.add("==");
            condOneItem1.add(true);
            List<Object> condOneItem2 = new ArrayList<>();
            condOneItem2.add("$goupId");
            condOneItem2.add("inRange");

            StringBuilder nickNames = new StringBuilder();
            for (FacePersonGroupBean person : groupArray) {
                String id = person.getId();
                idsBuilder.append(id);
                idsBuilder.append(",");
                nickNames.append(person.getName());
                nickNames.append(",");
            }
            condOneItem2.add(idsBuilder.substring(0, idsBuilder.length() - 1));
            condOneExpr.add(condOneItem1);
            condOneExpr.add(condOneItem2);
            subIdsBuilder.append("bknow").append(",").append("goupId");
            ConditionExtraInfoBean extraInfoBean = new ConditionExtraInfoBean();
            extraInfoBean.setMembers(nickNames.substring(0, nickNames.length() - 1));
            groupCondition.setExtraInfo(extraInfoBean);
            groupCondition.setExpr(condOneExpr);
            groupCondition.setEntityType(9);
            String name = deviceBean.getName();
            String des = name + ":" + mContext.getString(R.string.scene_face_detect);
            groupCondition.setExprDisplay(des);
            groupCondition.setEntityName(nickNames.substring(0, nickNames.length() - 1));
            groupCondition.setEntityId(mDevId);
            groupCondition.setEntitySubIds(subIdsBuilder.toString());
        }

        // Strangers need no id list: the single clause [["$bknow","==",false]] matches any face
        // not known.
        if (strangerArray.size() > 0) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
            List<Object> condOne = new ArrayList<>();
            StringBuilder subIdsBuilder = new StringBuilder();

            List<Object> condOneItem1 = new ArrayList<>();
            condOneItem1.add("$bknow");
            condOneItem1.add("==");
            condOneItem1.add(false);
            condOne.add(condOneItem1);

            subIdsBuilder.append("bknow");

            moshengCondition = new SceneCondition();
            ConditionExtraInfoBean infoBean = new ConditionExtraInfoBean();
            // The extra info shows a localized stranger label rather than member names.
            infoBean.setMembers(mContext.getString(R.string.scene_stranger));
            moshengCondition.setExtraInfo(infoBean);

            moshengCondition.setExpr(condOne);
            moshengCondition.setEntityType(9);
            String name = deviceBean.getName();
            String des = name + ":" + mContext.getString(R.string.scene_face_detect);

            moshengCondition.setExprDisplay(des);
            // Only the first stranger's name is used, however many stranger entries were selected.
            moshengCondition.setEntityName(strangerArray.get(0).getName());
            moshengCondition.setEntityId(mDevId);
            moshengCondition.setEntitySubIds(subIdsBuilder.toString());
        }


        // Output order is face, group, stranger, with only the conditions that were built.
        if (faceCondition != null) {
            outputArray.add(faceCondition);
        }
        if (groupCondition != null) {
            outputArray.add(groupCondition);
        }

        if (moshengCondition != null) {
            outputArray.add(moshengCondition);
        }


        // With nothing selected, every multi condition for this device is deleted from the scene;
        // otherwise the built list replaces them under entity type 9.
        if (outputArray.isEmpty()) {
            SceneDataModelManager.getInstance().multiConditionDelete(mSceneId, mDevId);
            SceneEventSender.updateSceneCondition(-1, TextUtils.isEmpty(mSceneId));
            SceneEventSender.closeBeforeActivity();

        } else {
            SceneDataModelManager.getInstance().multiConditionUpdate(mSceneId, outputArray, 9);
            SceneEventSender.updateSceneCondition(-1, TextUtils.isEmpty(mSceneId));
            SceneEventSender.closeBeforeActivity();

        }
    }
}
