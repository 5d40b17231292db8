/*
 * Drives a message list screen whose views observe the LiveData and Result holders below. refresh
 * and loadMore request pages of LIMIT messages, and the repository fills the matching holder.
 * changeEdit sets the edit and checked flags on the beans, and delete and hasReadChecked later
 * read the checked flag to build comma-joined id strings. router opens a message's action URL,
 * first looking up which home owns a device or scene and offering to switch homes when it differs
 * from the current one. onCleared cancels pending requests and then destroys the repository.
 */
package com.tuya.smart.message.base.lifecycle.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.message.MessageRouterConstants;
import com.tuya.smart.message.R;
import com.tuya.smart.message.base.bean.GroupBean;
import com.tuya.smart.message.base.bean.MessageStatusBean;
import com.tuya.smart.message.base.bean.result.Result;
import com.tuya.smart.message.base.lifecycle.repository.MessageRepository;
import com.tuya.smart.message.base.lifecycle.repository.MessageRepositoryImpl;
import com.tuya.smart.message.utils.StatUtils;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.video.activity.VideoActivity;
import com.tuya.smart.video.bean.MediaType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageModel extends ViewModel {
    private MessageRepository mRepository;
    /**
     * refresh always delivers into mBeanResult and loadMore into mLoadMoreResult, so the first
     * page and later pages reach separate observers.
     */
    public Result<List<MessageStatusBean>> mBeanResult;
    public Result<List<MessageStatusBean>> mLoadMoreResult;

    public MutableLiveData<Boolean> mIsEdit;
    /**
     * Filled by the repository for delete, mark-checked-read and mark-all-read; hasReadChecked
     * also posts true into the first LiveData of mHasReadCheckedResult itself when there is
     * nothing to send.
     */
    public Result<Boolean> mIsDeleteMutableResult;
    public Result<Boolean> mHasReadCheckedResult;
    public Result<Boolean> mHasReadAllResult;

    /**
     * Set to true while router waits for a panel device's home lookup, and set back to false in
     * both the success and the failure callback.
     */
    public MutableLiveData<Boolean> mIsShowProgress;

    /**
     * Page size sent by both refresh and loadMore.
     */
    public static final int LIMIT = 15;
    /**
     * Largest number of unread messages hasReadChecked will act on; above it a dialog is shown and
     * no request is made.
     */
    private final int MAXIMUM_SELECT_NUM = 200;

    public MessageModel() {
        mBeanResult = new Result<>(new MutableLiveData<>(), new MutableLiveData<>());
        mLoadMoreResult = new Result<>(new MutableLiveData<>(), new MutableLiveData<>());
        mIsDeleteMutableResult = new Result<>(new MutableLiveData<>(), new MutableLiveData<>());
        mHasReadCheckedResult = new Result<>(new MutableLiveData<>(), new MutableLiveData<>());
        mHasReadAllResult = new Result<>(new MutableLiveData<>(), new MutableLiveData<>());

        mIsEdit = new MutableLiveData<>();
        mIsShowProgress = new MutableLiveData<>();
        mRepository = new MessageRepositoryImpl();
    }

    /**
     * Calls getData() on every bean, so each bean in the list must carry data; beans keep their
     * original order.
     */
    private List<MessageStatusBean> filterHasNotRead(List<MessageStatusBean> beans) {
        List<MessageStatusBean> temp = new ArrayList<>();
        for (MessageStatusBean bean : beans) {
            if (bean.getData().isHasNotRead()) {
                temp.add(bean);
            }
        }
        return temp;
    }

    /**
     * Joins the ids of checked beans that have data, then drops the trailing comma; for example,
     * checked ids 7 and 9 give "7,9", and no checked bean gives an empty string.
     */
    private String getIds(List<MessageStatusBean> list) {
        StringBuilder builder = new StringBuilder();
        for (MessageStatusBean bean : list) {
            if (bean.isChecked() && bean.getData() != null) {
                builder.append(bean.getData().getId()).append(",");
            }
        }
        if (builder.length() > 0) {
            builder.delete(builder.length() - 1, builder.length());
        }
        return builder.toString();
    }

    /**
     * Same joining as getIds but with msgSrcId, so the two strings differ only in which field is
     * collected.
     */
    private String getMsgSrcIds(List<MessageStatusBean> list) {
        StringBuilder builder = new StringBuilder();
        for (MessageStatusBean bean : list) {
            if (bean.isChecked() && bean.getData() != null) {
                builder.append(bean.getData().getMsgSrcId()).append(",");
            }
        }
        if (builder.length() > 0) {
            builder.delete(builder.length() - 1, builder.length());
        }
        return builder.toString();
    }

    /**
     * Entering edit mode clears every bean's checked flag so a new selection starts empty; leaving
     * edit mode keeps the flags as they are.
     */
    public void changeEdit(boolean isEdit, List<MessageStatusBean> beans) {
        for (MessageStatusBean bean : beans) {
            bean.setEdit(isEdit);
            if (isEdit) {
                bean.setChecked(false);
            }
        }
        mIsEdit.postValue(isEdit);
    }

    /**
     * A null or empty list, or no checked bean with data, returns before any request. Type 1
     * deletes by source ids and sends an empty id string; every other type deletes by ids and
     * sends an empty source-id string.
     */
    public void delete(Context context, List<MessageStatusBean> messageStatusBeans, int messageType, String msgSrcIds) {
        if (messageStatusBeans == null || messageStatusBeans.size() == 0) {
            return;
        }
        StringBuilder reSelectIds = new StringBuilder();
        String rectifySelect = "";
        String selectMsgSrcIds;
        if (messageType == 1) {
            selectMsgSrcIds = getMsgSrcIds(messageStatusBeans);
            if (TextUtils.isEmpty(selectMsgSrcIds)) {
                return;
            }
        } else {
            // Builds the same comma-joined id string that getIds would produce.
            for (MessageStatusBean messageStatusBean : messageStatusBeans) {
                if (messageStatusBean.isChecked() && messageStatusBean.getData() != null) {
                    reSelectIds.append(messageStatusBean.getData().getId()).append(",");
                }
            }
            if (reSelectIds.length() > 0) {
                reSelectIds.delete(reSelectIds.length() - 1, reSelectIds.length());
            }
            rectifySelect = reSelectIds.toString();
            if (TextUtils.isEmpty(rectifySelect)) {
                return;
            }
            selectMsgSrcIds = "";
        }
        // The message type sent is the first bean's own type, not the messageType argument.
        mRepository.deleteMessageByIds(messageStatusBeans.get(0).getType(), rectifySelect, selectMsgSrcIds, mIsDeleteMutableResult);
    }

    /**
     * Only message type 1 can be marked read in bulk; any other type returns without a request.
     */
    public void hasReadAll(int messageType) {
        if (messageType != 1){
            return;
        }
        mRepository.hasReadAllMessages(messageType, mHasReadAllResult);
    }

    /**
     * Only type 1 is handled. Unread beans are filtered first and the checked ones are picked
     * afterwards in getIds.
     */
    public void hasReadChecked(Context context, List<MessageStatusBean> messageStatusBeans, int messageType) {
        if (messageType != 1){
            return;
        }
        // A null list is treated as an empty one, so nothing past this point sees null.
        List<MessageStatusBean> selectHasNotReadDataStatusList = new ArrayList<>();
        if (messageStatusBeans != null) {
            selectHasNotReadDataStatusList = filterHasNotRead(messageStatusBeans);
        }

        // The count covers every unread bean, checked or not, because checks are applied later;
        // for example, 201 unread beans open the limit dialog even if only one is checked, while
        // 200 proceed. Confirming that dialog does nothing further.
        if (selectHasNotReadDataStatusList != null && selectHasNotReadDataStatusList.size() > MAXIMUM_SELECT_NUM) {
            FamilyDialogUtils.showConfirmAndCancelDialog(context, String.format(context.getString(R.string.ty_message_info_selected_too_many), MAXIMUM_SELECT_NUM), "",
                    new FamilyDialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirmClick() {

                        }
                    });
            return;
        }
        // When no checked unread bean remains, true is posted directly, so observers see success
        // without a network call.
        String reSelectIds = getIds(selectHasNotReadDataStatusList);
        if (!TextUtils.isEmpty(reSelectIds)) {
            mRepository.hasReadMessageByIds(messageType, reSelectIds, mHasReadCheckedResult);
        } else {
            mHasReadCheckedResult.t.postValue(true);
        }
    }

    /**
     * Type 4 lists messages of one source through requestMessageBySrcId with a fixed first
     * argument of 1; every other type lists by type. newId takes the place of the 0 that refresh
     * sends.
     */
    public void loadMore(int type, String msgSrcId, int newId) {
        if (type != 4) {
            mRepository.requestMessageListByType(type, newId, LIMIT, mLoadMoreResult);
        } else {
            mRepository.requestMessageBySrcId(1, msgSrcId, newId, LIMIT, mLoadMoreResult);
        }
    }

    /**
     * Passes the URL, the media type's enum name, the message's type text and its time as extras
     * to VideoActivity; the bean must carry data.
     */
    public void media(Context context, String url, MediaType mediaType, MessageStatusBean messageStatusBean) {
        Bundle bundle = new Bundle();
        bundle.putString("message_media_url", url);
        bundle.putString("message_media_type", mediaType.name());
        bundle.putString("message_media_title", messageStatusBean.getData().getMsgTypeContent());
        bundle.putLong("message_media_date", messageStatusBean.getData().getTime());
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Pending requests are cancelled before the repository is destroyed.
        mRepository.cancelAll();
        mRepository.onDestroy();
    }

    public void onItemClick(Activity activity, MessageStatusBean messageStatusBean) {
        // Only type 5 beans react; they open the details screen as type 4 with their source id,
        // which refresh and loadMore then route to requestMessageBySrcId.
        if (messageStatusBean.getType() == 5) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 4);
            bundle.putString("msg_src_id", messageStatusBean.getData().getMsgSrcId());
            UrlRouter.execute(activity, MessageRouterConstants.getUri("message_details"), bundle);
        }
    }

    /**
     * Loads the first page, with the same type-4 split as loadMore but 0 as the starting value.
     */
    public void refresh(int type, String msgSrcId) {
        if (type != 4) {
            mRepository.requestMessageListByType(type, 0, LIMIT, mBeanResult);
        } else {
            mRepository.requestMessageBySrcId(1, msgSrcId, 0, LIMIT, mBeanResult);
        }
    }

    public void router(Activity context, MessageStatusBean messageStatusBean) {
        Map<String, String> params = new HashMap<>();
        params.put("message_id", messageStatusBean.getData().getId());
        // The click is logged with the message id before the action URL is checked, so messages
        // without a URL are counted too.
        StatUtils.event("19u83Z9wofCEb6uY6U5t1", params);
        String actionUrl = messageStatusBean.getData().getActionURL();
        if (TextUtils.isEmpty(actionUrl)) {
            return;
        }

        // The URI host selects the handling: panel and editScene may ask to switch homes,
        // executeFail adds the message time, and any other host is routed as it is.
        Uri uri = Uri.parse(actionUrl);
        if (TextUtils.equals(uri.getHost(), "panel")) {
            String devId = uri.getQueryParameter("devId");
            mIsShowProgress.postValue(true);
            // The device's home is looked up asynchronously; the progress flag is on until a
            // callback runs.
            mRepository.getFamilyByDevice(devId, new Business.ResultListener<GroupBean>() {

                @Override
                public void onFailure(BusinessResponse businessResponse, GroupBean groupBean, String s) {
                    mIsShowProgress.postValue(false);
                    NetworkErrorHandler.showErrorTip(context, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, GroupBean groupBean, String s) {
                    mIsShowProgress.postValue(false);
                    AbsFamilyService familyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
                    AbsPanelCallerService service = (AbsPanelCallerService) MicroServiceManager.getInstance().findServiceByInterface(AbsPanelCallerService.class.getName());

                    // If either service cannot be found, nothing opens and no message is shown.
                    if (familyService == null || service == null) {
                        return;
                    }
                    // The panel opens directly when the device belongs to the current home or its
                    // home is a shared one; otherwise a dialog names the owning home and offers to
                    // switch.
                    if ((familyService.getCurrentHomeId() == groupBean.getId()) || groupBean.isSharing()) {
                        service.goPanelWithCheckAndTip(context, devId, R.string.ty_messageCenter_deviceRemove_tips);
                    } else {
                        FamilyDialogUtils.showConfirmAndCancelDialog(context,
                                String.format(context.getString(R.string.ty_messageCenter_deviceShowInHome_tips), groupBean.getName()),
                                "",
                                context.getString(R.string.ty_messageCenter_change_home),
                                context.getString(R.string.ty_ez_status_failed_know),
                                new BooleanConfirmAndCancelListener() {
                                    @Override
                                    public boolean onConfirm(Object obj) {
                                        // The current home is switched first and the panel is
                                        // opened after it, both inside the confirm callback.
                                        familyService.shiftCurrentFamily(groupBean.getId(), groupBean.getName());
                                        service.goPanelWithCheckAndTip(context, devId, R.string.ty_messageCenter_deviceRemove_tips);
                                        return true;
                                    }

                                    @Override
                                    public boolean onCancel(Object obj) {
                                        return true;
                                    }
                                });
                    }
                }
            });
        } else if (TextUtils.equals(uri.getHost(), "editScene")) {
            String sceneId = uri.getQueryParameter("sceneId");
            // Same home check as the panel branch but without the progress flag or the shared-home
            // exception, and the scene URL itself is routed once the home matches.
            mRepository.getFamilyByScene(sceneId, new Business.ResultListener<GroupBean>() {

                @Override
                public void onFailure(BusinessResponse businessResponse, GroupBean groupBean, String s) {
                    NetworkErrorHandler.showErrorTip(context, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, GroupBean groupBean, String s) {
                    AbsFamilyService familyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
                    if (familyService == null) {
                        return;
                    }
                    if ((familyService.getCurrentHomeId() == groupBean.getId())) {
                        UrlRouter.execute(context, actionUrl);
                    } else {
                        FamilyDialogUtils.showConfirmAndCancelDialog(context,
                                String.format(context.getString(R.string.ty_messageCenter_autoShowInHome_tips), groupBean.getName()),
                                "",
                                context.getString(R.string.ty_messageCenter_change_home),
                                context.getString(R.string.ty_ez_status_failed_know),
                                new BooleanConfirmAndCancelListener() {
                                    @Override
                                    public boolean onConfirm(Object obj) {
                                        familyService.shiftCurrentFamily(groupBean.getId(), groupBean.getName());
                                        UrlRouter.execute(context, actionUrl);
                                        return true;
                                    }

                                    @Override
                                    public boolean onCancel(Object obj) {
                                        return true;
                                    }
                                });
                    }
                }
            });
        } else if (TextUtils.equals(uri.getHost(), "executeFail")) {
            Bundle bundle = new Bundle();
            // The message time travels as the "time" extra along with the URL.
            bundle.putLong("time", messageStatusBean.getData().getTime());
            UrlRouter.execute(context, actionUrl, bundle);
        } else {
            // Any other host, including one that is missing, is routed with the bare URL.
            UrlRouter.execute(context, actionUrl);
        }
    }
}
