package cn.calvito.leiot.module.miveren.bean.special;

import java.util.ArrayList;

/** A special scene with its steps, in the order they run. */
public class NewSpecialScenePackageBean {
    private final NewSpecialSceneBean newSpecialSceneBean;
    private final ArrayList<BaseNewSpecialActionBean> actionBeans = new ArrayList<>();

    public NewSpecialScenePackageBean(NewSpecialSceneBean newSpecialSceneBean) {
        this.newSpecialSceneBean = newSpecialSceneBean;
    }

    public NewSpecialSceneBean getNewSpecialSceneBean() {
        return newSpecialSceneBean;
    }

    public ArrayList<BaseNewSpecialActionBean> getActionBeans() {
        return actionBeans;
    }
}
