/*
 * Lays out a RectangleColorPanel as child 0 and a StrawView as child 1, moves the StrawView to sit
 * over the panel's pointer and passes color changes outward. Each onLayout fetches the children
 * again, pushes the stored hue and saturation into the panel and registers this view as its
 * listener. A one-time draw listener then places the StrawView after the panel's first draw.
 * colorHavArray keeps the last color across layouts and can be set before the children exist.
 */
package com.lorreto.ble.mesh.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class RectangleFrameLayoutView extends FrameLayout implements RectangleColorPanel.ColorChangeListener{

    private ViewTreeObserver viewTreeObserver;

    private RectangleColorPanel mRectangleColorPanel;
    private StrawView mStrawView;
    /**
     * Last selected HSV; it starts at all zeros, which is hue 0 and saturation 0.
     */
    private float[] colorHavArray=new float[3];
    private static final int strawViewspacing = 10;
    private int spaceingX = 0;
    private int spaceingY = 0;
    public RectangleFrameLayoutView(Context context) {
        super(context);

    }

    public RectangleFrameLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public RectangleFrameLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public RectangleFrameLayoutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    private void initColorPickView() {
        Log.i("test", "initColorPickView===>");
        // The casts depend on child order in the layout: a different order throws
        // ClassCastException, and with fewer children getChildAt returns null.
        mRectangleColorPanel = (RectangleColorPanel) this.getChildAt(0);
        mStrawView=(StrawView)this.getChildAt(1);
        // This runs on every layout, so the panel is given the color again each time, which
        // redraws it and notifies listeners.
        mRectangleColorPanel.selectColorByHsv(colorHavArray);
        viewTreeObserver = mRectangleColorPanel.getViewTreeObserver();

        // A new listener is added on each layout. Each one acts only on its first draw, posts the
        // StrawView move to run after that draw pass, and is removed inside the posted runnable.
        mRectangleColorPanel.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            private boolean mStarted = false;

            @Override
            public void onDraw() {
                if (mStarted)
                    return;// 只执行一次
                mStarted = true;
                final ViewTreeObserver.OnDrawListener listener = this;
                mRectangleColorPanel.post(new Runnable() {
                    @Override
                    public void run() {

                        // Uses the pointer the panel computed while drawing.
                        movewStarawView(mRectangleColorPanel.getPointerX(),mRectangleColorPanel.getPointerY(),mRectangleColorPanel.getColorHSV());
                        if (mRectangleColorPanel != null) {
                            // 用完即移除该监听
                            if (mRectangleColorPanel.getViewTreeObserver() != null)
                                mRectangleColorPanel.getViewTreeObserver().removeOnDrawListener(listener);
                        }
                    }
                });
            }
        });
        mRectangleColorPanel.setColorChangeListener(this);
    }



    /**
     * super.onLayout runs first so the children have bounds before they are read; it also puts the
     * StrawView back at its layout position until the panel's next notification moves it again.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        initColorPickView();
    }

    /**
     * 移动mstrawView
     */
    private void movewStarawView(int colorX,int colorY,float[] hsv) {
        Log.i("testdd", "colorX:" + colorX + "|colorY:" + colorY);
        Log.i("testdd", "colorX:" + mRectangleColorPanel.getLeft() + "|colorY:" + mRectangleColorPanel.getTop());
        int r, b;
        float colorPointer = mRectangleColorPanel.getPointerRadius();
        mStrawView.setStrawColor(Color.HSVToColor(hsv));
        // The pointer is moved into this layout's coordinates. The StrawView is centered on it
        // horizontally, with its bottom two pointer radii below it. Pointer (150,300) on a panel
        // at (20,20), with a straw of 80x120 and radius 8, gives left 130, top 216, right 210,
        // bottom 336.
        r = colorX + mRectangleColorPanel.getLeft();
        b = colorY + mRectangleColorPanel.getTop();
        mStrawView.layout((int) (r - mStrawView.getWidth() * 0.5), (int) (b - mStrawView.getHeight() + mStrawView.getPointerRadius() * 2), (int) (r + mStrawView.getWidth() * 0.5), (int) (b + mStrawView.getPointerRadius() * 2));
        postInvalidate();

    }

    private ColorPickerViewListener colorPickerViewListener;

    public ColorPickerViewListener getColorPickerViewListener() {
        return colorPickerViewListener;
    }

    public void setColorPickerViewListener(ColorPickerViewListener colorChangeListener) {
        this.colorPickerViewListener = colorChangeListener;
    }


    /**
     * 在此回调中修改colorview的位置,大小,让ColorView跟随指针移动,指针移动到哪 ColorView滑动到哪
     */
    @Override
    public void onColorChanged(float[] colorHSV,int colorX,int colorY, boolean isTouch) {
        // Stores hue and saturation so the next layout gives the panel the same color.
        colorHavArray[0]=colorHSV[0];
        colorHavArray[1]=colorHSV[1];
        movewStarawView(colorX,colorY,colorHSV);
        if (colorPickerViewListener != null) {
            Log.i("testdd","H:"+colorHSV[0]+"|S:"+colorHSV[1]);
            colorPickerViewListener.onColorSelected(colorHSV, colorX, colorY,isTouch);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.i("test", "onMeasure=====>");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.i("test", "onSizeChanged=====>");
    }

    /**
     * 外部传入RGB值控制selector指向哪里
     */
    public void selectColorByHsv(float[] rgb) {
        Log.i("test", "selectColorByHsv===>" + rgb[0] + "|" + rgb[1]+rgb[2]);
        // The argument is read as red, green and blue in 0..255 and converted into colorHavArray;
        // for example (255,0,0) gives hue 0, saturation 1, value 1.
        Color.colorToHSV(Color.argb(255, (int) rgb[0], (int) rgb[1], (int) rgb[2]), colorHavArray);
        // Before the first layout the panel is null, so the color is only stored, and onLayout
        // applies it later.
        if (mRectangleColorPanel!=null){
            mRectangleColorPanel.selectColorByHsv(colorHavArray);
        }
    }


    public interface ColorPickerViewListener {
        void onColorSelected(float[] hsv, int colorX, int colorY,  boolean isTouch);
    }
}
