package com.tuya.smart.ipc.recognition.widget;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.tuya.smart.ipc.camera.ui.R;

/** A short note that the chosen faces were merged into one person. */
public class ShowResultDialog extends AlertDialog {

    public ShowResultDialog(Context context, int theme) {
        super(context, theme);
        setMessage(context.getString(R.string.ipc_ai_fr_merge_done));
    }
}
