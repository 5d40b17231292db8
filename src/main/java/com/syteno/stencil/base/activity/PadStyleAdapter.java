package com.syteno.stencil.base.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * How a screen's content is laid out on a pad: the view to show in place of the original one.
 */
public interface PadStyleAdapter {
    View modify(@NonNull Context context, @NonNull View originView);
}
