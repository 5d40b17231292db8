/*
 * Builds the page of the light-adding flow from its own layout and forwards a tap on its next
 * button to the DoneCallback that was set last.
 */
package cn.calvito.module.tuya.mvp.ui.add.subdevice.pager;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.scene.DoneCallback;
import cn.calvito.v4.commonsdk.adapter.BasePage;

public class AddLightPager extends BasePage {
    Button nextButton;
    private DoneCallback listener;

    public AddLightPager(Activity activity) {
        super(activity);
    }

    @Override
    public View initView() {
        mRootView = View.inflate(mActivity, R.layout.tuya_pager_add_light, null);
        nextButton = mRootView
                .findViewById(R.id.tuya_btn_next);
        // The null check runs on each click, so a page shown before setListener is called simply
        // ignores taps instead of failing.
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
     * May be called at any time, even after initView, because the click handler reads this field
     * only when a tap happens.
     */
    public void setListener(DoneCallback listener) {
        this.listener = listener;
    }
}
