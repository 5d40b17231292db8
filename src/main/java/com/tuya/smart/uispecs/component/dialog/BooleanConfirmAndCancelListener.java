package com.tuya.smart.uispecs.component.dialog;

/**
 * The buttons of a FamilyDialogUtils dialog; returning true closes the dialog.
 */
public interface BooleanConfirmAndCancelListener {
    boolean onConfirm(Object data);

    boolean onCancel(Object data);
}
