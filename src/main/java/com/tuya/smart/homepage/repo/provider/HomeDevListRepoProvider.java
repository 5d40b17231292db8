/*
 * Supplies the device-list repo through a lazily created provider singleton; the context it
 * receives is checked for null but not otherwise used.
 */
package com.tuya.smart.homepage.repo.provider;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;

import com.tuya.smart.homepage.repo.api.IDevListRepo;
import com.tuya.smart.homepage.repo.api.impl.HomeDevListRepo;

/**
 * Provider for {@link HomeDevListRepo}
 *
 */
public class HomeDevListRepoProvider implements RepoProvider {

    private HomeDevListRepoProvider() {
    }

    public static HomeDevListRepoProvider getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Holder of the HomeDevListRepoProvider singleton.
     */
    private static final class Holder {
        private static final HomeDevListRepoProvider INSTANCE = new HomeDevListRepoProvider();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public IDevListRepo provide(@NonNull final Context context) {
        // A null context throws here, even though the returned repo does not depend on it.
        Preconditions.checkNotNull(context);
        return HomeDevListRepo.getInstance();
    }


}
