package app.signin.api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ShowFirstParty;

/**
 * 登录 API 类，配置和定义 Google 登录 API 客户端。
 */
public final class SignInApi {
    // 定义登录客户端的 ClientKey
    private static final Api.ClientKey<com.google.android.gms.signin.internal.UnavailableSignInClient> signInClientKey = new Api.ClientKey<>();

    // 定义内部使用的登录客户端的 ClientKey
    @ShowFirstParty
    private static final Api.ClientKey<com.google.android.gms.signin.internal.UnavailableSignInClient> signInInternalClientKey = new Api.ClientKey<>();

    // 定义登录客户端的构建器
    public static final Api.AbstractClientBuilder<com.google.android.gms.signin.internal.UnavailableSignInClient, SignInOptions> signInClientBuilder = new SignInClientBuilder();

    // 定义内部 API 客户端构建器
    private static final Api.AbstractClientBuilder<com.google.android.gms.signin.internal.UnavailableSignInClient, NoSignInOptions> internalClientBuilder = new UnsupportedClientBuilder();

    /**
     * 定义登录 API 的接口，指定登录选项和客户端构建器。
     */
    public static final Api<SignInOptions> API;

    // 初始化 API 接口
    static {
        // 创建 profile 与 email 的 Scope（不保存引用）
        new Scope("profile");
        new Scope("email");
        // Only SignIn.API is kept, and it pairs the public builder with signInClientKey.
        API = new Api<>("SignIn.API", signInClientBuilder, signInClientKey);
        // 创建内部 API（不保存引用）
        new Api<>("SignIn.INTERNAL_API", internalClientBuilder, signInInternalClientKey);
    }
}
