package com.tuya.smart.homepage.repo.provider;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tuya.smart.homepage.repo.api.IDevListRepo;

/** Provides a business line's device list repo. */
public interface RepoProvider {
    IDevListRepo provide(@NonNull Context context);
}
