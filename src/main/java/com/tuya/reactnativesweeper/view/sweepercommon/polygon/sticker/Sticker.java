/*
 * Models one editable polygon drawn on an Android canvas. It keeps the vertex list and builds
 * three things from it: a closed outline path, the midpoint of every edge, and a four-corner
 * axis-aligned helper box with its own path. It then draws these, plus one action icon and the
 * wrapped name text, according to an integer state and an edit flag. Vertex changes go through
 * updatePointList, setPointList or updatePoints. These rebuild mPath and mMiddlePointList and
 * usually recompute the box from the points' extremes, but in state 2 the box is instead carried
 * along through the matrix so it turns with the shape. Geometry helpers reject vertex moves that
 * would cross edges or flip a turn, test containment by ray casting, and measure angles and touch
 * distances.
 */
package com.tuya.reactnativesweeper.view.sweepercommon.polygon.sticker;

import android.content.Context;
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
import com.tuya.react_sweeper_common.R;
import com.tuya.reactnativesweeper.util.CollectionUtils;
import com.tuya.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.List;

public class Sticker {


    private final String TAG = "Sticker";
    private Context mContext;
    /**
     * Index into mPointList of the chosen vertex; -1 means none. Both draw and removeSelectedPoint
     * test for it.
     */
    private int selectedIndex = -1;


    /**
     * Vertices in drawing order; the outline closes from the last vertex back to the first. The
     * list object is stored as given, not copied, and is replaced wholesale by the update methods.
     */
    private List<PointF> mPointList;

    /**
     * 边框画笔
     */
    private Paint mBorderPaint;
    /**
     * Dashed outline of the helper box; its color comes from the second argument of setBoxColor,
     * separate from the polygon outline.
     */
    private Paint mBoxBorderPaint;

    /**
     * 小圆
     **/
    private Paint mSmallCirclePaint;
    private Paint mSmallCircleBorderPaint;

    /**
     * 修正框点
     **/
    private Paint mBoxPointPaint;
    private Paint mBoxBorderPointPaint;

    /**
     * 大圆
     **/
    private Paint mBigCirclePaint;
    private Paint mBigCircleBorderPaint;

    /**
     * Fill-and-stroke paint for the marker drawn over the selected vertex in state 1; setBoxColor
     * recolors it with the polygon color.
     */
    private Paint mBigFillCirclePaint;


    private Paint mContentPaint;
    private Paint mBgPaint;
    /**
     * Pixel gap added per line by getAllTextHeight; it is not converted from dp.
     */
    private static int TEXT_HEIGHT_SPACE = 10;

    /**
     * Drawing mode, read together with isEdit. 1 shows vertex and midpoint handles; 2 to 5 show
     * the helper box with one icon. The icon is scale at bottom-right for 3, and rotate, rename or
     * delete at top-right for 2, 4 and 5. State 2 also stops the box from being rebuilt out of the
     * vertices.
     */
    private int currentState = 0;
    private ActionIcon deleteActionIcon;
    private ActionIcon rotateActionIcon;
    private ActionIcon scaleActionIcon;
    private ActionIcon renameActionIcon;
    /**
     * Closed outline rebuilt on each non-empty point update; while null, draw returns without
     * painting anything.
     */
    private Path mPath;
    /**
     * Built by updateBoxPath from auxiliaryBoxPoints; getBound reads its bounds to place the name
     * text.
     */
    private Path mBoxPath;

    /**
     * Entry i is the midpoint of the edge from vertex i-1 to vertex i; entry 0 wraps from the last
     * vertex to the first.
     */
    private List<PointF> mMiddlePointList;

    /**
     * Read only by getCenterPoint, which maps two vertices through it; setMatrix swaps in the
     * caller's object.
     */
    private Matrix mMatrix;
    /**
     * 辅助框
     */
    private List<PointF> auxiliaryBoxPoints;
    private String content;
    private boolean isEdit;
    private float originAngle;

    /**
     * Stroke widths and circle radii are converted from dp, so they follow screen density. The
     * polygon fill color, text size and text color stay at Paint defaults until setBoxColor,
     * setContentColor or setContent run. Each of the four ActionIcon instances is given its
     * drawable here once.
     */
    Sticker(Context mContext) {
        this.mContext = mContext;
        mMiddlePointList = new ArrayList<>();
        auxiliaryBoxPoints = new ArrayList<>();

        mMatrix = new Matrix();

        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeWidth(PixelUtil.toPixelFromDIP(1));
        // Dash intervals alternate on and off lengths in raw pixels, not dp, so the pattern looks
        // finer on denser screens.
        mBorderPaint.setPathEffect(new DashPathEffect(new float[]{10, 5, 10, 5}, 0));
        mBoxBorderPaint = new Paint();
        mBoxBorderPaint.setAntiAlias(true);
        mBoxBorderPaint.setStyle(Paint.Style.STROKE);
        mBoxBorderPaint.setColor(Color.WHITE);
        mBoxBorderPaint.setStrokeWidth(PixelUtil.toPixelFromDIP(1));
        mBoxBorderPaint.setPathEffect(new DashPathEffect(new float[]{10, 5, 10, 5}, 0));

        //小圆
        mSmallCirclePaint = new Paint();
        mSmallCirclePaint.setAntiAlias(true);
        mSmallCirclePaint.setStyle(Paint.Style.FILL);
        mSmallCirclePaint.setColor(Color.WHITE);
        mSmallCircleBorderPaint = new Paint();
        mSmallCircleBorderPaint.setAntiAlias(true);
        mSmallCircleBorderPaint.setStyle(Paint.Style.STROKE);
        mSmallCircleBorderPaint.setColor(Color.parseColor("#777777"));
        mSmallCircleBorderPaint.setStrokeWidth(PixelUtil.toPixelFromDIP(1));


        mBoxPointPaint = new Paint();
        mBoxPointPaint.setAntiAlias(true);
        mBoxPointPaint.setColor(Color.WHITE);
        mBoxPointPaint.setStyle(Paint.Style.FILL);

        mBoxBorderPointPaint = new Paint();
        mBoxBorderPointPaint.setAntiAlias(true);
        mBoxBorderPointPaint.setColor(Color.parseColor("#777777"));
        mBoxBorderPointPaint.setStyle(Paint.Style.STROKE);
        mBoxBorderPointPaint.setStrokeWidth(PixelUtil.toPixelFromDIP(1));

        //大圆
        mBigCirclePaint = new Paint();
        mBigCirclePaint.setAntiAlias(true);
        mBigCirclePaint.setStyle(Paint.Style.FILL);
        mBigCirclePaint.setColor(Color.WHITE);
        mBigCircleBorderPaint = new Paint();
        mBigCircleBorderPaint.setAntiAlias(true);
        mBigCircleBorderPaint.setStyle(Paint.Style.STROKE);
        mBigCircleBorderPaint.setColor(Color.WHITE);
        mBigCircleBorderPaint.setStrokeWidth(PixelUtil.toPixelFromDIP(2));
        mBigFillCirclePaint = new Paint();
        mBigFillCirclePaint.setAntiAlias(true);
        mBigFillCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mBigFillCirclePaint.setColor(Color.WHITE);
        mBigFillCirclePaint.setStrokeWidth(PixelUtil.toPixelFromDIP(2));


        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        // 背景填充
        mBgPaint.setStyle(Paint.Style.FILL);
        // sticker 内容
        mContentPaint = new Paint();
        mContentPaint.setAntiAlias(true);
        mContentPaint.setTextAlign(Paint.Align.CENTER);
        deleteActionIcon = new ActionIcon(mContext);
        deleteActionIcon.setSrcIcon(R.drawable.panel_polygon_remove);
        scaleActionIcon = new ActionIcon(mContext);
        scaleActionIcon.setSrcIcon(R.drawable.panel_polygon_resize);
        rotateActionIcon = new ActionIcon(mContext);
        rotateActionIcon.setSrcIcon(R.drawable.sweeper_polygon_rotate);
        renameActionIcon = new ActionIcon(mContext);
        renameActionIcon.setSrcIcon(R.drawable.sweeper_polygon_edit_name);
    }


    /**
     * Wraps text to a pixel width minus an 80-pixel margin. Returns null for empty text and a
     * one-element array when the whole text fits. Otherwise it grows a window one character at a
     * time, and when the window plus the margin is wider than width, the window, including the
     * character that tipped it over, becomes a line. Unfilled slots stay null.
     */
    private String[] autoSplit(String content, Paint p, float width) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        int length = content.length();

        float textWith = p.measureText(content);
        if (textWith <= width) {
            return new String[]{content};
        }

        int start = 0, end = 1, i = 0;
        int lines = 0;
        // Margin in pixels, subtracted both when estimating the line count and when testing each
        // window.
        float removeWidth = 80;
        String str = "" + content.charAt(0);
        float charWidth = p.measureText(str);
        // The usable width is never taken below one character's width. For example, width 60
        // leaves -20 after the margin, so the first character's width is used instead.
        if (width - removeWidth > charWidth) {
            charWidth = width - removeWidth;
        }
        // Line slots are estimated up front. Example: text 300 px wide, width 200, so the usable
        // width is 120 and ceil(300/120) gives 3 slots.
        lines = (int) Math.ceil(textWith / charWidth); //计算行数
        if (lines <= 0) {
            return null;
        }
        String[] lineTexts = new String[lines];
        while (start < length) {
            // measureText with (start, end) measures characters start through end-1, so the window
            // is [start, end).
            float temp = p.measureText(content, start, end) + removeWidth;
            if (temp > width) {
                lineTexts[i] = (String) content.subSequence(start, end);
                start = end;
                i++;
            }
            // At the end of the text, any leftover characters form the last line. If the previous
            // step just emitted a line, start equals length and nothing more is written.
            if (end == length) {
                //将剩余字符全部截取当成一行
                if (start < length) lineTexts[i] = (String) content.subSequence(start, end);
                break;
            }
            end += 1;
        }
        return lineTexts;
    }

    /**
     * Drops null and empty entries and keeps the rest in order; equal lines are not merged. A null
     * array yields an empty array, never null.
     */
    private String[] clearDuplicateContent(String[] texts) {
        List<String> tempList = new ArrayList<>();
        if (texts != null) {
            for (String text : texts) {
                if (!TextUtils.isEmpty(text)) {
                    tempList.add(text);
                }
            }
        }
        return tempList.toArray(new String[tempList.size()]);
    }


    /**
     * 辅助框
     *
     * @param canvas
     */
    private void drawAuxiliaryBox(Canvas canvas) {
        // Nothing is drawn until a non-empty point list has filled the box; updateBoxPath runs
        // whenever the box list is filled.
        if (auxiliaryBoxPoints == null || auxiliaryBoxPoints.size() == 0) {
            return;
        }

        // Each corner marker is a square 6 dp across, painted filled and then outlined with the
        // same bounds.
        float mPointSize = PixelUtil.toPixelFromDIP(3);
        canvas.drawPath(mBoxPath, mBoxBorderPaint);
        for (PointF point : auxiliaryBoxPoints) {
            canvas.drawRect(
                    point.x - mPointSize,
                    point.y - mPointSize,
                    point.x + mPointSize,
                    point.y + mPointSize, mBoxPointPaint);
            canvas.drawRect(
                    point.x - mPointSize,
                    point.y - mPointSize,
                    point.x + mPointSize,
                    point.y + mPointSize, mBoxBorderPointPaint);

        }

    }

    /**
     * The radius is in dp and converted on each call; fill and border use the same radius, so the
     * border straddles the fill's edge.
     */
    private void drawCircles(Canvas canvas, List<PointF> list, int radius,
                             Paint circlePaint, Paint circleBorderPaint) {

        if (list != null && list.size() > 0) {
            for (PointF pointF : list) {
                canvas.drawCircle(pointF.x, pointF.y, PixelUtil.toPixelFromDIP(radius), circlePaint);
                canvas.drawCircle(pointF.x, pointF.y, PixelUtil.toPixelFromDIP(radius), circleBorderPaint);
            }
        }
    }

    /**
     * 判断线段 ab 与线段 cd 是否相交（共用端点不算相交）
     */
    private boolean intersection(double ax, double ay, double bx, double by
            , double cx, double cy, double dx, double dy) {
        // Segments that share an exact endpoint are treated as not crossing, so adjacent polygon
        // edges meeting at a vertex are never reported. Equality is exact double comparison, so
        // endpoints that are merely close still go through the full test.
        if (ax == cx && ay == cy) {
            return false;
        }
        if (ax == dx && ay == dy) {
            return false;
        }
        if (bx == cx && by == cy) {
            return false;
        }
        if (bx == dx && by == dy) {
            return false;
        }
        // Quick rejection: if the x or y extents of the two segments don't overlap, they cannot
        // meet.
        if (Math.max(ax, bx) < Math.min(cx, dx)) {
            return false;
        }
        if (Math.max(ay, by) < Math.min(cy, dy)) {
            return false;
        }
        if (Math.max(cx, dx) < Math.min(ax, bx)) {
            return false;
        }
        if (Math.max(cy, dy) < Math.min(ay, by)) {
            return false;
        }

        // Straddle test with cross products: a and b must not lie strictly on the same side of
        // line cd. Example: ab (0,0)-(2,2) against cd (0,2)-(2,0) gives 4 and -4, product -16, so
        // the test passes. A zero product, from touching or collinear points, counts as crossing.
        if ((((ax - cx) * (dy - cy) - (ay - cy) * (dx - cx))
                * ((bx - cx) * (dy - cy) - (by - cy) * (dx - cx)) > 0)) {
            return false;
        }
        // Same test the other way round: c and d must not lie strictly on the same side of line
        // ab.
        if ((((cx - ax) * (by - ay) - (cy - ay) * (bx - ax))
                * ((dx - ax) * (by - ay) - (dy - ay) * (bx - ax)) > 0)) {
            return false;
        }
        return true;
    }

    /**
     * Angle at O from Oa to Ob in the range 0 to 360. The acos of the normalized dot product gives
     * 0 to 180, and a negative cross product maps it to 360 minus that. Example with O at the
     * origin: a=(1,0) and b=(0,1) give 90, while b=(0,-1) gives 270. A zero-length vector makes
     * cos 0/0, and the result is NaN.
     */
    public static double getAngleWith360(PointF O, PointF a, PointF b) {
        double aOx = a.x - O.x;
        double aOy = a.y - O.y;
        double bOx = b.x - O.x;
        double bOy = b.y - O.y;
        double cos = (aOx * bOx + aOy * bOy) / (Math.sqrt(aOx * aOx + aOy * aOy) * Math.sqrt(bOx * bOx + bOy * bOy));
        // Clamping keeps rounding from pushing cos just past ±1, which would make acos return NaN.
        if (cos < -1.0) {
            cos = -1.0;
        } else if (cos > 1.0) {
            cos = 1.0;
        }
        double angle = Math.acos(cos) * 180 / Math.PI;

        PointF aO = new PointF(a.x - O.x, a.y - O.y);
        PointF bO = new PointF(b.x - O.x, b.y - O.y);

        double a_b = aO.x * bO.y - bO.x * aO.y;

        if (a_b < 0) {
            angle = 360 - angle;
        }
        return angle;
    }

    /**
     * 通过三角形
     */
    private float getDegree(float oX, float oY, float aX, float aY, float bX, float bY) {
        // Unsigned angle at o between oa and ob, from 0 to 180. Unlike getAngleWith360, it has no
        // sign step and no clamp.
        float angle = 0.0f;
        float acX = aX - oX;
        float bcX = bX - oX;
        float acY = aY - oY;
        float bcY = bY - oY;
        angle = (float) Math.toDegrees(Math.acos((float) ((acX * bcX + acY * bcY) / (Math.sqrt(acX * acX + acY * acY) * Math.sqrt(bcX * bcX + bcY * bcY)))));
        return angle;
    }

    /**
     * Averages box corners 0 and 2, which are diagonally opposite, giving the box center. The box
     * needs at least three corners.
     */
    private PointF getOriginCenterPoint() {
        PointF point = new PointF();
        point.x = (auxiliaryBoxPoints.get(0).x + auxiliaryBoxPoints.get(2).x) / 2;
        point.y = (auxiliaryBoxPoints.get(0).y + auxiliaryBoxPoints.get(2).y) / 2;
        return point;
    }

    /**
     * Wraps at a fixed 120 dp; the width argument is not read. Line slots are ceil(total width /
     * 120 dp). Example at density 2: 120 dp is 240 px, so 500 px of text gets 3 slots. Each line
     * ends with the character that pushed its window past the limit; unfilled slots stay null.
     */
    private String[] newAutoSplit(String content, Paint p, float width) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        int length = content.length();
        float textWith = p.measureText(content);

        int start = 0, end = 1, i = 0;
        int lines = 0;
        float charWidth = PixelUtil.toPixelFromDIP(120);
        lines = (int) Math.ceil(textWith / charWidth); //计算行数
        if (lines <= 0) {
            return null;
        }
        String[] lineTexts = new String[lines];
        while (start < length) {
            float temp = p.measureText(content, start, end);
            if (temp > charWidth) {
                lineTexts[i] = (String) content.subSequence(start, end);
                start = end;
                i++;
            }
            if (end == length) {
                //将剩余字符全部截取当成一行
                if (start < length)
                    lineTexts[i] = (String) content.subSequence(start, end);
                break;
            }
            end += 1;
        }
        return lineTexts;
    }

    /**
     * draw sticker
     */

    void draw(Canvas canvas) {
        // Nothing is drawn until a point list has produced mPath.
        if (mPath == null) {
            return;
        }
        Path path = new Path();
        path.addPath(mPath);
        // The dashed outline is drawn first, then the filled path on top with the background
        // paint.
        canvas.drawPath(path, mBorderPaint);

        canvas.drawPath(path, mBgPaint);

        // The helper box appears in edit mode for states 2 to 5; state 1 shows vertex handles
        // instead.
        if (isEdit && (currentState == 2 || currentState == 3||currentState==4||currentState==5)) {
            drawAuxiliaryBox(canvas);
        }
        if (currentState == 1 && isEdit) {
            // 大圆
            drawCircles(canvas, mPointList, 5, mBigCirclePaint, mBigCircleBorderPaint);
            // 小圆点
            drawCircles(canvas, mMiddlePointList, 3, mSmallCirclePaint, mSmallCircleBorderPaint);

            // The range check skips the marker when selectedIndex is stale, for example after the
            // list has shrunk.
            if (mPointList != null && mPointList.size() > selectedIndex && selectedIndex > -1) {
                // 选中点
                canvas.drawCircle(mPointList.get(selectedIndex).x, mPointList.get(selectedIndex).y
                        , PixelUtil.toPixelFromDIP(3), mBigFillCirclePaint);
            }

        }


        if (currentState == 3 && isEdit) {
            // Icons are anchored at box corners, which exist whenever a non-empty point list has
            // built mPath.
            scaleActionIcon.draw(canvas, getRightBottomPoint().x, getRightBottomPoint().y);
        }
        if (currentState == 2 && isEdit) {
            rotateActionIcon.draw(canvas, getRightTopPoint().x, getRightTopPoint().y);
        }
        if (currentState == 4 && isEdit) {
            renameActionIcon.draw(canvas, getRightTopPoint().x, getRightTopPoint().y);
        }
        if (currentState == 5 && isEdit) {
            deleteActionIcon.draw(canvas, getRightTopPoint().x, getRightTopPoint().y);
        }

        if (!TextUtils.isEmpty(content)) {
            drawAreaName(canvas);
        }

    }

    /**
     * Centers the wrapped name on the helper box's axis-aligned bounds. In state 2, after
     * rotation, these are the bounds of the turned box.
     */
    private void drawAreaName(Canvas canvas) {
        Paint.FontMetrics fontMetrics = mContentPaint.getFontMetrics();
        // 单行字高
        float lineHight = fontMetrics.bottom - fontMetrics.top;
        RectF bound = getBound();
        float areaWidth = bound.right - bound.left;

        // Empty trailing slots from the split are removed, so the line count used for vertical
        // centering is the number of lines actually filled.
        String[] lineText = clearDuplicateContent(newAutoSplit(content, mContentPaint, areaWidth));
        if (lineText == null) {
            return;
        }

        // Offsets the first baseline from the box center by (n/2 - 1) line heights; lines are then
        // drawn downward, with startY increasing.
        float allTextHeight = (lineText.length / 2.0f - 1.0f) * lineHight;

        // Example: 3 lines with line height 20 give an offset of (1.5 - 1) × 20 = 10, so the
        // baselines fall at centerY-10, centerY+10 and centerY+30.
        float startX = bound.centerX();
        float startY = bound.centerY() - allTextHeight;

        for (String line : lineText) {
            if (!TextUtils.isEmpty(line)) {
                canvas.drawText(line,
                        startX,
                        startY,
                        mContentPaint);
                startY += lineHight;
            }
        }

    }

    /**
     * Estimates block height from the first character of the first line: (spacing + glyph height)
     * × line count. Example: glyph 30 px and 3 lines give (10 + 30) × 3 = 120.
     */
    int getAllTextHeight(String[] lineText) {
        if (lineText == null || lineText.length == 0) {
            return 0;
        }
        int heightText = getSingleLineTextHeight(lineText[0], mContentPaint);
        return (TEXT_HEIGHT_SPACE + heightText) * lineText.length;
    }

    /**
     * Measures only the first character (range 0 to 1), so lineText must be non-empty.
     */
    int getSingleLineTextHeight(String lineText, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(lineText, 0, 1, bounds);
        return bounds.bottom - bounds.top;
    }

    /**
     * The first color goes to the fill, the outline, the large circle border and the
     * selected-vertex marker; the second goes only to the helper box outline. Color.parseColor
     * throws IllegalArgumentException for strings it can't parse.
     */
    void setBoxColor(String color, String boxBorderColor) {
        mBgPaint.setColor(Color.parseColor(color));
        mBorderPaint.setColor(Color.parseColor(color));
        mBigCircleBorderPaint.setColor(Color.parseColor(color));
        mBigFillCirclePaint.setColor(Color.parseColor(color));
        mBoxBorderPaint.setColor(Color.parseColor(boxBorderColor));
    }

    /**
     * Despite the name, the argument is a color string; it recolors only the fill. Null or empty
     * input leaves the fill as it was.
     */
    void setContentColor(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        mBgPaint.setColor(Color.parseColor(content));
    }

    public void setRotate(int rotate) {
    }

    /**
     * Copies the box path before computing bounds, so mBoxPath is left untouched. updateBoxPath
     * must have run first.
     */
    RectF getBound() {
        Path path = new Path();
        path.addPath(mBoxPath);
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        return rectF;
    }

    /**
     * setLastPoint on a fresh path places the first corner like a moveTo; close adds the edge back
     * to it. An empty list gives an empty path.
     */
    public void updateBoxPath() {
        mBoxPath = new Path();
        for (int i = 0; i < auxiliaryBoxPoints.size(); i++) {
            if (i == 0) {
                mBoxPath.setLastPoint(auxiliaryBoxPoints.get(i).x, auxiliaryBoxPoints.get(i).y);
            } else {
                mBoxPath.lineTo(auxiliaryBoxPoints.get(i).x, auxiliaryBoxPoints.get(i).y);
            }
        }
        mBoxPath.close();

    }

    /**
     * Text size is in sp and converted to pixels, so it follows the user's font scale; color goes
     * through Color.parseColor.
     */
    void setContent(String content, String color, int textSize) {
        this.content = content;
        mContentPaint.setTextSize(PixelUtil.toPixelFromSP(textSize));
        mContentPaint.setColor(Color.parseColor(color));
    }

    void setContent(String content) {
        this.content = content;
    }


    float getDistance(PointF a, PointF b) {
        return (float) Math.sqrt(Math.pow(a.x - b.x, 2) + Math.pow(a.y - b.y, 2));
    }


    PointF getCenterPoint(PointF pointA, PointF pointB) {
        PointF pointF = new PointF();
        pointF.x = (pointA.x + pointB.x) / 2;
        pointF.y = (pointA.y + pointB.y) / 2;

        return pointF;
    }

    /**
     * Returns the lengths of edges AB and BC of the first three points, which are width and height
     * when the list is a rectangle in corner order. The list needs at least three points.
     */
    Pair<Float, Float> getWidthAndHeight(List<PointF> pointFS) {
        PointF pointA = pointFS.get(0);
        PointF pointB = pointFS.get(1);
        PointF pointC = pointFS.get(2);
        float abDeltaX = (float) Math.sqrt(Math.pow((pointA.x - pointB.x), 2) + Math.pow((pointA.y - pointB.y), 2));
        float bcDeltaY = (float) Math.sqrt(Math.pow((pointB.x - pointC.x), 2) + Math.pow((pointB.y - pointC.y), 2));
        return Pair.create(abDeltaX, bcDeltaY);
    }


    /**
     * The matrix parameter is not read; the lengths come from the first three vertices as they
     * are.
     */
    Pair<Float, Float> getWidthAndHeight(Matrix mMatrix) {
        PointF pointA = mPointList.get(0);
        PointF pointB = mPointList.get(1);
        PointF pointC = mPointList.get(2);
        float abDeltaX = (float) Math.sqrt(Math.pow((pointA.x - pointB.x), 2) + Math.pow((pointA.y - pointB.y), 2));
        float bcDeltaY = (float) Math.sqrt(Math.pow((pointB.x - pointC.x), 2) + Math.pow((pointB.y - pointC.y), 2));
        return Pair.create(abDeltaX, bcDeltaY);
    }

    /**
     * Reads pointers 0 and 1, so the event must carry at least two pointers.
     */
    PointF getMidPoint(MotionEvent event) {
        PointF pointF = new PointF();
        float x = (event.getX(0) + event.getX(1)) / 2;
        float y = (event.getY(0) + event.getY(1)) / 2;
        pointF.set(x, y);
        return pointF;
    }

    float getMultiTouchDistance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Uses only pointer 0; the two methods below return the signed x and y parts of the same
     * offset.
     */
    float getSingleTouchDistance(MotionEvent event, PointF pointF) {
        float dx = event.getX(0) - pointF.x;
        float dy = event.getY(0) - pointF.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    float getSingleTouchDistanceX(MotionEvent event, PointF pointF) {
        return event.getX(0) - pointF.x;
    }

    float getSingleTouchDistanceY(MotionEvent event, PointF pointF) {
        return event.getY(0) - pointF.y;
    }

    /**
     * Measured on the axis-aligned helper box and truncated to int.
     */
    int getAreaWidth() {
        PointF rp = getLeftTopPoint();
        PointF lp = getRightTopPoint();
        return (int) Math.abs(rp.x - lp.x);
    }

    int getAreaHeight() {
        PointF rp = getLeftTopPoint();
        PointF lp = getLeftBottomPoint();
        return (int) Math.abs(rp.y - lp.y);
    }

    /**
     * Scales every vertex about the box's top-left corner so the bottom-right corner lands on
     * point. Example: box (0,0)-(100,50) and point (150,100) give p = -150/-100 = 1.5 and q =
     * -100/-50 = 2, so vertex (100,50) moves to (150,100). A box with zero width or height returns
     * unchanged. Dragging past the top-left corner makes the factors negative and mirrors the
     * shape.
     */
    void scalePoints(PointF point) {


        PointF leftTopPoint = getLeftTopPoint();
        PointF rightBottomPoint = getRightBottomPoint();

        float aw = leftTopPoint.x - rightBottomPoint.x;
        float ah = leftTopPoint.y - rightBottomPoint.y;

        float tw = leftTopPoint.x - point.x;
        float th = leftTopPoint.y - point.y;
        if (aw == 0 || ah == 0) {
            return;
        }

        float p = tw / aw;
        float q = th / ah;

        List<PointF> list = new ArrayList<>();
        for (PointF pointF : mPointList) {
            PointF newPointF = new PointF();
            float w = p * (pointF.x - leftTopPoint.x);
            float h = q * (pointF.y - leftTopPoint.y);
            newPointF.x = leftTopPoint.x + w;
            newPointF.y = leftTopPoint.y + h;
            list.add(newPointF);
        }

        updatePointList(list);
    }

    public void setMatrix(Matrix matrix) {
        this.mMatrix = matrix;
    }

    /**
     * newList holds the same PointF objects as mPointList, so the shift changes them in place, and
     * anyone else holding those objects sees it. updatePointList then rebuilds the outline and
     * midpoints.
     */
    public void postTranslate(float dx, float dy) {
        List<PointF> newList = new ArrayList<>();
        newList.addAll(mPointList);
        for (PointF point : newList) {
            point.x += dx;
            point.y += dy;
        }
        updatePointList(newList);
    }

    /**
     * Maps each vertex through the matrix into new PointF objects. In state 2 the box corners are
     * mapped too, so the box turns with the shape. updatePointList then skips its own box rebuild.
     * A null or empty vertex list returns with nothing changed.
     */
    public void updatePoints(Matrix matrix) {
        List<PointF> mPointFS;
        if (mPointList == null || mPointList.size() == 0) {
            return;
        } else {
            mPointFS = new ArrayList<>();
        }


        for (PointF point : mPointList) {
            float[] values_ = new float[2];
            matrix.mapPoints(values_, new float[]{point.x, point.y});
            PointF pointF = new PointF(values_[0], values_[1]);
            mPointFS.add(pointF);
        }

        if (getCurrentState() == 2) {
            List<PointF> newBoxPointFS = new ArrayList<>();
            for (PointF point : auxiliaryBoxPoints) {
                float[] values = new float[2];
                matrix.mapPoints(values, new float[]{point.x, point.y});
                PointF pointF = new PointF(values[0], values[1]);
                newBoxPointFS.add(pointF);
            }
            auxiliaryBoxPoints.clear();
            auxiliaryBoxPoints.addAll(newBoxPointFS);
            updateBoxPath();
        }

        updatePointList(mPointFS);
    }

    /**
     * Rebuilds the box from the vertices' minimum and maximum, in the order top-left, top-right,
     * bottom-right, bottom-left in canvas coordinates where y grows downward. Example: (10,40),
     * (30,5) and (50,20) give (10,5), (50,5), (50,40) and (10,40). The corner getters rely on this
     * order.
     */
    private void updateAuxiliaryBoxPointsByPoints() {
        if (CollectionUtils.isEmpty(mPointList)) {
            return;
        }

        PointF pointF = mPointList.get(0);
        float pointF_min_x = pointF.x;
        float pointF_min_y = pointF.y;

        float pointF_max_x = pointF_min_x;
        float pointF_max_y = pointF_min_y;
        for (PointF point : mPointList) {
            if (point.x > pointF_max_x) {
                pointF_max_x = point.x;
            }
            if (point.y > pointF_max_y) {
                pointF_max_y = point.y;
            }
            if (point.x < pointF_min_x) {
                pointF_min_x = point.x;
            }
            if (point.y < pointF_min_y) {
                pointF_min_y = point.y;
            }
        }

        auxiliaryBoxPoints.clear();
        auxiliaryBoxPoints.add(new PointF(pointF_min_x, pointF_min_y));
        auxiliaryBoxPoints.add(new PointF(pointF_max_x, pointF_min_y));
        auxiliaryBoxPoints.add(new PointF(pointF_max_x, pointF_max_y));
        auxiliaryBoxPoints.add(new PointF(pointF_min_x, pointF_max_y));

        updateBoxPath();

    }

    /**
     * The parameter shadows the field: the given points, not the current vertices, are mapped and
     * become the new vertex list. The box is rebuilt from their extremes whatever the state.
     * updatePointList then rebuilds it again unless the state is 2. A null list returns with
     * nothing changed.
     */
    public void updatePoints(Matrix matrix, List<PointF> auxiliaryBoxPoints) {
        if (auxiliaryBoxPoints == null) {
            return;
        }

        List<PointF> mPointFS = new ArrayList<>();
        for (PointF point : auxiliaryBoxPoints) {
            float[] values_ = new float[2];
            matrix.mapPoints(values_, new float[]{point.x, point.y});
            PointF pointF = new PointF(values_[0], values_[1]);
            mPointFS.add(pointF);
        }
        mPointList = mPointFS;

        updateAuxiliaryBoxPointsByPoints();

        updatePointList(mPointFS);
    }


    /**
     * Returns false if moving vertex selectedIndex to the new position would make either of its
     * two new edges cross an edge that doesn't touch it. For index 0, the loop covers edges (1,2)
     * through (n-2,n-1). For the last index, it covers (0,1) through (n-3,n-2). Otherwise, every
     * edge is checked except the two touching the vertex, including the closing edge from last to
     * first.
     */
    boolean checkPolygon(int selectedIndex, float newCenterX, float newCenterY) {
        boolean result = true;

        if (selectedIndex == 0) {
            PointF pp1 = mPointList.get(1);
            PointF pplast = mPointList.get(mPointList.size() - 1);


            for (int i = 1; i < mPointList.size() - 1; i++) {
                PointF pp3 = mPointList.get(i);
                PointF pp4 = mPointList.get(i + 1);

                boolean inter = intersection(newCenterX, newCenterY, pp1.x, pp1.y,
                        pp3.x, pp3.y, pp4.x, pp4.y);
                if (inter) {
                    return false;
                }

                boolean inter_last = intersection(
                        newCenterX, newCenterY, pplast.x, pplast.y,
                        pp3.x, pp3.y,
                        pp4.x, pp4.y);
                if (inter_last) {
                    return false;
                }

            }

        } else if (selectedIndex == mPointList.size() - 1) {
            PointF p0 = mPointList.get(0);
            PointF ppsecond_last = mPointList.get(mPointList.size() - 2);

            for (int i = 0; i < mPointList.size() - 2; i++) {
                PointF p3 = mPointList.get(i);
                PointF p4 = mPointList.get(i + 1);

                boolean inter = intersection(newCenterX, newCenterY, p0.x, p0.y,
                        p3.x, p3.y, p4.x, p4.y);
                if (inter) {
                    return false;
                }

                boolean inter_secondLast = intersection(
                        newCenterX, newCenterY, ppsecond_last.x, ppsecond_last.y,
                        p3.x, p3.y,
                        p4.x, p4.y);
                if (inter_secondLast) {
                    return false;
                }
            }
        } else {
            // A middle vertex's new edges run to both neighbours; the closing edge is picked by
            // wrapping i+1 to 0.
            PointF pp1 = mPointList.get(selectedIndex - 1);
            PointF pp2 = mPointList.get(selectedIndex + 1);

            for (int i = 0; i < mPointList.size(); i++) {
                if (i != selectedIndex && i != selectedIndex - 1) {
                    PointF pp3 = mPointList.get(i);
                    PointF pp4;
                    if (i == (mPointList.size() - 1)) {
                        pp4 = mPointList.get(0);
                    } else {
                        pp4 = mPointList.get(i + 1);
                    }

                    boolean inter = intersection(newCenterX, newCenterY, pp1.x, pp1.y,
                            pp3.x, pp3.y, pp4.x, pp4.y);
                    if (inter) {
                        return false;
                    }

                    boolean inter_secondLast = intersection(
                            newCenterX, newCenterY, pp2.x, pp2.y,
                            pp3.x, pp3.y,
                            pp4.x, pp4.y);
                    if (inter_secondLast) {
                        return false;
                    }
                }
            }
        }

        return result;

    }


    /**
     * Checks both neighbours of the moved vertex. At each neighbour B, the angle from the vertex
     * beyond B to the selected vertex must stay on the same side of 180 as before. Indices wrap
     * through getRealIndex.
     */
    boolean checkPolygonAngle(int selectedIndex, float newCenterX, float newCenterY) {
        boolean b = checkAngle(selectedIndex - 1, selectedIndex - 2, selectedIndex, newCenterX, newCenterY);
        boolean c = checkAngle(selectedIndex + 1, selectedIndex + 2, selectedIndex, newCenterX, newCenterY);
        return b && c;
    }

    /**
     * Compares the angle at B from C to the new point with the angle at B from C to the old A.
     * Example: old 120 and new 200 give (200 - 180) × (120 - 180) = -1200, which is negative, so
     * false. A new angle of exactly 0, on the ray from B through C, is rejected.
     */
    boolean checkAngle(int bIndex, int cIndex, int aIndex, float newCenterX, float newCenterY) {
        bIndex = getRealIndex(bIndex);
        cIndex = getRealIndex(cIndex);
        aIndex = getRealIndex(aIndex);

        PointF pB = mPointList.get(bIndex);
        PointF pC = mPointList.get(cIndex);
        PointF pA = mPointList.get(aIndex);
        float newAngle = (float) getAngleWith360(pB, pC, new PointF(newCenterX, newCenterY));

        L.d("ssssss", "newAngle:" + newAngle);
        if (newAngle == 0) {
            return false;
        }

        float oldAngle = (float) getAngleWith360(pB, pC, pA);
        L.d("ssssss", "oldAngle:" + oldAngle);
        if ((newAngle - 180) * (oldAngle - 180) < 0) {
            return false;
        }
        return true;
    }

    /**
     * Wraps by one list length only, so it is correct for i from -n to 2n-1. Example with n=5: -1
     * becomes 4 and 6 becomes 1.
     */
    int getRealIndex(int i) {
        if (i < 0) {
            i += mPointList.size();
        }
        if (i > mPointList.size() - 1) {
            i = i - mPointList.size();
        }
        return i;
    }

    /**
     * Stores the list itself, not a copy. On null or empty input it returns after storing, leaving
     * the previous mPath and midpoints in place. Outside state 2 the box is rebuilt from the new
     * vertices; in state 2 the mapped box is kept.
     */
    void updatePointList(List<PointF> mPointFS) {
        this.mPointList = mPointFS;
        if (CollectionUtils.isEmpty(mPointList)) {
            return;
        }
        if (getCurrentState() != 2) {
            updateAuxiliaryBoxPointsByPoints();
        }
        mPath = new Path();
        mMiddlePointList.clear();
        for (int i = 0; i < mPointList.size(); i++) {
            if (i == 0) {
                mPath.setLastPoint(mPointList.get(i).x, mPointList.get(i).y);
                mMiddlePointList.add(getMiddlePoint(mPointList.get(mPointList.size() - 1), mPointList.get(i)));
            } else {
                mMiddlePointList.add(getMiddlePoint(mPointList.get(i - 1), mPointList.get(i)));
                mPath.lineTo(mPointList.get(i).x, mPointList.get(i).y);
            }
        }
        mPath.close();
    }

    /**
     * Unlike updatePointList, this rebuilds the box in every state, and it does so before the
     * empty check. An empty list leaves the old box, because the rebuild returns early, and also
     * leaves the old mPath.
     */
    void setPointList(List<PointF> mPointList) {
        this.mPointList = mPointList;
        updateAuxiliaryBoxPointsByPoints();

        if (CollectionUtils.isEmpty(mPointList)) {
            return;
        }
        mMiddlePointList.clear();
        mPath = new Path();
        for (int i = 0; i < mPointList.size(); i++) {
            if (i == 0) {
                mPath.setLastPoint(mPointList.get(i).x, mPointList.get(i).y);
                mMiddlePointList.add(getMiddlePoint(mPointList.get(mPointList.size() - 1), mPointList.get(i)));
            } else {
                mMiddlePointList.add(getMiddlePoint(mPointList.get(i - 1), mPointList.get(i)));
                mPath.lineTo(mPointList.get(i).x, mPointList.get(i).y);
            }
        }
        mPath.close();
    }

    /**
     * @return 上一个 point 和 下一个point 的中点
     */
    PointF getMiddlePoint(PointF point1, PointF point2) {
        // Returns null if either point is null.
        if (point1 == null || point2 == null) {
            return null;
        }
        PointF pointF = new PointF();
        pointF.x = (point1.x + point2.x) / 2;
        pointF.y = (point1.y + point2.y) / 2;
        return pointF;
    }

    /**
     * Signed angle at mid from he to tth, found with the law of cosines on the squared sides.
     * Example: mid (0,0), he (1,0) and tth (0,1) give cos = (1 + 1 - 2)/2 = 0, which is 90; the
     * cross product is 1, so the result is +90. A non-positive cross product makes the result
     * negative, so it lies within ±180.
     */
    public float calRotateAngle(PointF mid, PointF he, PointF tth) {
        float x2 = (float) Math.pow((mid.x - he.x), 2) + (float) Math.pow((mid.y - he.y), 2);
        float y2 = (float) Math.pow((mid.x - tth.x), 2) + (float) Math.pow((mid.y - tth.y), 2);
        float z2 = (float) Math.pow((he.x - tth.x), 2) + (float) Math.pow((he.y - tth.y), 2);
        double cosA = (x2 + y2 - z2) / (2 * Math.sqrt(x2) * Math.sqrt(y2)); //角A的余弦定理
        if (cosA > 1) cosA = 1;
        else if (cosA < -1) cosA = -1;
        double radianA = Math.acos(cosA); //弧度值
        double A;
        int symbol = ((he.x - mid.x) * (tth.y - mid.y) - (he.y - mid.y) * (tth.x - mid.x)) > 0 ? 1 : -1;
        if (symbol == 1) {
            A = Math.toDegrees(radianA); //弧度值转角度值
        } else {
            A = -Math.toDegrees(radianA); //弧度值转角度值
        }

        return (float) A;

    }

    /**
     * Maps vertices 0 and 2 through mMatrix and averages them, which is the center when the
     * vertices are a rectangle in corner order. The list needs at least three vertices.
     */
    public PointF getCenterPoint() {
        float[] values = new float[4];

        PointF a = mPointList.get(0);
        PointF c = mPointList.get(2);

        mMatrix.mapPoints(values, new float[]{a.x, a.y, c.x, c.y});
        return new PointF((values[2] + values[0]) / 2, (values[3] + values[1]) / 2);

    }

    /**
     * Returns the live box PointF, not a copy, or null while the box is empty. A filled box always
     * has four corners.
     */
    PointF getLeftBottomPoint() {
        if (auxiliaryBoxPoints != null && auxiliaryBoxPoints.size() > 0) {
            return auxiliaryBoxPoints.get(3);
        }
        return null;
    }

    PointF getRightBottomPoint() {
        if (auxiliaryBoxPoints != null && auxiliaryBoxPoints.size() > 0) {
            return auxiliaryBoxPoints.get(2);
        }
        return null;
    }

    PointF getLeftTopPoint() {
        if (auxiliaryBoxPoints != null && auxiliaryBoxPoints.size() > 0) {
            return auxiliaryBoxPoints.get(0);
        }
        return null;
    }

    PointF getRightTopPoint() {
        if (auxiliaryBoxPoints != null && auxiliaryBoxPoints.size() > 0) {
            return auxiliaryBoxPoints.get(1);
        }
        return null;
    }

    public List<PointF> getCurrentPointList() {
        return mPointList;
    }

    /**
     * Read by updatePoints, updatePointList and setState to decide whether the box follows the
     * vertices.
     */
    public int getCurrentState() {
        return currentState;
    }

    /**
     * Moving to any state other than 2 rebuilds the box from the vertices, discarding a box turned
     * in state 2. Entering state 2 keeps the current box so later matrix updates can turn it.
     */
    void setState(int currentState) {
        this.currentState = currentState;
        if (currentState != 2) {
            updateAuxiliaryBoxPointsByPoints();
        }
    }


    /**
     * Casts a ray to the right and counts the edges it crosses; an odd count means the point is
     * inside. Horizontal edges are skipped. An edge counts only when point.y is at least its lower
     * y and below its upper y, so a vertex on the ray is not counted twice. Example: square
     * (0,0)-(10,10) and point (5,5) give one crossing at x=10, so inside. An empty list gives
     * false.
     */
    public boolean isPolygonContainsPoint(PointF point) {
        boolean result = false;
        int i, j;
        int count = 0;//交点个数
        for (i = 0; i < mPointList.size(); i++) {
            j = i + 1;
            PointF a = mPointList.get(i);
            PointF b = mPointList.get(j % mPointList.size());

            if (a.y == b.y) {
                continue;
            }
            if (point.y < Math.min(a.y, b.y)) {
                continue;
            }
            if (point.y >= Math.max(a.y, b.y)) {

                continue;
            }
            // x where the edge meets the horizontal line through point.y, found by linear
            // interpolation along the edge.
            float X = (point.y - a.y) * (b.x - a.x) / (b.y - a.y) + a.x;
            if (X > point.x) {
                count++;
            }
        }
        if (count % 2 == 1) {
            result = true;
        }
        return result;
    }

    /**
     * Return codes: -2 when not editing or not in state 1, -1 when nothing is selected or there is
     * no list, -3 when fewer than four vertices remain (removal would leave fewer than three), and
     * 0 once the vertex is removed. The list is changed in place; mPath and the midpoints still
     * show the old vertex until updatePointList or setPointList runs.
     */
    int removeSelectedPoint() {
        if (!isEdit) {
            return -2;
        }
        if (currentState != 1) {
            return -2;
        }
        if (selectedIndex == -1) {
            return -1;
        }

        if (mPointList == null) {
            return -1;
        }

        if (mPointList.size() < 4) {
            return -3;
        }
        mPointList.remove(selectedIndex);
        selectedIndex = -1;
        return 0;
    }

    void setEdit(boolean b) {
        isEdit = b;
    }

    int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Not range-checked here; draw checks the range before drawing the marker.
     */
    void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    String getContent() {
        return content;
    }

    /**
     * Returns the stored matrix object itself, so changes made by the caller affect
     * getCenterPoint.
     */
    Matrix getMatrix() {
        return mMatrix;
    }

    /**
     * Live list that is cleared and refilled on every point update.
     */
    public List<PointF> getMiddlePointList() {
        return mMiddlePointList;
    }
}
