package cn.calvito.v4.commonsdk.event;

/**
 * A request posted on the EventBus by the account screens; the cloud module answers it with ResetPwdEvent.
 */
public class ResetPwdEventBean {
    private final String account;
    private final String code;
    private final String pwd;

    public ResetPwdEventBean(String account, String code, String pwd) {
        this.account = account;
        this.code = code;
        this.pwd = pwd;
    }

    public String getAccount() {
        return account;
    }

    public String getCode() {
        return code;
    }

    public String getPwd() {
        return pwd;
    }
}
