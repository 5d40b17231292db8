/*
 * Supplies a React Native native view for a top bar: it inflates a toolbar layout, and prop
 * setters fill in the title, an optional back button and an optional right image or right text.
 * Taps are reported to JavaScript through onChange as a "topChange" event whose map holds
 * clickedAction set to "leftBtn", "centerBtn" or "rightBtn". The React context captured in
 * createViewInstance is shared by all instances and is read by the setters for resources and dp
 * conversion, so a view must be created before its props are applied.
 */
package com.tuya.smart.rnplugin.tyrctnewtopbar;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.tuya.smart.utils.DensityUtil;

public class TYRCTNewTopBar extends SimpleViewManager<RelativeLayout> implements ITYRCTNewTopBarSpec<RelativeLayout> {

    /**
     * Overwritten by each createViewInstance call, so it holds the context of the most recently
     * created bar.
     */
    private ReactContext mReactContext;

    private void sendEvent(RelativeLayout root, String event) {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("clickedAction", event);
        onChange(root, writableMap);
    }

    public ReactContext getReactApplicationContext() {
        return mReactContext;
    }

    @Override
    public void onChange(View root, WritableMap event) {
        // Without a context or a view there is no receiver for the event, so it is dropped
        // silently.
        if (getReactApplicationContext() != null && root != null) {
            // The view id serves as the React tag that routes the event to the matching JavaScript
            // component.
            getReactApplicationContext().getJSModule(RCTEventEmitter.class).receiveEvent(root.getId(), "topChange", event);
        }
    }

    @Override
    protected RelativeLayout createViewInstance(@NonNull ThemedReactContext reactContext) {
        this.mReactContext = reactContext;
        // Inflated without a parent, so the layout comes back unattached for React to place.
        RelativeLayout  relativeLayout = (RelativeLayout) LayoutInflater.from(reactContext).inflate(R.layout.panel_tabs_toolbar, null);
        ImageView mRightImageIV = relativeLayout.findViewById(R.id.right_image);
        // Bound here at creation, so the right image reports "rightBtn" even before any right-side
        // prop is set.
        mRightImageIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent(relativeLayout, "rightBtn");
            }
        });
        return relativeLayout;
    }

    @Override
    @ReactProp(name = "centerText")
    public void setCenterText(@NonNull RelativeLayout root, @Nullable String text) {
        TextView titleTV = (TextView) root.findViewById(R.id.title);
        titleTV.setText(text);
        // Registered again on every centerText update; the new listener replaces the old one.
        titleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent(root, "centerBtn");
            }
        });
    }

    @Override
    @ReactProp(name = "isLeftBack")
    public void setIsLeftBack(@NonNull RelativeLayout root, boolean isLeftBack) {
        ViewGroup leftButton = root.findViewById(R.id.left_button);
        View   mTitleTV = root.findViewById(R.id.title);
        if (isLeftBack) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendEvent(root, "leftBtn");
                }
            });
            // With the back button shown, the title sits 5 dp from it; without it, 16 dp from the
            // edge.
            mTitleTV.setPadding(DensityUtil.dip2px(mReactContext, 5), 0, 0, 0);
        } else {
            leftButton.setVisibility(View.GONE);
            mTitleTV.setPadding(DensityUtil.dip2px(mReactContext, 16), 0, 0, 0);
        }
    }

    @Override
    @ReactProp(name = "rightImage")
    public void setRightImage(@NonNull RelativeLayout root, @Nullable String image) {
        // Null or empty hides only the image view; right_image_button keeps whatever visibility it
        // had.
        if (TextUtils.isEmpty(image)) {
            root.findViewById(R.id.right_image).setVisibility(View.GONE);
        } else {
            if (mReactContext != null) {
                // When the bridge has no active instance the prop is ignored and the right side
                // stays as it was.
                if (mReactContext.hasActiveCatalystInstance()) {
                    // The name gets a panel_ prefix, so "share" looks up drawable panel_share;
                    // getIdentifier yields 0 when no such drawable exists.
                    int id = mReactContext.getResources().getIdentifier("panel_" + image, "drawable", mReactContext.getPackageName());
                    ((ImageView) root.findViewById(R.id.right_image)).setImageResource(id);
                    root.findViewById(R.id.right_image).setVisibility(View.VISIBLE);
                    root.findViewById(R.id.right_image_button).setVisibility(View.VISIBLE);

                    root.findViewById(R.id.right_button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendEvent(root, "rightBtn");
                        }
                    });
                }
            }
        }
    }

    @Override
    @ReactProp(name = "rightText")
    public void setRightText(@NonNull RelativeLayout root, @Nullable String text) {
        ((TextView) root.findViewById(R.id.right_text)).setText(text);
        // Shown even when text is null; the text and image variants both report taps as
        // "rightBtn".
        root.findViewById(R.id.right_text_button).setVisibility(View.VISIBLE);
        root.findViewById(R.id.right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent(root, "rightBtn");
            }
        });
    }

    @Override
    public String getName() {
        // JavaScript refers to the native component by this name.
        return "TYRCTNewTopBar";
    }
}
