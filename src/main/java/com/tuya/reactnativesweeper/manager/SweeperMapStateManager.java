package com.tuya.reactnativesweeper.manager;

import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Pair;

import com.tuya.reactnativesweeper.bean.RoomColorInfo;
import com.tuya.reactnativesweeper.view.sweepercommon.StateBaseMap;
import com.tuya.reactnativesweeper.view.sweepercommon.materials.bean.MaterialsData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The state of the sweeper's maps, by map id: the rooms (their colours and properties) and the
 * materials the panel gives each map. The map's layers (rooms' properties, materials, textures)
 * register here and are told when a map's data arrives; the map views (StateBaseMap) register here too,
 * and their state layers are drawn again by map id, and the spot a user taps on a map is appointed.
 */
public class SweeperMapStateManager {

    /** Told when the data of a map has arrived. */
    public interface LaserMapRefreshListener {
        void onMapDataReached(String mapId);
    }

    private static final SweeperMapStateManager INSTANCE = new SweeperMapStateManager();

    private final Set<LaserMapRefreshListener> listeners = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    private final Map<String, HashMap<String, RoomColorInfo>> roomInfos = new ConcurrentHashMap<>();
    private final Map<String, MaterialsData> materialInfos = new ConcurrentHashMap<>();
    private final Map<String, Integer> splitTypes = new ConcurrentHashMap<>();
    private int[][] dataArray;
    private HashMap<String, String> roomIdColorMap;
    private HashMap<String, String> pointTypeColorMap;
    private final Set<StateBaseMap> stateMaps = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public static SweeperMapStateManager getInstance() {
        return INSTANCE;
    }

    public void registerMapRefreshListener(LaserMapRefreshListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The rooms of a map by room id; empty while none have arrived. */
    public HashMap<String, RoomColorInfo> getRoomInfo(String mapId) {
        HashMap<String, RoomColorInfo> rooms = mapId == null ? null : roomInfos.get(mapId);
        return rooms == null ? new HashMap<>() : rooms;
    }

    public MaterialsData getMaterialInfo(String mapId) {
        return mapId == null ? null : materialInfos.get(mapId);
    }

    /** A map's rooms and materials have arrived: kept, and the registered layers are told. */
    public void onMapDataReached(String mapId, HashMap<String, RoomColorInfo> rooms, MaterialsData materials) {
        if (rooms != null) {
            roomInfos.put(mapId, rooms);
        }
        if (materials != null) {
            materialInfos.put(mapId, materials);
        }
        List<LaserMapRefreshListener> current;
        synchronized (listeners) {
            current = new ArrayList<>(listeners);
        }
        for (LaserMapRefreshListener listener : current) {
            listener.onMapDataReached(mapId);
        }
    }

    public void registerStateMap(StateBaseMap map) {
        stateMaps.add(map);
    }

    /** Draws the state layers (areas, walls, the appointed spot) of the map views of the map again, after their animation. */
    public void drawAllStateView(String mapId) {
        List<StateBaseMap> maps;
        synchronized (stateMaps) {
            maps = new ArrayList<>(stateMaps);
        }
        for (final StateBaseMap map : maps) {
            if (TextUtils.equals(mapId, map.getMapId())) {
                map.runTask(() -> {
                    map.getForbiddenLayout().invalidate();
                    map.getSweepRegionLayout().invalidate();
                    map.getWallLayout().invalidate();
                    map.getAppointIv().invalidate();
                });
            }
        }
    }

    /** The spot a user tapped on a drawn map (in the view's coordinates) is appointed there. */
    public void addAppoint(StateBaseMap map, float x, float y) {
        if (map.isInitMap()) {
            map.getAppointIv().setAppoint(new PointF(x, y));
        }
    }

    /**
     * The laser map's pixels as the panel gives them (a room's or a point type's colour a cell, rows of the map), with
     * the colour of each room id and of each point type ("unknown", "barrier", ...).
     */
    public void setMapPixels(int[][] dataArray, HashMap<String, String> roomIdColorMap, HashMap<String, String> pointTypeColorMap) {
        this.dataArray = dataArray;
        this.roomIdColorMap = roomIdColorMap;
        this.pointTypeColorMap = pointTypeColorMap;
    }

    public int[][] getDataArray() {
        return dataArray;
    }

    /** The map's width and height in cells; null before the pixels have arrived. */
    public Pair<Integer, Integer> getMapSize() {
        return dataArray == null || dataArray.length == 0 ? null : Pair.create(dataArray[0].length, dataArray.length);
    }

    public HashMap<String, String> getRoomIdColorMap() {
        return roomIdColorMap;
    }

    public HashMap<String, String> getPointTypeColorMap() {
        return pointTypeColorMap;
    }

    /** The room editing of a map: 3 splits a room, 2 merges rooms, 0 none. */
    public void setMapSplitType(String mapId, int type) {
        splitTypes.put(mapId, type);
    }

    public int getMapSplitType(String mapId) {
        Integer type = mapId == null ? null : splitTypes.get(mapId);
        return type == null ? 0 : type;
    }

    /** A point of a view of the map in the map's cells (through the first map view of that map id); null without one. */
    public PointF getXYInMap(String mapId, PointF point) {
        List<StateBaseMap> maps;
        synchronized (stateMaps) {
            maps = new ArrayList<>(stateMaps);
        }
        for (StateBaseMap map : maps) {
            if (TextUtils.equals(mapId, map.getMapId())) {
                return map.calculateXYInMap(point);
            }
        }
        return null;
    }
}
