package com.tuya.smart.panel.base.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.device.base.info.api.AbsDevBaseInfoService;
import com.tuya.device.base.info.api.bean.RoomBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.base.manager.header.CustomHeaderManager;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.panel.usecase.panelmore.bean.ShareInfoBean;
import com.tuya.smart.panel.usecase.panelmore.manager.PanelMoreUseCaseManager;
import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter of a panel's "more" screen, for a device or (extra_panel_group_id other than -1) a group, as the
 * panels' gotoPanelMore hands them: the menu's rows from the "more" use case (with the room it stands in), the
 * screen's list delegates, and the answers that come back through the handler (a new name, the sharer, a message,
 * the end of the screen when the device or group is gone).
 */
public abstract class PanelMorePresenter extends BasePresenter {
    public static final String TAG = "PanelMorePresenter";
    public static final String EXTRA_PANEL_DEV_ID = "extra_panel_dev_id";
    public static final String EXTRA_PANEL_GROUP_ID = "extra_panel_group_id";
    public static final String EXTRA_PANEL_NAME = "extra_panel_name";
    /** Tells a screen opened from the menu to leave the menu open behind it. */
    public static final String NOT_FINISH_BEFORE_ACTIVITY = "not_finish_before_activity";

    /** The numbers the mesh presenters send as they are (1011 a message, 1012 a new name, 1013 the end). */
    public static final int MSG_TOASTE = 1011;
    public static final int MSG_TITLE_CHANGE_SUCC = 1012;
    public static final int MSG_EXIT_PANEL = 1013;
    public static final int MSG_REFRESH_SHARE_GROUP_INFO = 1004;
    public static final int MSG_GETSHARE_GROUP_FROM = 1005;

    protected final Context mContext;
    protected final IPanelMoreView mView;
    protected final PanelMoreUseCaseManager mPanelMoreUseCaseManager;
    protected String mDevId;
    protected long mGroupId;
    protected boolean isGroup;
    protected String mPanelName;
    protected boolean isAdmin;
    protected String currentRoomName;
    protected long currentRoomId;

    public PanelMorePresenter(Context context, Intent intent, IPanelMoreView view) {
        super(context);
        mContext = context;
        mView = view;
        mGroupId = intent.getLongExtra(EXTRA_PANEL_GROUP_ID, -1);
        isGroup = mGroupId != -1;
        mDevId = isGroup ? String.valueOf(mGroupId) : intent.getStringExtra(EXTRA_PANEL_DEV_ID);
        mPanelName = intent.getStringExtra(EXTRA_PANEL_NAME);
        mPanelMoreUseCaseManager = new PanelMoreUseCaseManager(context);
        AbsDevBaseInfoService service = MicroServiceManager.getInstance().findServiceByInterface(AbsDevBaseInfoService.class.getName());
        isAdmin = service != null && service.getIsAdmin();
    }

    public String getDevId() {
        return mDevId;
    }

    /** The room the device or group stands in. */
    public void getRoomBaseInfo() {
        RoomBean room = CustomHeaderManager.getInstance().getRoomBean(isGroup, mGroupId, mDevId);
        currentRoomName = room == null ? null : room.getName();
        currentRoomId = room == null ? 0 : room.getRoomId();
    }

    /** The screen's start: its title and rows. */
    public void initData() {
        mView.updateTitle(mPanelName);
        updateData();
    }

    /** The rows again (after a change of name or room). */
    public void updateData() {
        getRoomBaseInfo();
        loadMenuData(mPanelName, currentRoomName);
    }

    protected void loadMenuData(String panelName, String roomName) {
        mPanelMoreUseCaseManager.getMenuList(mDevId, panelName, roomName, -1, new ITuyaResultCallback<List<IUIItemBean>>() {
            @Override
            public void onSuccess(List<IUIItemBean> result) {
                mView.updateMenuList(result == null ? new ArrayList<>() : result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mView.showToast(errorMessage);
            }
        });
    }

    /** The list delegates that show the rows; the subclasses give theirs. */
    public List<BaseUIDelegate<?, ?>> generateDelegateList() {
        return new ArrayList<>();
    }

    /** A row without a handler of its own. */
    public void onItemClick(int id) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_EXIT_PANEL:
                mView.exitActivity();
                return true;
            case MSG_TITLE_CHANGE_SUCC:
                mPanelName = (String) ((Result) msg.obj).getObj();
                mView.updateTitle(mPanelName);
                updateData();
                return true;
            case MSG_TOASTE:
                mView.showToast(mContext.getString(msg.arg1));
                return true;
            case MSG_GETSHARE_GROUP_FROM:
                ShareInfoBean sharer = (ShareInfoBean) ((Result) msg.obj).getObj();
                loadMenuData(sharer == null ? mPanelName : sharer.getName(), currentRoomName);
                return true;
            case MSG_REFRESH_SHARE_GROUP_INFO:
                loadMenuData(mPanelName, currentRoomName);
                return true;
            default:
                return super.handleMessage(msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPanelMoreUseCaseManager.onDestroy();
    }
}
