/*
 * Builds the page of the curtain-adding flow from its layout and, when its next button is tapped,
 * calls onDone on the DoneCallback most recently set.
 */
package cn.calvito.module.tuya.mvp.ui.add.subdevice.pager;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.scene.DoneCallback;
import cn.calvito.v4.commonsdk.adapter.BasePage;

public class AddCurtainPager extends BasePage {
    Button nextButton;
    private DoneCallback listener;

    public AddCurtainPager(Activity activity) {
        super(activity);
    }

    @Override
    public View initView() {
        mRootView = View.inflate(mActivity, R.layout.tuya_pager_add_curtain, null);
        nextButton = mRootView
                .findViewById(R.id.tuya_btn_next);
        // The listener is read when the click happens, so setListener may be called before or
        // after initView, and taps while it is null do nothing.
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

    /**
     * Replaces any earlier callback; passing null stops taps from being reported.
     */
    public void setListener(DoneCallback listener) {
        this.listener = listener;
    }
}
