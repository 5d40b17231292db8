/*
 * Maps scene log data returned by the home SDK into the interactor layer's own beans, copying
 * field by field into new objects. dataSceneLogToDomain handles the paged log list.
 * dataSceneDetailToDomain handles the per-action details of one run and passes each action's
 * nested list to sceneLogDetailToExecExceptionDetail, which SceneLogsRepositoryImpl also calls on
 * details it cached as JSON. Each method returns a new list, which is empty when the input list is
 * null or empty and is never null.
 */
package com.tuya.smart.scene.logs.data.convert;

import com.tuya.smart.home.sdk.bean.scene.SceneLogDetailBean;
import com.tuya.smart.home.sdk.bean.scene.SceneLogResBean;
import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;
import com.tuya.smart.scene.logs.interactor.bean.SceneLog;
import com.tuya.smart.scene.logs.interactor.bean.SceneLogDetail;

import java.util.ArrayList;
import java.util.List;

public class ConvertUtils {

    /**
     * 云端数据与Domain的数据转换
     */
    public static List<SceneLogDetail> dataSceneDetailToDomain(List<SceneLogDetailBean> sceneLogDetailBeans) {
        // The output keeps the input order, with one SceneLogDetail per bean.
        ArrayList<SceneLogDetail> sceneLogDetails = new ArrayList<>();

        if (null != sceneLogDetailBeans
                && sceneLogDetailBeans.size() > 0) {
            for (SceneLogDetailBean sceneLogDetailBean : sceneLogDetailBeans) {
                SceneLogDetail sceneLogDetail = new SceneLogDetail();
                sceneLogDetail.setActionId(sceneLogDetailBean.getActionId());
                sceneLogDetail.setActionEntityId(sceneLogDetailBean.getActionEntityId());
                sceneLogDetail.setActionEntityName(sceneLogDetailBean.getActionEntityName());
                sceneLogDetail.setExecuteTime(sceneLogDetailBean.getExecuteTime());
                sceneLogDetail.setExecStatus(sceneLogDetailBean.getExecStatus());
                sceneLogDetail.setErrorCode(sceneLogDetailBean.getErrorCode());
                sceneLogDetail.setErrorMsg(sceneLogDetailBean.getErrorMsg());

                // The URL comes from the bean's action entity URL field and is stored under the
                // shorter actionUrl name.
                sceneLogDetail.setActionUrl(sceneLogDetailBean.getActionEntityUrl());
                sceneLogDetail.setActionExecutor(sceneLogDetailBean.getActionExecutor());

                // A null or empty nested list comes back as an empty list, so this field is never
                // set to null.
                List<ExecExceptionDetail> execExceptionDetailList = sceneLogDetailToExecExceptionDetail(sceneLogDetailBean.getDetail());
                sceneLogDetail.setExecExceptionDetailList(execExceptionDetailList);

                sceneLogDetails.add(sceneLogDetail);
            }
        }
        return sceneLogDetails;
    }

    /**
     * 云端数据与Domain的数据转换
     */
    public static List<SceneLog> dataSceneLogToDomain(SceneLogResBean sceneLogResBean) {
        ArrayList<SceneLog> sceneLogArrayList = new ArrayList<>();
        // Only the wrapper's datas list is read. The wrapper itself is dereferenced, so callers
        // must pass a non-null one.
        List<SceneLogResBean.SceneLog> sceneLogBeans = sceneLogResBean.getDatas();
        if (null != sceneLogBeans && sceneLogBeans.size() > 0) {
            for (SceneLogResBean.SceneLog sceneLogBean : sceneLogBeans) {
                SceneLog sceneLog = new SceneLog();
                sceneLog.setEventId(sceneLogBean.getEventId());
                sceneLog.setExecResult(sceneLogBean.getExecResult());
                // The rule name is stored as the execute message; no separate name field is set.
                sceneLog.setExecMessage(sceneLogBean.getRuleName());
                sceneLog.setFailureCause(sceneLogBean.getFailureCause());
                sceneLog.setRuleId(sceneLogBean.getRuleId());
                sceneLog.setExecTime(sceneLogBean.getExecTime());
                sceneLog.setUid(sceneLogBean.getUid());
                sceneLog.setExecResultMsg(sceneLogBean.getExecResultMsg());

                sceneLogArrayList.add(sceneLog);
            }
        }
        return sceneLogArrayList;
    }

    /**
     * Copies the id, name, message, status and icon of each nested detail in order. The input may
     * be the SDK's own list or one parsed back from cached JSON.
     */
    public static List<ExecExceptionDetail> sceneLogDetailToExecExceptionDetail(List<SceneLogDetailBean.Detail> detailList) {
        List<ExecExceptionDetail> execExceptionDetailList = new ArrayList<>();
        if (null != detailList && detailList.size() > 0) {
            for (SceneLogDetailBean.Detail detail : detailList) {
                ExecExceptionDetail execExceptionDetail = new ExecExceptionDetail();
                execExceptionDetail.setId(detail.getDetailId());
                execExceptionDetail.setName(detail.getDetailName());
                execExceptionDetail.setMsg(detail.getMsg());
                execExceptionDetail.setStatus(detail.getStatus());
                execExceptionDetail.setIcon(detail.getIcon());
                execExceptionDetailList.add(execExceptionDetail);
            }
        }
        return execExceptionDetailList;
    }
}
