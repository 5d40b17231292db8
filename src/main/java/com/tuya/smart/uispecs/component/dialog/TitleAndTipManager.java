package com.tuya.smart.uispecs.component.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hlzn.smart.life.R;

/**
 * A title with a tip under it: the title bold, the tip in regular type, both centred when asked.
 */
public class TitleAndTipManager extends ITitleManager {

    public TitleAndTipManager(Context context, String title, String tip, boolean center) {
        super(context, R.layout.uispecs_layout_dialog_title);
        TextView tv = mContentView.findViewById(R.id.uispecs_dialog_title);
        tv.setText(title);
        tv.setTypeface(null, Typeface.BOLD);
        TextView tipView = new TextView(context);
        tipView.setText(tip);
        if (center) {
            tv.setGravity(Gravity.CENTER);
            tipView.setGravity(Gravity.CENTER);
        }
        tipView.setPadding(48, 0, 48, 24);
        LinearLayout titleAndTip = new LinearLayout(context);
        titleAndTip.setOrientation(LinearLayout.VERTICAL);
        titleAndTip.addView(mContentView);
        titleAndTip.addView(tipView);
        mContentView = titleAndTip;
    }
}
