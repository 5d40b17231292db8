/*
 * Backs the message list screen. Messages are fetched from the Tuya home SDK message instance,
 * read and delete requests go through PersonalBusiness, and family lookups go through
 * MessageBusiness. Most methods follow one pattern on the caller's Result holder: post LOADING to
 * networkState, then on completion post either a failure state or SUCCESS together with the
 * payload in Result.t. change turns SDK MessageBeans into MessageStatusBean rows with a display
 * type and day/month strings. Both cancelAll and onDestroy tear down the two business objects,
 * through different calls on each.
 */
package com.tuya.smart.message.base.lifecycle.repository;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.message.base.bean.GroupBean;
import com.tuya.smart.message.base.bean.MessageStatusBean;
import com.tuya.smart.message.base.bean.result.NetworkState;
import com.tuya.smart.message.base.bean.result.Result;
import com.tuya.smart.message.base.business.MessageBusiness;
import com.tuya.smart.message.base.business.PersonalBusiness;
import com.tuya.smart.message.base.utils.TimeUtils;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.message.MessageBean;
import com.tuya.smart.sdk.bean.message.MessageListBean;
import com.tuya.smart.sdk.bean.message.MessageType;

import java.util.ArrayList;
import java.util.List;

public class MessageRepositoryImpl implements MessageRepository {
    private static final String TAG = "MessageRepositoryImpl";

    private PersonalBusiness business;
    private MessageBusiness mMessageBusiness;

    public MessageRepositoryImpl() {
        this.business = new PersonalBusiness();
        this.mMessageBusiness = new MessageBusiness();
    }

    @Override
    public void cancelAll() {
        business.cancelAll();
        mMessageBusiness.cancelAll();
    }

    /**
     * Every row starts unchecked and out of edit mode, and keeps the original MessageBean. msgType
     * picks the row's display type: 1 gives 5, 2 gives 2, 3 gives 3, and anything else (including
     * the 0 passed by requestMessageBySrcId) gives 4.
     */
    public List<MessageStatusBean> change(int msgType, MessageListBean data) {
        List<MessageStatusBean> newData = new ArrayList<>();
        for (MessageBean messageBean : data.getDatas()) {
            MessageStatusBean messageStatusBean = new MessageStatusBean();
            messageStatusBean.setChecked(false);
            messageStatusBean.setEdit(false);

            if (msgType == 1) {
                messageStatusBean.setType(5);
            } else if (msgType == 2) {
                messageStatusBean.setType(2);
            } else if (msgType == 3) {
                messageStatusBean.setType(3);
            } else {
                messageStatusBean.setType(4);
            }
            messageStatusBean.setData(messageBean);
            // Day and month are formatted separately from the same message time, using the
            // patterns "dd" and "MM".
            messageStatusBean.setDay(TimeUtils.format(messageStatusBean.getData().getTime(),"dd"));
            messageStatusBean.setMonth(TimeUtils.format(messageStatusBean.getData().getTime(),"MM"));

            newData.add(messageStatusBean);
        }

        return newData;
    }

    @Override
    public void deleteMessageByIds(int msgType, String msgIds,
                                   String messageType, Result<Boolean> mDeleteBeanLiveData) {
        // LOADING is posted before the request starts, so observers see the progress state even if
        // the callback arrives quickly.
        mDeleteBeanLiveData.networkState.postValue(NetworkState.LOADING);
        business.deleteMessageList(msgType,msgIds, messageType,new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String errorMessage) {
                // The failure state takes its code and text from businessResponse, not from the
                // errorMessage parameter.
                mDeleteBeanLiveData.networkState.postValue(NetworkState.falied(businessResponse.getErrorCode(),businessResponse.getErrorMsg()));
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                // Here the state is posted before the value. The two list requests below post the
                // value first and SUCCESS second.
                mDeleteBeanLiveData.networkState.postValue(NetworkState.SUCCESS);
                mDeleteBeanLiveData.t.postValue(aBoolean);
            }
        });
    }

    @Override
    public void getFamilyByDevice(String deviceId, Business.ResultListener<GroupBean> mGroupBeanResultListener) {
        // A plain pass-through: the caller's listener gets the raw callbacks, and no Result states
        // are posted.
        mMessageBusiness.getFamilyByDevice(deviceId,mGroupBeanResultListener);
    }

    @Override
    public void getFamilyByScene(String sceneId, Business.ResultListener<GroupBean> mGroupBeanResultListener) {
        mMessageBusiness.getFamilyByScene(sceneId,mGroupBeanResultListener);
    }

    @Override
    public void hasReadAllMessages(int msgType, Result<Boolean> result) {
        result.networkState.postValue(NetworkState.LOADING);
        // Marks every message of the given type as read. The payload and state handling mirror
        // deleteMessageByIds.
        business.hasReadAllMessage(msgType,new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String error) {
                result.networkState.postValue(NetworkState.falied(businessResponse.getErrorCode(),businessResponse.getErrorMsg()));
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                result.networkState.postValue(NetworkState.SUCCESS);
                result.t.postValue(aBoolean);
            }
        });
    }

    @Override
    public void hasReadMessageByIds(int msgType, String msgIds, Result<Boolean> result) {
        result.networkState.postValue(NetworkState.LOADING);
        // Same flow as hasReadAllMessages, but limited to the ids carried in the msgIds string.
        business.hasReadMessageList(msgType,msgIds,new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String errorMessage) {
                result.networkState.postValue(NetworkState.falied(businessResponse.getErrorCode(),businessResponse.getErrorMsg()));
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                result.networkState.postValue(NetworkState.SUCCESS);
                result.t.postValue(aBoolean);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The null checks guard both fields, although the constructor always assigns them.
        if (business != null) {
            business.onDestroy();
        }
        if (mMessageBusiness != null) {
            mMessageBusiness.onDestroy();
        }
    }


    @Override
    public void requestMessageBySrcId(int msgType, String msgSrcId, int offset, int size,
                                      final Result<List<MessageStatusBean>> mBeanResult) {
        mBeanResult.networkState.postValue(NetworkState.LOADING);
        // The query is always MSG_REPORT, whatever msgType holds. Results go through change(0,
        // ...), so every row gets display type 4.
        TuyaHomeSdk.getMessageInstance().getMessageListByMsgSrcId(offset, size, MessageType.MSG_REPORT,
                msgSrcId, true, new ITuyaDataCallback<MessageListBean>() {
            @Override
            public void onSuccess(MessageListBean result) {
                mBeanResult.t.postValue(change(0, result));
                mBeanResult.networkState.postValue(NetworkState.SUCCESS);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mBeanResult.networkState.postValue(NetworkState.falied(errorCode,errorMessage));
            }
        });
    }

    @Override
    public void requestMessageListByType(final int msgType, int offset, int limit,
                                         final Result<List<MessageStatusBean>> mBeanResult) {
        mBeanResult.networkState.postValue(NetworkState.LOADING);
        // msgType 1 selects MSG_REPORT and 2 selects MSG_FAMILY; any other value selects
        // MSG_NOTIFY. Because change receives the same msgType, a value of 7 fetches notify
        // messages, but its rows get display type 4 rather than 3.
        MessageType type = (msgType == 1 ? MessageType.MSG_REPORT
                : (msgType == 2 ? MessageType.MSG_FAMILY : MessageType.MSG_NOTIFY));
        TuyaHomeSdk.getMessageInstance().getMessageListByMsgType(offset, limit,
                type, new ITuyaDataCallback<MessageListBean>() {
            @Override
            public void onSuccess(MessageListBean result) {
                // The list is posted before SUCCESS, so an observer that reacts to SUCCESS can
                // already read the new data from t.
                mBeanResult.t.postValue(change(msgType, result));
                mBeanResult.networkState.postValue(NetworkState.SUCCESS);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                mBeanResult.networkState.postValue(NetworkState.falied(errorCode,errorMessage));
            }
        });
    }
}
