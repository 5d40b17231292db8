/*
 * Builds the provisioner record from the running app and a Nordic mesh network. Both constructors
 * fill the app-name, login-user and device-id fields from application singletons. The MeshNetwork
 * constructor also adds the hex network key. When a provisioner is selected, it adds the
 * provisioner's name, mesh UUID, unicast address and the sequence number of its own node. All
 * values are stored as strings, and any field not reached stays null.
 */
package cn.calvito.leiot.module.miveren.sdk.bean.api;

import cn.calvito.leiot.module.miveren.R;
import cn.calvito.leiot.module.miveren.sdk.LeMiveRenSdk;
import cn.calvito.v4.common.iot.data.city.HexFormatter;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;

import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.Provisioner;

public class LeProvisionerBean {

    private String qd;
    private String user;
    private String flag;
    private String name;
    private String address;
    private String seq;
    private String mesh_uuid;
    private String netkey;

    /**
     * Fills only the three context fields; name, address, seq, mesh_uuid and netkey stay null
     * until their setters run.
     */
    public LeProvisionerBean() {
        setQd(MyApplication.getInstance().getString(R.string.public_app_name));
        setUser(PreferenceUtils.getInstance().getString("KEY_LOGIN_USER"));
        setFlag(LeMiveRenSdk.getInstance().getDeviceId());
    }

    public String getAddress() {
        return address;
    }

    public String getFlag() {
        return flag;
    }

    public String getMesh_uuid() {
        return mesh_uuid;
    }

    public String getName() {
        return name;
    }

    public String getNetkey() {
        return netkey;
    }

    public String getQd() {
        return qd;
    }

    public String getSeq() {
        return seq;
    }

    public String getUser() {
        return user;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMesh_uuid(String mesh_uuid) {
        this.mesh_uuid = mesh_uuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetkey(String netkey) {
        this.netkey = netkey;
    }

    public void setQd(String qd) {
        this.qd = qd;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public LeProvisionerBean(MeshNetwork meshNetwork) {
        setQd(MyApplication.getInstance().getString(R.string.public_app_name));
        setUser(PreferenceUtils.getInstance().getString("KEY_LOGIN_USER"));
        setFlag(LeMiveRenSdk.getInstance().getDeviceId());
        // Always takes the key at index 0, so a network holding several network keys reports only
        // that one.
        setNetkey(HexFormatter.toHex(meshNetwork.getNetKey(0).getKey(), ""));
        Provisioner provisioner = meshNetwork.getSelectedProvisioner();
        if (provisioner != null) {
            setName(provisioner.getProvisionerName());
            setMesh_uuid(provisioner.getMeshUuid());
            // Address and seq are set together: with no unicast address both stay null, while name
            // and mesh_uuid are still filled.
            if (provisioner.getProvisionerAddress() != null) {
                // String concatenation gives the decimal form, so address 0x0010 is stored as
                // "16", not as hex.
                setAddress(provisioner.getProvisionerAddress() + "");
                // The sequence number comes from the node entry stored under the provisioner's own
                // address.
                int seq = meshNetwork.getNode(provisioner.getProvisionerAddress()).getSequenceNumber();
                setSeq(seq + "");
            }
        }
    }
}
