package cn.calvito.v4.commonsdk.event;

/**
 * A request posted on the EventBus by the account screens; the cloud module answers it with ResetPwdCodeEvent.
 */
public class ResetPwdCodeEventBean {
    private final String account;

    public ResetPwdCodeEventBean(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
