package com.tuya.smart.activator.auto.ui.auto.view;

import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean;

import java.util.List;

/** The lightning pairing page and its presenter. */
public interface ILightningBindContract {
    interface View {
        /** The run's results are in (the presenter's result rows). */
        void onShowActiveResult();
    }

    interface Presenter {
        void startActive(List<DeviceScanConfigBean> beanList);

        void stopActive();
    }
}
