package cn.calvito.module.tuya.bean.api;

/**
 * The image server's answer to an upload (SkinImageApi.uploadImage): a code, a message and the
 * uploaded image's address.
 */
public class PcImageBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
