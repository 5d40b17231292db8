package com.tuya.smart.homepage.menu.api;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tuya.smart.homepage.security.api.AbsHomeMenuLogic;

/** What the home page asks of its menu plug-in. */
public interface HomePageMenuApi {
    void checkHomeMenuEntrance(long homeId);

    void gotoHomeSecurity(Context context);

    void gotoHomeEnergyManagement(Context context);

    void gotoHomeElectionGateway(Context context);

    void gotoHomeMutliIpcPage(Context context);

    void onDestory();

    AbsHomeMenuLogic provideHomePageMenuLogic(Fragment fragment);
}
