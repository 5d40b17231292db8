/*
 * View holder for a clickable text row: a title, a red "new" dot and a tinted "more" arrow. The
 * views are looked up once in the constructor, and the arrow drawable is tinted there with a theme
 * color. Each bind sets the bean as the view tag (through the parent class), the title text and
 * the dot's visibility.
 */
package com.tuya.smart.uispec.list.plug.text.clickable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispec.list.plug.text.AbsTextViewHolder;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.util.TextViewDrawableShader;

/**
 * Desc: 点击的插件Holder
 */
public class ClickableTextViewHolder extends AbsTextViewHolder<ClickableTextBean> {

    private final TextView titleView;
    /**
     * The row container view, exposed through getmView.
     */
    private final View mView;
    private ImageView ivRedDot;

    public ClickableTextViewHolder(View v) {
        super(v);
        mView = v.findViewById(R.id.fl_item);
        titleView = v.findViewById(R.id.menu_list_title);
        ivRedDot = v.findViewById(R.id.iv_red_dot);
        // The arrow is the third of the four compound drawables on that TextView, tinted once with
        // the theme's N6 color so binds need not redo it.
        TextViewDrawableShader.setDrawable((TextView) v.findViewById(R.id.iv_more), new Drawable[]{null,null
                , ContextCompat.getDrawable(v.getContext(),R.drawable.baselist_text_more),null}, ColorStateList.valueOf(TyTheme.INSTANCE.B6().getN6()));
    }

    public ImageView getIvRedDot() {
        return ivRedDot;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public View getmView() {
        return mView;
    }


    @Override
    public void update(ClickableTextBean bean) {
        // Sets the tag first; without it Clickable's click listener cannot find the bean.
        super.update(bean);
        titleView.setText(bean.getText());
        // GONE rather than INVISIBLE, so no space is kept for the dot when there is nothing new.
        ivRedDot.setVisibility(bean.hasNew() ? View.VISIBLE : View.GONE);
    }
}
