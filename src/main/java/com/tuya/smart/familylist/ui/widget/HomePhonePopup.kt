/*
 * Shows a view as an overlay in the activity's content frame, wrapped in a lazily built tinted
 * backdrop; tapping the backdrop or calling dismiss detaches it from its parent.
 */
package com.tuya.smart.familylist.ui.widget

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class HomePhonePopup(val activity: Activity) : HomeFamilyPopup {


    private val rootView: FrameLayout by lazy {
        FrameLayout(activity).apply {
            setBackgroundColor(Color.parseColor("#80000000"))
            setOnClickListener {
                dismiss()
            }
        }
    }


    override fun dismiss() {
        rootView.parent?.let {
            (it as ViewGroup).removeView(rootView)
        }

    }

    override fun show(contentView: View, anchor: View?) {
        // Detaching first avoids adding a view that already has a parent, which ViewGroup.addView
        // rejects.
        dismiss()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
           contentView.elevation = 10f
        }
        rootView.removeAllViews()
        // The width matches the backdrop and the height wraps the content.
        rootView.addView(contentView,ViewGroup.LayoutParams(-1, -2))
        activity.findViewById<FrameLayout>(android.R.id.content).addView(rootView)
    }
}
