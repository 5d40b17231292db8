/*
 * Keeps one shared instance per process that loads the calling app's info and API key when it is
 * built. It then runs authorization and profile requests on a shared background executor. Both
 * request methods recheck the key on the worker thread and copy the caller's options into a new
 * Bundle. They add a sandbox flag only when that flag is absent, then hand off, and results return
 * through the callback or the returned future. getRegion resolves AUTO from the app info stored at
 * construction.
 */
package com.amazon.identity.auth.device.authorization;

import android.content.Context;
import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;
import com.amazon.identity.auth.device.api.authorization.Region;
import com.amazon.identity.auth.device.authorization.api.AuthzConstants;
import com.amazon.identity.auth.device.dataobject.AppInfo;

import java.util.Arrays;
import java.util.concurrent.Future;

public class InternalAuthManager {
    private static final String LOG_TAG = "com.amazon.identity.auth.device.authorization.OooO0oo";
    /**
     * Stored only after a constructor call succeeds, then shared by every later caller, so the
     * first caller's package fixes appInfo and apiKey even if later calls pass another Context.
     */
    private static InternalAuthManager instance;

    /**
     * Shared by all instances: appIdentifier gives app info, the per-context key check and the app
     * id, while oauthHelper is passed on to the authorizer unchanged.
     */
    private static final com.amazon.identity.auth.device.OooO.OooO0Oo_2 appIdentifier = new com.amazon.identity.auth.device.OooO.OooO0Oo_2();
    private static final com.amazon.identity.auth.device.OooOO0.OooOOOo oauthHelper = new com.amazon.identity.auth.device.OooOO0.OooOOOo();

    private AppInfo appInfo;
    /**
     * Assigned only in the constructor, which throws before this point when no key exists, so it
     * is non-null on any built instance.
     */
    private String apiKey;

    // 构造函数，接收一个 Context 参数，用于获取应用程序的 APIKey
    public InternalAuthManager(Context context) {
        // 使用应用程序的包名（packageName）和上下文（context）获取 AppInfo 对象，该对象包含应用的 APIKey。
        appInfo = appIdentifier.OooO00o(context.getPackageName(), context);

        // 检查获取的 AppInfo 是否为 null 或者 APIKey 是否为 null，如果发现无效，则抛出异常
        if (appInfo == null || appInfo.OooO0Oo() == null) {
            // Failing here means the singleton is never stored, so each later getInstance call retries
            // construction.
            throw new IllegalArgumentException("Invalid API Key");
        }

        // 从 AppInfo 中获取 APIKey 并保存它，以备后续使用
        apiKey = appInfo.OooO0Oo();
    }

    // 如果实例为 null，表示实例尚未创建，那么创建一个新的实例。
    public static InternalAuthManager getInstance(Context context) {
        // The outer check skips the lock once the instance exists, and the inner one stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (InternalAuthManager.class) {
                if (instance == null) {
                    instance = new InternalAuthManager(context);
                }
            }
        }
        // May throw IllegalArgumentException from the constructor when the app has no API key.
        return instance;
    }

    // 检查是否可用：对给定 context 的校验通过，且 APIKey 不为 null。
    public boolean isAPIKeyValid(Context context) {
        // Since apiKey cannot be null on a built instance, the result in practice comes from the
        // per-context check.
        return appIdentifier.OooO00o(context) && apiKey != null;
    }

    // 在后台线程中校验 APIKey 并发起授权，结果通过回调返回；方法本身始终返回 null
    public Future<Bundle> authorize(AuthorizeRequest request, Context context, String[] scopes, Bundle options, com.amazon.identity.auth.device.authorization.api.AuthorizationCallback callback) {
        // Checked on the caller's thread, so bad scopes throw at once instead of reaching the
        // callback.
        if (scopes == null || scopes.length == 0) {
            throw new IllegalArgumentException("scopes must not be null or empty!");
        } else {
            com.amazon.identity.auth.map.device.utils.MapJsonLogger.logInfo(LOG_TAG, context.getPackageName() + " calling authorize: scopes=" + Arrays.toString(scopes));
            // The key check and authorization run later on the executor, after this method has
            // returned.
            com.amazon.identity.auth.device.callback.ThreadUtils.executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (!InternalAuthManager.this.isAPIKeyValid(context)) {
                        callback.onError(new AuthError("APIKey is invalid", AuthError.ERROR_TYPE.ERROR_ACCESS_DENIED));
                    } else {
                        // Copying keeps the sandbox key added below out of the caller's Bundle,
                        // and null options become an empty Bundle.
                        Bundle bundle = options == null ? new Bundle() : new Bundle(options);
                        // A sandbox value set by the caller, even false, is kept; the
                        // context-based default fills in only a missing key.
                        if (!bundle.containsKey(AuthzConstants.BUNDLE_KEY.SANDBOX.val)) {
                            bundle.putBoolean(AuthzConstants.BUNDLE_KEY.SANDBOX.val, com.amazon.identity.auth.device.api.authorization.OooO00o.OooO0O0(context));
                        }

                        // Always true here and passed through unchanged.
                        boolean scopeDataAvail = true;
                        OooOOO0 authorizer = new OooOOO0();

                        // A synchronous AuthError reaches the same callback as later failures;
                        // other exceptions are not caught here.
                        try {
                            authorizer.OooO00o(request, context, context.getPackageName(), apiKey, InternalAuthManager.this.getAppId(context), scopes, scopeDataAvail, InternalAuthManager.oauthHelper, callback, bundle);
                        } catch (AuthError e) {
                            callback.onError(e);
                        }

                    }
                }
            });
            return null;
        }
    }

    // 获取区域信息；若为 AUTO，则根据 AppInfo 确定
    public Region getRegion(Context context) {
        // 获取已设置的区域
        Region region = com.amazon.identity.auth.device.RegionUtils.getRegion(context);
        // A fixed region is returned as is, and AUTO is resolved from the appInfo captured at
        // construction, not from the passed context.
        if (Region.AUTO == region) {
            region = com.amazon.identity.auth.device.OooOO0O.OooO0O0_2.OooO00o(context, this.appInfo).OooO0O0();
        }

        return region;
    }

    // 用于获取用户的 profile 信息
    public Future<Bundle> getProfile(final Context context, final Bundle options, com.amazon.identity.auth.device.OooOOO0.OooO00o listener) {
        com.amazon.identity.auth.map.device.utils.MapJsonLogger.logInfo(LOG_TAG, context.getPackageName() + " calling getProfile");
        // Created before dispatch so the caller holds it at once, and the worker completes it
        // later.
        final com.amazon.identity.auth.device.OooOOO.OooO00o future = new com.amazon.identity.auth.device.OooOOO.OooO00o(listener);
        com.amazon.identity.auth.device.callback.ThreadUtils.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!InternalAuthManager.this.isAPIKeyValid(context)) {
                    future.onError(new AuthError("APIKey is invalid", AuthError.ERROR_TYPE.ERROR_ACCESS_DENIED));
                } else {
                    Bundle bundle;
                    if (options == null) {
                        bundle = new Bundle();
                    } else {
                        bundle = new Bundle(options);
                    }

                    if (!bundle.containsKey(AuthzConstants.BUNDLE_KEY.SANDBOX.val)) {
                        bundle.putBoolean(AuthzConstants.BUNDLE_KEY.SANDBOX.val, com.amazon.identity.auth.device.api.authorization.OooO00o.OooO0O0(context));
                    }

                    // The inner listener forwards success and error unchanged to the future.
                    OooOO0_2.OooO00o(context, context.getPackageName(), bundle, new com.amazon.identity.auth.device.OooOOO0.OooO00o() {
                        @Override
                        public void onSuccess(Bundle resultBundle) {
                            future.onSuccess(resultBundle);
                        }

                        @Override
                        public void onError(AuthError err) {
                            future.onError(err);
                        }
                    });
                }
            }
        });
        return future;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getAppId(Context context) {
        // Looked up from the context on each call, not cached.
        return appIdentifier.OooO0O0(context);
    }
}
