/*
 * Paints a horizontal rounded bar with no draggable thumb, showing either a hue range or a
 * color-temperature range taken from an AudioEffectJson. A presenter must be bound first, because
 * it supplies the data. updateUI asks the presenter to refresh and then repaints. On each draw,
 * the option flag and the range's index decide between a gradient built into the static colors
 * array and a single flat color. onSizeChanged sets the geometry so the bar spans the full width
 * and sits vertically centered, using the barHeight attribute.
 */
package com.lorreto.ble.mesh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.modelfixture.AudioEffectJson;
import com.lorreto.ble.mesh.modelfixture.ModeRange;
import com.lorreto.ble.mesh.ui.fragment.presenter.AudioEffectPresenter;
import com.lorreto.ble.mesh.util.HSBColorUtil;

/**
 * 自绘制
 *
 */
public class NoThumbColorBarView extends View {

    /**
     * Bar geometry in pixels: barWidth is set equal to the view width, and barHeight comes from
     * the layout attribute with a default of 30.
     */
    private float barWidth;
    private float barHeight;
    private float width;
    private float height;
    /**
     * Top-left corner of the bar, set in onSizeChanged so the bar is centered vertically.
     */
    private float barStartX;
    private float barStartY;
    /**
     * Static, so it is shared by every instance, and init resets it to STATUS_INIT whenever any
     * instance is constructed.
     */
    private static int STATUS;
    // 状态 初始化
    private static final int STATUS_INIT = 0;
    // 状态 选择某个颜色(跳转 从页面到色卡)
    private static final int STATUS_SEEK = 1;

    /**
     * drawBar reads audioEffectJson unconditionally, so bindAudioEffectPresenter has to be called
     * before the view is first drawn.
     */
    AudioEffectPresenter audioEffectPresenter;
    AudioEffectJson audioEffectJson;

    /**
     * 色卡颜色
     */
    private static int[] colors;

    /**
     * 色条画笔
     */
    private Paint barPaint;
    /**
     * Thumb画笔
     */
    private Paint thumbPaint;

    public NoThumbColorBarView(Context context) {
        this(context, null);
    }

    public NoThumbColorBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so the paints exist before the custom attributes are
     * read.
     */
    public NoThumbColorBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        initCustomAttrs(context, attrs);
    }

    /**
     * 绑定model
     * @param ap
     */
    public void bindAudioEffectPresenter(AudioEffectPresenter ap) {
        this.audioEffectPresenter = ap;
        // Caches the presenter's current JSON for drawBar; invalidate schedules a redraw with the
        // new data.
        this.audioEffectJson = audioEffectPresenter.getAudioEffectJson();
        invalidate();
    }

    public void updateUI() {
        // The presenter refreshes its data before the JSON is re-read, so the repaint shows the
        // refreshed values.
        audioEffectPresenter.updateData();
        this.audioEffectJson = audioEffectPresenter.getAudioEffectJson();
        invalidate();
    }

    private void init(Context context) {
        STATUS = STATUS_INIT; // 设置成初始化状态

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStrokeCap(Paint.Cap.ROUND);

        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Returns the static gradient array shared by all instances. It is null until some instance
     * has drawn a gradient, and afterwards it holds the stops from the most recent one.
     */
    public int[] getColors() {
        return colors;
    }

    private void initColors() {
        ModeRange hueRange = audioEffectJson.getHueRange();
        // Splits the hue range into 12 integer steps for 13 stops, so any remainder of the
        // division is dropped.
        int gap = (hueRange.getMax() - hueRange.getMin()) / 12;
        colors = new int[13];
        float[] hsv = new float[]{0f, 1f, 1f};
        // 索引在写入时递增
        for (int i = 0; i < colors.length; ) {
            // The final pass writes the exact minimum, so the gradient's first stop is the range's
            // lower bound.
            if (i == colors.length - 1) {
                hsv[0] = hueRange.getMin();
            } else {
                // The product is reduced modulo the range before it is subtracted from max. For a
                // range with max above min, i stays below 12 and gap is at most a twelfth of the
                // range, so the product is below the range and the modulo leaves it unchanged.
                hsv[0] = hueRange.getMax() - (i * gap)
                        % (hueRange.getMax() - hueRange.getMin());
            }
            // The pre-increment fills the array from the end. For a range of 0 to 360, gap is 30:
            // i=0 writes hue 360 into colors[12], i=1 writes 330 into colors[11], and the final
            // pass writes 0 into colors[0]. The stops therefore rise in hue from left to right.
            colors[colors.length - ++i] = Color.HSVToColor(hsv);
        }
    }

    private void initCctColors() {
        ModeRange tempRange = audioEffectJson.getTempRange();
        // Uses the same scheme as initColors, with 10 steps and 11 stops. For 2700 to 6500, gap is
        // 380, giving 6500 at colors[10] and 6120 at colors[9], down to 2700 at colors[0].
        int gap = (tempRange.getMax() - tempRange.getMin()) / 10;
        colors = new int[11];
        // 索引在写入时递增
        for (int i = 0; i < colors.length; ) {
            int color;
            if (i == colors.length - 1) {
                // Each temperature becomes a color string via HSBColorUtil and is then parsed, so
                // Color.parseColor throws if the string is not a valid color.
                color = Color.parseColor(HSBColorUtil.colorTemperatureToRgb(tempRange.getMin()));
            } else {
                color = Color.parseColor(HSBColorUtil.colorTemperatureToRgb((
                        tempRange.getMax() - (i * gap)
                                % (tempRange.getMax() - tempRange.getMin()))));
            }
            colors[colors.length - ++i] = color;
        }
    }

    private void initCustomAttrs(Context context, AttributeSet attrs) {
        // Reads index 0 of the ColorBarView styleable as a pixel dimension, falling back to 30;
        // recycle hands the array back for reuse.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorBarView);
        if (typedArray != null) {
            barHeight = typedArray.getDimension(0, 30);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureHeight(int heightMeasureSpec) {
        // Height is the spec size whatever the mode.
        return MeasureSpec.getSize(heightMeasureSpec);
    }

    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // EXACTLY uses the given size and AT_MOST a fixed 200 pixels, while UNSPECIFIED matches no
        // case and leaves the width at 0.
        switch (specMode) {
            case MeasureSpec.EXACTLY: {
                result = widthSize;
                break;
            }
            case MeasureSpec.AT_MOST: {
                result = 200;
                break;
            }
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = (float) w;
        height = (float) h;
        // The bar fills the whole width starting at x 0. It is centered vertically, so a height of
        // 100 with barHeight 30 gives a barStartY of 35.
        barWidth = width;

        barStartX = 0;
        barStartY = height / 2 - barHeight / 2;

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBar(canvas);
        super.onDraw(canvas);
    }

    /**
     * 画色条
     * Draw color bar
     *
     * @param canvas
     */
    private void drawBar(Canvas canvas) {
        // 画底部色带
        if (audioEffectJson.getOption() == 1) {
            // Option 1 selects the hue range. A gradient is drawn only when the range's index is 1
            // and its min differs from its max; otherwise the bar is one flat color.
            if (audioEffectJson.getHueRange().getIndex() == 1 &&
                    audioEffectJson.getHueRange().getMin() != audioEffectJson.getHueRange().getMax()) {
                // 色环
                initColors();
                // The gradient runs horizontally along the bar's vertical midline with evenly
                // spaced stops, and CLAMP extends the edge colors beyond its ends.
                barPaint.setShader(new LinearGradient(barStartX,
                        barStartY + (barHeight / 2), barStartX + barWidth, barStartY + (barHeight / 2), colors, null, Shader.TileMode.CLAMP));
            } else {
                // 单色
                int singleHue = audioEffectJson.getHueRange().getMin() ==
                        audioEffectJson.getHueRange().getMax() ?
                        audioEffectJson.getHueRange().getMin() :
                        audioEffectJson.getHueRange().getValue();
                // A range with equal min and max uses min; otherwise the current value is used,
                // drawn at full saturation and brightness.
                float[] hsv = new float[]{(float) singleHue, 1, 1};
                // The shader is cleared because one left over from an earlier gradient draw would
                // override the flat color.
                barPaint.setShader(null);
                barPaint.setColor(Color.HSVToColor(hsv));
            }
        } else {
            // Any option other than 1 shows the temperature range, making the same choice between
            // gradient and flat color as the hue branch.
            if (audioEffectJson.getTempRange().getIndex() == 1 &&
                    audioEffectJson.getTempRange().getMin() != audioEffectJson.getTempRange().getMax()) {
                // 色温渐变
                initCctColors();
                barPaint.setShader(new LinearGradient(barStartX,
                        barStartY + (barHeight / 2), barStartX + barWidth, barStartY + (barHeight / 2), colors, null, Shader.TileMode.CLAMP));
            } else {
                // 单色
                int color = audioEffectJson.getTempRange().getMin() ==
                        audioEffectJson.getTempRange().getMax() ?
                        Color.parseColor(HSBColorUtil.colorTemperatureToRgb(audioEffectJson.getTempRange().getMin())) :
                        Color.parseColor(HSBColorUtil.colorTemperatureToRgb(audioEffectJson.getTempRange().getValue()));
                barPaint.setShader(null);
                barPaint.setColor(color);
            }
        }

        Log.d("dana", "barStartX:"+ barStartX + " barStartY:" + barStartY + " barWidth:" + barWidth
                + " barHeight:" + barHeight);
        RectF barRect = new RectF(barStartX, barStartY, barStartX + barWidth, barStartY + barHeight);
        // The corner radius is a fifth of the bar height, for example 6 pixels at the default
        // height of 30.
        canvas.drawRoundRect(barRect, barHeight / 5, barHeight / 5, barPaint);
    }

}
