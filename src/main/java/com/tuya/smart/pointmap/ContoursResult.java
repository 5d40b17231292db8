/*
 * Holds contour paths, hierarchy index lists and areas as one result; getters and setters pass the
 * same list and array objects by reference, so changes a caller makes show up here.
 */
package com.tuya.smart.pointmap;

import java.util.ArrayList;

public class ContoursResult {
    private ArrayList<ArrayList<PathInfo>> contoursList;
    private ArrayList<ArrayList<Integer>> hierarchysList;
    private float[] areas;

    /**
     * Private, so instances cannot be made with new outside this class.
     */
    private ContoursResult(ArrayList<ArrayList<PathInfo>> contoursList, ArrayList<ArrayList<Integer>> hierarchysList, float[] areas) {
        this.contoursList = contoursList;
        this.hierarchysList = hierarchysList;
        this.areas = areas;
    }

    public float[] getAreas() {
        return areas;
    }

    public ArrayList<ArrayList<PathInfo>> getContoursList() {
        return contoursList;
    }

    public ArrayList<ArrayList<Integer>> getHierarchysList() {
        return hierarchysList;
    }

    public void setAreas(float[] areas) {
        this.areas = areas;
    }

    public void setContoursList(ArrayList<ArrayList<PathInfo>> contoursList) {
        this.contoursList = contoursList;
    }

    public void setHierarchysList(ArrayList<ArrayList<Integer>> hierarchysList) {
        this.hierarchysList = hierarchysList;
    }
}
