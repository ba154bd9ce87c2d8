/*
 * A full-screen notice dialog with a hint text, two optional extra lines and one close button.
 * onCreate picks the tablet or phone layout, fills in the hint, and shows the error and completion
 * lines only when their constructor flags are true. Tapping close calls the listener's cancle,
 * which is left to dismiss the dialog.
 */
package com.lorreto.ble.mesh.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorreto.ble.mesh.MineApp;
import com.lorreto.ble.mesh.R;

public class HintDialogWithClose extends Dialog implements View.OnClickListener {

    boolean isShowError;
    boolean isShowTip;
    String hint;
    private TextView tv_hint_error;
    private TextView tv_hint_complete;
    private TextView tv_hint;
    private ClickListener clicklistenser;

    public HintDialogWithClose(Context context, String hint, boolean isShowError, boolean isShowTip) {
        super(context);
        this.hint = hint;
        this.isShowError = isShowError;
        this.isShowTip = isShowTip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Transparent, screen-sized window so the chosen layout controls placement; the attributes
        // are set before the content view is installed.
        window.setBackgroundDrawable(new ColorDrawable(0));
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        if (MineApp.isTablet){
            window.setContentView(R.layout.pad_dialog_hint_close);
        }else{
            window.setContentView(R.layout.dialog_hint_close);
        }

        tv_hint = findViewById(R.id.tv_hint);
        tv_hint_error = findViewById(R.id.tv_hint_error);
        tv_hint_complete = findViewById(R.id.tv_hint_complete);
        TextView tv_cancle = findViewById(R.id.tv_close);
        tv_cancle.setOnClickListener(this);
        tv_hint.setText(hint);
        // The two flags are independent, so both lines may appear together; a false flag leaves
        // the layout's own visibility.
        if(isShowError){
            tv_hint_error.setVisibility(View.VISIBLE);
        }
        if(isShowTip){
            tv_hint_complete.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                clicklistenser.cancle();
                break;
        }
    }

    public interface ClickListener {
        void cancle();
    }

    /**
     * Must be called before the close button is tapped, since onClick calls the listener directly.
     */
    public void setOnListener(ClickListener listener) {
        this.clicklistenser = listener;
    }
}
