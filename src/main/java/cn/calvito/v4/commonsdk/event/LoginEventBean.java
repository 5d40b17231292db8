package cn.calvito.v4.commonsdk.event;

/**
 * A login request from the login screen: the account (phone number or e-mail) and the password.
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
