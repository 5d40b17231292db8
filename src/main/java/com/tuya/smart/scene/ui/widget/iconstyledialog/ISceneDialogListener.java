package com.tuya.smart.scene.ui.widget.iconstyledialog;

/**
 * What the scene icon and style dialog hands its choices to: the dialog tells its kinds apart
 * (SceneSceneDialogChooseReturnListener, SceneBooleanConfirmAndCancelListener) by their type.
 */
public interface ISceneDialogListener {
}
