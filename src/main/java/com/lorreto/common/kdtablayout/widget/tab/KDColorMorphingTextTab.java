/*
 * Draws a centred text label whose size, colour and weight blend from the normal to the selected
 * look by selectedFraction, which the KDTab setter updates. Measuring always uses the larger of
 * the two sizes, so the tab keeps one width while its text grows or shrinks. That is why the size
 * setters request layout, while the colour and bold setters only redraw. onDraw pushes the blended
 * look into the shared paint through applyLook and then draws the text.
 */
package com.lorreto.common.kdtablayout.widget.tab;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.lorreto.common.kdtablayout.widget.KDTab;

/**
 * A text tab whose colour and size change smoothly from the normal to the selected look as it
 * becomes selected.
 */
public class KDColorMorphingTextTab extends KDTab {
    private static final ArgbEvaluator ARGB = new ArgbEvaluator();
    protected final String text;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int normalTextColor = Color.GRAY;
    protected int selectedTextColor = Color.WHITE;
    protected float normalTextSize;
    protected float selectedTextSize;
    protected boolean selectedBold;

    public KDColorMorphingTextTab(Context context, String text) {
        super(context);
        // A null label becomes an empty string, so measuring and drawing work on a non-null text.
        this.text = text == null ? "" : text;
        normalTextSize = selectedTextSize = 14f;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNormalTextColor(int color) {
        normalTextColor = color;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    /** In sp. */
    public void setNormalTextSize(float size) {
        normalTextSize = size;
        requestLayout();
    }

    /** In sp. */
    public void setSelectedTextSize(float size) {
        selectedTextSize = size;
        requestLayout();
    }

    public void setSelectedBold(boolean bold) {
        selectedBold = bold;
        invalidate();
    }

    protected float sizePx(float sp) {
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }

    protected void applyLook() {
        // Size is blended in sp before conversion to pixels. For example, normal 14, selected 18
        // and fraction 0.5 give 16 sp.
        paint.setTextSize(sizePx(normalTextSize + (selectedTextSize - normalTextSize) * selectedFraction));
        // Bold does not blend. It switches on once the fraction passes one half.
        paint.setTypeface(selectedBold && selectedFraction > 0.5f ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        paint.setColor((Integer) ARGB.evaluate(selectedFraction, normalTextColor, selectedTextColor));
    }

    @Override
    public float getContentWidth() {
        // This changes the shared paint's text size. onDraw resets it through applyLook before
        // drawing.
        paint.setTextSize(sizePx(Math.max(normalTextSize, selectedTextSize)));
        return paint.measureText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(getContentWidth() + 2 * horizontalPadding);
        // The height is 2.4 times the larger text size in pixels, leaving room above and below the
        // glyphs.
        int height = (int) Math.ceil(sizePx(Math.max(normalTextSize, selectedTextSize)) * 2.4f);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        applyLook();
        // Ascent is negative, so subtracting the mean of descent and ascent from the middle puts
        // the baseline where the glyphs end up vertically centred.
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, y, paint);
    }
}
