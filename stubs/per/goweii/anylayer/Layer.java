// Stand-in for AnyLayer (per.goweii.anylayer), not served: a layer is a view laid over the
// activity's window (in its decor view). show() adds it, dismiss() removes it, each with the
// layer's animation when one is given; listeners hear show, before-dismiss and dismiss.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class Layer {
    protected final Context context;
    private final Activity activity;
    private FrameLayout root;
    private boolean shown;
    private AnimatorCreator animatorCreator;
    private boolean cancelableOnClickKeyBack = true;
    private boolean interceptKeyEvent;
    private int level;
    private final List<Listener> showListeners = new ArrayList<>();
    private final List<Listener> beforeDismissListeners = new ArrayList<>();
    private final List<Listener> dismissListeners = new ArrayList<>();

    protected Layer(Context context) {
        this.context = context;
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        activity = (Activity) c;
    }

    /** Builds this layer's view tree into its root, once, before the first show. */
    protected abstract void onCreateLayer(FrameLayout root);

    /** Whether the layer takes the key focus (and so the back key) while shown. */
    protected boolean takesFocus() {
        return true;
    }

    /** The view the in and out animations run on. */
    protected View animatedView() {
        return root;
    }

    public void show() {
        show(true);
    }

    public void show(boolean withAnim) {
        if (shown || activity.isFinishing()) return;
        if (root == null) {
            root = new FrameLayout(context);
            root.setTranslationZ(level);
            root.setFocusableInTouchMode(takesFocus());
            root.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && cancelableOnClickKeyBack) {
                    dismiss();
                    return true;
                }
                return interceptKeyEvent;
            });
            onCreateLayer(root);
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (takesFocus()) root.requestFocus();
        shown = true;
        for (Listener l : new ArrayList<>(showListeners)) l.on(this);
        if (withAnim && animatorCreator != null) {
            Animator in = animatorCreator.createInAnimator(animatedView());
            if (in != null) in.start();
        }
    }

    public void dismiss() {
        dismiss(true);
    }

    public void dismiss(boolean withAnim) {
        if (!shown) return;
        for (Listener l : new ArrayList<>(beforeDismissListeners)) l.on(this);
        shown = false;
        Animator out = withAnim && animatorCreator != null ? animatorCreator.createOutAnimator(animatedView()) : null;
        if (out == null) {
            removeRoot();
            return;
        }
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeRoot();
            }
        });
        out.start();
    }

    private void removeRoot() {
        if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
        for (Listener l : new ArrayList<>(dismissListeners)) l.on(this);
    }

    public boolean isShown() {
        return shown;
    }

    /** The layer's views, as its callers reach them. */
    public ViewHolder getViewHolder() {
        return new ViewHolder();
    }

    public class ViewHolder {
        /** The view that holds the layer's content; a click on it is a click beside the content. */
        public View getContentWrapper() {
            return contentWrapper();
        }
    }

    protected View contentWrapper() {
        return root;
    }

    /** The layer's own view: its root over the window. */
    public View getView() {
        return root;
    }

    public <V extends View> V findViewById(int id) {
        return root == null ? null : root.findViewById(id);
    }

    protected Activity getActivity() {
        return activity;
    }

    protected void setAnimatorCreator(AnimatorCreator creator) {
        animatorCreator = creator;
    }

    protected void setCancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
    }

    public void interceptKeyEvent(boolean intercept) {
        interceptKeyEvent = intercept;
    }

    public void level(int level) {
        this.level = level;
        if (root != null) root.setTranslationZ(level);
    }

    public void addOnShowListener(Listener listener) {
        showListeners.add(listener);
    }

    public void addOnBeforeDismissListener(Listener listener) {
        beforeDismissListeners.add(listener);
    }

    public void addOnDismissListener(Listener listener) {
        dismissListeners.add(listener);
    }

    public interface Listener {
        void on(Layer layer);
    }

    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }

    public interface OnClickListener {
        void onClick(Layer layer, View view);
    }
}
