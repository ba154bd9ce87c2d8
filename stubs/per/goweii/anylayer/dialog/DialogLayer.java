// Stand-in for AnyLayer (per.goweii.anylayer), not served: a dialog layer. Its content view sits
// at the given gravity over a dimmed background; a touch outside the content can dismiss it.
package per.goweii.anylayer.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.Layer;

public class DialogLayer extends Layer {
    private View contentView;
    private int gravity = android.view.Gravity.CENTER;
    private float dimAmount;
    private boolean cancelableOnTouchOutside = true;
    private boolean outsideInterceptTouchEvent = true;
    private boolean avoidStatusBar;
    private boolean contentClip = true;
    private final List<Layer.Listener> outsideTouchedListeners = new ArrayList<>();

    public DialogLayer(Context context) {
        super(context);
    }

    @Override
    protected void onCreateLayer(FrameLayout root) {
        root.setBackgroundColor(Color.argb(Math.round(dimAmount * 255), 0, 0, 0));
        root.setFitsSystemWindows(avoidStatusBar);
        root.setClipChildren(contentClip);
        root.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() != MotionEvent.ACTION_DOWN) return outsideInterceptTouchEvent;
            for (Layer.Listener l : new ArrayList<>(outsideTouchedListeners)) l.on(this);
            if (cancelableOnTouchOutside) dismiss();
            return outsideInterceptTouchEvent;
        });
        if (contentView != null) {
            if (contentView.getParent() != null) ((ViewGroup) contentView.getParent()).removeView(contentView);
            ViewGroup.LayoutParams given = contentView.getLayoutParams();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    given != null ? given.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    given != null ? given.height : ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
            contentView.setClickable(true);
            root.addView(contentView, params);
        }
    }

    @Override
    protected View animatedView() {
        return contentView != null ? contentView : getView();
    }

    public View getContentView() {
        return contentView;
    }

    public DialogLayer contentView(View view) {
        contentView = view;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogLayer backgroundDimDefault() {
        return backgroundDimAmount(0.6f);
    }

    public DialogLayer backgroundDimAmount(float amount) {
        dimAmount = amount;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        setCancelableOnClickKeyBack(cancelable);
        return this;
    }

    public DialogLayer contentAnimator(Layer.AnimatorCreator creator) {
        setAnimatorCreator(creator);
        return this;
    }

    /** Keeps the content below the status bar. */
    public DialogLayer avoidStatusBar(boolean avoid) {
        avoidStatusBar = avoid;
        return this;
    }

    /** When false, touches outside the content go on to the views under the layer. */
    public DialogLayer outsideInterceptTouchEvent(boolean intercept) {
        outsideInterceptTouchEvent = intercept;
        return this;
    }

    /** Swiping the content away is not supported by this stand-in; the layer is dismissed otherwise. */
    public DialogLayer swipeDismiss(int direction) {
        // The direction flags are never read and no swipe handling is set up, while AnyLayer's own
        // DialogLayer lets the user swipe the content off in the given directions to dismiss it.
        return this;
    }

    public void contentClip(boolean clip) {
        contentClip = clip;
    }

    public void addOnOutsideTouchedListener(Layer.Listener listener) {
        outsideTouchedListeners.add(listener);
    }
}
