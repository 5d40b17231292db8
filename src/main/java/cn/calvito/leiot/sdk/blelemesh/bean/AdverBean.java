package cn.calvito.leiot.sdk.blelemesh.bean;

import cn.calvito.leiot.sdk.blelemesh.LeMeshPacketManager;

import java.util.Arrays;

/**
 * Advertising packet payload with send metadata. Identity is taken from creation time and payload
 * bytes; beans built in the same millisecond hash alike.
 */
public class AdverBean
{

    /**
     * 生成广播包的数据
     */
    private byte[] bytes;
    /**
     * 广播包创建的时间
     */
    private Long creatTime = System.currentTimeMillis();


    private String targetMac;
    /*
    优先级
     */
    int priority;


    private int sendTime;
    public byte[] getBytes()
    {
        return bytes;
    }

    public AdverBean(byte[] bytes)
    {
        this.bytes = bytes;
        this.priority = LeMeshPacketManager.protocolVersion;
        // The default priority follows the manager's protocol version, and the default send time
        // is 150.
        this.sendTime = 150;
    }

    public long getCreatTime()
    {
        return creatTime;
    }

    @Override
    public int hashCode()
    {
        // Hashing rests on creatTime, which equality also requires, so they stay consistent.
        // Priority and target take no part.
        return creatTime.hashCode() ;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Compares creation time and payload bytes of another AdverBean.
        if (this == obj) return true;
        if (!(obj instanceof AdverBean)) return false;
        AdverBean other = (AdverBean) obj;
        return creatTime.equals(other.creatTime) && Arrays.equals(bytes, other.bytes);
    }

    public AdverBean(byte[] bytes, int priority) {
        this.bytes = bytes;
        this.priority = priority;
        this.sendTime = 150;
    }
    public AdverBean(byte[] bytes, int priority, int sendTime) {
        this.bytes = bytes;
        this.priority = priority;
        this.sendTime = sendTime;
    }
    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
    public void setSendTime(int time){
        this.sendTime = time;
    }

    public int getSendTime() {
        return sendTime;
    }

    public String getTargetMac() {
        return targetMac;
    }

    public void setTargetMac(String targetMac) {
        this.targetMac = targetMac;
    }
}
