/*
 * Draws a dashed horizontal baseline across the middle of the view, then one vertical line per
 * value of a double array, centered on that baseline. Colors and stroke width come from XML
 * attributes or setters. Each setter rebuilds the paints through initPainters, which also replaces
 * the data with 1024 zeros. The gradient shader is attached in onSizeChanged and carried across
 * paint rebuilds. No wave is drawn until addData, clear or a setter has been called at least once.
 */
package com.lorreto.ble.mesh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.lorreto.ble.mesh.R;

@Deprecated
public class AudioWaveView extends View {

    private Paint mWavePaint;

    private Paint baseLinePaint;

    private int mWaveColor = Color.GRAY;
    private int mBaseLineColor = Color.GRAY;
    private float waveStrokeWidth = 5.6f;
    private float mWidth;
    private float mHeight;
    /**
     * Each value scales half the view height: 1 reaches the top and bottom edges, and 0 collapses
     * onto the baseline.
     */
    private double mSpectrumData[];

    /**
     * 是否开始绘制频谱
     */
    private boolean isStartDrawSpectrum = false;

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MineWaveView, defStyleAttr, 0);
        // Attributes are read by index from the MineWaveView styleable; a missing attribute keeps
        // the field's default.
        mWaveColor = array.getColor(4, mWaveColor);
        mBaseLineColor = array.getColor(0, mBaseLineColor);
        waveStrokeWidth = array.getDimension(5, waveStrokeWidth);
        array.recycle();
        initPainters();
    }

    private void initPainters() {
        // Every paint rebuild resets the samples to 1024 zeros, so a setter called after addData
        // drops the data.
        mSpectrumData = new double[1024];
        Paint oldWavePaint = mWavePaint;
        mWavePaint = new Paint();
        // The gradient shader is set only in onSizeChanged, so it is copied from the previous
        // paint here; without this, a setter called after layout would lose it.
        if (oldWavePaint != null) {
            mWavePaint.setShader(oldWavePaint.getShader());
            mWavePaint.setDither(oldWavePaint.isDither());
        }
        mWavePaint.setColor(mWaveColor);
        mWavePaint.setStrokeWidth(waveStrokeWidth);
        mWavePaint.setAntiAlias(true);
        mWavePaint.setFilterBitmap(true);
        mWavePaint.setStrokeCap(Paint.Cap.SQUARE);
        mWavePaint.setStyle(Paint.Style.FILL);

        baseLinePaint = new Paint();
        baseLinePaint.setColor(mBaseLineColor);
        baseLinePaint.setStrokeWidth(0.3f);
        baseLinePaint.setAntiAlias(true);
        baseLinePaint.setFilterBitmap(true);
        baseLinePaint.setStyle(Paint.Style.FILL);

        baseLinePaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
    }


    public int getmWaveColor() {
        return mWaveColor;
    }

    public void setmWaveColor(int mWaveColor) {
        this.mWaveColor = mWaveColor;
        invalidateNow();
    }

    public int getmBaseLineColor() {
        return mBaseLineColor;
    }

    public void setmBaseLineColor(int mBaseLineColor) {
        this.mBaseLineColor = mBaseLineColor;
        invalidateNow();
    }

    public float getWaveStrokeWidth() {
        return waveStrokeWidth;
    }

    public void setWaveStrokeWidth(float waveStrokeWidth) {
        this.waveStrokeWidth = waveStrokeWidth;
        invalidateNow();
    }

    public void invalidateNow() {
        initPainters();
        onInvalidate();
    }


    public void addData(double[] mSpectrumData) {
        this.mSpectrumData = mSpectrumData;
        onInvalidate();
    }

    private void onInvalidate() {
        isStartDrawSpectrum = true;
        invalidate();
    }

    /**
     * Only requests a redraw with drawing enabled; the stored samples stay as they are.
     */
    public void clear() {
        onInvalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // The baseline goes first so the wave lines are painted over it.
        drawBaseLine(canvas);
        drawWave(canvas);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
        mHeight = h;

        int startColor = getResources().getColor(R.color.light_hsi_2);
        int endColor = getResources().getColor(R.color.light_hsi_1);
        mWavePaint.setDither(true);
        // The gradient runs from the vertical middle to the bottom edge; MIRROR reflects it above
        // the middle, so both halves of each wave line fade the same way.
        mWavePaint.setShader(new LinearGradient(0, mHeight / 2f, 0, mHeight, startColor, endColor, Shader.TileMode.MIRROR));

    }


    /**
     * 绘制波形
     */
    private void drawWave(Canvas canvas) {
        if (!isStartDrawSpectrum) {
            //音频频谱波纹动画未开始
            return;
        }
        for (int i = 0; i < mSpectrumData.length; i++) {
            //绘制音频波形对象

            float startX = 0;
            float endX = 0;
            float startY = 0;
            float endY = 0;

            float baseHeight = mHeight / 2;
            startX = (i) * (mWidth / mSpectrumData.length);
            // For height 200 and value 0.5, baseHeight is 100, startY is 50 and endY is 150,
            // giving a line symmetric about the center.
            startY = (float) (baseHeight - (mSpectrumData[i] * baseHeight));
            endY = baseHeight - startY + baseHeight;
            endX = startX;

            float changeNeed = 255f / 14;

            // Alpha ramps from 0 at index 0 to 255 at index 14 in steps of about 18.2, then stays
            // at 255.
            float offSet = i <= 14 ? (i * changeNeed) : 255;
            // The last 14 lines fade back down: index length-14 gets 255 and index length-1 about
            // 18.2. For arrays shorter than 28, this branch wins where the two ranges overlap.
            if (i >= mSpectrumData.length - 14) {
                //最后14个
                offSet = changeNeed * (mSpectrumData.length - i);
            }

            mWavePaint.setAlpha((int) (offSet));
            canvas.drawLine(startX, startY, endX, endY, mWavePaint);
        }

    }

    /**
     * 绘制基线
     */
    private void drawBaseLine(Canvas canvas) {
        //线型波形基线要居中
        canvas.drawLine(0, this.mHeight / 2, mWidth, this.mHeight / 2, baseLinePaint);
    }


}
