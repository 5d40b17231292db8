/*
 * Models a commercial card-power device on the BLE mesh gateway as a read-only device: it refuses
 * every control request and only decodes the hex state string it receives. parasDataStr caches
 * that string and reads three two-character fields from it. It updates the matching fields through
 * callbacks and passes whether any callback fired to lastLogicCheckOnlineStatus.
 */
package cn.calvito.leiot.sdk.blelemesh.bean.commercial;

import cn.calvito.leiot.data.bean.base.DpBean;
import cn.calvito.leiot.data.blegw.LeGwPackageBean;
import cn.calvito.leiot.data.leenum.DeviceType;
import cn.calvito.leiot.data.leenum.devsubtype.CommercialDevSubType;
import cn.calvito.leiot.data.leenum.dps.commercial.CardElectriDp;
import cn.calvito.leiot.sdk.api.callback.IControlCallback;
import cn.calvito.leiot.sdk.blelemesh.bean.BleLeMeshBaseDeviceBean;

public class BleMeshCarElectriDeviceBean extends BleLeMeshBaseDeviceBean {

	public BleMeshCarElectriDeviceBean(LeGwPackageBean leGwPackageBean) {
		super(leGwPackageBean);
		setType(DeviceType.Commercial.getType());
	}

	@Override
	protected void initDevSubType() {
		setDevSubType(CommercialDevSubType.CardElectri.getType());
	}

	@Override
	public void sendDp(DpBean dpBean, IControlCallback iControlCallback) {
		// No command is ever sent; a non-null callback always gets code -1.
		if (iControlCallback != null) {
			iControlCallback.onFail(-1, "not support");
		}
	}


	private int action;
	private int cardState;
	private boolean power;

	@Override
	public void parasDataStr(String paramValue) {
		this.cacheParams = paramValue;

		// Cleared before parsing so that only callbacks from this call decide whether a change is
		// reported at the end.
		isShouldNotify = false;
		analyzeBoolType(paramValue, "02",
				power, 0, 2, CardElectriDp.POWER.getDpId(), CardElectriDp.POWER.getType(), powerObj -> {
					isShouldNotify = true;
					power = (boolean) powerObj;
				});

		analyzeIntType(paramValue, action, 4, 6,
				CardElectriDp.ACTION.getDpId(), CardElectriDp.ACTION.getType(), powerObj -> {
					isShouldNotify = true;
					action = (int) powerObj;
				});
		// Characters 6 to 10 are skipped; the card state is read from characters 10 to 12.
		analyzeIntType(paramValue, cardState, 10, 12,
				CardElectriDp.CARD_INSIDE.getDpId(), CardElectriDp.CARD_INSIDE.getType(), powerObj -> {
					isShouldNotify = true;
					cardState = (int) powerObj;
				});
		lastLogicCheckOnlineStatus(isShouldNotify);

	}
}
