/*
 * Pairs a password-reset result number, RESET_PWD_SUCCESS or RESET_PWD_FAILD, with an optional
 * error text.
 */
package cn.calvito.v4.commonsdk.event;

public class ResetPwdEvent {
    public static final int RESET_PWD_SUCCESS = 1;
    public static final int RESET_PWD_FAILD = 2;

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
     * Leaves errorMsg null, so readers of getErrorMsg must allow for no message.
     */
    public ResetPwdEvent(int what) {
        this.what = what;
    }

    public ResetPwdEvent(int what, String errorMsg) {
        this.what = what;
        this.errorMsg = errorMsg;
    }
}
