/*
 * Gives the image view an oval outline on the largest centred square and clips drawing to it, so
 * the image shows as a circle.
 */
package com.lorreto.ble.mesh.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/** An image cut to the largest circle that fits the view. */
public class CircleImageView extends AppCompatImageView {

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int size = Math.min(view.getWidth(), view.getHeight());
                // Centres the square: a 200×100 view gets size 100, left 50 and top 0.
                int left = (view.getWidth() - size) / 2, top = (view.getHeight() - size) / 2;
                outline.setOval(left, top, left + size, top + size);
            }
        });
        // Without this the outline would only shape the shadow, not cut the image.
        setClipToOutline(true);
    }
}
