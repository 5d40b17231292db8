/*
 * Holds one HTTP reply: body bytes, headers, csid and gsid.
 */
package com.amap.api.mapcore2d;

import java.util.List;
import java.util.Map;

public class ResponseData2 {
    public byte[] body;
    public Map<String, List<String>> headers;
    public String csid;
    public String gsid;
}
