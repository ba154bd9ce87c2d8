// Stand-in for Curtain (com.qw.curtain), not served: a guide curtain. It dims the activity's
// window, leaves a hole over the target view (a rectangle, or the given shape) and shows a top view
// inflated from a layout above everything.
package com.qw.curtain.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.qw.curtain.lib.shape.Shape;

/**
 * show() adds a full-window, click-swallowing CurtainView to the decor view with the top layout
 * inflated into it, and dismiss() removes it; each does nothing when already in that state.
 * CurtainView dims on every draw, then clears the target's window-relative bounds, or the Shape's
 * area, on a software layer.
 */
public class Curtain implements IGuide {
    private final FragmentActivity activity;
    private HollowInfo hollow;
    private Shape shape;
    private int topViewId;
    private CallBack callBack;
    private CurtainView view;

    public Curtain(FragmentActivity activity) {
        this.activity = activity;
    }

    public Curtain with(View target) {
        hollow = new HollowInfo(target);
        return this;
    }

    public Curtain withShape(View target, Shape shape) {
        this.shape = shape;
        return with(target);
    }

    public Curtain setTopView(int layoutId) {
        topViewId = layoutId;
        return this;
    }

    /** This stand-in shows and hides curtains without animation either way. */
    public Curtain setNoCurtainAnimation(boolean noAnimation) {
        return this;
    }

    public Curtain setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void show() {
        if (view != null) return;
        view = new CurtainView(activity);
        if (topViewId != 0) LayoutInflater.from(activity).inflate(topViewId, view, true);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (callBack != null) callBack.onShow(this);
    }

    public void dismiss() {
        if (view == null) return;
        ((ViewGroup) view.getParent()).removeView(view);
        view = null;
        if (callBack != null) callBack.onDismiss(this);
    }

    @Override
    public <T extends View> T findViewByIdInTopView(int id) {
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public View getCurrentTopView() {
        return view == null || view.getChildCount() == 0 ? null : view.getChildAt(0);
    }

    public interface CallBack {
        void onShow(IGuide guide);

        void onDismiss(IGuide guide);
    }

    @SuppressLint("ViewConstructor")
    private final class CurtainView extends FrameLayout {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        CurtainView(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(0xAA, 0, 0, 0));
            if (hollow == null || hollow.targetView == null) return;
            int[] at = new int[2];
            int[] origin = new int[2];
            hollow.targetView.getLocationInWindow(at);
            getLocationInWindow(origin);
            float left = at[0] - origin[0];
            float top = at[1] - origin[1];
            hollow.targetBound.set(left, top, left + hollow.targetView.getWidth(), top + hollow.targetView.getHeight());
            if (shape != null) shape.drawShape(canvas, clear, hollow);
            else canvas.drawRect(hollow.targetBound, clear);
        }
    }
}
