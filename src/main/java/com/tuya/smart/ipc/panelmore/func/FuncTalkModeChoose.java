/*
 * Builds the talk-mode picker: a main title followed by one check item per mode, with the saved
 * "callmode" value deciding which item is checked. Each item's id is TAG with the mode's talk
 * value appended, and onOperate reverses that to recover the value and posts it to the caller's
 * Handler as an MSG_FUN_TALK_UPDATE message. Nothing is saved here; the code that handles the
 * message decides what to do with the chosen value.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.mode.TalkModemode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.utils.SharedPreferencesUtil;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncTalkModeChoose extends DevFunc {
    /**
     * The Message.what code the receiving Handler has to match to pick up the chosen talk value.
     */
    public static final int MSG_FUN_TALK_UPDATE = 11111;
    private static final String TAG = FuncTalkModeChoose.class.getSimpleName();

    private String mDevId;
    /**
     * Kept from construction and used for the main title and the preference read, while the other
     * strings come from the context passed to getDisplayableItemClassType.
     */
    private Context mContext;

    public FuncTalkModeChoose(int nameRes, Context context, String devId) {
        super(nameRes);
        mContext = context;
        mDevId = devId;
    }

    @Override
    public int getNameResId() {

        // getDisplayableItemClassType never calls this; every label there comes straight from
        // string resources.
        return 0;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> mCamerasetting_UIList = new ArrayList<>();
        mCamerasetting_UIList.add(DelegateUtil.generateMainTitleItem(getId(), mContext.getResources().getString(R.string.ipc_basic_talkmode_txt)));
        // titleName, tips, talkModemodes and positions are parallel arrays: index 0 is DOUBLE with
        // the _two texts and START, index 1 is SINGLE with the _one texts and END.
        String[] titleName = new String[]{context.getString(R.string.ipc_basic_talkmode_two),
                context.getString(R.string.ipc_basic_talkmode_one),};
        String[] tips = new String[]{
                context.getString(R.string.ipc_basic_talkmode_two_tips),
                context.getString(R.string.ipc_basic_talkmode_one_tips)
        };

        TalkModemode[] talkModemodes = {
                TalkModemode.DOUBLE,
                TalkModemode.SINGLE
        };

        NormaItem.LOCATE[] positions = new NormaItem.LOCATE[] {
                NormaItem.LOCATE.START,
                NormaItem.LOCATE.END
        };

        int currentTalkModeValue = new SharedPreferencesUtil(mContext, mDevId).getIntValue("callmode", -1);
        // Walks the arrays from the last index, so the SINGLE item comes right after the main
        // title and the DOUBLE item last, each keeping the position paired with it in the array.
        for (int i = talkModemodes.length - 1; i >= 0; i--) {
            // Appending the talk value keeps the item ids distinct and lets onOperate recover the
            // value; an item is checked only when its value equals the stored one.
            mCamerasetting_UIList.add(DelegateUtil.generateCheckItem(getId() + talkModemodes[i].getTalkValue(), titleName[i], tips[i], positions[i], talkModemodes[i].getTalkValue() == currentTalkModeValue));
        }
        return mCamerasetting_UIList;
    }

    @Override
    public String getId() {
        return TAG;
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operType, boolean value, Handler handler) {
        // Strips the TAG prefix: an id of TAG + "2" leaves "2", and the message carries Integer 2.
        // A suffix that is not an integer makes parseInt throw NumberFormatException.
        String number = id.substring(getId().length(), id.length());
        Message msg = new Message();
        msg.what = MSG_FUN_TALK_UPDATE;
        msg.obj = Integer.parseInt(number);
        handler.sendMessage(msg);
    }
}
