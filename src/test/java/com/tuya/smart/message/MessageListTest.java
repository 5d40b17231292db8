package com.tuya.smart.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaMemberResultCallback;
import com.tuya.smart.message.base.bean.MessageContainerBean;
import com.tuya.smart.message.base.bean.MessageStatusBean;
import com.tuya.smart.message.base.bean.result.NetworkState;
import com.tuya.smart.message.base.bean.result.Result;
import com.tuya.smart.message.base.lifecycle.model.MessageContainerModel;
import com.tuya.smart.message.base.lifecycle.model.MessageModel;
import com.tuya.smart.message.base.lifecycle.repository.MessageRepositoryImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** The message center: an invitation to a home reaches the invited user's family messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {
    private final MessageRepositoryImpl repository = new MessageRepositoryImpl();

    private static void register(String account) throws Exception {
        LocalCloud.get().sendCode("86", account);
        TuyaHomeSdk.getUserInstance().registerAccountWithEmail("86", account, "pw", LocalCloud.get().sentCode("86", account),
                new IRegisterCallback() {
                    public void onError(String code, String error) { throw new AssertionError(error); }
                    public void onSuccess(User user) { }
                });
    }

    @Before
    public void ownerInvitesGuest() throws Exception {
        LocalCloud.reset();
        register("guest@example.com");
        register("owner@example.com");
        final HomeBean[] home = new HomeBean[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome("Home", 0, 0, "", Collections.singletonList("Hall"), new ITuyaHomeResultCallback() {
            public void onSuccess(HomeBean bean) { home[0] = bean; }
            public void onError(String code, String msg) { throw new AssertionError(msg); }
        });
        TuyaHomeSdk.getMemberInstance().addMember(home[0].getHomeId(), "86", "guest@example.com", "Guest", false, new ITuyaMemberResultCallback() {
            public void onSuccess(MemberBean member) { }
            public void onError(String code, String msg) { throw new AssertionError(msg); }
        });
        TuyaHomeSdk.getUserInstance().loginWithEmail("86", "guest@example.com", "pw", new ILoginCallback() {
            public void onError(String code, String error) { throw new AssertionError(error); }
            public void onSuccess(User user) { }
        });
    }

    private List<MessageStatusBean> list(int msgType) {
        Result<List<MessageStatusBean>> result = new Result<>(new MutableLiveData<>(), new MutableLiveData<>());
        repository.requestMessageListByType(msgType, 0, 20, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NetworkState.SUCCESS, result.networkState.getValue());
        return result.t.getValue();
    }

    @Test
    public void invitationIsListedAmongFamilyMessagesAndDeletedInEditMode() {
        MessageModel model = new MessageModel();
        model.refresh(2, null);
        shadowOf(Looper.getMainLooper()).idle();
        List<MessageStatusBean> family = model.mBeanResult.t.getValue();
        assertEquals(1, family.size());
        assertEquals(2, family.get(0).getType());
        assertEquals("Invitation to the home Home", family.get(0).getData().getMsgContent());
        assertEquals(0, list(1).size());

        model.changeEdit(true, family);
        model.delete(RuntimeEnvironment.getApplication(), family, 2, ""); // nothing checked: nothing deleted
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list(2).size());
        family.get(0).setChecked(true);
        model.delete(RuntimeEnvironment.getApplication(), family, 2, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, model.mIsDeleteMutableResult.t.getValue());
        assertEquals(0, list(2).size());
    }

    @Test
    public void familyTabShowsUnreadDotUntilRead() {
        MessageContainerModel model = new MessageContainerModel();
        model.onTabClick(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        List<MessageContainerBean> tabs = model.beans.getValue();
        assertEquals(3, tabs.size());
        assertFalse(tabs.get(0).isShowRedDot());
        assertTrue(tabs.get(1).isShowRedDot());

        Result<Boolean> read = new Result<>(new MutableLiveData<>(), new MutableLiveData<>());
        repository.hasReadMessageByIds(2, list(2).get(0).getData().getId(), read);
        model.onTabClick(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(model.beans.getValue().get(1).isShowRedDot());
    }
}
