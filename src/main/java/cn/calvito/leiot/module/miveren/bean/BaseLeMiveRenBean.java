package cn.calvito.leiot.module.miveren.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.calvito.leiot.module.miveren.LeSigModuleCenter;
import cn.calvito.leiot.module.miveren.R;
import cn.calvito.leiot.module.miveren.sdk.LeMiveRenSdk;
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.ActionType;
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.SigCmdOp;
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.SigCmdOpParsePackage;
import cn.calvito.leiot.module.miveren.sdk.bean.cmd.VttrCmdBean;
import cn.calvito.leiot.module.miveren.sdk.bean.data.SigSceneBean;
import cn.calvito.leiot.module.miveren.sdk.control.LeMiveRenControlCenter;
import cn.calvito.leiot.module.miveren.sdk.utils.SigCmdUtils;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;
import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.transport.ConfigModelSubscriptionAdd;
import no.nordicsemi.android.mesh.transport.ConfigModelSubscriptionDelete;
import no.nordicsemi.android.mesh.transport.ConfigSigModelSubscriptionGet;
import no.nordicsemi.android.mesh.transport.Element;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;

/**
 * A Sig-mesh device of the family (type 2): its id is the node's unicast address, or a group
 * address for a bean that stands for a group. Commands go out through the control center, and
 * the node's replies come back through parseMessage and parseLeVendorMessage.
 */
public abstract class BaseLeMiveRenBean extends LeDevice {
    /** Generic OnOff Server: the model whose subscriptions tell the device's groups. */
    private static final int GENERIC_ON_OFF_SERVER = 0x1000;
    /** The vendor model (company 0x0211, model 0x0000) that carries the Vttr commands. */
    public static final int LE_VENDOR_MODEL = 0x2110000;

    protected ApplicationKey appKey;
    public List<LeRemoteBean> remoteBeans = new ArrayList<>();
    private int resetNum;
    private boolean isSaveData;
    private int pairRemote;
    private int sceneRemote;

    public BaseLeMiveRenBean(ProvisionedMeshNode node) {
        setType(2);
        setDeviceObj(node);
        MeshNetwork network = LeMiveRenSdk.getInstance().getmMeshManagerApi() == null ? null
                : LeMiveRenSdk.getInstance().getmMeshManagerApi().getMeshNetwork();
        appKey = network != null && network.getAppKey(0) != null ? network.getAppKey(0) : LeSigModuleCenter.targetAppKey;
        if (node != null) {
            setDeviceId(node.getUnicastAddress());
            setMac(node.getNodeName());
            setName(node.getNodeName());
        }
    }

    public ProvisionedMeshNode getNode() {
        return (ProvisionedMeshNode) getDeviceObj();
    }

    @Override
    public void convert(ViewFinder viewFinder) {
        viewFinder.findTextView(R.id.sig_tv_name).setText(getName());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.sig_item_base_device;
    }

    public String getDescInfo() {
        return getRoomName();
    }

    /** Sends a mesh message to an address at the highest priority. */
    public void sendControlMessage(int address, MeshMessage message) {
        LeMiveRenControlCenter.getInstance().sendMessageDebug(3, address, message);
    }

    public void sendLeVendorMessage(ActionType actionType, VttrCmdBean... cmds) {
        sendLeVendorMessage(3, actionType, cmds);
    }

    /** Sends Vttr commands in one vendor message, queued at the given priority. */
    public void sendLeVendorMessage(int priority, ActionType actionType, VttrCmdBean... cmds) {
        LeMiveRenControlCenter.getInstance().sendMessageDebug(priority, (Integer) getDeviceId(),
                SigCmdUtils.getLeCommonMessage(appKey, LE_VENDOR_MODEL, actionType, cmds));
    }

    /** The models whose subscriptions are read for the device's groups. */
    public List<Integer> getQueryGroupModelIds() {
        return Collections.singletonList(GENERIC_ON_OFF_SERVER);
    }

    /** Asks the node for its group subscriptions; the answer updates the groups (see LeMeshStatusCallbacks). */
    public void getGroupAddress() {
        ProvisionedMeshNode node = getNode();
        if (node == null) return;
        for (Element element : node.getElements().values()) {
            for (Integer modelId : getQueryGroupModelIds()) {
                if (element.getMeshModels().containsKey(modelId)) {
                    sendControlMessage(node.getUnicastAddress(), new ConfigSigModelSubscriptionGet(element.getElementAddress(), modelId));
                }
            }
        }
    }

    /** Subscribes the device's group models to the group's address. */
    public void subscriptionGroupAddress(LeSigGroupBean group) {
        subscription(((Number) group.getGroupId()).intValue(), true);
    }

    public void subscriptionGroupDelete(int groupAddress) {
        subscription(groupAddress, false);
    }

    private void subscription(int groupAddress, boolean add) {
        ProvisionedMeshNode node = getNode();
        if (node == null) return;
        for (Element element : node.getElements().values()) {
            for (Integer modelId : getQueryGroupModelIds()) {
                if (element.getMeshModels().containsKey(modelId)) {
                    sendControlMessage(node.getUnicastAddress(), add
                            ? new ConfigModelSubscriptionAdd(element.getElementAddress(), groupAddress, modelId)
                            : new ConfigModelSubscriptionDelete(element.getElementAddress(), groupAddress, modelId));
                }
            }
        }
    }

    /** Any message from the node shows it is reachable. */
    public void parseMessage(MeshMessage meshMessage) {
        setOnline(true);
    }

    /** Keeps the device's answers to the settings screens' queries (reset count and flag, pairing locks) and its scenes. */
    public void parseLeVendorMessage(List<SigCmdOpParsePackage> leOpPacks) {
        setOnline(true);
        for (SigCmdOpParsePackage leOp : leOpPacks) {
            byte[] value = leOp.getValue();
            if (value == null || value.length == 0) {
                continue;
            }
            if (leOp.getSigCmdOp() == SigCmdOp.OP_RESET_NUMBER) {
                resetNum = value[0] & 0xFF;
            } else if (leOp.getSigCmdOp() == SigCmdOp.OP_RESET_CLEAR_FLAG) {
                isSaveData = value[0] == 0x01;
            } else if (leOp.getSigCmdOp() == SigCmdOp.OP_PAIR_MANGER && value.length >= 2) {
                pairRemote = value[0] & 0xFF;
                sceneRemote = value[1] & 0xFF;
            } else if (leOp.getSigCmdOp() == SigCmdOp.OP_SCENE_GET_LIST) {
                // the scene numbers the device holds, two bytes each, low byte first
                for (int i = 0; i + 1 < value.length; i += 2) {
                    int sceneId = (value[i] & 0xFF) | (value[i + 1] & 0xFF) << 8;
                    SigSceneBean scene = new SigSceneBean(sceneId, PreferenceUtils.getInstance().getString(LeMiveRenSdk.getInstance().getNetkey() + ":Scene:" + sceneId));
                    scene.getIds().add((Integer) getDeviceId());
                    LeSigModuleCenter.getInstance().updateSceneAutoByQuery(this, scene);
                }
            }
        }
    }

    /** Takes the device out of the module's record of a scene (after the scene was deleted on it). */
    public void removeScene(int sceneId) {
        LeSigSceneBean scene = LeSigModuleCenter.getInstance().getSceneData().get(sceneId);
        if (scene != null) {
            scene.getDevices().remove(this);
        }
    }

    public int getResetNum() {
        return resetNum;
    }

    public boolean isSaveData() {
        return isSaveData;
    }

    public int getPairRemote() {
        return pairRemote;
    }

    public int getSceneRemote() {
        return sceneRemote;
    }

    /** Stores the bean again in the module's devices, which tells their observers. */
    public void notrifyDataChange() {
        if (LeSigModuleCenter.getInstance().getDeviceData().get(getDeviceId()) == this) {
            LeSigModuleCenter.getInstance().getDeviceData().put(getDeviceId(), this);
        }
    }
}
