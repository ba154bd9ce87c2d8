/*
 * Shows a centred, untitled loading dialog from the dialog_progress layout as a DialogFragment
 * that can open and close even after the host saved its state. show() sets DialogFragment's
 * private shown flags by reflection instead of calling super.show(), then adds itself in a
 * transaction that allows state loss.
 */
package com.lorreto.ble.mesh.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorreto.ble.mesh.R;

import java.lang.reflect.Field;

public class ProgressDialog extends DialogFragment {

    private String mTextHint;

    private boolean flag = false;

    public ProgressDialog() {

    }

    public ProgressDialog(String textHint) {
        mTextHint = textHint;
    }

    public ProgressDialog(String textHint, boolean flag) {
        mTextHint = textHint;
        this.flag = flag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_progress);
        // Outside touches do not close it, and nothing here blocks the back key.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        return dialog;
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Marks the fragment as shown and not dismissed, as super.show() would; a failed
            // lookup is only printed, and the transaction still runs.
            Field dismissed = this.getClass().getSuperclass().getDeclaredField("mDismissed");
            Field shown = this.getClass().getSuperclass().getDeclaredField("mShownByMe");
            dismissed.setAccessible(true);
            shown.setAccessible(true);
            dismissed.setBoolean(this, false);
            shown.setBoolean(this, true);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // Every dismiss uses the state-loss-tolerant variant, so it does not throw after the host
        // saved its state.
        super.dismissAllowingStateLoss();
    }
}
