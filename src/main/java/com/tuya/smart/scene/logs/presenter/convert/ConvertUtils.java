/*
 * Turns one scene execution log into the display bean for the log list. It copies the ids and
 * messages, and splits the execution timestamp into a time of day, a month, a day and a localized
 * weekday name. It also collapses the raw execution result into three codes. A null log yields a
 * bean with no fields set.
 */
package com.tuya.smart.scene.logs.presenter.convert;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.logs.interactor.bean.SceneLog;
import com.tuya.smart.scene.logs.presenter.bean.LogStatusBean;
import com.tuya.smart.scene.logs.utils.TimeUtils;

public class ConvertUtils {

    /**
     * Only the view type is taken as given; every other field comes from sceneLog, so a null log
     * returns a bean whose fields were never set.
     */
    public static LogStatusBean sceneLogToLogStatusBean(int viewType, SceneLog sceneLog) {
        LogStatusBean statusBean = new LogStatusBean();
        if (sceneLog != null) {
            statusBean.setSceneId(sceneLog.getRuleId());
            statusBean.setExecuteMessage(sceneLog.getRuleName());
            long currentTimeMillis = sceneLog.getExecTime();

            // Despite the name, formatY returns only the time of day, such as "14:05" or "PM
            // 2:05", following the device's 12/24-hour setting.
            String date = TimeUtils.formatY(MicroContext.getApplication(), currentTimeMillis);
            statusBean.setDate(date);

            // All three parts come from the same millis in the default time zone. They are parsed
            // back to ints, so a month of "03" becomes 3 for formatWeekDay.
            String year = TimeUtils.format(currentTimeMillis, TimeUtils.SIMP_YYYY);
            String month = TimeUtils.format(currentTimeMillis, TimeUtils.SIMP_MM);
            String day = TimeUtils.format(currentTimeMillis, TimeUtils.SIMP_DD);
            statusBean.setMonth(month);
            statusBean.setDay(day);

            String weekday = "";
            // formatWeekDay returns 1 for Monday through 7 for Sunday, matching the cases below;
            // any other code leaves the weekday empty.
            int weekCode = TimeUtils.formatWeekDay(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
            switch (weekCode) {
                case 1:
                    weekday = MicroContext.getApplication().getResources().getString(R.string.single_week_one);
                    break;
                case 2:
                    weekday = MicroContext.getApplication().getResources().getString(R.string.message_dnd_tue);
                    break;
                case 3:
                    weekday = MicroContext.getApplication().getResources().getString(R.string.message_dnd_wed);
                    break;
                case 4:
                    weekday = MicroContext.getApplication().getResources().getString(R.string.single_week_four);
                    break;
                case 5:
                    weekday = MicroContext.getApplication().getResources().getString(R.string.single_week_five);
                    break;
                case 6:
                    weekday = MicroContext.getApplication().getResources().getString(R.string.message_dnd_sat);
                    break;
                case 7:
                    weekday = MicroContext.getApplication().getResources().getString(R.string.message_dnd_sun);
                    break;
                default:
                    break;
            }

            statusBean.setWeekend(weekday);
            statusBean.setType(viewType);
            int result = sceneLog.getExecResult();
            // results 0 and 2 both map to 0, 1 stays 1, anything else becomes 2
            switch (result) {
                case 0:
                case 2:
                    statusBean.setExecuteResult(0);

                    break;
                case 1:
                    statusBean.setExecuteResult(1);
                    break;
                default:
                    statusBean.setExecuteResult(2);
                    break;

            }
            // Reads the raw result message as is, alongside the normalized code above.
            statusBean.setExecResultMsg(sceneLog.getExecResultMsg());

            statusBean.setType(viewType);
            // This overwrites the rule name stored earlier, so the bean ends up holding the
            // execution message.
            statusBean.setExecuteMessage(sceneLog.getExecMessage());
            statusBean.setExecTime(sceneLog.getExecTime());
            statusBean.setEventId(sceneLog.getEventId());
        }
        return statusBean;
    }


}
