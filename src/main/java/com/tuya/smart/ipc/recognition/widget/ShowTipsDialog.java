/*
 * Confirmation dialog for deleting a face: the cancel text just closes it, while the confirm text
 * runs the caller's listener and then closes it.
 */
package com.tuya.smart.ipc.recognition.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.ipc.camera.ui.R;

public class ShowTipsDialog extends AlertDialog {

    private TextView tvConcealDialog;
    private TextView tvAffirmDelete;
    private View.OnClickListener listener;

    public ShowTipsDialog(Context context, int theme, View.OnClickListener listener) {
        super(context, theme);
        this.listener = listener;
    }

    /**
     * Must run after onCreate has looked up both text views, since it calls methods on those
     * fields.
     */
    private void init() {

        tvConcealDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The listener runs before dismiss, so it still sees the dialog showing and receives the
        // tapped view.
        tvAffirmDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set first so findViewById can find both views.
        setContentView(R.layout.camera_dialog_sure_delete_face);
        tvConcealDialog = (TextView) findViewById(R.id.tv_camera_conceal_delete_warning);
        tvAffirmDelete = (TextView) findViewById(R.id.tv_camera_affirm_delete);
        init();
    }
}
