package com.tuya.smart.homepage.repo.provider;

import androidx.annotation.Nullable;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.homepage.repo.api.IDevListRepo;

/**
 * A repo factory provides IDevListRepo according to business line.
 *
 */
public class RepoFactory {
    private static final String TAG = "RepoFactory";

    public static final int BUSINESS_LINE_HOME = 0;

    /**
     * Provides IDevListRepo instance.
     *
     * @param businessLine business line
     * @return IDevListRepo instance
     */
    @Nullable
    public static IDevListRepo factory(int businessLine) {
        IDevListRepo repo;
        if (businessLine == BUSINESS_LINE_HOME) {
            repo = HomeDevListRepoProvider.getInstance().provide(MicroContext.getApplication());
        } else {
            L.w(TAG, "Not support for business line: " + businessLine);
            repo = null;
        }
        return repo;
    }
}
