/*
 * Turns a list of visited grid cells into a Path that outlines their outer boundary. Repeated
 * cells are dropped, and each cell becomes a square of side dia around its centre. Each of the
 * four square edges is keyed by its midpoint in grid units. An edge shared by two cells gets the
 * same key from both, is flagged and skipped, so only edges with no visited neighbour are drawn,
 * each as its own segment.
 */
package com.tuya.reactnativesweeper.view.visionmap;

import android.graphics.Path;
import android.graphics.PointF;
import android.text.TextUtils;

import com.tuya.reactnativesweeper.bean.MapLineInfo;
import com.tuya.reactnativesweeper.bean.PointInfo;
import com.tuya.reactnativesweeper.util.CollectionUtils;
import com.tuya.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * [历史轨迹切割算法]
 * 1.把重复点去掉
 * 2.点集据接拓展线段，通过线段的中心点坐标作为key去除重复线段
 * 3.处理完的线段集绘制路径
 */
public class VisionHistoryPointParse {
    public static final String TAG = "VisionHistoryPointParse";

    private static List<MapLineInfo> generateLines(PointInfo pointInfo, float dia) {
        //以当前点为中心拓展出正方形的四条边
        float left = pointInfo.getX() * dia - dia / 2;
        float top = pointInfo.getY() * dia - dia / 2;

        float right = pointInfo.getX() * dia + dia / 2;
        float bottom = pointInfo.getY() * dia + dia / 2;

        PointF a1 = new PointF(left, top);
        PointF b1 = new PointF(right, top);

        PointF a2 = new PointF(right, bottom);
        PointF b2 = new PointF(left, bottom);

        // Keys are edge midpoints in grid units. The top edge of cell (3, 3) and the bottom edge
        // of cell (3, 2) both get x 3, y 2.5, which lets a shared edge be detected.
        String key1 = pointInfo.getX() + "_" + (pointInfo.getY() - 0.5f);
        String key2 = (pointInfo.getX() + 0.5f) + "_" + pointInfo.getY();

        String key3 = pointInfo.getX() + "_" + (pointInfo.getY() + 0.5f);
        String key4 = (pointInfo.getX() - 0.5f) + "_" + pointInfo.getY();

        List<MapLineInfo> mapLines = new ArrayList<>();
        mapLines.add(generateLine(a1, b1, key1));
        mapLines.add(generateLine(b1, a2, key2));
        mapLines.add(generateLine(a2, b2, key3));
        mapLines.add(generateLine(b2, a1, key4));
        return mapLines;
    }

    /**
     * 构造线段
     */
    private static MapLineInfo generateLine(PointF start, PointF stop, String key) {
        MapLineInfo line = new MapLineInfo(start, stop);
        line.setKey(key);
        return line;
    }


    public static Path parsePoint(List<PointInfo> pointInfoList, float dia) {
        // Returns null rather than an empty Path for an empty list or a non-positive dia, so
        // callers must handle null.
        if (CollectionUtils.isEmpty(pointInfoList) || dia <= 0) {
            L.w(TAG, "parsePoint dia or  list empty ");
            return null;
        }
        L.i(TAG, "STEP1 parsePoint  before size=" + pointInfoList.size());

        // Removes repeats using PointInfo's equals and hashCode, and keeps first-seen order.
        // Without this, a repeated cell would flag its own edges and erase them.
        LinkedHashSet<PointInfo> pointInfoSet = new LinkedHashSet<PointInfo>(pointInfoList.size());
        pointInfoSet.addAll(pointInfoList);

        L.i(TAG, "STEP2 parsePoint  after size=" + pointInfoSet.size());

        Map<String, MapLineInfo> mapLineInfoMap = new HashMap<>();

        for (PointInfo pointInfo : pointInfoSet) {
            List<MapLineInfo> mapLineInfos = generateLines(pointInfo, dia);
            for (MapLineInfo info : mapLineInfos) {
                String key = info.getKey();
                // Keys built by generateLines always contain "_", so this guard never skips them.
                if (TextUtils.isEmpty(key)) {
                    L.w(TAG, "MapLineInfo continue -- ");
                    continue;
                }
                MapLineInfo mapLineInfo = mapLineInfoMap.get(key);
                if (mapLineInfo == null) {
                    mapLineInfoMap.put(key, info);
                } else {
                    // The first line stays in the map, marked as interior. The second one is
                    // discarded.
                    mapLineInfo.setFlag(true);
                }
            }
        }

        L.i(TAG, "STEP3 parsePoint  LINE MAP size=" + mapLineInfoMap.size());
        int count = 0;
        Path path = new Path();
        Set<Map.Entry<String, MapLineInfo>> entries = mapLineInfoMap.entrySet();
        // HashMap order is unspecified, but each edge starts with its own moveTo, so the drawn
        // shape does not depend on order.
        for (Map.Entry<String, MapLineInfo> entry : entries) {
            MapLineInfo value = entry.getValue();
            if (value.isFlag()) {
                continue;
            }
            PointF start = value.getStart();
            PointF stop = value.getEnd();
            path.moveTo(start.x, start.y);
            path.lineTo(stop.x, stop.y);
            count += 1;
        }

        L.i(TAG, "STEP4 parsePoint final LINE MAP size=" + count);

        return path;
    }
}
