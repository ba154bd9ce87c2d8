/*
 * Shows a non-cancelable, centred loading dialog with a rotating ring and a hint text, and closes
 * it on the back key or after an optional timeout. show() adds the fragment with a
 * state-loss-tolerant commit and, when timeOutMills is positive, starts a CountDownTimer. onKey
 * and the timer's onFinish both tell the OnKeyPressBackListener first and then call dismiss().
 * dismiss() delays the real dismissal by 200 ms through handler, and onDestroy clears those posts
 * and the timer so nothing fires after the fragment is gone.
 */
package com.lorreto.ble.mesh.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.ktx.LogKtxKt;

import java.lang.reflect.Field;

public class ProgressLoadingDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Built in onCreateDialog and null until then; changeTip and switchStatus reach the views
     * through it.
     */
    Dialog dialog;
    private String mTextHint;
    private Animation circle_anim;
    private boolean flag = false;
    /**
     * Created with the Looper of the thread that constructs the dialog, so construction must
     * happen on a thread with a Looper; it carries the delayed dismissals.
     */
    private Handler handler = new Handler();
    /**
     * Zero or less means no timeout; a positive value is the countdown length in milliseconds.
     */
    private long timeOutMills = 0L;
    /**
     * Created on the first timed show() and reset to null by cancelTimer, so a later show() builds
     * a fresh one.
     */
    private CountDownTimer countDownTimer;
    private OnKeyPressBackListener mOnKeyPressBackListener;

    /**
     * Leaves the hint null, so the layout's own text stays, and sets no timeout.
     */
    public ProgressLoadingDialog() {
    }

    public ProgressLoadingDialog(String hint) {
        this.mTextHint = hint;
    }

    public ProgressLoadingDialog(String hint, long timeOutMills) {
        this.mTextHint = hint;
        this.timeOutMills = timeOutMills;
    }

    public ProgressLoadingDialog(String hint, boolean flag) {
        this.mTextHint = hint;
        this.flag = flag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // setCancelable(false) below stops the framework from cancelling on back or outside touch,
        // so the back key is handled only through onKey.
        dialog = new Dialog(requireActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pro);
        dialog.setOnKeyListener(this);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background and WRAP_CONTENT width make the window only as large as the
            // layout's content, centred on screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        if (!TextUtils.isEmpty(mTextHint)) {
            ((TextView) dialog.findViewById(R.id.tv_show)).setText(mTextHint);
        }
        dialog.findViewById(R.id.iv_circle).setBackgroundResource(R.mipmap.ic_pro_circle);
        circle_anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_round_rotate);
        // A linear interpolator keeps the ring turning at constant speed instead of easing at each
        // end of a cycle.
        LinearInterpolator interpolator = new LinearInterpolator();
        circle_anim.setInterpolator(interpolator);
        if (circle_anim != null) {
            View iv = dialog.findViewById(R.id.iv_circle);
            iv.startAnimation(circle_anim);
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Set DialogFragment's private state flags so the state-loss-tolerant commit below acts like show()
        try {
            // getSuperclass() is DialogFragment only while the runtime class is
            // ProgressLoadingDialog itself; for a subclass the field lookup throws, the trace is
            // printed and the add below still runs.
            Field mDismissedField = getClass().getSuperclass().getDeclaredField("mDismissed");
            Field mShownByMeField = getClass().getSuperclass().getDeclaredField("mShownByMe");
            mDismissedField.setAccessible(true);
            mShownByMeField.setAccessible(true);
            mDismissedField.setBoolean(this, false);
            mShownByMeField.setBoolean(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss does not throw when the activity has already saved its state,
        // and the commit runs asynchronously, so the dialog appears a little after this call.
        ft.commitAllowingStateLoss();
        // The countdown starts at show time, not when the window appears; for example timeOutMills
        // 5000 fires onFinish about 5 s after show(), and the dialog closes some 200 ms later
        // through dismiss().
        if (timeOutMills > 0) {
            startCountDown();
        }

    }

    private void startCountDown() {
        if (countDownTimer == null) {
            // The one-second tick interval has no effect because onTick is empty; only onFinish
            // matters.
            countDownTimer = new CountDownTimer(timeOutMills, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // The listener hears about the timeout before the delayed dismissal is posted.
                    if (mOnKeyPressBackListener != null)
                        mOnKeyPressBackListener.onTimeOutDismiss();
                    dismiss();
                }
            }.start();
        } else {
            // A timer left over from an earlier show() is restarted from the full timeOutMills
            // rather than resumed.
            countDownTimer.start();
        }
    }

    public void changeTip(String content) {
        // Before onCreateDialog has run there are no views, so the call is ignored.
        if (dialog != null) {
            ((TextView) dialog.findViewById(R.id.tv_show)).setText(content);
        }
    }

    public void switchStatus(String content, int drawable) {
        // Stops the ring, then shows the given drawable and text; before onCreateDialog dialog is
        // null and the thrown exception is caught, so the call does nothing.
        try {
            if (circle_anim != null) {
                dialog.findViewById(R.id.iv_circle).clearAnimation();
            }
            dialog.findViewById(R.id.iv_circle).setBackgroundResource(drawable);
            ((TextView) dialog.findViewById(R.id.tv_show)).setText(content);
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        if (handler != null) {
            // Every dismissal, whether from callers, the back key or the timeout, is delayed by
            // 200 ms; repeated calls post repeated runnables, and exceptions from the later ones
            // are swallowed.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        cancelTimer();
                        // The state-loss-tolerant variant keeps the dismissal from throwing when
                        // it runs after the activity has saved its state.
                        dismissAllowingStateLoss();
                    } catch (Exception e) {
                    }
                }
            }, 200);
        }
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable of this handler, so a dismissal posted
        // within the last 200 ms never runs on a destroyed fragment.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        // Cancelling here also keeps onFinish from calling the listener after destruction.
        cancelTimer();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        LogKtxKt.logD("查看返回键", "keyCode======================>" + keyCode);
        // Only the up event of one press calls the listener and dismiss(); the down event is
        // consumed as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (mOnKeyPressBackListener != null)
                    mOnKeyPressBackListener.onBackPressDismiss();
                dismiss();
            }
            // Returning true for both events keeps the dialog from doing its own back handling.
            return true;
        } else {
            return false; // 默认返回 false
        }
    }

    public void setOnKeyPressBackListener(OnKeyPressBackListener onKeyPressBackListener) {
        this.mOnKeyPressBackListener = onKeyPressBackListener;
    }

    /**
     * Both callbacks run before the 200 ms delayed dismissal, so they can act while the dialog is
     * still showing.
     */
    public interface OnKeyPressBackListener {
        void onBackPressDismiss();

        void onTimeOutDismiss();
    }
}
