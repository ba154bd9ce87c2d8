/*
 * Draws a marker: a thumb bitmap from the layout attributes, a square filled with strawColor inset
 * within it, and a black ring below it. Nothing is drawn unless the bitmap attribute is present.
 * setStrawColor changes the fill and redraws. pointerRadius is known only after the first draw,
 * and RectangleFrameLayoutView reads it to place this view.
 */
package com.lorreto.ble.mesh.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.lorreto.ble.mesh.R;

public class StrawView extends View {

    private Context mContext;
    private Bitmap thumbBitmap = null;
    private Paint mPaint;
    private Paint mPaintColor;
    private int strawColor= Color.RED;
    public StrawView(Context context) {
        super(context);
        initView(context, null);
    }

    public StrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public StrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public StrawView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);

    }
    private Handler handler;

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        handler = new Handler();
        // Paints are created only when attributes are given. Without them thumbBitmap also stays
        // null, so onDraw never uses the paints.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.colorPickerView);
            // The attribute at index 1 of the styleable supplies the drawable resource id; when it
            // is absent no bitmap is loaded.
            if (typedArray.hasValue(1)) {
                int resId=typedArray.getResourceId(1, 0);
                Log.i("test", "thumbBitmap=>" + resId);
                thumbBitmap=getImageBitmapToId(resId);
                Log.i("test", "thumbBitmap=>" + thumbBitmap);
            }
            // A TypedArray has to be recycled once its values are read.
            typedArray.recycle();
            mPaint=new Paint();
            mPaintColor=new Paint();
        }
    }


    /**
     * 获取drawable中定义的图片
     */
    private  Bitmap getImageBitmapToId(int id){
        // decodeResource returns null if the resource cannot be decoded, and onDraw then draws
        // nothing.
        return BitmapFactory.decodeResource(mContext.getResources(), id);
    }

    private Paint colorPointerPaint;
    /**
     * Set to 10% of the width in drawCircle; it is 0 before the first draw.
     */
    private float pointerRadius;
    //指针半径
    public float getPointerRadius() {
        return pointerRadius;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.i("test", "thumbBitmap=>" + thumbBitmap);
        if (thumbBitmap!=null){
            mPaint = new Paint();
            // The bitmap is centered horizontally and drawn from the top; a 100 px view with a 60
            // px bitmap starts at left 20.
            float left=getWidth()/2.0f-thumbBitmap.getWidth()/2.0f;
            float top=0;
            float thumbBitmapHeight=thumbBitmap.getHeight();
            //绘制背景
            canvas.drawBitmap(thumbBitmap,left,0,mPaint);
            //绘制颜色
            mPaintColor.setColor(getStrawColor());
            // A 6 dp inset in pixels, for example 18 px at density 3.
            float space = (6 * mContext.getResources().getDisplayMetrics().density);
            float strawColorWidthValue = thumbBitmap.getWidth();
            // The fill is a square whose side is the bitmap width minus twice the inset, for
            // example 60 - 36 = 24 px, starting one inset from the bitmap's top-left corner.
            canvas.drawRect(left+space,top+space,left+strawColorWidthValue-space,top+strawColorWidthValue-space,mPaintColor);
            //绘制边框
            drawCircle(canvas,left, top, thumbBitmapHeight);
        }
    }

    /**
     *绘制指针
     */
    private void drawCircle(Canvas canvas,float left,float top, float thumbBitmapHeight){
        colorPointerPaint = new Paint();
        colorPointerPaint.setStyle(Paint.Style.STROKE);
        colorPointerPaint.setStrokeWidth(10f);
        colorPointerPaint.setColor(Color.BLACK);
        // The ring's center is one radius plus the 6 dp gap below the bitmap, so its top edge lies
        // one gap below the bitmap.
        pointerRadius = getWidth() * 0.1f;
        float space = (6 * mContext.getResources().getDisplayMetrics().density);
        canvas.drawCircle(getWidth()/2.0f,thumbBitmapHeight+top+space+pointerRadius,pointerRadius,colorPointerPaint);

    }
    public int getStrawColor() {
        return strawColor;
    }

    /**
     * Each call redraws, including when the color does not change.
     */
    public void setStrawColor(int strawColor) {
        this.strawColor = strawColor;
        invalidate();
    }
}
