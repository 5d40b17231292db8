/*
 * Pairs a result number for a password-reset code request, GET_CODE_SUCCESS or GET_CODE_FAILD,
 * with an optional error text that callers may set later.
 */
package cn.calvito.v4.commonsdk.event;

public class ResetPwdCodeEvent {
    public static final int GET_CODE_SUCCESS = 1;
    public static final int GET_CODE_FAILD = 2;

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
    public ResetPwdCodeEvent(int what) {
        this.what = what;
    }

    public ResetPwdCodeEvent(int what, String errorMsg) {
        this.what = what;
        this.errorMsg = errorMsg;
    }
}
