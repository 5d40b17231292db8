/*
 * Binds SwitchTextBean items to a title-and-switch row and reports toggles. The operator gives
 * each holder one shared checked-change listener. That listener recovers the bean from the
 * button's tag, which SwitchTextViewHolder.update sets, and stores the new state and the button in
 * it. It then calls the OnSwitchListener registered through setOnSwitchListener.
 */
package com.tuya.smart.uispec.list.plug.text.switchbt;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.tuya.smart.uispec.list.bean.IUIItemBean;
import com.tuya.smart.uispec.list.delegate.BaseUIDelegate;
import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispecs.R;

public class SwitchTextUIDelegate extends BaseUIDelegate<SwitchTextBean, SwitchTextViewHolder> {


    /**
     * Installs the one shared listener on each holder it receives, so every switch row reports
     * through the same code.
     */
    private IOperator mOperator = new IOperator<SwitchTextViewHolder>() {
        @Override
        public void listenerBind(SwitchTextViewHolder viewHolder) {
            if (mSwitchListener != null) {
                viewHolder.updateSwitchListener(mSwitchListener);
            }
        }
    };
    private OnSwitchListener mOnSwitchListener = null;

    /**
     * Requires the button's tag to be a SwitchTextBean, which the holder's update sets before a
     * toggle can reach here. Writing the new state back into the bean means a later rebind of a
     * reused row shows the switch in the position the user left it. The external callback is
     * optional and is skipped while unset.
     */
    private CompoundButton.OnCheckedChangeListener mSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            SwitchTextBean switchBtBean = (SwitchTextBean) compoundButton.getTag();
            switchBtBean.setOpen(isChecked);
            switchBtBean.setmButton(compoundButton);
            if (mOnSwitchListener != null) {
                mOnSwitchListener.onSwitchChanged(switchBtBean);
            }
        }
    };

    public SwitchTextUIDelegate(Context context) {
        super(context);
    }

    @Nullable
    @Override
    protected IOperator generateOperator() {
        return mOperator;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.baselist_delegate_text_switch;
    }

    @Override
    protected boolean isUIItemBeanYouT(IUIItemBean iuiItemBean) {
        return iuiItemBean instanceof SwitchTextBean;
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.mOnSwitchListener = onSwitchListener;
    }


    @Override
    protected SwitchTextViewHolder generateViewHolder(View view) {
        return new SwitchTextViewHolder(view);
    }

    @Override
    protected void updateViewHolder(SwitchTextViewHolder switchTextViewHolder, SwitchTextBean switchTextBean) {
        switchTextViewHolder.update(switchTextBean);
    }
}
