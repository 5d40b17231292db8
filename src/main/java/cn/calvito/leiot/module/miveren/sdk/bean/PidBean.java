/*
 * Plain mutable holder for a pid, with moKuaiId, type, versionId and typeName alongside it;
 * nothing here checks or links the values.
 */
package cn.calvito.leiot.module.miveren.sdk.bean;

public class PidBean {
    private int pid;

    /**
     * Only pid is set here; the other int fields stay 0 and typeName stays null until their
     * setters are called.
     */
    public PidBean(int pid) {
        this.pid = pid;
    }

    private int moKuaiId, type, versionId;
    private String typeName;

    public int getMoKuaiId() {
        return moKuaiId;
    }

    public int getPid() {
        return pid;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getVersionId() {
        return versionId;
    }

    public void setMoKuaiId(int moKuaiId) {
        this.moKuaiId = moKuaiId;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }

}
