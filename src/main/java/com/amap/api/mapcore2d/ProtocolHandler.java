/*
 * Base for requests that fetch bytes over HTTP and hand them to a subclass's parse. getResult runs
 * only when a request object was given. It goes through requestWithRetry and requestBytes, which
 * choose POST or GET and a plain or encrypted call on HttpExecutor2.getInstance. An AMapException
 * from fetching or parsing is rethrown with its message; any other failure is logged and yields
 * null.
 */
package com.amap.api.mapcore2d;

import com.amap.api.maps2d.AMapException;
import com.amap.api.maps2d.ProtocolSelector;

abstract class ProtocolHandler<T, V> extends HttpRequest {
    private int maxRetries = 1;
    protected boolean encrypted = false;
    protected T request;
    private int retryIntervalSeconds = 0;

    protected abstract V getDefault();

    protected abstract V parse(byte[] bArr) throws AMapException;

    public ProtocolHandler() {
        super();
        this.maxRetries = 1;
        this.retryIntervalSeconds = 2;
    }

    public ProtocolHandler(T request) {
        this();
        this.request = request;
    }

    private V parseData(byte[] data) throws AMapException {
        return parse(data);
    }

    private V fetchAndParse() throws AMapException {
        V returnValue;
        try {
            returnValue = parseData(requestWithRetry());
        } catch (AMapException e) {
            getDefault();
            throw new AMapException(e.getErrorMessage());
        } catch (Throwable e2) {
            ErrorLogger.log(e2, "ProtocalHandler", "GetDataMayThrow");
            returnValue = null;
        }
        return returnValue;
    }

    public V getResult() throws AMapException {
        if (this.request != null) {
            return fetchAndParse();
        }
        return null;
    }

    protected byte[] requestWithRetry() throws AMapException {
        byte[] bArr = null;
        int retryCount = 0;
        // With maxRetries at 1, as the constructor sets it, the first AMapException2 raises
        // retryCount to 1 and is rethrown at once, without sleeping.
        while (retryCount < this.maxRetries) {
            try {
                bArr = requestBytes();
                break;
            } catch (AMapException2 networkException) {
                retryCount++;
                if (retryCount >= this.maxRetries) {
                    throw new AMapException(networkException.getErrorMessage());
                }
                try {
                    Thread.sleep((long) (this.retryIntervalSeconds * 1000));
                } catch (InterruptedException e) {
                    // An interrupted pause ends the retries and reports the network error.
                    throw new AMapException(networkException.getMessage());
                }
                ErrorLogger.log(networkException, "ProtocalHandler", "getData");
            }
        }
        return bArr;
    }

    protected byte[] requestBytes() throws AMapException2 {
        // Type 1 sends a POST and type 2 a GET; the encrypted flag picks the encrypted variant.
        // Any other type returns null, and that null is then passed to parse.
        int protocolType = ProtocolSelector.getProtocolType();
        HttpExecutor2 client = HttpExecutor2.getInstance(false);
        if (protocolType == 1) {
            if (this.encrypted) {
                return client.postEncrypted(this);
            }
            return client.post(this);
        } else if (protocolType != 2) {
            return null;
        } else {
            if (this.encrypted) {
                return client.getEncrypted(this);
            }
            return client.get(this);
        }
    }
}
