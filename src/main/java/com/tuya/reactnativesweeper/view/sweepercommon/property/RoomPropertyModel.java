/*
 * Works out where each room sits on the map bitmap and holds per-room property entries for a view
 * to draw. A new bitmap from setOriginalBitmap, or a map-data event for the current mapId,
 * schedules setRoomProps on a computation thread. That method snapshots room info from
 * SweeperMapStateManager, finds the pixel centroid of each room color, builds RoomPropertyInfo
 * entries, and loads their icons, refreshing the view when loading finishes. setMapId must be
 * called first, because events are matched and room info is fetched by that id. The lock
 * serializes rebuilds, order edits and refreshes.
 */
package com.tuya.reactnativesweeper.view.sweepercommon.property;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.text.TextUtils;

import com.tuya.reactnativesweeper.bean.ColorDistributionInfo;
import com.tuya.reactnativesweeper.bean.RoomColorInfo;
import com.tuya.reactnativesweeper.bean.RoomPropertyInfo;
import com.tuya.reactnativesweeper.bean.RoomPropertyPanelBean;
import com.tuya.reactnativesweeper.manager.SweeperMapStateManager;
import com.tuya.reactnativesweeper.util.CollectionUtils;
import com.tuya.reactnativesweeper.util.SizeUtils;
import com.tuya.reactnativesweeper.view.sweepercommon.property.icon.ILoadIconBitmap;
import com.tuya.reactnativesweeper.view.sweepercommon.property.icon.PropertyIconManager;
import com.tuya.smart.asynclib.schedulers.ThreadEnv;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RoomPropertyModel implements SweeperMapStateManager.LaserMapRefreshListener {



    private Bitmap mMapBitmap;
    private IPropView iPropView;
    public PropertyIconManager propertyIconManager;

    /**
     * Swapped for a new list at the end of each rebuild; clickSplitEditOrder only changes order
     * values on the entries already in it.
     */
    private CopyOnWriteArrayList<RoomPropertyInfo> mRoomPropertyInfoList;

    private Matrix matrix = new Matrix();

    private String mapId;
    private Context context;
    private volatile boolean isInit = false;

    private Object lock = new Object();

    /**
     * Pixel count (width times height) of the last bitmap processed; it stays 0 until a rebuild
     * passes the size checks.
     */
    private long bitmapLength = 0;

    /**
     * Accumulates every room seen across rebuilds, because putAll keeps ids missing from later
     * snapshots. It also mirrors the order edits from clickSplitEditOrder and is returned as-is by
     * getCurrentRoomInfo.
     */
    private HashMap<String, RoomColorInfo> preRoomInfo = new HashMap<>();

    private Bitmap currBitmap;

    public RoomPropertyModel(Context context, IPropView iPropView) {
        this.context = context;
        this.iPropView = iPropView;
        // This is a static field, so the 16dp height applies to every PropertyIconManager, not
        // only this model's.
        PropertyIconManager.defaultIconHeight = SizeUtils.dip2px(context, 16);
        propertyIconManager = new PropertyIconManager();
        mRoomPropertyInfoList = new CopyOnWriteArrayList<>();
        // From here on, onMapDataReached is called on map refreshes, and it ignores ids other than
        // mapId.
        SweeperMapStateManager.getInstance().registerMapRefreshListener(this);
    }

    /**
     * Makes a deep copy by writing the object to an in-memory serialization stream and reading it
     * back, so the copy shares no objects with obj. Any exception is printed and null is returned.
     */
    public static <T extends Serializable> T clone(T obj) {
        T clonedObj = null;
        try {
            // 写入字节流
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(out);
            oos.writeObject(obj);
            oos.close();

            // 分配内存，写入原始对象，生成新对象
            ByteArrayInputStream bais = new ByteArrayInputStream(out.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bais);
            // 返回生成的新对象
            clonedObj = (T) ois.readObject();
            ois.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clonedObj;
    }

    /**
     * Reports whether two room maps differ in keys, in any room's default order, or in the
     * element-wise equals of its property lists. Two nulls or two empty maps count as equal, and a
     * null map against a non-null one counts as different.
     */
    private boolean isDiffRoomInfo(HashMap<String, RoomColorInfo> map1, HashMap<String, RoomColorInfo> map2) {
        if (map1 == null && map2 == null) {
            return false;
        } else if (map1 == null || map2 == null) {
            return true;
        } else if (map1.size() != map2.size()) {
            return true;
        } else if (map1.size() == 0) {
            return false;
        } else {
            List<String> ids = new ArrayList(map1.keySet());

            for (int i = 0; i < ids.size(); ++i) {
                String currId = ids.get(i);
                if (!map2.containsKey(currId)) {
                    return true;
                }

                RoomColorInfo room1 = (RoomColorInfo) map1.get(currId);
                RoomColorInfo room2 = (RoomColorInfo) map2.get(currId);
                if (room1.getDefaultOrder() != room2.getDefaultOrder()) {
                    return true;
                } else {
                    List<RoomPropertyPanelBean.RoomPropertyBean> list1 = room1.getRoomProperty();
                    List<RoomPropertyPanelBean.RoomPropertyBean> list2 = room2.getRoomProperty();
                    // The lists are compared only when at least one is non-empty; both empty
                    // counts as no change.
                    if (!CollectionUtils.isEmpty(list1) || !CollectionUtils.isEmpty(list2)) {
                        if (CollectionUtils.isEmpty(list1) && !CollectionUtils.isEmpty(list2)) {
                            return true;
                        }

                        if (!CollectionUtils.isEmpty(list1) && CollectionUtils.isEmpty(list2)) {
                            return true;
                        }

                        // Equal-length lists are compared position by position, so the same
                        // properties in a different order count as a change.
                        if (list1.size() != list2.size()) {
                            return true;
                        }

                        for (int j = 0; j < list1.size(); ++j) {
                            if (!list1.get(j).equals(list2.get(j))) {
                                return true;
                            }
                        }
                    }
                }
            }

            return false;
        }
    }



    private void refreshView() {
        // The monitor is reentrant, so this also works if the icon callback fires while
        // setRoomProps still holds the lock.
        synchronized (lock) {
            iPropView.refresh();
        }
    }

    private void setRoomProps() {
        synchronized (lock) {
            if (mMapBitmap == null)
                return;
            // A 1x1 bitmap is treated as having no map content and is skipped.
            if (this.mMapBitmap.getHeight() == 1 && this.mMapBitmap.getWidth() == 1)
                return;
            if (matrix == null)
                return;
            bitmapLength = this.mMapBitmap.getWidth() * this.mMapBitmap.getHeight();
            HashMap<String, RoomColorInfo> currRoomInfo = SweeperMapStateManager.getInstance().getRoomInfo(mapId);
            // A deep copy, so order edits made later through preRoomInfo never reach the manager's
            // own objects.
            currRoomInfo = clone(currRoomInfo);

            preRoomInfo.putAll(currRoomInfo);

     // Pixels are read from an ARGB_8888 copy, so each getPixel value is a full ARGB int that can
     // be compared with Color.parseColor results.
     currBitmap = this.mMapBitmap.copy(Bitmap.Config.ARGB_8888, false);
            CopyOnWriteArrayList<RoomPropertyInfo> tempList = new CopyOnWriteArrayList<>();
            // Every entry from this rebuild gets this one copy, separate from the matrix field.
            Matrix curMatrix = new Matrix(matrix);
            // 按颜色统计像素坐标总和与个数，用于求每个房间的中心点
            HashMap<Integer, ColorDistributionInfo> map = new HashMap<>();
            for (int i = 0; i < currBitmap.getWidth(); i++) {
                for (int j = 0; j < currBitmap.getHeight(); j++) {
                    int currColor = currBitmap.getPixel(i, j);
                    // Opaque white pixels are skipped and counted toward no color.
                    if (currColor == 0xffffffff)
                        continue;
                    // Every other color, including one that matches no room, keeps running sums of
                    // x and y and a pixel count; pixels at (2,3) and (4,5) give sums of 6 and 8
                    // with a count of 2.
                    if (map.containsKey(currColor)) {
                        ColorDistributionInfo colorDInfo = map.get(currColor);
                        colorDInfo.setX(colorDInfo.getX() + i);
                        colorDInfo.setY(colorDInfo.getY() + j);
                        colorDInfo.setNum(colorDInfo.getNum() + 1);
                    } else {
                        ColorDistributionInfo colorDistributionInfo = new ColorDistributionInfo(i, j, 1);
                        map.put(currColor, colorDistributionInfo);
                    }
                }
            }
            for (Map.Entry<Integer, ColorDistributionInfo> m : map.entrySet()) {
                // Each color goes to the first room in the map's iteration order whose normal or
                // highlight color equals it. A room whose two colors both appear therefore yields
                // two entries.
                for (String key : currRoomInfo.keySet()) {
                    RoomColorInfo currRoom = currRoomInfo.get(key);
                    if (m.getKey() == Color.parseColor(currRoom.getNormalColor()) || m.getKey() == Color.parseColor(currRoom.getHighlightColor())) {
                        RoomPropertyInfo roomPropertyInfo = new RoomPropertyInfo();
                        roomPropertyInfo.setDefaultOrder(currRoom.getDefaultOrder());
                        roomPropertyInfo.setRoomId(key);
                        roomPropertyInfo.setExtend(currRoom.getExtend());
                        roomPropertyInfo.setMatrix(curMatrix);
                        ColorDistributionInfo info = m.getValue();
                        // The centroid is each sum divided by the count, so the sums 6 and 8 over
                        // 2 pixels place the room at (3, 4) in bitmap coordinates.
                        roomPropertyInfo.setLocation(new PointF((info.getX()) / info.getNum(), (info.getY()) / info.getNum()));
                        roomPropertyInfo.setRoomProperty(currRoom.getRoomProperty());
                        roomPropertyInfo.setRoomPropertyStyle(currRoom.getRoomPropertyStyle());
                        roomPropertyInfo.setFoldable(currRoom.isFoldable());
                        roomPropertyInfo.setRoomPropertyBgColor(currRoom.getRoomPropertyBgColor());
                        roomPropertyInfo.setRoomPropertyTextColor(currRoom.getRoomPropertyTextColor());
                        roomPropertyInfo.setRoomNameTextColor(currRoom.getRoomNameTextColor());
                        roomPropertyInfo.setName(currRoom.getName());
                        tempList.add(roomPropertyInfo);
                        break;
                    }
                }
            }
            mRoomPropertyInfoList = tempList;
            // The view is refreshed from the loader's finish callback, not here, so it redraws
            // once the loader reports the icons loaded.
            propertyIconManager.loadIcon(mRoomPropertyInfoList, context, new ILoadIconBitmap() {
                @Override
                public void onIconLoadFinish() {
                    refreshView();
                }
            });
        }
    }




    /**
     * Toggles a room in or out of the 1-based ordering held in defaultOrder, where 0 means not
     * ordered, keeping preRoomInfo in step with each change.
     */
    public void clickSplitEditOrder(String roomId) {
        synchronized (lock) {
            if(CollectionUtils.isEmpty(mRoomPropertyInfoList))
                return;
            RoomPropertyInfo targetBean = null;
            int maxOrder = 0;
            for(RoomPropertyInfo roomPropertyBean : mRoomPropertyInfoList) {
                if(TextUtils.equals(roomPropertyBean.getRoomId(), roomId)) {
                    // If ids repeat, the last matching entry becomes the target.
                    targetBean = roomPropertyBean;
                }
                if(roomPropertyBean.getDefaultOrder() > maxOrder)
                    maxOrder = roomPropertyBean.getDefaultOrder();
            }
            if(targetBean == null)
                return;
            int prevOrder = targetBean.getDefaultOrder();
            // Removal: with orders A=1, B=2 and C=3, clicking B sets B to 0 and C to 2, closing
            // the gap so the remaining orders stay contiguous.
            if(prevOrder > 0) {
                targetBean.setDefaultOrder(0);

                String key = targetBean.getRoomId();
                if(preRoomInfo != null && preRoomInfo.containsKey(key)) {
                    preRoomInfo.get(key).setDefaultOrder(0);
                }

                for(RoomPropertyInfo roomPropertyBean : mRoomPropertyInfoList) {
                    int curOrder = roomPropertyBean.getDefaultOrder();
                    if(curOrder > prevOrder) {
                        curOrder = curOrder - 1;
                        roomPropertyBean.setDefaultOrder(curOrder);
                        key = roomPropertyBean.getRoomId();
                        if(preRoomInfo != null && preRoomInfo.containsKey(key)) {
                            preRoomInfo.get(key).setDefaultOrder(curOrder);
                        }
                    }
                }
            } else {
                // Adding: the room goes after the highest current order, so with A=1 and C=2,
                // clicking B gives B=3.
                maxOrder = maxOrder + 1;
                targetBean.setDefaultOrder(maxOrder);
                String key = targetBean.getRoomId();             if(preRoomInfo != null && preRoomInfo.containsKey(key)) {
                    preRoomInfo.get(key).setDefaultOrder(maxOrder);
                }
            }
            // Refreshed directly, without reloading icons, since only orders changed.
            iPropView.refresh();
        }

    }

    public Long getBitmapLength() {
        return bitmapLength;
    }

    /**
     * Returns the live map rather than a copy, so callers see later order edits and rebuilds.
     */
    public HashMap<String, RoomColorInfo> getCurrentRoomInfo() {
        return preRoomInfo;
    }

    public String getMapId() {
        return mapId;
    }

    public CopyOnWriteArrayList<RoomPropertyInfo> getRoomPropertyBeanList() {
        return mRoomPropertyInfoList;
    }

    public boolean isLoadIconCompleted() {
        return propertyIconManager.loadFinish;
    }

    @Override
    public void onMapDataReached(String mapId) {
        if(!TextUtils.equals(this.mapId, mapId)) {
            return;
        }
        updateRoomPropertyInfo();
    }

    public void setBitMap(Bitmap mapBitmap) {

    }

    public void setInited(){
        this.isInit = true;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public void setMatrix(Matrix matrix) {
    }

    public void setOriginalBitmap(Bitmap bitmap){
        this.mMapBitmap = bitmap;
        // Storing the bitmap triggers a full rebuild on a background thread, and this call returns
        // before the rebuild finishes.
        updateRoomPropertyInfo();
    }

    /**
     * 更新房间信息
     */
    public void updateRoomPropertyInfo() {
        // Each queued run rescans the whole bitmap, and concurrent runs are serialized by the lock
        // inside setRoomProps.
        ThreadEnv.computation().execute(new Runnable() {
            @Override
            public void run() {
                setRoomProps();
            }
        });
    }

}
