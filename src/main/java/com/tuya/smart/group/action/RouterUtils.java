/*
 * Opens the group introduction page by reading a guide URL from global preferences and routing to
 * the "tuyaweb" target, with that URL under the "Uri" bundle key.
 */
package com.tuya.smart.group.action;

import android.os.Bundle;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.syteno.stencil.utils.PreferencesGlobalUtil;

public class RouterUtils {

    private static final String GROUP_GUIDE_URL = "group_guide_url";

    public static void gotoGroupIntroductionPage() {
        String guideUrl = PreferencesGlobalUtil.getString(GROUP_GUIDE_URL);
        Bundle bundle = new Bundle();
        bundle.putString("Uri", guideUrl);
        UrlRouter.execute(UrlRouter.makeBuilder(MicroContext.getApplication(), "tuyaweb", bundle));
    }

}
