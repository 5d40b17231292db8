package cn.calvito.v4.commonsdk.event;

/**
 * A request posted on the EventBus by the account screens; the cloud module answers it with LoginEvent.
 */
public class LoginEventBean {
    private final String account;
    private final String pwd;

    public LoginEventBean(String account, String pwd) {
        this.account = account;
        this.pwd = pwd;
    }

    public String getAccount() {
        return account;
    }

    public String getPwd() {
        return pwd;
    }
}
