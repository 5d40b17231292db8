package com.google.android.gms.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.ConnectionErrorMessages;

import java.util.LinkedList;

/**
 * Base class that forwards lifecycle calls to a delegate, deferring them until the delegate has
 * been created.
 *
 * @param <T> The type of the {@link LifecycleDelegate} this class wraps.
 */
@KeepForSdk
public abstract class OooO00o<T extends LifecycleDelegate> {

  // The wrapped delegate, or null while it has not been created yet.
  T OooO00o;

  /**
   * Saved state gathered from deferred calls while no delegate exists, handed back on save.
   */
  @Nullable Bundle OooO0O0;
  /**
   * Pending actions in call order; created lazily on the first deferred call, so it stays null
   * until then.
   */
  LinkedList<OooO00o_2> OooO0OO;
  private final OnDelegateCreatedListener<T> OooO0Oo =
      new OooO0o_2(this);

  /**
   * A lifecycle call deferred until the delegate exists. The stage tells which lifecycle stage the
   * action belongs to and is used to drop pending actions that are superseded.
   */
  interface OooO00o_2 {
    void OooO00o(LifecycleDelegate delegate);

    int zaa();
  }

  @KeepForSdk
  protected abstract void OooO00o(@RecentlyNonNull OnDelegateCreatedListener<T> delegateCreator);

  @KeepForSdk
  public OooO00o() {}

  /* Helper method for showing a Google Play services error message in the given frame. */
  @KeepForSdk
  public static void OooO0O0(@RecentlyNonNull FrameLayout frame) {
    GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
    Context context = frame.getContext();
    // The availability code selects both the message text and the resolution label below.
    int errorCode = apiAvailability.isGooglePlayServicesAvailable(context);
    String errorMessage = ConnectionErrorMessages.getErrorMessage(context, errorCode);
    String errorResolution = ConnectionErrorMessages.getErrorDialogButtonMessage(context, errorCode);
    LinearLayout linearLayout = new LinearLayout(frame.getContext());
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    linearLayout.setLayoutParams(
        new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    frame.addView(linearLayout);
    TextView textView = new TextView(frame.getContext());
    textView.setLayoutParams(
        new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    textView.setText(errorMessage);
    linearLayout.addView(textView);
    Intent intent = apiAvailability.getErrorResolutionIntent(context, errorCode, null);
    // The resolution button is added only when an intent exists; otherwise just the message is
    // shown.
    if (intent != null) {
      Button button = new Button(context);
      // Uses the platform's standard button id for the resolution button.
      button.setId(android.R.id.button1);
      button.setLayoutParams(
          new FrameLayout.LayoutParams(
              FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
      button.setText(errorResolution);
      linearLayout.addView(button);
      button.setOnClickListener(new OooO_2(context, intent));
    }
  }

  /** Accessor for the underlying wrapped delegate. */
  @KeepForSdk
  @RecentlyNonNull
  public T OooO00o() {
    return OooO00o;
  }

  // Lifecycle Methods
  @KeepForSdk
  public void OooO0OO() {
    if (OooO00o != null) {
      OooO00o.onDestroyView();
    } else {
      // No delegate yet: drop queued actions of stage 2 or later instead of forwarding the
      // destroy-view call.
      OooO00o(2);
    }
  }

  @KeepForSdk
  public void OooO0Oo() {
    if (OooO00o != null) {
      // Low memory is not queued; without a delegate the call is ignored.
      OooO00o.onLowMemory();
    }
  }

  @KeepForSdk
  public void OooO0o() {
    OooO00o(null, new OooOO0O_2(this));
  }

  @KeepForSdk
  public void OooO0o0() {
    if (OooO00o != null) {
      OooO00o.onPause();
    } else {
      // Pausing before the delegate exists cancels queued actions at stage 5 and above.
      OooO00o(5);
    }
  }

  @KeepForSdk
  public void OooO0oO() {
    OooO00o(null, new OooOO0o(this));
  }

  @KeepForSdk
  public void OooO0oo() {
    if (OooO00o != null) {
      OooO00o.onStop();
    } else {
      // Stopping before the delegate exists cancels queued actions at stage 4 and above, including
      // a pending start.
      OooO00o(4);
    }
  }

  // Removes the trailing pending actions whose stage is at or after the given stage.
  private final void OooO00o(int stage) {
    // Trims only from the tail, so a teardown call drops queued setup actions of the same or later
    // stage without touching earlier ones.
    while (!OooO0OO.isEmpty() && OooO0OO.getLast().zaa() >= stage) {
      OooO0OO.removeLast();
    }
  }

  /**
   * Decides how to handle this pending action. If the delegate exists, pass through directly.
   * Otherwise, queue the action, merge the given state into the saved state and request the
   * delegate.
   */
  private final void OooO00o(@Nullable Bundle savedState, OooO00o_2 pendingAction) {
    // With a delegate present the action runs at once and nothing is queued or merged.
    if (OooO00o != null) {
      pendingAction.OooO00o(OooO00o);
      return;
    }
    // Add this action to the list of pending actions
    if (OooO0OO == null) {
      OooO0OO = new LinkedList<>();
    }
    OooO0OO.add(pendingAction);
    if (savedState != null) {
      if (OooO0O0 == null) {
        // The first saved state is cloned so later merges do not alter the caller's Bundle.
        OooO0O0 = (Bundle) savedState.clone();
      } else {
        // Later saved states are merged in, with their keys overwriting earlier ones.
        OooO0O0.putAll(savedState);
      }
    }
    // Requests the delegate every time an action is queued.
    OooO00o(OooO0Oo);
  }

  // Lifecycle Methods
  @KeepForSdk
  public void OooO00o(
      @RecentlyNonNull Activity activity,
      @RecentlyNonNull Bundle attr,
      @RecentlyNonNull Bundle savedInstanceState) {
    OooO00o(savedInstanceState, new OooO0oo_2(this, activity, attr, savedInstanceState));
  }

  @KeepForSdk
  public void OooO00o(@RecentlyNonNull Bundle savedInstanceState) {
    OooO00o(savedInstanceState, new OooO0oO_2(this, savedInstanceState));
  }

  @KeepForSdk
  @RecentlyNonNull
  public View OooO00o(
      @RecentlyNonNull LayoutInflater inflater,
      @RecentlyNonNull ViewGroup container,
      @RecentlyNonNull Bundle savedInstanceState) {
    FrameLayout frameLayout = new FrameLayout(inflater.getContext());
    OooO00o(
        savedInstanceState,
        new OooOO0_2(this, frameLayout, inflater, container, savedInstanceState));
    // Still no delegate after the request, so the frame gets the fallback view instead.
    if (OooO00o == null) {
      OooO00o(frameLayout);
    }
    return frameLayout;
  }

  /**
   * Called when no delegate is available after creating the view. Subclasses can override this to
   * show their own view; by default a generic error view is shown.
   */
  @KeepForSdk
  protected void OooO00o(@RecentlyNonNull FrameLayout parent) {
    OooO0O0(parent);
  }

  @KeepForSdk
  public void OooO0O0() {
    if (OooO00o != null) {
      OooO00o.onDestroy();
    } else {
      // Destroying before the delegate exists discards every queued action from stage 1 onward.
      OooO00o(1);
    }
  }

  @KeepForSdk
  public void OooO0O0(@RecentlyNonNull Bundle outState) {
    if (OooO00o != null) {
      OooO00o.onSaveInstanceState(outState);
    } else if (OooO0O0 != null) {
      outState.putAll(OooO0O0);
    }
  }
}
