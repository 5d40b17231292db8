package com.tencent.stat;

import android.content.Context;

import com.tencent.stat.common.ReportHeader;

/**
 * The user account that reports are filed under, kept in the statistics preferences; null while
 * no user id is stored.
 */
public class StatAccountManager {
    private static StatAccountManager instance;

    private StatAccountManager() {
    }

    public static synchronized StatAccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new StatAccountManager();
        }
        return instance;
    }

    public ReportHeader getAccount(Context context) {
        String userId = StatConfig.prefs(context).getString("account", null);
        return userId == null ? null : new ReportHeader(userId, StatConfig.getMid(context), 0);
    }
}
