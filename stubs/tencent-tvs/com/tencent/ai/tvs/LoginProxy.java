package com.tencent.ai.tvs;

/**
 * Stand-in for the Tencent TVS SDK's login proxy (a sign-in service, not served and not rebuilt):
 * no account is ever signed in here, so signing out has nothing to end.
 */
public class LoginProxy {
    private static final LoginProxy INSTANCE = new LoginProxy();

    public static LoginProxy getInstance() {
        return INSTANCE;
    }

    public void logout() {
    }
}
