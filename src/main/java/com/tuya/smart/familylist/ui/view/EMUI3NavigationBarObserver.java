package com.tuya.smart.familylist.ui.view;

import android.app.Application;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/** EMUI 3: follows the system setting "navigationbar_is_min" (the user hiding the navigation bar) for its listeners. */
public final class EMUI3NavigationBarObserver extends ContentObserver {
    private static final String NAVIGATION_BAR_IS_MIN = "navigationbar_is_min";
    private static final EMUI3NavigationBarObserver INSTANCE = new EMUI3NavigationBarObserver();

    private final List<ImmersionCallback> listeners = new ArrayList<>();
    private Application application;

    private EMUI3NavigationBarObserver() {
        super(new Handler(Looper.getMainLooper()));
    }

    public static EMUI3NavigationBarObserver getInstance() {
        return INSTANCE;
    }

    public void register(Application application) {
        if (this.application != null || application == null) return;
        this.application = application;
        application.getContentResolver().registerContentObserver(
                Settings.System.getUriFor(NAVIGATION_BAR_IS_MIN), true, this);
    }

    public void addOnNavigationBarListener(ImmersionCallback listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeOnNavigationBarListener(ImmersionCallback listener) {
        if (listener != null) listeners.remove(listener);
    }

    @Override
    public void onChange(boolean selfChange) {
        if (application == null) return;
        boolean show = Settings.System.getInt(application.getContentResolver(), NAVIGATION_BAR_IS_MIN, 0) == 0;
        for (ImmersionCallback l : new ArrayList<>(listeners)) l.onNavigationBarChange(show);
    }
}
