/*
 * Follows the same flow as the other add page but inflates tuya_pager_add_other_wifi: initView
 * wires the next button to forward clicks to the DoneCallback given through setListener.
 */
package cn.calvito.module.tuya.mvp.ui.add.config;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.scene.DoneCallback;
import cn.calvito.v4.commonsdk.adapter.BasePage;

public class AddOtherWifiPager extends BasePage {

    Button nextButton;
    private DoneCallback listener;

    public AddOtherWifiPager(Activity activity) {
        super(activity);
    }

    @Override
    public View initView() {
        mRootView = View.inflate(mActivity, R.layout.tuya_pager_add_other_wifi, null);
        nextButton = mRootView.findViewById(R.id.tuya_btn_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after initView still receives the
                // click; without one the click is ignored.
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
