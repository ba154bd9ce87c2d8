// Stand-in for AnyLayer (per.goweii.anylayer), not served: a guide layer. It dims the window,
// leaves a rounded hole over each mapping's target view and places each mapping's guide view by
// its alignment to that target (or to the whole layer), plus margins and offset.
package per.goweii.anylayer.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.Layer;

public class GuideLayer extends Layer {
    public final List<Mapping> mappings = new ArrayList<>();

    private GuideView guide;

    public GuideLayer(Context context) {
        super(context);
    }

    @Override
    protected void onCreateLayer(FrameLayout root) {
        guide = new GuideView(context);
        root.addView(guide, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        guide.setClickable(true);
        for (Mapping mapping : mappings) {
            if (mapping.guideView == null && mapping.guideLayoutId != 0) {
                mapping.guideView = android.view.LayoutInflater.from(context).inflate(mapping.guideLayoutId, root, false);
            }
            if (mapping.guideView == null) continue;
            if (mapping.guideView.getParent() != null) {
                ((ViewGroup) mapping.guideView.getParent()).removeView(mapping.guideView);
            }
            ViewGroup.LayoutParams given = mapping.guideView.getLayoutParams();
            guide.addView(mapping.guideView, given != null ? new FrameLayout.LayoutParams(given)
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (mapping.onClickListener != null) {
                mapping.guideView.setOnClickListener(v -> mapping.onClickListener.onClick(this, v));
            }
        }
    }

    @Override
    protected View contentWrapper() {
        return guide != null ? guide : super.contentWrapper();
    }

    /** The target's bounds within the layer; the whole layer when there is no target. */
    private static RectF targetBounds(View layer, Mapping mapping) {
        if (mapping.targetView == null) return new RectF(0, 0, layer.getWidth(), layer.getHeight());
        int[] at = new int[2];
        int[] origin = new int[2];
        mapping.targetView.getLocationInWindow(at);
        layer.getLocationInWindow(origin);
        float left = at[0] - origin[0];
        float top = at[1] - origin[1];
        return new RectF(left, top, left + mapping.targetView.getWidth(), top + mapping.targetView.getHeight());
    }

    private final class GuideView extends FrameLayout {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideView(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            for (Mapping m : mappings) {
                View v = m.guideView;
                if (v == null || v.getParent() != this) continue;
                RectF target = targetBounds(this, m);
                int w = v.getMeasuredWidth();
                int h = v.getMeasuredHeight();
                float x;
                switch (m.horizontal) {
                    case CENTER_PARENT: x = (getWidth() - w) / 2f; break;
                    case ALIGN_LEFT: x = target.left; break;
                    case ALIGN_RIGHT: x = target.right - w; break;
                    case ALIGN_PARENT_LEFT: x = 0; break;
                    case ALIGN_PARENT_RIGHT: x = getWidth() - w; break;
                    case TO_LEFT: x = target.left - w; break;
                    case TO_RIGHT: x = target.right; break;
                    default: x = target.centerX() - w / 2f;
                }
                float y;
                switch (m.vertical) {
                    case CENTER_PARENT: y = (getHeight() - h) / 2f; break;
                    case ABOVE: y = target.top - h; break;
                    case BELOW: y = target.bottom; break;
                    case ALIGN_TOP: y = target.top; break;
                    case ALIGN_BOTTOM: y = target.bottom - h; break;
                    case ALIGN_PARENT_TOP: y = 0; break;
                    case ALIGN_PARENT_BOTTOM: y = getHeight() - h; break;
                    default: y = target.centerY() - h / 2f;
                }
                int left = Math.round(x + m.marginLeft - m.marginRight + m.offsetX);
                int top = Math.round(y + m.marginTop - m.marginBottom);
                v.layout(left, top, left + w, top + h);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The dim colour is fixed in this stub, unlike AnyLayer, whose guide layer lets the
            // caller set its background colour.
            canvas.drawColor(Color.argb(0x99, 0, 0, 0));
            for (Mapping m : mappings) {
                if (m.targetView == null) continue;
                canvas.drawRoundRect(targetBounds(this, m), m.cornerRadius, m.cornerRadius, clear);
            }
        }
    }

    public static class Mapping {
        View targetView;
        View guideView;
        int guideLayoutId;
        float cornerRadius;
        Align.Horizontal horizontal = Align.Horizontal.CENTER;
        Align.Vertical vertical = Align.Vertical.CENTER;
        int marginLeft, marginTop, marginRight, marginBottom, offsetX;
        Layer.OnClickListener onClickListener;

        public Mapping targetView(View view) {
            targetView = view;
            return this;
        }

        public Mapping guideView(View view) {
            guideView = view;
            return this;
        }

        /** The guide view inflated from a layout when the layer is created. */
        public Mapping guideView(int layoutId) {
            guideLayoutId = layoutId;
            return this;
        }

        public Mapping cornerRadius(float radius) {
            cornerRadius = radius;
            return this;
        }

        public Mapping horizontalAlign(Align.Horizontal align) {
            horizontal = align;
            return this;
        }

        public Mapping verticalAlign(Align.Vertical align) {
            vertical = align;
            return this;
        }

        public Mapping marginLeft(int margin) {
            marginLeft = margin;
            return this;
        }

        public Mapping marginTop(int margin) {
            marginTop = margin;
            return this;
        }

        public Mapping marginRight(int margin) {
            marginRight = margin;
            return this;
        }

        public Mapping marginBottom(int margin) {
            marginBottom = margin;
            return this;
        }

        public Mapping offsetX(int offset) {
            offsetX = offset;
            return this;
        }

        /** The listener hears clicks on the guide view. */
        public Mapping onClick(Layer.OnClickListener listener) {
            onClickListener = listener;
            return this;
        }
    }

    public static class Align {
        public enum Horizontal {
            CENTER, CENTER_PARENT, TO_LEFT, TO_RIGHT, ALIGN_LEFT, ALIGN_RIGHT, ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT
        }

        public enum Vertical {
            CENTER, CENTER_PARENT, ABOVE, BELOW, ALIGN_TOP, ALIGN_BOTTOM, ALIGN_PARENT_TOP, ALIGN_PARENT_BOTTOM
        }
    }
}
