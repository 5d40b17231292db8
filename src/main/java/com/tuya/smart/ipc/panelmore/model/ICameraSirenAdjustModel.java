package com.tuya.smart.ipc.panelmore.model;

/** The contract of CameraSirenAdjustModel as its presenter calls it. */
public interface ICameraSirenAdjustModel extends IPanelMoreModel {

    int getSirenDurationProgress();

    int[] getSirenDurationProgressRange();

    String getSirenDurationProgressUnit();

    int getSirenDurationStep();

    String getSirenSoundValue();

    int getSirenVolumeProgress();

    int[] getSirenVolumeProgressRange();

    int getSirenVolumeStep();

    String getSirenVolumeUnit();

    boolean isSupportSirenDuration();

    boolean isSupportSirenSound();

    boolean isSupportSirenVolume();

    void setSirenDurationProgress(int progress);

    void setSirenVolumeProgress(int progress);
}
