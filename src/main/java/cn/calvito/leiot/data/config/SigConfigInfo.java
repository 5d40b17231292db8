/*
 * Plain holder for a netkey, an appkey, an address and a sequence number, plus a flag for
 * receiving the app's own messages.
 */
package cn.calvito.leiot.data.config;

public class SigConfigInfo {
    public int proAddress;
    public int seq;
    public String netkey, appkey;
    //是否接受自己的消息
    public boolean isSendMsgYourself = false;

    public SigConfigInfo(String netkey, String appkey, int proAddress, int seq) {
        this.netkey = netkey;
        this.appkey = appkey;
        this.proAddress = proAddress;
        this.seq = seq;
    }

    public SigConfigInfo() {
    }
}
