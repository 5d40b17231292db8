package cn.calvito.v4.commonsdk.event;

/**
 * A request posted on the EventBus by the account screens; the cloud module answers it with CodeEvent.
 */
public class CodeEventBean {
    private final String account;

    public CodeEventBean(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
