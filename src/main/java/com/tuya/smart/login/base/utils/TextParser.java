/*
 * Builds one styled string from text pieces added in order and puts it into a TextView. Each
 * append call stores a piece with its size already converted from dp to pixels, its colour and an
 * optional click listener, and returns the parser so calls can be chained. parse then joins all
 * pieces and walks them again with a running offset, setting colour, transparent background and
 * size spans on each piece. Pieces with a listener also get a clickable span and an underline.
 */
package com.tuya.smart.login.base.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.utils.DensityUtil;

import java.util.LinkedList;
import java.util.List;

public class TextParser {

    /**
     * Pieces in append order; parse relies on this order to compute each piece's character range.
     */
    private List<TextBean> textList = new LinkedList<>();

    public TextParser append(String text, int sizeDP, int color) {
        // Null text is dropped without error, so the chain keeps going and the piece simply does
        // not appear.
        if(text == null){
            return this;
        }
        TextBean textBean = new TextBean();
        textBean.text = text;
        // Converted to pixels now because AbsoluteSizeSpan in parse takes a pixel size by default.
        textBean.size = DensityUtil.dip2px(MicroContext.getApplication(), sizeDP);
        textBean.color = color;
        textList.add(textBean);
        return this;
    }

    public void parse(TextView tv) {
        StringBuilder str = new StringBuilder();
        for (TextBean textBean : textList) {
            str.append(textBean.text);
        }
        SpannableStringBuilder style = new SpannableStringBuilder(str.toString());
        // Running offset into the joined string; with pieces "Agree " (6 chars) and "Terms" (5
        // chars), the second piece's spans cover 6 to 11.
        int start = 0;
        for (TextBean textBean : textList) {
            // Only pieces given a listener become clickable and underlined; others get colour and
            // size only.
            if (textBean.onClickListener != null) {
                MyClickableSpan span = new MyClickableSpan(textBean.onClickListener);
                style.setSpan(span, start, start + textBean.text.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                UnderlineSpan unSpan = new UnderlineSpan();
                style.setSpan(unSpan, start, start + textBean.text.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            style.setSpan(new ForegroundColorSpan(textBean.color), start, start + textBean.text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new BackgroundColorSpan(Color.TRANSPARENT), start, start + textBean.text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new AbsoluteSizeSpan(textBean.size), start, start + textBean.text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            start = start + textBean.text.length();
        }
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(style);
    }

    /**
     * Same as the three-argument append, but a non-null listener makes this piece clickable in
     * parse.
     */
    public TextParser append(String text, int sizeDP, int color, View.OnClickListener listener) {
        if(text == null){
            return this;
        }
        TextBean textBean = new TextBean();
        textBean.text = text;
        textBean.size = DensityUtil.dip2px(MicroContext.getApplication(), sizeDP);
        textBean.color = color;
        textBean.onClickListener = listener;
        textList.add(textBean);
        return this;
    }

    private static class TextBean {

        private String text;

        private int size;

        private int color;

        private View.OnClickListener onClickListener;
    }

    private static class MyClickableSpan extends ClickableSpan {

        private View.OnClickListener mOnClickListener;

        public MyClickableSpan(View.OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }

        /**
         * Leaving this empty means the piece's colour comes from its ForegroundColorSpan and its
         * underline from the separate UnderlineSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the span's own styling instead of the default link look
        }

        @Override
        public void onClick(View widget) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(widget);
            }
        }
    }
}
