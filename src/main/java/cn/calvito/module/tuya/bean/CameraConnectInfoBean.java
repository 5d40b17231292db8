/*
 * Holds the connection details for a camera as plain data: identifiers, a password, skill and time
 * zone strings, and two nested beans for audio attributes and peer-to-peer settings. Each value is
 * only set and read through accessors with no checks, so each field stays null until set. toString
 * prints every field in declaration order.
 */
package cn.calvito.module.tuya.bean;

import java.util.List;

public class CameraConnectInfoBean {

    /**
     * Nested bean with call mode and hardware capability codes; stays null until
     * setAudioAttributes is called.
     */
    private AudioAttributesBean audioAttributes;
    private String id;
    private P2pConfigBean p2pConfig;
    private String p2pId;
    private String password;
    private String skill;
    private String timeZoneId;

    public AudioAttributesBean getAudioAttributes() {
        return audioAttributes;
    }

    public void setAudioAttributes(AudioAttributesBean audioAttributes) {
        this.audioAttributes = audioAttributes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public P2pConfigBean getP2pConfig() {
        return p2pConfig;
    }

    public void setP2pConfig(P2pConfigBean p2pConfig) {
        this.p2pConfig = p2pConfig;
    }

    public String getP2pId() {
        return p2pId;
    }

    public void setP2pId(String p2pId) {
        this.p2pId = p2pId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    /**
     * Both lists are stored and returned as the same reference passed in, so changing that list
     * afterward changes what this bean reports.
     */
    public static class AudioAttributesBean {
        private List<Integer> callMode;
        private List<Integer> hardwareCapability;

        public List<Integer> getCallMode() {
            return callMode;
        }

        public void setCallMode(List<Integer> callMode) {
            this.callMode = callMode;
        }

        public List<Integer> getHardwareCapability() {
            return hardwareCapability;
        }

        public void setHardwareCapability(List<Integer> hardwareCapability) {
            this.hardwareCapability = hardwareCapability;
        }
    }

    /**
     * Declares no fields, so an instance carries no configuration values of its own.
     */
    public static class P2pConfigBean {
    }

    @Override
    public String toString() {
        // Nested beans are added through their own toString; neither nested class overrides it, so
        // they print as class name and hash code, and null fields print as the text null.
        return "CameraConnectInfoBean{" +
                "audioAttributes=" + audioAttributes +
                ", id='" + id + '\'' +
                ", p2pConfig=" + p2pConfig +
                ", p2pId='" + p2pId + '\'' +
                ", password='" + password + '\'' +
                ", skill='" + skill + '\'' +
                ", timeZoneId='" + timeZoneId + '\'' +
                '}';
    }
}
