package com.tuya.smart.list.ui.api;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.list.ui.listener.OnSceneDataLoadedObserver;

/** The scene list bundle's UI service, looked up by this class's name: tells its observers when the scene lists have loaded. */
public abstract class AbsSceneListUiService extends MicroService {
    public abstract void registerSceneDataLoadedObserver(OnSceneDataLoadedObserver observer);

    public abstract void unRegisterSceneDataLoadedObserver(OnSceneDataLoadedObserver observer);
}
