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
public abstract class LifecycleDeferrer<T extends LifecycleDelegate> {

  // The wrapped delegate, or null while it has not been created yet.
  T delegate;

  /**
   * Saved state gathered from deferred calls while no delegate exists, handed back on save.
   */
  @Nullable Bundle queuedState;
  /**
   * Pending actions in call order; created lazily on the first deferred call, so it stays null
   * until then.
   */
  LinkedList<PendingAction> pendingActions;
  private final OnDelegateCreatedListener<T> onDelegateCreatedListener =
      new DelegateCreatedHandler(this);

  /**
   * A lifecycle call deferred until the delegate exists. The stage tells which lifecycle stage the
   * action belongs to and is used to drop pending actions that are superseded.
   */
  interface PendingAction {
    void run(LifecycleDelegate delegate);

    int getStage();
  }

  @KeepForSdk
  protected abstract void createDelegate(@RecentlyNonNull OnDelegateCreatedListener<T> delegateCreator);

  @KeepForSdk
  public LifecycleDeferrer() {}

  /* Helper method for showing a Google Play services error message in the given frame. */
  @KeepForSdk
  public static void showGooglePlayUnavailable(@RecentlyNonNull FrameLayout frame) {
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
      button.setOnClickListener(new ResolutionButtonClickListener(context, intent));
    }
  }

  /** Accessor for the underlying wrapped delegate. */
  @KeepForSdk
  @RecentlyNonNull
  public T getDelegate() {
    return delegate;
  }

  // Lifecycle Methods
  @KeepForSdk
  public void onDestroyView() {
    if (delegate != null) {
      delegate.onDestroyView();
    } else {
      // No delegate yet: drop queued actions of stage 2 or later instead of forwarding the
      // destroy-view call.
      dropPendingActionsFrom(2);
    }
  }

  @KeepForSdk
  public void onLowMemory() {
    if (delegate != null) {
      // Low memory is not queued; without a delegate the call is ignored.
      delegate.onLowMemory();
    }
  }

  @KeepForSdk
  public void onResume() {
    runOrQueue(null, new PendingOnResume(this));
  }

  @KeepForSdk
  public void onPause() {
    if (delegate != null) {
      delegate.onPause();
    } else {
      // Pausing before the delegate exists cancels queued actions at stage 5 and above.
      dropPendingActionsFrom(5);
    }
  }

  @KeepForSdk
  public void onStart() {
    runOrQueue(null, new PendingOnStart(this));
  }

  @KeepForSdk
  public void onStop() {
    if (delegate != null) {
      delegate.onStop();
    } else {
      // Stopping before the delegate exists cancels queued actions at stage 4 and above, including
      // a pending start.
      dropPendingActionsFrom(4);
    }
  }

  // Removes the trailing pending actions whose stage is at or after the given stage.
  private final void dropPendingActionsFrom(int stage) {
    // Trims only from the tail, so a teardown call drops queued setup actions of the same or later
    // stage without touching earlier ones.
    while (!pendingActions.isEmpty() && pendingActions.getLast().getStage() >= stage) {
      pendingActions.removeLast();
    }
  }

  /**
   * Decides how to handle this pending action. If the delegate exists, pass through directly.
   * Otherwise, queue the action, merge the given state into the saved state and request the
   * delegate.
   */
  private final void runOrQueue(@Nullable Bundle savedState, PendingAction pendingAction) {
    // With a delegate present the action runs at once and nothing is queued or merged.
    if (delegate != null) {
      pendingAction.run(delegate);
      return;
    }
    // Add this action to the list of pending actions
    if (pendingActions == null) {
      pendingActions = new LinkedList<>();
    }
    pendingActions.add(pendingAction);
    if (savedState != null) {
      if (queuedState == null) {
        // The first saved state is cloned so later merges do not alter the caller's Bundle.
        queuedState = (Bundle) savedState.clone();
      } else {
        // Later saved states are merged in, with their keys overwriting earlier ones.
        queuedState.putAll(savedState);
      }
    }
    // Requests the delegate every time an action is queued.
    createDelegate(onDelegateCreatedListener);
  }

  // Lifecycle Methods
  @KeepForSdk
  public void onInflate(
      @RecentlyNonNull Activity activity,
      @RecentlyNonNull Bundle attr,
      @RecentlyNonNull Bundle savedInstanceState) {
    runOrQueue(savedInstanceState, new PendingOnInflate(this, activity, attr, savedInstanceState));
  }

  @KeepForSdk
  public void onCreate(@RecentlyNonNull Bundle savedInstanceState) {
    runOrQueue(savedInstanceState, new PendingOnCreate(this, savedInstanceState));
  }

  @KeepForSdk
  @RecentlyNonNull
  public View onCreateView(
      @RecentlyNonNull LayoutInflater inflater,
      @RecentlyNonNull ViewGroup container,
      @RecentlyNonNull Bundle savedInstanceState) {
    FrameLayout frameLayout = new FrameLayout(inflater.getContext());
    runOrQueue(
        savedInstanceState,
        new PendingOnCreateView(this, frameLayout, inflater, container, savedInstanceState));
    // Still no delegate after the request, so the frame gets the fallback view instead.
    if (delegate == null) {
      handleGooglePlayUnavailable(frameLayout);
    }
    return frameLayout;
  }

  /**
   * Called when no delegate is available after creating the view. Subclasses can override this to
   * show their own view; by default a generic error view is shown.
   */
  @KeepForSdk
  protected void handleGooglePlayUnavailable(@RecentlyNonNull FrameLayout parent) {
    showGooglePlayUnavailable(parent);
  }

  @KeepForSdk
  public void onDestroy() {
    if (delegate != null) {
      delegate.onDestroy();
    } else {
      // Destroying before the delegate exists discards every queued action from stage 1 onward.
      dropPendingActionsFrom(1);
    }
  }

  @KeepForSdk
  public void onSaveInstanceState(@RecentlyNonNull Bundle outState) {
    if (delegate != null) {
      delegate.onSaveInstanceState(outState);
    } else if (queuedState != null) {
      outState.putAll(queuedState);
    }
  }
}
