package app.signin.api;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;

/**
 * NoSignInOptions 类实现了 ApiOptions.HasOptions 接口，用于内部登录 API；其方法均未实现。
 */
public final class NoSignInOptions implements Api.ApiOptions.HasOptions {

    /**
     * 默认构造方法。
     */
    public NoSignInOptions() {
    }

    /**
     * 获取 Bundle 配置；未实现，调用时抛出 NoSuchMethodError。
     *
     * @return 不会正常返回。
     */
    public static Bundle getDefaultBundle() {
        // Every caller of this method gets an Error, not an Exception, so catch (Exception) blocks
        // will not catch it.
        throw new NoSuchMethodError();
    }

    /**
     * 未实现，调用时抛出 NoSuchMethodError。
     *
     * @param obj 要比较的对象。
     * @return 不会正常返回。
     */
    @Override
    public final boolean equals(@Nullable Object obj) {
        // Because equals throws, putting these options into a collection or comparing them fails
        // at once.
        throw new NoSuchMethodError();
    }

    /**
     * 未实现，调用时抛出 NoSuchMethodError。
     *
     * @return 不会正常返回。
     */
    @Override
    public final int hashCode() {
        throw new NoSuchMethodError();
    }
}
