/*
 * Presenter for the "more" settings screen of a device group. It builds the list row delegates and
 * sends each row click to one of several actions: rename, dismiss, leave a share, set the room
 * position, share, feedback, web pages or a pluggable item handler. A group listener is registered
 * in the constructor and released in onDestroy. It rebuilds the menu when the cached group info
 * changes. Finished async work is sent back to the view as mHandler messages (title changed, share
 * info, exit panel), and returning from the position screen with RESULT_OK triggers updateData.
 */
package com.tuya.smart.panel.base.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.tuya.group_ui_api.TuyaGroupManager;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.homepage.utils.StatUtil;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.action.DeviceServiceManager;
import com.tuya.smart.panel.base.event.SelfRemove;
import com.tuya.smart.panel.base.utils.LoginUtil;
import com.tuya.device.base.info.util.PanelLogRecorder;
import com.tuya.smart.panel.base.utils.PanelUtils;
import com.tuya.smart.panel.base.view.IDevInfoView;
import com.tuya.smart.panel.base.view.IPanelMoreView;
import com.tuya.smart.panel.base.view.plug.header.HeaderUIDelegate;
import com.tuya.smart.panel.base.view.plug.horizontalList.HorizontalUIDelegate;
import com.tuya.smart.panel.usecase.panelmore.bean.RemoveEnum;
import com.tuya.smart.panel.usecase.panelmore.bean.ShareInfoBean;
import com.tuya.smart.panel.usecase.panelmore.business.PanelShareBusiness;
import com.tuya.smart.panel.usecase.panelmore.constant.PanelMoreConfigTag;
import com.tuya.smart.panel.usecase.panelmore.interactor.repository.ModifyGroupInfoInteractor;
import com.tuya.smart.panel.usecase.panelmore.service.PanelMoreItemClickService;
import com.tuya.smart.panel.usecase.panelmore.service.panelitemmanager.PanelItemManager;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.plug.empty.EmptyBean;
import com.tuya.smart.uispec.list.plug.empty.EmptyDelegate;
import com.tuya.smart.uispec.list.plug.empty.EmptyViewHolder;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;
import com.tuya.smart.uispec.list.plug.text.TextBean;
import com.tuya.smart.uispec.list.plug.text.button.ButtonTextBean;
import com.tuya.smart.uispec.list.plug.text.button.ButtonTextUIDelegate;
import com.tuya.smart.uispec.list.plug.text.button.ButtonTextViewHolder;
import com.tuya.smart.uispec.list.plug.text.clickable.ClickableTextUIDelegate;
import com.tuya.smart.uispec.list.plug.text.subheading.SubHeadingDelegate;
import com.tuya.smart.uispec.list.plug.text.subheading.SubHeadingTextBean;
import com.tuya.smart.uispec.list.plug.text.subheading.SubHeadingViewHolder;
import com.tuya.smart.uispec.list.plug.text.subtitle.SubTitleClickableBean;
import com.tuya.smart.uispec.list.plug.text.subtitle.SubTitleClickableUIDelegate;
import com.tuya.smart.uispec.list.plug.text.subtitle.SubTitleViewHolder;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.event.EventSender;
import com.tuya.smart.activator.result.success.interfaces.ISuccessCallback;
import com.syteno.stencil.utils.MessageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds group-specific behaviour to PanelMorePresenter and acts as the click listener for every
 * clickable row delegate it creates, so all row taps arrive in onItemClick(TextBean).
 */
public class GroupPanelMorePresenter extends PanelMorePresenter implements OnTextItemClickListener {
    /**
     * Android API level 24. From this level, getCaptureImageOutputUri hands out a FileProvider
     * content URI instead of a file URI.
     */
    private static final int NOUGAT_VERSION = 24;
    private static final int SQUARE = 200;
    private static final String GROUP_TYPE = "Group";
    /**
     * Request code for the room position screen. onActivityResult refreshes data only when a
     * result comes back with this exact code and RESULT_OK.
     */
    public static final int INTENT_ACTION_CONFIG_GROUP_POSITION = 1006;
    private Uri imageUri;
    public static final int CHOOSE_FROM_CAMERA = 1;
    public static final int CHOOSE_FROM_LOCAL = 2;
    public static final int READ_EXTERNAL_CODE = 3;
    public static final int READ_EXTERNAL_CODE_OPEN_CAMAER = 5;
    public static final int READ_EXTERNAL_CODE_CROP_IMAGE = 6;
    private static final int IMAGE_SIZE = 200;
    private String tempFileName = "img";
    /**
     * Group handle taken from the core cache in the constructor. It is the object the group
     * listener is registered on and later unregistered from.
     */
    protected ITuyaGroup mTuyaGroup;
    private IDevInfoView mIDevInfoView;

    private ModifyGroupInfoInteractor mModifyGroupInfoInteractor;
    /**
     * Looked up once when the instance is created and may be null if no stat service is
     * registered. The analytics branch in onItemClick checks for null before sending events.
     */
    private StatService statService = (StatService) MicroServiceManager.getInstance().findServiceByInterface(StatService.class.getName());

    /**
     * The group handle is read only after the superclass constructor has run, because it is looked
     * up by mGroupId. The listener is registered at once, so group info updates can arrive before
     * initData.
     */
    public GroupPanelMorePresenter(Context context, Intent intent, IPanelMoreView panelMoreDetailView) {
        super(context, intent, panelMoreDetailView);
        mTuyaGroup = BusinessInjectManager.getInstance().getDeviceCoreCache().getTuyaGroup(mGroupId);
        registerListener();
    }


    /**
     * Starts with a plain file URI. It switches to a FileProvider URI, authority
     * "<package>.fileprovider", only when an external cache dir exists and the API level is at
     * least 24. Otherwise the file URI is returned unchanged.
     */
    private Uri getCaptureImageOutputUri(@NonNull Context context, File file) {
        Uri imageFileUri = Uri.fromFile(file);
        if (context.getExternalCacheDir() != null) {
            if (Build.VERSION.SDK_INT >= NOUGAT_VERSION) {
                imageFileUri = FileProvider.getUriForFile(context,
                        context.getApplicationContext().getPackageName() + ".fileprovider", file);
            }
        }
        return imageFileUri;
    }

    /**
     * Opens the base-info page for the group. The name is added only if the group is still in the
     * cache, while the device id, group id and group flag are always passed.
     */
    private void gotoGroupBaseInfoActivity() {
        Bundle bundle = new Bundle();
        GroupBean groupBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupBean(mGroupId);
        if (groupBean != null) {
            bundle.putString("extra_panel_name", groupBean.getName());
        }
        bundle.putString("intent_devid", getDevId());
        bundle.putLong(EXTRA_PANEL_GROUP_ID, mGroupId);
        bundle.putBoolean("extra_is_group", true);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "dev_base_info").putExtras(bundle));
    }

    /**
     * Only the room-position flow is handled here. Any other request code or a cancelled result is
     * ignored, and super is not called.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == INTENT_ACTION_CONFIG_GROUP_POSITION) {
            updateData();
        }
    }

    /**
     * Only onGroupInfoUpdate does any work. Dp updates and group removal events are received but
     * ignored.
     */
    protected void registerListener() {
        mTuyaGroup.registerGroupListener(new IGroupListener() {
            @Override
            public void onDpUpdate(long groupId, String dpStr) {
            }

            @Override
            public void onDpCodeUpdate(long groupId, Map<String, Object> dpCodes) {
            }

            // Reads the group again from the cache by the id in the callback. A group no longer in
            // the cache is skipped. The room info is refreshed before the menu is rebuilt with the
            // new name and currentRoomName.
            @Override
            public void onGroupInfoUpdate(long groupId) {
                GroupBean groupBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupBean(groupId);
                if (groupBean != null) {
                    getRoomBaseInfo();
                    loadMenuData(groupBean.getName(), currentRoomName);
                }
            }

            @Override
            public void onGroupRemoved(long groupId) {

            }
        });
    }

    /**
     * Unregisters the listener added in the constructor before the superclass cleanup, so no more
     * group callbacks reach this presenter.
     */
    @Override
    public void onDestroy() {
        mTuyaGroup.unRegisterGroupListener();
        super.onDestroy();
    }

    /**
     * Renames the group through one of two handles chosen by group type, and both handles share
     * the same success handling. If the group is missing from the cache it returns silently and
     * the callback is never called. On error only a tip is shown, and the callback is not invoked.
     */
    @SuppressLint("JavaChineseString")
    @Deprecated
    protected void renameTitle(final String titleName, final ISuccessCallback callback) {
        GroupBean groupBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupBean(mGroupId);
        if(groupBean == null){
            return;
        }
        // Groups of type 3 are renamed through the handle from newMiveRenGroupInstance; every
        // other type uses the regular cached group handle.
        if (groupBean.getGroupType() == 3){
            BusinessInjectManager.getInstance().getDeviceCoreCache().newMiveRenGroupInstance(mGroupId).renameGroup(titleName, new IResultCallback() {
                @Override
                public void onError(String s, String s1) {
                    NetworkErrorHandler.showErrorTip(mContext, s, mContext.getString(R.string.fail) + " " + s1);
                }

                // On success it informs the caller, posts the name-edit event, notifies
                // DeviceServiceManager, shows a toast, and sends MSG_TITLE_CHANGE_SUCC with the
                // new name in Result.obj so the view can update its title.
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess(titleName);
                    }
                    EventSender.groupNameEdit();

                    DeviceServiceManager.onGroupNameChanged(mGroupId, titleName);

                    ToastUtil.shortToast(mContext, mContext.getString(R.string.success));

                    Result result = new Result();
                    result.obj = titleName;
                    mHandler.sendMessage(MessageUtil.getMessage(MSG_TITLE_CHANGE_SUCC, result));
                }
            });
        }else {
            BusinessInjectManager.getInstance().getDeviceCoreCache().getTuyaGroup(mGroupId).renameGroup(titleName, new IResultCallback() {
                @Override
                public void onError(String s, String s1) {
                    NetworkErrorHandler.showErrorTip(mContext, s, mContext.getString(R.string.fail) + " " + s1);
                }

                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess(titleName);
                    }
                    EventSender.groupNameEdit();

                    DeviceServiceManager.onGroupNameChanged(mGroupId, titleName);

                    ToastUtil.shortToast(mContext, mContext.getString(R.string.success));

                    Result result = new Result();
                    result.obj = titleName;
                    mHandler.sendMessage(MessageUtil.getMessage(MSG_TITLE_CHANGE_SUCC, result));
                }
            });
        }
    }

    /**
     * Shows a rename input dialog pre-filled with the current panel name. The optional callback is
     * passed through to renameTitle, and onItemClick passes null.
     */
    protected void showRenameDialog(final ISuccessCallback callback) {
        FamilyDialogUtils.showInputNotEmptyDialog((Activity) mContext, mContext.getString(R.string.rename)
                , "", "", mPanelName, mContext.getString(R.string.save),
                mContext.getString(R.string.cancel), new FamilyDialogUtils.SaveListener() {
                    @Override
                    public boolean onConfirm(String text) {
                        // A name that is empty after trimming, such as "   ", posts the "name is
                        // null" toast message and returns false to reject the input.
                        if (text.trim().isEmpty()) {
                            mHandler.sendMessage(MessageUtil.getMessage(MSG_TOASTE, com.syteno.stencil.R.string.device_name_is_null));
                            return false;
                        }
                        // The untrimmed text is sent, so " Lamp " is renamed with its spaces kept;
                        // the trim above only checks for blankness.
                        renameTitle(text, callback);
                        return true;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public GroupBean getGroupInfo() {
        return BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupBean(mGroupId);
    }

    /**
     * Asks which user shared this group with the current account. initData calls it only for
     * shared groups.
     */
    public void getShareGroupFrom() {
        mPanelMoreUseCaseManager.getShareGroupFromInfo(mGroupId, new ITuyaResultCallback<ShareInfoBean>() {

            // MSG_REFRESH_SHARE_GROUP_INFO is still sent on failure, so the view refreshes its
            // share section even without data, and the error tip is shown after that.
            @Override
            public void onError(String errorCode, String errorMsg) {
                mHandler.sendEmptyMessage(MSG_REFRESH_SHARE_GROUP_INFO);
                NetworkErrorHandler.showErrorTip(mContext, errorCode, errorMsg);
            }

            // Wraps the share bean in a Result and delivers it as MSG_GETSHARE_GROUP_FROM; the two
            // debug lines log the sharer's name and mobile.
            @Override
            public void onSuccess(ShareInfoBean shareBean) {
                L.d(TAG, "name--" + shareBean.getName());
                L.d(TAG, "phone--" + shareBean.getMobile());
                Result result = new Result(shareBean);
                mHandler.sendMessage(MessageUtil.getMessage(MSG_GETSHARE_GROUP_FROM, result));
            }

        });
    }

    /**
     * Opens the position screen for a result using request code 1006. Returning with RESULT_OK
     * makes onActivityResult call updateData.
     */
    protected void gotoConfigGroupPosition() {
        Bundle bundle = new Bundle();
        // The group id is passed under the device-id key, next to the current room id.
        bundle. putLong( "intent_action_deviceid", mGroupId);
        bundle.putLong(  "intent_action_roomid", currentRoomId);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "dev_config_position", bundle, INTENT_ACTION_CONFIG_GROUP_POSITION));
    }

    /**
     * Guests are sent to the guest info page instead of the share editor. Signed-in users open it
     * in group mode with the flag that keeps the current activity.
     */
    protected void gotoGroupShareUserActivity() {

        if (LoginUtil.isGuest()) {
            LoginUtil.gotoGuestInfo(mContext);
        } else {
            Bundle bundle = new Bundle();
            bundle. putLong( "intent_groupid", mGroupId);
            bundle.putString( "intent_mode", "group");
            bundle.putBoolean( NOT_FINISH_BEFORE_ACTIVITY, true);
            UrlRouter.execute(UrlRouter.makeBuilder(mContext, "group_share_edit").putExtras(bundle));
        }
    }

    /**
     * The superclass loads first, then room info is fetched. The sharer lookup runs only when the
     * cached group exists and is marked as shared.
     */
    @Override
    public void initData() {
        super.initData();
        getRoomBaseInfo();
        GroupBean bean = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupBean(mGroupId);
        if (bean != null && bean.isShare()) {
            getShareGroupFrom();
        }
    }

    /**
     * Builds one delegate per row type: clickable text, subtitle, header, sub-heading, horizontal
     * list, button and empty. This presenter is set as the click listener on the clickable,
     * subtitle, header and button delegates, so those taps reach onItemClick.
     */
    @Override
    public List<BaseUIDelegate<?, ?>> generateDelegateList() {
        List<BaseUIDelegate<?, ?>> delegateList = new ArrayList<>();

        //simple
        ClickableTextUIDelegate clickableTextUIDelegate = new ClickableTextUIDelegate(mContext);
        clickableTextUIDelegate.setOnTextItemClickListener(this);
        delegateList.add(clickableTextUIDelegate);

        //with value
        SubTitleClickableUIDelegate subTitleClickableUIDelegate = new SubTitleClickableUIDelegate(mContext);
        subTitleClickableUIDelegate.setOnTextItemClickListener(this);
        subTitleClickableUIDelegate.setHolderViewListener(new BaseUIDelegate.HolderViewListener<SubTitleViewHolder, SubTitleClickableBean>() {
            @Override
            public void onGetHolder(SubTitleViewHolder holder, SubTitleClickableBean data) {
                // Only the row tagged as the device-source row loses its compound drawables, so it
                // shows no icon next to its value. Other subtitle rows keep theirs.
                if (data != null && data.getTag() != null && data.getTag().equals(PanelMoreConfigTag.Companion.getTAG_DEV_FROM())) {
                    holder.getSubTitle().setCompoundDrawables(null, null, null, null);
                }
            }
        });
        delegateList.add(subTitleClickableUIDelegate);

        //header view
        HeaderUIDelegate headerUIDelegate = new HeaderUIDelegate(mContext);
        headerUIDelegate.setOnTextItemClickListener(this);
        delegateList.add(headerUIDelegate);

        //sub heading
        BaseUIDelegate<SubHeadingTextBean, SubHeadingViewHolder> subHeadingUIDelegate = new SubHeadingDelegate(mContext);
        // Sub-heading rows, and the empty rows below, get the theme's B1 background colour each
        // time a holder is bound.
        subHeadingUIDelegate.setHolderViewListener(new BaseUIDelegate.HolderViewListener<SubHeadingViewHolder, SubHeadingTextBean>() {
            @Override
            public void onGetHolder(SubHeadingViewHolder holder, SubHeadingTextBean data) {
                holder.itemView.setBackgroundColor(TyTheme.INSTANCE.getB1());
            }
        });
        delegateList.add(subHeadingUIDelegate);

        //horizontal
        delegateList.add(new HorizontalUIDelegate(mContext, mDevId));

        //button
        ButtonTextUIDelegate buttonTextUIDelegate = new ButtonTextUIDelegate(mContext);
        buttonTextUIDelegate.setOnTextItemClickListener(this);
        // Button rows are drawn with the theme's M2 text colour, but only when the holder's root
        // view is a TextView.
        buttonTextUIDelegate.setHolderViewListener(new BaseUIDelegate.HolderViewListener<ButtonTextViewHolder, ButtonTextBean>() {
            @Override
            public void onGetHolder(ButtonTextViewHolder holder, ButtonTextBean data) {
                View view = holder.itemView;
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(TyTheme.INSTANCE.getM2());
                }
            }
        });
        delegateList.add(buttonTextUIDelegate);

        //empty view
        BaseUIDelegate<EmptyBean, EmptyViewHolder> emptyUIDelegate = new EmptyDelegate(mContext);
        emptyUIDelegate.setHolderViewListener(new BaseUIDelegate.HolderViewListener<EmptyViewHolder, EmptyBean>() {
            @Override
            public void onGetHolder(EmptyViewHolder holder, EmptyBean data) {
                holder.itemView.setBackgroundColor(TyTheme.INSTANCE.getB1());
            }
        });
        delegateList.add(emptyUIDelegate);

        return delegateList;
    }

    /**
     * Dispatches a row tap by its resource id. Edit, rename and position work only for admins, and
     * a tap from a non-admin is dropped silently. Dismiss, share, feedback and the other rows are
     * not gated here.
     */
    @Override
    public void onItemClick(TextBean textBean) {
        int id = textBean.getId();
        if (id == R.id.action_edit_group) {
            if (isAdmin) {
                editGroup();
            }
        } else if (id == R.id.action_group_dismiss) {
            showUnBindDialog();
        } else if (id == R.id.action_unconnect) {
            // The row's tag decides what "remove" means: REMOVE_GROUP dismisses the whole group,
            // and REMOVE_SHARE only leaves a group shared with this account. Any other tag does
            // nothing.
            if (RemoveEnum.to(textBean.getTag()) == RemoveEnum.REMOVE_GROUP) {
                showUnBindDialog();
            } else if (RemoveEnum.to(textBean.getTag()) == RemoveEnum.REMOVE_SHARE) {
                showUnBindShareGroupDialog(mGroupId);
            }
        } else if (id == R.id.action_group_rename) {
            if (isAdmin) {
                showRenameDialog(null);
            }
        } else if (id == R.id.rl_panel_edit_device_rl) {
            // The stat parameters hold groupId when isGroup is set and thingId otherwise. Both
            // events are skipped if no stat service was found.
            Map<String, String> params = new HashMap<>(1);
            if (isGroup) {
                params.put("groupId", String.valueOf(mGroupId));
            } else {
                params.put("thingId", mDevId);
            }
            if (statService != null) {
                statService.event("ty_kuwf7ik0mjl3xelhx0xfsqg4naoy50ra", params);
                statService.event("313feb9fdb407bcf03a28ce0e1e3765d", params);
            }
            // The action is recorded in the panel log before going to the base-info page.
            PanelLogRecorder.getInstance().handleLog(16, null);
            gotoGroupBaseInfoActivity();
        } else if (id == R.id.action_feedback) {
            if (LoginUtil.isGuest()) {
                LoginUtil.gotoGuestInfo(mContext);
                return;
            }
            PanelLogRecorder.getInstance().handleLog(1, null);
            GroupBean groupBean = getGroupInfo();
            StatUtil.setStatOpenPageEvent("device_faq_page", groupBean);
            // Uses the cached group name and falls back to mPanelName when the group is not in the
            // cache.
            PanelUtils.gotoFeedbackActivity2(mContext, getDevId(), groupBean != null ? groupBean.getName() : mPanelName);
        } else if (id == R.id.action_group_position) {
            if (isAdmin) {
                gotoConfigGroupPosition();
            }
        } else if (id == R.id.action_share) {
            gotoGroupShareUserActivity();
        } else if (id == R.id.action_smart_and_auto) {
            // Opens the manual and smart-scene page through the router, with the group id as a
            // query parameter.
            UrlRouter.execute(mContext, "syteNo://devManualAndSmart?groupId=" + mGroupId);
        } else if (id == R.id.action_add_shortcut) {

        } else if (textBean.getId() == R.id.action_goto_web) {
            // Needs a bundle with a non-empty "url". Without it the tap is ignored; with it the
            // URL opens in the web page route with a blank title.
            if (textBean.getBundle() == null) {
                return;
            }
            String url = textBean.getBundle().getString("url");
            if (TextUtils.isEmpty(url)) {
                return;
            }
            UrlRouter.execute(UrlRouter.makeBuilder(mContext, "tuyaweb")
                    .putString("Uri", url)
                    .putString("Title", " "));
        } else {
            // Any other id goes to the registered item click service first. PanelItemManager's
            // item is used only when no service exists, and it is called without the TextBean. If
            // neither is available the tap is ignored.
            PanelMoreItemClickService service = (PanelMoreItemClickService) MicroServiceManager.getInstance().findServiceByInterface(PanelMoreItemClickService.class.getName());
            if (service != null) {
                service.groupClickItem(mContext, textBean.getId(), textBean, getGroupInfo(), isAdmin);
            } else {
                if (PanelItemManager.getInstance().getPanelItem() != null) {
                    PanelItemManager.getInstance().getPanelItem().groupClickItem(mContext, textBean.getId(), getGroupInfo(), isAdmin);
                }
            }
        }

    }

    /**
     * The id-only click path simply defers to the superclass.
     */
    @Override
    public void onItemClick(int id) {
        super.onItemClick(id);
    }

    /**
     * The group editor needs an Activity. With any other context nothing happens.
     */
    protected void editGroup() {
        if (mContext instanceof Activity) {
            TuyaGroupManager.getInstance().editGroup((Activity) mContext, mGroupId);

        }
    }

    /**
     * Asks for confirmation before leaving a shared group; cancelling does nothing.
     */
    private void showUnBindShareGroupDialog(final long id) {
        FamilyDialogUtils.showDefaultConfirmAndCancelDialog((Activity) mContext,
                R.string.ty_simple_confirm_title, R.string.device_confirm_removeshare,
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        unBindShareGroup(id);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * The SelfRemove event is posted before the request is sent, so it is posted even when the
     * removal fails. On success the group is reported as dissolved and MSG_EXIT_PANEL closes the
     * panel.
     */
    private void unBindShareGroup(final long groupId) {
        SelfRemove event = new SelfRemove();
        TuyaSmartSdk.getEventBus().post(event);
        PanelShareBusiness shareBusiness = new PanelShareBusiness();
        shareBusiness.removeShareGroup(groupId, new Business.ResultListener() {

            @Override
            public void onFailure(BusinessResponse bizResponse, Object o, String s) {
                // Failure only shows an error tip built from the response code and message; the
                // panel stays open.
                NetworkErrorHandler.showErrorTip(mContext, bizResponse.getErrorCode(), mContext.getString(R.string.fail) + " " + s);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Object o, String s) {
                DeviceServiceManager.onGroupDissolved(mGroupId);
                mHandler.sendEmptyMessage(MSG_EXIT_PANEL);
            }
        });
    }

    /**
     * Asks for confirmation, then dismisses the group. The group is looked up again at confirm
     * time, and if it has left the cache in the meantime nothing happens.
     */
    protected void showUnBindDialog() {
        FamilyDialogUtils.showDefaultConfirmAndCancelDialog((Activity) mContext,
                R.string.ty_simple_confirm_title, R.string.group_dismiss_dialog_title,
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        GroupBean groupBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupBean(mGroupId);
                        if(groupBean == null){
                            return;
                        }
                        // Type 3 groups are dismissed through the newMiveRenGroupInstance handle
                        // without posting SelfRemove. Other types post SelfRemove first and use
                        // the regular group handle.
                        if (groupBean.getGroupType() == 3){
                            BusinessInjectManager.getInstance().getDeviceCoreCache().newMiveRenGroupInstance(mGroupId).dismissGroup(new IResultCallback() {
                                @Override
                                public void onError(String s, String s1) {
                                    NetworkErrorHandler.showErrorTip(mContext, s, mContext.getString(R.string.fail) + " " + s1);
                                }

                                // Both branches do the same on success: toast, notify
                                // DeviceServiceManager that the group is dissolved, and send
                                // MSG_EXIT_PANEL.
                                @Override
                                public void onSuccess() {
                                    ToastUtil.showToast(mContext, mContext.getString(R.string.group_dismiss_success));
                                    DeviceServiceManager.onGroupDissolved(mGroupId);
                                    mHandler.sendEmptyMessage(MSG_EXIT_PANEL);
                                }
                            });
                        }else {
                            // Posted before dismissGroup is called, so listeners see SelfRemove
                            // even if the dismissal later fails.
                            SelfRemove event = new SelfRemove();
                            TuyaSmartSdk.getEventBus().post(event);
                            BusinessInjectManager.getInstance().getDeviceCoreCache().getTuyaGroup(mGroupId).dismissGroup(new IResultCallback() {
                                @Override
                                public void onError(String s, String s1) {
                                    NetworkErrorHandler.showErrorTip(mContext, s, mContext.getString(R.string.fail) + " " + s1);
                                }

                                @Override
                                public void onSuccess() {
                                    ToastUtil.showToast(mContext, mContext.getString(R.string.group_dismiss_success));
                                    DeviceServiceManager.onGroupDissolved(mGroupId);
                                    mHandler.sendEmptyMessage(MSG_EXIT_PANEL);
                                }
                            });
                        }
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
    }

}
