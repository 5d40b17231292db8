// Stand-in for the cloud SDK (not served): UpgradeInfoBean, written from its callers: one firmware
// type of a device, its installed and its published version (the local cloud fills it).
package com.tuya.smart.android.device.bean;

public class UpgradeInfoBean implements java.io.Serializable {
    private Boolean canUpgrade;
    private int controlType;
    private String currentVersion;
    private String desc;
    private int devType;
    private String downloadingDesc;
    private long fileSize;
    private String remind;
    private int timeout;
    private int type;
    private String typeDesc;
    private int upgradeStatus;
    private int upgradeType;
    private String upgradingDesc;
    private String version;
    private String waitingDesc;

    public Boolean getCanUpgrade() { return canUpgrade; }
    public int getControlType() { return controlType; }
    public String getCurrentVersion() { return currentVersion; }
    public String getDesc() { return desc; }
    public int getDevType() { return devType; }
    public String getDownloadingDesc() { return downloadingDesc; }
    public long getFileSize() { return fileSize; }
    public String getRemind() { return remind; }
    public int getTimeout() { return timeout; }
    public int getType() { return type; }
    public String getTypeDesc() { return typeDesc; }
    public int getUpgradeStatus() { return upgradeStatus; }
    public int getUpgradeType() { return upgradeType; }
    public String getUpgradingDesc() { return upgradingDesc; }
    public String getVersion() { return version; }
    public String getWaitingDesc() { return waitingDesc; }
    public void setUpgradeStatus(int upgradeStatus) { this.upgradeStatus = upgradeStatus; }
    public void setCurrentVersion(String currentVersion) { this.currentVersion = currentVersion; }
    public void setDesc(String desc) { this.desc = desc; }
    public void setType(int type) { this.type = type; }
    public void setTypeDesc(String typeDesc) { this.typeDesc = typeDesc; }
    public void setUpgradeType(int upgradeType) { this.upgradeType = upgradeType; }
    public void setVersion(String version) { this.version = version; }
}
