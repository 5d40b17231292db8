/*
 * Carries the outcome of a code request as a result number in what, GET_CODE_SUCCESS or
 * GET_CODE_FAILD, plus an optional error text.
 */
package cn.calvito.v4.commonsdk.event;

public class CodeEvent {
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
     * Used when no message applies, so errorMsg stays null and readers of getErrorMsg must allow
     * for that.
     */
    public CodeEvent(int what) {
        this.what = what;
    }

    public CodeEvent(int what, String errorMsg) {
        this.what = what;
        this.errorMsg = errorMsg;
    }
}
