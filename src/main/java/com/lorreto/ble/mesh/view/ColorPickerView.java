package com.lorreto.ble.mesh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Hue and saturation wheel: the angle picks the hue, the distance from the centre the saturation;
 * the value stays at full brightness.
 */
public class ColorPickerView extends View {

    public interface OnColorPickerChangerListener {
        void onColorPickerChanger(int color, int red, int green, int blue, float[] hsv, boolean isFromUser, boolean isTouchEnd);
    }

    private final float[] hsv = new float[]{0f, 0f, 1f};
    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorPickerChangerListener listener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        markPaint.setColor(Color.BLACK);
    }

    public void setOnColorPickerChangerListener(OnColorPickerChangerListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    /**
     * Moves the mark to the hue and saturation of the given HSV values.
     */
    public void setColor(float[] hsvValue) {
        hsv[0] = hsvValue[0];
        hsv[1] = Math.max(0f, Math.min(1f, hsvValue[1]));
        invalidate();
        notifyChange(false, true);
    }

    private float radius() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cx = w / 2f, cy = h / 2f, r = Math.max(1f, radius());
        int[] hues = new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
        Shader sweep = new SweepGradient(cx, cy, hues, null);
        Shader radial = new RadialGradient(cx, cy, r, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        wheelPaint.setShader(new ComposeShader(sweep, radial, PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        canvas.drawCircle(cx, cy, r, wheelPaint);
        double angle = Math.toRadians(hsv[0]);
        float markX = cx + (float) (Math.cos(angle) * hsv[1] * r);
        float markY = cy + (float) (Math.sin(angle) * hsv[1] * r);
        canvas.drawCircle(markX, markY, r / 12f, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        float r = radius();
        if (r <= 0) return false;
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        hsv[0] = hue < 0 ? hue + 360f : hue;
        hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / r);
        invalidate();
        int action = event.getActionMasked();
        notifyChange(true, action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL);
        return true;
    }

    private void notifyChange(boolean isFromUser, boolean isTouchEnd) {
        if (listener == null) return;
        int color = getColor();
        listener.onColorPickerChanger(color, Color.red(color), Color.green(color), Color.blue(color),
                hsv.clone(), isFromUser, isTouchEnd);
    }
}
