package com.tuya.smart.familymember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.domainapi.FamilyLogicManager;
import com.tuya.smart.family.domainapi.bean.CreateFamilyRequestBean;
import com.tuya.smart.family.member.FamilyMemberManager;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.domain.bean.MemberWrapperBean;
import com.tuya.smart.family.ui.kit.R;
import com.tuya.smart.familymember.activity.RoomPickActivity;
import com.tuya.smart.familymember.activity.ScenePickActivity;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.family.base.api.bean.RoomAuthBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.calvito.v4.ScreenTestSupport;

/** A custom member's rooms and scenes: the pickers show the home's rooms or rules with the member's checked, and return the new choice. */
@RunWith(RobolectricTestRunner.class)
public class MemberRightsPickerTest {
    private final Object[] result = new Object[1];

    @After
    public void stop() {
        LocalCloud.reset();
    }

    private static void register(String phone) throws Exception {
        String code = LocalCloud.get().sendCode("86", phone);
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone("86", phone, "secret", code, new IRegisterCallback() {
            @Override public void onError(String c, String error) { throw new AssertionError(error); }
            @Override public void onSuccess(User user) { }
        });
    }

    @Test
    public void theRoomPickerReturnsTheRoomsTheMemberMayUse() throws Exception {
        LocalCloud.reset();
        register("13800000002");
        register("13800000001");
        FamilyLogicManager.newInstance().getFamilyUseCase().createFamily(
                new CreateFamilyRequestBean("Flat", 0, 0, null, Arrays.asList("Kitchen", "Study")), new IFamilyDataCallback<BizResponseData<FamilyBean>>() {
                    @Override public void onSuccess(BizResponseData<FamilyBean> data) { result[0] = data.data; }
                    @Override public void onError(String code, String msg) { throw new AssertionError(msg); }
                });
        FamilyBean flat = (FamilyBean) result[0];
        long kitchen = flat.getRooms().get(0).getRoomId();
        FamilyMemberManager.newInstance().getMemberUseCase().addMember(new MemberWrapperBean.Builder().setHomeId(flat.getHomeId())
                .setCountryCode("86").setAccount("13800000002").setNickName("Ann").setRole(-1)
                .setAuthRoomIds(Collections.singletonList(kitchen)).setAuthSceneIds(Collections.emptyList()).build(),
                new IFamilyMemberDataCallback<MemberBean>() {
                    @Override public void onSuccess(MemberBean data) { result[0] = data; }
                    @Override public void onError(String code, String msg) { throw new AssertionError(msg); }
                });
        for (int i = 0; i < 500 && !(result[0] instanceof MemberBean); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        long ann = ((MemberBean) result[0]).getMemberId();

        Intent pick = new Intent().putExtra("extra_args_home_id", flat.getHomeId()).putExtra("extra_args_member_id", ann);
        RoomPickActivity picker = Robolectric.buildActivity(RoomPickActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTestSupport.draw(picker);
        RecyclerView rows = picker.findViewById(R.id.rv_right_pick);
        // the rooms under their section title; the member's kitchen is checked
        int study = -1;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RoomAuthBean room = ((com.tuya.smart.familymember.adapter.RoomPickAdapter) rows.getAdapter()).getRoomItems().get(i).roomAuthBean;
            if (room != null && "Study".equals(room.getName())) study = i;
        }
        assertTrue("no study row", study >= 0);
        rows.findViewHolderForAdapterPosition(study).itemView.performClick();
        picker.findViewById(R.id.tv_done).performClick();

        List<RoomAuthBean> chosen = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("extra_args_auth_rooms");
        assertEquals(2, chosen.size());
        assertEquals("Kitchen", chosen.get(0).getName());
        assertEquals("Study", chosen.get(1).getName());
    }

    @Test
    public void theScenePickerClosesWithoutAnAnswerWhenTheRulesFailToLoad() throws Exception {
        LocalCloud.reset();
        register("13800000001");
        FamilyLogicManager.newInstance().getFamilyUseCase().createFamily(
                new CreateFamilyRequestBean("Flat", 0, 0, null, Arrays.asList("Kitchen")), new IFamilyDataCallback<BizResponseData<FamilyBean>>() {
                    @Override public void onSuccess(BizResponseData<FamilyBean> data) { result[0] = data.data; }
                    @Override public void onError(String code, String msg) { throw new AssertionError(msg); }
                });
        long gone = ((FamilyBean) result[0]).getHomeId();
        // the home is dismissed (from another phone) before its rules are loaded
        TuyaHomeSdk.newHomeInstance(gone).dismissHome(new IResultCallback() {
            @Override public void onError(String c, String error) { throw new AssertionError(error); }
            @Override public void onSuccess() { }
        });

        ScenePickActivity picker = Robolectric.buildActivity(ScenePickActivity.class,
                new Intent().putExtra("extra_args_home_id", gone)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }
}
