package com.amazon.identity.auth.device.endpoint;

import android.content.Context;

import com.amazon.identity.auth.device.api.authorization.Region;
import com.amazon.identity.auth.device.authorization.Service;
import com.amazon.identity.auth.device.authorization.Stage;
import com.amazon.identity.auth.device.dataobject.AppInfo;

/**
 * The endpoint table of the sign-in service. The sign-in service itself can't be had here, so every
 * endpoint lies under one base URL, the "lwa.endpoint" setting (this machine by default), as
 * base/service/stage/region, with "/sandbox" for the sandbox.
 */
class DefaultEndpointResolver extends EndpointResolver {
    static {
        String base = System.getProperty("lwa.endpoint", "https://localhost");
        for (Service service : Service.values()) {
            for (Stage stage : Stage.values()) {
                for (Region region : Region.values()) {
                    String endpoint = base + "/" + service.name().toLowerCase() + "/" + stage.name().toLowerCase()
                            + "/" + region.name().toLowerCase();
                    register(service, stage, false, region, endpoint);
                    register(service, stage, true, region, endpoint + "/sandbox");
                }
            }
        }
    }

    DefaultEndpointResolver(Context context, AppInfo appInfo) {
        super(context, appInfo);
    }
}
