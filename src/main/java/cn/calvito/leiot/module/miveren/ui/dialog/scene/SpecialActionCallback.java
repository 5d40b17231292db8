/*
 * Callback invoked when a special action completes successfully.
 */
package cn.calvito.leiot.module.miveren.ui.dialog.scene;

public interface SpecialActionCallback {
    void doActionSuccess();
}
