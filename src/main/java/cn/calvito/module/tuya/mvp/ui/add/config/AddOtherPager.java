/*
 * Builds a page from the tuya_pager_add_other layout whose single next button reports completion
 * to a DoneCallback supplied by the owner. initView must run before the button exists, while the
 * callback may be set before or after it.
 */
package cn.calvito.module.tuya.mvp.ui.add.config;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.scene.DoneCallback;
import cn.calvito.v4.commonsdk.adapter.BasePage;

public class AddOtherPager extends BasePage {

    Button nextButton;
    private DoneCallback listener;

    public AddOtherPager(Activity activity) {
        super(activity);
    }

    @Override
    public View initView() {
        mRootView = View.inflate(mActivity, R.layout.tuya_pager_add_other, null);
        nextButton = mRootView.findViewById(R.id.tuya_btn_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click before setListener is called, or after it is given null, does nothing.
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
