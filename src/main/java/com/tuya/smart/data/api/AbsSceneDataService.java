package com.tuya.smart.data.api;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.data.api.api.ISceneListRepository;

/** The scene data service: the scene list repository. */
public abstract class AbsSceneDataService extends MicroService {
    public abstract ISceneListRepository getSceneListRepository();
}
