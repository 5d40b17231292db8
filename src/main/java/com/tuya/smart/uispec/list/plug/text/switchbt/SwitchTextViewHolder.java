/*
 * Looks up the title and switch views once and attaches the checked-change listener supplied by
 * the delegate's operator. On each bind it tags the switch with its bean, then syncs the text and
 * checked state.
 */
package com.tuya.smart.uispec.list.plug.text.switchbt;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.SwitchButton;

public class SwitchTextViewHolder extends AbsTextViewHolder<SwitchTextBean> {

    private final TextView titleView;
    private final SwitchButton sSb;

    public SwitchTextViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.menu_list_title);
        sSb = itemView.findViewById(R.id.sb_subtitle);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public SwitchButton getsSb() {
        return sSb;
    }

    public void updateSwitchListener(CompoundButton.OnCheckedChangeListener listener) {
        sSb.setOnCheckedChangeListener(listener);
    }


    @Override
    public void update(SwitchTextBean switchTextBean) {
        super.update(switchTextBean);
        // The tag lets the shared listener find which bean a toggle belongs to, and it is reset on
        // every bind because holders are reused for other rows.
        sSb.setTag(switchTextBean);
        titleView.setText(switchTextBean.getText());
        // setCheckedImmediately is called only when the switch's current position differs from
        // isOpen, so a switch that already matches is left untouched.
        if (switchTextBean.isOpen()) {
            if (!sSb.isChecked()) {
                sSb.setCheckedImmediately(switchTextBean.isOpen());
            }
        } else {
            if (sSb.isChecked()) {
                sSb.setCheckedImmediately(switchTextBean.isOpen());
            }

        }
    }


}
