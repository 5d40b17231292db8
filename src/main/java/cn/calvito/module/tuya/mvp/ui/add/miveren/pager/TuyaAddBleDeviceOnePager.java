/*
 * Shows the first step of adding a Bluetooth device: it inflates a layout holding a next button
 * and passes that button's clicks to a DoneCallback.
 */
package cn.calvito.module.tuya.mvp.ui.add.miveren.pager;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import cn.calvito.module.tuya.scene.DoneCallback;
import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonsdk.adapter.BasePage;

public class TuyaAddBleDeviceOnePager extends BasePage {
    Button nextButton;
    private DoneCallback listener;

    public TuyaAddBleDeviceOnePager(Activity activity) {
        super(activity);
    }

    @Override
    public View initView() {
        // initView must run before the button exists. The listener is read at click time, so
        // setListener may be called before or after this.
        mRootView = View.inflate(mActivity, R.layout.tuya_pager_add_ble_device_one, null);
        nextButton = (Button) mRootView.findViewById(R.id.tuya_btn_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDone();
                }
            }
        });
        return mRootView;
    }

    public void setListener(DoneCallback callback) {
        this.listener = callback;
    }
}
