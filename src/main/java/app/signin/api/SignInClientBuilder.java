package app.signin.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * SignInClientBuilder 是用于构建 Google 登录客户端的构建器类。
 */
final class SignInClientBuilder extends Api.AbstractClientBuilder {

    /**
     * 构建客户端对象，用于处理 Google 登录操作。
     *
     * @param context 用户操作的上下文。
     * @param looper 用于处理消息的 Looper 对象。
     * @param clientSettings 客户端设置，包含与客户端相关的配置。
     * @param apiOptions 登录选项，用于配置登录的参数。
     * @param connectionCallbacks 连接回调，用于处理连接成功等事件。
     * @param onConnectionFailedListener 连接失败监听器，用于处理连接失败的情况。
     * @return 返回构建好的客户端对象。
     */
    @Override
    public final Api.Client buildClient(
            Context context,
            Looper looper,
            ClientSettings clientSettings,
            Object apiOptions,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {

        // 将传入的 apiOptions 转换为 SignInOptions 类型，如果为空则使用默认配置
        SignInOptions tmpSignInOptions = (SignInOptions) apiOptions;
        // A null options argument falls back to DEFAULT, and any other type fails the cast with
        // ClassCastException.
        SignInOptions signInOptions = (tmpSignInOptions == null) ? SignInOptions.DEFAULT : tmpSignInOptions;

        // 构建具体的登录客户端对象
        return new com.google.android.gms.signin.internal.UnavailableSignInClient(
                context,
                looper,
                true,
                clientSettings,
                signInOptions,
                connectionCallbacks,
                onConnectionFailedListener
        );
    }
}
