package com.tuya.reactnativesweeper.view.sweepercommon.materials.bean;

import java.util.HashMap;
import java.util.List;

/**
 * The materials (furniture, objects) the panel places on the sweeper's map: each placed material, and
 * each kind's icon ("uri", "width", "height" in dp) by its key.
 */
public class MaterialsData {

    /** A material placed on the map: its kind's key and where it lies. */
    public static class MaterialBean {
        private String key;
        private float x;
        private float y;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }
    }

    private List<MaterialBean> materials;
    private HashMap<String, HashMap<String, Object>> materialsMaps;

    public List<MaterialBean> getMaterials() {
        return materials;
    }

    public void setMaterials(List<MaterialBean> materials) {
        this.materials = materials;
    }

    public HashMap<String, HashMap<String, Object>> getMaterialsMaps() {
        return materialsMaps;
    }

    public void setMaterialsMaps(HashMap<String, HashMap<String, Object>> materialsMaps) {
        this.materialsMaps = materialsMaps;
    }
}
