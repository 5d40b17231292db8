/*
 * Abstract base that implements every IPopView method as a no-op and reports that the view cannot
 * be shown, so subclasses override only the methods they need.
 */
package com.tuya.smart.homepage.popview.api.view;

import com.tuya.smart.homepage.popview.api.IPopView;
import com.tuya.smart.homepage.popview.api.OnPopViewDismissListener;
import com.tuya.smart.homepage.popview.api.OnPopViewShowListener;

public abstract class DefaultPopView implements IPopView {

    @Override
    public void setOnShowListener(OnPopViewShowListener listener) {

    }

    @Override
    public void setOnDismissListener(OnPopViewDismissListener listener) {

    }

    @Override
    public void show() {

    }

    @Override
    public void dismiss(boolean isCrowdOut) {

    }

    @Override
    public boolean isCanShow() {
        // Returns false unless a subclass overrides this.
        return false;
    }
}
