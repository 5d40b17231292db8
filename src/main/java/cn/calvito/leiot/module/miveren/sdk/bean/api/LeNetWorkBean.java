/*
 * Network record that can be built two ways. The empty constructor fills only qd, from the app
 * name resource, and user, from the saved login. The MeshNetwork constructor does the same, then
 * copies the keys, IV index and mesh uuid from the network. With either constructor, name, type
 * and pwd stay null and ty_homeid stays 0 until they are set.
 */
package cn.calvito.leiot.module.miveren.sdk.bean.api;

import cn.calvito.leiot.module.miveren.R;
import cn.calvito.v4.common.iot.data.BytesFormatter.HexFormatter;
import cn.calvito.v4.commonsdk.MyApplication;
import cn.calvito.v4.commonsdk.utils.PreferenceUtils;

import no.nordicsemi.android.mesh.MeshNetwork;

public class LeNetWorkBean {
    private String netkey, appkey;
    private String mesh_uuid;
    private String name;
    private String iv_index;
    private String qd;
    private String user;
    private String type;
    private String pwd;
    /**
     * A long here, while the matching field in LeNetworkQeryByNkBean.ResultBean is a String, so
     * moving a value between them needs a parse.
     */
    private long ty_homeid;

    /**
     * Reads the app name through MyApplication.getInstance(), so the application instance must
     * already exist when this runs.
     */
    public LeNetWorkBean() {
        setQd(MyApplication.getInstance().getString(R.string.public_app_name));
        setUser(PreferenceUtils.getInstance().getString("KEY_LOGIN_USER"));
    }

    public String getAppkey() {
        return appkey;
    }

    public String getIv_index() {
        return iv_index;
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

    public String getPwd() {
        return pwd;
    }

    public String getQd() {
        return qd;
    }

    public long getTy_homeid() {
        return ty_homeid;
    }

    public String getType() {
        return type;
    }

    public String getUser() {
        return user;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setIv_index(String iv_index) {
        this.iv_index = iv_index;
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

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setQd(String qd) {
        this.qd = qd;
    }

    public void setTy_homeid(long ty_homeid) {
        this.ty_homeid = ty_homeid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public LeNetWorkBean(MeshNetwork meshNetwork) {
        setQd(MyApplication.getInstance().getString(R.string.public_app_name));
        setUser(PreferenceUtils.getInstance().getString("KEY_LOGIN_USER"));
        // Both keys are the ones returned for 0, each turned into text through
        // HexFormatter.bytesToHex with an empty second argument.
        setNetkey(HexFormatter.bytesToHex(meshNetwork.getNetKey(0).getKey(), ""));
        setAppkey(HexFormatter.bytesToHex(meshNetwork.getAppKey(0).getKey(), ""));
        // The IV index is stored as decimal text through concatenation, so an index of 3 becomes
        // "3".
        setIv_index(meshNetwork.getIvIndex().getIvIndex() + "");
        setMesh_uuid(meshNetwork.getMeshUUID());
    }
}
