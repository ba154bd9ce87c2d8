/*
 * Frame layout that pairs a CircularColorPanel (child 0) with a StrawView marker (child 1) and
 * moves the marker to wherever the panel reports its pointer. Each layout pass re-reads the
 * children, restores the last hue and saturation into the panel and registers a one-shot draw
 * listener that places the marker after the next draw. After that, every panel redraw and touch
 * arrives through onColorChanged, which moves the marker and forwards the colour to an outer
 * ColorPickerViewListener. selectColorByHsv may be called before the first layout; the value is
 * stored and applied when layout runs.
 */
package com.lorreto.ble.mesh.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class CircularFrameLayoutView extends FrameLayout implements CircularColorPanel.ColorChangeListener {

    private CircularColorPanel mCircularColorPanel;
    private StrawView mStrawView;
    /**
     * Holds only hue and saturation, as last requested or selected on the wheel; index 2 stays 0.
     */
    private float[] colorHavArray = new float[3];
    private ViewTreeObserver viewTreeObserver;
    private int spaceingX = 0;
    private int spaceingY = 0;
    private final static int strawViewspacing = 30;

    public CircularFrameLayoutView(Context context) {
        super(context);
    }

    public CircularFrameLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularFrameLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CircularFrameLayoutView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initColorPickView() {
        Log.i("CircularFrameLayoutView", "initColorPickView===>");
        // The casts fix the child order: the wheel must be first and the StrawView second.
        mCircularColorPanel = (CircularColorPanel) getChildAt(0);
        mStrawView = (StrawView) getChildAt(1);
        // Reapplies the stored hue and saturation so a relayout keeps the selection. Before any
        // selection both are 0, which puts the pointer at the centre.
        mCircularColorPanel.selectColorByHsv(colorHavArray);
        viewTreeObserver = mCircularColorPanel.getViewTreeObserver();
        // mStarted makes the listener act once, even if several draws pass before the posted
        // runnable runs. The removal is posted because ViewTreeObserver does not allow removing an
        // OnDrawListener while draw listeners are being dispatched.
        mCircularColorPanel.getViewTreeObserver()
                .addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
                    private boolean mStarted = false;

                    @Override
                    public void onDraw() {
                        if (mStarted) {
                            return;
                        }
                        mStarted = true;
                        final ViewTreeObserver.OnDrawListener listener = this;
                        mCircularColorPanel.post(new Runnable() {
                            @Override
                            public void run() {
                                // Runs after the panel has drawn, by which time its pointer
                                // coordinates have been computed from the current colour.
                                movewStarawView(mCircularColorPanel.getPointerX(), mCircularColorPanel.getPointerY(), mCircularColorPanel.getColorHSV());
                                if (mCircularColorPanel != null && mCircularColorPanel.getViewTreeObserver() != null) {
                                    mCircularColorPanel.getViewTreeObserver().removeOnDrawListener(listener);
                                }
                            }
                        });
                    }
                });
        mCircularColorPanel.setColorChangeListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on every layout pass, so each pass adds another draw listener, and each one removes
        // itself after its first use. super.onLayout resets the StrawView to its normal frame
        // position, and the later re-placement overrides that.
        initColorPickView();
    }


    /**
     * Converts the pointer from panel coordinates to this layout's by adding the panel's left and
     * top. It then lays out the StrawView at its current size, centred horizontally on the
     * pointer, with its bottom 2 × its pointer radius below the pointer. Example: pointer (100,
     * 80), straw 40 × 60 and radius 5 give left 80, top 30, right 120, bottom 90.
     */
    private void movewStarawView(float pointerX, float pointerY, float[] colorHSV) {
        mCircularColorPanel.getPointerRadius();
        Log.i("testdd", "colorX:" + pointerX + "|colorY:" + pointerY);
        Log.i("testdd", "H:" + colorHavArray[0] + "||S:" + colorHavArray[1]);
        // Uses all three components of the panel's array, so a value set through setVisibility
        // also tints the straw.
        mStrawView.setStrawColor(Color.HSVToColor(colorHSV));
        pointerX = pointerX + mCircularColorPanel.getLeft();
        pointerY = pointerY + mCircularColorPanel.getTop();
        double proportion = 0.5;
        mStrawView.layout((int) ((pointerX - mStrawView.getWidth() * proportion)),
                (int) ((pointerY - mStrawView.getHeight() + 2 * mStrawView.getPointerRadius())),
                (int) ((pointerX + mStrawView.getWidth() * proportion)),
                (int) ((pointerY + 2 * mStrawView.getPointerRadius()))
        );
        invalidate();
        postInvalidate();
    }

    public float dp2px(float dp) {
        Log.i("movewStarawView", "getResources().getDisplayMetrics()===>" + getResources().getDisplayMetrics());
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


    /**
     * Scales dp by 0.15 of the display density; e.g. density 2.0 and dp 100 give 30.
     */
    public float spacex(float dp) {
        float dp2 = (float) (getResources().getDisplayMetrics().density * 0.15);
        Log.i("movewStarawView", "getResources().getDisplayMetrics()===>" + getResources().getDisplayMetrics());
        return dp2 * dp;
    }

    public interface ColorPickerViewListener {
        void onColorSelected(float[] colorHSV, float pointerX, float pointerY, boolean isUp);
    }

    private ColorPickerViewListener colorPickerViewListener;

    public ColorPickerViewListener getColorPickerViewListener() {
        return colorPickerViewListener;
    }


    /**
     * 设置色盘监听
     *
     * @param colorPickerViewListener
     */
    public void setColorPickerViewListener(ColorPickerViewListener colorPickerViewListener) {
        this.colorPickerViewListener = colorPickerViewListener;
    }

    @Override
    public void onColorChanged(float[] colorHSV, float pointerX, float pointerY, boolean isUp) {
        colorHavArray[0] = colorHSV[0];
        colorHavArray[1] = colorHSV[1];
        movewStarawView(pointerX, pointerY, colorHSV);
        if (null != colorPickerViewListener) {
            Log.i("testdd", "H:" + colorHSV[0] + "|S:" + colorHSV[1]);
            colorPickerViewListener.onColorSelected(colorHSV, pointerX, pointerY, isUp);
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
     * Stores hue and saturation even when the panel is not yet known; initColorPickView applies
     * them at the next layout.
     */
    public void selectColorByHsv(float[] hsv) {
        Log.i(CircularFrameLayoutView.class.getSimpleName(), "selectColorByHsv===>H|S:" + hsv[0] + "||" + hsv[1]);
        colorHavArray[0] = hsv[0];
        colorHavArray[1] = hsv[1];
        if (null != mCircularColorPanel) {
            mCircularColorPanel.setColorHSV(colorHavArray);
        }
    }

}
