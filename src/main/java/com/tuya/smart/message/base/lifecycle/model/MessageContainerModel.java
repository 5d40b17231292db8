/*
 * Backs the message container screen with two LiveData lists that views observe. initData fetches
 * the list from the repository within the call and posts it to initBeans. onTabClick hands the
 * beans LiveData to the repository to fill. Pending repository work is cancelled when the
 * ViewModel is cleared.
 */
package com.tuya.smart.message.base.lifecycle.model;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tuya.smart.message.base.bean.MessageContainerBean;
import com.tuya.smart.message.base.lifecycle.repository.MessageContainerRepository;
import com.tuya.smart.message.base.lifecycle.repository.MessageContainerRepositoryImpl;

import java.util.List;

public class MessageContainerModel extends ViewModel {
    public MutableLiveData<List<MessageContainerBean>> initBeans = new MutableLiveData<>();
    public MutableLiveData<List<MessageContainerBean>> beans = new MutableLiveData<>();
    public MessageContainerRepository mRepository;

    public MessageContainerModel() {
        mRepository = new MessageContainerRepositoryImpl();
    }

    public void initData(Context context) {
        List<MessageContainerBean> tempBeans = mRepository.getMessageList(context);
        // postValue rather than setValue lets initData run off the main thread, and observers
        // receive only the latest posted list.
        initBeans.postValue(tempBeans);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mRepository.cancelAll();
    }

    public void onTabClick(Context context) {
        mRepository.requestMessageNew(context, beans);
    }
}
