/*
 * Process-wide scene draft shared between screens. The add-scene screen fills it with a condition
 * or an action, and the scene editor reads it back. getInstance creates the single instance lazily
 * on first call. Every getter returns the live list, so callers add to it directly. clear empties
 * conditions, preconditions, actions and devices, while the groups list is left as it is.
 */
package cn.calvito.module.tuya.mvp.ui.scene.add;

import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.LeTuyaGroup;

import com.tuya.smart.scene.model.action.SceneAction;
import com.tuya.smart.scene.model.condition.SceneCondition;
import com.tuya.smart.scene.model.edit.PreCondition;

import java.util.ArrayList;
import java.util.List;

public class SceneDraft {

    public static SceneDraft getInstance() {
        if (instance == null) {
            instance = new SceneDraft();
        }
        return instance;
    }

    public void setFlagState(boolean flagState) {
    }

    private static SceneDraft instance;

    private List<LeTuyaBaseDevice> devices = new ArrayList<>();
    private List<LeTuyaGroup> groups = new ArrayList<>();

    private List<SceneCondition> conditions = new ArrayList<>();
    private List<PreCondition> preConditions = new ArrayList<>();
    private List<SceneAction> actions = new ArrayList<>();

    /**
     * Private so all access goes through getInstance.
     */
    private SceneDraft() {
    }

    public void clear() {
        conditions.clear();
        preConditions.clear();
        actions.clear();
        devices.clear();
    }

    public List<SceneCondition> getConditions() {
        return conditions;
    }

    public List<SceneAction> getActions() {
        return actions;
    }

    public List<LeTuyaBaseDevice> getDevices() {
        return devices;
    }

    public List<LeTuyaGroup> getGroups() {
        return groups;
    }
}
