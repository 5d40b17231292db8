package com.tuya.smart.panelsplitcaller.api;

import com.tuya.smart.api.service.MicroService;

/**
 * The split-bundle panel service (a bundle's service API): panels split into a shared base bundle
 * and their own part run on a base React context made in advance.
 */
public abstract class PanelSplitCallerService extends MicroService {
    public abstract void createBaseReactContext();

    public abstract void checkEnableRunSplitServer(EnableSplitCallback callback);

    public abstract void linkCurrentPath(String path, SymlinkCallback callback);
}
