package app.signin.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * UnsupportedClientBuilder 是不支持的客户端构建器，内部 API 使用，无法构建出客户端。
 */
final class UnsupportedClientBuilder extends Api.AbstractClientBuilder {

    /**
     * 不支持的构建方法，不会返回客户端对象。
     *
     * @param context 当前操作的上下文，通常是 Activity 或 Application 上下文。
     * @param looper 用于处理消息的 Looper 对象。
     * @param clientSettings 客户端的配置，包含客户端相关的信息。
     * @param options 登录选项，用于配置登录操作。
     * @param connectionCallbacks 连接回调，处理连接成功等事件。
     * @param onConnectionFailedListener 连接失败监听器，处理连接失败时的操作。
     * @return 不会正常返回。
     */
    @Override
    public final Api.Client buildClient(
            Context context,
            Looper looper,
            ClientSettings clientSettings,
            Object options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {

        // 将 options 强制转换为 NoSignInOptions
        NoSignInOptions noSignInOptions = (NoSignInOptions) options;

        // 该方法会抛出 NoSuchMethodError
        NoSignInOptions.getDefaultBundle();

        // This line is never reached, because getDefaultBundle always throws first; a
        // non-NoSignInOptions argument fails earlier with ClassCastException.
        throw null;
    }
}
