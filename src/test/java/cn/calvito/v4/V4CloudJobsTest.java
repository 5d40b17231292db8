package cn.calvito.v4;

import static cn.calvito.v4.ScreenTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.calvito.module.tuya.TuyaFamilySync;
import cn.calvito.module.tuya.TuyaHomeManager;
import cn.calvito.module.tuya.service.BizBundleFamilyServiceImpl;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.CommonSelectItem;
import cn.calvito.v4.common.iot.data.bean.LeFamily;
import cn.calvito.v4.commonres.view.LeAutoEditText;
import cn.calvito.v4.smart.mvp.ui.activity.MainActivity;
import cn.calvito.v4.smart.mvp.ui.activity.family.AddFamilyActivity;
import cn.calvito.v4.smart.mvp.ui.activity.family.FamilyGuideActivity;
import cn.calvito.v4.smart.mvp.ui.activity.family.FamilyDetailSettingActivity;
import cn.calvito.v4.smart.mvp.ui.activity.family.FamilyManagerActivity;
import cn.calvito.v4.smart.mvp.ui.fragment.main.DeviceFragment;
import cn.calvito.v4.smart.mvp.ui.fragment.main.ServerNewFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.hlzn.smart.life.R;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.wrapper.api.TuyaWrapper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The v4 jobs that end in the cloud module, on the local cloud, each from the login screen. The
 * module's own start (TuyaAppLifecycles) begins with Fresco's native loader, which the JVM can't
 * start, so the test does the part of that start the jobs run through, as CloudAccountTest does.
 */
@RunWith(RobolectricTestRunner.class)
public class V4CloudJobsTest {
    private static final String ACCOUNT = "ann@example.com";
    private static final String PASSWORD = "secret1";

    @Before
    public void setUp() throws Exception {
        LocalCloud.reset();
        ScreenTestSupport.pointTheRouterAtThisTestsApplication();
        TuyaHomeSdk.init(RuntimeEnvironment.getApplication());
        TuyaWrapper.init(RuntimeEnvironment.getApplication(), (code, url) -> {
        }, name -> {
        });
        TuyaWrapper.registerService(AbsBizBundleFamilyService.class, new BizBundleFamilyServiceImpl());
        if (!EventBus.getDefault().isRegistered(TuyaHomeManager.getInstance())) {
            TuyaHomeManager.getInstance().register2();
        }
        FamilyManager2.getInstance().setFamilyListener(new TuyaFamilySync());
        // the account, made on another phone, which then signs out
        TuyaHomeSdk.getUserInstance().registerAccountWithEmail(TuyaHomeManager.countryCode, ACCOUNT, PASSWORD,
                LocalCloud.get().sendCode(TuyaHomeManager.countryCode, ACCOUNT), new IRegisterCallback() {
                    @Override
                    public void onSuccess(User user) {
                    }

                    @Override
                    public void onError(String code, String error) {
                        throw new AssertionError(error);
                    }
                });
    }

    @After
    public void tearDown() {
        FamilyManager2.getInstance().reset();
    }

    private static void signOutElsewhere() {
        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity start(Intent intent) throws Exception {
        assertNotNull(intent);
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Signs in on the login screen: the main screen opens and its home loads the families. */
    private static Activity logIn() throws Exception {
        signOutElsewhere();
        ARouter.getInstance().build("/app/LoginActivity").navigation();
        Activity login = start(nextStarted());
        ((LeAutoEditText) login.findViewById(R.id.leet_account)).setText(ACCOUNT);
        ((LeAutoEditText) login.findViewById(R.id.leet_pwd)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        idle();
        Activity main = start(nextStarted());
        assertTrue(main instanceof MainActivity);
        return main;
    }

    private static List<HomeBean> cloudHomes() {
        final List<HomeBean> homes = new ArrayList<>();
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> list) {
                homes.addAll(list);
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        return homes;
    }

    private static HomeBean cloudHome(long homeId) {
        final HomeBean[] home = new HomeBean[1];
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                home[0] = bean;
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        return home[0];
    }

    private static List<String> roomNames(HomeBean home) {
        List<String> names = new ArrayList<>();
        for (RoomBean room : home.getRooms()) {
            names.add(room.getName());
        }
        return names;
    }

    /** Types into the latest input dialog and confirms it. */
    private static void answer(String text) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    private static <T extends Fragment> T tab(Activity main, Class<T> cls) {
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return cls.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + cls.getSimpleName());
    }

    @Test
    public void aNewAccountAddsItsFirstFamilyWithCityAndRooms() throws Exception {
        Activity main = logIn();
        // no family yet: the guide leads to the form
        Activity guide = start(nextStarted());
        assertEquals(FamilyGuideActivity.class, guide.getClass());
        guide.findViewById(R.id.btn_add_family).performClick();
        Activity add = start(nextStarted());
        assertEquals(AddFamilyActivity.class, add.getClass());

        add.findViewById(R.id.tv_family_name).performClick();
        answer("Villa");
        add.findViewById(R.id.tv_family_location).performClick();
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertTrue(picker.getComponent().getClassName().endsWith("SelectCityActivity"));
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("CITY_NAME", "Hangzhou"));
        // the first default room left out, one room of one's own added
        ListView rooms = add.findViewById(R.id.lv_rooms);
        shadowOf(rooms).performItemClick(0);
        String[] defaults = add.getResources().getStringArray(R.array.default_rooms);
        add.findViewById(R.id.tv_add_room).performClick();
        answer("Workshop");
        add.findViewById(R.id.public_tv_right).performClick();
        idle();
        assertTrue(add.isFinishing());

        List<HomeBean> homes = cloudHomes();
        assertEquals(1, homes.size());
        HomeBean villa = cloudHome(homes.get(0).getHomeId());
        assertEquals("Villa", villa.getName());
        assertEquals("Hangzhou", villa.getGeoName());
        List<String> expected = new ArrayList<>(Arrays.asList(defaults).subList(1, defaults.length));
        expected.add("Workshop");
        assertEquals(expected, roomNames(villa));

        // the home tab shows the new family, a tab a room after all devices
        LeFamily current = FamilyManager2.getInstance().getCurrentFamily();
        assertEquals(villa.getHomeId(), current.getFamilyId());
        android.view.View home = tab(main, DeviceFragment.class).getView();
        assertEquals("Villa", ((TextView) home.findViewById(R.id.tv_family_name)).getText().toString());
        assertEquals(expected.size() + 1, ((TabLayout) home.findViewById(R.id.tab_room)).getTabCount());
    }

    /** A home of the signed-in account on the local cloud. */
    private static HomeBean createHome(String name, String... rooms) {
        final HomeBean[] home = new HomeBean[1];
        TuyaHomeSdk.getHomeManagerInstance().createHome(name, 0, 0, "", Arrays.asList(rooms), new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                home[0] = bean;
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        return home[0];
    }

    /** The "mine" tab's family entry: the list of the account's families. */
    private static Activity manageFamilies(Activity main) throws Exception {
        ((LinearLayout) main.findViewById(R.id.bbl_main)).getChildAt(4).performClick();
        tab(main, ServerNewFragment.class).getView().findViewById(R.id.app_ll_manger_family).performClick();
        Activity manager = start(nextStarted());
        assertEquals(FamilyManagerActivity.class, manager.getClass());
        return manager;
    }

    @Test
    public void manageFamiliesListsTheFamiliesOpensOneAndAddsAnother() throws Exception {
        createHome("Villa", "Kitchen");
        HomeBean cabin = createHome("Cabin");
        Activity manager = manageFamilies(logIn());
        ListView families = manager.findViewById(R.id.lv_family_manger);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < families.getAdapter().getCount(); i++) {
            names.add(((cn.calvito.v4.common.iot.data.bean.LeFamily) families.getAdapter().getItem(i)).getName());
        }
        assertEquals(Arrays.asList("Villa", "Cabin"), names);

        shadowOf(families).performItemClick(1);
        Intent detail = nextStarted();
        assertEquals(FamilyDetailSettingActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(cabin.getHomeId(), detail.getLongExtra("FAMILYID", 0));

        manager.findViewById(R.id.tv_add_family).performClick();
        assertEquals(AddFamilyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void familyDetailRenamesRelocatesListsMembersAndDeletesTheFamily() throws Exception {
        HomeBean villa = createHome("Villa", "Kitchen", "Study");
        Activity manager = manageFamilies(logIn());
        shadowOf((ListView) manager.findViewById(R.id.lv_family_manger)).performItemClick(0);
        Activity detail = start(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertEquals("Villa", ((TextView) detail.findViewById(R.id.tv_fs_name)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_fs_room)).getText().toString().startsWith("2"));
        // the members: the account itself, the family's owner
        ListView members = detail.findViewById(R.id.lv_member);
        assertEquals(1, members.getAdapter().getCount());
        android.view.View me = members.getAdapter().getView(0, null, members);
        assertEquals(detail.getString(R.string.app_ower), ((TextView) me.findViewById(R.id.tv_member_admin)).getText().toString());

        detail.findViewById(R.id.tv_fs_name).performClick();
        answer("Manor");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertEquals("Manor", cloudHome(villa.getHomeId()).getName());
        assertEquals("Manor", ((TextView) detail.findViewById(R.id.tv_fs_name)).getText().toString());

        detail.findViewById(R.id.ll_family_city).performClick();
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("CITY_NAME", "Suzhou"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertEquals("Suzhou", cloudHome(villa.getHomeId()).getGeoName());
        assertEquals("Suzhou", ((TextView) detail.findViewById(R.id.tv_fs_location_city)).getText().toString());

        // the owner removes the family: it is gone from the cloud, and with no family left the guide opens
        detail.findViewById(R.id.public_tv_right).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertTrue(cloudHomes().isEmpty());
        assertTrue(detail.isFinishing());
        assertEquals(FamilyGuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
