// Stand-in for the cloud SDK (not served): TokenBean, a sign-in token with the RSA public key the password is sent under.
package com.tuya.sdk.user.bean;

public class TokenBean implements java.io.Serializable {
    private String exponent;
    private String publicKey;
    private String token;

    /** The key's exponent and modulus, decimal. */
    public String getExponent() { return exponent; }
    public void setExponent(String exponent) { this.exponent = exponent; }
    public String getPublicKey() { return publicKey; }
    public void setPublicKey(String publicKey) { this.publicKey = publicKey; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
