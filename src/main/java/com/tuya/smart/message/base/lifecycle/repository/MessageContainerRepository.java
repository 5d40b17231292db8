package com.tuya.smart.message.base.lifecycle.repository;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.tuya.smart.message.base.bean.MessageContainerBean;

import java.util.List;

/**
 * The message center's tabs, and whether each has unread messages.
 */
public interface MessageContainerRepository {
    void cancelAll();

    List<MessageContainerBean> getMessageList(Context context);

    void requestMessageNew(Context context, MutableLiveData<List<MessageContainerBean>> messageBeans);
}
