/*
 * Holds one map's material data for a view and triggers its redraws. The owner sets a map id and
 * then calls setMaterials. That call reads the data from the shared SweeperMapStateManager and
 * hands its icon descriptions to MaterialIconManager. The view refreshes once the icons are
 * loaded, or at once when there is no data.
 */
package com.tuya.reactnativesweeper.view.sweepercommon.materials;

import android.content.Context;
import android.graphics.Matrix;

import com.tuya.reactnativesweeper.manager.SweeperMapStateManager;
import com.tuya.reactnativesweeper.view.sweepercommon.materials.bean.MaterialsData;
import com.tuya.reactnativesweeper.view.sweepercommon.materials.icon.MaterialIconManager;
import com.tuya.reactnativesweeper.view.sweepercommon.property.icon.ILoadIconBitmap;

import java.util.ArrayList;
import java.util.List;

public class MaterialsModel implements SweeperMapStateManager.LaserMapRefreshListener {
    private Context context;
    private Object lock = new Object();
    private IMaterialView iMaterialView;
    private String mapId;
    private MaterialsData materialsData;
    private Matrix matrix = new Matrix();
    public MaterialIconManager materialIconManager;

    public MaterialsModel(Context context, IMaterialView iMaterialView) {
        // Registers itself as a map refresh listener with the singleton state manager.
        SweeperMapStateManager.getInstance().registerMapRefreshListener(this);
        materialIconManager = new MaterialIconManager();
        this.context = context;
        this.iMaterialView = iMaterialView;
    }

    /**
     * Map data arrival is ignored; materials change only through setMaterials.
     */
    @Override
    public void onMapDataReached(String s) {
    }

    private void refreshView() {
        synchronized (lock) {
            iMaterialView.refresh();
        }
    }
    public List<MaterialsData.MaterialBean> getMaterials() {
        // Without loaded data, a new empty list is returned; otherwise the data's own list is
        // returned.
        if(materialsData != null){
            return materialsData.getMaterials();
        }
        return new ArrayList<>();
    }

    // 判断物品数据是否为空
    public boolean isEmptyMaterials() {
        if (materialsData == null)
            return true;
        if(materialsData.getMaterials() == null || materialsData.getMaterials().size() == 0)
            return true;
        return false;
    }

    /**
     * True while no icon batch is in progress, including before the first load.
     */
    public boolean isLoadIconCompleted() {
        return materialIconManager.loadFinish;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    /**
     * Uses the map id last passed to setMapId and replaces any previous data, even with null. The
     * refresh may run on the caller's thread or on the icon loader's background thread.
     */
    public void setMaterials() {
        MaterialsData data = SweeperMapStateManager.getInstance().getMaterialInfo(mapId);
        this.materialsData = data;
        if(data == null){
            refreshView();
            return;
        }
        materialIconManager.loadIcon(data.getMaterialsMaps(), context, new ILoadIconBitmap() {
            @Override
            public void onIconLoadFinish() {
                refreshView();
            }
        });
    }

}
