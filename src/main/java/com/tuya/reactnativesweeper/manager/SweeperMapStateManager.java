package com.tuya.reactnativesweeper.manager;

import com.tuya.reactnativesweeper.bean.RoomColorInfo;
import com.tuya.reactnativesweeper.view.sweepercommon.materials.bean.MaterialsData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The state of the sweeper's maps, by map id: the rooms (their colours and properties) and the
 * materials the panel gives each map. The map's layers (rooms' properties, materials, textures)
 * register here and are told when a map's data arrives.
 */
public class SweeperMapStateManager {

    /** Told when the data of a map has arrived. */
    public interface LaserMapRefreshListener {
        void onMapDataReached(String mapId);
    }

    private static final SweeperMapStateManager INSTANCE = new SweeperMapStateManager();

    private final List<LaserMapRefreshListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, HashMap<String, RoomColorInfo>> roomInfos = new ConcurrentHashMap<>();
    private final Map<String, MaterialsData> materialInfos = new ConcurrentHashMap<>();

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
        for (LaserMapRefreshListener listener : listeners) {
            listener.onMapDataReached(mapId);
        }
    }
}
