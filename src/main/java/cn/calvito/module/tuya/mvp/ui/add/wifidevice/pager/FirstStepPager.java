/*
 * A page that inflates its layout and passes taps on its next button to a DoneCallback supplied by
 * the host.
 */
package cn.calvito.module.tuya.mvp.ui.add.wifidevice.pager;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import cn.calvito.module.tuya.scene.DoneCallback;
import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonsdk.adapter.BasePage;

public class FirstStepPager extends BasePage {
    private DoneCallback callback;
    Button nextButton;

    public FirstStepPager(Activity activity) {
        super(activity);
    }

    @Override
    public View initView() {
        mRootView = View.inflate(mActivity, R.layout.tuya_pager_add_wifi_somke_one, null);
        nextButton = (Button) mRootView.findViewById(R.id.tuya_btn_next);
        nextButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that come before setCallback, or after it has been given null, are
                        // ignored.
                        if (callback != null) {
                            callback.onDone();
                        }
                    }
                });
        return mRootView;
    }

    /**
     * May be called before or after initView, because the click listener reads the field at tap
     * time.
     */
    public void setCallback(DoneCallback callback) {
        this.callback = callback;
    }
}
