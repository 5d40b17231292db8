/*
 * Holds a sign-out notice as a number in what, with SIGN_OUT as its one defined value, plus an
 * optional error text.
 */
package cn.calvito.v4.commonsdk.event;

public class SignOutEvent {
    public static final int SIGN_OUT = 1;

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
     * Leaves errorMsg null when no text is given.
     */
    public SignOutEvent(int what) {
        this.what = what;
    }

    public SignOutEvent(int what, String errorMsg) {
        this.what = what;
        this.errorMsg = errorMsg;
    }
}
