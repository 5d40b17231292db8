package com.tuya.smart.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.family.base.api.bean.InvitationMessageBean;
import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.base.api.bean.RoomAuthBean;
import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.domainapi.FamilyLogicManager;
import com.tuya.smart.family.domainapi.bean.CreateFamilyRequestBean;
import com.tuya.smart.family.domainapi.usecase.IFamilyUseCase;
import com.tuya.smart.family.member.FamilyMemberManager;
import com.tuya.smart.family.member.IMemberUseCase;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.callback.IFamilyMemberResultCallback;
import com.tuya.smart.family.member.domain.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Families and their members through the family bundle's use cases, found through the service table. */
@RunWith(RobolectricTestRunner.class)
public class FamilyUseCaseTest {

    private final Object[] result = new Object[1];

    @Before
    public void start() {
        LocalCloud.reset();
    }

    @After
    public void stop() {
        LocalCloud.reset();
    }

    private void register(String phone) throws Exception {
        String code = LocalCloud.get().sendCode("86", phone);
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone("86", phone, "secret", code, new IRegisterCallback() {
            @Override public void onError(String c, String error) { throw new AssertionError(error); }
            @Override public void onSuccess(User user) { }
        });
    }

    private void login(String phone) {
        TuyaHomeSdk.getUserInstance().loginWithPhonePassword("86", phone, "secret", new ILoginCallback() {
            @Override public void onSuccess(User user) { }
            @Override public void onError(String c, String error) { throw new AssertionError(error); }
        });
    }

    private <T> IFamilyDataCallback<T> keep() {
        return new IFamilyDataCallback<T>() {
            @Override public void onSuccess(T data) { result[0] = data; }
            @Override public void onError(String code, String msg) { result[0] = code; }
        };
    }

    private <T> IFamilyMemberDataCallback<T> keepMember() {
        return new IFamilyMemberDataCallback<T>() {
            @Override public void onSuccess(T data) { result[0] = data; }
            @Override public void onError(String code, String msg) { result[0] = code; }
        };
    }

    @SuppressWarnings("unchecked")
    private <T> T data() {
        return ((BizResponseData<T>) result[0]).data;
    }

    @Test
    public void familiesAreCreatedCompletedListedAndRefusedWithoutAName() throws Exception {
        register("13800000001");
        IFamilyUseCase families = FamilyLogicManager.newInstance().getFamilyUseCase();

        families.createFamily(new CreateFamilyRequestBean("Flat", 116.4, 39.9, "Beijing", Arrays.asList("Kitchen", "Study")), keep());
        FamilyBean flat = data();
        assertEquals("Flat", flat.getFamilyName());
        assertEquals(39.9, flat.getLat(), 0);
        assertEquals(116.4, flat.getLon(), 0);
        assertEquals("Kitchen", flat.getRooms().get(0).getName());

        families.createDefaultFamily("My Home", keep());
        long defaultId = this.<FamilyBean>data().getHomeId();

        CreateFamilyRequestBean complete = new CreateFamilyRequestBean("Cottage", 2.35, 48.85, "Paris", Arrays.asList("Garden"));
        complete.setForComplete(true);
        families.updateFamily(defaultId, complete, keep());
        assertEquals("Cottage", this.<FamilyBean>data().getFamilyName());

        families.getFamilyList(keep());
        List<FamilyBean> list = data();
        assertEquals(2, list.size());
        assertEquals("Cottage", list.get(1).getFamilyName());
        assertEquals("Paris", list.get(1).getAddress());
        assertEquals("Garden", list.get(1).getRooms().get(0).getName());

        families.createFamily(new CreateFamilyRequestBean(" ", 0, 0, null, null), keep());
        assertEquals("HOME_NAME_EMPTY", result[0]);
    }

    @Test
    public void anInvitedAccountJoinsTheFamilyWhenItAccepts() throws Exception {
        register("13800000002");
        register("13800000001");
        IFamilyUseCase families = FamilyLogicManager.newInstance().getFamilyUseCase();
        families.createFamily(new CreateFamilyRequestBean("Flat", 0, 0, null, null), keep());
        long homeId = this.<FamilyBean>data().getHomeId();

        IMemberUseCase members = FamilyMemberManager.newInstance().getMemberUseCase();
        members.addMember(new MemberWrapperBean.Builder().setHomeId(homeId).setCountryCode("86")
                .setAccount("13800000002").setNickName("Ann").setRole(0).build(), keepMember());
        MemberBean ann = (MemberBean) result[0];
        assertEquals("Ann", ann.getMemberName());
        members.addMember(new MemberWrapperBean.Builder().setHomeId(homeId).setCountryCode("86")
                .setAccount("13900000000").setNickName("Nobody").setRole(0).build(), keepMember());
        assertEquals("USER_NOT_EXISTS", result[0]);

        login("13800000002");
        boolean[] accepted = new boolean[1];
        members.processInvitation(homeId, true, new IFamilyMemberResultCallback() {
            @Override public void onSuccess() { accepted[0] = true; }
            @Override public void onError(String code, String msg) { throw new AssertionError(msg); }
        });
        assertTrue(accepted[0]);

        login("13800000001");
        families.getFamilyMemberList(homeId, keep());
        List<MemberBean> list = data();
        assertEquals(2, list.size());
        assertEquals("Ann", list.get(1).getMemberName());
        assertEquals(2, list.get(1).getMemberStatus());
    }

    @Test
    public void anInvitationCodeIsListedUntilSomeoneJoinsWithIt() throws Exception {
        register("13800000002");
        register("13800000001");
        IFamilyUseCase families = FamilyLogicManager.newInstance().getFamilyUseCase();
        families.createFamily(new CreateFamilyRequestBean("Flat", 0, 0, null, null), keep());
        long homeId = this.<FamilyBean>data().getHomeId();

        IMemberUseCase members = FamilyMemberManager.newInstance().getMemberUseCase();
        members.inviteMember(homeId, keepMember());
        String code = ((InvitationMessageBean) result[0]).getInvitationCode();
        assertTrue(((InvitationMessageBean) result[0]).getInvitationMsgContent().contains(code));
        families.getInvitationMemberList(homeId, keep());
        List<MemberBean> pending = data();
        assertEquals(1, pending.size());
        assertEquals(code, pending.get(0).getInvitationCode());

        login("13800000002");
        String[] joined = new String[1];
        IResultCallback join = new IResultCallback() {
            @Override public void onSuccess() { joined[0] = "ok"; }
            @Override public void onError(String c, String error) { joined[0] = c; }
        };
        TuyaHomeSdk.getHomeManagerInstance().joinHomeByInviteCode(code, join);
        assertEquals("ok", joined[0]);
        login("13800000001");
        TuyaHomeSdk.getHomeManagerInstance().joinHomeByInviteCode(code, join);
        assertEquals("INVITATION_CODE_INVALID", joined[0]);

        families.getFamilyMemberList(homeId, keep());
        List<MemberBean> list = data();
        assertEquals(2, list.size());
        assertEquals(2, list.get(1).getMemberStatus());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCustomMemberMayUseOnlyTheRoomsGivenToIt() throws Exception {
        register("13800000002");
        register("13800000001");
        IFamilyUseCase families = FamilyLogicManager.newInstance().getFamilyUseCase();
        families.createFamily(new CreateFamilyRequestBean("Flat", 0, 0, null, Arrays.asList("Kitchen", "Study")), keep());
        FamilyBean flat = data();
        long kitchen = flat.getRooms().get(0).getRoomId();
        long study = flat.getRooms().get(1).getRoomId();

        IMemberUseCase members = FamilyMemberManager.newInstance().getMemberUseCase();
        CountDownLatch added = new CountDownLatch(1);
        members.addMember(new MemberWrapperBean.Builder().setHomeId(flat.getHomeId()).setCountryCode("86")
                .setAccount("13800000002").setNickName("Ann").setRole(-1)
                .setAuthRoomIds(Collections.singletonList(kitchen)).setAuthSceneIds(Collections.emptyList()).build(),
                new IFamilyMemberDataCallback<MemberBean>() {
                    @Override public void onSuccess(MemberBean data) { result[0] = data; added.countDown(); }
                    @Override public void onError(String code, String msg) { throw new AssertionError(msg); }
                });
        assertTrue(added.await(5, TimeUnit.SECONDS));
        long ann = ((MemberBean) result[0]).getMemberId();
        assertEquals(-1, ((MemberBean) result[0]).getRole());

        members.getAuthRoomList(flat.getHomeId(), ann, keepMember());
        List<RoomAuthBean> rooms = (List<RoomAuthBean>) result[0];
        assertTrue(rooms.get(0).isAuth());
        assertEquals(false, rooms.get(1).isAuth());

        boolean[] saved = new boolean[1];
        members.saveAuthRoomList(flat.getHomeId(), ann, Collections.singletonList(study), new IFamilyMemberResultCallback() {
            @Override public void onSuccess() { saved[0] = true; }
            @Override public void onError(String code, String msg) { throw new AssertionError(msg); }
        });
        assertTrue(saved[0]);
        members.getAuthRoomList(flat.getHomeId(), ann, keepMember());
        rooms = (List<RoomAuthBean>) result[0];
        assertEquals(false, rooms.get(0).isAuth());
        assertTrue(rooms.get(1).isAuth());
        members.saveAuthRoomList(flat.getHomeId(), 424242L, Collections.singletonList(study), new IFamilyMemberResultCallback() {
            @Override public void onSuccess() { result[0] = "saved"; }
            @Override public void onError(String code, String msg) { result[0] = code; }
        });
        assertEquals("MEMBER_NOT_EXIST", result[0]);
    }
}
