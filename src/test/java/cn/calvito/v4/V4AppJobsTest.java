package cn.calvito.v4;

import static cn.calvito.v4.ScreenTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.calvito.commonvoice.main.input.VoiceManager;
import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.bean.BaseLeFamily;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.bean.LeScene;
import cn.calvito.v4.common.iot.data.bean.MessageBean;
import cn.calvito.v4.common.iot.data.event.EventMessage;
import cn.calvito.v4.common.iot.data.familymanage.control.SwitchControl;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;
import cn.calvito.v4.commonsdk.event.LeSdkVoiceMessage;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import cn.calvito.v4.smart.TestActivity;
import cn.calvito.v4.smart.mvp.ui.activity.message.MessageDialogActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hlzn.smart.life.R;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.syvirio.City;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The v4 app's jobs, each opened by its route from the started program. */
@RunWith(RobolectricTestRunner.class)
public class V4AppJobsTest {
    private final List<String> answers = new ArrayList<>();

    @Subscribe
    public void onVoice(LeSdkVoiceMessage message) {
        if (message.getWhat() == LeSdkVoiceMessage.VOICE_INTENT_ANSWER) {
            answers.add((String) message.getTarget());
        }
    }

    /**
     * The router is a JVM-wide singleton that keeps the first Application it was started with;
     * Robolectric makes a new Application for each test, so it is pointed at this test's one.
     */
    @Before
    public void pointTheRouterAtThisTestsApplication() throws Exception {
        ScreenTestSupport.pointTheRouterAtThisTestsApplication();
    }

    @After
    public void tearDown() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        FamilyManager2.getInstance().reset();
    }

    private static Activity open(String path) throws Exception {
        ARouter.getInstance().build(path).navigation();
        Intent next = nextStarted();
        assertNotNull(path, next);
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void cityListIsSortedByPinyinSearchedAndPicked() throws Exception {
        Activity activity = open("/app/SelectCityActivity");
        ListView list = activity.findViewById(R.id.lv_city);
        ScreenTestSupport.settle(list, true);
        int count = list.getAdapter().getCount();
        assertTrue(count > 100);
        String previous = "A";
        for (int i = 0; i < count; i++) {
            City city = (City) list.getAdapter().getItem(i);
            String letter = city.getSortLetter();
            assertTrue(letter + " after " + previous, "#".equals(letter) || letter.compareTo(previous) >= 0);
            previous = "#".equals(letter) ? "ZZ" : letter;
            if ("重庆".equals(city.getName())) {
                assertEquals("C", letter);
            }
        }

        // a name is read as a word (成都 chengdu, not chengdou); the names found before still are
        EditText search = activity.findViewById(R.id.et_seacher_type);
        String[][] typedAndFound = {{"chengdu", "成都"}, {"chongqing", "重庆"}, {"xiamen", "厦门"},
                {"shenzhen", "深圳"}, {"guangz", "广州"}, {"luohe", "漯河"}};
        for (String[] typed : typedAndFound) {
            search.setText(typed[0]);
            boolean found = false;
            for (int i = 0; i < 200 && !found; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
                for (int row = 0; row < list.getAdapter().getCount() && !found; row++) {
                    found = typed[1].equals(((City) list.getAdapter().getItem(row)).getName());
                }
            }
            assertTrue(typed[0] + " finds " + typed[1], found);
        }

        search.setText("");
        for (int i = 0; i < 200 && list.getAdapter().getCount() != count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        search.setText("shang");
        for (int i = 0; i < 200 && list.getAdapter().getCount() == count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(list.getAdapter().getCount() > 0);
        City first = (City) list.getAdapter().getItem(0);
        assertTrue(first.getName(), first.getPinyin().startsWith("shang"));

        shadowOf(list).performItemClick(0);
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(first.getName(), result.getStringExtra("CITY_NAME"));
        assertEquals(first.getCode(), PreferenceUtils.getInstance().getString("CITY_CODE:" + first.getName()));
    }

    /** Family 7 with one scene, "回家", whose run sets ran[0]. */
    private static BaseLeFamily familyWithTheSceneHome(boolean[] ran) {
        BaseLeFamily family = new BaseLeFamily();
        family.setFamilyId(7);
        family.getSceneData().putWithoutNotify("s1", new LeScene("回家") {
            @Override
            public void convert(ViewFinder viewFinder) {
            }

            @Override
            protected int getItemLayoutId() {
                return 0;
            }

            @Override
            public void executeScene() {
                ran[0] = true;
            }
        });
        return family;
    }

    @Test
    public void aSpokenCommandRunsTheMatchingSceneOrSwitchesTheDevice() throws Exception {
        final boolean[] ran = {false};
        final boolean[] on = {false};
        BaseLeFamily family = familyWithTheSceneHome(ran);
        LeDevice lamp = new SwitchedDevice(on);
        lamp.setName("台灯");
        lamp.setDeviceId("d1");
        family.getDeviceData().putWithoutNotify("d1", lamp);
        FamilyManager2.getInstance().cacheFamily(family);
        FamilyManager2.getInstance().setCurrentFamilyId(7);
        EventBus.getDefault().register(this);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        Activity help = open("/app/VoiceHelpActivity");
        String rules = ((TextView) help.findViewById(R.id.voice_tv_help)).getText().toString();
        assertTrue(rules, rules.contains("执行场景"));

        RecognizerDialog.setInput("执行回家");
        VoiceManager.getInstance().startListening(help, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);

        RecognizerDialog.setInput("打开台灯");
        VoiceManager.getInstance().startListening(help, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(on[0]);

        RecognizerDialog.setInput("唱首歌");
        VoiceManager.getInstance().startListening(help, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, answers.size());
        assertEquals(help.getString(R.string.voice_answer_turned_on, "台灯"), answers.get(1));
        assertEquals(help.getString(R.string.voice_answer_unknown, "唱首歌"), answers.get(2));
    }

    /** The voice-input start event (101, whether to keep the command) opens voice input on the screen in front. */
    @Test
    public void theVoiceStartEventOpensVoiceInput() throws Exception {
        final boolean[] ran = {false};
        BaseLeFamily family = familyWithTheSceneHome(ran);
        FamilyManager2.getInstance().cacheFamily(family);
        FamilyManager2.getInstance().setCurrentFamilyId(7);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        open("/app/VoiceHelpActivity");
        VoiceManager.getInstance();

        RecognizerDialog.setInput("执行回家");
        EventBus.getDefault().post(new LeSdkVoiceMessage(LeSdkVoiceMessage.VOICE_LISTENER_START, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
    }

    @Test
    public void aPushMessageOpensTheMessagePopup() throws Exception {
        EventBus.getDefault().post(new EventMessage(1, new MessageBean("Door", "The door opened")));
        Intent next = nextStarted();
        assertEquals(MessageDialogActivity.class.getName(), next.getComponent().getClassName());
        Activity popup = Robolectric.buildActivity(MessageDialogActivity.class, next).setup().get();
        assertEquals("Door", ((TextView) popup.findViewById(R.id.tv_message_title)).getText().toString());
        assertEquals("The door opened", ((TextView) popup.findViewById(R.id.tv_message_content)).getText().toString());
        TextView ok = popup.findViewById(R.id.tv_message_ok);
        assertEquals(popup.getString(R.string.app_dialog_ok), ok.getText().toString());
        ok.performClick();
        assertTrue(popup.isFinishing());
    }

    @Test
    public void theTestScreenAndAWebPageOpen() throws Exception {
        Activity test = open("/app/TestActivity");
        assertTrue(test instanceof TestActivity);
        assertNotNull(test.findViewById(R.id.lav_test));

        ARouter.getInstance().build("/app/WebActivity").withString("URL", "http://localhost/help.html").withString("TITLE", "Help").navigation();
        Intent next = nextStarted();
        Activity web = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        assertEquals("Help", ((TextView) web.findViewById(R.id.public_tv_title)).getText().toString());
        android.webkit.WebView view = (android.webkit.WebView) ((android.view.ViewGroup) web.findViewById(R.id.public_fl_content)).getChildAt(0);
        assertEquals("http://localhost/help.html", shadowOf(view).getLastLoadedUrl());
        assertFalse(web.isFinishing());
    }

    @Test
    public void shareAppShowsAQrCodeOfTheDownloadPage() throws Exception {
        Activity share = open("/app/ShareAppActivity");
        assertEquals(share.getString(R.string.layouts_share_app_scan), ((TextView) share.findViewById(R.id.tv_share_app)).getText().toString());
        android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) share.findViewById(R.id.iv_share_app_img)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        com.google.zxing.BinaryBitmap image = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals("http://download.example/download/app_downshow.html",
                new com.google.zxing.qrcode.QRCodeReader().decode(image).getText());
    }

    /** A device the family holds that can be switched. */
    static class SwitchedDevice extends LeDevice implements SwitchControl {
        private final boolean[] on;

        SwitchedDevice(boolean[] on) {
            this.on = on;
        }

        @Override
        public void convert(ViewFinder viewFinder) {
        }

        @Override
        protected int getItemLayoutId() {
            return 0;
        }

        @Override
        public void turnOn() {
            on[0] = true;
        }

        @Override
        public void turnOff() {
            on[0] = false;
        }

        @Override
        public boolean getSwitchStatus() {
            return on[0];
        }

        @Override
        public void onRecyce() {
        }
    }
}
