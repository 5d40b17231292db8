package com.tuya.smart.uibizcomponents.basecontainer.bean;

import java.util.Map;

/**
 * The layout part of a component's config: its content lists the sub-components shown, by key.
 */
public class LayoutBean {

    public Map<String, Object> content;

    public Map<String, Object> getContent() {
        return content;
    }
}
