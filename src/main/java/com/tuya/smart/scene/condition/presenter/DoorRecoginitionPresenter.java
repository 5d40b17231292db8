/*
 * Lets the user choose which household members, recognized by a door lock device, trigger a scene
 * condition, and stores that choice as a SceneCondition. The constructor reads the device id, the
 * scene id and an optional existing condition (as JSON) from the hosting Activity's intent.
 * getChooseMembers reads the member ids already chosen back out of that condition. getMembers asks
 * the model to load members, and the model's reply comes back through the shared handler into
 * handleMessage, which either fills the view or shows an error tip. saveMembers then builds or
 * rewrites the condition, or deletes it when nothing is selected, and asks the earlier screens to
 * close.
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
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.model.DoorRecoginitionModel;
import com.tuya.smart.scene.condition.view.IDoorRecoginitionView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DoorRecoginitionPresenter extends BasePresenter {
    private Activity mContext;
    /**
     * Message codes the model posts through mHandler; handleMessage switches on them.
     */
    public static final int WHAT_MEMBERS_SUC = 5;
    public static final int WHAT_MEMBERS_FAIL = 6;
    private IDoorRecoginitionView mView;
    private final DoorRecoginitionModel mModel;
    private String mSceneId;
    private final String mDevId;
    /**
     * Stays null when no condition data came in the intent, which is how saveMembers tells
     * creating apart from editing.
     */
    private SceneCondition mCondition;
    /**
     * Stays -1 unless an existing condition was passed, in which case it holds that condition's
     * temp id from the intent.
     */
    private int mIndex = -1;

    public DoorRecoginitionPresenter(Context context, IDoorRecoginitionView iView) {
        super();
        // The context must be an Activity, because the intent extras are read from it here and in
        // saveMembers; any other Context makes this cast throw.
        mContext = (Activity) context;
        mView = iView;
        // The model gets this presenter's handler, so its results arrive as messages in
        // handleMessage rather than as return values.
        mModel = new DoorRecoginitionModel(context, mHandler);
        mDevId = mContext.getIntent().getStringExtra("devId");
        mSceneId = mContext.getIntent().getStringExtra("extra_scene_id");
        String conditonData = mContext.getIntent().getStringExtra("extra_condtion_data");
        // The temp id is read only together with existing condition data, so a new condition keeps
        // mIndex at -1.
        if (!TextUtils.isEmpty(conditonData)) {
            mIndex = mContext.getIntent().getIntExtra("extra_condition_temp_id", -1);
            mCondition = JSON.parseObject(conditonData, SceneCondition.class);
        }
    }

    /**
     * Returns an empty list unless expr[0] is a three-element list, the shape saveMembers writes,
     * whose third element is a comma-separated id string; for example "12,34" becomes [12, 34]. A
     * piece that is not a decimal number makes Long.valueOf throw NumberFormatException.
     */
    public List<Long> getChooseMembers() {
        List<Long> list = new ArrayList<>();
        if (mCondition != null) {
            List<Object> expr = mCondition.getExpr();
            if (expr != null && !expr.isEmpty()) {
                // Assumes the first expression entry is itself a list, such as ["$devId-clause",
                // "inRange", "12,34"].
                List<Object> objects = (List<Object>) expr.get(0);
                if (objects != null && objects.size() == 3) {
                    List<Object> exprToList = objects;
                    String memberIds = (String) exprToList.get(2);
                    String[] idArray = memberIds.split(",");
                    if (idArray != null && idArray.length > 0) {
                        for (String s : idArray) {
                            list.add(Long.valueOf(s));
                        }
                    }
                }
            }
        }
        return list;
    }

    public void getMembers() {
        mModel.getMembers();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_MEMBERS_SUC:
                Result result = (Result) msg.obj;
                mView.updateData((List<MemberBean>) result.obj);
                break;
            case WHAT_MEMBERS_FAIL:
                Result fail = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mContext, fail.getErrorCode(), fail.getError());
                break;
            default:

        }
        // Every message, handled here or not, is also passed to the base presenter.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model is released after the base presenter's own teardown.
        mModel.onDestroy();
    }

    /**
     * A non-empty list creates or replaces the condition; a null or empty list deletes the
     * condition at mIndex instead.
     */
    public void saveMembers(List<MemberBean> memberBeanList) {
        String subId = mContext.getIntent().getStringExtra("entitySubId");
        if (memberBeanList != null && memberBeanList.size() != 0) {
            // Only a new condition gets its entity sub id, entity type 11, entity id and display
            // text; the edit branch keeps those and replaces only the expression, extra info and
            // entity name.
            if (mCondition == null) {
                mCondition = new SceneCondition();
                mCondition.setEntitySubIds(subId);
                StringBuilder nickName = new StringBuilder();
                StringBuilder members = new StringBuilder();
                List<Object> exp = new ArrayList<>();
                ConditionExtraInfoBean extraInfoBean = new ConditionExtraInfoBean();
                for (MemberBean memberBean : memberBeanList) {
                    // Each id and nickname gets a trailing comma, later cut off with substring(0,
                    // length - 1); ids 7 and 9 give "7,9," and then "7,9". The non-empty check
                    // above means at least one comma exists, so the cut stays in range.
                    members.append(memberBean.getMemberId() + ",");
                    nickName.append(memberBean.getNickName() + ",");
                }
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
                List<Object> condOne = new ArrayList<>();
                List<Object> condOneExpr = new ArrayList<>();
                condOne.add("$devId");
                condOne.add("lockRecognition");
                condOne.add("$allData");
                // Builds exp = [[["$devId","lockRecognition","$allData"],"inRange","7,9"]], the
                // layout getChooseMembers parses back.
                condOneExpr.add(condOne);
                condOneExpr.add("inRange");
                condOneExpr.add(members.substring(0, members.length() - 1));
                exp.add(condOneExpr);
                extraInfoBean.setMembers(nickName.substring(0, nickName.length() - 1));
                mCondition.setExtraInfo(extraInfoBean);
                mCondition.setExpr(exp);
                mCondition.setEntityType(11);
                mCondition.setEntityName(nickName.substring(0, nickName.length() - 1));
                mCondition.setEntityId(mDevId);
                // The display text joins a localized label and the lock's device name with a
                // colon.
                String des = mContext.getString(R.string.ty_scene_member_back_home) + ":" + deviceBean.getName();
                mCondition.setExprDisplay(des);
            } else {
                StringBuilder nickName = new StringBuilder();
                StringBuilder members = new StringBuilder();
                List<Object> exp = new ArrayList<>();
                ConditionExtraInfoBean extraInfoBean = new ConditionExtraInfoBean();
                for (MemberBean memberBean : memberBeanList) {
                    members.append(memberBean.getMemberId() + ",");
                    nickName.append(memberBean.getNickName() + ",");
                }
                List<Object> condOne = new ArrayList<>();
                List<Object> condOneExpr = new ArrayList<>();
                condOne.add("$devId");
                condOne.add("lockRecognition");
                condOne.add("$allData");
                condOneExpr.add(condOne);
                condOneExpr.add("inRange");
                condOneExpr.add(members.substring(0, members.length() - 1));
                exp.add(condOneExpr);
                extraInfoBean.setMembers(nickName.substring(0, nickName.length() - 1));
                mCondition.setExtraInfo(extraInfoBean);
                mCondition.setExpr(exp);
                mCondition.setEntityName(nickName.substring(0, nickName.length() - 1));
            }
            // Passes mIndex, which is -1 unless the intent supplied a temp id for an existing
            // condition.
            SceneDataModelManager.getInstance().sceneConditionUpdate(mSceneId, mCondition, mIndex);
            // The second argument is true when no scene id came in the intent.
            SceneEventSender.updateSceneCondition(-1, TextUtils.isEmpty(mSceneId));
            SceneEventSender.closeBeforeActivity();

        } else { // 清除查询到的数据
            // Removes the condition at mIndex from the scene data model when the user cleared
            // every member.
            SceneDataModelManager.getInstance().sceneCondtionDelete(mSceneId, mIndex);
            SceneEventSender.updateSceneCondition(-1, TextUtils.isEmpty(mSceneId));
            SceneEventSender.closeBeforeActivity();

        }
    }
}
