/*
 * Presents the camera function settings list and runs its handler messages and dialogs. The
 * constructor only builds the model, so updateSettingList must be called for the first list.
 * Clicks and switches look up the function by id and call it with this presenter's handler, and
 * the function's results come back as codes in handleMessage. Code 109 opens a bottom sheet for
 * night mode, and the chosen mode goes to the model.
 */
package com.tuya.smart.ipc.old.panelmore.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.devicecontrol.mode.NightStatusMode;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.activity.TalkModeActivity;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.model.CameraFuncModel;
import com.tuya.smart.ipc.old.panelmore.model.ICameraFuncModel;
import com.tuya.smart.ipc.old.panelmore.utils.WidgetUtil;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.utils.ToastUtil;
import com.tuya.smart.utils.WidgetUtils;
import com.syteno.stencil.adapter.ActionSheetAdapter;
import com.syteno.stencil.bean.PanelMenuBean;

import java.util.ArrayList;

public class CameraFunctionPresenter extends BasePresenter {

    private IBaseListView mView;
    private ICameraFuncModel mModel;
    /**
     * Kept for toasts, dialogs and intents; code 109 also casts it to Activity, so it must be one
     * there.
     */
    private Context mContext;

    public CameraFunctionPresenter(Context ctx, IBaseListView view, String devId) {
        super(ctx);
        mContext = ctx;
        mView = view;
        mModel = new CameraFuncModel(ctx, mHandler, devId);

    }

    public void updateSettingList() {
        mView.updateSettingList(mModel.getListShowData());
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes handled here return true; all others are left to the base presenter.
        switch (msg.what) {

            // night vision
            case 109:
                mView.hideLoading();
                // The cast throws ClassCastException if the presenter was built with a context
                // that is not an Activity.
                Activity at = (Activity) mContext;
                chooseNightMode(at);
                break;
            // consumed without further action
            case 110:
                break;
            // action failure
            case 119:
                ToastUtil.shortToast(mContext, R.string.fail);
                mView.updateSettingList(mModel.getListShowData());
                // Loading is hidden after the list refresh; the success case below follows the
                // same order.
                mView.hideLoading();
                break;
            // action success
            case 120:
                ToastUtil.shortToast(mContext, R.string.success);
                mView.updateSettingList(mModel.getListShowData());
                mView.hideLoading();
                break;
            // open talk mode page
            case 121:
                // The talk mode intent is built from the model's device id.
                mView.gotoActivity(TalkModeActivity.getGotoTalkModeActivityIntent(mModel.getDevId(), mContext));
                mView.hideLoading();
                break;
            // update list
            case 112:
                mView.updateSettingList(mModel.getListShowData());
                mView.hideLoading();
                break;
            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        ((BaseModel) mModel).onDestroy();
        super.onDestroy();
    }

    private void chooseNightMode(Activity at) {
        // The menu items' ids decide the mode in the click listener below.
        ArrayList<PanelMenuBean> list = WidgetUtil.getCameraSetNightModeMenu();
        LinearLayout layout = (LinearLayout) at.getLayoutInflater().inflate(R.layout.dialog_action_sheet, null);
        ListView listView = (ListView) layout.findViewById(R.id.dialog_action_sheet);
        TextView cancelTv = (TextView) layout.findViewById(R.id.dialog_action_sheet_cancel);
        final ActionSheetAdapter adapter = new ActionSheetAdapter(list, at);
        listView.setAdapter(adapter);

        // The dialog is created before the listeners so they can capture it and dismiss it.
        final Dialog dialog = WidgetUtils.createBottomDialog(mContext, layout, R.style.Theme_BottomDialog);

        AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg4) {
                // Id 0 maps to AUTO, 2 to CLOSE and 4 to OPEN; any other id leaves mode null, so
                // no mode is sent.
                int item_id = adapter.getItem(position).getId();
                NightStatusMode mode = null;
                mView.showLoading();
                switch (item_id) {
                    case 0:
                        mode = NightStatusMode.AUTO;
                        break;
                    case 2:
                        mode = NightStatusMode.CLOSE;
                        break;
                    case 4:
                        mode = NightStatusMode.OPEN;
                        break;
                    default:
                        mode = null;
                        break;
                }
                if (null != mode) {
                    mModel.chooseNightMode(mode);
                }
            }
        };

        // Each item click runs the selection first and then dismisses the dialog.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                onItemClickListener.onItemClick(arg0, arg1, arg2, arg3);
                dialog.dismiss();
            }
        });
        // Cancel only dismisses the dialog, with no mode change.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void onClick(String id) {

        // Unknown ids return no function and are ignored without showing loading.
        ICameraFunc func = mModel.getCameraFuncById(id);
        if (func != null) {
            mView.showLoading();
            func.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false, mHandler);
        }
    }

    public void onSwitched(String id, boolean isClose) {
        // A switch shows no loading and passes isClose as the operation's flag.
        ICameraFunc func = mModel.getCameraFuncById(id);
        if (func != null) {
            func.onOperate(id, ICameraFunc.OPERATE_TYPE.SWITCH, isClose, mHandler);
        }
    }

}
