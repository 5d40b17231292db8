/*
 * Palette bean holding color strings, copied on both set and get, so setColors must precede
 * getColors.
 */
package com.tuya.smart.scene.ui.widget.iconstyledialog.bean;

public class SceneContentTypePaletteBean extends SceneAbsContentTypeViewBean {

    private String[] colors;

    public String[] getColors() {
        return colors.clone();
    }

    public void setColors(String[] colors) {
        this.colors = colors.clone();
    }

}
