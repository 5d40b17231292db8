/*
 * The two kinds of page content: a color palette or an icon picker.
 */
package com.tuya.smart.scene.ui.widget.iconstyledialog.bean;

public enum SceneDialogContentTypeEnum {

    TYPE_PALETTE,
    TYPE_CHOOSE_ICON;

}
