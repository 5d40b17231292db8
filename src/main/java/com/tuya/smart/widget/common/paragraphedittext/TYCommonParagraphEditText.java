package com.tuya.smart.widget.common.paragraphedittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tuya.smart.widget.TYEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text boxes (textboxMaxNum of them, each of textboxMaxTextNum characters, textboxWidth
 * wide, or sharing the row when 0, textboxSpacing apart); a full box hands the focus on to the next.
 * The watcher and focus listener are told of every box.
 */
public class TYCommonParagraphEditText extends LinearLayout {

    private final List<TYEditText> boxes = new ArrayList<>();
    private int textColor;
    private int textboxMaxNum = 3;
    private int textboxMaxTextNum = 4;
    private float textboxSpacing;
    private float textboxWidth;
    private TextWatcher textWatcher;
    private View.OnFocusChangeListener focusChangeListener;

    public TYCommonParagraphEditText(Context context) {
        this(context, null);
    }

    public TYCommonParagraphEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        build();
    }

    private void build() {
        removeAllViews();
        boxes.clear();
        for (int i = 0; i < textboxMaxNum; i++) {
            final TYEditText box = new TYEditText(getContext());
            box.setSingleLine(true);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textboxMaxTextNum)});
            if (textColor != 0) {
                box.setTextColor(textColor);
            }
            LayoutParams params = textboxWidth > 0 ? new LayoutParams((int) textboxWidth, LayoutParams.WRAP_CONTENT)
                    : new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMarginStart(i == 0 ? 0 : (int) textboxSpacing);
            final int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (textWatcher != null) textWatcher.beforeTextChanged(s, start, count, after);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (textWatcher != null) textWatcher.onTextChanged(s, start, before, count);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.length() >= textboxMaxTextNum && index + 1 < boxes.size() && box.hasFocus()) {
                        boxes.get(index + 1).requestFocus();
                    }
                    if (textWatcher != null) textWatcher.afterTextChanged(s);
                }
            });
            box.setOnFocusChangeListener((v, hasFocus) -> {
                if (focusChangeListener != null) focusChangeListener.onFocusChange(v, hasFocus);
            });
            boxes.add(box);
            addView(box, params);
        }
    }

    public void addEditTextChangedListener(TextWatcher watcher) {
        textWatcher = watcher;
    }

    public void setEditTextFocusChangeListener(View.OnFocusChangeListener listener) {
        focusChangeListener = listener;
    }

    public void setPetTextColor(int color) {
        textColor = color;
        for (TYEditText box : boxes) {
            box.setTextColor(color);
        }
    }

    public void setPetTextboxMaxNum(int num) {
        textboxMaxNum = num;
        build();
    }

    public void setPetTextboxMaxTextNum(int num) {
        textboxMaxTextNum = num;
        build();
    }

    public void setPetTextboxSpacing(float spacing) {
        textboxSpacing = spacing;
        build();
    }

    public void setPetTextboxWidth(float width) {
        textboxWidth = width;
        build();
    }
}
