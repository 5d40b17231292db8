/*
 * Function button for the camera screen that fills a row's icon, name and text colour from the
 * inherited CameraFunItem fields. It attaches a click listener only when one has been set.
 */
package cn.calvito.module.tuya.bean.funitem;

import android.view.View;

import cn.calvito.module.tuya.R;
import cn.calvito.module.tuya.bean.CameraFunItem;
import cn.calvito.v4.commonsdk.adapter.ViewFinder;

public class CommonFunItem extends CameraFunItem {
    /**
     * Stays null until setOnClickListener is called. While it is null, convert leaves the row's
     * listener untouched.
     */
    private View.OnClickListener onClickListener;

    @Override
    public void convert(ViewFinder viewFinder) {
        // The icon comes from the inherited resIconId and the colour from textColor, both set
        // through the super constructors.
        viewFinder.findImageView(R.id.tuya_iv_fun_icon).setImageResource(resIconId);
        viewFinder.findTextView(R.id.tuya_tv_fun_name).setText(getName());
        viewFinder.findTextView(R.id.tuya_tv_fun_name).setTextColor(textColor);
        // The check skips setOnClickListener when no listener is present, so a null listener never
        // replaces the one already on the view.
        if (getOnClickListener() != null) {
            viewFinder.findView(R.id.tuya_ll_fun).setOnClickListener(getOnClickListener());
        }
    }

    public CommonFunItem(String name, int resId) {
        super(name, resId);
    }

    public CommonFunItem(String name, int resId, int colorId) {
        super(name, resId, colorId);
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
