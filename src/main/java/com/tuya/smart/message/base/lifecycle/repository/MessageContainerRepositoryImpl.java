/*
 * Builds the three message-category tabs (alarm, family, notification) and refreshes their "has
 * new" flags from the server. Shared preferences are the state that links the two halves.
 * getMessageList reads the three boolean keys to build the beans. requestMessageNew fetches fresh
 * flags through PersonalBusiness, writes them under those same keys, then rebuilds the list with
 * getMessageList and posts it to the caller's LiveData. A key that was never written reads as
 * false, so a tab shows no badge until a successful request stores a flag.
 */
package com.tuya.smart.message.base.lifecycle.repository;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.message.R;
import com.tuya.smart.message.base.bean.MessageContainerBean;
import com.tuya.smart.message.base.bean.MessageHasNew;
import com.tuya.smart.message.base.business.PersonalBusiness;

import java.util.ArrayList;
import java.util.List;

public class MessageContainerRepositoryImpl implements MessageContainerRepository {
    private PersonalBusiness mPersonalBusiness;

    public MessageContainerRepositoryImpl(){
        mPersonalBusiness = new PersonalBusiness();
    }


    @Override
    public void cancelAll() {
        // Teardown goes through PersonalBusiness.onDestroy. The field keeps its instance, and no
        // new one is made here.
        mPersonalBusiness.onDestroy();
    }

    @Override
    public List<MessageContainerBean> getMessageList(Context context){
        // Each call returns a fresh list in alarm, family, notification order. The second
        // constructor argument (1, 2, 3) matches the msgType values that MessageRepositoryImpl
        // maps to report, family and notify messages.
        List<MessageContainerBean> beanList = new ArrayList<>();

        //监控
        beanList.add(new MessageContainerBean(context.getString(R.string.message_center_alarm), 1
                , PreferencesUtil.getBoolean("message_alarm_has_new",false), context.getString(R.string.auto_test_message_tag_alarm),
                "4lPNGV7FJd0TytMWAIlYq",R.drawable.personal_message_icon_tab_alarm));

        //家庭
        beanList.add(new MessageContainerBean(context.getString(R.string.message_center_family), 2
                , PreferencesUtil.getBoolean("message_family_has_new",false), context.getString(R.string.auto_test_message_tag_family),
                "44NhlNmZYtiAkePW4MFus",R.drawable.personal_message_icon_tab_family));

        //公告
        beanList.add(new MessageContainerBean(context.getString(R.string.message_center_notify), 3
                , PreferencesUtil.getBoolean("message_notification_has_new",false), context.getString(R.string.auto_test_message_tag_notify),
                "4iaqCi29r7orQ4GCrnENN",R.drawable.personal_message_icon_tab_notification));

        return beanList;
    }

    @Override
    public void requestMessageNew(Context context,MutableLiveData<List<MessageContainerBean>> messageBeans) {
        // Failures are ignored, so the LiveData keeps whatever list it last held.
        mPersonalBusiness.requestMessageNew(new Business.ResultListener<MessageHasNew>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, MessageHasNew messageHasNew, String errorMessage) {

            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, MessageHasNew messageHasNew, String message) {
                // A null response stores nothing and posts nothing.
                if (messageHasNew != null){
                    // The flags must be written before getMessageList runs, because it reads back
                    // exactly these keys to build the posted list.
                    PreferencesUtil.set("message_alarm_has_new", messageHasNew.isAlarm());
                    PreferencesUtil.set("message_family_has_new", messageHasNew.isFamily());
                    PreferencesUtil.set("message_notification_has_new", messageHasNew.isNotification());

                    List<MessageContainerBean> beanList = getMessageList(context);
                    // postValue, unlike setValue, may be called from a non-main thread such as
                    // this network callback.
                    messageBeans.postValue(beanList);
                }
            }
        });
    }
}
