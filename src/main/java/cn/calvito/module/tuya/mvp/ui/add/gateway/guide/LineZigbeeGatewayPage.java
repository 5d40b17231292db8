/*
 * Builds the guide page for the tuya_pager_add_line_zigbee_gateway_one layout and passes a tap on
 * its next button to the DoneCallback, if one is set. initView fills mRootView and button. Because
 * the listener field is read only at tap time, setListener works whether it is called before or
 * after initView.
 */
package cn.calvito.module.tuya.mvp.ui.add.gateway.guide;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.scene.DoneCallback;
import cn.calvito.v4.commonsdk.adapter.BasePage;

public class LineZigbeeGatewayPage extends BasePage {
    Button button;
    private DoneCallback listener;

    public LineZigbeeGatewayPage(Activity context) {
        super(context);
    }

    @Override
    public View initView() {
        mRootView = View.inflate(mActivity, R.layout.tuya_pager_add_line_zigbee_gateway_one, null);
        button = mRootView.findViewById(R.id.tuya_btn_next);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击下一步
                if (listener != null) {
                    // Skipped when no listener has been set, so the tap is then silently ignored.
                    listener.onDone();
                }
            }
        });
        return mRootView;
    }

    public void setListener(DoneCallback listener) {
        this.listener = listener;
    }
}
