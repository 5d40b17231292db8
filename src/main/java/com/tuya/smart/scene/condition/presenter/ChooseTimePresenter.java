/*
 * Drives a seconds-based time picker for two kinds of scene condition, "duration" and "countdown",
 * chosen by the "condType" intent extra. getData reads the condition wrapper, any condition being
 * edited, the scene id and the condition index from the launching intent. For a countdown with no
 * wrapper in the intent, it asks the model for the condition list, and handleMessage later fills
 * the wrapper and shows the picker. saveData turns the picked seconds into the condition's
 * expression, extra info and display text, writes it into the scene data manager at mTempId, posts
 * update events and finishes the activity. getData must run first, because saveData reads condType
 * and mConditionWraper.
 */
package com.tuya.smart.scene.condition.presenter;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.action.model.IOperateListModel;
import com.tuya.smart.scene.action.model.OperateListModel;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.base.utils.TimeTransferUtils;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.view.IChooseTimeView;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.TemperatureUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseTimePresenter extends BasePresenter {

    private static final String COND_TYPE_COUNTDOWN = "countdown";
    private static final String COND_TYPE_DURATION = "duration";

    /**
     * Counted in seconds; getData compares a duration's maxSeconds against it to pick the picker
     * layout.
     */
    private static final long ONE_HOUR = 3600;

    private String condType;

    /**
     * Set from the "extra_operate_second_to_hour" extra in initCountDownView: true shows an
     * hour/minute/second picker, false an hour/minute one.
     */
    private boolean isSeconToHour = false;

    private Activity mActivity;
    /**
     * Null until getData parses it from the intent or handleMessage receives it on message 40001;
     * most methods dereference it without a check.
     */
    private ConditionBeanWrapper mConditionWraper;

    private IChooseTimeView mView;

    private String mSceneId;

    /**
     * Holds the condition being edited when "extra_task_data" was passed; when it is null,
     * saveData creates a fresh condition.
     */
    private SceneCondition mCondition;

    /**
     * Index of the condition within the scene, handed to sceneConditionUpdate; -1 when the extra
     * is absent.
     */
    private int mTempId;

    protected IOperateListModel mModel;

    protected SceneCondition mSceneCondition;

    protected String mDevId;

    public ChooseTimePresenter(Activity activity, IChooseTimeView view) {
        mActivity = activity;
        mView = view;
        // The model posts its results through mHandler, which routes them to handleMessage below.
        mModel = new OperateListModel(mActivity, mHandler);
    }

    /**
     * Appends one triple built from the wrapper, e.g. dpId 7, operator "<" and key 300 give
     * ["$dp7", "<", 300]; saveData sets the operator and key on the wrapper before calling this.
     */
    private void calCulateCountDownExpr(List<Object> expr) {
        List condExpr = new ArrayList<>();
        condExpr.add("$dp" + mConditionWraper.getDpId());
        condExpr.add(mConditionWraper.getChoosedOperator());
        condExpr.add(mConditionWraper.getChooseKey());
        expr.add(condExpr);
    }

    /**
     * Builds [[["$dpN", "==", key], "condCalculate", "$calObj"], "==", true]; the picked seconds
     * are not in this expression but go into the extra info's timeWindow.
     */
    private void calCulateDurationExpr(List<Object> expr) {
        // start 拼表达式
        List condExpr = new ArrayList<>();
        condExpr.add("$dp" + mConditionWraper.getDpId());
        condExpr.add("==");
        condExpr.add(mConditionWraper.getChooseKey());
        List temp = new ArrayList<>();
        temp.add(condExpr);
        temp.add("condCalculate");
        temp.add("$calObj");

        List operatorExpr = new ArrayList<>();
        operatorExpr.add(temp);
        operatorExpr.add("==");
        operatorExpr.add(true);

        expr.add(operatorExpr);

    }

    /**
     * Returns the operator's display text, when an operator is set, followed by the chosen key
     * rendered as a time text, e.g. key 90 gives the operator text plus the text for 90 seconds.
     */
    private String getChooseValue(ConditionBeanWrapper conditionBean) {
        StringBuilder valueBuilder = new StringBuilder();
        String choosedOperator = conditionBean.getChoosedOperator();

        if (!TextUtils.isEmpty(choosedOperator)) {
            valueBuilder.append(SceneUtil.getChoosedOperator(choosedOperator));

        }

        String chooseRangeValue = String.valueOf(conditionBean.getChooseKey());
        // The chosen key holds the picked time as a decimal integer number of seconds.
        valueBuilder.append(TimeTransferUtils.secondToShowText(mActivity, Integer.parseInt(chooseRangeValue)));
        return valueBuilder.toString();
    }

    public void getData() {
        // The wrapper arrives as JSON text in the intent; the countdown branch below handles the
        // case where it is null.
        mConditionWraper = JSON.parseObject(mActivity.getIntent().getStringExtra("conditionWraper"), ConditionBeanWrapper.class);
        if (!TextUtils.isEmpty(mActivity.getIntent().getStringExtra("extra_task_data"))) {
            mCondition = JSON.parseObject(mActivity.getIntent().getStringExtra("extra_task_data"), SceneCondition.class);
        }

        condType = mActivity.getIntent().getStringExtra("condType");
        mTempId = mActivity.getIntent().getIntExtra("extra_condition_temp_id", -1);

        mSceneId = mActivity.getIntent().getStringExtra("extra_scene_id");

        if (TextUtils.equals(condType, COND_TYPE_DURATION)) {
            String title = mActivity.getIntent().getStringExtra("title");
            mView.showTitle(title);
            // 设置最大时间和当前时间
            long maxTime = mActivity.getIntent().getLongExtra("maxSeconds", 0);
            long currentTime = mActivity.getIntent().getLongExtra("timeWindow", 0);

            // For example, maxSeconds 1800 shows minutes and seconds, while 7200 shows hours,
            // minutes and seconds.
            if (maxTime < ONE_HOUR) {
                mView.showMSNumberPicker(maxTime, currentTime);
            } else {
                mView.showHMSNumberPicker(maxTime, currentTime);
            }
        } else if (TextUtils.equals(condType, COND_TYPE_COUNTDOWN)) {
            // Without a wrapper, the condition is fetched asynchronously; initCountDownView then
            // runs from handleMessage once message 40001 arrives.
            if (mConditionWraper == null) {
                mSceneCondition = JSON.parseObject(mActivity.getIntent().getStringExtra("extra_task_data"), SceneCondition.class);
                mDevId = mActivity.getIntent().getStringExtra("devId");
                // With a device id, the model overload that takes the device id is used; without
                // one, only the condition is passed.
                if (TextUtils.isEmpty(mDevId)) {
                    mModel.getConditionList(mSceneCondition);
                } else {
                    mModel.getConditionList(mSceneCondition, mDevId);
                }
            } else {
                initCountDownView();
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 40001 carries a Result whose object is the wrapper; 40002 shows an error tip only when
        // the Result has a non-empty message. Both cases still fall through to the base handler.
        switch (msg.what) {
            case 40001:
                Result result = (Result) msg.obj;

                mConditionWraper = (ConditionBeanWrapper) result.getObj();
                initCountDownView();

                break;
            case 40002:
                Result error = (Result) msg.obj;
                if (error != null && !TextUtils.isEmpty(error.getError())) {
                    NetworkErrorHandler.showErrorTip(mActivity, error.getErrorCode(), error.getError());
                }

                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Needs a non-null wrapper with value schema data: the schema max caps the picker, and the
     * start value is the schema min when no key is chosen.
     */
    public void initCountDownView() {
        mView.showTitle(mConditionWraper.getName());

        String choosedOperator = mConditionWraper.getChoosedOperator();

        List<String> operators = mConditionWraper.getOperators();

        mView.showOperators(choosedOperator, operators);

        isSeconToHour = mActivity.getIntent().getBooleanExtra("extra_operate_second_to_hour",
                false);
        long maxSeconds = mConditionWraper.getValueSceheamData().getMax();
        // 设置当前值
        long currentSeconds;
        if (mConditionWraper.getChooseKey() == null) {
            currentSeconds =  mConditionWraper.getValueSceheamData().getMin();
        } else {
            // The stored key is parsed back as an int, e.g. key 120 starts the picker at 120
            // seconds.
            currentSeconds = Integer.parseInt(String.valueOf(mConditionWraper.getChooseKey()));
        }

        if (isSeconToHour) {
            mView.showHMSNumberPicker(maxSeconds, currentSeconds);
        } else {
            mView.showHMNumberPicker(maxSeconds, currentSeconds);
        }
    }

    /**
     * time is the picked value in seconds.
     */
    public void saveData(long time) {
        if (mCondition == null) {
            mCondition = new SceneCondition();
            mCondition.setEntityId(mConditionWraper.getEntityId());
            String entityId = mConditionWraper.getEntityId();

            // When creating a new condition, the device name cached by the SDK wins; the wrapper's
            // entity name is the fallback for ids with no cached device.
            DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(entityId);

            if (device != null) {
                mCondition.setEntityName(device.getName());
            } else {
                mCondition.setEntityName(mConditionWraper.getEntityName());
            }

            mCondition.setCondType(mConditionWraper.getCondType());
            // The data point id becomes the condition's sub id as text.
            mCondition.setEntitySubIds(String.valueOf(mConditionWraper.getDpId()));
        }

        List<Object> expr = new ArrayList<>();

        ConditionExtraInfoBean extraInfoBean = new ConditionExtraInfoBean();

        if (TextUtils.equals(condType, COND_TYPE_COUNTDOWN)) {
            int index = mView.getChooseOperator();
            // A negative index means no operator is selected, so the method returns without saving
            // or closing the screen.
            if (index < 0){
                return;
            }
            // The operator is replaced only when the wrapper lists operators; otherwise the
            // previously chosen operator stays in the expression.
            if (mConditionWraper.getOperators() != null && mConditionWraper.getOperators().size() > 0) {
                mConditionWraper.setChoosedOperator(mConditionWraper.getOperators().get(index));
            }
            // 设置运算符结束

            mConditionWraper.setChooseKey(time);
            mCondition.setEntityType(1);
            ConditionExtraInfoBean oldExtraInfo = mConditionWraper.getExtraInfo();
            // The current temperature unit is the default; a non-empty unit or city name in the
            // wrapper's old extra info overrides it.
            extraInfoBean.setTempUnit(TemperatureUtils.getTempUnit());
            if (oldExtraInfo != null) {
                if (!TextUtils.isEmpty(oldExtraInfo.getTempUnit())) {
                    extraInfoBean.setTempUnit(oldExtraInfo.getTempUnit());
                }
                if (!TextUtils.isEmpty(oldExtraInfo.getCityName())) {
                    extraInfoBean.setCityName(oldExtraInfo.getCityName());
                }
            }
            mCondition.setExtraInfo(extraInfoBean);
            calCulateCountDownExpr(expr);
            mCondition.setExpr(expr);
            // Gives "name:" followed by the operator text and the time text, using the key that
            // was just set to time.
            String exprDisplay = mConditionWraper.getName() + ":" + getChooseValue(mConditionWraper);
            mCondition.setExprDisplay(exprDisplay);
        } else {
            mCondition.setEntityType(13);
            // For a duration, the window length travels in the extra info as timeWindow with
            // calType "duration", beside the dp-equals-key expression.
            extraInfoBean.setCalType("duration");
            extraInfoBean.setTimeWindow(time);
            mCondition.setExtraInfo(extraInfoBean);

            calCulateDurationExpr(expr);

            mCondition.setExpr(expr);
            // The display is the quoted range value, the localized duration label, then the picked
            // time as text.
            mCondition.setExprDisplay("\"" + mConditionWraper.getChooseRangeValue() + "\""
                    + mActivity.getString(R.string.ty_scene_dp_duration) + ": "
                    + TimeTransferUtils.secondToShowText(mActivity, (int) time)
            );
        }

        // 保存数据至数据缓存中
        SceneDataModelManager.getInstance().sceneConditionUpdate(mSceneId, mCondition, mTempId);
        // The scene data is updated before the events are sent, and the second argument tells
        // listeners whether the scene id is empty.
        SceneEventSender.updateSceneCondition(-1, TextUtils.isEmpty(mSceneId));
        SceneEventSender.closeBeforeActivity();
        mActivity.finish();
    }
}
