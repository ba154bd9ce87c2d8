package com.lorreto.ble.mesh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lorreto.ble.mesh.R;

/**
 * A dialog showing a layout: centred, or at the bottom sliding up; as wide as the screen or a
 * given width. Built with its Builder; the views of the layout are reached through findViewById.
 */
public class AlertDialog extends Dialog {

    private AlertDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    public static class Builder {
        private final Context context;
        private final DialogViewHelper viewHelper = new DialogViewHelper();
        private boolean fromBottom;
        private boolean animation;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutRes) {
            viewHelper.setContentView(View.inflate(context, layoutRes, null));
            return this;
        }

        /** At the bottom of the screen; with animation it slides up. */
        public Builder fromBottom(boolean isAnimation) {
            fromBottom = true;
            animation = isAnimation;
            return this;
        }

        public Builder fullWidth() {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        /** The dialog's width in pixels; its height follows the content. */
        public Builder setWidthAndHeight(int width) {
            this.width = width;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(viewHelper.getContentView());
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = fromBottom ? Gravity.BOTTOM : Gravity.CENTER;
                window.setAttributes(params);
                if (fromBottom && animation) window.setWindowAnimations(R.style.DialogPositionBottomToTop);
            }
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
