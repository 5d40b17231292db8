package com.tuya.smart.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.family.base.api.bean.InvitationMessageBean;
import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.domainapi.FamilyLogicManager;
import com.tuya.smart.family.domainapi.bean.CreateFamilyRequestBean;
import com.tuya.smart.family.member.FamilyMemberManager;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sharemanager.bean.ShareItemBean;
import com.tuya.smart.sharemanager.constant.ShareType;
import com.tuya.smart.sharemanager.ui.ShareToolHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Sharing a family's invitation: the ways offered, and the invitation text handed to the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class InvitationShareTest {

    @After
    public void stop() {
        LocalCloud.reset();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theInvitationGoesOutBySmsOrTheClipboard() throws Exception {
        LocalCloud.reset();
        String code = LocalCloud.get().sendCode("86", "13800000005");
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone("86", "13800000005", "secret", code, new IRegisterCallback() {
            @Override public void onError(String c, String error) { throw new AssertionError(error); }
            @Override public void onSuccess(User user) { }
        });
        Object[] result = new Object[1];
        FamilyLogicManager.newInstance().getFamilyUseCase().createFamily(new CreateFamilyRequestBean("Flat", 0, 0, null, null),
                new IFamilyDataCallback<BizResponseData<FamilyBean>>() {
                    @Override public void onSuccess(BizResponseData<FamilyBean> data) { result[0] = data.data; }
                    @Override public void onError(String c, String msg) { throw new AssertionError(msg); }
                });
        FamilyMemberManager.newInstance().getMemberUseCase().inviteMember(((FamilyBean) result[0]).getHomeId(),
                new IFamilyMemberDataCallback<InvitationMessageBean>() {
                    @Override public void onSuccess(InvitationMessageBean data) { result[0] = data.getInvitationMsgContent(); }
                    @Override public void onError(String c, String msg) { throw new AssertionError(msg); }
                });
        String invitation = (String) result[0];

        List<ShareType> offered = new ArrayList<>();
        for (ShareItemBean item : ShareToolHelper.INSTANCE.getShareTypeItems(false)) offered.add(item.getType());
        assertTrue(offered.contains(ShareType.TYPE_SMS));
        assertTrue(!offered.contains(ShareType.TYPE_WX));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareToolHelper.INSTANCE.launchSharePlatform(activity, ShareType.TYPE_SMS, invitation);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertEquals(invitation, sms.getStringExtra("sms_body"));

        ShareToolHelper.INSTANCE.launchSharePlatform(activity, ShareType.TYPE_COPY, invitation);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(invitation, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
