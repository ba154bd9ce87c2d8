// Stand-in for RWidgetHelper (com.ruffian.library.widget), not served: an image view whose image
// is clipped to the helper's rounded corners and framed by a border, with the helper's background
// by state.
package com.ruffian.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.ruffian.library.widget.helper.RBaseHelper;
import com.ruffian.library.widget.iface.RHelper;

public class RImageView extends AppCompatImageView implements RHelper<RBaseHelper<RImageView>> {
    private final RBaseHelper<RImageView> helper;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private int borderWidth;

    public RImageView(Context context) {
        this(context, null);
    }

    public RImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        helper = new RBaseHelper<>(context, this, attrs);
    }

    @Override
    public RBaseHelper<RImageView> getHelper() {
        return helper;
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = borderWidth / 2f;
        RectF bounds = new RectF(half, half, getWidth() - half, getHeight() - half);
        float[] radii = {helper.getCornerRadiusTopLeft(), helper.getCornerRadiusTopLeft(),
                helper.getCornerRadiusTopRight(), helper.getCornerRadiusTopRight(),
                helper.getCornerRadiusBottomRight(), helper.getCornerRadiusBottomRight(),
                helper.getCornerRadiusBottomLeft(), helper.getCornerRadiusBottomLeft()};
        clip.reset();
        clip.addRoundRect(bounds, radii, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0 && borderPaint.getColor() != 0) canvas.drawPath(clip, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (helper != null) helper.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (helper != null) helper.setEnabled(enabled);
    }

    @Override
    public void setSelected(boolean selected) {
        if (helper != null) helper.setSelected(selected);
        super.setSelected(selected);
    }
}
