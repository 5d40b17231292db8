/*
 * Sets TestActivity's lavTest field to the lav_test view found under the given root, and clears it
 * again on unbind. Construction fails if that view is missing or is not a LeAudioView.
 */
package cn.calvito.v4.smart;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.calvito.v4.commonres.view.LeAudioView;

import com.hlzn.smart.life.R;

public class TestActivity_ViewBinding implements Unbinder {
    private TestActivity target;

    @UiThread
    public TestActivity_ViewBinding(TestActivity target, View source) {
        this.target = target;

        target.lavTest = Utils.findRequiredViewAsType(source, R.id.lav_test, "field 'lavTest'", LeAudioView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TestActivity target = this.target;
        // The target is nulled right after this check, so each binding can be unbound once and a
        // second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lavTest = null;
    }
}
