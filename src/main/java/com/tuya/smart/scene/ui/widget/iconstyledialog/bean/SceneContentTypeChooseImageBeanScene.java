/*
 * Content bean carrying image URI strings and a color-filter flag that defaults to true. Both
 * accessors clone the array, so the bean and its callers never share one. setImageUris must
 * receive a non-null array before getImageUris is called.
 */
package com.tuya.smart.scene.ui.widget.iconstyledialog.bean;

public class SceneContentTypeChooseImageBeanScene extends SceneAbsContentTypeViewBean {

    private String[] imageUris;

    private boolean needColorFilter = true;

    public String[] getImageUris() {

        return imageUris.clone();
    }


    public boolean isNeedColorFilter() {
        return needColorFilter;
    }

    public void setImageUris(String[] imageUris) {
        this.imageUris = imageUris.clone();
    }

    public void setNeedColorFilter(boolean needColorFilter) {
        this.needColorFilter = needColorFilter;
    }
}
