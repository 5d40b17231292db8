/*
 * Shows the first page of adding a BLE device: it inflates a layout with a next button, and a tap
 * on that button calls whichever DoneCallback was last passed to setListener. The listener can be
 * set before or after initView, because the click handler reads the field only when the tap
 * happens.
 */
package cn.calvito.module.tuya.mvp.ui.add.ble.pager;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.scene.DoneCallback;
import cn.calvito.v4.commonsdk.adapter.BasePage;

public class AddBleDeviceOnePager extends BasePage {

    Button nextButton;
    private DoneCallback listener;

    public AddBleDeviceOnePager(Activity activity) {
        super(activity);
    }

    @Override
    public View initView() {
        mRootView = View.inflate(mActivity, R.layout.tuya_pager_add_ble_device_one, null);
        nextButton = (Button) mRootView.findViewById(R.id.tuya_btn_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap made before any listener is set is ignored instead of failing.
                if (listener != null) {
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
