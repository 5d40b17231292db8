package com.tuya.smart.ipc.camera.multipanel.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid's slots: a page of the multi-camera panel is laid out column by column (a horizontal grid of `row`
 * rows), so the j-th camera of a page, read row by row, goes to slot (j % column) * row + j / column.
 */
public final class CameraMultiUtil {

    private CameraMultiUtil() {
    }

    public static List<Integer> list(int row, int column) {
        List<Integer> slots = new ArrayList<>();
        for (int j = 0; j < row * column; j++) {
            slots.add((j % column) * row + j / column);
        }
        return slots;
    }
}
