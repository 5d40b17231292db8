/*
 * Fetches the selectable functions of one device or group from the scene manager, turns them into
 * wrappers and keeps them for a presenter to read and edit. requestActionList picks the group or
 * device call from the flag fixed at construction, replaces the stored list on success and then
 * sends message 1201 to the handler, or reports failures through resultError with 1202. The
 * presenter then reads copies of the list, filters it by id, and writes a chosen key back with
 * updateActionWrapper.
 */
package com.tuya.smart.scene.action.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.FunctionListBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.FunctionListBeanWrapper;
import com.tuya.smart.scene.base.business.SceneBusiness;
import com.tuya.smart.scene.base.manager.OperatorGenerateDataManager;
import com.syteno.stencil.bean.ActionBeanWrapper;

import java.util.ArrayList;
import java.util.List;

public class ActionListModel extends BaseModel implements IActionListModel {
    public static final int FUNCTION_TYPE_COMMON = 0;
    public static final int FUNCTION_TYPE_LIGHT = 1;
    public static final String LIGHT_TEMP = "light_temp";
    public static final String LIGHT_BRIGHT = "bright";
    public static final String LIGHT_COLOR_OLD = "color1";
    public static final String LIGHT_COLOR_NEW = "color2";


    /**
     * Holds FunctionListBeanWrapper items that the methods below read as ActionBeanWrapper; each
     * successful request replaces its contents wholesale.
     */
    private List<FunctionListBeanWrapper> mDataList;

    private SceneBusiness mBusiness;
    private boolean isGroup;

    public ActionListModel(Context context, SafeHandler handler, boolean isGroup) {
        super(context, handler);
        mBusiness = new SceneBusiness();
        mDataList = new ArrayList<>();
        this.isGroup = isGroup;
    }

    @Override
    public List<ActionBeanWrapper> getActionBeanWrapper(int editIndex) {
        List<ActionBeanWrapper> beans = new ArrayList<>();
        for (ActionBeanWrapper bean : mDataList) {
            if (editIndex == bean.getId()) {
                beans.add(bean);
            }
        }
        return beans;
    }

    @Override
    public List<ActionBeanWrapper> getActionList() {
        // A new list is returned so callers can add or remove entries without touching mDataList,
        // though the wrapper objects themselves are shared.
        List<ActionBeanWrapper> temp = new ArrayList<>();
        temp.addAll(mDataList);
        return temp;
    }

    @Override
    public void onDestroy() {
        mBusiness.onDestroy();
    }

    @Override
    public void requestActionList(String actionId, SceneTask task) {
        // A null or empty id returns with no callback and no handler message, leaving the stored
        // list as it was.
        if (TextUtils.isEmpty(actionId)) return;
        if (isGroup) {
            //获取群组
            TuyaHomeSdk.getSceneManagerInstance().getDeviceTaskFunctionListByGoup(actionId, new ITuyaResultCallback<List<FunctionListBean>>() {
                @Override
                public void onError(String errorCode, String errorMessage) {
                    resultError(1202, errorCode, errorMessage);
                }

                @Override
                public void onSuccess(List<FunctionListBean> functions) {
                    // Clearing first means a reply replaces earlier results rather than adding to
                    // them.
                    mDataList.clear();
                    List<SceneTask> sceneTasks = new ArrayList<>();
                    // When an existing task is given, it goes as a one-element list to the
                    // changeFunctionBean overload that takes tasks; otherwise the functions are
                    // converted on their own.
                    if (null != task) {
                        sceneTasks.add(task);
                        List<FunctionListBeanWrapper> wrappers = OperatorGenerateDataManager.changeFunctionBean(functions, sceneTasks);
                        for (FunctionListBeanWrapper fun : wrappers) {
                            mDataList.add(fun);
                        }
                    } else {
                        List<FunctionListBeanWrapper> wrappers = OperatorGenerateDataManager.changeFunctionBean(functions);
                        for (FunctionListBeanWrapper fun : wrappers) {
                            mDataList.add(fun);
                        }
                    }

                    // The message is sent only after mDataList is filled, so a handler that reads
                    // getActionList sees the new entries.
                    mHandler.sendEmptyMessage(1201);
                }
            });
        } else {
            //获取设备
            TuyaHomeSdk.getSceneManagerInstance().getDeviceTaskFunctionList(actionId, new ITuyaResultCallback<List<FunctionListBean>>() {
                @Override
                public void onError(String errorCode, String errorMessage) {
                    resultError(1202, errorCode, errorMessage);
                }

                @Override
                public void onSuccess(List<FunctionListBean> functions) {
                    mDataList.clear();
                    List<SceneTask> sceneTasks = new ArrayList<>();
                    if (null != task) {
                        sceneTasks.add(task);
                        List<FunctionListBeanWrapper> wrappers = OperatorGenerateDataManager.changeFunctionBean(functions, sceneTasks);
                        for (FunctionListBeanWrapper fun : wrappers) {
                            mDataList.add(fun);
                        }
                    } else {
                        List<FunctionListBeanWrapper> wrappers = OperatorGenerateDataManager.changeFunctionBean(functions);
                        for (FunctionListBeanWrapper fun : wrappers) {
                            mDataList.add(fun);
                        }
                    }

                    mHandler.sendEmptyMessage(1201);
                }
            });
        }
    }


    @Override
    public boolean updateActionWrapper(ActionBeanWrapper wrapper) {
        // Only the first entry with a matching id gets the chosen key; true means one was found,
        // false means nothing changed.
        for (ActionBeanWrapper bean : mDataList) {
            if (wrapper.getId() == bean.getId()) {
                bean.setChooseKey(wrapper.getChooseKey());
                return true;
            }
        }
        return false;
    }

}
