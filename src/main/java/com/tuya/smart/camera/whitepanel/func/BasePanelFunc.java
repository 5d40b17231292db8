/*
 * Base for white-panel control buttons: a subclass supplies icon and name resource ids, and this
 * class turns them into an id and a cached ControlFuncBean.
 */
package com.tuya.smart.camera.whitepanel.func;

import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.base.func.IPanelFunc;
import com.tuya.smart.camera.utils.AppUtils;

public abstract class BasePanelFunc implements IPanelFunc {
    protected ControlFuncBean mControlFuncBean;

    @Override
    public String getID() {
        // Buttons sharing an icon resource would get the same id.
        return String.valueOf(getIconResId());
    }

    @Override
    public ControlFuncBean getControlBean() {
        // Built on the first call and reused, so later changes made to the returned bean by
        // subclasses persist on this one object. A name resource id of 0 or less leaves the name
        // unset.
        if (null == mControlFuncBean) {
            mControlFuncBean = new ControlFuncBean();
            mControlFuncBean.setId(getID());
            if (getNameResId() > 0) {
                mControlFuncBean.setName(AppUtils.getContext().getString(getNameResId()));
            }
            mControlFuncBean.setFuncRes(getIconResId());
        }
        return mControlFuncBean;
    }

    protected abstract int getIconResId();

    protected abstract int getNameResId();
}
