// Stand-in for RWidgetHelper (com.ruffian.library.widget), not served. Draws a view's background
// by its state (normal, pressed, selected, disabled): a rounded shape with a fill and a border,
// each given per state in the layout (attrs RView in res/values/attrs_uikit.xml) or by code. A
// state that was not given falls back to the normal one.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorreto.ble.mesh.R;

/**
 * Unlike the library's RBaseHelper, which sets one StateListDrawable and lets the view's drawable
 * state choose the look, this stub builds a single GradientDrawable for the current state and
 * rebuilds it on each touch, enabled or selected change; it also has no gradient or ripple.
 */
public class RBaseHelper<T extends View> {
    protected static final int NORMAL = 0, PRESSED = 1, SELECTED = 2, UNABLE = 3;

    protected final T mView;
    private final Integer[] background = new Integer[4];
    private final Integer[] borderColor = new Integer[4];
    private final Integer[] borderWidth = new Integer[4];
    private Drawable backgroundDrawableNormal;
    private float cornerRadius;
    private final float[] corners = new float[4];
    private boolean selected;
    private boolean pressed;
    private boolean styled;

    public RBaseHelper(Context context, T view, AttributeSet attrs) {
        mView = view;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RView);
        styled = a.getIndexCount() > 0;
        background[NORMAL] = color(a, R.styleable.RView_background_normal);
        background[PRESSED] = color(a, R.styleable.RView_background_pressed);
        background[SELECTED] = color(a, R.styleable.RView_background_selected);
        background[UNABLE] = color(a, R.styleable.RView_background_unable);
        // Only the normal, pressed and selected states read border attributes here, unlike the
        // library, which also reads border_color_unable and border_width_unable; in this stub a
        // disabled view takes the normal border.
        borderColor[NORMAL] = color(a, R.styleable.RView_border_color_normal);
        borderColor[PRESSED] = color(a, R.styleable.RView_border_color_pressed);
        borderColor[SELECTED] = color(a, R.styleable.RView_border_color_selected);
        borderWidth[NORMAL] = size(a, R.styleable.RView_border_width_normal);
        borderWidth[PRESSED] = size(a, R.styleable.RView_border_width_pressed);
        borderWidth[SELECTED] = size(a, R.styleable.RView_border_width_selected);
        cornerRadius = a.getDimension(R.styleable.RView_corner_radius, 0f);
        corners[0] = a.getDimension(R.styleable.RView_corner_radius_top_left, 0f);
        corners[1] = a.getDimension(R.styleable.RView_corner_radius_top_right, 0f);
        corners[2] = a.getDimension(R.styleable.RView_corner_radius_bottom_right, 0f);
        corners[3] = a.getDimension(R.styleable.RView_corner_radius_bottom_left, 0f);
        readExtra(a);
        a.recycle();
        update();
    }

    /** Lets a subclass read its own attributes of RView. */
    protected void readExtra(TypedArray a) {
    }

    protected static Integer color(TypedArray a, int index) {
        return a.hasValue(index) ? a.getColor(index, 0) : null;
    }

    private static Integer size(TypedArray a, int index) {
        return a.hasValue(index) ? a.getDimensionPixelSize(index, 0) : null;
    }

    /** The state the view is drawn in now. */
    protected int state() {
        if (!mView.isEnabled()) return UNABLE;
        if (selected) return SELECTED;
        return pressed ? PRESSED : NORMAL;
    }

    protected static <V> V pick(V[] values, int state) {
        return values[state] != null ? values[state] : values[NORMAL];
    }

    /** Draws the background for the current state. */
    protected void update() {
        if (!styled) return;
        int state = state();
        if (backgroundDrawableNormal != null && background[state] == null) {
            mView.setBackground(backgroundDrawableNormal);
            return;
        }
        GradientDrawable shape = new GradientDrawable();
        Integer fill = pick(background, state);
        shape.setColor(fill != null ? fill : Color.TRANSPARENT);
        Integer width = pick(borderWidth, state);
        Integer stroke = pick(borderColor, state);
        if (width != null && width > 0 && stroke != null) shape.setStroke(width, stroke);
        if (corners[0] > 0 || corners[1] > 0 || corners[2] > 0 || corners[3] > 0) {
            shape.setCornerRadii(new float[]{corners[0], corners[0], corners[1], corners[1],
                    corners[2], corners[2], corners[3], corners[3]});
        } else {
            shape.setCornerRadius(cornerRadius);
        }
        mView.setBackground(shape);
    }

    private void set(Integer[] values, int state, int value) {
        values[state] = value;
        styled = true;
        update();
    }

    public void onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        boolean now = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                ? true : action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ? false : pressed;
        if (now != pressed) {
            pressed = now;
            update();
        }
    }

    public void setEnabled(boolean enabled) {
        update();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        update();
    }

    public boolean isSelected() {
        return selected;
    }

    public int getBackgroundColorNormal() {
        return background[NORMAL] != null ? background[NORMAL] : Color.TRANSPARENT;
    }

    public void setBackgroundColorNormal(int color) {
        set(background, NORMAL, color);
    }

    public void setBackgroundColorPressed(int color) {
        set(background, PRESSED, color);
    }

    public int getBackgroundColorSelected() {
        return pick(background, SELECTED) != null ? pick(background, SELECTED) : Color.TRANSPARENT;
    }

    public void setBackgroundColorSelected(int color) {
        set(background, SELECTED, color);
    }

    public void setBackgroundDrawableNormal(Drawable drawable) {
        backgroundDrawableNormal = drawable;
        background[NORMAL] = null;
        styled = true;
        update();
    }

    public void setBorderColorNormal(int color) {
        set(borderColor, NORMAL, color);
    }

    public void setBorderColorPressed(int color) {
        set(borderColor, PRESSED, color);
    }

    public void setBorderColorSelected(int color) {
        set(borderColor, SELECTED, color);
    }

    public void setBorderWidthNormal(int width) {
        set(borderWidth, NORMAL, width);
    }

    public void setBorderWidthSelected(int width) {
        set(borderWidth, SELECTED, width);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        corners[0] = corners[1] = corners[2] = corners[3] = 0f;
        styled = true;
        update();
    }

    private void setCorner(int corner, float radius) {
        if (corners[0] == 0 && corners[1] == 0 && corners[2] == 0 && corners[3] == 0) {
            corners[0] = corners[1] = corners[2] = corners[3] = cornerRadius;
        }
        corners[corner] = radius;
        styled = true;
        update();
    }

    private float corner(int corner) {
        boolean none = corners[0] == 0 && corners[1] == 0 && corners[2] == 0 && corners[3] == 0;
        return none ? cornerRadius : corners[corner];
    }

    public float getCornerRadiusTopLeft() {
        return corner(0);
    }

    public void setCornerRadiusTopLeft(float radius) {
        setCorner(0, radius);
    }

    public float getCornerRadiusTopRight() {
        return corner(1);
    }

    public void setCornerRadiusTopRight(float radius) {
        setCorner(1, radius);
    }

    public float getCornerRadiusBottomRight() {
        return corner(2);
    }

    public void setCornerRadiusBottomRight(float radius) {
        setCorner(2, radius);
    }

    public float getCornerRadiusBottomLeft() {
        return corner(3);
    }

    public void setCornerRadiusBottomLeft(float radius) {
        setCorner(3, radius);
    }
}
