/*
 * A non-cancelable DialogFragment that shows a connection progress bar and a status line.
 * onCreateDialog builds the window and wires both close controls to CloseDialogListener.
 * startAnimation then steps the seek bar from 0 to 100 on a shared Handler, and switchStatus
 * updates the text and reveals the close icon on completion or error. dismiss stops the stepping
 * before removing the fragment, and every view method returns early until onCreateDialog has
 * stored the dialog.
 */
package com.lorreto.ble.mesh.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.ktx.LogKtxKt;

import java.lang.reflect.Field;

public class ConnectDeviceDialog extends DialogFragment {

    /**
     * Status codes passed to switchStatus; only LOAD_COMPLETE and LOAD_ERROR change which views
     * are shown.
     */
    static final int LOADING = 1;
    static final int LOAD_SUCCESS = 2;
    static final int LOAD_COMPLETE = 3;
    static final int LOAD_ERROR = 4;

    private String mTextHint;
    private boolean flag = false;

    private Animation circle_anim;

    int dialog_state = LOADING;
    CloseDialogListener listener;
    Dialog dialog;

    /**
     * Current progress value, shared between startAnimation's repeating task,
     * removeCountDelayRepeat and clearAnimation.
     */
    int count;
    /**
     * Bound to the constructing thread's looper; it carries the repeating progress task, so
     * clearing it removes every pending step at once.
     */
    private Handler handler = new Handler();

    public ConnectDeviceDialog() {
        super();
    }

    public ConnectDeviceDialog(String mTextHint) {
        this.mTextHint = mTextHint;
    }

    public ConnectDeviceDialog(String mTextHint, boolean flag) {
        this.mTextHint = mTextHint;
        this.flag = flag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(requireContext(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (MineApp.isTablet){
            dialog.setContentView(R.layout.pad_dialog_connect_device);
        }else{
            dialog.setContentView(R.layout.dialog_connect_device);
        }
        // Both the fragment and the dialog are made non-cancelable, so the back key and outside
        // touches cannot close it; closing goes through the listener or dismiss.
        setCancelable(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background lets the layout's own shape show; the window is centered
            // and sized to its content width.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        initView(dialog);
        return dialog;
    }

    /**
     * 初始化View
     *
     * @param dialog 该dialog对象
     */
    private void initView(Dialog dialog) {
        // Both close controls only notify the listener; the dialog does not dismiss itself, so the
        // listener has to call dismiss.
        dialog.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.closeDialog();
                }
            }
        });
        dialog.findViewById(R.id.iv_close_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.closeDialog();
                }
            }
        });
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        try {
            // Sets DialogFragment's private mDismissed and mShownByMe flags by reflection, as the
            // library's own show would, because this override adds the fragment itself. If a field
            // cannot be found, the error is printed and the fragment is still added.
            Field dismissed = this.getClass().getSuperclass().getDeclaredField("mDismissed");
            Field shown = this.getClass().getSuperclass().getDeclaredField("mShownByMe");
            dismissed.setAccessible(true);
            shown.setAccessible(true);
            dismissed.setBoolean(this, false);
            shown.setBoolean(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Allowing state loss means showing after the host has saved its state does not throw, but
        // the transaction can be lost if that state is later restored.
        ft.commitAllowingStateLoss();
    }

    public void startAnimation() {
        if (dialog == null) return;
        SeekBar connect_seekbar = dialog.findViewById(R.id.connect_seekbar);
        // Restarts from zero on each call. The task runs every 120 ms and adds one, so the bar
        // reaches 100 after 100 × 120 ms = 12 seconds, after which the handler is cleared and
        // posting stops.
        count = 0;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (count < 100) {
                    count += 1;
                    connect_seekbar.setProgress(count);
                    handler.postDelayed(this, 120);
                } else {
                    removeCountDelayRepeat();
                }
            }
        }, 120);
    }

    private void removeCountDelayRepeat() {
        // Setting count to 100 also sends any task that is already running into its stop branch;
        // removeCallbacksAndMessages(null) drops every pending post on this handler.
        count = 100;
        handler.removeCallbacksAndMessages(null);
    }

    public void clearAnimation() {
        if (dialog == null) return;
        // Stops the stepping and fills the bar, since removeCountDelayRepeat leaves count at 100.
        removeCountDelayRepeat();
        SeekBar connect_seekbar = dialog.findViewById(R.id.connect_seekbar);
        connect_seekbar.setProgress(count);
    }

    public void switchStatus(String value, int dialog_state) {
        if (dialog == null) return;
        // The close icon is only ever shown here and never hidden again; LOADING and LOAD_SUCCESS
        // leave it as it is, while the tip text is replaced for every state.
        if (dialog_state == LOAD_COMPLETE) {
            dialog.findViewById(R.id.iv_close_connect).setVisibility(View.VISIBLE);
        }
        if (dialog_state == LOAD_ERROR) {
            dialog.findViewById(R.id.iv_close_connect).setVisibility(View.VISIBLE);
        }
        TextView connect_status = dialog.findViewById(R.id.tv_tip);
        connect_status.setText(value);
    }

    @Override
    public void dismiss() {
        try {
            // Stopping the progress task first keeps it from updating the seek bar after the
            // dialog is gone; failures while dismissing are only logged.
            removeCountDelayRepeat();
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            LogKtxKt.logD("ConnectDeviceDialog", e.getMessage());
        }
    }

    public void setOnCloseDialog(CloseDialogListener listener) {
        this.listener = listener;
    }

    public interface CloseDialogListener {
        void closeDialog();
    }

}
