/*
 * Backs the timer condition editor. The constructor defaults the time to the current HH:mm. When
 * the condition index is in range, it loads that condition from the scene being edited and takes
 * the loops string and the time from its first expression map. It then tells the view the clock
 * mode, add or edit state, time and repeat days. gotoOptionActivity opens the weekday picker,
 * onActivityResult stores the day string it returns, and saveCondition builds a timer condition
 * from the view's hour and minute and writes it back at the same index.
 */
package com.tuya.smart.scene.condition.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.TimerRule;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.condition.activity.ConditionTimerOptionActivity;
import com.tuya.smart.scene.condition.view.IConditionTimerView;
import com.tuya.smart.utils.CommonUtil;
import com.syteno.stencil.utils.ActivityUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class ConditionTimerPresenter extends BasePresenter {
    public static final String EXTRA_TIMER_CONDITION = "extra_timer_condition";

    public static final String CONDITION_TYPE_TIMER = "timer";

    public static final String EXPR_TIMER_LOOPS = "loops"; // 包含的星期

    public static final String EXPR_TIMER_TIME = "time";

    public static final String EXPR_TIMER_DATE = "date";

    public static final String EXPR_TIMER_TIMEZONEID = "timeZoneId";

    /**
     * The current day string is sent to the option activity under this key, but the reply comes
     * back under "extra_choose_day".
     */
    public static final String EXTRA_ITEM_VALUE = "extra_choose_day_mode";

    /**
     * Request code for the weekday picker, matched in onActivityResult.
     */
    public static final int CHOOSE_DAY_OK = 1001;

    private Activity mActivity;

    /**
     * Seven '0'/'1' day flags, Sunday first; no day is flagged by default.
     */
    private String mMode = "0000000";

    private IConditionTimerView mView;

    private SceneCondition mSceneCondition;

    /**
     * Becomes false once an existing condition is loaded, so the view knows it is editing.
     */
    private boolean isAdd = true;

    private String mTime = "";

    private final String mSceneId;

    /**
     * -1 when adding; the same index goes to sceneConditionUpdate and updateSceneCondition on
     * save.
     */
    private int mIndex;

    public ConditionTimerPresenter(Activity activity, IConditionTimerView view) {
        mActivity = activity;
        mView = view;

        // 获取当前时间为默认时间
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");

        mTime = format.format(System.currentTimeMillis());

        Intent intent = mActivity.getIntent();
        mSceneId = intent.getStringExtra("extra_scene_id");
        mIndex = intent.getIntExtra("extra_condition_temp_id", -1);
        // take out data from cache
        if (mIndex > -1 && SceneDataModelManager.getInstance().getCurEditSmartSceneBean() != null &&
                SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getConditions() != null &&
                SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getConditions().size() > mIndex) {
            mSceneCondition = SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getConditions().get(mIndex);
        }

        // 编辑时初始化数据
        if (mSceneCondition != null) {
            isAdd = false;
            List<Object> objectList = mSceneCondition.getExpr();
            if (objectList != null && objectList.size() > 0) {
                // The first expression entry is treated as a map; a missing "loops" or "time" key
                // leaves the matching field null.
                Map<String, String> expr = (Map<String, String>) objectList.get(0);
                mMode = expr.get(EXPR_TIMER_LOOPS);

                mTime = expr.get(EXPR_TIMER_TIME);
            }
        }

        initTimeMode();
    }

    private void initTimeMode() {
        // Only the clock mode differs between the branches; the repeat days are shown the same way
        // in both.
        if (CommonUtil.isTimeMode12Hour(mActivity)) {
            mView.updateTimeMode(IConditionTimerView.TIME_MODE.MODE_12, isAdd, mTime);
            mView.setRepeatShowTime(mMode);
        } else {
            mView.updateTimeMode(IConditionTimerView.TIME_MODE.MODE_24, isAdd, mTime);
            mView.setRepeatShowTime(mMode);
        }
    }

    public void gotoOptionActivity() {
        Intent intent = new Intent(mActivity, ConditionTimerOptionActivity.class);
        intent.putExtra(EXTRA_ITEM_VALUE, mMode);
        ActivityUtils.startActivityForResult(mActivity, intent, CHOOSE_DAY_OK, 0, false);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves mMode unchanged.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case CHOOSE_DAY_OK:
                mMode = data.getStringExtra("extra_choose_day");
                mView.setRepeatShowTime(mMode);
                break;
        }
    }

    public void saveCondition() {
        // Built from the view's current hour and minute joined with a colon, not from mTime.
        String time = CommonUtil.formatTimer(mView.getHour()) + ":" + CommonUtil.formatTimer(mView.getMinute());

        String timerName = mActivity.getString(R.string.timer);

        // The device's default zone goes into the rule, the same zone SimpleDateFormat used for
        // the default time.
        String timeZoneId = TimeZone.getDefault().getID();

        String mode = mMode;

        SceneCondition sceneCondition = SceneCondition.createTimerCondition(time
                , timerName
                , CONDITION_TYPE_TIMER
                , TimerRule.newInstance(timeZoneId
                        , mode
                        , time
                        , SceneUtil.getData(mode, time)));
        sceneCondition.setIconUrl("");
        // When editing, the old condition's id is carried over so the update targets the same
        // condition.
        if (mSceneCondition != null && !TextUtils.isEmpty(mSceneCondition.getId())) {
            sceneCondition.setId(mSceneCondition.getId());
        }

        SceneDataModelManager.getInstance().sceneConditionUpdate(mSceneId, sceneCondition, mIndex);
        SceneEventSender.updateSceneCondition(mIndex, TextUtils.isEmpty(mSceneId));
        SceneEventSender.closeBeforeActivity();
    }
}
