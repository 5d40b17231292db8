/*
 * Holds the gateway dialog's list view and confirm button, which
 * TuyaSelectGatewayDialog$ViewHolder_ViewBinding fills in by id.
 */
package cn.calvito.module.tuya.dialog;

import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import cn.calvito.module.tuya.R;

class TuyaSelectGatewayDialog$ViewHolder {
  @BindView(R.id.tuya_lv_gateway)
  ListView tuyaLvGateway;
  @BindView(R.id.tuya_btn_gateway_sure)
  Button tuyaBtnGatewaySure;
}
