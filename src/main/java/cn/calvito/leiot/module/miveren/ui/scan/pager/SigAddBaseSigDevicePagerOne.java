/*
 * First page of the add-device flow. It inflates a layout with a next button and, on each tap,
 * reports completion through the SceneLoadCallback set by its owner, so the owner can advance to
 * the next step.
 */
package cn.calvito.leiot.module.miveren.ui.scan.pager;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import cn.calvito.leiot.module.miveren.R;
import cn.calvito.v4.common.iot.data.callback.SceneLoadCallback;
import cn.calvito.v4.commonsdk.adapter.BasePage;

public class SigAddBaseSigDevicePagerOne extends BasePage {

    public SigAddBaseSigDevicePagerOne(Activity context) {
        super(context);
    }

    Button tuyaBtnNext;

    @Override
    public View initView() {
        mRootView = View.inflate(mActivity, R.layout.sig_pager_add_sig_one, null);
        tuyaBtnNext = mRootView.findViewById(R.id.sig_btn_next);
        tuyaBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at tap time, so it may be set before or after initView.
                // With none set, the tap does nothing.
                if (nextStepCallback != null) {
                    nextStepCallback.onComplete();
                }
            }
        });
        return mRootView;
    }


    private SceneLoadCallback nextStepCallback;

    public void setNextStepCallback(SceneLoadCallback nextStepCallback) {
        this.nextStepCallback = nextStepCallback;
    }
}
