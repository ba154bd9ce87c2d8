/*
 * Renders a spectrum as vertical bars mirrored about the view's horizontal center line, in two
 * overlapping layers. updateFftData copies the band levels into a right list and a left list
 * shifted ten bands up, optionally smoothing and scaling them first. onDraw then draws one bar per
 * band from each list, left layer first. Both calls are synchronized on the view, so a draw never
 * sees half-filled lists, and bar spacing and gradient shading come from onSizeChanged, which
 * needs to have run before drawing looks right.
 */
package com.lorreto.ble.mesh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.ui.spectrogram.SpectrumDealUtil;

import java.util.ArrayList;
import java.util.List;

public class FFTWaveView extends View {
    private static final String TAG = "FFTView";
    /**
     * The band count comes from the shared spectrum utility and fixes both the size of boundsArr
     * and how many entries onDraw reads from each list.
     */
    private int maxBound = SpectrumDealUtil.INSTANCE.getFrequencyBands();
    private Paint mAreaPaint1;
    private Paint mAreaPaint2;
    private int mBaseLineColor = Color.GRAY;
    private int bound = maxBound;
    private float[][] boundsArr = new float[maxBound][2];
    private float lineWidth;
    /**
     * Horizontal pitch from one bar to the next, set in onSizeChanged and zero until the first
     * layout.
     */
    private float lineWithAndGap;
    private int mWaveColor = 0xff34562D;
    private int mWaveColor1 = 0xff34622D;
    private int totalW = 0, totalH = 0;
    private Paint baseLinePaint;

    public FFTWaveView(Context context) {
        super(context);
        init(context, null);
    }

    public FFTWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FFTWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        initPaint();
    }

    private byte[] readyData(byte[] fft) {
        byte[] newData = new byte[fft.length];
        for (int i = 0; i < fft.length; i++) {
            byte a = (byte) Math.abs(fft[i]);
            if (a < 0) a = 127;
            newData[i] = a;
        }
        return newData;
    }

    private List<Float> waveDataListRight = new ArrayList<>();
    private List<Float> waveDataListLeft = new ArrayList<>();

    /**
     * Values of changeQata above 2 run one smoothing pass and values above 6 run a second, each
     * writing back into the caller's list. Any value other than 1 then multiplies every stored
     * level. postInvalidate lets this be called from a thread other than the UI thread.
     */
    public synchronized void updateFftData(List<Float> data, float changeQata) {
        waveDataListRight.clear();
        waveDataListLeft.clear();
        if (changeQata > 2) {
            float k = 0.5f;
            for (int i = 1; i < data.size(); i++) {
                // Each entry becomes the mean of itself and the already smoothed previous entry, a
                // running average: [0, 1, 1] becomes [0, 0.5, 0.75].
                data.set(i, (data.get(i - 1) * k + data.get(i) * k));
            }

        }
        if (changeQata > 6) {
            float k = 0.5f;
            for (int i = 1; i < data.size(); i++) {
                data.set(i, (data.get(i - 1) * k + data.get(i) * k));
            }

        }
        if (changeQata != 1) {
            for (int i = 0, size = data.size(); i < size; i++) {
                Float value = data.get(i);
                waveDataListRight.add(value * changeQata);
            }
            // The left layer skips the first ten bands, so its bar i shows band i + 10.
            for (int i = 10, size = data.size(); i < size; i++) {
                Float value = data.get(i);
                waveDataListLeft.add(value * changeQata);
            }


        } else {
            waveDataListRight.addAll(data);

            for (int i = 10, size = data.size(); i < size; i++) {
                Float value = data.get(i);
                waveDataListLeft.add(value);
            }

        }

        // the left list is shifted by 10 bands and padded with zeros
        for (int i = 0; i < 10; i++) {
            waveDataListLeft.add(0f);
        }
        postInvalidate();

    }

    /**
     * This unscaled variant calls invalidate rather than postInvalidate, so it must run on the UI
     * thread.
     */
    public synchronized void updateFftData(List<Float> data) {
        Log.i(TAG, "updateFftData: data= "+data);
        waveDataListRight.clear();
        waveDataListLeft.clear();
        waveDataListRight.addAll(data);

        for (int i = 10, size = data.size(); i < size; i++) {
            Float value = data.get(i);
            waveDataListLeft.add(value);
        }

        for (int i = 0; i < 10; i++) {
            waveDataListLeft.add(0f);
        }
        invalidate();

    }



    /**
     * Splits min..max into bound bands of equal width on a log2 scale, so each upper edge is 2^c
     * times its lower edge. For 10 to 20000 the span is about 10.97 octaves, so 10 bands would
     * each cover about 1.1 octaves.
     */
    private void initData(float min, float max, int bound) {
        double a = (float) Math.log(max / min) / Math.log(2);
        float c = (float) a / (float) bound;
        for (int i = 0; i < bound; i++) {
            float maxCur = (float) Math.pow(2, c) * min;
            boundsArr[i][0] = min;
            boundsArr[i][1] = maxCur;
            min = maxCur;
        }
    }


    private void initPaint() {


        mAreaPaint2 = new Paint();
        mAreaPaint2.setAntiAlias(true);
        mAreaPaint2.setColor(mWaveColor);
        mAreaPaint2.setStrokeWidth(6);


        mAreaPaint1 = new Paint();
        mAreaPaint1.setAntiAlias(true);
        mAreaPaint1.setColor(mWaveColor1);
        mAreaPaint1.setStrokeWidth(6);
        baseLinePaint = new Paint();
        baseLinePaint.setColor(mBaseLineColor);
        baseLinePaint.setStrokeWidth(1);
        baseLinePaint.setAntiAlias(true);
        baseLinePaint.setFilterBitmap(true);
        baseLinePaint.setStyle(Paint.Style.FILL);

        // Dashes the center baseline, 5 units drawn and 5 skipped.
        baseLinePaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        initData(10f, 20000f, bound);
    }


    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBaseLine(canvas);
        float startX = 6;
        float startY = totalH / 2f;
        if (!waveDataListLeft.isEmpty()) {
            for (int i = 0; i < bound; i++) {
                // A level of 0.1 lifts the top end 50 units above center. The other end is
                // reflected the same distance below, since startY - (linerY - startY) equals 2 *
                // startY - linerY.
                float linerY = startY - waveDataListLeft.get(i)*500f;
                float linrX = startX;
                canvas.drawLine(linrX, linerY, linrX, startY - (linerY-startY), mAreaPaint2);
                startX += lineWithAndGap;
            }
        }

        // The right layer is drawn second at the same x positions, so it paints over the left bars
        // wherever they overlap.
        if (!waveDataListRight.isEmpty()) {
            startX = 6;

            for (int i = 0; i < bound; i++) {
                float linerY = startY - waveDataListRight.get(i)*500f;

                float linrX = startX;
                canvas.drawLine(linrX, linerY, linrX, startY - (linerY-startY), mAreaPaint1);
                startX += lineWithAndGap;
            }
        }


    }


    private void drawBaseLine(Canvas canvas) {

        canvas.drawLine(0, totalH / 2f, totalW, totalH / 2f, baseLinePaint);

    }


    public synchronized void reset() {
        waveDataListLeft.clear();
        waveDataListRight.clear();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        totalW = w;
        totalH = h;
        // Both operands are ints, so the division truncates: a width of 1000 over 64 bands gives a
        // pitch of 15, not 15.625.
        lineWithAndGap = totalW / bound;
        float biLi = 0.75f;
        lineWidth = lineWithAndGap * biLi;
        int color1 = getResources().getColor(R.color.light_hsi_2);
        int color2 = getResources().getColor(R.color.light_hsi_1);
        // The gradient runs from the center down to the bottom, and MIRROR tiling reflects it
        // above the center so each bar shades symmetrically. The shader takes the place of the
        // solid colors set in initPaint.
        mAreaPaint1.setShader(new LinearGradient(0, totalH / 2f, 0, totalH, color1, color2, Shader.TileMode.MIRROR));
        mAreaPaint2.setShader(new LinearGradient(0, totalH / 2f, 0, totalH, color1, color2, Shader.TileMode.MIRROR));

    }


}
