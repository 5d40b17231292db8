// Stand-in for the cloud SDK (not served): UpgradeInfoBean, written from its callers.
package com.tuya.smart.android.device.bean;

public class UpgradeInfoBean implements java.io.Serializable {
    private Object canUpgrade;
    private Object controlType;
    private String currentVersion;
    private Object desc;
    private Object devType;
    private Object downloadingDesc;
    private Object fileSize;
    private Object remind;
    private int timeout;
    private int type;
    private Object typeDesc;
    private int upgradeStatus;
    private Object upgradeType;
    private Object upgradingDesc;
    private String version;
    private Object waitingDesc;

    @SuppressWarnings("unchecked")
    public <T> T getCanUpgrade() { return (T) canUpgrade; }
    @SuppressWarnings("unchecked")
    public <T> T getControlType() { return (T) controlType; }
    @SuppressWarnings("unchecked")
    public String getCurrentVersion() { return currentVersion; }
    @SuppressWarnings("unchecked")
    public <T> T getDesc() { return (T) desc; }
    @SuppressWarnings("unchecked")
    public <T> T getDevType() { return (T) devType; }
    @SuppressWarnings("unchecked")
    public <T> T getDownloadingDesc() { return (T) downloadingDesc; }
    @SuppressWarnings("unchecked")
    public <T> T getFileSize() { return (T) fileSize; }
    @SuppressWarnings("unchecked")
    public <T> T getRemind() { return (T) remind; }
    public int getTimeout() { return timeout; }
    public int getType() { return type; }
    @SuppressWarnings("unchecked")
    public <T> T getTypeDesc() { return (T) typeDesc; }
    public int getUpgradeStatus() { return upgradeStatus; }
    @SuppressWarnings("unchecked")
    public <T> T getUpgradeType() { return (T) upgradeType; }
    @SuppressWarnings("unchecked")
    public <T> T getUpgradingDesc() { return (T) upgradingDesc; }
    public String getVersion() { return version; }
    @SuppressWarnings("unchecked")
    public <T> T getWaitingDesc() { return (T) waitingDesc; }
    public void setUpgradeStatus(int upgradeStatus) { this.upgradeStatus = upgradeStatus; }
}
