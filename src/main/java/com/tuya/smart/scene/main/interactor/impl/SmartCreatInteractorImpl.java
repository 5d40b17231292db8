/*
 * Decides whether creating another manual scene or automation would reach its cap, by comparing a
 * repository's current count with its limit. Each check returns true when the count is at or above
 * the limit, and false when the limit is -1 or 0, which are treated as no cap.
 */
package com.tuya.smart.scene.main.interactor.impl;

import com.tuya.smart.scene.main.interactor.SmartCreatInteractor;
import com.tuya.smart.scene.main.interactor.respority.SmartRespority;

public class SmartCreatInteractorImpl implements SmartCreatInteractor {

    private final SmartRespority mSmartRespority;

    public SmartCreatInteractorImpl(SmartRespority smartRespority) {
        this.mSmartRespority=smartRespority;
    }

    @Override
    public boolean checkMaunalIsInLimit() {
        int MaunalNum = mSmartRespority.getMaunalNum();
        int MaunalLimitNum = mSmartRespority.getMaunalLimitNum();
        // For example, a limit of -1 (unknown) or 0 returns false even with 50 existing scenes.
        if(MaunalLimitNum==-1||MaunalLimitNum==0){
            return false;
        }else {
            // For example, with a limit of 20, a count of 20 or 21 returns true and a count of 19
            // returns false.
            if (MaunalNum > MaunalLimitNum || MaunalNum == MaunalLimitNum) {
                return true;
            } else {
                return false;
            }
        }

    }

    @Override
    public boolean checkSceneIsInLimit() {
        int SceneNum = mSmartRespority.getSceneNum();
        int SceneLimitNum = mSmartRespority.getSceneLimitNum();
        if(SceneLimitNum==-1||SceneLimitNum==0){
            return false;
        }else{
            if (SceneNum > SceneLimitNum || SceneNum == SceneLimitNum) {
                return true;
            } else {
                return false;
            }
        }

    }

}
