/*
 * Dialog inviting the user to add a face, showing how many faces are already stored. The
 * constructor only stores the screen width, the count and a click listener; onCreate inflates the
 * layout, narrows the panel, fills the label and wires the two clicks. setFaceNum can change the
 * count before or after the dialog is created.
 */
package com.tuya.smart.ipc.recognition.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.utils.DensityUtil;

public class FaceAddDialog extends AlertDialog {

    private Context context;

    private View.OnClickListener listener;

    private RelativeLayout relativeLayout;

    private int width;

    private int faceNum;

    private TextView tvShowFaceTip;

    /**
     * width is taken in pixels, since onCreate subtracts a pixel margin from it; context is cast
     * to Activity on click, so it has to be one.
     */
    public FaceAddDialog(Context context, int theme, int width, int faceNum, View.OnClickListener listener) {
        super(context, theme);
        this.context = context;
        this.width = width;
        this.faceNum = faceNum;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.camera_dialog_add_face_list);
        relativeLayout = (RelativeLayout) findViewById(R.id.rl_add_list_dialog);
        // The params object is changed in place; 30dp covers 15dp on each side, e.g. a 1080px
        // width at density 3 gives 1080 - 90 = 990px.
        ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
        //宽度除去两边15dp
        params.width = width - DensityUtil.dip2px(context, 30.0F);

        //显示已添加人脸数量
        tvShowFaceTip = (TextView) findViewById(R.id.tv_add_face_list);
        tvShowFaceTip.setText(String.format(context.getResources().getString(R.string.ipc_ai_fr_message_content), String.valueOf(faceNum)));

        // A tap anywhere on the panel sets the slide animation for the next activity transition,
        // runs the caller's listener, then closes the dialog.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).overridePendingTransition(R.anim.camera_slide_bottom_in, R.anim.camera_slide_bottom_out);
                listener.onClick(v);
                dismiss();
            }
        });
        // The close icon only dismisses; the caller's listener does not run.
        findViewById(R.id.iv_conceal_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Stores the count for onCreate to use; the label is refreshed now only if onCreate has
     * already found it, otherwise the field is null and the new count appears when the dialog is
     * created.
     */
    public void setFaceNum(int faceNum) {
        this.faceNum = faceNum;
        if (tvShowFaceTip != null) {
            tvShowFaceTip.setText(String.format(context.getResources().getString(R.string.ipc_ai_fr_message_content), String.valueOf(faceNum)));
        }
    }
}
