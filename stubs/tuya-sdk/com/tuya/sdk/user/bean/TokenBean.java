// Stand-in for the cloud SDK (not served): TokenBean, written from its callers.
package com.tuya.sdk.user.bean;

public class TokenBean implements java.io.Serializable {
    private Object exponent;
    private Object publicKey;
    private Object token;

    @SuppressWarnings("unchecked")
    public <T> T getExponent() { return (T) exponent; }
    @SuppressWarnings("unchecked")
    public <T> T getPublicKey() { return (T) publicKey; }
    @SuppressWarnings("unchecked")
    public <T> T getToken() { return (T) token; }
}
