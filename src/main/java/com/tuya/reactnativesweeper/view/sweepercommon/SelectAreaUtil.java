/*
 * Converts between room ids and the colors that mark rooms in map pixel data, parsing color
 * strings with Color.parseColor. Lookups walk the room map in HashMap iteration order and return
 * the first room whose color equals the given int, so rooms sharing a color resolve to whichever
 * comes first. The map builders pair a room's normal color with its highlight color, so a renderer
 * can swap a room's pixels to its selected look. A color string that Color.parseColor cannot read
 * throws IllegalArgumentException out of these methods.
 */
package com.tuya.reactnativesweeper.view.sweepercommon;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;

import com.tuya.reactnativesweeper.bean.RoomColorInfo;
import com.tuya.reactnativesweeper.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SelectAreaUtil {
    /**
     * Rewrites each pixel value. A value matching a room color in mapColor becomes that room's
     * highlight color if roomInfo marks it defaultSelected, and its normal color otherwise; values
     * matching no room are copied unchanged. For example, a pixel equal to room "2"'s parsed
     * color, with defaultSelected true, becomes room "2"'s parsed highlightColor. With a null map
     * or an empty list, the input list itself is returned.
     */
    public static List<Integer> generateMapDataWithRoomInfo(List<Integer> dataRoomList, HashMap<String, String> mapColor, HashMap<String, HashMap> roomInfo){
        if(mapColor == null || roomInfo == null || CollectionUtils.isEmpty(dataRoomList)){
            return dataRoomList;
        }
        int size = dataRoomList.size();
        List<Integer> newDataRoomList = new ArrayList<>(size);
        for(int i = 0; i < dataRoomList.size(); i++){
            String roomId = getRoomIdWithColor(dataRoomList.get(i), mapColor);
            if(TextUtils.isEmpty(roomId)){
                newDataRoomList.add(dataRoomList.get(i));
                continue;
            }
            HashMap currentRoomInfo = roomInfo.get(roomId);
            // The inner map must hold a Boolean under DEFAULTSELECTEDKEY and color strings under
            // the two color keys for these casts to succeed.
            boolean defaultSelected = (boolean)currentRoomInfo.get(DEFAULTSELECTEDKEY);
            String normalColor = (String) currentRoomInfo.get(NORMALCOLORKEY);
            String highlightColor = (String)currentRoomInfo.get(HIGHLIGHTCOLORKEY);
            int normalColorInt = Color.parseColor(normalColor);
            int highlightColorInt = Color.parseColor(highlightColor);
            int roomColor = defaultSelected ? highlightColorInt : normalColorInt;
            newDataRoomList.add(roomColor);
        }
        return newDataRoomList;
    }
    //get 可选房间 色彩映射
    public static Map<Integer, Integer> getAllSelectColorMap(HashMap<String, RoomColorInfo> roomColorInfos) {
        // Maps the normal color of every room, selected by default or not, to its highlight color;
        // when two rooms share a normal color, the entry iterated last wins.
        Map<Integer, Integer> selectColorMap = new HashMap<>();
        Set<Map.Entry<String, RoomColorInfo>> roomColorInfoSet = roomColorInfos.entrySet();
        Iterator<Map.Entry<String, RoomColorInfo>> iterator = roomColorInfoSet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, RoomColorInfo> entry = iterator.next();
            RoomColorInfo roomColorInfo = entry.getValue();
            String normalColor = roomColorInfo.getNormalColor();
            String highlightColor = roomColorInfo.getHighlightColor();
            int normalColorInt = Color.parseColor(normalColor);
            int highlightColorInt = Color.parseColor(highlightColor);
            selectColorMap.put(normalColorInt, highlightColorInt);
        }
        return selectColorMap;
    }

    /**
     * Returns the parsed highlight color of the first room whose normal color equals normalColor,
     * or null when none matches, so callers must check before unboxing.
     */
    public static Integer getHightLightColor(int normalColor, HashMap<String, RoomColorInfo> mRoomColorInfo){
        Set<Map.Entry<String, RoomColorInfo>> roomColorInfoSet = mRoomColorInfo.entrySet();
        Iterator<Map.Entry<String, RoomColorInfo>> iterator = roomColorInfoSet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, RoomColorInfo> entry = iterator.next();
            RoomColorInfo roomColorInfo = entry.getValue();
            String curNromalColor = roomColorInfo.getNormalColor();
            String highlightColor = roomColorInfo.getHighlightColor();
            int curNormalColorInt = Color.parseColor(curNromalColor);
            if(normalColor == curNormalColorInt){
                return Color.parseColor(highlightColor);
            }
        }
        return null;
    }
    //get roomId == colorId
    public static Pair<String, RoomColorInfo> getRoomIdByColor(int colorId, Map<String, RoomColorInfo> roomColorInfos) {
        // Returns the matching room's key and info as a pair, or null when the map is null or no
        // normal color equals colorId.
        if(roomColorInfos == null){
            return null;
        }
        Set<Map.Entry<String, RoomColorInfo>> roomColorInfoSet = roomColorInfos.entrySet();
        Iterator<Map.Entry<String, RoomColorInfo>> iterator = roomColorInfoSet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, RoomColorInfo> entry = iterator.next();
            RoomColorInfo roomColorInfo = entry.getValue();
            String normalColor = roomColorInfo.getNormalColor();
            int normalColorInt = Color.parseColor(normalColor);
            if (normalColorInt == colorId) {
                return new Pair(entry.getKey(), entry.getValue());
            }
        }
        return null;
    }

    /**
     * Compares against the plain color strings in roomColors, skipping null values, and returns
     * the first matching key or null.
     */
    public static String getRoomIdWithColor(int colorId, HashMap<String, String> roomColors) {
        Set<Map.Entry<String, String>> roomColorInfoSet = roomColors.entrySet();
        Iterator<Map.Entry<String, String>> iterator = roomColorInfoSet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String curColor = entry.getValue();
            if(curColor == null){
                continue;
            }
            int roomColor = Color.parseColor(curColor);
            if (roomColor == colorId) {
                return entry.getKey();
            }
        }
        return null;
    }
    /**
     * Same pairing as getAllSelectColorMap, but only for rooms reporting isDefaultSelected; a null
     * input yields an empty map.
     */
    public static Map<Integer, Integer> getSelectAreaColorMap(HashMap<String, RoomColorInfo> roomColorInfos) {
        if(roomColorInfos == null){
            return new HashMap<Integer, Integer>();
        }
        Map<Integer, Integer> selectColorMap = new HashMap<>();
        Set<Map.Entry<String, RoomColorInfo>> roomColorInfoSet = roomColorInfos.entrySet();
        Iterator<Map.Entry<String, RoomColorInfo>> iterator = roomColorInfoSet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, RoomColorInfo> entry = iterator.next();
            RoomColorInfo roomColorInfo = entry.getValue();
            if(roomColorInfo.isDefaultSelected()) {
                String normalColor = roomColorInfo.getNormalColor();
                String highlightColor = roomColorInfo.getHighlightColor();
                int normalColorInt = Color.parseColor(normalColor);
                int highlightColorInt = Color.parseColor(highlightColor);
                selectColorMap.put(normalColorInt, highlightColorInt);
            }
        }
        return selectColorMap;
    }
    /**
     * Keys read from each inner map of roomInfo in generateMapDataWithRoomInfo.
     */
    public static String DEFAULTSELECTEDKEY = "defaultSelected";
    public static String NORMALCOLORKEY = "normalColor";
    public static String HIGHLIGHTCOLORKEY = "highlightColor";
}
