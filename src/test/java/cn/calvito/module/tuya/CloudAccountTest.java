package cn.calvito.module.tuya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.hlzn.smart.life.R;

import cn.calvito.v4.ScreenTestSupport;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.commonsdk.event.LeAppNotifyMessage;
import cn.calvito.v4.commonres.view.LeAutoEditText;
import cn.calvito.v4.commonsdk.event.SignOutEvent;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.smart.mvp.ui.activity.LoginActivity;
import cn.calvito.v4.smart.mvp.ui.activity.resetpwd.ResetPwdActivity;
import cn.calvito.v4.smart.mvp.ui.activity.signup.SignUpActivity;

import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaMemberResultCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.calvito.module.tuya.bean.device.light.LeTuyaWYLight;
import cn.calvito.module.tuya.mvp.ui.member.TuyaMemberDetailActivity;
import cn.calvito.module.tuya.mvp.ui.room.RoomManagerActivity;
import cn.calvito.module.tuya.utils.TuyaAdapter;
import cn.calvito.module.tuya.utils.TuyaPid;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.smart.mvp.ui.activity.MainActivity;
import cn.calvito.v4.smart.mvp.ui.fragment.main.DeviceFragment;

import com.google.android.material.tabs.TabLayout;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The account and family jobs: the cloud module, started from the manifest (TuyaAppLifecycles: the
 * SDK, the family service, TuyaHomeManager's handlers, TuyaFamilySync as the family listener), answers
 * the v4 screens' requests through the cloud SDK's user and home instances.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudAccountTest {
    private static final String ACCOUNT = "ann@example.com";

    @Before
    public void setUp() throws Exception {
        LocalCloud.reset();
        ScreenTestSupport.pointTheRouterAtThisTestsApplication();
    }

    private static void type(Activity activity, int id, String text) {
        ((LeAutoEditText) activity.findViewById(id)).setText(text);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void signUp() {
        Activity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(signUp, R.id.leet_account, ACCOUNT);
        tap(signUp, R.id.tv_get_code);
        String code = LocalCloud.get().sentCode(TuyaHomeManager.countryCode, ACCOUNT);
        assertNotNull("a code was sent", code);
        type(signUp, R.id.leet_code, code);
        type(signUp, R.id.leet_pwd, "secret1");
        tap(signUp, R.id.btn_sign_up);
        assertTrue(signUp.isFinishing());
    }

    private static Activity logIn(String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.leet_account, ACCOUNT);
        type(login, R.id.leet_pwd, password);
        tap(login, R.id.btn_login);
        return login;
    }

    private static HomeBean createHome(String name, String... rooms) {
        HomeBean[] made = new HomeBean[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome(name, 0, 0, "Hangzhou", Arrays.asList(rooms),
                new ITuyaHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean bean) {
                        made[0] = bean;
                    }

                    @Override
                    public void onError(String code, String error) {
                        throw new AssertionError(error);
                    }
                });
        return made[0];
    }

    private static List<String> memberNames(long homeId) {
        List<String> names = new ArrayList<>();
        for (MemberBean member : cloudMembers(homeId)) {
            names.add(member.getNickName());
        }
        return names;
    }

    private static List<MemberBean> cloudMembers(long homeId) {
        List<MemberBean> found = new ArrayList<>();
        TuyaHomeSdk.getMemberInstance().queryMemberList(homeId, new ITuyaGetMemberListCallback() {
            @Override
            public void onSuccess(List<MemberBean> members) {
                found.addAll(members);
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        return found;
    }

    /** Signs out and in again on the login screen: the main screen opens and loads the homes. */
    private static Activity logInAgain() throws Exception {
        EventBus.getDefault().post(new SignOutEvent(SignOutEvent.SIGN_OUT));
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTestSupport.nextStarted();
        logIn("secret1");
        Activity main = Robolectric.buildActivity(MainActivity.class, ScreenTestSupport.nextStarted()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static View homeTab(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof DeviceFragment).findFirst().get().getView();
    }

    private static void answer(String text) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> cloudRooms(long homeId) {
        List<String> names = new ArrayList<>();
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                for (RoomBean room : bean.getRooms()) {
                    names.add(room.getName());
                }
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        return names;
    }

    private static void touch(View view, int action, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    @Test
    public void signUpThenAWrongPasswordIsRefused() {
        signUp();
        EventBus.getDefault().post(new SignOutEvent(SignOutEvent.SIGN_OUT));
        shadowOf(Looper.getMainLooper()).idle();

        Activity refused = logIn("wrong");
        assertFalse(refused.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(TuyaHomeSdk.getUserInstance().isLogin());
    }

    @Test
    public void aResetPasswordWithTheSentCodeReplacesTheOldOne() {
        signUp();
        EventBus.getDefault().post(new SignOutEvent(SignOutEvent.SIGN_OUT));
        shadowOf(Looper.getMainLooper()).idle();

        Activity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(reset, R.id.leet_account, ACCOUNT);
        tap(reset, R.id.tv_get_code);
        type(reset, R.id.leet_code, LocalCloud.get().sentCode(TuyaHomeManager.countryCode, ACCOUNT));
        type(reset, R.id.leet_pwd, "secret2");
        tap(reset, R.id.btn_reset_pwd);
        assertTrue(reset.isFinishing());

        assertFalse(logIn("secret1").isFinishing());
        assertTrue(logIn("secret2").isFinishing());
        assertTrue(TuyaHomeSdk.getUserInstance().isLogin());
    }

    @Test
    public void signOutLogsOutAndForgetsTheFamilies() {
        signUp();
        assertTrue(TuyaHomeSdk.getUserInstance().isLogin());
        EventBus.getDefault().post(new SignOutEvent(SignOutEvent.SIGN_OUT));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(TuyaHomeSdk.getUserInstance().isLogin());
        assertNull(FamilyManager2.getInstance().getCurrentFamily());
    }

    @Test
    public void withoutAHomeTheFamilyGuideOpens() throws Exception {
        signUp();
        ScreenTestSupport.nextStarted();
        EventBus.getDefault().post(new LeAppNotifyMessage(2, null));
        Intent guide = ScreenTestSupport.nextStarted();
        assertNotNull(guide);
        assertTrue(guide.getComponent().getClassName().endsWith("FamilyGuideActivity"));
    }

    @Test
    public void theRightPasswordLogsInAndOpensTheMainScreen() throws Exception {
        signUp();
        EventBus.getDefault().post(new SignOutEvent(SignOutEvent.SIGN_OUT));
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTestSupport.nextStarted();

        Activity login = logIn("secret1");
        assertTrue(login.isFinishing());
        assertTrue(TuyaHomeSdk.getUserInstance().isLogin());
        Intent main = ScreenTestSupport.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void aLoginKeepsTheAccountButNotThePassword() {
        signUp();
        assertEquals(ACCOUNT, PreferenceUtils.getInstance().getString("KEY_LOGIN_USER"));
        assertFalse(PreferenceUtils.getInstance().contains("KEY_LOGIN_PWD"));
        EventBus.getDefault().post(new SignOutEvent(SignOutEvent.SIGN_OUT));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(logIn("secret1").isFinishing());
        assertEquals(ACCOUNT, PreferenceUtils.getInstance().getString("KEY_LOGIN_USER"));
        assertFalse(PreferenceUtils.getInstance().contains("KEY_LOGIN_PWD"));
    }

    @Test
    public void aHomeWithARoomAndADeviceFillsTheFamilyAndTheHomeScreen() throws Exception {
        signUp();
        HomeBean[] made = {createHome("Flat", "Kitchen")};
        long kitchen = made[0].getRooms().get(0).getRoomId();
        LocalCloud.get().addProduct("dj", "Lights", TuyaPid.WYlight.getPid(), "WY light", Collections.singletonList("ez"));
        LocalCloud.get().addDevice(made[0].getHomeId(), kitchen, "Lamp", TuyaPid.WYlight.getPid(),
                Collections.singletonMap("1", true));
        Activity main = logInAgain();

        LeFamily flat = FamilyManager2.getInstance().getCurrentFamily();
        assertEquals(made[0].getHomeId(), flat.getFamilyId());
        assertEquals("Kitchen", flat.getRoomData().get(kitchen).getName());
        assertEquals(1, flat.getDeviceData().getList().size());
        LeDevice lamp = flat.getDeviceData().getList().get(0);
        assertEquals("Lamp", lamp.getName());
        assertTrue(lamp instanceof LeTuyaWYLight);
        View home = homeTab(main);
        assertEquals("Flat", ((TextView) home.findViewById(R.id.tv_family_name)).getText().toString());
        assertEquals(2, ((TabLayout) home.findViewById(R.id.tab_room)).getTabCount());
    }

    @Test
    public void aPairedDeviceIsListedOnceInItsRoom() throws Exception {
        signUp();
        HomeBean flat = createHome("Flat", "Kitchen");
        long kitchen = flat.getRooms().get(0).getRoomId();
        logInAgain();
        LocalCloud.get().addProduct("dj", "Lights", TuyaPid.WYlight.getPid(), "WY light", Collections.singletonList("ez"));
        // the cloud reports the paired lamp to the home, then the pairing screen's end adds it too
        com.tuya.smart.sdk.bean.DeviceBean lamp = LocalCloud.get().addDevice(flat.getHomeId(), kitchen, "Lamp",
                TuyaPid.WYlight.getPid(), Collections.singletonMap("1", true));
        shadowOf(Looper.getMainLooper()).idle();
        cn.calvito.module.tuya.mvp.ui.add.DeviceAddHelper.onDeviceAdded(lamp);
        List<LeDevice> inKitchen = FamilyManager2.getInstance().getCurrentFamily().getRoomData().get(kitchen).getDevices();
        assertEquals(1, inKitchen.size());
    }

    @Test
    public void aMembersDetailScreenRenamesAndRemovesTheMember() throws Exception {
        MemberBean bob = bobInAnnsNewHome();
        long homeId = bob.getHomeId();
        Activity detail = memberDetail(bob);

        tap(detail, R.id.tuya_tv_member_name);
        answer("Robert");
        assertEquals("Robert", ((TextView) detail.findViewById(R.id.tuya_tv_member_name)).getText().toString());
        assertEquals(Arrays.asList(ACCOUNT, "Robert"), memberNames(homeId));

        tap(detail, R.id.public_tv_right);
        assertTrue(detail.isFinishing());
        assertEquals(Collections.singletonList(ACCOUNT), memberNames(homeId));
    }

    @Test
    public void aMemberMadeAdminStaysAdminWhenRenamedAfter() throws Exception {
        MemberBean bob = bobInAnnsNewHome();
        Activity detail = memberDetail(bob);
        ((SwitchButton) detail.findViewById(R.id.tuya_sbtn_is_admin)).toggle(false);
        shadowOf(Looper.getMainLooper()).idle();
        tap(detail, R.id.tuya_tv_member_name);
        answer("Robert");
        MemberBean robert = cloudMembers(bob.getHomeId()).get(1);
        assertEquals("Robert", robert.getNickName());
        assertTrue(robert.isAdmin());
    }

    /** Bob's account, then Ann's (signed in) with a new home "Flat" where Bob is added as a member, not an admin. */
    private static MemberBean bobInAnnsNewHome() throws Exception {
        TuyaHomeSdk.getUserInstance().registerAccountWithEmail(TuyaHomeManager.countryCode, "bob@example.com", "secret2",
                LocalCloud.get().sendCode(TuyaHomeManager.countryCode, "bob@example.com"), new IRegisterCallback() {
                    @Override
                    public void onSuccess(User user) {
                    }

                    @Override
                    public void onError(String code, String error) {
                        throw new AssertionError(error);
                    }
                });
        signUp();
        long homeId = createHome("Flat", "Kitchen").getHomeId();
        MemberBean[] bob = new MemberBean[1];
        TuyaHomeSdk.getMemberInstance().addMember(homeId, TuyaHomeManager.countryCode, "bob@example.com", "Bob", false,
                new ITuyaMemberResultCallback() {
                    @Override
                    public void onSuccess(MemberBean bean) {
                        bob[0] = bean;
                    }

                    @Override
                    public void onError(String code, String error) {
                        throw new AssertionError(error);
                    }
                });
        return bob[0];
    }

    /** The member's detail screen, opened as the family settings' member list opens it (by the owner, with the member the cloud module adapted). */
    private static Activity memberDetail(MemberBean member) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TuyaMemberDetailActivity.class)
                .putExtra("memberBean", TuyaAdapter.adaptUser(member)).putExtra("role", 2);
        return Robolectric.buildActivity(TuyaMemberDetailActivity.class, intent).setup().get();
    }

    @Test
    public void theRoomManagerAddsReordersAndDeletesRooms() throws Exception {
        signUp();
        long homeId = createHome("Flat", "Kitchen", "Bedroom").getHomeId();
        View home = homeTab(logInAgain());
        home.findViewById(R.id.iv_edit_room).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_room_manager).performClick();
        Activity manager = Robolectric.buildActivity(RoomManagerActivity.class, ScreenTestSupport.nextStarted()).setup().get();
        ListView rooms = manager.findViewById(R.id.dslv_room);
        assertEquals(2, rooms.getAdapter().getCount());

        tap(manager, R.id.tv_add_room);
        answer("Garage");
        assertEquals(Arrays.asList("Kitchen", "Bedroom", "Garage"), cloudRooms(homeId));

        // edit: the first room is dragged below the last one, then the order is saved
        tap(manager, R.id.public_tv_right);
        rooms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rooms.layout(0, 0, 1080, 1000);
        int row = rooms.getChildAt(0).getHeight();
        touch(rooms, MotionEvent.ACTION_DOWN, row / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        touch(rooms, MotionEvent.ACTION_MOVE, row * 2.5f);
        touch(rooms, MotionEvent.ACTION_UP, row * 2.5f);
        tap(manager, R.id.public_tv_right);
        assertEquals(Arrays.asList("Bedroom", "Garage", "Kitchen"), cloudRooms(homeId));

        tap(manager, R.id.public_tv_right);
        rooms.getAdapter().getView(1, null, rooms).findViewById(R.id.tv_room_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Bedroom", "Kitchen"), cloudRooms(homeId));
        assertEquals(2, rooms.getAdapter().getCount());
    }

    @Test
    public void aRoomAddedToAFamilyThatIsNotTheCurrentOneStaysInItsList() throws Exception {
        signUp();
        long flat = createHome("Flat", "Kitchen").getHomeId();
        long cabin = createHome("Cabin", "Attic").getHomeId();
        logInAgain();
        long other = FamilyManager2.getInstance().getCurrentFamily().getFamilyId() == flat ? cabin : flat;
        // the family settings open the room manager of that family
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomManagerActivity.class).putExtra("familyId", other);
        org.robolectric.android.controller.ActivityController<RoomManagerActivity> manager =
                Robolectric.buildActivity(RoomManagerActivity.class, intent).setup();
        ListView rooms = manager.get().findViewById(R.id.dslv_room);
        int before = rooms.getAdapter().getCount();
        tap(manager.get(), R.id.tv_add_room);
        answer("Garage");
        // back from another screen, the list is sorted again from the managed family's rooms
        manager.pause().resume();
        assertEquals(before + 1, rooms.getAdapter().getCount());
    }
}
