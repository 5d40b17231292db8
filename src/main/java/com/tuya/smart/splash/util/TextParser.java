/*
 * Builds one styled TextView text from segments, each with its own size, color and optional click
 * handler. append calls collect segments in order; parse joins them and places the spans on each
 * segment's character range, using a running offset.
 */
package com.tuya.smart.splash.util;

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

    private List<TextBean> textList;

    public TextParser() {
        textList = new LinkedList<>();
    }

    /**
     * Null text is skipped so the chain goes on; size is given in dp and turned into pixels here.
     */
    public TextParser append(String text, int size, int color) {
        if (text == null) {
            return this;
        }
        TextBean textBean = new TextBean();
        textBean.text = text;
        textBean.size = DensityUtil.dip2px(MicroContext.getApplication(), size);
        textBean.color = color;
        textList.add(textBean);
        return this;
    }

    public TextParser append(String text, int size, int color, View.OnClickListener onClickListener) {
        if (text == null) {
            return this;
        }
        TextBean textBean = new TextBean();
        textBean.text = text;
        textBean.size = DensityUtil.dip2px(MicroContext.getApplication(), size);
        textBean.color = color;
        textBean.onClickListener = onClickListener;
        textList.add(textBean);
        return this;
    }

    public void parse(TextView textView) {
        StringBuilder stringBuilder = new StringBuilder();
        for (TextBean textBean : textList) {
            stringBuilder.append(textBean.text);
        }

        SpannableStringBuilder style = new SpannableStringBuilder(stringBuilder);
        int curSize = 0;
        // Offsets add up segment by segment: "Agree " (6 chars) then "Terms" (5) get ranges 0 to 6
        // and 6 to 11.
        for (TextBean textBean : textList) {
            if (textBean.onClickListener != null) {
                // Only segments with a listener are clickable and underlined.
                style.setSpan(new MyClickableSpan(textBean.onClickListener), curSize, curSize + textBean.text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                style.setSpan(new UnderlineSpan(), curSize, curSize + textBean.text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            style.setSpan(new ForegroundColorSpan(textBean.color), curSize, curSize + textBean.text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The background is fully transparent.
            style.setSpan(new BackgroundColorSpan(0x00000000), curSize, curSize + textBean.text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new AbsoluteSizeSpan(textBean.size), curSize, curSize + textBean.text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            curSize += textBean.text.length();
        }
        // LinkMovementMethod is what passes taps on to the ClickableSpans; without it the click
        // handlers never fire.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(style);
    }

    private static class TextBean {
        private int size;
        private int color;
        private String text;
        private View.OnClickListener onClickListener;
    }

    private static class MyClickableSpan extends ClickableSpan {

        private View.OnClickListener mOnClickListener;

        public MyClickableSpan(View.OnClickListener onClickListener) {
            mOnClickListener = onClickListener;
        }

        /**
         * Left empty so that ClickableSpan's default link color and underline are not applied; the
         * color comes from the ForegroundColorSpan and the underline from the UnderlineSpan set in
         * parse.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }

        @Override
        public void onClick(View widget) {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(widget);
            }
        }
    }
}
