/*
 * Decides whether a home is the default one and whether its information is complete. It prefers an
 * IDefaultFamilyLogic obtained from the registered AbsFamilyBusinessService and otherwise falls
 * back to local rules. showHomeFuncManager builds on the completeness check, which calls
 * isDefaultFamilyV2, which may in turn call the name-based isDefaultFamily.
 */
package com.tuya.smart.homepage.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.tuya.smart.family.api.AbsFamilyBusinessService;
import com.tuya.smart.family.api.IDefaultFamilyLogic;
import com.tuya.smart.home.api.R;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

public final class FamilyHomeUtils {

    /**
     * The value of the extra info default-home field that marks a default home.
     */
    private static final String DEFAULT_FAMILY = "1";
    private static final String TAG = "FamilyHomeUtils";

    private FamilyHomeUtils() {
        throw new UnsupportedOperationException("can't initialize this way");
    }

    @Deprecated
    public static boolean isDefaultFamily(Context context, String name) {
        // Matches only by exact, case-sensitive equality with the localized default home name.
        return context.getResources().getString(R.string.ty_home_default_home_name).equals(name);
    }

    public static boolean isDefaultFamilyV2(Context context, HomeBean bean, FamilyExtraInfoBean extraInfoBean) {
        AbsFamilyBusinessService service = (AbsFamilyBusinessService) MicroServiceManager.getInstance()
                .findServiceByInterface(AbsFamilyBusinessService.class.getName());
        // The service logic is consulted only for a non-null bean. Otherwise, or when there is no
        // service or logic, a non-empty extra info flag decides: for example, a default home of
        // "0" gives false without looking at the name.
        if (bean != null) {
            if (service != null) {
                IDefaultFamilyLogic logic = service.obtainDefaultFamilyLogic(context);
                if (logic != null) {
                    return logic.isDefaultHome(bean.getHomeId(), bean.getName());
                }
            }
        }
        L.i(TAG, "isDefaultFamilyV2");
        if (extraInfoBean != null && !TextUtils.isEmpty(extraInfoBean.getDefaultHome())) {
            return DEFAULT_FAMILY.equals(extraInfoBean.getDefaultHome());
        }
        return bean != null && isDefaultFamily(context, bean.getName());
    }

    public static boolean isFamilyInfoCompleted(Context context, HomeBean bean) {
        return isFamilyInfoCompleted(context, bean, null);
    }

    @Deprecated
    public static boolean showHomeFuncManager(Context context, List<HomeBean> beanList, HomeBean bean) {
        return showHomeFuncManager(context, beanList, bean, null);
    }

    public static boolean isFamilyInfoCompleted(Context context, HomeBean bean, FamilyExtraInfoBean extraInfoBean) {
        AbsFamilyBusinessService service = (AbsFamilyBusinessService) MicroContext.findServiceByInterface(AbsFamilyBusinessService.class.getName());
        if (service != null) {
            IDefaultFamilyLogic logic = service.obtainDefaultFamilyLogic(context);
            // Unlike isDefaultFamilyV2, this passes the bean to the logic even when it is null.
            if (logic != null) {
                return logic.isHomeInfoCompleted(bean);
            }
        }
        L.i(TAG, "isFamilyInfoCompleted");
        // In the fallback, a home counts as complete if it is not the default one, has a geo name,
        // or has any room.
        return bean != null && (!isDefaultFamilyV2(context, bean, extraInfoBean) || !TextUtils.isEmpty(bean.getGeoName()) || !bean.getRooms().isEmpty());
    }

    /**
     * If the default family information is not completed, the family management entry is not shown,
     * and only one family list item is displayed.
     */
    public static boolean showHomeFuncManager(Context context, List<HomeBean> homeBeanList, HomeBean homeBean, FamilyExtraInfoBean extraInfoBean) {
        // A null or empty list yields false, and more than one home yields true. With exactly one
        // home, the result is the completeness of the homeBean argument, not of the list's
        // element.
        if (homeBeanList == null) {
            return false;
        }
        return homeBeanList.size() > 1 || (homeBeanList.size() == 1 && isFamilyInfoCompleted(context, homeBean, extraInfoBean));
    }
}
