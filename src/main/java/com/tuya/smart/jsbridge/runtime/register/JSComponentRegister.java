package com.tuya.smart.jsbridge.runtime.register;

import com.tuya.smart.jsbridge.base.component.JSComponent;
import com.tuya.smart.jsbridge.runtime.HybridContext;

import java.util.ArrayList;
import java.util.List;

/** The script components each web container gets: the tree names none, so a container starts with none. */
public class JSComponentRegister {
    public List<JSComponent> getJSComponents(HybridContext context) {
        return new ArrayList<>();
    }
}
