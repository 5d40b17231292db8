package com.tuya.reactnativesweeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import com.tuya.reactnativesweeper.bean.RoomColorInfo;
import com.tuya.reactnativesweeper.bean.RoomPropertyInfo;
import com.tuya.reactnativesweeper.manager.SweeperMapStateManager;
import com.tuya.reactnativesweeper.view.sweepercommon.property.RoomPropertyModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The sweeper map's room labels: a map's rooms arrive in the map state, the map's bitmap is given to the rooms'
 * property model, which places each room's label at the centre of the room's pixels and tells its view; clicking a
 * room in order editing appends it to the cleaning order, clicking it again takes it out.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomPropertyModelTest {

    private static RoomColorInfo room(String name, String color) {
        RoomColorInfo room = new RoomColorInfo();
        room.setName(name);
        room.setNormalColor(color);
        room.setHighlightColor("#FF000000");
        return room;
    }

    @Test
    public void roomsGetTheirLabelsAtTheirCentresAndTakeTurnsInTheCleaningOrder() {
        AtomicInteger refreshes = new AtomicInteger();
        RoomPropertyModel model = new RoomPropertyModel(RuntimeEnvironment.getApplication(), refreshes::incrementAndGet);
        model.setMapId("map-1");
        HashMap<String, RoomColorInfo> rooms = new HashMap<>();
        rooms.put("1", room("Kitchen", "#FF112233"));
        rooms.put("2", room("Hall", "#FF445566"));
        SweeperMapStateManager.getInstance().onMapDataReached("map-1", rooms, null);

        Bitmap map = Bitmap.createBitmap(6, 2, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 6; x++) {
            for (int y = 0; y < 2; y++) {
                map.setPixel(x, y, x < 2 ? Color.parseColor("#FF112233") : x < 4 ? Color.WHITE : Color.parseColor("#FF445566"));
            }
        }
        model.setOriginalBitmap(map);
        long end = System.currentTimeMillis() + 5000;
        while (refreshes.get() == 0 && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        assertTrue("the view was told", refreshes.get() > 0);
        Map<String, PointF> labels = new TreeMap<>();
        for (RoomPropertyInfo info : model.getRoomPropertyBeanList()) {
            labels.put(info.getName(), info.getLocation());
        }
        assertEquals("{Hall=PointF(4.0, 0.0), Kitchen=PointF(0.0, 0.0)}", labels.toString());

        model.clickSplitEditOrder("2");
        model.clickSplitEditOrder("1");
        model.clickSplitEditOrder("2");
        Map<String, Integer> order = new TreeMap<>();
        for (RoomPropertyInfo info : model.getRoomPropertyBeanList()) {
            order.put(info.getName(), info.getDefaultOrder());
        }
        assertEquals("{Hall=0, Kitchen=1}", order.toString());
    }
}
