/*
 * Optional API options for the sign-in API. The constructor keeps none of its arguments, so no
 * instance holds any state. DEFAULT is built once in the static initializer with every flag false
 * and every string and number null. equals treats any two instances as equal, and hashCode returns
 * one fixed value for all of them, so the two stay consistent when instances are used as map keys.
 * Placeholder is created in the same initializer and is not kept.
 */
package app.signin.api;

import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

/**
 * 登录选项类，作为 SignIn.API 的可选 ApiOptions。
 */
public final class SignInOptions implements Api.ApiOptions.Optional {

    /**
     * 默认的登录选项实例。
     */
    @RecentlyNonNull
    public static final SignInOptions DEFAULT;

    /**
     * 私有构造函数；传入的参数不会被保存。
     */
    private SignInOptions(
            boolean requestEmail,
            boolean requestProfile,
            @Nullable String hostedDomain,
            boolean requestIdToken,
            @Nullable String idTokenNonce,
            @Nullable String serverClientId,
            boolean forceCodeForRefreshToken,
            @Nullable Long serverAuthCode,
            @Nullable Long timeoutSeconds) {
    }

    /**
     * 比较当前对象与传入的对象是否相等。
     *
     * @param obj 要比较的对象。
     * @return 如果两者相等，返回 true；否则，返回 false。
     */
    @Override
    public final boolean equals(@Nullable Object obj) {
        // 如果是同一个对象，直接返回 true
        if (obj == this) {
            // The same reference is equal without any further checks.
            return true;
        }
        // 如果 obj 不是 SignInOptions 类型，返回 false
        if (!(obj instanceof SignInOptions)) {
            // A null argument also ends here, because instanceof is false for null.
            return false;
        }

        SignInOptions options = (SignInOptions) obj;

        // 没有保存任何字段，比较的都是 null，结果恒为 true
        return Objects.equal(null, null)
                && Objects.equal(null, null)
                && Objects.equal(null, null)
                && Objects.equal(null, null)
                && Objects.equal(null, null);
    }

    /**
     * 计算哈希码。
     *
     * @return 返回对象的哈希码。
     */
    @Override
    public final int hashCode() {
        // Every argument is a constant, so every instance gets the same hash, which matches equals
        // returning true for any two instances.
        return Objects.hashCode(false, false, null, false, false, null, null, null, null);
    }

    /**
     * 空的嵌套类，仅在静态初始化时创建一次实例。
     */
    public static final class Placeholder {

    }

    // 静态代码块，初始化 DEFAULT 默认实例
    static {
        // Creating the object loads and initializes the nested class before DEFAULT is built; the
        // instance itself is discarded.
        new Placeholder();

        // 创建默认的 SignInOptions 实例
        DEFAULT = new SignInOptions(
                false,
                false,
                null,
                false,
                null,
                null,
                false,
                null,
                null
        );
    }
}
