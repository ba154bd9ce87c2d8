// Stand-in for AnyLayer (per.goweii.anylayer), not served: a floating view over the window. It
// starts at a position given as percents of the free space (-1 left/top .. 1 right/bottom), can be
// dragged, snaps to the allowed edges when let go, and after a quiet delay turns low-profile
// (fainter, smaller, partly tucked into its edge) until touched again.
package per.goweii.anylayer.floats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import per.goweii.anylayer.Layer;

public class FloatLayer extends Layer {
    private static final int EDGE_LEFT = 1, EDGE_TOP = 2, EDGE_RIGHT = 4, EDGE_BOTTOM = 8;

    private View floatView;
    private int snapEdge;
    private float defPercentX, defPercentY;
    private float defAlpha = 1f, defScale = 1f, normalAlpha = 1f, normalScale = 1f;
    private long lowProfileDelay;
    private float lowProfileAlpha = 1f, lowProfileScale = 1f, lowProfileIndent;
    private final int[] padding = new int[4];
    private final int[] margin = new int[4];
    private float pivotY = -1f;
    private OnFloatClickListener onFloatClick;
    private OnFloatLongClickListener onFloatLongClick;
    private final Runnable lowProfile = this::lowProfile;

    public FloatLayer(Context context) {
        super(context);
    }

    @Override
    protected boolean takesFocus() {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreateLayer(FrameLayout root) {
        root.setPadding(padding[0] + margin[0], padding[1] + margin[1], padding[2] + margin[2], padding[3] + margin[3]);
        if (floatView.getParent() != null) ((ViewGroup) floatView.getParent()).removeView(floatView);
        ViewGroup.LayoutParams given = floatView.getLayoutParams();
        root.addView(floatView, given != null ? new FrameLayout.LayoutParams(given)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        floatView.setAlpha(defAlpha);
        floatView.setScaleX(defScale);
        floatView.setScaleY(defScale);
        if (pivotY >= 0) floatView.setPivotY(pivotY);
        floatView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                v.removeOnLayoutChangeListener(this);
                v.setX(root.getPaddingLeft() + (defPercentX + 1f) / 2f * freeWidth(root));
                v.setY(root.getPaddingTop() + (defPercentY + 1f) / 2f * freeHeight(root));
                v.animate().alpha(normalAlpha).scaleX(normalScale).scaleY(normalScale).start();
                scheduleLowProfile();
            }
        });
        int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float[] down = new float[4];
        boolean[] dragging = new boolean[1];
        floatView.setOnTouchListener((v, e) -> {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    down[0] = e.getRawX();
                    down[1] = e.getRawY();
                    down[2] = v.getX();
                    down[3] = v.getY();
                    dragging[0] = false;
                    v.removeCallbacks(lowProfile);
                    v.animate().alpha(normalAlpha).scaleX(normalScale).scaleY(normalScale).start();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getRawX() - down[0];
                    float dy = e.getRawY() - down[1];
                    if (dragging[0] || Math.hypot(dx, dy) > touchSlop) {
                        dragging[0] = true;
                        v.setX(down[2] + dx);
                        v.setY(down[3] + dy);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging[0]) snap(root, v);
                    scheduleLowProfile();
                    if (dragging[0]) return true;
                    break;
            }
            return false;
        });
        floatView.setOnClickListener(v -> {
            if (onFloatClick != null) onFloatClick.onClick(this, v);
        });
        floatView.setOnLongClickListener(v -> {
            if (onFloatLongClick == null) return false;
            onFloatLongClick.onLongClick(this, v);
            return true;
        });
    }

    private float freeWidth(FrameLayout root) {
        return root.getWidth() - root.getPaddingLeft() - root.getPaddingRight() - floatView.getWidth();
    }

    private float freeHeight(FrameLayout root) {
        return root.getHeight() - root.getPaddingTop() - root.getPaddingBottom() - floatView.getHeight();
    }

    /** Moves the view to the nearest of the allowed edges. */
    private void snap(FrameLayout root, View v) {
        float left = root.getPaddingLeft(), top = root.getPaddingTop();
        float right = left + freeWidth(root), bottom = top + freeHeight(root);
        float x = Math.max(left, Math.min(right, v.getX()));
        float y = Math.max(top, Math.min(bottom, v.getY()));
        float best = Float.MAX_VALUE;
        float toX = x, toY = y;
        if ((snapEdge & EDGE_LEFT) != 0 && x - left < best) { best = x - left; toX = left; toY = y; }
        if ((snapEdge & EDGE_RIGHT) != 0 && right - x < best) { best = right - x; toX = right; toY = y; }
        if ((snapEdge & EDGE_TOP) != 0 && y - top < best) { best = y - top; toX = x; toY = top; }
        if ((snapEdge & EDGE_BOTTOM) != 0 && bottom - y < best) { toX = x; toY = bottom; }
        v.animate().x(toX).y(toY).start();
    }

    private void scheduleLowProfile() {
        if (lowProfileDelay <= 0) return;
        floatView.removeCallbacks(lowProfile);
        floatView.postDelayed(lowProfile, lowProfileDelay);
    }

    private void lowProfile() {
        View parent = (View) floatView.getParent();
        if (parent == null) return;
        float indent = floatView.getWidth() * lowProfileIndent;
        float x = floatView.getX();
        if (x <= parent.getPaddingLeft()) x -= indent;
        else if (x + floatView.getWidth() >= parent.getWidth() - parent.getPaddingRight()) x += indent;
        floatView.animate().alpha(lowProfileAlpha).scaleX(lowProfileScale).scaleY(lowProfileScale).x(x).start();
    }

    public FloatLayer setFloatView(View view) {
        floatView = view;
        return this;
    }

    /** The edges (bit flags: 1 left, 2 top, 4 right, 8 bottom) the view snaps to. */
    public FloatLayer setSnapEdge(int edges) {
        snapEdge = edges;
        return this;
    }

    /** The view always stays inside the window in this stand-in. */
    public FloatLayer setOutside(boolean outside) {
        // The flag is never read, while AnyLayer's own FloatLayer lets the float view be dragged
        // past the window's edges when it is true.
        return this;
    }

    public FloatLayer setDefPercentX(float percent) {
        defPercentX = percent;
        return this;
    }

    public FloatLayer setDefPercentY(float percent) {
        defPercentY = percent;
        return this;
    }

    public FloatLayer setDefAlpha(float alpha) {
        defAlpha = alpha;
        return this;
    }

    public FloatLayer setDefScale(float scale) {
        defScale = scale;
        return this;
    }

    public FloatLayer setNormalAlpha(float alpha) {
        normalAlpha = alpha;
        return this;
    }

    public FloatLayer setNormalScale(float scale) {
        normalScale = scale;
        return this;
    }

    public FloatLayer setLowProfileDelay(long delay) {
        lowProfileDelay = delay;
        return this;
    }

    public FloatLayer setLowProfileAlpha(float alpha) {
        lowProfileAlpha = alpha;
        return this;
    }

    public FloatLayer setLowProfileScale(float scale) {
        lowProfileScale = scale;
        return this;
    }

    public FloatLayer setLowProfileIndent(float indent) {
        lowProfileIndent = indent;
        return this;
    }

    public FloatLayer setPaddingLeft(int value) {
        padding[0] = value;
        return this;
    }

    public FloatLayer setPaddingTop(int value) {
        padding[1] = value;
        return this;
    }

    public FloatLayer setPaddingRight(int value) {
        padding[2] = value;
        return this;
    }

    public FloatLayer setPaddingBottom(int value) {
        padding[3] = value;
        return this;
    }

    public FloatLayer setMarginLeft(int value) {
        margin[0] = value;
        return this;
    }

    public FloatLayer setMarginTop(int value) {
        margin[1] = value;
        return this;
    }

    public FloatLayer setMarginRight(int value) {
        margin[2] = value;
        return this;
    }

    public FloatLayer setMarginBottom(int value) {
        margin[3] = value;
        return this;
    }

    public FloatLayer setPivotY(float pivot) {
        pivotY = pivot;
        return this;
    }

    public FloatLayer onFloatClick(OnFloatClickListener listener) {
        onFloatClick = listener;
        return this;
    }

    public FloatLayer onFloatLongClick(OnFloatLongClickListener listener) {
        onFloatLongClick = listener;
        return this;
    }

    public interface OnFloatClickListener {
        void onClick(FloatLayer layer, View view);
    }

    public interface OnFloatLongClickListener {
        void onLongClick(FloatLayer layer, View view);
    }
}
