// Stand-in for AnyLayer (per.goweii.anylayer), not served: a dialog layer whose content is placed
// beside a target view (above or below it, aligned to its left or right edge).
package per.goweii.anylayer.popup;

import android.view.View;
import android.widget.FrameLayout;

import per.goweii.anylayer.dialog.DialogLayer;

public class PopupLayer extends DialogLayer {
    private final View target;
    private Align.Horizontal horizontal = Align.Horizontal.CENTER;
    private Align.Vertical vertical = Align.Vertical.BELOW;
    private float offsetYdp;

    public PopupLayer(View target) {
        super(target.getContext());
        this.target = target;
    }

    /**
     * The direction and inside arguments are ignored in this stub, unlike AnyLayer, whose popup
     * also uses them when placing its content against the target view.
     */
    public PopupLayer align(Align.Direction direction, Align.Horizontal horizontal, Align.Vertical vertical,
                            boolean inside) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        return this;
    }

    public PopupLayer offsetYdp(float dp) {
        offsetYdp = dp;
        return this;
    }

    @Override
    protected void onCreateLayer(FrameLayout root) {
        super.onCreateLayer(root);
        View content = getContentView();
        if (content == null) return;
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = android.view.Gravity.TOP | android.view.Gravity.START;
        content.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> place(root, content));
    }

    private void place(FrameLayout root, View content) {
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        root.getLocationInWindow(origin);
        float left = at[0] - origin[0];
        float top = at[1] - origin[1];
        float x = horizontal == Align.Horizontal.ALIGN_RIGHT ? left + target.getWidth() - content.getWidth()
                : horizontal == Align.Horizontal.ALIGN_LEFT ? left
                : left + (target.getWidth() - content.getWidth()) / 2f;
        float y = vertical == Align.Vertical.ABOVE ? top - content.getHeight() : top + target.getHeight();
        content.setX(x);
        content.setY(y + offsetYdp * root.getResources().getDisplayMetrics().density);
    }

    public static class Align {
        public enum Direction {HORIZONTAL, VERTICAL}

        public enum Horizontal {CENTER, ALIGN_LEFT, ALIGN_RIGHT}

        public enum Vertical {ABOVE, BELOW}
    }
}
