/*
 * Base screen for message pages that keeps the toolbar in step with an edit mode driven by bus
 * events. While resumed, the activity is registered on the SDK event bus: a MessageInEdit event
 * retitles the screen with the selected count and then calls the subclass hook messageInEdit, and
 * tapping the done label posts MessageEditComplete back onto the bus. Menu clicks go through a
 * single toolbar listener installed by setOnMenuItemClickListener, which hands each click to the
 * listeners added with addOnMenuItemClickListener, in the order they were added. That dispatcher
 * must be installed before any added listener can receive clicks.
 */
package com.tuya.smart.message.base.activity.message;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;

import com.tuya.smart.message.R;
import com.tuya.smart.message.base.event.MessageEditComplete;
import com.tuya.smart.message.base.event.MessageInEdit;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.theme.TyTheme;
import com.syteno.stencil.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMessageActivity extends BaseActivity {

    /**
     * Created on the first add and set to null in onDestroy; while it is null the toolbar
     * dispatcher reports every click as not handled.
     */
    private List<Toolbar.OnMenuItemClickListener> mOnMenuItemClickListenerList;

    /**
     * Runs after each MessageInEdit event, once the title has been updated, so the subclass can
     * refresh its own edit-mode views.
     */
    protected abstract void messageInEdit();
    protected void addOnMenuItemClickListener(Toolbar.OnMenuItemClickListener listener){
        if (mOnMenuItemClickListenerList == null) {
            mOnMenuItemClickListenerList = new ArrayList<Toolbar.OnMenuItemClickListener>();
        }

        // A listener that is already present is not added again, so it still gets one call per
        // click.
        if (!mOnMenuItemClickListenerList.contains(listener)) {
            mOnMenuItemClickListenerList.add(listener);
        }
    }

    protected void dismissNavigation(){
        if (getToolBar() != null) {
            // Passing null removes the navigation icon from the toolbar.
            getToolBar().setNavigationIcon(null);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mOnMenuItemClickListenerList!=null){
            mOnMenuItemClickListenerList=null;
        }
    }

    public void onEvent(MessageInEdit messageInEdit) {
        // With selectedNum 3 the title is the selected-count string formatted with 3; with 0 or
        // less it falls back to the plain edit title.
        setTitle(messageInEdit.selectedNum > 0 ? String.format(getResources().getString(R.string.ty_message_item_selected),messageInEdit.selectedNum) : getString(R.string.edit));
        messageInEdit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registration follows onResume and onPause, so edit events posted while this screen is
        // paused are not delivered to it.
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TuyaSdk.getEventBus().register(this);
    }

    protected void setMenuItemDoneVisible(boolean visible){
        if(getToolBar() != null){
            // The done label is a text view inside the toolbar layout, not a menu item; its text,
            // theme color and click handler are set again on every call, and only its visibility
            // depends on the argument.
            TextView tvRightColor = (TextView) getToolBar().findViewById(R.id.tv_right_color);
            tvRightColor.setText(R.string.done);
            tvRightColor.setTextColor(TyTheme.INSTANCE.getColor(this, R.color.ty_theme_color_m1));
            tvRightColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Completion is broadcast rather than handled here, so any subscriber to
                   // MessageEditComplete can end edit mode.
                   TuyaSdk.getEventBus().post(new MessageEditComplete());
                }
            });
            tvRightColor.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    protected void setMenuItemVisible(@IdRes int id, boolean visible){
        setMenuItemVisible(getToolBar().getMenu().findItem(id),visible);
    }

    protected void setOnMenuItemClickListener(){
        if(getToolBar() != null){
            getToolBar().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (mOnMenuItemClickListenerList != null && mOnMenuItemClickListenerList.size() > 0) {
                        for (Toolbar.OnMenuItemClickListener l : mOnMenuItemClickListenerList) {
                            // The first listener that returns true marks the click as consumed,
                            // and the listeners after it are not called.
                            if (l.onMenuItemClick(item))
                                return true;
                        }
                    }
                    return false;
                }
            });
        }
    }

    protected void setMenuItemVisible(MenuItem item, boolean visible){
        if(item == null){
            return;
        }

        // The item is touched only when its visibility actually changes; a null item, such as an
        // id missing from the menu, returns early above.
        if (item.isVisible() != visible) {
            item.setVisible(visible);
        }
    }

}
