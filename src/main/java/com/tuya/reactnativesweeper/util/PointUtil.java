/*
 * Isolates the region of a pixel grid that is connected to a start point and flattens it back into
 * a one-dimensional pixel array. It also offers helpers for median filtering, point distance and
 * moving a point between two matrix coordinate spaces. The grid methods share one singleton's
 * state: initSize sets width, height, the transparent value and a fresh zeroed newArray, and must
 * run before transToDoubleArray, getNearbyPoint or trans. trans runs a recursive four-way fill
 * from the start point, copying each reached source cell into newArray, then sets every unreached
 * cell to the transparent value. Grids are indexed [x][y].
 */
package com.tuya.reactnativesweeper.util;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.tuya.smart.android.common.utils.L;

import java.util.Arrays;
import java.util.List;

public class PointUtil {
    private static String TAG = "PointUtil";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance. All
     * callers then share one set of sizes and one newArray, so fills running at the same time
     * would overwrite each other's marks.
     */
    private volatile static PointUtil instance;

    public static PointUtil getInstance(){
        if(instance == null){
            synchronized (PointUtil.class){
                if(instance == null){
                    instance = new PointUtil();
                }
            }
        }

        return instance;
    }

    private int width;

    private int height;

    private int transparent;

    private int[][] newArray;

    /**
     * All four neighbours are looked up before any recursion, so a neighbour that an earlier
     * branch has already marked is still visited again from here. Recursion depth grows with the
     * size of the connected region.
     */
    public void getNearbyPoint(int[][] array, ScreenPoint point) {
        newArray[point.x][point.y] = array[point.x][point.y];
        ScreenPoint leftPoint = getLeftPoint(array, point);
        ScreenPoint rightPoint = getRightPoint(array, point);
        ScreenPoint topPoint = getTopPoint(array, point);
        ScreenPoint bottomPoint = getBottomPoint(array, point);
        if (leftPoint != null) {
            L.d(TAG, "leftPoint: x:" + leftPoint.x + " y:" + leftPoint.y);
            getNearbyPoint(array, leftPoint);
            // Each point is marked on entry, before its neighbours are looked up.
            newArray[leftPoint.x][leftPoint.y] = array[leftPoint.x][leftPoint.y];
        }

        if (rightPoint != null) {
            L.d(TAG, "rightPoint: x:" + rightPoint.x + " y:" + rightPoint.y);
            getNearbyPoint(array, rightPoint);
            newArray[rightPoint.x][rightPoint.y] = array[rightPoint.x][rightPoint.y];
        }

        if (topPoint != null) {
            L.d(TAG, "topPoint: x:" + topPoint.x + " y:" + topPoint.y);
            getNearbyPoint(array, topPoint);
            newArray[topPoint.x][topPoint.y] = array[topPoint.x][topPoint.y];
        }

        if (bottomPoint != null) {
            L.d(TAG, "bottomPoint: x:" + bottomPoint.x + " y:" + bottomPoint.y);
            getNearbyPoint(array, bottomPoint);
            newArray[bottomPoint.x][bottomPoint.y] = array[bottomPoint.x][bottomPoint.y];
        }
    }

    public void getNearbyPointN(int[][] array, ScreenPoint point) {
        for (int i  = 0;i<height;i++) {

        }
    }

    /**
     * A neighbour qualifies only when it lies inside the grid, differs from the transparent value
     * in the source and is still 0 in newArray. A source cell whose value is 0 is therefore copied
     * as 0 and still counts as unmarked.
     */
    public ScreenPoint getLeftPoint(int[][] array, ScreenPoint point) {

        int x = point.x - 1;

        if (x < 0) {
            return null;
        }
        if (array[x][point.y] == this.transparent) {
            return null;
        }

        if (newArray[x][point.y] != 0) {
            return null;
        }
        return new ScreenPoint(x, point.y);
    }

    /**
     * Applies the same tests as getLeftPoint, checked against the right edge, where x must stay
     * below width.
     */
    public ScreenPoint getRightPoint(int[][] array, ScreenPoint point) {
        int x = point.x + 1;

        if (x >= width) {
            return null;
        }
        if (array[x][point.y] == this.transparent) {
            return null;
        }

        if (newArray[x][point.y] != 0) {
            return null;
        }
        return new ScreenPoint(x, point.y);
    }

    public ScreenPoint getTopPoint(int[][] array, ScreenPoint point) {
        int y = point.y - 1;

        if (y < 0) {
            return null;
        }
        if (array[point.x][y] == this.transparent) {
            return null;
        }

        if (newArray[point.x][y] != 0) {
            return null;
        }
        return new ScreenPoint(point.x, y);
    }

    /**
     * Applies the same tests against the bottom edge, where y must stay below height.
     */
    public ScreenPoint getBottomPoint(int[][] array, ScreenPoint point) {
        int y = point.y + 1;

        if (y >= height) {
            return null;
        }
        if (array[point.x][y] == this.transparent) {
            return null;
        }

        if (newArray[point.x][y] != 0) {
            return null;
        }
        return new ScreenPoint(point.x, y);
    }

    /**
     * Allocating newArray here clears the marks of any earlier fill. Without a new initSize call,
     * a second trans starts from the previous result.
     */
    public void initSize(int width, int height, int transparent) {
        this.width = width;
        this.height = height;
        this.transparent = transparent;

        newArray = new int[width][height];
    }

    /**
     * Runs the fill from screenPoint, then sets every unmarked cell of newArray to transparent.
     * The returned row-major array (index y*width+x) is built from newArray.
     */
    public int[] trans(int[][] array, ScreenPoint screenPoint) {
        // Any exception from the fill is caught and printed, and the conversion carries on with
        // whatever cells were marked before it.
        try {
            getNearbyPoint(array, screenPoint);
        }catch (Exception e ){
            e.printStackTrace();
        }

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (newArray[x][y] == 0) {
                    newArray[x][y] = transparent;
                }
            }
        }

        // Flattening is row-major: with width 3, cell x=1, y=2 lands at index 3*2+1=7.
        int[] temp = new int[width * height];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                temp[width * y + x] = newArray[x][y];
            }
        }

        return temp;
    }

    /**
     * Uses its own width and height parameters, not the values from initSize, and reads the list
     * in row-major order.
     */
    public int[] medianFiltering(List<Integer> list, int width, int height){
        int[] imagepix = new int[width*height];
        int[] top = new int[9];

        for(int y = 0; y<height; y++)
            for(int x = 0; x < width; x++){
                // Border pixels lack a full 3x3 neighbourhood, so they are copied unchanged.
                if(x == 0 || x== width-1 || y ==0 || y== height-1){
                    imagepix[y*width+x] = list.get(y*width+x);
                    continue;
                }else{
                    top[0] =  list.get((y-1)*width + (x-1));
                    top[1] =  list.get((y-1)*width + (x));
                    top[2] =  list.get((y-1)*width + (x+1));
                    top[3] =  list.get((y)*width + (x-1));
                    top[4] =  list.get((y)*width + (x));
                    top[5] =  list.get((y)*width + (x+1));
                    top[6] =  list.get((y+1)*width + (x-1));
                    top[7] =  list.get((y+1)*width + (x));
                    top[8] =  list.get((y+1)*width + (x+1));
                    // After sorting, index 4 holds the middle of the nine values; the values 1 to
                    // 9 in any order give 5.
                    Arrays.sort(top);
                    imagepix[y*width+x] = top[4];
                }
            }
        return imagepix;
    }
    /**
     * Unlike medianFiltering, the sizes come from initSize. The list must hold at least
     * width*height values in row-major order.
     */
    public int[][] transToDoubleArray(List<Integer> array) {


        int[][] temp = new int[width][height];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                temp[x][y] = array.get(y*width+x);
            }
        }
        return temp;
    }

    public double  getPointsDistance(PointF pointF1, PointF pointF2){
        // Null input returns Double.MAX_VALUE, so any real distance compares smaller.
        if(pointF1 == null || pointF2 == null){

            L.i("getPointsDistance","input point not null");
            return  Double.MAX_VALUE;
        }

        // Euclidean distance: from (0,0) to (3,4) gives sqrt(9+16)=5.
        return  Math.sqrt(Math.pow((pointF1.x- pointF2.x),2) + Math.pow(pointF1.y-pointF2.y,2));
    }

    /**
     * 两个坐标系转换为一个坐标系的点
     * @param m1
     * @param m2
     */
    public PointF transformPointWithM(PointF pointF, Matrix m1,Matrix m2){
        // If either matrix is missing, the input point itself is returned, not a copy.
        if(m1 == null || m2 == null){
            return pointF;
        }
        // The point is mapped back through the inverse of m1 into its source space, then forward
        // through m2. With m1 scaling by 2 and m2 the identity, (10,10) becomes (5,5).
        float[] point = new float[]{pointF.x,pointF.y};
        Matrix inverse = new Matrix();
        m1.invert(inverse);
        inverse.mapPoints(point);

        m2.mapPoints(point);
        PointF resPoint = new PointF(point[0],point[1]);
        return  resPoint;
    }
}
