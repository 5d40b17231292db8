package cn.calvito.v4.commonsdk.utils.oldhttp.entity;

/**
 * A failed request: what kind of failure, the HTTP status where there was one, and its message.
 */
public class AppException extends Exception {
    public enum ErrorType {TIMEOUT, SERVER, HTTPS, MANUAL, CANCEL}

    public ErrorType type;
    public int statusCode;
    public String responseMessage;

    public AppException(ErrorType type, String message) {
        super(message);
        this.type = type;
        this.responseMessage = message;
    }

    public AppException(int statusCode, String responseMessage) {
        super(responseMessage);
        this.type = ErrorType.SERVER;
        this.statusCode = statusCode;
        this.responseMessage = responseMessage;
    }
}
