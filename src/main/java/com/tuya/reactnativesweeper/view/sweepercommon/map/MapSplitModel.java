/*
 * Tracks which rooms of a cleaning-robot map are selected, using each room's color, and computes a
 * split line across a selected room. Taps in view coordinates are turned into map cells through
 * SweeperMapStateManager. The color read from the shared data array drives selectedColorList,
 * selectAreaMap and one MergeInfoBean icon per color. areaSplit takes a drawn segment in the pixel
 * space of the bitmap given to setBitMap and walks along that line to find where it leaves the
 * selected colors. The two outermost crossings become map points in criticalMapPointList, which
 * getMapPointsData packages by split type. refreshMap paints selected colors into a new bitmap for
 * the registered listener; setMapId, setMatrix and setBitMap must be called before splitting.
 */
package com.tuya.reactnativesweeper.view.sweepercommon.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.tuya.react_sweeper_common.R;
import com.tuya.reactnativesweeper.bean.MapSplitData;
import com.tuya.reactnativesweeper.bean.MapSplitEnum;
import com.tuya.reactnativesweeper.bean.MergeInfoBean;
import com.tuya.reactnativesweeper.bean.RoomColorInfo;
import com.tuya.reactnativesweeper.manager.SweeperMapStateManager;
import com.tuya.reactnativesweeper.util.BitmapUtil;
import com.tuya.reactnativesweeper.util.CollectionUtils;
import com.tuya.reactnativesweeper.view.sweepercommon.SelectAreaUtil;
import com.tuya.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The constructor registers every instance with the SweeperMapStateManager singleton, and
 * onMapDataReached ignores any map id other than mapId.
 */
public class MapSplitModel implements SweeperMapStateManager.LaserMapRefreshListener {
    private static final String TAG = "MapSplitView";
    /**
     * Raw data-array color values currently selected. areaSplit and genLineInArea compare bitmap
     * pixels against these values, so they only match when the bitmap passed to setBitMap holds
     * the same color values as the data array.
     */
    private CopyOnWriteArrayList<Integer> selectedColorList;

    public static int TYPE_SPILIT_CLEAN_AREA_NUM = 0;
    /**
     * Passed as the selection cap when selectArea runs in MERGE mode, so at most two rooms stay
     * selected there.
     */
    public static int TYPE_MAP_MERGE_AREA_NUMM = 2;
    public static int TYPE_MAP_SPILT_AREA_NUM = 1;
    public static int DEFAULT_DISTANCE = 20;

    /**
     * Holds at most one bean per color, because every add is preceded by a getContainColor lookup.
     * Insertion order decides which showing bean removeFirstShowingIcon evicts first.
     */
    private CopyOnWriteArrayList<MergeInfoBean> mIconInfoList;

    /**
     * These are static and are overwritten by onMapDataReached from the point-type color map, so
     * one instance's update changes them for every instance. A tap on either color is rejected
     * with -1.
     */
    public static int BACKGROUND_COLOR = 0xffffff;
    public static int OBSTACLE_COLOR = -10790295;

    private static final String BACKGROUD_NAME = "unknown";

    private static final String OBSTACLE_NAME = "barrier";

    /**
     * All split coordinates (lineStartX, splitList, whitePoint1/2) are in this bitmap's pixel
     * space.
     */
    private Bitmap mMapBitmap;
    // 拆分时左边的点
    float lineStartX = 0;
    // 拆分时左边的点
    float lineStartY = 0;
    // 拆分时右边的点
    float lineEndX = 0;
    // 拆分时右边的点
    float lineEndY = 0;

    /**
     * A copy of matrix taken when a split result is produced, and null whenever there is none.
     */
    public Matrix splitListMatrix;
    /**
     * Set only by genLineInArea, as a copy of matrix taken together with whitePoint1 and
     * whitePoint2.
     */
    public Matrix whitePointMatrix;

    // 拆分列表
    private List<PointF> splitList = new ArrayList<>();
    /**
     * Maps a raw room color to the color used to paint it. The whole map is replaced in
     * onMapDataReached, and entries are toggled by getSelectAreaInfo.
     */
    private Map<Integer, Integer> selectAreaMap = new HashMap<>();

    public PointF whitePoint1;
    public PointF whitePoint2;

    private Context mContext;
    private String mapId;
    private IMapSplitView iMapSplitView;
    /**
     * Set by setMatrix. It is copied into splitListMatrix and whitePointMatrix, and passed to
     * beans created in defaultSelectedInfo.
     */
    private Matrix matrix;

    /**
     * Integer map-cell points, two added per successful split. They are sent as the split points
     * by getMapPointsData.
     */
    private List<Point> criticalMapPointList;

    private ISweeperMapUpdateListener iSweeperMapUpdateListener;

    /**
     * first is the column count (width) and second is the row count (height), matching
     * dataArray[row][column] in refreshMap and selectColorOrClean.
     */
    private Pair<Integer, Integer> mapSize;

    public MapSplitModel(Context context, IMapSplitView iMapSplitView) {
        this.iMapSplitView = iMapSplitView;
        mIconInfoList = new CopyOnWriteArrayList<>();
        mContext = context;
        splitList = new ArrayList<>();

        criticalMapPointList = new CopyOnWriteArrayList<>();
        selectedColorList = new CopyOnWriteArrayList<>();
        SweeperMapStateManager.getInstance().registerMapRefreshListener(this);
    }

    /**
     * 范围是否越界
     *
     * @param bitmap
     * @param mapPoint
     * @return
     */
    private boolean checkPointNoValid(Bitmap bitmap, PointF mapPoint) {
        // Returns true when the point cannot be read. Any coordinate outside [0, width) x [0,
        // height), a null point, or a null or recycled bitmap fails.
        if (bitmap == null || bitmap.isRecycled()
                || mapPoint == null
                || mapPoint.x < 0 || mapPoint.y < 0
                || mapPoint.x >= bitmap.getWidth() || mapPoint.y >= bitmap.getHeight()) {
            return true;
        }
        return false;
    }

    /**
     * Marks every preset color from the room info as showing. The loop stops at the first color
     * with no room info, so colors after it keep their previous state.
     */
    private void defaultSelectedInfo(Map<Integer, Integer> selectAreaMap) {
        Iterator iterator = selectAreaMap.keySet().iterator();
        while (iterator.hasNext()) {
            int color = (int) iterator.next();
            MergeInfoBean mergeInfoBean = getContainColor(color);
            if (mergeInfoBean == null) {
                // Preset beans start out showing, with no tap location.
                mergeInfoBean = new MergeInfoBean(color, true, null, matrix);
                mIconInfoList.add(mergeInfoBean);
            }
            Pair<String, RoomColorInfo> roomInfo = SelectAreaUtil.getRoomIdByColor(color, SweeperMapStateManager.getInstance().getRoomInfo(mapId));
            if (roomInfo == null) {
                L.e(TAG, "get color info failed");
                return;
            }
            mergeInfoBean.setId(roomInfo.first);
            mergeInfoBean.setMatrix(matrix);
            mergeInfoBean.setExtend(roomInfo.second.getExtend());
        }
    }

    /**
     * The map passed in is a LinkedHashMap from parseColor, so entries follow the line order.
     * Every point whose color is nonzero and selected is appended, and the first and last such
     * points become the split ends. For example, if samples 12 to 40 fall in the selected room,
     * the line runs from sample 12 to sample 40.
     */
    private void findCriticalColor(HashMap<PointF, Integer> pointIntegerHashMap) {
        Set<Map.Entry<PointF, Integer>> colorSet = pointIntegerHashMap.entrySet();
        int criticalSize = 0;
        for (Map.Entry<PointF, Integer> entry : colorSet) {
            if (entry.getValue() != 0 && selectedColorList.contains(entry.getValue())) {
                criticalSize++;
                splitList.add(entry.getKey());
            }
        }
        L.d(TAG, "after criticalList size:" + criticalSize + " " + splitList.toString());
        if (criticalSize < 2) {
            splitList.clear();
            splitListMatrix = null;
            // All-zero coordinates tell the view there is no split line to draw.
            iMapSplitView.updateLocation(0, 0, 0, 0);
        } else {
            splitListMatrix = new Matrix(matrix);
            // getXYInMap turns the bitmap point into map coordinates, and the int casts below
            // truncate toward zero.
            PointF firstPoint = SweeperMapStateManager.getInstance().getXYInMap(mapId, splitList.get(0));
            PointF lastPoint = SweeperMapStateManager.getInstance().getXYInMap(mapId, splitList.get(splitList.size() - 1));

            Point newPoint1 = new Point((int) firstPoint.x, (int) firstPoint.y);
            Point newPoint2 = new Point((int) lastPoint.x, (int) lastPoint.y);

            criticalMapPointList.add(newPoint1);
            criticalMapPointList.add(newPoint2);
        }
        iMapSplitView.refresh();
    }

    private String findRoomIdByColor(int color) {
        // Color.valueOf(int) exists only from API 26, so the hex log is skipped on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            L.d(TAG, "find color :" + color + " " + BitmapUtil.colorToHexValue(Color.valueOf(color)));
        }
        HashMap<String, String> roomIdColorMap = SweeperMapStateManager.getInstance().getRoomIdColorMap();
        if (roomIdColorMap == null) {
            L.e(TAG, "getRoomIdColorMap == null");
            return null;
        }
        // Returns the first match in HashMap iteration order. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        for (Map.Entry<String, String> entry : roomIdColorMap.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (Color.parseColor(entry.getValue()) == color) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Clamps the point into the bitmap before reading, so x is kept within [1, width-1] and y
     * within [1, height-1]. For example, x = -3 becomes 1, x = 0 also becomes 1, and x = width
     * becomes width-1.
     */
    private int getBitmapColorWithPoint(PointF pointF) {
        int x = (int) pointF.x;
        int y = (int) pointF.y;

        if (x <= 0) {
            x = 1;
        }
        if (x >= mMapBitmap.getWidth()) {
            x = mMapBitmap.getWidth() - 1;
        }
        if (y <= 0) {
            y = 1;
        }
        if (y >= mMapBitmap.getHeight()) {
            y = mMapBitmap.getHeight() - 1;
        }
        return mMapBitmap.getPixel(x, y);
    }

    private MergeInfoBean getContainColor(int color) {
        for (MergeInfoBean mergeInfoBean : mIconInfoList) {
            if (mergeInfoBean.getColor() == color) {
                return mergeInfoBean;
            }
        }
        return null;
    }

    /**
     * 根据原color生成一个色彩明度相对较低的color
     *
     * @param color
     * @param alpha
     * @return
     */
    private int getDarkerColor(int color, float alpha) {
        // Adds alpha to the HSV saturation component. With alpha 0.5, a saturation of 0.3 becomes
        // 0.8. HSVToColor returns an opaque color, so the input alpha is dropped.
        float hsv[] = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[1] = hsv[1] + alpha;
        return Color.HSVToColor(hsv);
    }

    /**
     * 根据x值获取在线段上对应的点
     *
     * @param x
     * @return
     */
    private PointF getPointOnLineByX(float x) {
        PointF point = new PointF();
        point.x = x;
        // This is the line through the segment's two ends. With start (0,0) and end (10,5), x = 4
        // gives y = 2. Callers use it only when the horizontal span is at least the vertical span,
        // so the divisor is zero only if both ends coincide.
        point.y = (x - lineStartX) * (lineEndY - lineStartY) / (lineEndX - lineStartX) + lineStartY;
        return point;
    }

    /**
     * 根据y值获取在线段上对应的点
     *
     * @param y
     * @return
     */
    private PointF getPointOnLineByY(float y) {
        PointF point = new PointF();
        point.y = y;
        // This is the same line solved for x. With start (0,0) and end (5,10), y = 4 gives x = 2.
        // It is used when the vertical span is larger, so the divisor is non-zero.
        point.x = (y - lineStartY) * (lineEndX - lineStartX) / (lineEndY - lineStartY) + lineStartX;
        return point;
    }

    /**
     * Toggles one room for clean-area selection, using selectAreaMap and the room info rather than
     * selectedColorList. The bean is added before the room lookup, so it stays in the list even if
     * the lookup fails and the method returns.
     */
    private void getSelectAreaInfo(int color, int mode, PointF showLocation, Matrix matrix) {
        MergeInfoBean mergeInfoBean = getContainColor(color);
        if (mergeInfoBean == null) {
            mergeInfoBean = new MergeInfoBean(color, false, showLocation, matrix);
            mIconInfoList.add(mergeInfoBean);
        }
        Pair<String, RoomColorInfo> roomInfo = SelectAreaUtil.getRoomIdByColor(color, SweeperMapStateManager.getInstance().getRoomInfo(mapId));
        if (roomInfo == null) {
            L.e(TAG, "get color info failed");
            return;
        }
        mergeInfoBean.setLocation(showLocation);
        mergeInfoBean.setId(roomInfo.first);
        mergeInfoBean.setMatrix(matrix);
        mergeInfoBean.setExtend(roomInfo.second.getExtend());
        if (mergeInfoBean.isShowing()) {
            //checked on ,now off
            hiddenIcon(mergeInfoBean);
            selectAreaMap.remove(color);
        } else {
            // When no highlight color is found, the room is left unselected and no icon is shown.
            Integer highLightColor = SelectAreaUtil.getHightLightColor(color, SweeperMapStateManager.getInstance().getRoomInfo(mapId));
            if (highLightColor != null) {
                selectAreaMap.put(color, highLightColor);
                mergeInfoBean.setShowing(true);
                showIcon(mergeInfoBean);
            }
        }
    }

    private int getSelectNum() {
        int selectNum = 0;
        for (MergeInfoBean mergeInfoBean : mIconInfoList) {
            if (mergeInfoBean.isShowing()) {
                selectNum++;
            }
        }
        return selectNum;
    }

    private void hiddenIcon(MergeInfoBean mergeInfoBean) {
        mergeInfoBean.setShowing(false);
        iMapSplitView.refresh();
    }

    /**
     * Relies on getPixel throwing for out-of-range coordinates. A null or recycled bitmap also
     * throws, so it too counts as out of the bitmap.
     */
    private boolean isOutofBitmap(Bitmap bitmap, int x, int y) {
        try {
            bitmap.getPixel(x, y);
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * A cap of 0 means no limit. Otherwise the oldest showing bean is removed one at a time until
     * the count fits. For example, with a cap of 2 and three showing beans, one pass removes the
     * first bean and the next call finds 2 and stops.
     */
    private void keepShowingIconNum(int maxNumber) {
        if (maxNumber == 0) {
            return;
        }
        int currentNumber = 0;
        for (MergeInfoBean mergeInfoBean : mIconInfoList) {
            if (mergeInfoBean.isShowing()) {
                currentNumber++;
            }
        }
        if (currentNumber > maxNumber) {
            removeFirstShowingIcon();
            keepShowingIconNum(maxNumber);
        }
    }

    /**
     * 拆分时只有一个点在区域中
     */
    private void onePointInArea() {
        // Used when exactly one end of the segment lies on a selected color. From that end it
        // scans the dominant axis in both directions along the infinite line, not just the
        // segment. Each direction adds the first point whose color is not selected. For example, a
        // start at y=50 inside a room spanning y 20..80 on the line yields points at y=19 and
        // y=81.
        int color1, color2;
        float xDistance, yDistance;
        xDistance = Math.abs(lineEndX - lineStartX);
        yDistance = Math.abs(lineEndY - lineStartY);

        // areaSplit has already checked that both ends are inside the bitmap, so these direct
        // reads cannot go out of range.
        color1 = mMapBitmap.getPixel((int) lineStartX, (int) lineStartY);
        color2 = mMapBitmap.getPixel((int) lineEndX, (int) lineEndY);

        if (xDistance < yDistance) {
            // y轴
            if (selectedColorList.contains(color1)) {
                // The downward scan stops before index 0, and getBitmapColorWithPoint clamps
                // whatever x the line gives.
                for (int i = (int) lineStartY; i > 0; i--) {
                    PointF mapPoint = getPointOnLineByY(i);
                    int checkColor = getBitmapColorWithPoint(mapPoint);
                    if (!selectedColorList.contains(checkColor)) {
                        splitList.add(mapPoint);
                        break;
                    }
                }
                for (int i = (int) lineStartY; i < mMapBitmap.getHeight(); i++) {
                    PointF mapPoint = getPointOnLineByY(i);
                    int checkColor = getBitmapColorWithPoint(mapPoint);
                    if (!selectedColorList.contains(checkColor)) {
                        splitList.add(mapPoint);
                        break;
                    }
                }
            }
            if (selectedColorList.contains(color2)) {
                for (int i = (int) lineEndY; i > 0; i--) {
                    PointF mapPoint = getPointOnLineByY(i);
                    int checkColor = getBitmapColorWithPoint(mapPoint);
                    if (!selectedColorList.contains(checkColor)) {
                        splitList.add(mapPoint);
                        break;
                    }
                }
                for (int i = (int) lineEndY; i < mMapBitmap.getHeight(); i++) {
                    PointF mapPoint = getPointOnLineByY(i);
                    int checkColor = getBitmapColorWithPoint(mapPoint);
                    if (!selectedColorList.contains(checkColor)) {
                        splitList.add(mapPoint);
                        break;
                    }
                }
            }
        } else {
            //x轴
            if (selectedColorList.contains(color1)) {
                for (int i = (int) lineStartX; i > 0; i--) {
                    PointF mapPoint = getPointOnLineByX(i);
                    int checkColor = getBitmapColorWithPoint(mapPoint);
                    if (!selectedColorList.contains(checkColor)) {
                        splitList.add(mapPoint);
                        break;
                    }
                }
                for (int i = (int) lineStartX; i < mMapBitmap.getWidth(); i++) {
                    PointF mapPoint = getPointOnLineByX(i);
                    int checkColor = getBitmapColorWithPoint(mapPoint);
                    if (!selectedColorList.contains(checkColor)) {
                        splitList.add(mapPoint);
                        break;
                    }
                }
            }
            if (selectedColorList.contains(color2)) {
                for (int i = (int) lineEndX; i > 0; i--) {
                    PointF mapPoint = getPointOnLineByX(i);
                    int checkColor = getBitmapColorWithPoint(mapPoint);
                    if (!selectedColorList.contains(checkColor)) {
                        splitList.add(mapPoint);
                        break;
                    }
                }
                for (int i = (int) lineEndX; i < mMapBitmap.getWidth(); i++) {
                    PointF mapPoint = getPointOnLineByX(i);
                    int checkColor = getBitmapColorWithPoint(mapPoint);
                    if (!selectedColorList.contains(checkColor)) {
                        splitList.add(mapPoint);
                        break;
                    }
                }
            }
        }
        // Fewer than two crossings means no usable split, so the previous result is cleared and
        // the view is told there is no line.
        if (splitList.size() < 2) {
            splitList.clear();
            splitListMatrix = null;
            iMapSplitView.updateLocation(0, 0, 0, 0);
        } else {
            splitListMatrix = new Matrix(matrix);
            PointF firstPoint = SweeperMapStateManager.getInstance().getXYInMap(mapId, splitList.get(0));
            PointF lastPoint = SweeperMapStateManager.getInstance().getXYInMap(mapId, splitList.get(splitList.size() - 1));

            Point newPoint1 = new Point((int) firstPoint.x, (int) firstPoint.y);
            Point newPoint2 = new Point((int) lastPoint.x, (int) lastPoint.y);

            criticalMapPointList.add(newPoint1);
            criticalMapPointList.add(newPoint2);
        }
        iMapSplitView.refresh();
    }

    /**
     * Drops samples outside the bitmap. The LinkedHashMap keeps the samples in line order for
     * findCriticalColor, and equal PointF keys collapse into one entry.
     */
    private void parseColor(List<PointF> pointFList) {
        if (mMapBitmap == null) {
            L.d(TAG, "bitmap is null");
            return;
        }
        LinkedHashMap<PointF, Integer> hashMap = new LinkedHashMap<PointF, Integer>();
        for (PointF point : pointFList) {
            if (!isOutofBitmap(mMapBitmap, (int) point.x, (int) point.y)) {
                hashMap.put(point, mMapBitmap.getPixel((int) point.x, (int) point.y));
            }
        }
        L.d(TAG, "before   hashMap size:" + hashMap.size());
        findCriticalColor(hashMap);
    }

    /**
     * 两个点在一个区域内，如两个都是1，或者两个都在2
     */
    private void pointsInSameArea() {
        // Both ends lie on selected colors, so the line is extended outward past each end until it
        // first meets a non-selected pixel. For example, a segment from y=40 to y=60 in a room
        // spanning y 30..70 yields points at y=29 and y=71.
        if (Math.abs(lineEndX - lineStartX) < Math.abs(lineEndY - lineStartY)) {
            int minY = 0, maxY = 0;
            // Y轴找分割点
            if (lineStartY >= lineEndY) {
                minY = (int) lineEndY;
                maxY = (int) lineStartY;
            } else {
                minY = (int) lineStartY;
                maxY = (int) lineEndY;
            }

            for (int i = minY; i >= 0; i--) {
                PointF mapPoint = getPointOnLineByY(i);
                // If a probe leaves the bitmap before it finds a boundary, the whole method
                // returns at once, so neither updateLocation nor refresh is called for this split.
                if (checkPointNoValid(mMapBitmap, mapPoint)) {
                    return;
                }
                int checkColor = mMapBitmap.getPixel((int) mapPoint.x, (int) mapPoint.y);
                if (!selectedColorList.contains(checkColor)) {
                    splitList.add(mapPoint);
                    break;
                }
            }
            for (int i = maxY; i <= mMapBitmap.getHeight(); i++) {
                PointF mapPoint = getPointOnLineByY(i);
                if (checkPointNoValid(mMapBitmap, mapPoint)) {
                    return;
                }
                int checkColor = mMapBitmap.getPixel((int) mapPoint.x, (int) mapPoint.y);
                if (!selectedColorList.contains(checkColor)) {
                    splitList.add(mapPoint);
                    break;
                }
            }
        } else {
            int minX = 0, maxX = 0;
            // X轴找分割点
            if (lineStartX >= lineEndX) {
                minX = (int) lineEndX;
                maxX = (int) lineStartX;
            } else {
                minX = (int) lineStartX;
                maxX = (int) lineEndX;
            }
            for (int i = minX; i >= 0; i--) {
                PointF mapPoint = getPointOnLineByX(i);
                if (checkPointNoValid(mMapBitmap, mapPoint)) {
                    return;
                }
                int checkColor = mMapBitmap.getPixel((int) mapPoint.x, (int) mapPoint.y);
                if (!selectedColorList.contains(checkColor)) {
                    splitList.add(mapPoint);
                    break;
                }
            }
            for (int i = maxX; i <= mMapBitmap.getWidth(); i++) {
                PointF mapPoint = getPointOnLineByX(i);
                if (checkPointNoValid(mMapBitmap, mapPoint)) {
                    return;
                }
                int checkColor = mMapBitmap.getPixel((int) mapPoint.x, (int) mapPoint.y);
                if (!selectedColorList.contains(checkColor)) {
                    splitList.add(mapPoint);
                    break;
                }
            }
        }

        if (splitList.size() < 2) {
            splitList.clear();
            splitListMatrix = null;
            iMapSplitView.updateLocation(0, 0, 0, 0);
        } else {
            splitListMatrix = new Matrix(matrix);
            PointF firstPoint = SweeperMapStateManager.getInstance().getXYInMap(mapId, splitList.get(0));
            PointF lastPoint = SweeperMapStateManager.getInstance().getXYInMap(mapId, splitList.get(splitList.size() - 1));

            Point newPoint1 = new Point((int) firstPoint.x, (int) firstPoint.y);
            Point newPoint2 = new Point((int) lastPoint.x, (int) lastPoint.y);

            criticalMapPointList.add(newPoint1);
            criticalMapPointList.add(newPoint2);
        }
        iMapSplitView.refresh();
    }

    /**
     * 两个点不在一个区域内，比如一个在1，一个在2
     */
    private void pointsNotInSameArea() {
        // Neither end is selected, so the line is sampled once per integer step on its dominant
        // axis, both ends included, and the selected stretch is found by color. For example, x
        // from 10 to 15 gives six samples.
        List<PointF> pointFList = new ArrayList<>();
        // 算出两个点之间的所有点的坐标
        if (Math.abs(lineEndX - lineStartX) < Math.abs(lineEndY - lineStartY)) {
            // Y轴找分割点
            int minY = 0, maxY = 0;
            if (lineStartY >= lineEndY) {
                minY = (int) lineEndY;
                maxY = (int) lineStartY;
            } else {
                minY = (int) lineStartY;
                maxY = (int) lineEndY;
            }
            for (int i = minY; i <= maxY; i++) {
                pointFList.add(getPointOnLineByY(i));
            }
        } else {
            // X周找分割点
            int minX = 0, maxX = 0;
            if (lineStartX >= lineEndX) {
                minX = (int) lineEndX;
                maxX = (int) lineStartX;
            } else {
                minX = (int) lineStartX;
                maxX = (int) lineEndX;
            }
            for (int i = minX; i <= maxX; i++) {
                pointFList.add(getPointOnLineByX(i));
            }
        }
        L.d(TAG, "list size:" + pointFList.size() + "  ");
        // 取各点的颜色值，找出分割点
        parseColor(pointFList);
    }

    /**
     * Removes the bean from the list entirely, not just its showing flag, and drops its color from
     * selectedColorList. CopyOnWriteArrayList iterates a snapshot, so removing during the loop
     * does not throw ConcurrentModificationException.
     */
    private void removeFirstShowingIcon() {
        for (MergeInfoBean mergeInfoBean : mIconInfoList) {
            if (mergeInfoBean.isShowing()) {
                mIconInfoList.remove(mergeInfoBean);
                removeFromSelectedList(mergeInfoBean.getColor());
                break;
            }
        }

    }

    private void removeFromSelectedList(int color) {
        // savedColor is unboxed for the comparison. The loop runs over a snapshot and keeps going
        // after a match, so every duplicate of the color is removed.
        for (Integer savedColor : selectedColorList) {
            if (savedColor == color) {
                selectedColorList.remove(savedColor);
            }
        }
    }

    /**
     * Turns the view point into a map cell by truncating the result of getXYInMap. It refreshes
     * mapSize before the bounds check and reads dataArray[row][column]. It returns -1 for cells
     * outside the map and for background or obstacle colors, and clears the selection in those
     * cases only when isClean is true; every caller in this class passes false.
     */
    private int selectColorOrClean(PointF clickPoint, boolean isClean) {
        PointF mapPoint = SweeperMapStateManager.getInstance().getXYInMap(mapId, clickPoint);
        Point selectPoint = new Point((int) mapPoint.x, (int) mapPoint.y);
        int[][] dataArray = SweeperMapStateManager.getInstance().getDataArray();
        mapSize = SweeperMapStateManager.getInstance().getMapSize();

        if (isOutIndex(selectPoint)) {
            L.d(TAG, "out of index ");
            if (isClean) {
                selectedColorList.clear();
            }
            return -1;
        }

        int selectColor = dataArray[selectPoint.y][selectPoint.x];
        L.d(TAG, "select color:" + selectColor);
        if (selectColor == BACKGROUND_COLOR || selectColor == OBSTACLE_COLOR) {
            L.d(TAG, "background color or OBSTACLE_COLOR");
            if (isClean) {
                selectedColorList.clear();
            }
            return -1;
        }
        return selectColor;
    }

    /**
     * The icon bitmap is loaded once per bean and then reused. After the bean is marked showing,
     * the cap may evict older showing beans; this bean sits last in list order, so an older one
     * goes first.
     */
    private void showIcon(int mergeNum, MergeInfoBean mergeInfoBean) {
        if (mergeInfoBean.getBitmap() == null) {
            Bitmap showingIcon = ((BitmapDrawable) mContext.getResources().getDrawable(R.drawable.sweeper_map_merge_icon)).getBitmap();
            mergeInfoBean.setBitmap(showingIcon);
        }
        mergeInfoBean.setShowing(true);
        keepShowingIconNum(mergeNum);
        iMapSplitView.refresh();
    }

    //区域拆分
    public void areaSplit(float x0, float y0, float x1, float y1) {
        splitList.clear();
        criticalMapPointList.clear();
        splitListMatrix = null;
        lineStartX = x0;
        lineStartY = y0;
        lineEndX = x1;
        lineEndY = y1;

        if (mMapBitmap == null) {
            L.e(TAG, "bitmap is null");
            iMapSplitView.updateLocation(0, 0, 0, 0);
            iMapSplitView.refresh();
            return;
        }
        // The view is always told about a rejected split, so a line from an earlier call is not
        // left on screen.
        if (isOutofBitmap(mMapBitmap, (int) x0, (int) y0) || isOutofBitmap(mMapBitmap, (int) x1, (int) y1)) {
            L.e(TAG, "out of bitmap");
            iMapSplitView.updateLocation(0, 0, 0, 0);
            iMapSplitView.refresh();
            return;
        }
        int color0 = mMapBitmap.getPixel((int) x0, (int) y0);
        int color1 = mMapBitmap.getPixel((int) x1, (int) y1);

        // 1.两个点在一个区域内，如两个都是1，或者两个都在2
        if (selectedColorList.contains(color0) && selectedColorList.contains(color1)) {
            pointsInSameArea();
            return;
        }
        // 2.两个点不在一个区域内，比如一个在1，一个在2
        if (!selectedColorList.contains(color0) && !selectedColorList.contains(color1)) {
            pointsNotInSameArea();
            return;
        }
        // 3.拆分时只有一个点在区域中
        onePointInArea();
    }

    /**
     * Returns false when there was nothing to clear, so the caller can tell whether the state
     * changed. splitList and criticalMapPointList are left as they are.
     */
    public boolean cleanSelectedInfo() {
        if (CollectionUtils.isEmpty(selectedColorList) && CollectionUtils.isEmpty(mIconInfoList) && selectAreaMap.isEmpty()) {
            return false;
        }
        selectAreaMap.clear();
        if (!CollectionUtils.isEmpty(selectedColorList)) {
            selectedColorList.clear();
        }
        if (!CollectionUtils.isEmpty(mIconInfoList)) {
            mIconInfoList.clear();
        }
        return true;
    }

    /**
     * 清空所有数据
     */
    public void clear() {
        // Clears the split result first and then both selection lists. selectAreaMap is kept.
        clearSelect();
        if (mIconInfoList != null) {
            mIconInfoList.clear();
        }
        if (selectedColorList != null) {
            selectedColorList.clear();
        }
    }

    public void clearSelect() {
        splitList.clear();
        splitListMatrix = null;
        if (criticalMapPointList != null) {
            criticalMapPointList.clear();
        }
    }

    /**
     * Builds a horizontal split line through the selected room automatically and requires
     * setBitMap to have supplied a bitmap. Rows are scanned from the top. minY is the first row
     * containing a selected pixel, and the scan stops at the first row without one, so only the
     * first contiguous band counts. For example, a band over rows 10..30 with a selected run over
     * x 5..40 on row 20 gives the line (5,20)-(40,20).
     */
    public void genLineInArea() {
        int minX = -1, maxX = -1;
        int minY = -1, maxY = -1;

        int width = mMapBitmap.getWidth();
        int height = mMapBitmap.getHeight();

        for (int y = 0; y < height; y++) {
            boolean isInside = false;
            for (int x = 0; x < width; x++) {
                int pixel = mMapBitmap.getPixel(x, y);
                if (selectedColorList.contains(pixel)) {
                    if (minY == -1) minY = y;
                    maxY = y;
                    isInside = true;
                    break;
                }
            }
            // This ends the scan once the band has started and a row contains no selected pixel.
            if (maxY != -1 && minY != -1 && !isInside) {
                break;
            }
        }

        if (maxY == -1 || minY == -1) {
            return;
        }

        // The middle row of the band lies inside it, so it contains at least one selected pixel
        // and minX gets set.
        int centerY = (minY + maxY) / 2;
        for (int x = 0; x < width; x++) {
            int pixel = mMapBitmap.getPixel(x, centerY);
            if (selectedColorList.contains(pixel)) {
                if (minX == -1) minX = x;
                maxX = x;
            }
        }
        // 找到左侧的边界
        for (int x = minX; x > 0; x--) {
            int pixel = mMapBitmap.getPixel(x, centerY);
            if (selectedColorList.contains(pixel)) {
                minX = x;
            } else {
                break;
            }
        }

        // 找到右侧的边界
        for (int x = maxX; x < width; x++) {
            int pixel = mMapBitmap.getPixel(x, centerY);
            if (selectedColorList.contains(pixel)) {
                maxX = x;
            } else {
                break;
            }
        }
        if (minX == -1 || maxX == -1) {
            return;
        }

        PointF start = new PointF(minX, centerY);
        PointF endPoint = new PointF(maxX, centerY);

        splitList.add(start);
        splitList.add(endPoint);

        splitListMatrix = new Matrix(matrix);

        // 获取位图坐标系

        PointF firstPoint = SweeperMapStateManager.getInstance().getXYInMap(mapId, splitList.get(0));
        PointF lastPoint = SweeperMapStateManager.getInstance().getXYInMap(mapId, splitList.get(splitList.size() - 1));

        Point newPoint1 = new Point((int) firstPoint.x, (int) firstPoint.y);
        Point newPoint2 = new Point((int) lastPoint.x, (int) lastPoint.y);

        criticalMapPointList.add(newPoint1);
        criticalMapPointList.add(newPoint2);

        // 更新白色的点
        whitePoint1 = new PointF(minX, centerY);
        whitePoint2 = new PointF(maxX, centerY);

        whitePointMatrix = new Matrix(matrix);
        // 画线排除当前坐标系 (和白色点在一个坐标系下)
        lineStartX = whitePoint1.x;
        lineStartY = whitePoint1.y;
        lineEndX = whitePoint2.x;
        lineEndY = whitePoint2.y;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers affect the selection state.
     */
    public CopyOnWriteArrayList<MergeInfoBean> getIconInfoList() {
        return mIconInfoList;
    }

    public String getMapId() {
        return mapId;
    }

    /**
     * For split type 3, sends the room id of the first selected color together with the two
     * critical points, and only when a split exists and a color is selected. For type 2, sends one
     * entry with the room id of each showing bean. Any other type returns an empty data list.
     */
    public MapSplitData getMapPointsData() {
        MapSplitData mapSplitData = new MapSplitData();
        mapSplitData.setType(SweeperMapStateManager.getInstance().getMapSplitType(mapId));

        List<MapSplitData.SplitData> splitDataList = new ArrayList<>();

        mapSplitData.setData(splitDataList);

        switch (SweeperMapStateManager.getInstance().getMapSplitType(mapId)) {
            case 3:
                MapSplitData.SplitData splitData = new MapSplitData.SplitData();
                if (criticalMapPointList.size() >= 2) {
                    if (selectedColorList.size() == 0) {
                        L.e(TAG, "selectedColorList is null");
                    } else {
                        String mergeId = findRoomIdByColor(selectedColorList.get(0));
                        splitData.setPixel(mergeId);
                        splitData.setPoints(criticalMapPointList);
                        splitDataList.add(splitData);
                    }
                }
                break;
            case 2:
                CopyOnWriteArrayList<MergeInfoBean> mergeInfoList = mIconInfoList;
                if (mergeInfoList != null) {
                    for (MergeInfoBean mergeInfoBean : mergeInfoList) {
                        if (mergeInfoBean.isShowing()) {
                            MapSplitData.SplitData mergeData = new MapSplitData.SplitData();
                            mergeData.setPixel(mergeInfoBean.getId());
                            splitDataList.add(mergeData);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return mapSplitData;
    }

    public CopyOnWriteArrayList<Integer> getSelectedColorList() {
        return selectedColorList;
    }

    public List<PointF> getSplitList() {
        return splitList;
    }

    public void  refresh(){

    }

    /**
     * A null mapSize counts as out of range, so nothing is selected before the map size is known.
     */
    public boolean isOutIndex(Point selectPoint) {
        if (selectPoint.x < 0 || selectPoint.y < 0 || mapSize == null || selectPoint.x >= mapSize.first || selectPoint.y >= mapSize.second) {
            return true;
        }
        return false;
    }

    @Override
    public void onMapDataReached(String tmpMapId) {
        // Only data for the map this model is bound to is processed.
        if (!TextUtils.equals(mapId, tmpMapId)) {
            return;
        }

        HashMap<String, String> pointTypeColorMap = SweeperMapStateManager.getInstance().getPointTypeColorMap();
        if (pointTypeColorMap != null) {
            String backgroudColor = pointTypeColorMap.get(BACKGROUD_NAME);
            String obstacleColor = pointTypeColorMap.get(OBSTACLE_NAME);
            if (!TextUtils.isEmpty(backgroudColor)) {
                BACKGROUND_COLOR = Color.parseColor(backgroudColor);
            }
            if (!TextUtils.isEmpty(obstacleColor)) {
                OBSTACLE_COLOR = Color.parseColor(obstacleColor);
            }
        }

        // Replaces the selection with the room info's preset colors, marks those rooms' icons as
        // showing, and repaints using that color map.
        selectAreaMap = SelectAreaUtil.getSelectAreaColorMap(SweeperMapStateManager.getInstance().getRoomInfo(tmpMapId));
        if (selectAreaMap.size() > 0) {
            defaultSelectedInfo(selectAreaMap);
        }
        refreshMap(selectAreaMap);
    }

    /**
     * Passing null makes refreshMap derive its colors from selectedColorList.
     */
    public void refreshMap() {
        refreshMap(null);
    }

    public void refreshMap(int mode) {
        // Mode 6 repaints with the stored selectAreaMap. Every other mode repaints from
        // selectedColorList.
        if (mode == 6) {
            refreshMap(selectAreaMap);
        } else {
            refreshMap();
        }
    }

    /**
     * The parameter hides the field of the same name. Without a listener or a map size nothing
     * happens. Each cell whose raw color has an entry in the map is painted with the mapped color;
     * every other cell is transparent. For example, a size of (100, 50) gives 5000 pixels, with
     * cell [i][j] at index i*100+j.
     */
    public void refreshMap(Map<Integer, Integer> selectAreaMap) {
        if (this.iSweeperMapUpdateListener == null) {
            return;
        }

        int bg0Color = Color.TRANSPARENT;

        int[][] dataArray = SweeperMapStateManager.getInstance().getDataArray();
        mapSize = SweeperMapStateManager.getInstance().getMapSize();
        if (mapSize == null) {
            return;
        }
        if (selectAreaMap == null) {
            // This default repaints the selected rooms with their saturation raised by 0.5.
            selectAreaMap = new HashMap<>();
            for (Integer color : selectedColorList) {
                selectAreaMap.put(color, getDarkerColor(color, 0.5f));
            }
        }
        int[] colors = new int[mapSize.first * mapSize.second];
        for (int i = 0; i < mapSize.second; i++) {
            for (int j = 0; j < mapSize.first; j++) {
                Integer replaceColor = selectAreaMap.get(dataArray[i][j]);
                if (replaceColor == null) {
                    colors[i * mapSize.first + j] = bg0Color;
                } else {
                    colors[i * mapSize.first + j] = replaceColor;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(colors, mapSize.first, mapSize.second, Bitmap.Config.ARGB_8888);
        iSweeperMapUpdateListener.onMapUpdate(bitmap, mapSize.first, mapSize.second);
    }

    public void registerMapUpdateListener(ISweeperMapUpdateListener iSweeperMapUpdateListener) {
        this.iSweeperMapUpdateListener = iSweeperMapUpdateListener;
    }

    // 点击view 去选中区域，如果到达最大个数就最老的去掉
    public boolean selectArea(PointF clickPoint, MapSplitEnum type, Matrix matrix) {
        int color = selectColorOrClean(clickPoint, false);
        if (type == MapSplitEnum.SPLIT) {
            if (color == -1) {
                return mIconInfoList.size() > 0;
            } else {
                selectedColorList.clear();
                selectedColorList.add(color);

                // Clearing the list first makes the cap of 1 below evict nothing, so the new bean
                // is the only one.
                mIconInfoList.clear();
                MergeInfoBean mergeInfoBean = new MergeInfoBean(color, false, clickPoint, matrix);
                mIconInfoList.add(mergeInfoBean);
                showIcon(1, mergeInfoBean);
                return mIconInfoList.size() > 0;
            }
        } else if (type == MapSplitEnum.MERGE) {
            if (color == -1) {
                int selectNum = getSelectNum();
                return selectNum > 0;
            } else {
                int selectNum = selectMultiArea(color, TYPE_MAP_MERGE_AREA_NUMM, clickPoint, matrix);
                return selectNum > 0;
            }
        }
        return true;
    }

    // 点击view 去选中区域
    public int selectCleanAreaMode(int mode, PointF clickPoint, Matrix matrix) {
        int color = selectColor(clickPoint);
        if (color == -1 && selectAreaMap.size() == 0) {
            L.e(TAG, "not select any areas");
            return 0;
        }

        getSelectAreaInfo(color, mode, clickPoint, matrix);

        int posintSelectNum = getSelectNum();

        return posintSelectNum;

    }

    public int selectColor(PointF colorPoint) {
        return selectColorOrClean(colorPoint, false);
    }

    public int selectMultiArea(int maxSelectNum, PointF clickPoint, Matrix matrix) {
        int color = selectColor(clickPoint);
        if (color == -1) {
            L.e(TAG, "not select any areas");
            return 0;
        }
        return selectMultiArea(color, maxSelectNum, clickPoint, matrix);
    }

    /**
     * Toggles the room: a showing bean is hidden and its color dropped, otherwise the color is
     * added and shown under the cap. Hidden beans stay in the list and are reused on the next tap.
     * The room id comes from the manager's room-id color map.
     */
    public int selectMultiArea(int color, int maxSelectNum, PointF clickPoint, Matrix matrix) {
        if (color == -1) {
            return getSelectNum();
        }
        MergeInfoBean mergeInfoBean = getContainColor(color);
        if (mergeInfoBean == null) {
            mergeInfoBean = new MergeInfoBean(color, false, clickPoint, matrix);
            mIconInfoList.add(mergeInfoBean);
        }
        String selectRoomId = findRoomIdByColor(color);
        L.d(TAG, "map select id:" + selectRoomId);
        mergeInfoBean.setId(selectRoomId);
        mergeInfoBean.setLocation(clickPoint);
        mergeInfoBean.setMatrix(matrix);
        if (mergeInfoBean.isShowing()) {
            //checked on ,now off
            hiddenIcon(mergeInfoBean);
            removeFromSelectedList(color);
        } else {
            // The color is added before showIcon so that, when the cap evicts an older bean, only
            // that bean's color leaves the list. For example, with a cap of 2 and A and B shown,
            // tapping C evicts A and leaves B and C.
            selectedColorList.add(color);
            showIcon(maxSelectNum, mergeInfoBean);
        }
        return getSelectNum();
    }

    public void setBitMap(Bitmap mMapBitmap1) {
        mMapBitmap = mMapBitmap1;
    }

    public void setMapId(String mapId1) {
        mapId = mapId1;
    }

    public void setMatrix(Matrix matrix1) {
        matrix = matrix1;
    }

    private void showIcon(MergeInfoBean mergeInfoBean) {
        showIcon(0, mergeInfoBean);
    }

    public void unregisterMapUpdateListener() {
        iSweeperMapUpdateListener = null;
    }
}
