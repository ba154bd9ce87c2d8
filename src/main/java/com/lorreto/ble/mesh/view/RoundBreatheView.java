/*
 * Draws three concentric filled circles of one color in a square view, with each larger circle
 * more transparent. onMeasure fixes the side of the square and the inner radius. onDraw paints the
 * circles from that state, and changeColor recolors all three paints and then repaints.
 */
package com.lorreto.ble.mesh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.lorreto.ble.mesh.R;

public class RoundBreatheView extends View {

    private final String TAG = "RoundBreatheView";
    /**
     * There is one fill paint per circle, starting at alphas of 90, 60 and 30 out of 255 from the
     * inside out.
     */
    private Paint inSideCirclePaint1,inSideCirclePaint2,inSideCirclePaint3;
    private int strokewidth = 20;
    private int circleColor;
    private int mWidth;
    private int radius;
    private int radiusAdd = 0;

    public RoundBreatheView(Context context) {
        super(context);
        init(context,null);
    }

    public RoundBreatheView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public RoundBreatheView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public RoundBreatheView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs);
    }


    private void init(Context context, AttributeSet attrs) {

        circleColor = getResources().getColor(R.color.green);

        //画内层圈的画笔
        inSideCirclePaint1 = new Paint();
        inSideCirclePaint1.setColor(circleColor);
        inSideCirclePaint1.setStyle(Paint.Style.FILL);
        // The alpha is set after the color because setColor also replaces the paint's alpha with
        // the color's own.
        inSideCirclePaint1.setAlpha(90);
        inSideCirclePaint1.setStrokeWidth(strokewidth);
        if(attrs != null) {
            TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.RoundBreatheView);
            // Stores the integer at index 0 of the RoundBreatheView styleable in radiusAdd,
            // keeping 0 when the attribute is absent.
            radiusAdd = tArray.getInteger(0, radiusAdd);

            Log.d("dana","radiusAdd:" + radiusAdd);
            tArray.recycle();
        }

        //画中间圈的画笔
        inSideCirclePaint2 = new Paint();
        inSideCirclePaint2.setColor(circleColor);
        inSideCirclePaint2.setStyle(Paint.Style.FILL);
        inSideCirclePaint2.setStrokeWidth(strokewidth);
        inSideCirclePaint2.setAlpha(60);

        //画外层圈的画笔
        inSideCirclePaint3 = new Paint();
        inSideCirclePaint3.setColor(circleColor);
        inSideCirclePaint3.setStyle(Paint.Style.FILL);
        inSideCirclePaint3.setAlpha(30);
        inSideCirclePaint3.setStrokeWidth(strokewidth);
    }

    /**
     * The circles are filled and overlap, so the inner disc is covered by all three paints and
     * looks the most opaque. The outer two extend 50 and 100 pixels beyond the inner radius.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        //画内层圈
        canvas.drawCircle(mWidth/2, mWidth/2,radius, inSideCirclePaint1);

        //画中间圈
        canvas.drawCircle(mWidth/2, mWidth/2,radius+50, inSideCirclePaint2);

        //画外层圈
        canvas.drawCircle(mWidth/2, mWidth/2,radius+100, inSideCirclePaint3);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(),widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(),heightMeasureSpec);

        // Takes the smaller side so the view is square. For 300 by 400 the side is 300, giving
        // circles of radius 60, 110 and 160, all centered at 150.
        mWidth = Math.min(width,height);
        Log.d("dana","mWidth1:" + mWidth);
        radius = mWidth/5;
        setMeasuredDimension(mWidth,mWidth);
    }
    /**
     * Gives all three paints the new color with the same alpha of 50, so after a change the
     * circles differ only through their overlap; invalidate triggers the redraw.
     */
    public void changeColor(int colorChange) {
        circleColor = colorChange;
        inSideCirclePaint1.setColor(circleColor);
        inSideCirclePaint1.setAlpha(50);

        inSideCirclePaint2.setColor(circleColor);
        inSideCirclePaint2.setAlpha(50);
        inSideCirclePaint3.setColor(circleColor);
        inSideCirclePaint3.setAlpha(50);
        invalidate();
    }
}
