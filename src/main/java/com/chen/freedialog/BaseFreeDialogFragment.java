package com.chen.freedialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;

/**
 * Base of the app's dialogs: a DialogFragment whose content comes from a view binding. The window
 * is laid out from {@link DialogConfig} when the dialog starts: size, gravity or a place beside an
 * anchor view, dim, cancel rules, slide-in animation and swipe-down dismissal.
 */
public abstract class BaseFreeDialogFragment<VB extends ViewBinding> extends DialogFragment {

    /** anchorGravity flags: below the anchor, above it, and aligned to its end edge (else its start). */
    private static final int ANCHOR_BELOW = 1, ANCHOR_ABOVE = 2, ANCHOR_ALIGN_END = 8;

    private final DialogConfig dialogConfig = new DialogConfig();
    private VB binding;
    private WeakReference<View> anchor;

    protected abstract VB getViewBinding(LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void initView(VB binding);

    /** The dialog's theme. */
    protected int getDialogStyle() {
        return R.style.BaseDialogFragment;
    }

    /** Called with the height of the soft keyboard whenever it changes (0 when hidden). */
    protected void onSoftInputChanged(int height) {
    }

    public VB getBinding() {
        return binding;
    }

    public DialogConfig getDialogConfig() {
        return dialogConfig;
    }

    /** The view the dialog is placed beside (see {@link DialogConfig#anchorGravity}). */
    public void setAnchor(View anchorView) {
        anchor = new WeakReference<>(anchorView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getDialogStyle());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = getViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            onSoftInputChanged(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom);
            return insets;
        });
        initView(binding);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) return;
        setCancelable(dialogConfig.isCancelable);
        dialog.setCanceledOnTouchOutside(dialogConfig.isTouchOutSideCancelable);
        View root = binding.getRoot();
        if (dialogConfig.minWidth > 0) root.setMinimumWidth(dialogConfig.minWidth);
        if (dialogConfig.minHeight > 0) root.setMinimumHeight(dialogConfig.minHeight);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = dialogConfig.fixWidth != 0 ? dialogConfig.fixWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = dialogConfig.fixHeight != 0 ? dialogConfig.fixHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        View anchorView = anchor == null ? null : anchor.get();
        if (anchorView != null && dialogConfig.anchorGravity != 0) {
            placeBesideAnchor(params, anchorView, root);
        } else {
            params.gravity = dialogConfig.defaultGravity;
            params.x = dialogConfig.offsetX;
            params.y = dialogConfig.offsetY;
        }
        if (dialogConfig.dimAmount >= 0) params.dimAmount = dialogConfig.dimAmount;
        window.setAttributes(params);
        if (!dialogConfig.isInterceptOutSideEvent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        int animation = animationStyle(dialogConfig.showAnimation);
        if (animation != 0) window.setWindowAnimations(animation);
        if (dialogConfig.swipeToDismissEnabled) enableSwipeToDismiss(root);
        if (dialogConfig.isSoftInputAdjustNothing) window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        View dragView = dialogConfig.dragViewId == 0 ? null : root.findViewById(dialogConfig.dragViewId);
        if (dragView != null && dialogConfig.canDragWhenHasDragViewId) enableDrag(window, dragView);
    }

    /** Dragging the view moves the window by as much as the finger moves. */
    private void enableDrag(Window window, View dragView) {
        final float[] last = new float[2];
        dragView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == android.view.MotionEvent.ACTION_DOWN) {
                last[0] = event.getRawX();
                last[1] = event.getRawY();
            } else if (event.getActionMasked() == android.view.MotionEvent.ACTION_MOVE) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.x += (int) (event.getRawX() - last[0]);
                attributes.y += (int) (event.getRawY() - last[1]);
                window.setAttributes(attributes);
                last[0] = event.getRawX();
                last[1] = event.getRawY();
            }
            return true;
        });
    }

    private static int animationStyle(int showAnimation) {
        switch (showAnimation) {
            case 1: return R.style.DialogPositionTopToBottom;
            case 2: return R.style.DialogPositionBottomToTop;
            case 3: return R.style.DialogPositionLeftToRight;
            case 4: return R.style.DialogPositionRightToLeft;
            default: return 0;
        }
    }

    /**
     * Puts the window's top-left corner beside the anchor: below or above it (a Gravity.TOP value
     * counts as above, anything else as below), its start or end edges aligned, or centred on it for
     * a Gravity value; then moved by the offsets.
     */
    private void placeBesideAnchor(WindowManager.LayoutParams params, View anchorView, View root) {
        int g = dialogConfig.anchorGravity;
        int[] at = new int[2];
        anchorView.getLocationOnScreen(at);
        int screenWidth = anchorView.getResources().getDisplayMetrics().widthPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = params.width > 0 ? params.width : root.getMeasuredWidth();
        int height = params.height > 0 ? params.height : root.getMeasuredHeight();
        boolean gravityValue = g > (ANCHOR_BELOW | ANCHOR_ABOVE | ANCHOR_ALIGN_END | 4);
        boolean above = gravityValue ? (g & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP : (g & ANCHOR_ABOVE) != 0;
        int x;
        if (gravityValue) x = at[0] + (anchorView.getWidth() - width) / 2;
        else if ((g & ANCHOR_ALIGN_END) != 0) x = at[0] + anchorView.getWidth() - width;
        else x = at[0];
        int y = above ? at[1] - height : at[1] + anchorView.getHeight();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = Math.max(0, x) + dialogConfig.offsetX;
        params.y = Math.max(0, y) + dialogConfig.offsetY;
    }

    /** Dragging the content down moves it with the finger; let go past a third of its height, it closes. */
    @SuppressLint("ClickableViewAccessibility")
    private void enableSwipeToDismiss(View root) {
        float[] downY = new float[1];
        root.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY[0] = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dy = Math.max(0f, event.getRawY() - downY[0]);
                    v.setTranslationY(dy);
                    if (dialogConfig.swipeDismissChangeAlpha && v.getHeight() > 0) {
                        v.setAlpha(1f - Math.min(1f, dy / v.getHeight()));
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (v.getTranslationY() > v.getHeight() / 3f) {
                        dismiss();
                    } else {
                        v.animate().translationY(0f).alpha(1f).start();
                    }
                    return true;
                default:
                    return false;
            }
        });
    }

    /** How the dialog's window is laid out; set it before the dialog shows. */
    public static class DialogConfig {
        /** Window width and height in pixels or a LayoutParams constant; 0 wraps the content. */
        public int fixWidth;
        public int fixHeight;
        public int minWidth;
        public int minHeight;
        public int defaultGravity = Gravity.CENTER;
        /** Where the dialog goes beside its anchor: ANCHOR_* flags, or a Gravity value (centred, below or above). */
        public int anchorGravity;
        public int offsetX;
        public int offsetY;
        /** Dim behind the window, 0..1; negative keeps the theme's. */
        public float dimAmount = -1f;
        public boolean isCancelable = true;
        public boolean isTouchOutSideCancelable = true;
        /** When false, touches outside the dialog reach the screen below it. */
        public boolean isInterceptOutSideEvent = true;
        /** 0 none, 1 from the top, 2 from the bottom, 3 from the left, 4 from the right. */
        public int showAnimation;
        /** When true, the soft keyboard covers the window instead of resizing or moving it. */
        public boolean isSoftInputAdjustNothing;
        /** A view (by id) that moves the window when dragged; used while canDragWhenHasDragViewId. */
        public int dragViewId;
        public boolean canDragWhenHasDragViewId;
        private boolean swipeToDismissEnabled;
        private boolean swipeDismissChangeAlpha = true;

        public void setSwipeToDismissEnabled(boolean enabled) {
            swipeToDismissEnabled = enabled;
        }

        public void setSwipeDismissChangeAlpha(boolean changeAlpha) {
            swipeDismissChangeAlpha = changeAlpha;
        }
    }
}
