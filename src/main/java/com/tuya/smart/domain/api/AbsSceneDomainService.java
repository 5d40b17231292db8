package com.tuya.smart.domain.api;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.domain.api.api.ISceneListListenerUseCase;
import com.tuya.smart.domain.api.api.ISceneListUseCase;

/** The scene domain service: the scene list use cases that the scene screens share. */
public abstract class AbsSceneDomainService extends MicroService {
    public abstract ISceneListUseCase getSceneListUseCase();

    public abstract ISceneListListenerUseCase getSceneLisListenerUseCase();
}
