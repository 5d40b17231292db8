/*
 * Callback that hands back the special action bean once it has been obtained.
 */
package cn.calvito.leiot.module.miveren.ui.dialog.scene;

import cn.calvito.leiot.module.miveren.bean.special.BaseNewSpecialActionBean;

public interface SpecialDialogCallback {
    public abstract void getActionSuccess(BaseNewSpecialActionBean specialActionBean);
}
