/*
 * Panel details from intent extras: a Uri for H5 panels, otherwise uiid and uiVERSION.
 */
package com.syteno.netaudit.event;

import androidx.annotation.Keep;

@Keep
public class PanelBean {
    public String uiid;
    public String uiVERSION;
    public String Uri;
}
