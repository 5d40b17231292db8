/*
 * Keeps, in static fields, the classes other modules register to replace the default "more" screen
 * activities and presenters for devices, groups and the generic panel. Register methods store a
 * class and load methods either return the stored activity class or build a presenter by
 * reflection through its (Context, Intent, IPanelMoreView) constructor. A registration must happen
 * before the matching load to take effect, and a later registration replaces an earlier one. When
 * nothing is registered or reflection fails, the device and group loaders fall back to their
 * default presenters, while loadPanelPresenter returns null.
 */
package com.tuya.smart.panel.base.utils;

import android.content.Context;
import android.content.Intent;

import com.tuya.smart.panel.base.activity.DevPanelMoreActivity;
import com.tuya.smart.panel.base.activity.GroupPanelMoreActivity;
import com.tuya.smart.panel.base.presenter.DevPanelMorePresenter;
import com.tuya.smart.panel.base.presenter.GroupPanelMorePresenter;
import com.tuya.smart.panel.base.presenter.PanelMorePresenter;
import com.tuya.smart.panel.base.view.IPanelMoreView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class PanelMoreRegister {
    private static Class modelClzz;
    /**
     * Set by registerPresenter; while null, loadPanelPresenter returns null.
     */
    private static Class presenterClzz;
    /**
     * Set by registerDevPresenter; while null, loadDevPresenter builds the default
     * DevPanelMorePresenter.
     */
    private static Class devPresenterClzz;
    private static Class devActivityClzz;
    private static Class groupPresenterClzz;
    private static Class groupActivityClzz;


    /**
     * Returns the registered class or null, so callers need their own default activity when
     * nothing was registered.
     */
    public static Class loadDevActivity() {
        return null != devActivityClzz ? devActivityClzz : null;
    }

    public static DevPanelMorePresenter loadDevPresenter(Context activity, Intent intent, IPanelMoreView uiDelegate) {
        if (null != devPresenterClzz) {
            try {
                // getConstructor finds only a public constructor with exactly these three
                // parameter types; a class without one throws NoSuchMethodException and the
                // default presenter is used.
                Constructor constructor = devPresenterClzz.getConstructor(Context.class, Intent.class, IPanelMoreView.class);
                return (DevPanelMorePresenter) constructor.newInstance(activity, intent, uiDelegate);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // Reached only after a caught reflection failure, which is printed and then replaced
            // by the default presenter.
            return new DevPanelMorePresenter(activity, intent, uiDelegate);
        }
        return new DevPanelMorePresenter(activity, intent, uiDelegate);
    }


    public static Class loadGroupActivity() {
        return null != groupActivityClzz ? groupActivityClzz : null;
    }

    /**
     * Same reflective build and fallback as loadDevPresenter, using the class stored by
     * registerGroupPresenter and GroupPanelMorePresenter as the default.
     */
    public static GroupPanelMorePresenter loadGroupPresenter(Context activity, Intent intent, IPanelMoreView uiDelegate) {
        if (null != groupPresenterClzz) {
            try {
                Constructor constructor = groupPresenterClzz.getConstructor(Context.class, Intent.class, IPanelMoreView.class);
                return (GroupPanelMorePresenter) constructor.newInstance(activity, intent, uiDelegate);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return new GroupPanelMorePresenter(activity, intent, uiDelegate);
        }
        return new GroupPanelMorePresenter(activity, intent, uiDelegate);
    }

    public static PanelMorePresenter loadPanelPresenter(Context activity, Intent intent, IPanelMoreView uiDelegate) {
        // There is no default generic presenter: an unregistered class or any of the caught
        // reflection failures yields null, so callers must check the result.
        if (null != presenterClzz) {
            try {
                Constructor constructor = presenterClzz.getConstructor(Context.class, Intent.class, IPanelMoreView.class);
                // The registered class is built with the screen's context, intent and view.
                return (PanelMorePresenter) constructor.newInstance(activity, intent, uiDelegate);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                return null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return null;
            } catch (InstantiationException e) {
                e.printStackTrace();
                return null;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Overwrites any earlier registration; the bounded Class type limits it to
     * DevPanelMoreActivity subclasses.
     */
    public static void registerDevActivity(Class<? extends DevPanelMoreActivity> activity) {
        devActivityClzz = activity;
    }

    public static void registerDevPresenter(Class<? extends DevPanelMorePresenter> presenterClzz) {
        PanelMoreRegister.devPresenterClzz = presenterClzz;
    }

    public static void registerGroupActivity(Class<? extends GroupPanelMoreActivity> activity) {
        groupActivityClzz = activity;
    }

    /**
     * The parameter is a presenter class despite its name, stored for loadGroupPresenter.
     */
    public static void registerGroupPresenter(Class<? extends GroupPanelMorePresenter> activity) {
        groupPresenterClzz = activity;
    }

    /**
     * Enables loadPanelPresenter, which otherwise always returns null.
     */
    public static void registerPresenter(Class<? extends PanelMorePresenter> presenter) {
        PanelMoreRegister.presenterClzz = presenter;
    }
}
