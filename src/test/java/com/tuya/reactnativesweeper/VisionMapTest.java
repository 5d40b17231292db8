package com.tuya.reactnativesweeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tuya.reactnativesweeper.bean.MapSplitData;
import com.tuya.reactnativesweeper.bean.MapSplitEnum;
import com.tuya.reactnativesweeper.bean.PointInfo;
import com.tuya.reactnativesweeper.manager.SweeperMapStateManager;
import com.tuya.reactnativesweeper.view.sweepercommon.map.IMapSplitView;
import com.tuya.reactnativesweeper.view.sweepercommon.map.MapSplitModel;
import com.tuya.reactnativesweeper.view.visionmap.TYRCTVisionView;
import com.tuya.smart.rnplugin.tyrctvisionmap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The vision sweeper's map view (TYRCTVisionView; the React Native view manager that would give it the panel's data
 * is not in the tree): the seen cells of a map data point drawn in cells of the radius given, the map ready once
 * drawn, and a tap on the drawn map appointing the spot (the map state manager); the room editing (MapSplitModel)
 * picking rooms to merge by a tap on the map's pixels.
 */
@RunWith(RobolectricTestRunner.class)
public class VisionMapTest {

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static TYRCTVisionView laidOutMap() {
        TYRCTVisionView map = new TYRCTVisionView(RuntimeEnvironment.getApplication());
        map.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        map.layout(0, 0, 400, 400);
        return map;
    }

    @Test
    public void theSeenCellsAreDrawnAndATapOnTheDrawnMapAppointsTheSpot() {
        TYRCTVisionView map = laidOutMap();
        map.drawGlobalData(Arrays.asList(new PointInfo(10, 10), new PointInfo(11, 10)));
        assertFalse(map.isInitMap());
        map.setRadius(5);

        Bitmap drawn = draw(map);
        assertEquals(0xFFDDE6F0, drawn.getPixel(100, 100));
        assertEquals(0xFFDDE6F0, drawn.getPixel(112, 100));
        assertEquals(0, drawn.getPixel(200, 200));
        assertTrue(map.isInitMap());
        assertEquals(new PointF(10, 10), map.calculateXYInMap(new PointF(100, 100)));

        View gestures = map.findViewById(R.id.panel_visual_map_scale_layout);
        long now = SystemClock.uptimeMillis();
        gestures.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 150, 120, 0));
        gestures.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 150, 120, 0));
        assertNull(map.getAppointIv().getAppoint());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(new PointF(150, 120), map.getAppointIv().getAppoint());
    }

    @Test
    public void tapsOnTwoRoomsPickThemForMergingAndATapOnTheBackgroundPicksNothing() {
        TYRCTVisionView map = laidOutMap();
        map.setMapId("flat");
        map.setRadius(5);
        int kitchen = 0xFFFF0000;
        int hall = 0xFF00FF00;
        int[][] pixels = new int[20][20];
        for (int[] row : pixels) {
            Arrays.fill(row, 0, 10, kitchen);
            Arrays.fill(row, 10, 19, hall);
            row[19] = MapSplitModel.BACKGROUND_COLOR;
        }
        HashMap<String, String> rooms = new HashMap<>();
        rooms.put("1", "#FF0000");
        rooms.put("2", "#00FF00");
        SweeperMapStateManager.getInstance().setMapPixels(pixels, rooms, new HashMap<>());
        SweeperMapStateManager.getInstance().setMapSplitType("flat", 2);
        int[] refreshed = new int[1];
        MapSplitModel editing = new MapSplitModel(RuntimeEnvironment.getApplication(), new IMapSplitView() {
            @Override public void updateLocation(float startX, float startY, float endX, float endY) { }
            @Override public void refresh() { refreshed[0]++; }
        });
        editing.setMapId("flat");

        assertFalse(editing.selectArea(new PointF(195, 50), MapSplitEnum.MERGE, new Matrix()));
        assertTrue(editing.selectArea(new PointF(30, 30), MapSplitEnum.MERGE, new Matrix()));
        assertTrue(editing.selectArea(new PointF(150, 30), MapSplitEnum.MERGE, new Matrix()));
        MapSplitData picked = editing.getMapPointsData();
        assertEquals(2, picked.getType());
        assertEquals(2, picked.getData().size());
        assertEquals("1", picked.getData().get(0).getPixel());
        assertEquals("2", picked.getData().get(1).getPixel());
        assertEquals(2, refreshed[0]);
    }

    @Test
    public void aSecondSplitLineAcrossARoomReportsOnlyItsOwnTwoEnds() {
        TYRCTVisionView map = laidOutMap();
        map.setMapId("split");
        map.setRadius(5);
        int kitchen = 0xFFFF0000;
        int[][] pixels = new int[20][20];
        for (int[] row : pixels) {
            Arrays.fill(row, kitchen);
        }
        HashMap<String, String> rooms = new HashMap<>();
        rooms.put("1", "#FF0000");
        SweeperMapStateManager.getInstance().setMapPixels(pixels, rooms, new HashMap<>());
        SweeperMapStateManager.getInstance().setMapSplitType("split", 3);
        // the drawn kitchen: x 20..99, y 20..179, on the background
        Bitmap drawn = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 20; x < 100; x++) {
            for (int y = 20; y < 180; y++) {
                drawn.setPixel(x, y, kitchen);
            }
        }
        MapSplitModel editing = new MapSplitModel(RuntimeEnvironment.getApplication(), new IMapSplitView() {
            @Override public void updateLocation(float startX, float startY, float endX, float endY) { }
            @Override public void refresh() { }
        });
        editing.setMapId("split");
        editing.setMatrix(new Matrix());
        editing.setBitMap(drawn);
        assertTrue(editing.selectArea(new PointF(30, 30), MapSplitEnum.SPLIT, new Matrix()));

        editing.areaSplit(50, 40, 50, 160);
        editing.areaSplit(70, 40, 70, 160);
        MapSplitData split = editing.getMapPointsData();
        assertEquals(1, split.getData().size());
        assertEquals(Arrays.asList(cell(map, 70, 19), cell(map, 70, 180)), split.getData().get(0).getPoints());
    }

    private static android.graphics.Point cell(TYRCTVisionView map, float x, float y) {
        PointF inMap = map.calculateXYInMap(new PointF(x, y));
        return new android.graphics.Point((int) inMap.x, (int) inMap.y);
    }
}
