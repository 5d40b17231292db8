package cn.calvito.module.tuya.mvp.ui.add.gateway.pages;

import android.app.Activity;

import cn.calvito.module.tuya.mvp.ui.add.gateway.guide.ZigbeeGatewayPage;

/**
 * The Zigbee gateway's guide page under the name the add-gateway screen imports (one page, see
 * {@link ZigbeeGatewayPage}).
 */
public class ZigpbeeGatewayPage extends ZigbeeGatewayPage {
    public ZigpbeeGatewayPage(Activity context) {
        super(context);
    }
}
