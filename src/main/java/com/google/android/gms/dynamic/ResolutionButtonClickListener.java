package com.google.android.gms.dynamic;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * The button under the "Google Play services unavailable" message: starts the intent that
 * resolves the error.
 */
final class ResolutionButtonClickListener implements View.OnClickListener {
  private final Context context;
  private final Intent intent;

  ResolutionButtonClickListener(Context context, Intent intent) {
    this.context = context;
    this.intent = intent;
  }

  @Override
  public final void onClick(View view) {
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", e);
    }
  }
}
