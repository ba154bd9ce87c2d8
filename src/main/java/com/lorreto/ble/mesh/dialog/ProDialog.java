/*
 * Shows a modal loading dialog with a rotating image and a hint, which callers can switch to a
 * static image and new text. show() adds the fragment in a state-loss-tolerant transaction. When a
 * timeout was given, it also starts a countdown whose end notifies the listener and dismisses.
 * Back and timeout both close through dismiss(), which acts 200 ms later on the handler. onDestroy
 * drops that pending work and stops the countdown.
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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.ktx.LogKtxKt;

import java.lang.reflect.Field;

public class ProDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    private String mTextHint;

    private boolean flag = false;

    private Animation circle_anim;

    private OnKeyPressBackListener mOnKeyPressBackListener;

    private Handler handler = new Handler();

    /**
     * Zero or less means no timeout; it is read only when show() runs.
     */
    private long timeOutMills = 0L;

    private CountDownTimer countDownTimer;

    public ProDialog() {

    }

    public ProDialog(String textHint) {
        mTextHint = textHint;
    }

    public ProDialog(String textHint, boolean flag) {
        mTextHint = textHint;
        this.flag = flag;
    }

    public ProDialog(String textHint, long timeOutMills) {
        mTextHint = textHint;
        this.timeOutMills = timeOutMills;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(requireActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pro);
        dialog.setOnKeyListener(this);
        // Back presses and outside touches do not cancel; back presses still reach onKey, which
        // does the closing.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        initView(dialog);
        return dialog;
    }

    Dialog dialog;

    private void initView(Dialog dialog) {
        // Stored so changeTip and switchStatus can reach the views; it is null until
        // onCreateDialog runs.
        this.dialog = dialog;
        // A null or empty hint leaves the text the layout declares.
        if (!TextUtils.isEmpty(mTextHint)) {
            TextView tip = dialog.findViewById(R.id.tv_show);
            tip.setText(mTextHint);
        }

        dialog.findViewById(R.id.iv_circle).setBackgroundResource(R.mipmap.ic_pro_circle);
        circle_anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_round_rotate);
        LinearInterpolator interpolator = new LinearInterpolator();
        circle_anim.setInterpolator(interpolator);
        if (circle_anim != null) {
            dialog.findViewById(R.id.iv_circle).startAnimation(circle_anim);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // This override never calls super.show(), so it sets by reflection the two private
            // flags that super.show() would set. getSuperclass() is the direct parent, so in a
            // subclass of ProDialog the lookup fails and only a stack trace is printed.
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
        if (timeOutMills > 0) {
            startCountDown();
        }
    }

    private void startCountDown() {
        // A repeated show restarts the existing timer from the full timeout; cancelTimer nulls the
        // field, so a show after a dismissal builds a new one.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(timeOutMills, 1000) {
                @Override
                public void onTick(long millisInFuture) {

                }

                @Override
                public void onFinish() {
                    // The listener is told before the delayed dismissal is queued.
                    if (mOnKeyPressBackListener != null) {
                        mOnKeyPressBackListener.onTimeOutDismiss();
                    }
                    dismiss();
                }
            }.start();
        } else {
            countDownTimer.start();
        }
    }

    public void changeTip(String hint) {
        if (dialog != null) {
            TextView tip = dialog.findViewById(R.id.tv_show);
            tip.setText(hint);
        }
    }

    /**
     * Stops the rotation and replaces the image and text; any exception, such as dialog still
     * being null, is caught and ignored.
     */
    public void switchStatus(String hint, int imgRes) {
        try {
            if (circle_anim != null) {
                dialog.findViewById(R.id.iv_circle).clearAnimation();
            }
            dialog.findViewById(R.id.iv_circle).setBackgroundResource(imgRes);
            TextView tip = dialog.findViewById(R.id.tv_show);
            tip.setText(hint);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void dismiss() {
        if (handler != null) {
            // The close runs 200 ms later on the handler's thread, and exceptions from a fragment
            // already removed are swallowed.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        cancelTimer();
                        dismissAllowingStateLoss();
                    } catch (Exception ignored) {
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
        if (handler != null) {
            // Clearing all callbacks drops a dismissal still waiting, so it cannot run after
            // destruction.
            handler.removeCallbacksAndMessages(null);
        }
        cancelTimer();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        LogKtxKt.logD("查看返回键", "keyCode======================>" + keyCode);
        // Back is consumed on both down and up so the dialog never handles it itself, but the
        // listener call and dismiss run only on ACTION_UP, once per press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (mOnKeyPressBackListener != null) {
                    mOnKeyPressBackListener.onBackPressDismiss();
                }
                dismiss();
            }
            return true;
        }
        return false;
    }

    public interface OnKeyPressBackListener {
        void onBackPressDismiss();

        void onTimeOutDismiss();
    }

    public void setOnKeyPressBackListener(OnKeyPressBackListener onKeyPressBackListener) {
        mOnKeyPressBackListener = onKeyPressBackListener;
    }
}
