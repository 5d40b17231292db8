/*
 * Builds one page of the gateway-adding guide by inflating the tuya_pager_add_24g_gateway_one
 * layout and passing a tap on its next button to the DoneCallback, if one is set. initView fills
 * mRootView and button. The listener can be set before or after initView, because the click reads
 * the field only when the tap happens.
 */
package cn.calvito.module.tuya.mvp.ui.add.gateway.guide;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.scene.DoneCallback;
import cn.calvito.v4.commonsdk.adapter.BasePage;

/**
 * 2.4G 网关新增页面
 */
public class Add24gGatewayPage extends BasePage {
    Button button;
    private DoneCallback listener;

    public Add24gGatewayPage(Activity context) {
        super(context);
    }

    @Override
    public View initView() {
        mRootView = View.inflate(mActivity, R.layout.tuya_pager_add_24g_gateway_one, null);
        button = mRootView.findViewById(R.id.tuya_btn_next);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击下一步
                if (listener != null) {
                    // Reached only once setListener has supplied a callback, so a tap before that
                    // is ignored.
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
