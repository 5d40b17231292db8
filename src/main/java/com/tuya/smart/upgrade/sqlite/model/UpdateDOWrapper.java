package com.tuya.smart.upgrade.sqlite.model;

import com.tuya.smart.upgrade.bean.UpdateBean;

/** The update check's answer: no newer release, or a newer one and where its download stands. */
public class UpdateDOWrapper {
    public enum Status {
        NONEWVERSION, UNDOWNLOADING, DOWNLOADING, DOWNLOADED
    }

    public Status status;
    public UpdateDO updateDO;
    private UpdateBean updateBean;

    public UpdateDOWrapper(Status status, UpdateDO updateDO, UpdateBean updateBean) {
        this.status = status;
        this.updateDO = updateDO;
        this.updateBean = updateBean;
    }

    public UpdateBean getUpdateBean() {
        return updateBean;
    }
}
