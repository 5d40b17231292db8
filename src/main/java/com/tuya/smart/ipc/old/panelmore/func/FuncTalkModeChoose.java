/*
 * Lets the user pick a two-way or one-way talk mode as two check rows followed by a title row. The
 * checked row is the one whose talk value equals the "callmode" integer stored in this device's
 * shared preferences. Selecting a row does not change the device directly. Instead, onOperate
 * parses the talk value out of the row id and posts it to the caller's Handler as an
 * MSG_FUN_TALK_UPDATE message.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.camera.base.func.DevFunc;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.camera.devicecontrol.mode.TalkModemode;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.camera.utils.SharedPreferencesUtil;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncTalkModeChoose extends DevFunc {
    private static final String TAG = "FuncTalkModeChoose";
    /**
     * Message code the Handler's receiver must match to recognise a talk mode selection.
     */
    public static final int MSG_FUN_TALK_UPDATE = 11111;
    private String mDevId;
    private Context mContext;

    public FuncTalkModeChoose(int id, Context context, String devId) {
        super(id);
        this.mContext = context;
        this.mDevId = devId;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> newSmallVideoMode = new ArrayList<>();
        String[] funcName = {context.getString(R.string.ipc_basic_talkmode_two), context.getString(R.string.ipc_basic_talkmode_one)};
        TalkModemode[] smallModes = new TalkModemode[]{TalkModemode.DOUBLE, TalkModemode.SINGLE};
        NormaItem.LOCATE[] locates = {NormaItem.LOCATE.START, NormaItem.LOCATE.END};

        // 判断按键是半双工/全双工
        int talkCloudMode = new SharedPreferencesUtil(mContext, mDevId).getIntValue("callmode", -1);

        // The preference read above uses the Context passed to the constructor and yields -1 when
        // nothing is stored. This loop runs backwards, so the one-way row (END) is added before
        // the two-way row (START).
        for (int i = funcName.length - 1; i >= 0; i--) {
            newSmallVideoMode.add(DelegateUtil.generateCheckItem(getId() + smallModes[i].getTalkValue(), funcName[i],
                    locates[i], smallModes[i].getTalkValue() == talkCloudMode));
        }

        newSmallVideoMode.add(DelegateUtil.generateTitleItem(getId(), mContext.getResources().getString(R.string.ipc_basic_talkmode_txt)));

        return newSmallVideoMode;
    }

    @Override
    public String getId() {
        return TAG;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean value, Handler handler) {
        // Row ids are the tag followed by the integer talk value, so stripping the tag leaves that
        // integer as text. A non-numeric suffix makes parseInt throw NumberFormatException.
        String mode = id.substring(getId().length(), id.length());
        Message message = new Message();
        message.what = MSG_FUN_TALK_UPDATE;
        message.obj = Integer.parseInt(mode);
        handler.sendMessage(message);
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public boolean isSupport() {
        return true;
    }
}
