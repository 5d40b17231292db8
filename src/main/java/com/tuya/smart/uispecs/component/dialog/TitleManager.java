package com.tuya.smart.uispecs.component.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.hlzn.smart.life.R;

/**
 * A text title: a question or message in regular type when isMessage, a bold heading otherwise.
 */
public class TitleManager extends ITitleManager {

    public TitleManager(Context context, String title, boolean isMessage) {
        super(context, R.layout.uispecs_layout_dialog_title);
        TextView tv = mContentView.findViewById(R.id.uispecs_dialog_title);
        tv.setText(title);
        tv.setTypeface(null, isMessage ? Typeface.NORMAL : Typeface.BOLD);
    }
}
