/*
 * Confirm and cancel callbacks that each take an object and return a boolean.
 */
package com.tuya.smart.scene.ui.widget.iconstyledialog;

public interface SceneBooleanConfirmAndCancelListener extends ISceneDialogListener {
    boolean onConfirm(Object o);

    boolean onCancel(Object o);

}
