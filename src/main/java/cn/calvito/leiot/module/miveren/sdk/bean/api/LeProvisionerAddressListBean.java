/*
 * Response envelope whose result lists address records, each holding address, flag and seq as
 * Strings; code, api, msg, success and t are boxed and null when absent. Nothing here interprets
 * flag or seq.
 */
package cn.calvito.leiot.module.miveren.sdk.bean.api;

import java.util.List;

public class LeProvisionerAddressListBean {

    private Integer code;
    private String api;
    private String msg;
    private Boolean success;
    private Integer t;
    /**
     * Null until set; check for null as well as for an empty list before iterating.
     */
    private List<ResultBean> result;

    public String getApi() {
        return api;
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * May return null; Boolean.TRUE.equals(getSuccess()) treats null as false, where plain
     * unboxing would throw.
     */
    public Boolean getSuccess() {
        return success;
    }

    public Integer getT() {
        return t;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setT(Integer t) {
        this.t = t;
    }

    @Override
    public String toString() {
        return "LeProvisionerAddressListBean{" +
                "code=" + code +
                ", api='" + api + '\'' +
                ", msg='" + msg + '\'' +
                ", success=" + success +
                ", t=" + t +
                ", result=" + result +
                '}';
    }

    /**
     * All three values are text, so address and seq need parsing before numeric use, and parsing
     * throws NumberFormatException on null or non-numeric text.
     */
    public static class ResultBean {

        private String address;
        private String flag;
        private String seq;

        public String getAddress() {
            return address;
        }

        public String getFlag() {
            return flag;
        }

        public String getSeq() {
            return seq;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setSeq(String seq) {
            this.seq = seq;
        }

        @Override
        public String toString() {
            // Lists all three fields in declaration order; the envelope's toString embeds this
            // text through List.toString.
            return "ResultBean{" +
                    "address='" + address + '\'' +
                    ", flag='" + flag + '\'' +
                    ", seq='" + seq + '\'' +
                    '}';
        }
    }
}
