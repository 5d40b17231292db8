package com.tuya.smart.panel.base.view;

import java.util.ArrayList;

/** A device's information screen: shows the rows (stencil MenuBeans) the presenter hands it. */
public interface IDevInfoView {
    void updateData(ArrayList list);
}
