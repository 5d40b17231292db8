/*
 * Dialog listener that receives the chosen results as a map from Integer keys to String values.
 */
package com.tuya.smart.scene.ui.widget.iconstyledialog;

import java.util.Map;

public interface SceneSceneDialogChooseReturnListener extends ISceneDialogListener {

    /**
     * 回传结果
     */
    void onChange(Map<Integer,String> chooseResult);
}
