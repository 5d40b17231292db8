// Stand-in for the cloud SDK (not served): the result a model hands to its presenter.
package com.tuya.smart.android.mvp.bean;

public class Result<T> {
    public T obj;
    public String errorCode;
    public String error;

    public Result() {}
    public Result(T obj) { this.obj = obj; }
    public Result(String errorCode, String error) { this.errorCode = errorCode; this.error = error; }

    public T getObj() { return obj; }
    public void setObj(T obj) { this.obj = obj; }
    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public String getError() { return error; }
    public void setError(String error) { this.error = error; }
    public boolean isSuccess() { return errorCode == null && error == null; }
}
