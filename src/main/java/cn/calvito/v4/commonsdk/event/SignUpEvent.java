/*
 * Pairs a sign-up result number, SIGN_UP_SUCCESS or SIGN_UP_FAILD, with an optional error text.
 */
package cn.calvito.v4.commonsdk.event;

public class SignUpEvent {
    public static final int SIGN_UP_SUCCESS = 1;
    public static final int SIGN_UP_FAILD = 2;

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
    public SignUpEvent(int what) {
        this.what = what;
    }

    public SignUpEvent(int what, String errorMsg) {
        this.what = what;
        this.errorMsg = errorMsg;
    }
}
