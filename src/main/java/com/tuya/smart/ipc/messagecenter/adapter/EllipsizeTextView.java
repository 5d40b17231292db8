/*
 * Text view that rewrites its own text just before drawing, so that a tappable suffix (clickStr)
 * stays visible at the end even when the text is cut at the maximum line count. onDraw reads the
 * current Layout, and getSpannable builds the shortened text with "..." and the suffix. onDraw
 * then spans clickableSpan over the suffix and calls setText before drawing. The rewrite runs only
 * after setClickableSpan has supplied a non-empty suffix.
 */
package com.tuya.smart.ipc.messagecenter.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class EllipsizeTextView extends AppCompatTextView {

    private static final String THREE_DOTS = "...";
    private static final int THREE_DOTS_LENGTH = THREE_DOTS.length();

    /**
     * volatile so a change made on another thread is seen by the next onDraw; when false, or below
     * API 16, the text draws unchanged.
     */
    private volatile boolean enableEllipsizeWorkaround = true;
    private SpannableStringBuilder spannableStringBuilder;
    private ClickableSpan clickableSpan;
    private String clickStr = null;

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private SpannableStringBuilder getSpannable(CharSequence original, int visibleLength, int lineVisibleEnd, boolean needCutLastThreeDot) {
        // Returns null, leaving the text as it is, when no suffix is set or the text already ends
        // with it; the second check is what stops the rewrite from repeating after onDraw's own
        // setText.
        int clickSpanLen = clickStr == null ? 0 : clickStr.length();
        if (clickSpanLen == 0
                || original.toString().endsWith(clickStr)) {
            return null;
        }

        if (spannableStringBuilder == null) {
            spannableStringBuilder = new SpannableStringBuilder();
        } else {
            spannableStringBuilder.clear();
        }

        // Shortening applies only when at least three characters are visible and the text plus
        // suffix exceeds visibleLength; otherwise the whole text simply gets the suffix appended.
        if (lineVisibleEnd >= THREE_DOTS_LENGTH && original.length() + clickSpanLen > visibleLength) {
            if (original instanceof String) {
                if (((String) original).substring(0, lineVisibleEnd).contains("\n")) {
                    spannableStringBuilder.append(original.subSequence(0, lineVisibleEnd));
                } else {
                    if (needCutLastThreeDot) {
                        // Room for the dots and the suffix is reserved inside the visible span:
                        // with lineVisibleEnd 40 and a 4-character suffix, 33 characters plus
                        // "..." plus the suffix fill exactly 40.
                        int leftToShow = lineVisibleEnd - THREE_DOTS_LENGTH - clickSpanLen;
                        if (leftToShow > 0) {
                            spannableStringBuilder
                                    .append(original.subSequence(0, leftToShow))
                                    .append(THREE_DOTS);
                        } else {
                            // When nothing is left after reserving space, the first three
                            // characters and "..." are kept, so the result can run past the
                            // visible end.
                            spannableStringBuilder
                                    .append(original.subSequence(0, THREE_DOTS_LENGTH))
                                    .append(THREE_DOTS);
                        }
                    } else {
                        spannableStringBuilder.append(original.subSequence(0, lineVisibleEnd));
                    }
                }
                spannableStringBuilder.append(clickStr);
            } else {
                if (original.toString().substring(0, lineVisibleEnd).contains("\n")) {
                    spannableStringBuilder.append(original.subSequence(0, lineVisibleEnd));
                } else {
                    if (needCutLastThreeDot) {
                        int leftToShow = lineVisibleEnd - THREE_DOTS_LENGTH - clickSpanLen;
                        if (leftToShow > 0) {
                            spannableStringBuilder
                                    .append(original.subSequence(0, leftToShow))
                                    .append(THREE_DOTS);
                        } else {
                            spannableStringBuilder
                                    .append(original.subSequence(0, THREE_DOTS_LENGTH))
                                    .append(THREE_DOTS);
                        }
                    } else {
                        spannableStringBuilder.append(original);
                    }
                }
                spannableStringBuilder.append(clickStr);
            }
        } else {
            spannableStringBuilder.append(original).append(clickStr);
        }

        return spannableStringBuilder;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // NOTE: workaround for ellipsize bug in TextView
        if (enableEllipsizeWorkaround && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Layout layout = getLayout();
            int clickSpanLen = clickStr == null ? 0 : clickStr.length();

            // Reaching maxLines is the only case that passes true, so dots are cut in only then.
            if (layout.getLineCount() >= getMaxLines()) {
                // With more than one allowed line, visibleLength is estimated as the first line's
                // end times maxLines minus the suffix length: a first line ending at 20, maxLines
                // 3 and a 4-character suffix give 56. With one line it is that line's visible end.
                spannableStringBuilder = getSpannable(
                        getText(),
                        (getMaxLines() - 1) > 0 ? layout.getLineVisibleEnd(0) * getMaxLines() - clickSpanLen : layout.getLineVisibleEnd(getMaxLines() - 1),
                        layout.getLineVisibleEnd(getMaxLines() - 1),
                        true);
            } else {
                // Below the line limit, the last actual line gives the visible end and no dots are
                // cut in.
                spannableStringBuilder = getSpannable(
                        getText(),
                        (layout.getLineCount() - 1) > 0 ? layout.getLineVisibleEnd(0) * getMaxLines() - clickSpanLen : layout.getLineVisibleEnd(layout.getLineCount() - 1),
                        layout.getLineVisibleEnd(layout.getLineCount() - 1),
                        false);
            }

            if (spannableStringBuilder != null) {
                if (clickableSpan != null) {
                    // The span covers the final clickStr.length() characters, which getSpannable
                    // always appends last; clickStr is non-null here because a null suffix makes
                    // getSpannable return null.
                    spannableStringBuilder.setSpan(clickableSpan, spannableStringBuilder.length() - clickStr.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                setText(spannableStringBuilder);
            }
        }

        super.onDraw(canvas);
    }

    /**
     * A null or empty clickStr turns the rewrite off, and a null clickableSpan still appends the
     * suffix but leaves it untappable; both take effect on the next draw.
     */
    public void setClickableSpan(@Nullable ClickableSpan clickableSpan, @Nullable String clickStr) {
        this.clickableSpan = clickableSpan;
        this.clickStr = clickStr;
    }

    public void setEnableEllipsizeWorkaround(boolean enableEllipsizeWorkaround) {
        this.enableEllipsizeWorkaround = enableEllipsizeWorkaround;
    }

}
