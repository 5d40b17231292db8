package com.tuya.smart.ipc.presetpoint.contract;

import java.util.List;

/**
 * The camera's preset points list: the preset positions the camera offers.
 */
public interface CameraPresetPointContract {

    interface ICameraPresetPointModel {
        boolean isInitCamera();

        boolean isConnect();

        List<String> getPresetSetPoints();

        void onDestroy();
    }

    interface ICameraPresetPointView {
        void updatePresetPoint(List<String> points);
    }
}
