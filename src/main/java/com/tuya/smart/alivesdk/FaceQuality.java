/*
 * Mutable holder that pairs a blur score with an illumination score. Both are plain floats, and
 * this class enforces no range on them.
 */
package com.tuya.smart.alivesdk;

public class FaceQuality {
    private float blur;
    private float illumination;

    public FaceQuality(float blur, float illumination) {
        this.blur = blur;
        this.illumination = illumination;
    }

    public float getBlur() {
        return blur;
    }

    public float getIllumination() {
        return illumination;
    }

    public void setBlur(float blur) {
        this.blur = blur;
    }

    public void setIllumination(float illumination) {
        this.illumination = illumination;
    }

}
