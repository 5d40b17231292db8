/*
 * Draws one device's state on a circular image button, using the DraggableInfo set as its tag.
 * On/off shows as the icon or a transparent image, brightness as view alpha, color temperature as
 * border color, and offline as a black border. Setting a touchable or switchable tag registers the
 * view on the default EventBus, so matching device notifications redraw it. setSelectMode(true)
 * shows a plain icon and unregisters, and false registers again. unregisterFromBus releases the
 * bus reference.
 */
package cn.calvito.v4.commonservice.view.pcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import cn.calvito.v4.common.iot.data.familymanage.control.BrightnessControl;
import cn.calvito.v4.common.iot.data.familymanage.control.SwitchControl;
import cn.calvito.v4.common.iot.data.familymanage.control.WarmWhiteControl;
import cn.calvito.v4.common.iot.data.bean.DataType;
import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.common.iot.data.event.LeDataCenterNotifyMessage;
import cn.calvito.v4.commonres.color.ColorInterpolator;
import cn.calvito.v4.commonservice.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DraggableButton extends CircleImageView {
    private String text;
    private Rect bounds = new Rect();
    private boolean selectMode = false;//判断是否选择模式，选择模式下会卸载事件
    // 画笔
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DraggableButton(Context context) {
        this(context, null);
    }

    public DraggableButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeWidth(1);
        setBorderWidth(6);
        setBorderColor(getResources().getColor(R.color.public_theme_pager_2_bg));
        // The tag is not set yet at this point, so this call changes nothing during construction.
        setSelectMode(selectMode);
    }

    /**
     * Select mode shows only the default icon and theme border; otherwise each control interface
     * the device implements adds one visual cue, and later cues can override earlier border
     * colors.
     */
    private void updateDeviceState(LeDevice device) {
        if (selectMode) {
            setBorderColor(getResources().getColor(R.color.public_theme_pager_2_bg));
            setImageResource(device.getResIconId()[0]);
        } else {
            if (device instanceof SwitchControl) {
                if (((SwitchControl) device).getSwitchStatus()) {
                    setImageResource(device.getResIconId()[0]);
                } else {
                    setImageDrawable(new ColorDrawable(Color.argb(0, 0xFF, 0xFF, 0xFF)));
                }
            }

            if (device instanceof BrightnessControl) {
                // Maps brightness 0..1000 to alpha 0.5..1.0, e.g. 400 gives 0.5 + 0.5*0.4 = 0.7,
                // so the icon never fades below half.
                float brightness = 0.5f + 0.5f * ((BrightnessControl) device).getBrightness() / 1000.0F;
                setAlpha(brightness);
            }

            if (device instanceof WarmWhiteControl) {
                // Color temperature divided by 1000 gives the gradient fraction; this runs before
                // the online check, so an offline device's black border wins.
                int colorInt = ColorInterpolator.getGradientColor(((WarmWhiteControl) device).getWy() * 1.0f / 1000.0F);
                setBorderColor(colorInt);
            }

            if (device.isOnline()) {
                clearColorFilter();
            } else {
                setBorderColor(Color.BLACK);
            }
        }
    }

    /**
     * Guarded by isRegistered so it can be called whether or not the view has subscribed.
     */
    public void unregisterFromBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws on press changes so the pressed shadow in onDraw appears and clears.
        invalidate();
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius is half the width; onMeasure keeps the view square, so the same value also
        // centers the circle vertically.
        int radius = getWidth() / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FFFFFF"));
        if (isPressed()) {
            // 绘制阴影
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#80000000"));
            canvas.drawCircle(radius, radius, radius - 4, paint);
        }
        if (!TextUtils.isEmpty(text)) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            // Text size is a quarter of the width, and the draw position offsets the measured
            // bounds so the text sits near the center.
            paint.setTextSize(radius / 2);
            paint.getTextBounds(text, 0, text.length(), bounds);
            int textHeight = bounds.bottom - bounds.top;
            int textWidth = bounds.right - bounds.left;
            canvas.drawText(text, radius - textWidth / 2, radius + textHeight / 2, paint);
        }
        // The shadow and text are drawn before super.onDraw, so the circular image is painted over
        // them.
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square from the smaller measured side, so width and height are always equal.
        final int width = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(width, width);
    }

    /**
     * Runs on the main thread because it changes the view; only Device notifications whose target
     * id matches this tag's device id are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribe(LeDataCenterNotifyMessage message) {
        if (getTag() instanceof DraggableInfo) {
            DraggableInfo info = (DraggableInfo) getTag();
            if (message.getDataType().equals(DataType.Device) &&
                    message.getTarget() != null && message.getTarget() instanceof LeDevice
                    && ((LeDevice) message.getTarget()).getDeviceId().equals(info.getDeviceId())) {
                // Looks the device up again from the family through the tag instead of using the
                // message target.
                LeDevice device = info.getLeDevice();
                if (info.isCanSwitch() || info.isCanTouch()) {
                    //可以点击或开关，则刷新设备状态。
                    updateDeviceState(device);
                } else {
                    //不能点击也不能开关，则只设置图标。
                    setBorderColor(getResources().getColor(R.color.public_theme_pager_2_bg));
                    setAlpha(1f);
                    setImageResource(device.getResIconId()[0]);
                }
            }
        }
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (getTag() instanceof DraggableInfo) {
            DraggableInfo info = (DraggableInfo) getTag();
            LeDevice device = info.getLeDevice();
            updateDeviceState(device);
            if (info.isCanTouch() || info.isCanSwitch()) {
                //选择模式下注销事件，否则注册事件。
                if (this.selectMode) {
                    if (EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().unregister(this);
                    }
                } else {
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this);
                    }
                }
            }
        }
    }

    @Override
    public void setTag(Object obj) {
        super.setTag(obj);
        //只有可以设备状态点，才会收到事件通知
        if (getTag() instanceof DraggableInfo) {
            DraggableInfo info = (DraggableInfo) getTag();
            LeDevice device = info.getLeDevice();
            if (device != null) {
                if (info.isCanSwitch() || info.isCanTouch()) {
                    //可以点击或开关，则刷新设备状态。
                    updateDeviceState(device);
                } else {
                    //不能点击也不能开关，则只设置图标。
                    setBorderColor(getResources().getColor(R.color.public_theme_pager_2_bg));
                    setAlpha(1f);
                    setImageResource(device.getResIconId()[0]);
                }
                // Registers here with no matching unregister; unregisterFromBus or
                // setSelectMode(true) removes it.
                if (info.isCanTouch() || info.isCanSwitch()) {
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this);
                    }
                }
            }
        }

    }

    /**
     * Only stores the text; onDraw reads it on a later redraw, and nothing here triggers
     * invalidate.
     */
    public void setText(String text) {
        this.text = text;
    }
}
