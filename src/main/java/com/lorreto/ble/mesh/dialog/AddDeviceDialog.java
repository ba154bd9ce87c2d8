/*
 * Shows a full-screen, non-cancelable progress dialog for adding devices, and switches it to a
 * success, partial-success or error result. The caller shows the fragment first, which builds the
 * dialog in onCreateDialog. It then calls startAnimation, optionally updating the counts with
 * setCount. Finally it calls switchStatus with the outcome. A Handler loop drives the wave
 * progress and reads dialog_state, startCount and total on each cycle. The close button is the
 * only way out, and it delegates to the registered CloseDialogListener.
 */
package com.lorreto.ble.mesh.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;
import com.lorreto.ble.mesh.view.WaveView;

import java.lang.reflect.Field;

public class AddDeviceDialog extends DialogFragment {


    private String mTextHint;
    private boolean flag = false;
    /**
     * 动画
     */
    private Animation circle_anim;
    private Handler handler = new Handler();
    //动画进度
    int count;
    /**
     * Starts as LOADING; switchStatus overwrites it, and the animation loop only rewrites the
     * loading text while it is still LOADING.
     */
    int dialog_state = 1;

    CloseDialogListener listener;

    /**
     * startCount and total fill the loading text that is rewritten each time the progress loop
     * wraps around; total defaults to 0 until setCount is called.
     */
    int startCount = 1;
    static final int LOADING = 1;
    /**
     * switchStatus compares against these values; any other value, including LOADING, changes only
     * the tv_show text.
     */
    public static final int LOAD_SUCCESS = 2;//全部成功
    public static final int LOAD_COMPLETE = 3;//部分成功
    public static final int LOAD_ERROR = 4;// 失败

    public AddDeviceDialog() {
    }

    /**
     * Assigned in onCreateDialog, so startAnimation, clearAnimation and switchStatus must not run
     * before the fragment has created its dialog.
     */
    Dialog dialog;
    int total;
    public AddDeviceDialog(String textHint) {
        mTextHint = textHint;

    }

    /**
     * Takes effect at the next wrap of the progress loop, not immediately.
     */
    public void setCount(int count,int total){
        this.startCount = count;
        this.total = total;
    }

    public AddDeviceDialog(String textHint, boolean Flag) {
        mTextHint = textHint;
        this.flag = Flag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Picks the tablet layout when MineApp.isTablet is set; both layouts must contain the view
        // ids looked up later.
        dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(DialogFragment.STYLE_NO_TITLE);
        if(MineApp.isTablet){
            dialog.setContentView(R.layout.pad_dialog_add_device);
        }else{
            dialog.setContentView(R.layout.dialog_add_device);
        }

        // Back press and outside taps cannot close the dialog, so tv_close with its listener is
        // the exit path.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background plus MATCH_PARENT on both sides lets the layout itself
            // cover the whole screen.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            // 设置宽度
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        initView(dialog);
        return dialog;
    }


    private void initView(Dialog dialog) {
        // An empty or null hint leaves whatever text the layout defines in tv_show.
        if (!TextUtils.isEmpty(mTextHint)) {
            TextView textView = dialog.findViewById(R.id.tv_show);
            textView.setText(mTextHint);
        }
        // Needs a listener registered through setOnCloseDialog before the button can be tapped,
        // because the click calls it directly.
        dialog.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.closeDialog();
            }
        });
    }

    /**
     * Sets the superclass's mDismissed and mShownByMe flags the way DialogFragment.show does, then
     * commits with commitAllowingStateLoss so adding the fragment does not throw after state was
     * saved. If reflection fails, the trace is printed and the fragment is still added.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            Field mDismiss = getClass().getSuperclass().getDeclaredField("mDismissed");
            Field mShown = getClass().getSuperclass().getDeclaredField("mShownByMe");
            mDismiss.setAccessible(true);
            mShown.setAccessible(true);
            mDismiss.setBoolean(this, false);
            mShown.setBoolean(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }


    /**
     * Each tick, 100 ms apart, raises count by one up to 99. The next tick resets it to 0, so one
     * full sweep takes 100 ticks, about 10 seconds. The loop reposts itself with no end condition
     * and only stops through clearAnimation or onDestroyView.
     */
    public void startAnimation() {
        //控件
        final WaveView waveView = dialog.findViewById(R.id.waveView);
        //自定义圆波水最大值
        waveView.setMax(100);
        //自定义圆波水速度
        waveView.setSpeed(WaveView.SPEED_FAST);

        count = 0;

        final TextView tv_progress = dialog.findViewById(R.id.tv_progress);
        tv_progress.setVisibility(View.VISIBLE);


        //调用android.os.Handler
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //线程动画进度监听
                if (count < 99) {
                    count = count + 1;
                    //动画圆波水在当前进度
                    waveView.setProgress(count);
                    tv_progress.setText(count + "%");
                    //递归调用
                    handler.postDelayed(this, 100);
                } else {
                    // Reached on the tick after count hits 99; the loop keeps going from 0 instead
                    // of stopping.
                    count = 0;
                    //动画圆波水在当前进度
                    waveView.setProgress(count);
                    tv_progress.setText(count + "%");
                    //递归调用
                    handler.postDelayed(this, 100);

                    // For example, after setCount(3, 5) the text is formatted with 3 and 5 at the
                    // next wrap; any exception, such as the fragment being detached when getString
                    // runs, is ignored.
                    if (dialog_state == LOADING) {
                        try {
                            TextView textView = dialog.findViewById(R.id.tv_show);
                            textView.setText(String.format(getString(R.string.scene_word70),startCount,total));
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }, 100);
    }


    /**
     * Removes every pending callback and pins the wave and label at 99 rather than 100.
     */
    public void clearAnimation() {
        //调用android.os.Handler回收资源
        handler.removeCallbacksAndMessages(null);
        //控件
        final WaveView waveView = dialog.findViewById(R.id.waveView);
        //自定义圆波水最大值
        waveView.setMax(100);

        //当前进度
        waveView.setProgress(99);
        TextView tv_progress = dialog.findViewById(R.id.tv_progress);
        tv_progress.setText("99%");
    }

    public void changeTip(String tip) {
        if (dialog != null) {
            TextView textView = dialog.findViewById(R.id.tv_show);
            textView.setText(tip);
        }
    }

    /**
     * Stores the state first so a running loop stops overwriting tv_show. Each result state hides
     * the progress label and wave and shows the close button. COMPLETE and ERROR also show the
     * error tip, and COMPLETE sets its text per device type. tv_show always ends up showing data.
     * Any exception, such as dialog still being null, is swallowed.
     */
    public void switchStatus(CharSequence data,int dialog_state){
        this.dialog_state = dialog_state;
        try{

            if(dialog_state == LOAD_SUCCESS){
                dialog.findViewById(R.id.iv_show).setBackgroundResource(R.mipmap.add_device_ok);
                dialog.findViewById(R.id.tv_progress).setVisibility(View.GONE);
                dialog.findViewById(R.id.waveView).setVisibility(View.GONE);
                dialog.findViewById(R.id.tv_close).setVisibility(View.VISIBLE);
            }
            if(dialog_state == LOAD_COMPLETE){
                dialog.findViewById(R.id.iv_show).setBackgroundResource(R.mipmap.add_device_half_ok);
                dialog.findViewById(R.id.tv_progress).setVisibility(View.GONE);
                dialog.findViewById(R.id.waveView).setVisibility(View.GONE);
                dialog.findViewById(R.id.tv_close).setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.tv_error_tip).setVisibility(View.VISIBLE);
                TextView tv_error_tip = dialog.findViewById(R.id.tv_error_tip);
                if(MineApp.isTablet){
                    tv_error_tip.setText(getString(R.string.pad_light_word26));
                }else{
                    tv_error_tip.setText(getString(R.string.scene_word65));
                }

            }
            if(dialog_state == LOAD_ERROR){
                dialog.findViewById(R.id.iv_show).setBackgroundResource(R.mipmap.add_device_error);
                dialog.findViewById(R.id.tv_progress).setVisibility(View.GONE);
                dialog.findViewById(R.id.waveView).setVisibility(View.GONE);
                dialog.findViewById(R.id.tv_close).setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.tv_error_tip).setVisibility(View.VISIBLE);
            }
            TextView textView = dialog.findViewById(R.id.tv_show);
            textView.setText(data);
        }catch (Exception e){}

    }

    /**
     * Drops queued ticks so none touch the views after the dialog's views are gone.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Routes every dismiss through the state-loss-tolerant variant.
     */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    public interface CloseDialogListener {
        void closeDialog();
    }

    public void setOnCloseDialog(CloseDialogListener listener) {
        this.listener = listener;
    }
}
