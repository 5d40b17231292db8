package com.tuya.smart.jsbridge.runtime.register;

import com.tuya.smart.jsbridge.base.component.INativeComponent;
import com.tuya.smart.jsbridge.core.ErrorPageNativeComponent;
import com.tuya.smart.jsbridge.core.FossilPluginDispatchComponent;
import com.tuya.smart.jsbridge.core.NavigatorBarNativeComponent;
import com.tuya.smart.jsbridge.core.PageLoadingNativeComponent;
import com.tuya.smart.jsbridge.core.UrlComponent;
import com.tuya.smart.jsbridge.core.WebViewNativeComponent;

import java.util.Arrays;
import java.util.List;

/** The native components each web container gets. */
public class NativeComponentRegister {
    public List<INativeComponent> getNativeComponent() {
        return Arrays.asList(new WebViewNativeComponent(), new UrlComponent(), new NavigatorBarNativeComponent(),
                new ErrorPageNativeComponent(), new PageLoadingNativeComponent(), new FossilPluginDispatchComponent());
    }
}
