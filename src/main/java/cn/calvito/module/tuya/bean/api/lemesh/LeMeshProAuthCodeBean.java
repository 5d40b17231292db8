package cn.calvito.module.tuya.bean.api.lemesh;

/**
 * The mesh cloud's answer to saving a user (LeMeshProApi.saveUser): whether it worked and the
 * authorisation code to share, with the time it runs out.
 */
public class LeMeshProAuthCodeBean {
    public boolean success;
    public Data data;

    public static class Data {
        public String code;
        public String code_expires_at_label;
    }
}
