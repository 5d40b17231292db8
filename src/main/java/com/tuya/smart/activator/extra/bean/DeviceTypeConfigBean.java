package com.tuya.smart.activator.extra.bean;

/**
 * How a product is paired, per pairing mode (ez, ap, qc, nb, gprs, bt, wc for the gateway's, sub433, qr,
 * qccellular for 4G cameras, zigsub): the reset guide's text and picture, the button's text, the help
 * page and video; and the device hotspot's name for AP pairing.
 */
public class DeviceTypeConfigBean {
    private String ezTip;
    public String getEzTip() { return ezTip; }
    public void setEzTip(String ezTip) { this.ezTip = ezTip; }
    private String ezAddBtText;
    public String getEzAddBtText() { return ezAddBtText; }
    public void setEzAddBtText(String ezAddBtText) { this.ezAddBtText = ezAddBtText; }
    private String ezHelpUrl;
    public String getEzHelpUrl() { return ezHelpUrl; }
    public void setEzHelpUrl(String ezHelpUrl) { this.ezHelpUrl = ezHelpUrl; }
    private String ezTipIconUrl;
    public String getEzTipIconUrl() { return ezTipIconUrl; }
    public void setEzTipIconUrl(String ezTipIconUrl) { this.ezTipIconUrl = ezTipIconUrl; }
    private String ezVideoUrl;
    public String getEzVideoUrl() { return ezVideoUrl; }
    public void setEzVideoUrl(String ezVideoUrl) { this.ezVideoUrl = ezVideoUrl; }
    private String ezTipConfirm;
    public String getEzTipConfirm() { return ezTipConfirm; }
    public void setEzTipConfirm(String ezTipConfirm) { this.ezTipConfirm = ezTipConfirm; }
    private String apTip;
    public String getApTip() { return apTip; }
    public void setApTip(String apTip) { this.apTip = apTip; }
    private String apAddBtText;
    public String getApAddBtText() { return apAddBtText; }
    public void setApAddBtText(String apAddBtText) { this.apAddBtText = apAddBtText; }
    private String apHelpUrl;
    public String getApHelpUrl() { return apHelpUrl; }
    public void setApHelpUrl(String apHelpUrl) { this.apHelpUrl = apHelpUrl; }
    private String apTipIconUrl;
    public String getApTipIconUrl() { return apTipIconUrl; }
    public void setApTipIconUrl(String apTipIconUrl) { this.apTipIconUrl = apTipIconUrl; }
    private String apVideoUrl;
    public String getApVideoUrl() { return apVideoUrl; }
    public void setApVideoUrl(String apVideoUrl) { this.apVideoUrl = apVideoUrl; }
    private String apTipConfirm;
    public String getApTipConfirm() { return apTipConfirm; }
    public void setApTipConfirm(String apTipConfirm) { this.apTipConfirm = apTipConfirm; }
    private String qcTip;
    public String getQcTip() { return qcTip; }
    public void setQcTip(String qcTip) { this.qcTip = qcTip; }
    private String qcAddBtText;
    public String getQcAddBtText() { return qcAddBtText; }
    public void setQcAddBtText(String qcAddBtText) { this.qcAddBtText = qcAddBtText; }
    private String qcHelpUrl;
    public String getQcHelpUrl() { return qcHelpUrl; }
    public void setQcHelpUrl(String qcHelpUrl) { this.qcHelpUrl = qcHelpUrl; }
    private String qcTipIconUrl;
    public String getQcTipIconUrl() { return qcTipIconUrl; }
    public void setQcTipIconUrl(String qcTipIconUrl) { this.qcTipIconUrl = qcTipIconUrl; }
    private String qcVideoUrl;
    public String getQcVideoUrl() { return qcVideoUrl; }
    public void setQcVideoUrl(String qcVideoUrl) { this.qcVideoUrl = qcVideoUrl; }
    private String qcTipConfirm;
    public String getQcTipConfirm() { return qcTipConfirm; }
    public void setQcTipConfirm(String qcTipConfirm) { this.qcTipConfirm = qcTipConfirm; }
    private String nbTip;
    public String getNbTip() { return nbTip; }
    public void setNbTip(String nbTip) { this.nbTip = nbTip; }
    private String nbAddBtText;
    public String getNbAddBtText() { return nbAddBtText; }
    public void setNbAddBtText(String nbAddBtText) { this.nbAddBtText = nbAddBtText; }
    private String nbHelpUrl;
    public String getNbHelpUrl() { return nbHelpUrl; }
    public void setNbHelpUrl(String nbHelpUrl) { this.nbHelpUrl = nbHelpUrl; }
    private String nbTipIconUrl;
    public String getNbTipIconUrl() { return nbTipIconUrl; }
    public void setNbTipIconUrl(String nbTipIconUrl) { this.nbTipIconUrl = nbTipIconUrl; }
    private String nbVideoUrl;
    public String getNbVideoUrl() { return nbVideoUrl; }
    public void setNbVideoUrl(String nbVideoUrl) { this.nbVideoUrl = nbVideoUrl; }
    private String gprsTip;
    public String getGprsTip() { return gprsTip; }
    public void setGprsTip(String gprsTip) { this.gprsTip = gprsTip; }
    private String gprsAddBtText;
    public String getGprsAddBtText() { return gprsAddBtText; }
    public void setGprsAddBtText(String gprsAddBtText) { this.gprsAddBtText = gprsAddBtText; }
    private String gprsHelpUrl;
    public String getGprsHelpUrl() { return gprsHelpUrl; }
    public void setGprsHelpUrl(String gprsHelpUrl) { this.gprsHelpUrl = gprsHelpUrl; }
    private String gprsTipIconUrl;
    public String getGprsTipIconUrl() { return gprsTipIconUrl; }
    public void setGprsTipIconUrl(String gprsTipIconUrl) { this.gprsTipIconUrl = gprsTipIconUrl; }
    private String gprsVideoUrl;
    public String getGprsVideoUrl() { return gprsVideoUrl; }
    public void setGprsVideoUrl(String gprsVideoUrl) { this.gprsVideoUrl = gprsVideoUrl; }
    private String btTip;
    public String getBtTip() { return btTip; }
    public void setBtTip(String btTip) { this.btTip = btTip; }
    private String btAddBtText;
    public String getBtAddBtText() { return btAddBtText; }
    public void setBtAddBtText(String btAddBtText) { this.btAddBtText = btAddBtText; }
    private String btHelpUrl;
    public String getBtHelpUrl() { return btHelpUrl; }
    public void setBtHelpUrl(String btHelpUrl) { this.btHelpUrl = btHelpUrl; }
    private String btTipIconUrl;
    public String getBtTipIconUrl() { return btTipIconUrl; }
    public void setBtTipIconUrl(String btTipIconUrl) { this.btTipIconUrl = btTipIconUrl; }
    private String btVideoUrl;
    public String getBtVideoUrl() { return btVideoUrl; }
    public void setBtVideoUrl(String btVideoUrl) { this.btVideoUrl = btVideoUrl; }
    private String wcTip;
    public String getWcTip() { return wcTip; }
    public void setWcTip(String wcTip) { this.wcTip = wcTip; }
    private String wcAddBtText;
    public String getWcAddBtText() { return wcAddBtText; }
    public void setWcAddBtText(String wcAddBtText) { this.wcAddBtText = wcAddBtText; }
    private String wcHelpUrl;
    public String getWcHelpUrl() { return wcHelpUrl; }
    public void setWcHelpUrl(String wcHelpUrl) { this.wcHelpUrl = wcHelpUrl; }
    private String wcTipIconUrl;
    public String getWcTipIconUrl() { return wcTipIconUrl; }
    public void setWcTipIconUrl(String wcTipIconUrl) { this.wcTipIconUrl = wcTipIconUrl; }
    private String wcVideoUrl;
    public String getWcVideoUrl() { return wcVideoUrl; }
    public void setWcVideoUrl(String wcVideoUrl) { this.wcVideoUrl = wcVideoUrl; }
    private String wcTipConfirm;
    public String getWcTipConfirm() { return wcTipConfirm; }
    public void setWcTipConfirm(String wcTipConfirm) { this.wcTipConfirm = wcTipConfirm; }
    private String sub433Tip;
    public String getSub433Tip() { return sub433Tip; }
    public void setSub433Tip(String sub433Tip) { this.sub433Tip = sub433Tip; }
    private String sub433AddBtText;
    public String getSub433AddBtText() { return sub433AddBtText; }
    public void setSub433AddBtText(String sub433AddBtText) { this.sub433AddBtText = sub433AddBtText; }
    private String sub433HelpUrl;
    public String getSub433HelpUrl() { return sub433HelpUrl; }
    public void setSub433HelpUrl(String sub433HelpUrl) { this.sub433HelpUrl = sub433HelpUrl; }
    private String sub433TipIconUrl;
    public String getSub433TipIconUrl() { return sub433TipIconUrl; }
    public void setSub433TipIconUrl(String sub433TipIconUrl) { this.sub433TipIconUrl = sub433TipIconUrl; }
    private String sub433VideoUrl;
    public String getSub433VideoUrl() { return sub433VideoUrl; }
    public void setSub433VideoUrl(String sub433VideoUrl) { this.sub433VideoUrl = sub433VideoUrl; }
    private String qrTip;
    public String getQrTip() { return qrTip; }
    public void setQrTip(String qrTip) { this.qrTip = qrTip; }
    private String qrAddBtText;
    public String getQrAddBtText() { return qrAddBtText; }
    public void setQrAddBtText(String qrAddBtText) { this.qrAddBtText = qrAddBtText; }
    private String qrHelpUrl;
    public String getQrHelpUrl() { return qrHelpUrl; }
    public void setQrHelpUrl(String qrHelpUrl) { this.qrHelpUrl = qrHelpUrl; }
    private String qrTipIconUrl;
    public String getQrTipIconUrl() { return qrTipIconUrl; }
    public void setQrTipIconUrl(String qrTipIconUrl) { this.qrTipIconUrl = qrTipIconUrl; }
    private String qrVideoUrl;
    public String getQrVideoUrl() { return qrVideoUrl; }
    public void setQrVideoUrl(String qrVideoUrl) { this.qrVideoUrl = qrVideoUrl; }
    private String qccellularTip;
    public String getQccellularTip() { return qccellularTip; }
    public void setQccellularTip(String qccellularTip) { this.qccellularTip = qccellularTip; }
    private String qccellularAddBtText;
    public String getQccellularAddBtText() { return qccellularAddBtText; }
    public void setQccellularAddBtText(String qccellularAddBtText) { this.qccellularAddBtText = qccellularAddBtText; }
    private String qccellularHelpUrl;
    public String getQccellularHelpUrl() { return qccellularHelpUrl; }
    public void setQccellularHelpUrl(String qccellularHelpUrl) { this.qccellularHelpUrl = qccellularHelpUrl; }
    private String qccellularTipIconUrl;
    public String getQccellularTipIconUrl() { return qccellularTipIconUrl; }
    public void setQccellularTipIconUrl(String qccellularTipIconUrl) { this.qccellularTipIconUrl = qccellularTipIconUrl; }
    private String qccellularVideoUrl;
    public String getQccellularVideoUrl() { return qccellularVideoUrl; }
    public void setQccellularVideoUrl(String qccellularVideoUrl) { this.qccellularVideoUrl = qccellularVideoUrl; }
    private String qccellularTipConfirm;
    public String getQccellularTipConfirm() { return qccellularTipConfirm; }
    public void setQccellularTipConfirm(String qccellularTipConfirm) { this.qccellularTipConfirm = qccellularTipConfirm; }
    private String zigsubTip;
    public String getZigsubTip() { return zigsubTip; }
    public void setZigsubTip(String zigsubTip) { this.zigsubTip = zigsubTip; }
    private String zigsubAddBtText;
    public String getZigsubAddBtText() { return zigsubAddBtText; }
    public void setZigsubAddBtText(String zigsubAddBtText) { this.zigsubAddBtText = zigsubAddBtText; }
    private String zigsubHelpUrl;
    public String getZigsubHelpUrl() { return zigsubHelpUrl; }
    public void setZigsubHelpUrl(String zigsubHelpUrl) { this.zigsubHelpUrl = zigsubHelpUrl; }
    private String zigsubTipIconUrl;
    public String getZigsubTipIconUrl() { return zigsubTipIconUrl; }
    public void setZigsubTipIconUrl(String zigsubTipIconUrl) { this.zigsubTipIconUrl = zigsubTipIconUrl; }
    private String zigsubVideoUrl;
    public String getZigsubVideoUrl() { return zigsubVideoUrl; }
    public void setZigsubVideoUrl(String zigsubVideoUrl) { this.zigsubVideoUrl = zigsubVideoUrl; }
    private String hotspotName;
    public String getHotspotName() { return hotspotName; }
    public void setHotspotName(String hotspotName) { this.hotspotName = hotspotName; }
}
