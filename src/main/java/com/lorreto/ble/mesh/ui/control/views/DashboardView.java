/*
 * Draws a draggable half-circle gauge: a gradient-stroked upper arc, plus a needle and round knob
 * rotated to percent, a fraction from 0 to 1. Touch moves over the upper half set percent from the
 * angle, notify the listener and redraw. setProgress sets percent from 0-100 without notifying.
 * onSizeChanged rebuilds the arc bounds and gradient, and onDraw and calcAngle share the centre
 * (width/2, width/2).
 */
package com.lorreto.ble.mesh.ui.control.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.ui.utils.PxUtils;

/**
 * 仪表盘view
 */
public class DashboardView extends View {
    /**
     * Canvas angles run clockwise from 3 o'clock, so start 180 and sweep 180 trace the upper half
     * from 9 o'clock over 12 to 3 o'clock.
     */
    private float START_ARC = 180, DURING_ARC = 180;
    private int ARC_WIDTH = 26;
    private Paint mPaintArc;
    private RectF rectF2;
    private Context mContext;
    private int startColor, endColor;
    private int mWidth, mHight;

    private int arcWidth = 0;
    private float percent = 0;

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each constructor in the chain calls init, so this form runs it three times; init must stay
     * repeatable.
     */
    public DashboardView(Context context) {
        this(context, null);
        init(context);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }


    private void init(Context context) {
        this.mContext = context;
        startColor = context.getResources().getColor(R.color.Yellow);
        endColor = context.getResources().getColor(R.color.bg_green);
        arcWidth = (int) (ARC_WIDTH * context.getResources().getDisplayMetrics().density);
        initPaint();

    }

    private void initPaint() {
        mPaintArc = new Paint();
        //初始化环形路径画笔(弧形)
        mPaintArc.setAntiAlias(true);
        mPaintArc.setStrokeWidth(arcWidth);
        mPaintArc.setStyle(Paint.Style.STROKE);
        mPaintArc.setStrokeCap(Paint.Cap.ROUND);
        mPaintArc.setDither(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float angle = calcAngle(event.getX(), event.getY());
                // calcAngle returns at most 240, so this accepts raw screen angles from 180° up,
                // which is the upper half. Up-left at 225° gives angle 105 and percent 0.25, and
                // the range runs from 0 to just under 1.
                if (angle >= 60 && (angle <= 360)) {
                    percent = (angle - 60) / DURING_ARC;
                    if (dashboardViewLisChangeListener != null) {
                        dashboardViewLisChangeListener.onChangeListener(percent);
                    }
                }
                invalidate();
                break;
        }


        // Returning true, including for the down event, keeps the gesture's move events coming to
        // this view.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = getWidth();
        mHight = getHeight();
        updateOval();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int result = startMeasure(widthMeasureSpec);
        // Width 600 with arcWidth 78 gives a height of 300 + 39 = 339.
        setMeasuredDimension(result, (int) (result / 2f + arcWidth / 2f));
    }

    private int startMeasure(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        //具体的值和match_parent ,填充父控件的值
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = PxUtils.dpToPx(300, mContext);
        }
        return result;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both axes use half the width, matching calcAngle, so only the upper half of the circle
        // falls inside the measured height.
        canvas.translate(mWidth / 2, mWidth / 2);
        drawArc(canvas);
        drawerPointer(canvas, percent);

    }

    private void drawArc(Canvas canvas) {
        canvas.drawArc(rectF2, START_ARC, DURING_ARC, false, mPaintArc);

    }

    /**
     * 更新圆弧路径
     */
    private void updateOval() {
        // Width 600, arcWidth 78 and no padding give bounds of -222 to 222, so the stroke's outer
        // edge reaches 261 of the 300 available.
        rectF2 = new RectF(-mWidth / 2 + arcWidth + getPaddingLeft(),
                -mWidth / 2 + getPaddingTop() + arcWidth,
                mWidth / 2 - getPaddingRight() - arcWidth,
                mWidth / 2 - getPaddingBottom() - arcWidth
        );
        initShader();
    }

    private void initShader() {
        // A color resource resolving to 0 skips the gradient, and the arc is then stroked without
        // one.
        if (startColor == 0 || endColor == 0) {
            return;
        }
        int colors[] = new int[]{0xFFFFFF00, getResources().getColor(R.color.white), getResources().getColor(R.color.young)};

        float positions[] = new float[]{0f, 0.5f, 1f};

        // The gradient runs left to right, so color depends only on x: yellow at the left, white
        // at the top, then R.color.young, clamped past the ends.
        LinearGradient shader = new LinearGradient(rectF2.left, rectF2.top,
                rectF2.right, rectF2.top, colors, positions, Shader.TileMode.CLAMP);
        mPaintArc.setShader(shader);
    }

    private void drawerPointer(Canvas canvas, float percent) {
        canvas.save();
        if (percent <= 0.01) {
            percent = 0;
        }
        if (percent >= 0.99) {
            percent = 1;
        }
        // The needle is drawn pointing down, so percent 0, 0.5 and 1 give -270, -180 and -90,
        // pointing it left, up and right.
        float angel = DURING_ARC * (percent - 0.5f) - 180f;
        Log.e("TAGGG", "percent:" + percent + "           angel：" + angel);
        canvas.rotate(angel, 0, 0);

        float px = 0;
        float r = mWidth / 2f;

        // The knob radius follows the stroke: arcWidth 78 gives 5 + 27 = 32.
        float width = 5f + (arcWidth - 24f) / 2;

        Paint line = new Paint();
        line.setColor(0xff888888);
        line.setStyle(Paint.Style.STROKE);
        line.setAntiAlias(true);
        line.setStrokeWidth(6f);


        Path path1 = new Path();
        // Without padding the arc band spans r - 1.5·arcWidth to r - 0.5·arcWidth, and the needle
        // overshoots each edge by 13: 170 to 274 for r 300 and arcWidth 78.
        path1.moveTo(px, r - 1.5f * arcWidth - 13f);
        path1.lineTo(px, r - 0.5f * arcWidth + 13f);
        path1.close();
        canvas.drawPath(path1, line);


        Paint circle = new Paint();
        circle.setColor(0xFF000000);
        circle.setStyle(Paint.Style.STROKE);
        circle.setStrokeWidth(24f);
        circle.setAntiAlias(true);


        Path path2 = new Path();
        // The knob sits on the arc's centre line. This 24-wide black stroke shows as a 12-pixel
        // ring outside the white disc drawn over it.
        path2.moveTo(px, r - arcWidth);
        path2.addCircle(px, r - arcWidth, width, Path.Direction.CCW);

        path2.close();
        canvas.drawPath(path2, circle);


        Paint circle2 = new Paint();
        circle2.setColor(0xFFFFFFFF);
        circle2.setStyle(Paint.Style.FILL_AND_STROKE);
        circle2.setAntiAlias(true);


        Path path3 = new Path();
        path3.moveTo(px, r - arcWidth);
        path3.addCircle(px, r - arcWidth, width, Path.Direction.CCW);
        path3.close();
        canvas.drawPath(path3, circle2);


        canvas.restore();


    }

    /**
     * 根据坐标点计算当前角度 计算圆环的中心点到x，y的弧度，然后弧度转角度
     * 整体思路就是.开三角函数，都开成正数开,然后这个角度在坐标轴上的角度是不清楚的，
     * 需要判断出来它在第几象限，然后在进行处理就可以得到这个点在坐标轴上的角度了
     *
     */
    private float calcAngle(float x, float y) {
        double sweep = 0.0;//起始角度，每一块象限的角度集
        x = x - (mWidth / 2);
        y = y - (mWidth / 2);
        // With y pointing down, the quadrant cases turn atan of |y/x| into a clockwise screen
        // angle from 0 up to 2π.
        if (x != 0) {
            float tan = Math.abs(y / x);//算出一个正切值，
            if (x > 0) {//右边的
                if (y >= 0) {//第4象限
                    sweep = Math.atan(tan); //始终为正
                } else {//第一象限
                    sweep = 2 * Math.PI - Math.atan(tan);//得到一个角度
                }
            } else {//左边的
                if (y >= 0) {//第三象限
                    sweep = Math.PI - Math.atan(tan);
                } else {//第2象限
                    sweep = Math.PI + Math.atan(tan);
                }
            }
        } else {
            sweep = y > 0 ? Math.PI / 2 : -Math.PI / 2;
        }

        // After subtracting 120°, raw 180° (left) becomes 60, which is the start of the range
        // onTouchEvent accepts.
        return (float) (sweep * 180 / Math.PI - 120);//弧度转角度，再减去120度的偏移
    }


    public void setProgress(int progress) {
        // Progress 50 gives 0.5, and the listener is not called.
        this.percent = progress / 100f;
        invalidate();
    }

    public int getProgress() {
        // Truncates, so percent 0.678 reads back as 67.
        return (int) (percent * 100);
    }


    private DashboardViewLisChangeListener dashboardViewLisChangeListener;

    public DashboardViewLisChangeListener getDashboardViewLisChangeListener() {
        return dashboardViewLisChangeListener;
    }

    public void setDashboardViewLisChangeListener(DashboardViewLisChangeListener dashboardViewLisChangeListener) {
        this.dashboardViewLisChangeListener = dashboardViewLisChangeListener;
    }

    public interface DashboardViewLisChangeListener {
        void onChangeListener(float percent);
    }
}
