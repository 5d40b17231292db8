/*
 * Acts as an ARouter interceptor that does no setup in init and passes every route straight on
 * through onContinue, so no navigation is stopped or changed.
 */
package cn.calvito.v4.smart.app;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

public class ModuleInitializer implements IInterceptor {
    @Override
    public void init(Context application) {
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // 不做拦截,直接放行
        callback.onContinue(postcard);
    }
}
