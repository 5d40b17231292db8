package cn.calvito.v4.extras;

import static cn.calvito.v4.ScreenTestSupport.nextStarted;
import cn.calvito.v4.ScreenTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import cn.calvito.v4.common.iot.data.WeatherManager;
import cn.calvito.v4.common.iot.data.bean.BaseLeFamily;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.familymanage.control.BrightnessControl;
import cn.calvito.v4.common.iot.data.familymanage.control.SwitchControl;
import cn.calvito.v4.commonres.FeatureFlags;
import cn.calvito.v4.commonsdk.adapter.StringPair;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;
import cn.calvito.module.tuya.mvp.ui.photo.PcAddActivity;
import cn.calvito.v4.commonservice.view.pcview.DraggableButton;
import cn.calvito.v4.commonservice.view.pcview.LePhotoControlView;
import cn.calvito.v4.smart.mvp.model.FragDeviceModel;
import cn.calvito.v4.smart.mvp.ui.activity.MainActivity;
import cn.calvito.v4.smart.mvp.ui.activity.citys.SelectCityByMapActivity;
import cn.calvito.v4.smart.mvp.ui.activity.weather.WeatherActivity;
import cn.calvito.v4.smart.mvp.ui.fragment.main.PhotoControlFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps2d.MapView;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.hlzn.smart.life.R;
import com.jess.arms.base.App;
import com.syvirio.City;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import retrofit2.HttpException;

/** The jobs of the weather page, the family's place chosen on a map, photo control. */
@RunWith(RobolectricTestRunner.class)
public class V4ExtrasJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Process vendorServer;

    /** The router keeps the first Application it was started with; point it at this test's one. */
    @Before
    public void pointTheRouterAtThisTestsApplication() throws Exception {
        ScreenTestSupport.pointTheRouterAtThisTestsApplication();
    }

    @After
    public void tearDown() {
        WeatherManager.getInstance().setWeatherCallback(null);
        if (vendorServer != null) {
            vendorServer.destroy();
        }
        FamilyManager2.getInstance().reset();
        FeatureFlags.getInstance().clearFlags();
    }

    /** Starts the vendor-server stand-in on a free port, as the README says, serving the data folder. */
    private String startVendorServer(File data) throws Exception {
        File source = new File("../stubs/vendor-server/VendorServer.java");
        vendorServer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", source.getPath(), "0", data.getPath())
                .redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(vendorServer.getInputStream(), StandardCharsets.UTF_8)).readLine();
        assertNotNull("the vendor server did not start", line);
        return "http://127.0.0.1:" + line.substring("listening on ".length()) + "/";
    }

    /** Serves the weather of the given cities (weathers.tsv's lines) from the vendor-server stand-in. */
    private void serveWeather(String lines) throws Exception {
        File data = folder.newFolder("data");
        Files.write(new File(data, "weathers.tsv").toPath(), lines.getBytes(StandardCharsets.UTF_8));
        RetrofitUrlManager.getInstance().putDomain("lemeshpro", startVendorServer(data));
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static BaseLeFamily currentAdminFamily() {
        BaseLeFamily family = new BaseLeFamily();
        family.setFamilyId(9);
        family.setAdmin(true);
        FamilyManager2.getInstance().cacheFamily(family);
        FamilyManager2.getInstance().setCurrentFamilyId(9);
        return family;
    }

    @Test
    public void theHomeHeadersWeatherOpensTheWeatherPageFilledFromTheWeatherServer() throws Exception {
        serveWeather("北京\t晴\t26\t40%\t2级\t35\t优\t适宜外出\n");
        FeatureFlags.getInstance().setFlag("FUN_MAP_LOCATION", false);
        BaseLeFamily family = currentAdminFamily();
        family.setFamilyState(2);
        family.setLocation("北京");
        WeatherManager.getInstance().setCityNameAndResolveCode(family.getLocation());

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_weather_top).performClick();
        Intent next = nextStarted();
        assertEquals(WeatherActivity.class.getName(), next.getComponent().getClassName());
        Activity weather = Robolectric.buildActivity(WeatherActivity.class, next).setup().get();
        ListView rows = weather.findViewById(R.id.lv_weather);
        for (int i = 0; i < 300 && (rows.getAdapter() == null || rows.getAdapter().getCount() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no weather came", rows.getAdapter());
        assertEquals(6, rows.getAdapter().getCount());
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals(weather.getString(R.string.app_weather_wind_speed), ((TextView) first.findViewById(R.id.tv_weather_title)).getText().toString());
        assertEquals("2级", ((TextView) first.findViewById(R.id.tv_weather_value)).getText().toString());
        View temperature = rows.getAdapter().getView(2, null, rows);
        assertEquals("26", ((TextView) temperature.findViewById(R.id.tv_weather_value)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void theHomeHeadersSelectCityFindsTheCityOnASmallScreenAndTheHeaderNamesIt() throws Exception {
        serveWeather("成都\t多云\t18\t60%\t1级\t40\t良\t适宜外出\n");
        FeatureFlags.getInstance().setFlag("FUN_MAP_LOCATION", false);
        BaseLeFamily family = currentAdminFamily();
        family.setFamilyState(2);
        WeatherManager.getInstance().setCityNameAndResolveCode(family.getLocation());

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_weather_select_city_top).performClick();
        Activity cities = ScreenTestSupport.start(nextStarted());
        ListView list = cities.findViewById(R.id.lv_city);
        ScreenTestSupport.settle(list, true);
        int count = list.getAdapter().getCount();
        // the search row and the letters' bar are on the screen, whole; the big letter only while the bar is touched
        for (int id : new int[]{R.id.et_seacher_type, R.id.iv_seacher_voive, R.id.sb_city_sidrbar, R.id.lv_city}) {
            View view = cities.findViewById(id);
            Rect shown = new Rect();
            assertTrue(view.getResources().getResourceEntryName(id), view.getHeight() > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight());
        }
        TextView bigLetter = cities.findViewById(R.id.tv_hot_key);
        assertNotEquals(View.VISIBLE, bigLetter.getVisibility());
        View letters = cities.findViewById(R.id.sb_city_sidrbar);
        long now = SystemClock.uptimeMillis();
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, letters.getHeight() * 2.5f / 27, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, bigLetter.getVisibility());
        assertEquals("C", bigLetter.getText().toString());
        assertEquals("C", ((City) list.getAdapter().getItem(list.getFirstVisiblePosition())).getSortLetter());
        letters.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, letters.getHeight() * 2.5f / 27, 0));
        assertNotEquals(View.VISIBLE, bigLetter.getVisibility());

        // a search with no match lists nothing; the clear icon brings the whole list back
        EditText search = cities.findViewById(R.id.et_seacher_type);
        search.setText("qqqq");
        ScreenTestSupport.settle(list, false);
        assertEquals(0, list.getAdapter().getCount());
        View clear = cities.findViewById(R.id.iv_seacher_del);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        ScreenTestSupport.settle(list, true);
        assertEquals(count, list.getAdapter().getCount());

        search.setText("chengdu");
        for (int i = 0; i < 200 && list.getAdapter().getCount() == count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount() && row < 0; i++) {
            row = "成都".equals(((City) list.getAdapter().getItem(i)).getName()) ? i : -1;
        }
        assertTrue("chengdu finds 成都", row >= 0);
        shadowOf(list).performItemClick(row);
        assertTrue(cities.isFinishing());
        TextView header = main.findViewById(R.id.tv_weather_city);
        for (int i = 0; i < 300 && !"成都".equals(header.getText().toString()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("成都", header.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_weather_top).getVisibility());
    }

    @Test
    public void theWeatherServerAnswersOnlyForTheCitiesItHolds() throws Exception {
        serveWeather("北京\t晴\t26\t40%\t2级\t35\t优\t适宜外出\n");
        FragDeviceModel model = new FragDeviceModel(((App) RuntimeEnvironment.getApplication()).getAppComponent().repositoryManager());
        try {
            model.getWeather("YOUR_APP_ID", "YOUR_APP_SECRET", "v61", "上海").blockingFirst();
            throw new AssertionError("a city the server does not hold has no weather");
        } catch (HttpException e) {
            assertEquals(404, e.code());
        }
    }

    @Test
    public void anAdminWithoutALocationPicksTheFamilysPlaceOnTheMap() throws Exception {
        FeatureFlags.getInstance().setFlag("FUN_MAP_LOCATION", true);
        BaseLeFamily family = currentAdminFamily();

        WeatherManager.getInstance().showWeatherPage();
        Intent next = nextStarted();
        assertEquals(SelectCityByMapActivity.class.getName(), next.getComponent().getClassName());
        SelectCityByMapActivity activity = Robolectric.buildActivity(SelectCityByMapActivity.class, next).setup().get();
        MapView map = activity.findViewById(R.id.map);
        map.getMap().setMyLocationEnabled(false); // this machine has no location fix: its failed fix would move the point to 0,0
        tap(map, map.getWidth() / 2f, map.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a single tap is told from a double one after a pause
        assertEquals(activity.getString(R.string.app_checking), map.getMap().getMapScreenMarkers().get(0).getTitle());
        for (int i = 0; i < 40; i++) { // the search library's own request fails here: it answers with no result
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.findViewById(R.id.public_tv_right).performClick();
        assertFalse(activity.isFinishing());

        // the geocoding service can't be had: its answer for the tapped point is handed to the screen
        RegeocodeAddress address = new RegeocodeAddress();
        address.setProvince("北京市");
        address.setCity("北京市");
        address.setTownship("东华门街道");
        address.setFormatAddress("北京市东城区东华门街道天安门");
        activity.onRegeocodeSearched(new RegeocodeResult(null, address), 1000);
        activity.findViewById(R.id.public_tv_right).performClick();

        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("北京市", result.getStringExtra("city"));
        assertEquals(result.getDoubleExtra("latitude", 0), family.getLat(), 1e-9);
        assertEquals(result.getDoubleExtra("longitude", 0), family.getLon(), 1e-9);
        assertTrue(family.getLat() != 0 || family.getLon() != 0);
    }

    @Test
    public void aDevicePlacedOnTheRoomPhotoIsSwitchedByATapAndDimmedByADrag() throws Exception {
        File data = folder.newFolder("data");
        File images = new File(data, "images");
        assertTrue(images.mkdir());
        ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", new File(images, "room.png"));
        RetrofitUrlManager.getInstance().putDomain("skinConfig", startVendorServer(data));
        BaseLeFamily family = currentAdminFamily();
        boolean[] on = {false};
        family.getDeviceData().putWithoutNotify("d1", new SwitchedDevice("d1", on));
        StringPair page = new StringPair();
        page.setFirst("room.png");
        page.setSecond("d1%10%20%15@");
        page.setTag("pc1");
        family.getPcViewHashMap().putWithoutNotify("pc1", page);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PhotoControlFragment fragment = new PhotoControlFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        DraggableButton icon = null;
        for (int i = 0; i < 200 && icon == null; i++) { // the photo is fetched, then the icons are placed on it
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            icon = find(fragment.getView(), DraggableButton.class);
        }
        assertNotNull("no device icon on the photo", icon);
        // the page is drawn with the device on it, its icon also pressed (a shadow under its name)
        ScreenTestSupport.draw(host);
        icon.setPressed(true);
        com.hlzn.smart.life.ScreenCapture.draw(icon);
        icon.setPressed(false);
        // a press that lasts over half a second is a long one: let a first, cancelled press load the
        // control panel's classes, so that the tap below is as short on a busy machine
        long now = SystemClock.uptimeMillis();
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        assertFalse(on[0]);
        tap(icon, 5, 5);
        assertTrue(on[0]);
        tap(icon, 5, 5);
        assertFalse(on[0]);

        // a drag down opens the light's brightness track, drawn over the photo; letting go dims the light
        now = SystemClock.uptimeMillis();
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 5, 150, 0));
        android.app.Dialog control = ShadowDialog.getLatestDialog();
        assertTrue(control instanceof cn.calvito.v4.commonservice.lightcontrol.LightControlDialog);
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 5, 600, 0));
        ScreenTestSupport.draw(control.getWindow());
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 5, 600, 0));
        assertFalse(control.isShowing());
        assertTrue("brightness " + ((SwitchedDevice) family.getDeviceData().get("d1")).brightness,
                ((SwitchedDevice) family.getDeviceData().get("d1")).brightness < 1000);
    }

    @Test
    public void thePhotoTabEmptiesItsPagesWhenTheFamilyIsGone() throws Exception {
        StringPair page = new StringPair();
        page.setFirst("room.png");
        page.setSecond("");
        page.setTag("pc1");
        currentAdminFamily().getPcViewHashMap().putWithoutNotify("pc1", page);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PhotoControlFragment fragment = new PhotoControlFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ViewGroup pages = fragment.getView().findViewById(R.id.gv_pc);
        ScreenTestSupport.draw(host);
        assertEquals(1, pages.getChildCount());

        FamilyManager2.getInstance().setCurrentFamilyId(0); // no current family any more; the pages are loaded again
        org.greenrobot.eventbus.EventBus.getDefault().post(new cn.calvito.v4.common.iot.data.event.EventLeFamilyMessage(6, null));
        pages.requestLayout();
        ScreenTestSupport.draw(host);
        assertEquals(0, pages.getChildCount());
    }

    /** A drag event as the system hands it to the view under the finger. */
    private static DragEvent drag(int action, float x, float y, ClipData data) {
        DragEvent event = ReflectionHelpers.callConstructor(DragEvent.class);
        ReflectionHelpers.setField(event, "mAction", action);
        ReflectionHelpers.setField(event, "mX", x);
        ReflectionHelpers.setField(event, "mY", y);
        ReflectionHelpers.setField(event, "mClipData", data);
        ReflectionHelpers.setField(event, "mClipDescription", data.getDescription());
        return event;
    }

    @Test
    public void aPhotoChosenOnThePhotoTabBecomesANewPageWithADevicePlacedOnIt() throws Exception {
        File data = folder.newFolder("data");
        RetrofitUrlManager.getInstance().putDomain("skinConfig", startVendorServer(data));
        BaseLeFamily family = currentAdminFamily();
        family.setFamilyState(2);
        File photo = folder.newFile("room.png");
        ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", photo);

        family.getDeviceData().putWithoutNotify("d1", new SwitchedDevice("d1", new boolean[1]));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhotoControlFragment tab = null;
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PhotoControlFragment) {
                tab = (PhotoControlFragment) fragment;
            }
        }
        // the control tab shows its "Edit" word and a "+" that a finger can reach
        LinearLayout tabs = main.findViewById(R.id.bbl_main);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(main.getString(R.string.app_tab_control))) {
                tabs.getChildAt(i).performClick();
            }
        }
        ScreenTestSupport.draw(main);
        assertEquals(main.getString(R.string.app_edit), ((TextView) tab.getView().findViewById(R.id.tv_pc_edit)).getText().toString());
        assertTrue(tab.getView().findViewById(R.id.iv_pc_add).getHeight() > 0);
        // the "+" is drawn on its disc: its middle is not the disc's colour
        android.graphics.drawable.Drawable plus = ((android.widget.ImageView) tab.getView().findViewById(R.id.iv_pc_add)).getDrawable();
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(plus.getIntrinsicWidth(), plus.getIntrinsicHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        plus.setBounds(0, 0, drawn.getWidth(), drawn.getHeight());
        plus.draw(new android.graphics.Canvas(drawn));
        assertNotEquals(drawn.getPixel(drawn.getWidth() / 4, drawn.getHeight() / 4), drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
        tab.getView().findViewById(R.id.iv_pc_add).performClick();
        androidx.recyclerview.widget.RecyclerView ways = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        ways.measure(0, 0);
        ways.layout(0, 0, 1000, 1000);
        ways.findViewHolderForAdapterPosition(1).itemView.performClick(); // select a photo
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent opened = nextStarted();
        assertEquals(PcAddActivity.class.getName(), opened.getComponent().getClassName());
        PcAddActivity editor = Robolectric.buildActivity(PcAddActivity.class, opened).setup().get();
        LePhotoControlView canvas = editor.findViewById(R.id.rcv);
        for (int i = 0; i < 200 && canvas.getIvBg().getDrawable() == null; i++) { // the photo is loaded, then the canvas sized
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        GridView devices = editor.findViewById(R.id.gv_add_pc_dbtn);
        assertEquals(1, devices.getAdapter().getCount());
        // the device's tile is long-pressed and dropped onto the photo
        devices.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        devices.layout(0, 0, 720, 400);
        View tile = devices.getChildAt(0);
        tile.performLongClick();
        Intent dragged = new Intent().putExtra("data", (java.io.Serializable) tile.getTag());
        ClipData clip = ClipData.newIntent("value", dragged);
        canvas.onDrag(canvas, drag(DragEvent.ACTION_DRAG_STARTED, 0, 0, clip));
        canvas.onDrag(canvas, drag(DragEvent.ACTION_DRAG_ENTERED, 0, 0, clip));
        canvas.onDrag(canvas, drag(DragEvent.ACTION_DROP, 100, 60, clip));
        assertEquals(java.util.Collections.singletonList("d1"), canvas.getAddedDevIds());
        assertEquals(0, devices.getAdapter().getCount());

        editor.findViewById(R.id.public_tv_right).performClick(); // save
        for (int i = 0; i < 200 && family.getPcViewHashMap().get("00") == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        StringPair page = family.getPcViewHashMap().get("00");
        assertNotNull("no new page", page);
        assertTrue(page.getSecond(), page.getSecond().startsWith("d1%"));
        assertTrue(new File(data, "images/" + page.getFirst()).isFile()); // the photo is on the photo server
        assertTrue(editor.isFinishing());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A switchable device of the family. */
    static class SwitchedDevice extends LeDevice implements SwitchControl, BrightnessControl {
        private final boolean[] on;
        int brightness = 1000;

        SwitchedDevice(String id, boolean[] on) {
            this.on = on;
            setDeviceId(id);
            setName("Lamp");
            setDeviceType(cn.calvito.v4.common.iot.data.bean.DeviceType.LIGHT);
        }

        @Override
        public void convert(ViewFinder viewFinder) {
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.tuya_item_base_device;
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

        @Override
        public int getBrightness() {
            return brightness;
        }

        @Override
        public void changeBrightness(int brightness) {
            this.brightness = brightness;
        }
    }
}
