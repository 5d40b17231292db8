package com.tuya.smart.ipc.panelmore.model;

/** The picture adjustment's model (brightness, contrast, sharpness) as its presenter calls it. */
public interface ICameraDisplayAdjustModel extends IPanelMoreModel {

    boolean isSupportDisplayBright();

    boolean isSupportDisplayContrast();

    boolean isSupportDisplaySharpness();

    int getDisplayBrightProgress();

    int getDisplayContrastProgress();

    int getDisplaySharpnessProgress();

    String getDisplayBrightUnit();

    String getDisplayContrastUnit();

    String getDisplaySharpnessUnit();

    int[] getDisplayBrightProgressRange();

    int[] getDisplayContrastProgressRange();

    int[] getDisplaySharpnessProgressRange();

    int getDisplayBrightStep();

    int getDisplayContrastStep();

    int getDisplaySharpnessStep();

    void setDisplayAdjustBrightProgress(int progress);

    void setDisplayAdjustContrastProgress(int progress);

    void setDisplayAdjustSharpnessProgress(int progress);
}
