/*
 * A horizontal gear selector: a row of labels, by default 1X, 2X and 3X, above a track carrying a
 * bitmap thumb. init reads the XML attributes and builds the paints. onMeasure fixes the size, and
 * onSizeChanged derives step and the thumb position from gearIndex. onDraw paints labels, track,
 * highlight and thumb from proLeft. onTouchEvent moves proLeft with the finger and, on release,
 * snaps it to the nearest gear through stepCorrect, updates gearIndex and notifies the listener.
 * setScaleList and setGearIndex change labels or gear from code without a callback.
 */
package com.lorreto.ble.mesh.ui.control.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.ui.utils.PxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>速度调节</p>
 */
public class SpeedSeekBar extends View {

    // 档位变化监听，回传档位下标
    private SpeedSeekBarOnChangeListener listener = null;
    //文字与滑块之间的上下间距
    private float interval = 0;
    //存放文本的数组
    private List<String> scaleList = new ArrayList<String>();
    //滑块的背景 bitmap
    private Bitmap thumbBitmap = null;
    // 滑块的宽度、高度
    private float thumbSize = 0;
    //图片和mesure的宽高
    private float realWidth = 0, realHeight = 0;
    // 字体颜色
    private int textColor = Color.WHITE;
    // 字体尺寸
    private float textSize = 16;
    // 字长、字高
    private float textWidth = 0, textHeight = 0;
    // 进度条背景颜色
    private int seekBgColor = Color.GRAY;
    // 进度条颜色
    private int seekColor = Color.YELLOW;
    // 进度条宽度(dp)
    private static final int SEEK_WIDHT = 6;
    // 进度条的宽度
    private float seekWidth = 0;
    //上下间距(dp)
    private static final int TOP_BOT_INTERVAL = 5;
    // 步长 左右之间的间距
    private float step = 0.0f;
    // 滑块左侧到原点的距离
    private float proLeft = 0.0f;
    // 档位下标
    private int gearIndex = 0;
    // Canvas
    private TextPaint textPaint;
    /**
     * mPaint draws the thumb bitmap, seekBgPaint the full track and seekPaint the highlighted
     * segment.
     */
    private Paint seekBgPaint, seekPaint, mPaint;
    // Context
    private Context context;

    /**
     * Without attributes all defaults hold and there is no thumb bitmap, so thumbSize stays 0 and
     * no thumb is drawn.
     */
    public SpeedSeekBar(Context context) {
        super(context);
        init(context, null);
    }

    public SpeedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SpeedSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Attributes are read by their index in the SpeedSeekBar styleable, and each one replaces a
     * field default only when it is set in XML.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    R.styleable.SpeedSeekBar);
            // 滑块图片
            if (ta.hasValue(2)) {
                // A resource id of 0 leaves thumbBitmap null.
                int thumbId = ta.getResourceId(2, 0);
                if (thumbId != 0)
                    thumbBitmap = getImageBitmapToId(thumbId);
            }

            // 字体尺寸
            if (ta.hasValue(4)) {
                // The dimension comes back in pixels and replaces the default of 16, which is also
                // in pixels.
                textSize = ta.getDimensionPixelSize(4, (int) textSize);
            }

            // 字体颜色
            if (ta.hasValue(3)) {
                textColor = ta.getColor(3, textColor);
            }

            // 进度条背景颜色
            if (ta.hasValue(0)) {
                seekBgColor = ta.getColor(0, seekBgColor);
            }

            // 进度条颜色
            if (ta.hasValue(1)) {
                seekColor = ta.getColor(1, seekColor);
            }

            // The TypedArray is released here and must not be read after this line.
            ta.recycle();
        }
        // Density turns the dp constants into pixels; density 2 gives interval 10 px and seekWidth
        // 12 px.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 数字的上下间距
        interval = dm.density * TOP_BOT_INTERVAL;
        // 直线的宽度
        seekWidth = dm.density * SEEK_WIDHT;
        // 初始化数字
        scaleList.add("1X");
        // Default labels; setScaleList replaces the whole list.
        scaleList.add("2X");
        scaleList.add("3X");

        // 初始化数字用的Text画笔属性
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        // 初始化直线用的画笔属性
        seekBgPaint = new Paint();
        seekBgPaint.setColor(seekBgColor);
        seekBgPaint.setAntiAlias(true);
        seekBgPaint.setStrokeWidth(seekWidth);
        seekBgPaint.setStyle(Paint.Style.STROKE);
        // Round caps extend each line by half the stroke width past its end points.
        seekBgPaint.setStrokeCap(Paint.Cap.ROUND);
        seekBgPaint.setDither(true);

        // 进度条进度画笔
        seekPaint = new Paint();
        seekPaint.setColor(seekColor);
        seekPaint.setAntiAlias(true);
        seekPaint.setStrokeWidth(seekWidth);
        seekPaint.setStyle(Paint.Style.STROKE);
        seekPaint.setStrokeCap(Paint.Cap.ROUND);
        seekPaint.setDither(true);

        // 图片画笔
        mPaint = new Paint();

        // textPaint must be configured before this call, because measureText reads its size. Both
        // values have to exist before the first onMeasure.
        measureText();
        measureThumbBitmap();
    }

    /**
     * 测量最长的档位文本的宽度和文字高度
     */
    private void measureText() {
        // With no labels, textWidth and textHeight keep their previous values.
        if (scaleList.size() == 0)// 没设置档位
            return;
        String maxNu = "";
        for (int i = 0; i < scaleList.size(); i++) {
            String thisNu = scaleList.get(i);
            // The longest label is chosen by character count, not by drawn width; on a tie the
            // earlier label is kept.
            if (thisNu.length() > maxNu.length()) {
                maxNu = thisNu;
            }
        }

        textWidth = textPaint.measureText(maxNu);// 获得该文本的长度
        // Ascent is negative, so this is the full line height from the top of the glyphs to the
        // bottom of the descenders.
        textHeight = textPaint.descent() - textPaint.ascent();
    }

    /**
     * 测量Thumb对应Bitmap的尺寸
     */
    private void measureThumbBitmap() {
        if (thumbBitmap != null) {
            // Only the height is used; the thumb counts as thumbSize in both directions for layout
            // and drawing.
            thumbSize = thumbBitmap.getHeight();// 取图片高度作为滑块尺寸
        }
    }

    /**
     * @param resource
     * @return Bitmap
     * @Title: getImageBitmapToId 根据资源id得到Bitmap
     */
    private Bitmap getImageBitmapToId(int resource) {
        Bitmap bit = BitmapFactory.decodeResource(getResources(), resource);
        return bit;
    }

    /**
     * 非EXACTLY模式时默认宽度为300dp
     */
    private int startMeasure(int measureSpec) {
        // In AT_MOST and UNSPECIFIED modes the size from the parent is ignored and the width is
        // 300dp.
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int outSize = PxUtils.dpToPx(300, context);
        if (mode == MeasureSpec.EXACTLY) {
            outSize = size;
        }
        return outSize;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores heightMeasureSpec. Labels, interval and thumb stacked give, for
        // example, 20 + 40 + 10 = 70, and the int cast truncates any fraction.
        realWidth = startMeasure(widthMeasureSpec);
        realHeight = textHeight + thumbSize + interval;
        setMeasuredDimension((int) realWidth, (int) realHeight);
    }

    /**
     * step and proLeft use realWidth from onMeasure, not w.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Thumb lefts are spaced by step. For example, width 900, thumb 60 and 3 labels give step
        // 420, so the lefts sit at 0, 420 and 840. With one label the divisor is 0 and step
        // becomes infinite. proLeft follows gearIndex here; setGearIndex alone does not move
        // the thumb unless the view is already laid out.
        super.onSizeChanged(w, h, oldw, oldh);
        //步长：从ThumbBitmap的最左边画，ThumbBitmap的最右边逼到终点
        step = (realWidth - thumbSize) / ((scaleList.size() - 1));
        //根据gearIndex设置图片显示从原点到到它自身Thumb左侧的距离
        proLeft = step * gearIndex;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View#onDraw(android.graphics.Canvas)
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画文字：两头在最边，中间按两边文字间距等间距排列
        int intervalNum = scaleList.size();
        // Spacing between labels, so that the first label starts at 0 and the last one ends at
        // realWidth. With width 900 and three 60 px labels it is (900 - 180) / 2 = 360, so the
        // labels start at 0, 420 and 840.
        float center = (realWidth - intervalNum * textWidth) / (intervalNum - 1);

        // 画文本
        for (int index = 0; index < scaleList.size(); index++) {
            String numStr = scaleList.get(index);
            // The y value is the text baseline, placed one line height down from the top.
            canvas.drawText(numStr, index * (textWidth + center), textHeight, textPaint);//图片bitmap自身的左侧跟文本左侧对齐

        }
        //画直线：从LeftBitmap中线到RightBitmap中线
        float drawBgLineStart = thumbSize / 2;
        float drawBgLineEnd = realWidth - drawBgLineStart;
        float drawBgLineY = textHeight + interval + thumbSize / 2;
        //画背景细直线：从LeftBitmap中线到RightBitmap中线
        canvas.drawLine(drawBgLineStart, drawBgLineY, drawBgLineEnd, drawBgLineY,
                seekBgPaint);

        //画中粗线：从中点到proLeft位置
        float drawLineEnd = proLeft;
        //滑块在左半边时，线的端点移到滑块中心
        if (drawLineEnd < realWidth / 2) {
            // Left of the middle, the end point moves to the thumb centre. With proLeft 0 and
            // thumb 60 the line runs from 450 to 30. At proLeft 840 it runs from 450 to 840, which
            // the thumb then covers.
            drawLineEnd += thumbSize / 2;
        }
        canvas.drawLine(realWidth / 2, drawBgLineY, drawLineEnd, drawBgLineY,
                seekPaint);


        //画图（放在最后画，因为要按优先级最高显示在最顶层）：图片bitmap自身左侧proLeft距离
        float drawBitmapX = proLeft;
        // The thumb sits just below the labels and interval, so it fills the rest of the measured
        // height.
        float drawBitmapY = textHeight + interval;
        if (thumbBitmap != null)
            canvas.drawBitmap(thumbBitmap, drawBitmapX, drawBitmapY, mPaint);

    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pointX = event.getX();
        // proLeft is the thumb's left edge, so the finger's x is clamped to 0 through realWidth -
        // thumbSize.
        if (pointX < 0) {//可拖动空间：0 ~ (realWidth - ThumbBitmap)
            pointX = 0;
        }
        if (pointX > realWidth - thumbSize) {
            pointX = realWidth - thumbSize;
        }
        switch (event.getAction()) {
            // While the finger is down the thumb follows it freely and gearIndex stays the same.
            // Other actions, ACTION_CANCEL included, leave proLeft as it is.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                proLeft = pointX;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                proLeft = stepCorrect(pointX);//需要修正滑动的位置，到最近的一个步长处
                invalidate();
                if (listener != null)
                    listener.onStepChangeListener(gearIndex);
                break;
            default:
                break;
        }
        // Returning true claims the whole gesture, so MOVE and UP events reach this view after
        // DOWN.
        return true;
    }

    /**
     * 找到滑块所处的间隔，吸附到间隔左右两点中更近的一点，并更新档位下标
     *
     * @param pointX
     * @return
     */
    private float stepCorrect(float pointX) {
        //a.找到落在的间隔的右边点下标
        int endIndex = 0;
        int fallbackIndex = 0;
        // Finds the first gear point at or beyond pointX. With step 420, pointX 300 stops at
        // endIndex 1.
        for (; endIndex < scaleList.size(); endIndex++) {
            if (endIndex * step >= pointX) {
                break;//找到右边点，退出循环
            }
            if (pointX == realWidth - thumbSize) {
                fallbackIndex = scaleList.size() - 1;
            }
        }
        // When no gear point reaches pointX, endIndex becomes size - 1 if pointX equals the right
        // limit, and 0 otherwise.
        if (endIndex >= scaleList.size()) {//没有找到
            endIndex = fallbackIndex;
        }

        if (endIndex == 0) {
            gearIndex = 0;
            //间隔左边的点，即原点
            return 0;
        }

        float endLine = endIndex * step;//间隔右边的点
        // Keeps the snapped position inside the track even if float rounding made endIndex * step
        // larger than the right limit.
        if (endLine > realWidth - thumbSize) {
            endLine = realWidth - thumbSize;
        }

        int startIndex = endIndex - 1;
        float startLine = startIndex * step;//间隔左边的点

        // Picks the nearer end of the interval, and an exact tie goes right. pointX 300 between 0
        // and 420 gives 120 <= 300, so gear 1 at 420; pointX 100 gives 320 > 100, so gear 0 at 0.
        if (endLine - pointX <= pointX - startLine) {//离右边的点更近
            gearIndex = endIndex;
            return endLine;
        } else {//离左边的点更近
            gearIndex = startIndex;
            return startLine;
        }
    }

    /**
     * 设置档位文本
     *
     * @param scaleList
     * @return void
     */
    public void setScaleList(List<String> scaleList) {
        // The list is stored as passed. textWidth, step and the thumb position are recomputed for
        // the new labels.
        this.scaleList = scaleList;
        // step uses the last measured realWidth and thumbSize; onSizeChanged recomputes it after
        // the next layout.
        measureText();
        step = (realWidth - thumbSize) / ((scaleList.size() - 1));
        // Clamps the current gear to the new list and moves the thumb. Gear 4 with a new list of
        // three labels becomes gear 2.
        setGearIndex(gearIndex);
        invalidate();
    }

    /**
     * 设置档位的下标，从0到n-1
     *
     * @param index
     * @return void
     */
    public void setGearIndex(int index) {
        // Clamps into 0..size-1 and redraws, with no callback. An empty list gives -1.
        int size = scaleList.size();
        if (index < 0)
            this.gearIndex = 0;
        else if (index > size - 1)
            this.gearIndex = size - 1;
        else
            this.gearIndex = index;
        // The thumb's left edge for the gear; gear 2 with step 420 gives 840.
        proLeft = step * gearIndex;
        invalidate();
    }

    /**
     * 档位变化时回调
     */
    public interface SpeedSeekBarOnChangeListener {
        /**
         * Receives the snapped gear index, from 0 to size - 1, after each touch release.
         */
        public void onStepChangeListener(int gearIndex);
    }

    /**
     * 设置变化监听
     */
    public void setSpeedSeekBarOnChangeListener(
            SpeedSeekBarOnChangeListener listener) {
        // Only one listener is held; passing null stops the callbacks.
        this.listener = listener;
    }
}
