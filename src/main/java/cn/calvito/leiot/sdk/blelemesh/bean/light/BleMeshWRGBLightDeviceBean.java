/*
 * Models a Light_WRGB-subtype light on the BLE mesh gateway. Colour changes delegate to the
 * inherited implementation, and turnOn and turnOff resend the cached state string with its first
 * two characters set to 02 or 01.
 */
package cn.calvito.leiot.sdk.blelemesh.bean.light;

import cn.calvito.leiot.data.blegw.LeGwPackageBean;
import cn.calvito.leiot.data.leenum.devsubtype.LightDevSubType;
import cn.calvito.leiot.sdk.api.ability.light.CctWAbility;
import cn.calvito.leiot.sdk.api.ability.light.RgbAbility;
import cn.calvito.leiot.sdk.blelemesh.bean.BleMeshLightDeviceBean;

public class BleMeshWRGBLightDeviceBean extends BleMeshLightDeviceBean implements CctWAbility, RgbAbility {

	public BleMeshWRGBLightDeviceBean(LeGwPackageBean leGwPackageBean) {
		super(leGwPackageBean);
	}

	@Override
	public void changeWyMode() {

	}

	@Override
	public void changeRgb(int rgb) {
		super.changeRgb(rgb);
	}

	@Override
	protected void initDevSubType() {
		setDevSubType(LightDevSubType.Light_WRGB.getType());
	}

	@Override
	public void turnOff() {
		// Needs a previously cached state string; only the power slot differs from it, and the
		// rest is sent as cached.
		iBleLeMeshManger.sendGwMsg(mac, this.x2Type, 2, 0xF9, "01" + this.cacheParams.substring(2));
	}

	@Override
	public void turnOn() {
		iBleLeMeshManger.sendGwMsg(mac, this.x2Type, 2, 0xF9, "02" + this.cacheParams.substring(2));
	}
}
