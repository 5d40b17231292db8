package com.tuya.smart.domain.api.api;

import com.tuya.smart.domain.api.callback.ISceneListenerCallback;

/** Watches the cloud, the devices and the family for scene list changes and tells its observers. */
public interface ISceneListListenerUseCase {
    void initSceneUseCaseListener();

    void onDestroy();

    void registerSceneListenerObserver(ISceneListenerCallback callback);

    void unRegisterSceneListenerObserver(ISceneListenerCallback callback);
}
