/*
 * Displays one of three device step labels plus progress, hint and description text and a finish
 * button. initView inflates the layout and caches these views, and the owner then drives the
 * display through the step methods, setProgressText and the getters. Every method except the
 * constructor uses the cached views, so initView must run first or those calls throw
 * NullPointerException.
 */
package cn.calvito.module.tuya.mvp.ui.add.config;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonsdk.adapter.BasePage;

public class GatewayThreePager extends BasePage {

    private TextView deviceOneText;
    private TextView deviceTwoText;
    private TextView deviceThreeText;
    private TextView hintText;
    private TextView progressText;
    private Button finishButton;
    private TextView descText;

    public GatewayThreePager(Activity activity) {
        super(activity);
    }

    public TextView getDescText() {
        return descText;
    }

    public Button getFinishButton() {
        return finishButton;
    }

    public TextView getHintText() {
        return hintText;
    }

    public void showStepOne() {
        deviceOneText.setVisibility(View.VISIBLE);
        deviceTwoText.setVisibility(View.GONE);
        deviceThreeText.setVisibility(View.GONE);
    }

    public void showStepTwo() {
        deviceOneText.setVisibility(View.GONE);
        deviceTwoText.setVisibility(View.VISIBLE);

    }

    /**
     * Hides only the second label, so the first stays hidden only if showStepTwo ran earlier;
     * calling the steps in order one, two, three leaves exactly one label visible.
     */
    public void showStepThree() {
        deviceTwoText.setVisibility(View.GONE);
        deviceThreeText.setVisibility(View.VISIBLE);
    }

    @Override
    public View initView() {
        mRootView = View.inflate(mActivity, R.layout.tuya_pager_add_gateway_three, null);
        deviceOneText = mRootView.findViewById(R.id.tuya_config_dev_one);
        deviceTwoText = mRootView.findViewById(R.id.tuya_config_dev_two);
        deviceThreeText = mRootView.findViewById(R.id.tuya_config_dev_three);
        hintText = mRootView.findViewById(R.id.tv_hint);
        progressText = mRootView.findViewById(R.id.tuya_tv_progress);
        descText = mRootView.findViewById(R.id.tuya_tv_add_device_desc);
        finishButton = mRootView.findViewById(R.id.tuya_btn_add_finish);
        return mRootView;
    }

    public void setProgressText(String s) {
        progressText.setText(s);
    }

    /**
     * Replaces any click listener already on the finish button, including one set through
     * getFinishButton.
     */
    public void setFinishListener(View.OnClickListener listener) {
        finishButton.setOnClickListener(listener);
    }
}
