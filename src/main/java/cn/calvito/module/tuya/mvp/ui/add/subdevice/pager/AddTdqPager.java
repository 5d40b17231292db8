/*
 * Builds a page from the tuya_pager_add_tdq layout and, when its next button is tapped, calls
 * onDone on the DoneCallback that was set last.
 */
package cn.calvito.module.tuya.mvp.ui.add.subdevice.pager;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.scene.DoneCallback;
import cn.calvito.v4.commonsdk.adapter.BasePage;

public class AddTdqPager extends BasePage {
    Button nextButton;
    private DoneCallback listener;

    public AddTdqPager(Activity activity) {
        super(activity);
    }

    @Override
    public View initView() {
        mRootView = View.inflate(mActivity, R.layout.tuya_pager_add_tdq, null);
        nextButton = mRootView
                .findViewById(R.id.tuya_btn_next);
        // The callback is looked up on each click rather than captured here, so setting it after
        // the view exists still takes effect.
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
     * A later call replaces the earlier callback; null makes the next button do nothing.
     */
    public void setListener(DoneCallback listener) {
        this.listener = listener;
    }
}
