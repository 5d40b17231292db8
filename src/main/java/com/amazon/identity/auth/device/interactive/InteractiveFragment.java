/*
 * Android fragment that hands its saved-state handling to a FragmentStateManager built around
 * itself at construction. The framework's onCreate and onSaveInstanceState calls are passed on to
 * that manager, which getState exposes as the FragmentState. Host lookups return the attached
 * activity, or its application context, and both can be null while the fragment is detached.
 * restoreFragment reads a fragment back from a Bundle under the "wrappedFragment" key.
 */
package com.amazon.identity.auth.device.interactive;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

/** Fragment host whose state is kept by a {@link FragmentStateManager}. */
@SuppressLint("NewApi")
public final class InteractiveFragment extends Fragment implements FragmentHost {
    private FragmentStateManager delegate;

    public InteractiveFragment() {
        this.delegate = new FragmentStateManager(this);
    }

    /** {@inheritDoc} */
    @Override
    public Object getHostContext() {
        final Activity a = getActivity();
        // getActivity is null before attach and after detach, so the null check stops
        // getApplicationContext being called on null.
        return (a == null) ? null : a.getApplicationContext();
    }

    /** {@inheritDoc} */
    @Override
    public Object getHostActivity() {
        return getActivity();
    }

    /** {@inheritDoc} */
    @Override
    public Object restoreFragment(Bundle bundle) {
        return getFragmentManager().getFragment(
                bundle,
                "wrappedFragment");
    }

    /** {@inheritDoc} */
    @Override
    public FragmentState getState() {
        return this.delegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.delegate.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The manager writes its entries into outState before the framework's own save runs.
        this.delegate.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
