package com.tuya.smart.panel;

import static cn.calvito.v4.ScreenTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import com.hlzn.smart.life.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.LocalCloud;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.panel.base.activity.DevPanelMoreActivity;
import com.tuya.smart.panel.base.activity.GroupPanelMoreActivity;
import com.tuya.smart.panel.base.presenter.DevPanelMorePresenter;
import com.tuya.smart.panel.base.utils.PanelMoreRegister;
import com.tuya.smart.sdk.bean.GroupBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;


/**
 * The panel bundle's own "more" screen of a device (DevPanelMoreActivity, with the presenter PanelMoreRegister gives),
 * opened with the extras of the panels' gotoPanelMore (this app's cloud module answers that route with its own device
 * screen, so nothing in the app opens this one): its rows, and the owner's removal of the device on the local cloud;
 * a group's (GroupPanelMoreActivity), where the owner dismisses the group.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelMoreScreensTest {
    @After
    public void tearDown() {
        FamilyManager2.getInstance().reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's row that shows the text (in itself or a text view of it). */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return row;
        }
        return null;
    }

    /** The screen's list laid out whole, and the row with the text clicked; its confirmation confirmed. */
    private static void confirmRow(Activity screen, String text) {
        RecyclerView list = screen.findViewById(R.id.rv_panel_more);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View row = row(list, text);
        assertNotNull(text, row);
        row.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void theGroupMoreScreenDismissesTheGroup() throws Exception {
        String fan = DevicePanelScreensTest.signedInWithAFan();
        long[] homeId = new long[1];
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override public void onSuccess(List<HomeBean> homes) { homeId[0] = homes.get(0).getHomeId(); }
            @Override public void onError(String code, String error) { throw new AssertionError(error); }
        });
        String fan2 = LocalCloud.get().addDevice(homeId[0], 0, "Fan 2", "pid-fan", Collections.singletonMap("1", false)).getDevId();
        GroupBean fans = LocalCloud.get().createGroup(homeId[0], "Fans", "pid-fan", Arrays.asList(fan, fan2));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GroupPanelMoreActivity.class)
                .putExtra("extra_panel_dev_id", fan).putExtra("extra_panel_group_id", fans.getId())
                .putExtra("extra_panel_name", "Fans");
        GroupPanelMoreActivity more = (GroupPanelMoreActivity) start(intent);
        assertEquals("Fans", more.getTitle().toString());
        confirmRow(more, more.getString(R.string.group_dismiss));
        assertNull(LocalCloud.get().group(fans.getId()));
        assertTrue(more.isFinishing());
    }

    /** The signed-in owner's fan's more screen, opened with the panels' extras. */
    private static DevPanelMoreActivity moreScreenOfTheFan(String fan) throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DevPanelMoreActivity.class)
                .putExtra("extra_panel_dev_id", fan).putExtra("extra_panel_name", "Fan");
        return (DevPanelMoreActivity) start(intent);
    }

    @Test
    public void theDeviceMoreScreenListsTheFansRowsAndItsRemovalRemovesTheFan() throws Exception {
        String fan = DevicePanelScreensTest.signedInWithAFan();
        DevPanelMoreActivity more = moreScreenOfTheFan(fan);
        assertEquals("Fan", more.getTitle().toString());
        confirmRow(more, more.getString(R.string.cancel_connect));
        assertNull(TuyaHomeSdk.getDataInstance().getDeviceBean(fan));
        assertTrue(more.isFinishing());
    }

    @Test
    public void aRegisteredPresenterIsLoadedAsThatPresenter() throws Exception {
        DevPanelMoreActivity more = moreScreenOfTheFan(DevicePanelScreensTest.signedInWithAFan());
        PanelMoreRegister.registerPresenter(DevPanelMorePresenter.class);
        try {
            assertEquals(DevPanelMorePresenter.class, PanelMoreRegister.loadPanelPresenter(more, more.getIntent(), more).getClass());
        } finally {
            PanelMoreRegister.registerPresenter(null);
        }
    }
}
