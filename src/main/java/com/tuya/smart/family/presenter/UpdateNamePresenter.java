/*
 * Names rooms. It loads existing room names, saves a new room, renames a home entry and asks the
 * view to show the keyboard. Model calls get their results through mHandler as codes 1 to 7, and
 * codes 4, 5 and 7 all report through updateFail. Two local codes, 8 and 22, are posted by this
 * class itself, so those view calls run on a later handler pass and not inside the caller.
 */
package com.tuya.smart.family.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.main.view.api.view.IUpdateNameView;
import com.tuya.smart.family.model.IUpdateNameModel;
import com.tuya.smart.family.model.impl.UpdateNameModel;

import java.util.List;

public class UpdateNamePresenter extends BasePresenter {

    private IUpdateNameView mView;
    private IUpdateNameModel mModel;
    /**
     * 22 lies outside the model's codes 1 to 7, so the two sources never share a case.
     */
    private static final int WHAT_SHOW_KEYBORD = 22; //显示键盘
    private static final int WHAT_SAVE_OTHER_SUC = 8; //保存房间成功


    public UpdateNamePresenter(Context context, IUpdateNameView view) {
        this.mView = view;
        mModel = new UpdateNameModel(context, mHandler);
    }

    /**
     * Posts the success code directly, without calling the model.
     */
    public void addOtherRoom(String otherStr) {
        mHandler.sendEmptyMessage(WHAT_SAVE_OTHER_SUC);
    }

    //获取房间名
    public void getRoomNames() {
        mModel.getRoomNames();
    }

    /**
     * Posting the keyboard request puts it behind messages already queued on mHandler.
     */
    public void sendShowKeybord() {
        mHandler.sendEmptyMessage(WHAT_SHOW_KEYBORD);
    }

    public void updateRoomName(long homeId, String name) {
        mModel.updateRoomName(homeId, name);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                Result sucResult1 = (Result) msg.obj;
                List<String> roomNames = (List<String>) sucResult1.obj;
                mView.updateRoomNames(roomNames);
                break;

            case 1:
                Result sucResult = (Result) msg.obj;
                // Code 1 expects a TRoomBean in Result.obj, and code 2 a List of String.
                TRoomBean roomBean = (TRoomBean) sucResult.getObj();
                mView.saveSuc(roomBean);
                break;

            case 3:
                mView.updateSuc();
                break;

            case 6:
                mView.updateRoomSuc();
                break;

            case 4:
            case 5:
            case 7:
                Result result = (Result) msg.obj;
                mView.updateFail(result.errorCode, result.error);
                break;

            case WHAT_SAVE_OTHER_SUC:
                mView.saveOtherSuc();
                break;
            case WHAT_SHOW_KEYBORD:
                mView.showKeyBord();
                break;
        }
        return super.handleMessage(msg);
    }

    public void save(long homeId, String name) {
        mModel.save(homeId, name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model is dropped after the base cleanup, so getRoomNames, save and updateRoomName
        // must not be called after destroy.
        mModel = null;
    }

}
