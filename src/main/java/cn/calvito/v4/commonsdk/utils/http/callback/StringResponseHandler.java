/*
 * A ResponseHandler with a raw type whose parsed result is the response String, passed through
 * processString; subclasses can override processString to transform it before onSuccess receives
 * it.
 */
package cn.calvito.v4.commonsdk.utils.http.callback;

import cn.calvito.v4.commonsdk.utils.oldhttp.entity.AppException;

public abstract class StringResponseHandler extends ResponseHandler {
    @Override
    protected Object parseString(String result) throws AppException {
        return processString(result);
    }

    /**
     * internal method, should not care
     */
    protected String processString(String result) throws AppException {
        return result;
    }
}
