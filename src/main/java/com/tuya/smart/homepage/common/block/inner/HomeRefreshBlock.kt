/*
 * Tells observers to refresh the home page by dispatching 0, always on the main thread.
 */
package com.tuya.smart.homepage.common.block.inner

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LifecycleOwner

import com.tuya.smart.homepage.common.block.base.ObservableBaseLogicBlock

class HomeRefreshBlock(lifecycleOwner: LifecycleOwner) :
    ObservableBaseLogicBlock<Int>(lifecycleOwner, "home_refresh") {

    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    // Notifies observers on the main thread that the home page should refresh
    private val runner: Runnable by lazy {
        Runnable { dispatchDataChange(0) }
    }

    override fun run(extras: Bundle?) {
        // Runs inline when already on the main looper; from any other thread the same runnable is
        // posted to the main handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runner.run()
        } else {
            handler.post(runner)
        }
    }
}
