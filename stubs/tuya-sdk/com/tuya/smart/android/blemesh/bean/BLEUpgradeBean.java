// Stand-in for the cloud SDK (not served): BLEUpgradeBean, written from its callers.
package com.tuya.smart.android.blemesh.bean;

public class BLEUpgradeBean implements java.io.Serializable {
    private Object canUpgrade;
    private Object currentVersion;
    private Object desc;
    private Object fileSize;
    private Object md5;
    private String remind;
    private Object sign;
    private int type;
    private Object typeDesc;
    private Object upgradeStatus;
    private Object upgradeType;
    private Object upgradingDesc;
    private Object url;
    private String version;

    @SuppressWarnings("unchecked")
    public <T> T getCanUpgrade() { return (T) canUpgrade; }
    @SuppressWarnings("unchecked")
    public <T> T getCurrentVersion() { return (T) currentVersion; }
    @SuppressWarnings("unchecked")
    public <T> T getDesc() { return (T) desc; }
    @SuppressWarnings("unchecked")
    public <T> T getFileSize() { return (T) fileSize; }
    @SuppressWarnings("unchecked")
    public <T> T getMd5() { return (T) md5; }
    public String getRemind() { return remind; }
    @SuppressWarnings("unchecked")
    public <T> T getSign() { return (T) sign; }
    public int getType() { return type; }
    @SuppressWarnings("unchecked")
    public <T> T getTypeDesc() { return (T) typeDesc; }
    @SuppressWarnings("unchecked")
    public <T> T getUpgradeStatus() { return (T) upgradeStatus; }
    @SuppressWarnings("unchecked")
    public <T> T getUpgradeType() { return (T) upgradeType; }
    @SuppressWarnings("unchecked")
    public <T> T getUpgradingDesc() { return (T) upgradingDesc; }
    @SuppressWarnings("unchecked")
    public <T> T getUrl() { return (T) url; }
    public String getVersion() { return version; }
}
