package com.lorreto.common.kdtablayout.widget.tab;

import android.content.Context;
import android.graphics.Canvas;

/**
 * A text tab drawn in the normal colour with the selected colour sweeping over it from the left
 * as it becomes selected.
 */
public class KDColorClipTextTab extends KDColorMorphingTextTab {

    public KDColorClipTextTab(Context context, String text) {
        super(context, text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(sizePx(normalTextSize));
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        paint.setColor(normalTextColor);
        canvas.drawText(text, getWidth() / 2f, y, paint);
        if (selectedFraction <= 0f) return;
        canvas.save();
        canvas.clipRect(0, 0, getWidth() * selectedFraction, getHeight());
        paint.setColor(selectedTextColor);
        canvas.drawText(text, getWidth() / 2f, y, paint);
        canvas.restore();
    }
}
