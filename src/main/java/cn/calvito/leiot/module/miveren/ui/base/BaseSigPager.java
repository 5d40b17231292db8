/*
 * Base for pager pages bound to one device bean, with a setup hook that runs during construction.
 */
package cn.calvito.leiot.module.miveren.ui.base;

import android.app.Activity;

import cn.calvito.leiot.module.miveren.bean.BaseLeMiveRenBean;
import cn.calvito.v4.commonsdk.adapter.BasePage;

public abstract class BaseSigPager extends BasePage {
    protected BaseLeMiveRenBean target;

    public BaseSigPager(Activity activity, BaseLeMiveRenBean target) {
        super(activity);
        this.target = target;
        // This runs after target is set, so an override can read it; subclass field initializers
        // have not run yet at this point.
        ininDataKt();
    }

    public void ininDataKt() {

    }
}
