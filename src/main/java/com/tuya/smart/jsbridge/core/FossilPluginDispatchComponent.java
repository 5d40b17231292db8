/*
 * Runs a method on a fossil JS component named in a hybrid URL. The exec action takes an array
 * holding the page URL, the hybrid URL and a prefix string. The page must be https, its host must
 * pass both white-list checks, and the prefix must equal "ty_hybrid:". Only then is the hybrid URL
 * parsed and the component's execute called with the method name and query.
 */
package com.tuya.smart.jsbridge.core;

import android.net.Uri;
import android.util.Pair;

import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.base.component.FossilJSComponent;
import com.tuya.smart.jsbridge.base.component.INativeComponent;
import com.tuya.smart.jsbridge.base.component.JSComponent;
import com.tuya.smart.jsbridge.runtime.HybridContext;
import com.tuya.smart.jsbridge.utils.UrlMatchUtils;
import com.tuya.smart.jsbridge.utils.WhiteListDataManageUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FossilPluginDispatchComponent implements INativeComponent {

    private static final Pattern pattern = Pattern.compile("hybrid://(.+?):(.+?)/(.+?)(\\?(.*?))?");

    @Override
    public int getId() {
        return R.id.plugin_dispatch_component;
    }

    @Override
    public Object doAction(HybridContext hybridContext, int actionId, Object data) {
        // 执行方法
        if (actionId == R.id.plugin_dispatch_exe_action) {

            Object[] objects = (Object[]) data;
            if (objects.length != 3) {
                // false means the call was rejected; true means it passed the checks, even if
                // nothing then ran.
                return false;
            }

            String url = (String) objects[0];
            String hybridUrl = (String) objects[1];
            String ty_hybrid = (String) objects[2];

            Uri uri = Uri.parse(url);
            String host = uri.getHost();

            Pair<Boolean, Boolean> result = UrlMatchUtils.match(WhiteListDataManageUtils.getCurrentWhiteListData(), host);
            if (!result.first || !result.second || !"https".equals(uri.getScheme()) || !"ty_hybrid:".equals(ty_hybrid)) {
                return false;
            }

            Matcher matcher = pattern.matcher(hybridUrl);
            if (!matcher.matches()) {
                // A hybrid URL of the wrong shape still returns true, because the checks above
                // were passed.
                return true;
            }

            // groupCount is fixed by the pattern, so it is always 5 here and both ifs below pass.
            int groupCount = matcher.groupCount(); // 组数应该是5
            String params = "";
            if(groupCount >= 5) {
                // Null when the hybrid URL has no "?" part, and that null reaches execute.
                params = matcher.group(5); // group 5 is the params field
            }
            String componentName = "";
            String methodName = "";
            if(groupCount >= 3) {

                componentName = matcher.group(1); // group 1 is component name
                methodName = matcher.group(3); // group 3 is method name

            }


            JSComponent component = (JSComponent) hybridContext.getJSComponentManager()
                    .getAllComponent().get(componentName);
            // A component that is absent or not fossil is skipped silently.
            if (component != null && component.isFossil()) {
                FossilJSComponent fossilJSComponent = (FossilJSComponent)component;
                fossilJSComponent.execute(methodName, params);
            }
            return true;
        }

        // Other action ids yield null.
        return null;
    }

}
