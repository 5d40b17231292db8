/*
 * Response body holding the Base64-encoded, pipe-separated black and white lists.
 */
package com.syteno.netaudit.business;

import androidx.annotation.Keep;

@Keep
public class DomainListBean {

    public String blackList;
    public String whiteList;
}
