/*
 * Pairs a login result number, one of the three constants above, with an optional error text. All
 * fields stay mutable through setters after construction.
 */
package cn.calvito.v4.commonsdk.event;

public class LoginEvent {
    public static final int LOGIN_SUCCESS = 1;
    public static final int LOGIN_FINISH = 2;
    public static final int LOGIN_FAILD = 3;

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getWhat() {
        return what;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    private int what;
    private String errorMsg;

    /**
     * Used when no message applies; errorMsg then stays null.
     */
    public LoginEvent(int what) {
        this.what = what;
    }

    public LoginEvent(int what, String errorMsg) {
        this.what = what;
        this.errorMsg = errorMsg;
    }
}
