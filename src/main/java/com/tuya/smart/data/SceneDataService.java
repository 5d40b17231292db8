package com.tuya.smart.data;

import com.tuya.smart.data.api.AbsSceneDataService;
import com.tuya.smart.data.api.api.ISceneListRepository;
import com.tuya.smart.data.respository.SceneListRepository;

/** The scene data service (res/raw/bundles_services.json): the one scene list repository. */
public class SceneDataService extends AbsSceneDataService {
    @Override
    public ISceneListRepository getSceneListRepository() {
        return SceneListRepository.getInstance();
    }
}
