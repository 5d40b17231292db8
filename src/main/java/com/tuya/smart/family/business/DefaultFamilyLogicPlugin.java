/*
 * Decides whether a home counts as the default home and whether its info is complete. It reads the
 * per-home extra-info cache of the family micro-service. A home is default when its cached
 * defaultHome tag equals "1"; with no tag, its name is compared with the localized default-home
 * name instead. If any other cached home is tagged "1", the current home is neither default nor
 * incomplete.
 */
package com.tuya.smart.family.business;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.tuya.smart.family.api.IDefaultFamilyLogic;
import com.tuya.smart.family.ui.kit.R;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.Map;

public class DefaultFamilyLogicPlugin implements IDefaultFamilyLogic {

    private static final String TAG = "DefaultFamilyLogicPlugin";

    /**
     * Tag values stored in FamilyExtraInfoBean.getDefaultHome(); only DEFAULT_HOME_TAG is compared
     * against here.
     */
    public static final String DEFAULT_HOME_TAG = "1";
    public static final String NORMAL_HOME_TAG = "0";

    /**
     * May be null when the service isn't registered; every read of it goes through a null check or
     * runs only after one.
     */
    private final AbsFamilyService absFamilyService;
    private final Context mContext;

    public DefaultFamilyLogicPlugin(Context context) {
        mContext = context;
        absFamilyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
    }

    private boolean hasExtraData() {
        return absFamilyService != null && absFamilyService.getHomeExtraCache() != null && absFamilyService.getHomeExtraCache().size() > 0;
    }

    private boolean hasNoDefaultFamilyTag(long currentHomeId) {
        // True when the service, the cache or this home's entry is missing, or when its tag is
        // empty.
        boolean hasNoTag = absFamilyService == null || absFamilyService.getHomeExtraCache() == null || absFamilyService.getHomeExtraCache().get(currentHomeId) == null || TextUtils.isEmpty(absFamilyService.getHomeExtraCache().get(currentHomeId).getDefaultHome());
        L.d(TAG, "hasNoDefaultFamilyTag: " + hasNoTag);
        return hasNoTag;
    }

    private boolean isOldDefaultHome(String name) {
        L.d(TAG, "isOldDefaultHome");
        return mContext.getResources().getString(R.string.ty_home_default_home_name).equals(name);
    }

    private boolean isOldHomeCompleted(HomeBean bean) {
        L.d(TAG, "isOldHomeCompleted");
        // An untagged home is complete if its name differs from the default name, or if it has a
        // geo name or at least one room; getRooms() is dereferenced with no null check.
        return !isOldDefaultHome(bean.getName()) || !TextUtils.isEmpty(bean.getGeoName()) || !bean.getRooms().isEmpty();

    }

    private boolean alreadyHasDefaultFamily(long currentHomeId) {
        if (!hasExtraData()) {
            return false;
        }
        L.d(TAG, "alreadyHasDefaultFamily, current homeId is: " + currentHomeId);
        for (Map.Entry<Long, FamilyExtraInfoBean> item : absFamilyService.getHomeExtraCache().entrySet()) {

            if (item.getValue() != null && !TextUtils.isEmpty(item.getValue().getDefaultHome())) {
                // The Long key is unboxed, so ids are compared by value; the current home's own
                // tag is skipped.
                if (item.getKey() != currentHomeId) {
                    if (DEFAULT_HOME_TAG.equals(item.getValue().getDefaultHome())) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    @Override
    public boolean isDefaultHome(long currentHomeId, String name) {

        // Example: home 1 is tagged "1" and home 2 is tagged "0". isDefaultHome(2, ...) returns
        // false here; for home 1 its own entry is skipped, so it reaches the last line and returns
        // true.
        if (alreadyHasDefaultFamily(currentHomeId)) {
            return false;
        }

        if (hasNoDefaultFamilyTag(currentHomeId)) {
            return isOldDefaultHome(name);
        }
        return DEFAULT_HOME_TAG.equals(absFamilyService.getHomeExtraCache().get(currentHomeId).getDefaultHome());
    }

    @Override
    public boolean isHomeInfoCompleted(HomeBean bean) {

        if (bean == null) {
            return false;
        }

        // A home that isn't the default is never asked for more info, so it counts as complete.
        if (alreadyHasDefaultFamily(bean.getHomeId())) {
            return true;
        }

        boolean noDefault = hasNoDefaultFamilyTag(bean.getHomeId());
        if (noDefault) {
            return isOldHomeCompleted(bean);
        } else {
            L.d(TAG, "isHomeInfoCompleted#isDefaultHome: " + isDefaultHome(bean.getHomeId(), bean.getName()));
            // A tagged home is incomplete only when it is the default, has no geo name and has no
            // rooms; isDefaultHome runs twice, once just for the log.
            return !(isDefaultHome(bean.getHomeId(), bean.getName())
                    && TextUtils.isEmpty(bean.getGeoName())
                    && bean.getRooms().isEmpty());
        }

    }

}
