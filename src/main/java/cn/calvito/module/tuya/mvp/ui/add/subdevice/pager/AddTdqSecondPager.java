/*
 * Builds a page from the same tuya_pager_add_tdq layout as AddTdqPager and forwards a tap on its
 * next button to the DoneCallback set last.
 */
package cn.calvito.module.tuya.mvp.ui.add.subdevice.pager;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.scene.DoneCallback;
import cn.calvito.v4.commonsdk.adapter.BasePage;

public class AddTdqSecondPager extends BasePage {
    Button nextButton;
    private DoneCallback listener;

    public AddTdqSecondPager(Activity activity) {
        super(activity);
    }

    @Override
    public View initView() {
        // Because the layout is the same, this page shows the same content as AddTdqPager; only
        // the callback wired in by the caller tells the two apart.
        mRootView = View.inflate(mActivity, R.layout.tuya_pager_add_tdq, null);
        nextButton = mRootView
                .findViewById(R.id.tuya_btn_next);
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
     * Replaces any earlier callback; null leaves taps unreported.
     */
    public void setListener(DoneCallback listener) {
        this.listener = listener;
    }
}
