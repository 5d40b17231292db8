/*
 * Holds a camera record as plain fields with getters and setters: string id, p2pId, password,
 * skill and timeZoneId, plus nested P2pConfigBean and AudioAttributesBean objects. No method has
 * logic, so callers may set and read the fields in any order, and unset fields read as null.
 */
package cn.calvito.module.tuya.bean;

import java.util.List;

public class TuyaCameraConfig {

    private String id;
    private String p2pId;
    private String password;
    private P2pConfigBean p2pConfig;
    private AudioAttributesBean audioAttributes;
    private String skill;
    private String timeZoneId;




    public AudioAttributesBean getAudioAttributes() {
        return audioAttributes;
    }

    public String getId() {
        return id;
    }


    public P2pConfigBean getP2pConfig() {
        return p2pConfig;
    }

    public String getP2pId() {
        return p2pId;
    }

    public String getPassword() {
        return password;
    }

    public String getSkill() {
        return skill;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public void setAudioAttributes(AudioAttributesBean audioAttributes) {
        this.audioAttributes = audioAttributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setP2pConfig(P2pConfigBean p2pConfig) {
        this.p2pConfig = p2pConfig;
    }

    public void setP2pId(String p2pId) {
        this.p2pId = p2pId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    /**
     * Two integer lists whose meaning is not fixed in this class. The getters return the stored
     * list itself, so a change made by one caller is seen by everyone holding this bean.
     */
    public static class AudioAttributesBean {
        private List<Integer> callMode;
        private List<Integer> hardwareCapability;

        public List<Integer> getCallMode() {
            return callMode;
        }

        public List<Integer> getHardwareCapability() {
            return hardwareCapability;
        }

        public void setCallMode(List<Integer> callMode) {
            this.callMode = callMode;
        }

        public void setHardwareCapability(List<Integer> hardwareCapability) {
            this.hardwareCapability = hardwareCapability;
        }
    }

    /**
     * Declares no fields or methods, so an instance carries no values of its own.
     */
    public static class P2pConfigBean {

    }
}
