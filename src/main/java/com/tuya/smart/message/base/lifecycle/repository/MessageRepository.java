package com.tuya.smart.message.base.lifecycle.repository;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.message.base.bean.GroupBean;
import com.tuya.smart.message.base.bean.MessageStatusBean;
import com.tuya.smart.message.base.bean.result.Result;

import java.util.List;

/**
 * The message list's data: listing, reading and deleting messages, and the family of a message's
 * device or scene.
 */
public interface MessageRepository {
    void cancelAll();

    void deleteMessageByIds(int msgType, String msgIds, String messageType, Result<Boolean> result);

    void getFamilyByDevice(String deviceId, Business.ResultListener<GroupBean> listener);

    void getFamilyByScene(String sceneId, Business.ResultListener<GroupBean> listener);

    void hasReadAllMessages(int msgType, Result<Boolean> result);

    void hasReadMessageByIds(int msgType, String msgIds, Result<Boolean> result);

    void onDestroy();

    void requestMessageBySrcId(int msgType, String msgSrcId, int offset, int size, Result<List<MessageStatusBean>> result);

    void requestMessageListByType(int msgType, int offset, int limit, Result<List<MessageStatusBean>> result);
}
