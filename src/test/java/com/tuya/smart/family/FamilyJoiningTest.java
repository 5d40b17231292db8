package com.tuya.smart.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.family.api.listener.InvitationResultListener;
import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.RoomCheckBean;
import com.tuya.smart.family.domainapi.FamilyLogicManager;
import com.tuya.smart.family.main.view.api.view.IAddFamilyView;
import com.tuya.smart.family.main.view.api.view.INoFamilyView;
import com.tuya.smart.family.member.FamilyMemberManager;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.domain.bean.MemberWrapperBean;
import com.tuya.smart.family.main.view.api.view.IFamilyGuideView;
import com.tuya.smart.family.presenter.AddFamilyPresenter;
import com.tuya.smart.family.presenter.FamilyGuidePresenter;
import com.tuya.smart.familymember.presenter.AddMemberPresenter;
import com.tuya.smart.familymember.view.IAddMemberView;
import com.tuya.smart.family.presenter.NoFamilyPresenter;
import com.tuya.smart.family.widget.InvitationDialog;
import com.tuya.smart.family.vm.JoinFamilyViewMode;
import com.tuya.smart.family.base.api.bean.InvitationMessageBean;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.syteno.stencil.event.EventSender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Creating a family on its screen's presenter or from the guide, inviting a member, and joining by accepting the invitation dialog. */
@RunWith(RobolectricTestRunner.class)
public class FamilyJoiningTest {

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

    @SuppressWarnings("unchecked")
    private List<MemberBean> members(long homeId) {
        FamilyLogicManager.newInstance().getFamilyUseCase().getFamilyMemberList(homeId, keep());
        return ((BizResponseData<List<MemberBean>>) result[0]).data;
    }

    /** The owner creates a family with the rooms offered and one of its own. */
    private FamilyBean createFamily(Activity activity) {
        List<RoomCheckBean> shown = new ArrayList<>();
        FamilyBean[] created = new FamilyBean[1];
        AddFamilyPresenter presenter = new AddFamilyPresenter(activity, new IAddFamilyView() {
            @Override public void setLocation(String address, double lat, double lon) { }
            @Override public List<RoomCheckBean> getData() { return shown; }
            @Override public void notifyDataChange(List<RoomCheckBean> roomList) { shown.clear(); shown.addAll(roomList); }
            @Override public void getDefaultRoomFail(String errorMsg, String errorCode) { throw new AssertionError(errorMsg); }
            @Override public void createSuc(FamilyBean familyBean) { created[0] = familyBean; }
            @Override public void createFail(String errorMsg, String errorCode) { throw new AssertionError(errorMsg); }
            @Override public void updateSuc(FamilyBean familyBean) { }
            @Override public void updateFail(String errorMsg, String errorCode) { }
        }, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, shown.size());
        assertEquals("Kitchen", shown.get(4).name);
        presenter.createFamily("Flat", 116.4, 39.9, "Beijing", Arrays.asList(shown.get(4).name, "Attic"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(created[0]);
        assertEquals("Flat", created[0].getFamilyName());
        assertEquals(2, created[0].getRooms().size());
        return created[0];
    }

    /** The owner (…001) creates a family and invites Ann (…002), who then signs in. */
    private FamilyBean ownerInvitesAnn(Activity activity) throws Exception {
        register("13800000002");
        register("13800000001");
        FamilyBean flat = createFamily(activity);
        FamilyMemberManager.newInstance().getMemberUseCase().addMember(new MemberWrapperBean.Builder().setHomeId(flat.getHomeId())
                .setCountryCode("86").setAccount("13800000002").setNickName("Ann").setRole(0).build(), new IFamilyMemberDataCallback<MemberBean>() {
                    @Override public void onSuccess(MemberBean data) { }
                    @Override public void onError(String code, String msg) { throw new AssertionError(msg); }
                });

        login("13800000002");
        return flat;
    }

    @Test
    public void anInvitedAccountJoinsByAcceptingTheInvitationDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FamilyBean flat = ownerInvitesAnn(activity);
        List<String> told = new ArrayList<>();
        InvitationDialog dialog = InvitationDialog.newBuilder().with(activity).homeId(flat.getHomeId()).homeName("Flat")
                .listener(new InvitationResultListener() {
                    @Override public void onAcceptSuccess(long homeId) { told.add("accepted " + homeId); }
                    @Override public void onAcceptFailed(long homeId) { told.add("accept failed"); }
                    @Override public void onRejectSuccess(long homeId) { told.add("rejected"); }
                    @Override public void onRejectFailed(long homeId) { told.add("reject failed"); }
                    @Override public void onDoNothing() { told.add("nothing"); }
                }).show();
        assertTrue(dialog.isDialogShowing());
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Join", shown.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("accepted " + flat.getHomeId()), told);
        login("13800000001");
        List<MemberBean> list = members(flat.getHomeId());
        assertEquals(2, list.size());
        assertEquals("Ann", list.get(1).getMemberName());
        assertEquals(2, list.get(1).getMemberStatus());
    }

    @Test
    public void anInvitedAccountWithoutAFamilyIsOfferedTheInvitationOrItsOwnFamily() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FamilyBean flat = ownerInvitesAnn(activity);
        List<FamilyBean> offered = new ArrayList<>();
        NoFamilyPresenter presenter = new NoFamilyPresenter(activity, new INoFamilyView() {
            @Override public void showInvitationDialog(FamilyBean invitation) { offered.add(invitation); }
            @Override public void createSuc(FamilyBean familyBean) { offered.add(familyBean); }
            @Override public void createFail(String error, String errorCode) { throw new AssertionError(error); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, offered.size());
        assertEquals(flat.getHomeId(), offered.get(0).getHomeId());

        presenter.showInvitationDialog(true); // the only invitation was shown: nothing more
        presenter.createDefaultFamily();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, offered.size());
        assertEquals("My Home", offered.get(1).getFamilyName());
        presenter.onDestroy();
    }

    @Test
    public void theAddMemberScreenInvitesAnAccountAndWantsOneForACustomMember() throws Exception {
        register("13800000002");
        register("13800000001");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FamilyBean flat = createFamily(activity);
        List<String> shown = new ArrayList<>();
        AddMemberPresenter presenter = new AddMemberPresenter(activity, new IAddMemberView() {
            @Override public void setCountry(String countryName, String countryCode, boolean init) { }
            @Override public void updateAccount(String account) { }
            @Override public void loadStart() { }
            @Override public void loadFinish() { }
            @Override public void addMemberSuc(MemberBean member) { shown.add("added " + member.getMemberName()); }
            @Override public void addMemberFail(String errorMsg, String errorCode) { shown.add(errorMsg); }
            @Override public void onGetFamilyName(String name) { }
            @Override public void onPickRoleViewAlpha(float alpha) { shown.add("alpha " + alpha); }
            @Override public void getRoomAuthFail(String errorCode, String errorMsg) { }
            @Override public void getRoomAuthSuc(int count) { }
            @Override public void getSceneAuthFail(String errorCode, String errorMsg) { }
            @Override public void getSceneAuthSuc(int count) { }
            @Override public void toSelectRooms(long homeId, long memberId) { }
            @Override public void toSelectScenes(long homeId, long memberId) { }
            @Override public void showRightSettingDialog(Context context, long homeId, long memberId, int roleFrom, int roleTo, boolean functionOpen, boolean hasAccount) { }
        }, new Intent().putExtra(AddMemberPresenter.KEY_HOME_ID, flat.getHomeId()).putExtra(AddMemberPresenter.KEY_FAMILY_NAME, "Flat"));
        shadowOf(Looper.getMainLooper()).idle();

        presenter.onRoleSelected(-1, null, null);
        presenter.addMember(presenter.generateMemberBean(), null, null);
        assertEquals(activity.getString(com.tuya.smart.family.ui.kit.R.string.family_custom_member_account_empty), shown.get(0));

        presenter.setAccount("13800000002");
        presenter.setMemberName("Ann");
        presenter.onRoleSelected(0, null, null);
        presenter.addMember(presenter.generateMemberBean(), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("alpha 1.0", "added Ann"), shown.subList(1, shown.size()));
        List<MemberBean> list = members(flat.getHomeId());
        assertEquals(2, list.size());
        assertEquals("Ann", list.get(1).getMemberName());
    }

    @Test
    public void theFamilyGuideClosesOnceAFamilyIsCreated() throws Exception {
        register("13800000001");
        Activity guide = Robolectric.buildActivity(Activity.class).setup().get();
        String[] exitText = new String[1];
        FamilyGuidePresenter presenter = new FamilyGuidePresenter(guide, new IFamilyGuideView() {
            @Override public void showExitText(String text) { exitText[0] = text; }
            @Override public void showSkipTip() { }
        });
        assertEquals("Log out", exitText[0]);
        assertTrue(!guide.isFinishing());

        createFamily(Robolectric.buildActivity(Activity.class).setup().get());
        assertTrue(guide.isFinishing());
        presenter.onDestroy();
    }

    @Test
    public void theFamilyGuideClosesWhenThePagesBeforeAreClosed() throws Exception {
        register("13800000001");
        Activity guide = Robolectric.buildActivity(Activity.class).setup().get();
        FamilyGuidePresenter presenter = new FamilyGuidePresenter(guide, new IFamilyGuideView() {
            @Override public void showExitText(String text) { }
            @Override public void showSkipTip() { }
        });
        EventSender.closeBeforeActivity();
        assertTrue(guide.isFinishing());
        presenter.onDestroy();
    }

    @Test
    public void anInvitationCodeJoinsTheSignedInUserToThatFamilyOnce() throws Exception {
        register("13800000002");
        register("13800000001");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FamilyBean flat = createFamily(activity);
        String[] code = new String[1];
        FamilyMemberManager.newInstance().getMemberUseCase().inviteMember(flat.getHomeId(), new IFamilyMemberDataCallback<InvitationMessageBean>() {
            @Override public void onSuccess(InvitationMessageBean data) { code[0] = data.getInvitationCode(); }
            @Override public void onError(String c, String msg) { throw new AssertionError(msg); }
        });

        login("13800000002");
        JoinFamilyViewMode join = new JoinFamilyViewMode(activity.getApplication());
        join.onJoinFamilyByCode(activity, code[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(join.getAddFamilyObserver().getValue().isSuccess());
        join.onJoinFamilyByCode(activity, code[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("INVITATION_CODE_INVALID", join.getAddFamilyObserver().getValue().getErrorCode());

        login("13800000001");
        List<MemberBean> list = members(flat.getHomeId());
        assertEquals(2, list.size());
        assertEquals(2, list.get(1).getMemberStatus());
    }
}
