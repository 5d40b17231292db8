/*
 * Holds one four-corner map area and draws it as a filled polygon with a dashed outline, with its
 * label centered inside. Corners are kept in the order left-top, right-top, right-bottom,
 * left-bottom. setPointList builds the closed path and, when the shape is tilted, derives the
 * starting rotation into mMatrix. updatePointList, updatePoints and postTranslate only rebuild the
 * path from moved corners. draw relies on mPath, so a non-empty point list must be set first; the
 * remaining helpers measure sides, centers and touch distances for the gesture-handling view.
 */
package com.tuya.reactnativesweeper.view.sweepercommon.sticker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;

import com.facebook.react.uimanager.PixelUtil;
import com.tuya.reactnativesweeper.util.CollectionUtils;
import com.tuya.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.List;

public class Sticker {

    /**
     * Pixel gap added per line in getAllTextHeight; 3 lines whose first glyph is 14 px tall give 3
     * * (14 + 10) = 72.
     */
    private static int TEXT_HEIGHT_SPACE = 10;

    private final String TAG = "Sticker";
    private Paint mBgPaint;
    private Paint mBorderPaint;
    private String content;
    private Paint mContentPaint;
    private Matrix mMatrix;
    private Path mNamePath;
    private Path mPath;
    /**
     * Corners in order left-top, right-top, right-bottom, left-bottom; the getters index it
     * directly, so most methods need four entries.
     */
    private List<PointF> mPointList;
    /**
     * Tilt in degrees found by initRotateRect, set only when setPointList sees a rotated shape.
     */
    private float originAngle;

    Sticker() {
        mMatrix = new Matrix();
        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // -1 is Color.WHITE; StickerUtils replaces it through setBoxColor.
        mBorderPaint.setColor(-1);
        mBorderPaint.setStrokeWidth(PixelUtil.toPixelFromDIP(1.0f));
        // Dashes of 10 px drawn and 5 px skipped, repeating.
        mBorderPaint.setPathEffect(new DashPathEffect(new float[]{10.0f, 5.0f, 10.0f, 5.0f}, 0.0f));
        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.FILL);
        mContentPaint = new Paint();
        mContentPaint.setAntiAlias(true);
        // Centered alignment makes the x passed to drawText the middle of each line, which
        // drawAreaName uses to center text on the bound.
        mContentPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Greedily breaks text into lines while reserving 80 px of padding. A line ends at the first
     * character that makes it, plus padding, exceed maxWidth, and that character stays on it.
     * Empty text gives null; text that already fits gives a single entry.
     */
    private String[] autoSplit(String text, Paint paint, float maxWidth) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        int length = text.length();
        float textWidth = paint.measureText(text);
        int end = 1;
        int start = 0;
        if (textWidth <= maxWidth) {
            return new String[]{text};
        }
        float firstCharWidth = paint.measureText("" + text.charAt(0));
        float padding = 80;
        float lineWidth = maxWidth - padding;
        // Dividing by at least one character width keeps the count finite when maxWidth is 80 or
        // less; slots left unfilled stay null.
        int lineCount = (int) Math.ceil(textWidth / (lineWidth > firstCharWidth ? lineWidth : firstCharWidth));
        if (lineCount <= 0) {
            return null;
        }
        String[] lines = new String[lineCount];
        int lineIndex = 0;
        while (start < length) {
            if (paint.measureText(text, start, end) + padding > maxWidth) {
                lines[lineIndex] = (String) text.subSequence(start, end);
                start = end;
                lineIndex++;
            }
            if (end == length && start < length) {
                lines[lineIndex] = (String) text.subSequence(start, end);
                break;
            }
            end++;
        }
        return lines;
    }

    /**
     * Keeps the non-empty entries in their order, dropping null and empty ones such as unfilled
     * slots from the split arrays; null input yields an empty array.
     */
    private String[] clearDuplicateContent(String[] lines) {
        ArrayList arrayList = new ArrayList();
        if (lines != null) {
            for (String line : lines) {
                if (!TextUtils.isEmpty(line)) {
                    arrayList.add(line);
                }
            }
        }
        return (String[]) arrayList.toArray(new String[arrayList.size()]);
    }

    private void drawAreaName(Canvas canvas) {
        Paint.FontMetrics fontMetrics = mContentPaint.getFontMetrics();
        float lineHeight = fontMetrics.bottom - fontMetrics.top;
        RectF bound = getBound();
        float boundWidth = bound.right - bound.left;
        String[] lines = clearDuplicateContent(newAutoSplit(content, mContentPaint, boundWidth));
        if (lines == null) {
            return;
        }
        // Offset of the first baseline above the center: for 3 lines of height 20 it is (1.5 - 1)
        // * 20 = 10, so baselines fall at centerY - 10, + 10 and + 30.
        float offset = ((((float) lines.length) / 2.0f) - 1.0f) * lineHeight;
        for (String line : lines) {
            if (!TextUtils.isEmpty(line)) {
                canvas.drawText(line, bound.centerX(), bound.centerY() - offset, mContentPaint);
                offset -= lineHeight;
            }
        }
    }

    /**
     * Midpoint of the left-top to right-bottom diagonal, which is a rectangle's center whatever
     * its rotation.
     */
    private PointF getOriginCenterPoint() {
        return new PointF((mPointList.get(0).x + mPointList.get(2).x) / 2.0f, (mPointList.get(0).y + mPointList.get(2).y) / 2.0f);
    }

    /**
     * Finds where the left-top corner would sit if the rectangle were axis-aligned about the same
     * center: the center minus half the width (side 0→1) and half the height (side 1→2). Sides are
     * truncated to int and halved with integer division, so a 101.7 px side gives an offset of 50.
     */
    private PointF getUnRotatedLeftTopPoint() {
        int acrossSide = (int) getDistance(mPointList.get(0), mPointList.get(1));
        int verticalSide = (int) getDistance(mPointList.get(1), mPointList.get(2));
        PointF originCenterPoint = getOriginCenterPoint();
        L.d(TAG, "acrossSide:" + acrossSide + " verticalSide:" + verticalSide);
        L.d(TAG, "center:" + originCenterPoint.x + " y:" + originCenterPoint.y);
        return new PointF(originCenterPoint.x - (acrossSide / 2), originCenterPoint.y - (verticalSide / 2));
    }

    /**
     * Measures the angle from that unrotated corner to the actual left-top corner around the
     * center and saves it as originAngle. It then makes mMatrix a pure rotation by that angle
     * about the center, replacing whatever the matrix held.
     */
    private void initRotateRect() {
        PointF unRotatedLeftTopPoint = getUnRotatedLeftTopPoint();
        L.d(TAG, "origin left:" + unRotatedLeftTopPoint.x + " y:" + unRotatedLeftTopPoint.y + "  now left x:" + mPointList.get(0).x + " y:" + mPointList.get(0).y);
        float rotateAngle = calRotateAngle(getOriginCenterPoint(), unRotatedLeftTopPoint, mPointList.get(0));
        originAngle = rotateAngle;
        L.d(TAG, "orgin angle:" + rotateAngle);
        mMatrix.setRotate(originAngle, getOriginCenterPoint().x, getOriginCenterPoint().y);
    }

    // Treated as rotated when the top edge is not horizontal or the left-top point lies beyond the right-bottom one
    private boolean isRotated(List<PointF> list) {
        return list.get(1).y - list.get(0).y != 0.0f || (list.get(0).x > list.get(2).x && list.get(0).y > list.get(2).y);
    }

    // Splits the text into lines no wider than 120dp; the width argument is not used
    private String[] newAutoSplit(String text, Paint paint, float maxWidth) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        int length = text.length();
        float textWidth = paint.measureText(text);
        float lineWidth = PixelUtil.toPixelFromDIP(120);
        // For 500 px of text and a 360 px limit (120dp at density 3) this gives 2 slots.
        int lineCount = (int) Math.ceil(textWidth / lineWidth);
        if (lineCount <= 0) {
            return null;
        }
        String[] lines = new String[lineCount];
        int lineIndex = 0;
        int start = 0;
        int end = 1;
        while (start < length) {
            // A line closes at the first character that pushes it past lineWidth and keeps that
            // character, so full lines end slightly wider than 120dp.
            if (paint.measureText(text, start, end) > lineWidth) {
                lines[lineIndex] = (String) text.subSequence(start, end);
                start = end;
                lineIndex++;
            }
            // Once end reaches the text end, the remainder becomes the last line and the loop
            // stops.
            if (end == length && start < length) {
                lines[lineIndex] = (String) text.subSequence(start, end);
                break;
            }
            end++;
        }
        return lines;
    }

    /**
     * Returns the signed angle in degrees from from to to about center, using the law of cosines
     * cos = (a² + b² - c²) / (2ab). Here a and b are the distances to center and c is the distance
     * between the two points. Both points must differ from center, or the division yields NaN or
     * infinity.
     */
    public float calRotateAngle(PointF center, PointF from, PointF to) {
        float sign;
        float fromDistanceSquared = ((float) Math.pow(center.x - from.x, 2.0d)) + ((float) Math.pow(center.y - from.y, 2.0d));
        float toDistanceSquared = ((float) Math.pow(center.x - to.x, 2.0d)) + ((float) Math.pow(center.y - to.y, 2.0d));
        double cos = (((fromDistanceSquared + toDistanceSquared) - (((float) Math.pow(from.x - to.x, 2.0d)) + ((float) Math.pow(from.y - to.y, 2.0d)))) / (((double) 2.0f) * Math.sqrt(fromDistanceSquared))) / Math.sqrt(toDistanceSquared);
        // Float rounding can push the cosine just past ±1, where acos would return NaN.
        if (cos > 1.0d) {
            cos = 1.0d;
        } else if (cos < -1.0d) {
            cos = -1.0d;
        }
        double angle = Math.acos(cos);
        float fromX = from.x;
        float centerX = center.x;
        float toY = to.y;
        float centerY = center.y;
        // Cross product decides the rotation direction
        if (((fromX - centerX) * (toY - centerY)) - ((from.y - centerY) * (to.x - centerX)) > 0.0f) {
            sign = 1.0f;
        } else {
            sign = 0.0f;
        }
        // Example: center (0,0), from (1,0) and to (0,1) give cos 0, a positive cross product and
        // +90; to (0,-1) gives -90. Positive is clockwise on screen because y grows downward.
        return (float) (sign != 0 ? Math.toDegrees(angle) : -Math.toDegrees(angle));
    }

    void draw(Canvas canvas) {
        if (mPath == null) {
            return;
        }
        Path path = new Path();
        path.addPath(mPath);
        // Border first, then the fill painted over it.
        canvas.drawPath(path, mBorderPaint);
        canvas.drawPath(path, mBgPaint);
        if (!TextUtils.isEmpty(content)) {
            drawAreaName(canvas);
        }
    }

    /**
     * Estimates label height by using the first line's height for every line, plus
     * TEXT_HEIGHT_SPACE each; null or empty input gives 0.
     */
    int getAllTextHeight(String[] lines) {
        if (lines == null || lines.length == 0) {
            return 0;
        }
        return lines.length * (getSingleLineTextHeight(lines[0], mContentPaint) + TEXT_HEIGHT_SPACE);
    }

    int getAreaHeight() {
        PointF leftTopPoint = getLeftTopPoint();
        // Uses the left side, from the left-top to the left-bottom point.
        return (int) Math.abs(leftTopPoint.y - getLeftBottomPoint().y);
    }

    int getAreaWidth() {
        PointF leftTopPoint = getLeftTopPoint();
        // Horizontal span of the top edge, which equals the side length only when the box is not
        // rotated.
        return (int) Math.abs(leftTopPoint.x - getRightTopPoint().x);
    }

    /**
     * Axis-aligned box around the current polygon; needs mPath, so setPointList or updatePointList
     * must first have run with a non-empty list.
     */
    RectF getBound() {
        Path path = new Path();
        path.addPath(mPath);
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        return rectF;
    }

    PointF getCenterPoint(PointF first, PointF second) {
        PointF center = new PointF();
        center.x = (first.x + second.x) / 2.0f;
        center.y = (first.y + second.y) / 2.0f;
        return center;
    }

    String getContent() {
        return content;
    }

    public List<PointF> getCurrentPointList() {
        return mPointList;
    }

    float getDistance(PointF first, PointF second) {
        return (float) Math.sqrt(Math.pow(first.x - second.x, 2.0d) + Math.pow(first.y - second.y, 2.0d));
    }

    PointF getLeftBottomPoint() {
        return mPointList.get(3);
    }

    PointF getLeftTopPoint() {
        return mPointList.get(0);
    }

    Matrix getMatrix() {
        return mMatrix;
    }

    /**
     * Requires an event with at least two pointers, since index 1 is read directly.
     */
    PointF getMidPoint(MotionEvent motionEvent) {
        PointF midPoint = new PointF();
        midPoint.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
        return midPoint;
    }

    float getMultiTouchDistance(MotionEvent motionEvent) {
        float dx = motionEvent.getX(0) - motionEvent.getX(1);
        float dy = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((dx * dx) + (dy * dy));
    }

    PointF getRightBottomPoint() {
        return mPointList.get(2);
    }

    PointF getRightTopPoint() {
        return mPointList.get(1);
    }

    /**
     * Measures only the first character, so text must be non-empty and taller glyphs later in the
     * line are not counted.
     */
    int getSingleLineTextHeight(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, 1, rect);
        return rect.bottom - rect.top;
    }

    float getSingleTouchDistance(MotionEvent motionEvent, PointF point) {
        float dx = motionEvent.getX(0) - point.x;
        float dy = motionEvent.getY(0) - point.y;
        return (float) Math.sqrt((dx * dx) + (dy * dy));
    }

    /**
     * Signed, positive when the first pointer lies right of point.
     */
    float getSingleTouchDistanceX(MotionEvent motionEvent, PointF point) {
        return motionEvent.getX(0) - point.x;
    }

    float getSingleTouchDistanceY(MotionEvent motionEvent, PointF point) {
        return motionEvent.getY(0) - point.y;
    }

    /**
     * Width is the length of side 0→1 and height the length of side 1→2, so both stay correct
     * under rotation.
     */
    Pair<Float, Float> getWidthAndHeight(Matrix matrix) {
        PointF leftTop = mPointList.get(0);
        PointF rightTop = mPointList.get(1);
        PointF rightBottom = mPointList.get(2);
        return Pair.create(Float.valueOf((float) Math.sqrt(Math.pow(leftTop.x - rightTop.x, 2.0d) + Math.pow(leftTop.y - rightTop.y, 2.0d))), Float.valueOf((float) Math.sqrt(Math.pow(rightTop.x - rightBottom.x, 2.0d) + Math.pow(rightTop.y - rightBottom.y, 2.0d))));
    }

    public void postTranslate(float dx, float dy) {
        // The list is new but holds the same PointF objects, so the caller's points are shifted in
        // place too.
        List<PointF> arrayList = new ArrayList<>();
        arrayList.addAll(mPointList);
        for (PointF point : arrayList) {
            point.x += dx;
            point.y += dy;
        }
        updatePointList(arrayList);
    }

    void setBoxColor(String bgColor, String borderColor) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one lacking the leading #.
        mBgPaint.setColor(Color.parseColor(bgColor));
        mBorderPaint.setColor(Color.parseColor(borderColor));
    }

    void setContent(String text, String textColor, int textSize) {
        content = text;
        // textSize is in sp and converted to pixels here, so it follows the system font scale.
        mContentPaint.setTextSize(PixelUtil.toPixelFromSP(textSize));
        mContentPaint.setColor(Color.parseColor(textColor));
    }

    void setContentColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        // Changes the fill paint, not the text paint; empty input leaves the color as it is.
        mBgPaint.setColor(Color.parseColor(color));
    }

    public void setMatrix(Matrix matrix) {
        mMatrix = matrix;
    }

    void setPointList(List<PointF> list) {
        mPointList = list;
        // A null or empty list is stored but the previous path is kept, so draw still shows the
        // old shape.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        mPath = new Path();
        for (int i = 0; i < mPointList.size(); i++) {
            if (i == 0) {
                // On a fresh path this sets the starting point, acting like moveTo.
                mPath.setLastPoint(mPointList.get(i).x, mPointList.get(i).y);
            } else {
                mPath.lineTo(mPointList.get(i).x, mPointList.get(i).y);
            }
        }
        mPath.close();
        // Only this method derives the starting rotation; updatePointList skips it, so moves and
        // resizes leave originAngle and mMatrix unchanged.
        if (isRotated(mPointList)) {
            initRotateRect();
        }
    }

    void updatePointList(List<PointF> list) {
        mPointList = list;
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        mPath = new Path();
        for (int i = 0; i < mPointList.size(); i++) {
            if (i == 0) {
                mPath.setLastPoint(mPointList.get(i).x, mPointList.get(i).y);
            } else {
                mPath.lineTo(mPointList.get(i).x, mPointList.get(i).y);
            }
        }
        mPath.close();
    }

    void setContent(String text) {
        content = text;
    }

    public void setRotate(int angle) {
    }

    Pair<Float, Float> getWidthAndHeight(List<PointF> list) {
        PointF leftTop = list.get(0);
        PointF rightTop = list.get(1);
        PointF rightBottom = list.get(2);
        return Pair.create(Float.valueOf((float) Math.sqrt(Math.pow(leftTop.x - rightTop.x, 2.0d) + Math.pow(leftTop.y - rightTop.y, 2.0d))), Float.valueOf((float) Math.sqrt(Math.pow(rightTop.x - rightBottom.x, 2.0d) + Math.pow(rightTop.y - rightBottom.y, 2.0d))));
    }

    public void updatePoints(Matrix matrix) {
        ArrayList arrayList = new ArrayList();
        float[] mapped = new float[8];
        // Maps the four corners through the matrix into new PointF objects, leaving the previous
        // ones untouched; at least four corners are required.
        matrix.mapPoints(mapped, new float[]{mPointList.get(0).x, mPointList.get(0).y, mPointList.get(1).x, mPointList.get(1).y, mPointList.get(2).x, mPointList.get(2).y, mPointList.get(3).x, mPointList.get(3).y});
        PointF leftTop = new PointF(mapped[0], mapped[1]);
        PointF rightTop = new PointF(mapped[2], mapped[3]);
        PointF rightBottom = new PointF(mapped[4], mapped[5]);
        PointF leftBottom = new PointF(mapped[6], mapped[7]);
        arrayList.add(leftTop);
        arrayList.add(rightTop);
        arrayList.add(rightBottom);
        arrayList.add(leftBottom);
        updatePointList(arrayList);
    }

    /**
     * Same mapping applied to a given list instead of the current corners; null input leaves the
     * sticker unchanged.
     */
    public void updatePoints(Matrix matrix, List<PointF> list) {
        if (list == null) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        float[] mapped = new float[8];
        matrix.mapPoints(mapped, new float[]{list.get(0).x, list.get(0).y, list.get(1).x, list.get(1).y, list.get(2).x, list.get(2).y, list.get(3).x, list.get(3).y});
        PointF leftTop = new PointF(mapped[0], mapped[1]);
        PointF rightTop = new PointF(mapped[2], mapped[3]);
        PointF rightBottom = new PointF(mapped[4], mapped[5]);
        PointF leftBottom = new PointF(mapped[6], mapped[7]);
        arrayList.add(leftTop);
        arrayList.add(rightTop);
        arrayList.add(rightBottom);
        arrayList.add(leftBottom);
        updatePointList(arrayList);
    }

    public PointF getCenterPoint() {
        float[] mapped = new float[4];
        PointF leftTop = mPointList.get(0);
        PointF rightBottom = mPointList.get(2);
        // Maps both ends of the diagonal through mMatrix before taking their midpoint, unlike
        // getOriginCenterPoint, which uses the raw corners.
        mMatrix.mapPoints(mapped, new float[]{leftTop.x, leftTop.y, rightBottom.x, rightBottom.y});
        return new PointF((mapped[2] + mapped[0]) / 2.0f, (mapped[3] + mapped[1]) / 2.0f);
    }
}
