package anetwork.channel.entity;

/**
 * The settings of one request: its sequence number and timeouts, and how often it is retried.
 */
public class RequestConfig {
    public final String seqNo;
    public final int connectTimeout;
    public final int readTimeout;
    public final int maxRetryTime;

    public RequestConfig(String seqNo, int connectTimeout, int readTimeout, int maxRetryTime) {
        this.seqNo = seqNo;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.maxRetryTime = maxRetryTime;
    }

    /** The longest a caller waits for the response: every try may take a connect and a read. */
    public int getWaitTimeout() {
        return (connectTimeout + readTimeout) * (maxRetryTime + 1);
    }
}
